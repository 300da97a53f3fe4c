/*
 * Stores, reads and streams rows of the CandidateDriver table in a Room database, and joins each
 * driver with its CandidateDriverAttributes rows. The constructor builds four statement adapters
 * that are reused by every call: insert, insert-or-replace, delete by id and full-row update. Each
 * write method wraps one adapter call in its own transaction, so a list either commits as a whole
 * or rolls back as a whole. The one-shot reads bind an id into a pooled query, map the first or
 * every row into an entity, then close the cursor and release the query. The two observables
 * re-run their query whenever Room reports a watched table as changed. The relation stream reads
 * the drivers first, then loads all their attributes with a single IN query, split into smaller
 * queries when there are too many ids, and pairs each driver with its list.
 */
package ru.zenrenix.www.core.data.database.dao.candidate;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverLicenseEntity;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverPassportEntity;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePersonalDataEntity;

/**
 * One instance holds a single database and a single set of adapters and converters, and every
 * method call on it shares them; the adapters keep their compiled statements between calls, so
 * reusing the instance avoids building them again.
 */
@SuppressWarnings("unchecked")
public final class CandidateDriverDao_Impl implements CandidateDriverDao {
  /**
   * The database that every statement, transaction and cursor in this class runs against; it is
   * also the source of the table-change notices that drive the two observables.
   */
  private final RoomDatabase db;

  /**
   * Turns the stored numberList text of an attribute row into a List of Double; it is used only in
   * the attribute fetch near the end of the class.
   */
  private final ListConverter listConverter = new ListConverter();

  /**
   * Decodes the enumList column and both translation columns of an attribute row into maps; like
   * listConverter, it is used only in the attribute fetch.
   */
  private final MapConverter mapConverter = new MapConverter();

  /**
   * Plain insert whose SQL says OR ABORT, so a clash on a unique key such as an existing id makes
   * the statement throw instead of touching the stored row.
   */
  private final EntityInsertionAdapter<CandidateDriverEntity> __insertionAdapterOfCandidateDriverEntity;

  /**
   * Insert whose SQL says OR REPLACE; insertWithReplace and insertList both use it, so an entity
   * whose id already exists overwrites that row.
   */
  private final EntityInsertionAdapter<CandidateDriverEntity> __replacementAdapterOfCandidateDriverEntity;

