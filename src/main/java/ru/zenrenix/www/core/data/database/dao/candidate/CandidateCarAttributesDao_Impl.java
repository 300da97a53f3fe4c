/*
 * Stores and reads car attribute rows of the CandidateCarAttributes table through Room's
 * RoomDatabase. The constructor builds one statement adapter per write kind: insert with abort,
 * insert with replace, delete by id, full update by id, and a three-column value update. Each
 * adapter binds an entity's fields to numbered parameters, turning lists and maps into strings
 * with the two converters and the type enum into its name. Each write method runs its adapter
 * inside its own transaction. getCarAttributes reads rows back by carId and rebuilds each entity
 * through the reverse conversions.
 */
package ru.zenrenix.www.core.data.database.dao.candidate;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CandidateCarAttributesDao_Impl implements CandidateCarAttributesDao {
  // Every statement, transaction and query in this class runs against this database.
  private final RoomDatabase __db;

  // INSERT OR ABORT adapter, used only by insert; a row whose id already exists fails with a
  // constraint error instead of overwriting.
  private final EntityInsertionAdapter<CandidateCarAttributeEntity> __insertionAdapterOfCandidateCarAttributeEntity;

  // One converter instance per DAO; it turns the numberList column into a string when writing and
  // back into a list of doubles when reading.
  private final ListConverter __listConverter = new ListConverter();

  // Serialises the three map-valued columns (enumList, attributeNameTranslations,
  // enumListTranslations) to and from strings.
  private final MapConverter __mapConverter = new MapConverter();

  // INSERT OR REPLACE adapter, shared by insertWithReplace and insertList.
  private final EntityInsertionAdapter<CandidateCarAttributeEntity> __insertionAdapterOfCandidateCarAttributeEntity_1;

  // Deletes by primary key only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<CandidateCarAttributeEntity> __deletionAdapterOfCandidateCarAttributeEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<CandidateCarAttributeEntity> __updateAdapterOfCandidateCarAttributeEntity;

  // Holds the compiled three-column value update so repeated updateCarAttribute calls can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCarAttribute;

  public CandidateCarAttributesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCandidateCarAttributeEntity = new EntityInsertionAdapter<CandidateCarAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key makes SQLite
        // assign the next rowid; an entity with id 42 is inserted with id 42. The nineteen
        // placeholders follow the column list in order, and bind must fill them in that same
        // order.
        return "INSERT OR ABORT INTO `CandidateCarAttributes` (`id`,`candidateId`,`carId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CandidateCarAttributeEntity value) {
        // Parameter numbers are 1-based and match the column order of the query above, so adding
        // or moving a column means renumbering every following bind here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getCarId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        // bindString does not take null, so a missing name is bound as SQL NULL explicitly.
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        // The byte flag is widened to a long; getCarAttributes narrows it back to a byte when
        // reading.
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        final String _tmp;
        // The type is stored as its constant name, e.g. NUMBER_LIST as "NUMBER_LIST"; a null type
        // makes the switch in the helper throw NullPointerException, so every entity must carry a
        // type.
        _tmp = __DBAttributeType_enumToString(value.getType());
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        // The converter may return null, and that case is stored as SQL NULL; reading sends the
        // same null back through stringToDoubleList.
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfCandidateCarAttributeEntity_1 = new EntityInsertionAdapter<CandidateCarAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any existing row that conflicts (for example one with the same id)
        // and inserts this one in its place, so the returned rowid belongs to the new row.
        return "INSERT OR REPLACE INTO `CandidateCarAttributes` (`id`,`candidateId`,`carId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CandidateCarAttributeEntity value) {
        // Same binding as the abort adapter; both must stay in step with each other and with the
        // column list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getCarId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        final String _tmp;
        _tmp = __DBAttributeType_enumToString(value.getType());
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfCandidateCarAttributeEntity = new EntityDeletionOrUpdateAdapter<CandidateCarAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row with no matching id deletes nothing and raises no error.
        return "DELETE FROM `CandidateCarAttributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CandidateCarAttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCandidateCarAttributeEntity = new EntityDeletionOrUpdateAdapter<CandidateCarAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // id is set to itself: parameter 1 and the WHERE parameter 20 both hold the entity's id,
        // so the key never changes. OR ABORT rolls the statement back on a constraint violation.
        return "UPDATE OR ABORT `CandidateCarAttributes` SET `id` = ?,`candidateId` = ?,`carId` = ?,`remoteAttributeId` = ?,`attributeName` = ?,`boolValue` = ?,`floatValue` = ?,`stringValue` = ?,`type` = ?,`numberFractionLength` = ?,`numberStep` = ?,`numberMinValue` = ?,`numberMaxValue` = ?,`numberList` = ?,`stringMaxLength` = ?,`enumList` = ?,`dateTimeIsShowSeconds` = ?,`attributeNameTranslations` = ?,`enumListTranslations` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CandidateCarAttributeEntity value) {
        // Parameters 1 to 19 use the same order and conversions as the insert adapters.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getCarId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        final String _tmp;
        _tmp = __DBAttributeType_enumToString(value.getType());
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // The WHERE key; an entity whose id matches no row updates nothing.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCarAttribute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the three value columns and leaves the attribute's definition columns
        // untouched. The placeholders run boolValue, stringValue, floatValue, id, and
        // updateCarAttribute binds 1 to 4 in exactly that order.
        final String _query = "\n        Update CandidateCarAttributes\n            Set boolValue = ?, stringValue= ?, floatValue = ?\n            Where id = ? ";
        return _query;
      }
    };
  }

  // Returns the new rowid; when the entity's id is 0 this is the id SQLite assigned.
  @Override
  public long insert(final CandidateCarAttributeEntity carAttribute) {
    // Fails fast if called while a suspending Room transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCandidateCarAttributeEntity.insertAndReturnId(carAttribute);
      // Marking success before returning makes endTransaction commit; if the insert throws, the
      // flag is never set and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces a conflicting row instead of failing, and returns the rowid of the row written.
  @Override
  public long insertWithReplace(final CandidateCarAttributeEntity carAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCandidateCarAttributeEntity_1.insertAndReturnId(carAttribute);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the replace adapter and one transaction for the whole list, so one failure rolls back
  // every row. The returned ids follow the input order, and an empty list yields an empty result.
  @Override
  public List<Long> insertList(final List<? extends CandidateCarAttributeEntity> carAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCandidateCarAttributeEntity_1.insertAndReturnIdsList(carAttributes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The count of deleted rows is discarded, so deleting an entity that is not stored passes
  // silently.
  @Override
  public void delete(final CandidateCarAttributeEntity carAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCandidateCarAttributeEntity.handle(carAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All deletions share one transaction and are committed together.
  @Override
  public void deleteList(final List<? extends CandidateCarAttributeEntity> carAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCandidateCarAttributeEntity.handleMultiple(carAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches on id; the number of affected rows is discarded, so updating a row that does not exist
  // is not reported.
  @Override
  public void update(final CandidateCarAttributeEntity carAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCandidateCarAttributeEntity.handle(carAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction for the whole list; if any row hits a constraint, none of the updates stay.
  @Override
  public void updateList(final List<? extends CandidateCarAttributeEntity> carAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCandidateCarAttributeEntity.handleMultiple(carAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes new values for one attribute row without loading the entity. The byte flag is bound as
  // a long, and a null stringValue is stored as SQL NULL.
  @Override
  public void updateCarAttribute(final long attributeId, final byte boolValue,
      final String stringValue, final double floatValue) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be released afterwards so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCarAttribute.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, boolValue);
    _argIndex = 2;
    if (stringValue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stringValue);
    }
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, floatValue);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, attributeId);
    // The outer finally returns the statement even when the update or transaction fails; the inner
    // one commits only if executeUpdateDelete returned normally.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCarAttribute.release(_stmt);
    }
  }

  // Returns every attribute row with the given carId, or an empty list when none match. No
  // transaction is opened for this read.
  @Override
  public List<CandidateCarAttributeEntity> getCarAttributes(final long carId) {
    final String _sql = "Select * From CandidateCarAttributes where carId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for a plain cursor without copying it first, and the null argument
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the order of columns in SELECT * does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCandidateId = CursorUtil.getColumnIndexOrThrow(_cursor, "candidateId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfRemoteAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAttributeId");
      final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeName");
      final int _cursorIndexOfBoolValue = CursorUtil.getColumnIndexOrThrow(_cursor, "boolValue");
      final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberFractionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "numberFractionLength");
      final int _cursorIndexOfNumberStep = CursorUtil.getColumnIndexOrThrow(_cursor, "numberStep");
      final int _cursorIndexOfNumberMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMinValue");
      final int _cursorIndexOfNumberMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMaxValue");
      final int _cursorIndexOfNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "numberList");
      final int _cursorIndexOfStringMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stringMaxLength");
      final int _cursorIndexOfEnumList = CursorUtil.getColumnIndexOrThrow(_cursor, "enumList");
      final int _cursorIndexOfDateTimeIsShowSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeIsShowSeconds");
      final int _cursorIndexOfAttributeNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeNameTranslations");
      final int _cursorIndexOfEnumListTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "enumListTranslations");
      // The list is sized from the row count so it does not have to grow while rows are added.
      final List<CandidateCarAttributeEntity> _result = new ArrayList<CandidateCarAttributeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CandidateCarAttributeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCandidateId;
        _tmpCandidateId = _cursor.getLong(_cursorIndexOfCandidateId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        final int _tmpRemoteAttributeId;
        _tmpRemoteAttributeId = _cursor.getInt(_cursorIndexOfRemoteAttributeId);
        final String _tmpAttributeName;
        if (_cursor.isNull(_cursorIndexOfAttributeName)) {
          _tmpAttributeName = null;
        } else {
          _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
        }
        final byte _tmpBoolValue;
        // The value is read as a short and narrowed to a byte, so only -128..127 round-trips; a
        // stored 300 would come back as 44.
        _tmpBoolValue = (byte) (_cursor.getShort(_cursorIndexOfBoolValue));
        final double _tmpFloatValue;
        _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        final DBAttributeType _tmpType;
        // The column must hold one of the seven names handled by the helper; any other text throws
        // IllegalArgumentException, and a NULL makes the switch throw NullPointerException.
        _tmpType = __DBAttributeType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        final int _tmpNumberFractionLength;
        _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
        final double _tmpNumberStep;
        _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
        final double _tmpNumberMinValue;
        _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
        final double _tmpNumberMaxValue;
        _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
        final List<Double> _tmpNumberList;
        final String _tmp;
        // The NULL check comes before the converter so that a NULL column reaches it as null
        // rather than as text.
        if (_cursor.isNull(_cursorIndexOfNumberList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNumberList);
        }
        _tmpNumberList = __listConverter.stringToDoubleList(_tmp);
        final int _tmpStringMaxLength;
        _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
        final Map<Integer, String> _tmpEnumList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnumList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEnumList);
        }
        _tmpEnumList = __mapConverter.stringToMapIntString(_tmp_1);
        final boolean _tmpDateTimeIsShowSeconds;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
        // Any non-zero value counts as true, so a stored 2 also reads as true.
        _tmpDateTimeIsShowSeconds = _tmp_2 != 0;
        final Map<String, String> _tmpAttributeNameTranslations;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAttributeNameTranslations)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAttributeNameTranslations);
        }
        _tmpAttributeNameTranslations = __mapConverter.stringToMapStringString(_tmp_3);
        final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEnumListTranslations);
        }
        _tmpEnumListTranslations = __mapConverter.stringToMapStringMapStringString(_tmp_4);
        // Arguments follow the entity constructor's parameter order, the same order as the table's
        // columns.
        _item = new CandidateCarAttributeEntity(_tmpId,_tmpCandidateId,_tmpCarId,_tmpRemoteAttributeId,_tmpAttributeName,_tmpBoolValue,_tmpFloatValue,_tmpStringValue,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpAttributeNameTranslations,_tmpEnumListTranslations);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so the database needs no converter instances supplied for this DAO;
  // both converters it uses are created in its own field initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the constant's name; this switch must cover the same seven constants as the reverse
  // helper. A constant with no case here makes every write of it throw IllegalArgumentException.
  private String __DBAttributeType_enumToString(final DBAttributeType _value) {
    switch (_value) {
      case BOOLEAN:
      return "BOOLEAN";
      case NUMBER:
      return "NUMBER";
      case NUMBER_LIST:
      return "NUMBER_LIST";
      case STRING:
      return "STRING";
      case ENUM:
      return "ENUM";
      case DATE_TIME:
      return "DATE_TIME";
      case DATE:
      return "DATE";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses the name mapping for reads; the match is exact and case-sensitive, so "number" throws
  // instead of returning NUMBER.
  private DBAttributeType __DBAttributeType_stringToEnum(final String _value) {
    switch(_value) {
      case "BOOLEAN": {
        return DBAttributeType.BOOLEAN;
      }
      case "NUMBER": {
        return DBAttributeType.NUMBER;
      }
      case "NUMBER_LIST": {
        return DBAttributeType.NUMBER_LIST;
      }
      case "STRING": {
        return DBAttributeType.STRING;
      }
      case "ENUM": {
        return DBAttributeType.ENUM;
      }
      case "DATE_TIME": {
        return DBAttributeType.DATE_TIME;
      }
      case "DATE": {
        return DBAttributeType.DATE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