  /**
   * Deletes by id only; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateDriverEntity> __deletionAdapterOfCandidateDriverEntity;

  /**
   * Rewrites all seventeen columns of the row whose id matches the entity; the id is bound twice,
   * once as the new value and once for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateDriverEntity> __updateAdapterOfCandidateDriverEntity;

  /**
   * Keeps the database and builds the four write adapters. No SQL runs here; each adapter only
   * supplies its SQL text and how to bind an entity into it.
   */
  public CandidateDriverDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Bind positions run 1 to 17 in the same order as the column list in createQuery; adding or
    // moving a column means changing both places together.
    this.__insertionAdapterOfCandidateDriverEntity = new EntityInsertionAdapter<CandidateDriverEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, CandidateDriverEntity value) {
        // Position 1 feeds nullif(?, 0) in the SQL, so an id of 0 is stored as NULL and SQLite
        // chooses the row id. For example, an entity with id 0 inserted into a table whose largest
        // id is 7 normally gets 8.
        statement.bindLong(1, value.getId());
        // Each nullable String column is bound as SQL NULL when absent, because the Android
        // bindString call rejects a null value.
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhone());
        }
        if (value.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCity());
        }
        if (value.getReferralCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getReferralCode());
        }
        // Date fields are primitives, so they have no null branch and are always written with
        // bindLong.
        statement.bindLong(6, value.getUnixBirthdate());
        if (value.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getName());
        }
        if (value.getGender() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGender());
        }
        if (value.getDriverLicense() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDriverLicense());
        }
        if (value.getDriverLicenseType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDriverLicenseType());
        }
        statement.bindLong(11, value.getUnixDriverLicenseExpireDate());
        if (value.getPassNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPassNumber());
        }
        statement.bindLong(13, value.getUnixPassDate());
        if (value.getPassIssue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPassIssue());
        }
        if (value.getPassCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPassCode());
        }
        if (value.getInn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getInn());
        }
        if (value.getInsuranceNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getInsuranceNumber());
        }
      }

      @Override
      protected String createQuery() {
        // There are seventeen columns and seventeen placeholders; the first placeholder is wrapped
        // in nullif so that an id of 0 asks SQLite for a fresh row id.
        return "INSERT OR ABORT INTO `CandidateDriver` (`id`,`address`,`phone`,`city`,`referralCode`,`unixBirthdate`,`name`,`gender`,`driverLicense`,`driverLicenseType`,`unixDriverLicenseExpireDate`,`passNumber`,`unixPassDate`,`passIssue`,`passCode`,`inn`,`insuranceNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds each field in exactly the same way as the insertion adapter; only the conflict clause
    // in its SQL is different.
    this.__replacementAdapterOfCandidateDriverEntity = new EntityInsertionAdapter<CandidateDriverEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, CandidateDriverEntity value) {
        // The same nullif rule applies here: an id of 0 creates a new row, while a nonzero id that
        // already exists replaces the row with that id.
        statement.bindLong(1, value.getId());
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhone());
        }
        if (value.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCity());
        }
        if (value.getReferralCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getReferralCode());
        }
        statement.bindLong(6, value.getUnixBirthdate());
        if (value.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getName());
        }
        if (value.getGender() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGender());
        }
        if (value.getDriverLicense() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDriverLicense());
        }
        if (value.getDriverLicenseType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDriverLicenseType());
        }
        statement.bindLong(11, value.getUnixDriverLicenseExpireDate());
        if (value.getPassNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPassNumber());
        }
        statement.bindLong(13, value.getUnixPassDate());
        if (value.getPassIssue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPassIssue());
        }
        if (value.getPassCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPassCode());
        }
        if (value.getInn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getInn());
        }
        if (value.getInsuranceNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getInsuranceNumber());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE deletes the conflicting row before it inserts, so the stored row ends up
        // holding exactly the entity's values, nulls included; nothing is merged from the old row.
        return "INSERT OR REPLACE INTO `CandidateDriver` (`id`,`address`,`phone`,`city`,`referralCode`,`unixBirthdate`,`name`,`gender`,`driverLicense`,`driverLicenseType`,`unixDriverLicenseExpireDate`,`passNumber`,`unixPassDate`,`passIssue`,`passCode`,`inn`,`insuranceNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter; its handle and handleMultiple calls run this single statement once for each
    // entity.
    this.__deletionAdapterOfCandidateDriverEntity = new EntityDeletionOrUpdateAdapter<CandidateDriverEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, CandidateDriverEntity value) {
        // Only the id is bound. The row with that id is removed, and an id with no matching row
        // deletes nothing without raising an error.
        statement.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `CandidateDriver` WHERE `id` = ?";
      }
    };
    // Update adapter; it binds the seventeen SET values followed by one WHERE value, eighteen in
    // all.
    this.__updateAdapterOfCandidateDriverEntity = new EntityDeletionOrUpdateAdapter<CandidateDriverEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, CandidateDriverEntity value) {
        // Position 1 sets the id column to the entity's own id, so the key is written back with
        // the value it already has.
        statement.bindLong(1, value.getId());
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhone());
        }
        if (value.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCity());
        }
        if (value.getReferralCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getReferralCode());
        }
        statement.bindLong(6, value.getUnixBirthdate());
        if (value.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getName());
        }
        if (value.getGender() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGender());
        }
        if (value.getDriverLicense() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDriverLicense());
        }
        if (value.getDriverLicenseType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDriverLicenseType());
        }
        statement.bindLong(11, value.getUnixDriverLicenseExpireDate());
        if (value.getPassNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPassNumber());
        }
        statement.bindLong(13, value.getUnixPassDate());
        if (value.getPassIssue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPassIssue());
        }
        if (value.getPassCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPassCode());
        }
        if (value.getInn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getInn());
        }
        if (value.getInsuranceNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getInsuranceNumber());
        }
        // Position 18 is the WHERE key. Both this and position 1 read getId, so an update never
        // changes a row's key, and an id that matches no row updates nothing.
        statement.bindLong(18, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and throw; the update method
        // then skips setTransactionSuccessful, and endTransaction rolls the transaction back.
        return "UPDATE OR ABORT `CandidateDriver` SET `id` = ?,`address` = ?,`phone` = ?,`city` = ?,`referralCode` = ?,`unixBirthdate` = ?,`name` = ?,`gender` = ?,`driverLicense` = ?,`driverLicenseType` = ?,`unixDriverLicenseExpireDate` = ?,`passNumber` = ?,`unixPassDate` = ?,`passIssue` = ?,`passCode` = ?,`inn` = ?,`insuranceNumber` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Runs a single insert in its own transaction and returns the row id that insertAndReturnId
   * reports; if the insert throws, the transaction is rolled back and the exception reaches the
   * caller.
   */
  @Override
  public long insert(CandidateDriverEntity driver) {
    // A Room check that this blocking call is not being made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // For an entity with id 0 this returns the row id SQLite has just chosen; for a nonzero id
      // it is that same id.
      long _result = __insertionAdapterOfCandidateDriverEntity.insertAndReturnId(driver);
      // Marks the transaction for commit. endTransaction in the finally block commits only when
      // this line was reached, and rolls back otherwise.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Follows the same steps as insert but goes through the replace adapter, so an existing row with
   * this id is overwritten rather than causing a throw.
   */
  @Override
  public long insertWithReplace(CandidateDriverEntity driver) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __replacementAdapterOfCandidateDriverEntity.insertAndReturnId(driver);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes every entity through the replace adapter in one transaction and returns their row ids
   * in input order; one failing entity rolls back the whole list, and an empty list returns an
   * empty result.
   */
  @Override
  public List<Long> insertList(List<? extends CandidateDriverEntity> drivers) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = __replacementAdapterOfCandidateDriverEntity.insertAndReturnIdsList(drivers);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's id inside a transaction; if no such row exists, nothing
   * changes.
   */
  @Override
  public void delete(CandidateDriverEntity driver) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfCandidateDriverEntity.handle(driver);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once for each entity; all the deletes commit together, or none
   * of them do if one throws.
   */
  @Override
  public void deleteList(List<? extends CandidateDriverEntity> drivers) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfCandidateDriverEntity.handleMultiple(drivers);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the entity's id; if no row has that id, the table stays as
   * it was.
   */
  @Override
  public void update(CandidateDriverEntity driver) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfCandidateDriverEntity.handle(driver);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Updates each entity in turn inside one transaction, so a constraint failure on any one of them
   * leaves every row unchanged.
   */
  @Override
  public void updateList(List<? extends CandidateDriverEntity> drivers) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfCandidateDriverEntity.handleMultiple(drivers);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Reads the full row for one id and returns null when no row matches; only the first row of the
   * result is mapped.
   */
  @Override
  public CandidateDriverEntity getDriver(long driverId) {
    final String _sql = "Select * From CandidateDriver where id=?";
    // Takes a pooled query with one bind slot; the finally block must release it so the pool gets
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    db.assertNotSuspendingTransaction();
    // Passing false uses the cursor as it is, without copying it, and no cancellation signal is
    // given.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * leaves their order to the table
      // definition; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfUnixBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixBirthdate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDriverLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicense");
      final int _cursorIndexOfDriverLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicenseType");
      final int _cursorIndexOfUnixDriverLicenseExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixDriverLicenseExpireDate");
      final int _cursorIndexOfPassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passNumber");
      final int _cursorIndexOfUnixPassDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixPassDate");
      final int _cursorIndexOfPassIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "passIssue");
      final int _cursorIndexOfPassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "passCode");
      final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
      final int _cursorIndexOfInsuranceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceNumber");
      final CandidateDriverEntity _result;
      // moveToFirst returns false on an empty result, and that case gives null instead of an
      // entity.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpReferralCode;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferralCode = null;
        } else {
          _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        final int _tmpUnixBirthdate;
        // Primitive columns have no isNull check, so a NULL stored here is read as 0.
        _tmpUnixBirthdate = _cursor.getInt(_cursorIndexOfUnixBirthdate);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpDriverLicense;
        if (_cursor.isNull(_cursorIndexOfDriverLicense)) {
          _tmpDriverLicense = null;
        } else {
          _tmpDriverLicense = _cursor.getString(_cursorIndexOfDriverLicense);
        }
        final String _tmpDriverLicenseType;
        if (_cursor.isNull(_cursorIndexOfDriverLicenseType)) {
          _tmpDriverLicenseType = null;
        } else {
          _tmpDriverLicenseType = _cursor.getString(_cursorIndexOfDriverLicenseType);
        }
        final int _tmpUnixDriverLicenseExpireDate;
        _tmpUnixDriverLicenseExpireDate = _cursor.getInt(_cursorIndexOfUnixDriverLicenseExpireDate);
        final String _tmpPassNumber;
        if (_cursor.isNull(_cursorIndexOfPassNumber)) {
          _tmpPassNumber = null;
        } else {
          _tmpPassNumber = _cursor.getString(_cursorIndexOfPassNumber);
        }
        final int _tmpUnixPassDate;
        _tmpUnixPassDate = _cursor.getInt(_cursorIndexOfUnixPassDate);
        final String _tmpPassIssue;
        if (_cursor.isNull(_cursorIndexOfPassIssue)) {
          _tmpPassIssue = null;
        } else {
          _tmpPassIssue = _cursor.getString(_cursorIndexOfPassIssue);
        }
        final String _tmpPassCode;
        if (_cursor.isNull(_cursorIndexOfPassCode)) {
          _tmpPassCode = null;
        } else {
          _tmpPassCode = _cursor.getString(_cursorIndexOfPassCode);
        }
        final String _tmpInn;
        if (_cursor.isNull(_cursorIndexOfInn)) {
          _tmpInn = null;
        } else {
          _tmpInn = _cursor.getString(_cursorIndexOfInn);
        }
        final String _tmpInsuranceNumber;
        if (_cursor.isNull(_cursorIndexOfInsuranceNumber)) {
          _tmpInsuranceNumber = null;
        } else {
          _tmpInsuranceNumber = _cursor.getString(_cursorIndexOfInsuranceNumber);
        }
        // Arguments go in the order the constructor expects, which here matches the column order
        // of the insert SQL.
        _result = new CandidateDriverEntity(_tmpId,_tmpAddress,_tmpPhone,_tmpCity,_tmpReferralCode,_tmpUnixBirthdate,_tmpName,_tmpGender,_tmpDriverLicense,_tmpDriverLicenseType,_tmpUnixDriverLicenseExpireDate,_tmpPassNumber,_tmpUnixPassDate,_tmpPassIssue,_tmpPassCode,_tmpInn,_tmpInsuranceNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on success and when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps only the personal columns for one id into CandidatePersonalDataEntity and returns null if
   * no row has that id.
   */
  @Override
  public CandidatePersonalDataEntity getPersonalData(long driverId) {
    // The columns are named in the query, so the fixed positions 0 to 8 below follow this order:
    // id, name, unixBirthdate, city, address, phone, gender, inn, insuranceNumber.
    final String _sql = "Select id, name, unixBirthdate, city, address, phone, gender, inn, insuranceNumber From CandidateDriver where id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final CandidatePersonalDataEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpUnixBirthdate;
        _tmpUnixBirthdate = _cursor.getInt(2);
        final String _tmpCity;
        if (_cursor.isNull(3)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(3);
        }
        final String _tmpAddress;
        if (_cursor.isNull(4)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(4);
        }
        final String _tmpPhone;
        if (_cursor.isNull(5)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(5);
        }
        final String _tmpGender;
        if (_cursor.isNull(6)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(6);
        }
        final String _tmpInn;
        if (_cursor.isNull(7)) {
          _tmpInn = null;
        } else {
          _tmpInn = _cursor.getString(7);
        }
        final String _tmpInsuranceNumber;
        if (_cursor.isNull(8)) {
          _tmpInsuranceNumber = null;
        } else {
          _tmpInsuranceNumber = _cursor.getString(8);
        }
        // The constructor takes address, phone and city before the birthdate, so the values are
        // put in a new order; for example, address comes from position 4 but is the second
        // argument.
        _result = new CandidatePersonalDataEntity(_tmpId,_tmpAddress,_tmpPhone,_tmpCity,_tmpUnixBirthdate,_tmpName,_tmpGender,_tmpInn,_tmpInsuranceNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same mapping with no id filter and no ORDER BY, so it returns whichever row SQLite
   * gives first; it returns null when the table is empty.
   */
  @Override
  public CandidatePersonalDataEntity getPersonalData() {
    final String _sql = "Select id, name, unixBirthdate, city, address, phone, gender, inn, insuranceNumber From CandidateDriver";
    // Zero bind slots, because this query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final CandidatePersonalDataEntity _result;
      // Only the first row is read, so with several drivers stored, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpUnixBirthdate;
        _tmpUnixBirthdate = _cursor.getInt(2);
        final String _tmpCity;
        if (_cursor.isNull(3)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(3);
        }
        final String _tmpAddress;
        if (_cursor.isNull(4)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(4);
        }
        final String _tmpPhone;
        if (_cursor.isNull(5)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(5);
        }
        final String _tmpGender;
        if (_cursor.isNull(6)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(6);
        }
        final String _tmpInn;
        if (_cursor.isNull(7)) {
          _tmpInn = null;
        } else {
          _tmpInn = _cursor.getString(7);
        }
        final String _tmpInsuranceNumber;
        if (_cursor.isNull(8)) {
          _tmpInsuranceNumber = null;
        } else {
          _tmpInsuranceNumber = _cursor.getString(8);
        }
        _result = new CandidatePersonalDataEntity(_tmpId,_tmpAddress,_tmpPhone,_tmpCity,_tmpUnixBirthdate,_tmpName,_tmpGender,_tmpInn,_tmpInsuranceNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the three license columns for one id; the result has no id field, and null means no row
   * matched.
   */
  @Override
  public CandidateDriverLicenseEntity getDriverLicense(long driverId) {
    final String _sql = "Select driverLicense, driverLicenseType, unixDriverLicenseExpireDate From CandidateDriver where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final CandidateDriverLicenseEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDriverLicense;
        if (_cursor.isNull(0)) {
          _tmpDriverLicense = null;
        } else {
          _tmpDriverLicense = _cursor.getString(0);
        }
        final String _tmpDriverLicenseType;
        if (_cursor.isNull(1)) {
          _tmpDriverLicenseType = null;
        } else {
          _tmpDriverLicenseType = _cursor.getString(1);
        }
        final int _tmpUnixDriverLicenseExpireDate;
        // As with the other dates, a NULL expiry date is read as 0.
        _tmpUnixDriverLicenseExpireDate = _cursor.getInt(2);
        _result = new CandidateDriverLicenseEntity(_tmpDriverLicense,_tmpDriverLicenseType,_tmpUnixDriverLicenseExpireDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the passport number, date and issuer for one id, and returns null if no row has that id.
   */
  @Override
  public CandidateDriverPassportEntity getDriverPassport(long driverId) {
    // passCode is not selected, so the passport entity is built from these three columns only.
    final String _sql = "Select passNumber, unixPassDate, passIssue From CandidateDriver where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final CandidateDriverPassportEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpPassNumber;
        if (_cursor.isNull(0)) {
          _tmpPassNumber = null;
        } else {
          _tmpPassNumber = _cursor.getString(0);
        }
        final int _tmpUnixPassDate;
        _tmpUnixPassDate = _cursor.getInt(1);
        final String _tmpPassIssue;
        if (_cursor.isNull(2)) {
          _tmpPassIssue = null;
        } else {
          _tmpPassIssue = _cursor.getString(2);
        }
        _result = new CandidateDriverPassportEntity(_tmpPassNumber,_tmpUnixPassDate,_tmpPassIssue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the whole table as a list when subscribed, and again each time CandidateDriver is
   * reported as changed; RxRoom runs the callable on the database's query executor.
   */
  @Override
  public Observable<List<CandidateDriverEntity>> getDriverListObservable() {
    final String _sql = "Select * From CandidateDriver";
    // The query is acquired once and shared by every emission; it is released only in finalize
    // below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run happens outside a transaction, and the table array names the tables
    // whose changes cause a new query.
    return RxRoom.createObservable(db, false, new String[]{"CandidateDriver"}, new Callable<List<CandidateDriverEntity>>() {
      @Override
      public List<CandidateDriverEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfUnixBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixBirthdate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDriverLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicense");
          final int _cursorIndexOfDriverLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicenseType");
          final int _cursorIndexOfUnixDriverLicenseExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixDriverLicenseExpireDate");
          final int _cursorIndexOfPassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passNumber");
          final int _cursorIndexOfUnixPassDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixPassDate");
          final int _cursorIndexOfPassIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "passIssue");
          final int _cursorIndexOfPassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "passCode");
          final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfInsuranceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceNumber");
          // getCount sizes the list ahead of time; an empty table gives an empty list, never null.
          final List<CandidateDriverEntity> _result = new ArrayList<CandidateDriverEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext goes through every row once.
          while(_cursor.moveToNext()) {
            final CandidateDriverEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            final int _tmpUnixBirthdate;
            _tmpUnixBirthdate = _cursor.getInt(_cursorIndexOfUnixBirthdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpDriverLicense;
            if (_cursor.isNull(_cursorIndexOfDriverLicense)) {
              _tmpDriverLicense = null;
            } else {
              _tmpDriverLicense = _cursor.getString(_cursorIndexOfDriverLicense);
            }
            final String _tmpDriverLicenseType;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseType)) {
              _tmpDriverLicenseType = null;
            } else {
              _tmpDriverLicenseType = _cursor.getString(_cursorIndexOfDriverLicenseType);
            }
            final int _tmpUnixDriverLicenseExpireDate;
            _tmpUnixDriverLicenseExpireDate = _cursor.getInt(_cursorIndexOfUnixDriverLicenseExpireDate);
            final String _tmpPassNumber;
            if (_cursor.isNull(_cursorIndexOfPassNumber)) {
              _tmpPassNumber = null;
            } else {
              _tmpPassNumber = _cursor.getString(_cursorIndexOfPassNumber);
            }
            final int _tmpUnixPassDate;
            _tmpUnixPassDate = _cursor.getInt(_cursorIndexOfUnixPassDate);
            final String _tmpPassIssue;
            if (_cursor.isNull(_cursorIndexOfPassIssue)) {
              _tmpPassIssue = null;
            } else {
              _tmpPassIssue = _cursor.getString(_cursorIndexOfPassIssue);
            }
            final String _tmpPassCode;
            if (_cursor.isNull(_cursorIndexOfPassCode)) {
              _tmpPassCode = null;
            } else {
              _tmpPassCode = _cursor.getString(_cursorIndexOfPassCode);
            }
            final String _tmpInn;
            if (_cursor.isNull(_cursorIndexOfInn)) {
              _tmpInn = null;
            } else {
              _tmpInn = _cursor.getString(_cursorIndexOfInn);
            }
            final String _tmpInsuranceNumber;
            if (_cursor.isNull(_cursorIndexOfInsuranceNumber)) {
              _tmpInsuranceNumber = null;
            } else {
              _tmpInsuranceNumber = _cursor.getString(_cursorIndexOfInsuranceNumber);
            }
            _item = new CandidateDriverEntity(_tmpId,_tmpAddress,_tmpPhone,_tmpCity,_tmpReferralCode,_tmpUnixBirthdate,_tmpName,_tmpGender,_tmpDriverLicense,_tmpDriverLicenseType,_tmpUnixDriverLicenseExpireDate,_tmpPassNumber,_tmpUnixPassDate,_tmpPassIssue,_tmpPassCode,_tmpInn,_tmpInsuranceNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays held for the next
          // emission.
          _cursor.close();
        }
      }

      // Hands the shared query back to the pool when the callable is garbage-collected, which
      // happens once nothing refers to the observable any longer.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every driver paired with its attribute rows, and re-runs when either CandidateDriver or
   * CandidateDriverAttributes changes, so editing an attribute alone also brings a new emission.
   */
  @Override
  public Observable<List<CandidateDriverRelation>> observeCandidateDriver() {
    final String _sql = "Select * From CandidateDriver";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true asks RxRoom to treat this query as running in a transaction, and both table names are
    // watched so that changes to either one trigger a new run.
    return RxRoom.createObservable(db, true, new String[]{"CandidateDriverAttributes","CandidateDriver"}, new Callable<List<CandidateDriverRelation>>() {
      @Override
      public List<CandidateDriverRelation> call() throws Exception {
        // A single transaction covers both the driver query and the attribute query, so the two
        // reads see the same state of the data.
        db.beginTransaction();
        try {
          // true lets DBUtil copy the rows into memory when needed, so the cursor can be rewound
          // and walked a second time below.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
            final int _cursorIndexOfUnixBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixBirthdate");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfDriverLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicense");
            final int _cursorIndexOfDriverLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "driverLicenseType");
            final int _cursorIndexOfUnixDriverLicenseExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixDriverLicenseExpireDate");
            final int _cursorIndexOfPassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passNumber");
            final int _cursorIndexOfUnixPassDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unixPassDate");
            final int _cursorIndexOfPassIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "passIssue");
            final int _cursorIndexOfPassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "passCode");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfInsuranceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceNumber");
            // Maps each driver id to the list its attributes will be added to; LongSparseArray
            // keeps its keys unique and in ascending order.
            final LongSparseArray<ArrayList<CandidateDriverAttributeEntity>> _collectionAttributes = new LongSparseArray<ArrayList<CandidateDriverAttributeEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Repeated ids are merged, so each id gets one list and appears only once in the IN
              // query; a driver with no attributes keeps an empty list rather than null.
              if (!_collectionAttributes.containsKey(_tmpKey)) {
                _collectionAttributes.put(_tmpKey, new ArrayList<CandidateDriverAttributeEntity>());
              }
            }
            // Rewinds to before the first row so that the second moveToNext loop starts again at
            // row 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in place. It must run before the second pass, because that pass
            // reads the lists back by id.
            __fetchRelationshipCandidateDriverAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateDriverAttributeEntity(_collectionAttributes);
            // After rewinding, getCount still gives the number of drivers, so the result list is
            // sized to hold one relation for each row.
            final List<CandidateDriverRelation> _result = new ArrayList<CandidateDriverRelation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CandidateDriverRelation _item;
              final CandidateDriverEntity _tmpDriver;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpReferralCode;
              if (_cursor.isNull(_cursorIndexOfReferralCode)) {
                _tmpReferralCode = null;
              } else {
                _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
              }
              final int _tmpUnixBirthdate;
              _tmpUnixBirthdate = _cursor.getInt(_cursorIndexOfUnixBirthdate);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpGender;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
              } else {
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
              }
              final String _tmpDriverLicense;
              if (_cursor.isNull(_cursorIndexOfDriverLicense)) {
                _tmpDriverLicense = null;
              } else {
                _tmpDriverLicense = _cursor.getString(_cursorIndexOfDriverLicense);
              }
              final String _tmpDriverLicenseType;
              if (_cursor.isNull(_cursorIndexOfDriverLicenseType)) {
                _tmpDriverLicenseType = null;
              } else {
                _tmpDriverLicenseType = _cursor.getString(_cursorIndexOfDriverLicenseType);
              }
              final int _tmpUnixDriverLicenseExpireDate;
              _tmpUnixDriverLicenseExpireDate = _cursor.getInt(_cursorIndexOfUnixDriverLicenseExpireDate);
              final String _tmpPassNumber;
              if (_cursor.isNull(_cursorIndexOfPassNumber)) {
                _tmpPassNumber = null;
              } else {
                _tmpPassNumber = _cursor.getString(_cursorIndexOfPassNumber);
              }
              final int _tmpUnixPassDate;
              _tmpUnixPassDate = _cursor.getInt(_cursorIndexOfUnixPassDate);
              final String _tmpPassIssue;
              if (_cursor.isNull(_cursorIndexOfPassIssue)) {
                _tmpPassIssue = null;
              } else {
                _tmpPassIssue = _cursor.getString(_cursorIndexOfPassIssue);
              }
              final String _tmpPassCode;
              if (_cursor.isNull(_cursorIndexOfPassCode)) {
                _tmpPassCode = null;
              } else {
                _tmpPassCode = _cursor.getString(_cursorIndexOfPassCode);
              }
              final String _tmpInn;
              if (_cursor.isNull(_cursorIndexOfInn)) {
                _tmpInn = null;
              } else {
                _tmpInn = _cursor.getString(_cursorIndexOfInn);
              }
              final String _tmpInsuranceNumber;
              if (_cursor.isNull(_cursorIndexOfInsuranceNumber)) {
                _tmpInsuranceNumber = null;
              } else {
                _tmpInsuranceNumber = _cursor.getString(_cursorIndexOfInsuranceNumber);
              }
              _tmpDriver = new CandidateDriverEntity(_tmpId,_tmpAddress,_tmpPhone,_tmpCity,_tmpReferralCode,_tmpUnixBirthdate,_tmpName,_tmpGender,_tmpDriverLicense,_tmpDriverLicenseType,_tmpUnixDriverLicenseExpireDate,_tmpPassNumber,_tmpUnixPassDate,_tmpPassIssue,_tmpPassCode,_tmpInn,_tmpInsuranceNumber);
              final ArrayList<CandidateDriverAttributeEntity> _tmpAttributesCollection;
              final long _tmpKey_1;
              // Reads the id again to find the list that was filled for this driver; two rows with
              // the same id would share one list object.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpAttributesCollection = _collectionAttributes.get(_tmpKey_1);
              // Each relation holds the driver entity and its list, which is empty when the driver
              // has no attribute rows.
              _item = new CandidateDriverRelation(_tmpDriver,_tmpAttributesCollection);
              _result.add(_item);
            }
            // Nothing was written, so committing here only closes the read transaction; if any
            // step throws, endTransaction still runs in the finally block.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that no converter classes need to be supplied from outside; ListConverter and
   * MapConverter are created directly as fields instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Maps the stored type text to a DBAttributeType by exact, case-sensitive name, so "DATE_TIME"
   * gives DATE_TIME; any other text throws IllegalArgumentException, which leaves the attribute
   * fetch and fails the whole read.
   */
  private DBAttributeType __DBAttributeType_stringAsruZenrenixWwwCoreDataDatabaseConverterAttributeDBAttributeType(
      String _value) {
    switch(_value) {
      case "NUMBER": {
        return DBAttributeType.NUMBER;
        }
      case "STRING": {
        return DBAttributeType.STRING;
        }
      case "DATE_TIME": {
        return DBAttributeType.DATE_TIME;
        }
      case "NUMBER_LIST": {
        return DBAttributeType.NUMBER_LIST;
        }
      case "DATE": {
        return DBAttributeType.DATE;
        }
      case "ENUM": {
        return DBAttributeType.ENUM;
        }
      case "BOOLEAN": {
        return DBAttributeType.BOOLEAN;
        }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Loads the CandidateDriverAttributes rows whose driverId is a key of the map and appends each
   * row to that key's list; keys with no rows keep their lists as they were, and an empty map
   * returns at once without any query.
   */
  private void __fetchRelationshipCandidateDriverAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateDriverAttributeEntity(
      final LongSparseArray<ArrayList<CandidateDriverAttributeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks below the SQLite bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Passing true makes each smaller map hold the caller's own list objects, so when this
      // method fills a chunk it fills the original lists directly.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipCandidateDriverAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateDriverAttributeEntity(map);
        // Unit.INSTANCE is returned only because the helper expects a Kotlin function that returns
        // Unit.
        return Unit.INSTANCE;
      });
      // Returning here means the oversized single query below is never built.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`candidateId`,`driverId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations` FROM `CandidateDriverAttributes` WHERE `driverId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder for each key; for example, keys 3 and 8 give IN (?,?), with 3 bound at
    // position 1 and 8 at position 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the keys, so the bind count is the same as the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's ascending order; IN does not depend on order, so this only
    // decides which slot each key takes.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Passing false reads the rows once without a copy; when this runs from
    // observeCandidateDriver, that method's transaction also covers this query.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // driverId is found by name so each row can be sent to the right list; if the column were
      // missing, the method would return with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "driverId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other positions are fixed because the SELECT above names its columns in exactly this
      // order; changing that column list means renumbering these lines.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCandidateId = 1;
      final int _cursorIndexOfDriverId = 2;
      final int _cursorIndexOfRemoteAttributeId = 3;
      final int _cursorIndexOfAttributeName = 4;
      final int _cursorIndexOfBoolValue = 5;
      final int _cursorIndexOfFloatValue = 6;
      final int _cursorIndexOfStringValue = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfNumberFractionLength = 9;
      final int _cursorIndexOfNumberStep = 10;
      final int _cursorIndexOfNumberMinValue = 11;
      final int _cursorIndexOfNumberMaxValue = 12;
      final int _cursorIndexOfNumberList = 13;
      final int _cursorIndexOfStringMaxLength = 14;
      final int _cursorIndexOfEnumList = 15;
      final int _cursorIndexOfDateTimeIsShowSeconds = 16;
      final int _cursorIndexOfAttributeNameTranslations = 17;
      final int _cursorIndexOfEnumListTranslations = 18;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose driverId has no list in the map gets null here and is skipped.
        final ArrayList<CandidateDriverAttributeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CandidateDriverAttributeEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCandidateId;
          _tmpCandidateId = _cursor.getLong(_cursorIndexOfCandidateId);
          final long _tmpDriverId;
          _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
          final int _tmpRemoteAttributeId;
          _tmpRemoteAttributeId = _cursor.getInt(_cursorIndexOfRemoteAttributeId);
          final String _tmpAttributeName;
          if (_cursor.isNull(_cursorIndexOfAttributeName)) {
            _tmpAttributeName = null;
          } else {
            _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
          }
          final byte _tmpBoolValue;
          // boolValue is read as a short and cut down to a byte, so a stored 1 stays 1 while a
          // stored 300 becomes 44.
          _tmpBoolValue = (byte) _cursor.getShort(_cursorIndexOfBoolValue);
          final double _tmpFloatValue;
          _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
          final String _tmpStringValue;
          if (_cursor.isNull(_cursorIndexOfStringValue)) {
            _tmpStringValue = null;
          } else {
            _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
          }
          final DBAttributeType _tmpType;
          // The text from the type column goes straight to the enum mapper, and any name outside
          // its seven cases throws.
          _tmpType = __DBAttributeType_stringAsruZenrenixWwwCoreDataDatabaseConverterAttributeDBAttributeType(_cursor.getString(_cursorIndexOfType));
          final int _tmpNumberFractionLength;
          _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
          final double _tmpNumberStep;
          _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
          final double _tmpNumberMinValue;
          _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
          final double _tmpNumberMaxValue;
          _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfNumberList)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfNumberList);
          }
          final List<Double> _tmpNumberList;
          // The raw text, or null for an SQL NULL, is handed to ListConverter unchanged.
          _tmpNumberList = listConverter.stringToDoubleList(_tmp);
          final int _tmpStringMaxLength;
          _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEnumList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEnumList);
          }
          final Map<Integer, String> _tmpEnumList;
          // enumList is decoded into a map from Integer keys to String values.
          _tmpEnumList = mapConverter.stringToMapIntString(_tmp_1);
          final boolean _tmpDateTimeIsShowSeconds;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
          // The stored integer is read as a flag: 0 gives false, and any other value, such as 2,
          // gives true.
          _tmpDateTimeIsShowSeconds = _tmp_2 != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAttributeNameTranslations)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributeNameTranslations);
          }
          final Map<String, String> _tmpAttributeNameTranslations;
          _tmpAttributeNameTranslations = mapConverter.stringToMapStringString(_tmp_3);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEnumListTranslations);
          }
          final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
          // Decoded into a map from Integer keys to maps of String to String.
          _tmpEnumListTranslations = mapConverter.stringToMapStringMapStringString(_tmp_4);
          // Constructor arguments follow the same order as the columns in the SELECT.
          _item_1 = new CandidateDriverAttributeEntity(_tmpId,_tmpCandidateId,_tmpDriverId,_tmpRemoteAttributeId,_tmpAttributeName,_tmpBoolValue,_tmpFloatValue,_tmpStringValue,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpAttributeNameTranslations,_tmpEnumListTranslations);
          // Appending to the list from the map adds the attribute to its driver, because
          // observeCandidateDriver holds this same list object.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed both when mapping finishes and when the type lookup throws.
      _cursor.close();
    }
  }
}
