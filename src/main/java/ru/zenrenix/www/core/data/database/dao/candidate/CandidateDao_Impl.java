/*
 * Stores and reads CandidateEntity rows of the Candidate table through a Room RoomDatabase. The
 * constructor builds the insert, delete and update adapters and two shared statements once, and
 * every write method reuses them. Each write asserts that no suspending transaction is active,
 * opens a transaction, runs one adapter or statement, marks the transaction successful and ends it
 * in a finally block, so an exception rolls the write back. Reads bind a RoomSQLiteQuery and map
 * each cursor row, column by column, into a CandidateEntity. Two reads run at once; the Maybe read
 * runs on subscription, and the Observable read runs again each time the Candidate table changes.
 */
package ru.zenrenix.www.core.data.database.dao.candidate;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity;

public final class CandidateDao_Impl implements CandidateDao {
  /**
   * Database shared by every adapter, statement and query below; all transactions and cursors are
   * opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert adapter used only by insert(); because of its ABORT conflict rule, a clash with
   * an existing row throws instead of overwriting it.
   */
  private final EntityInsertionAdapter<CandidateEntity> __insertionAdapterOfCandidateEntity;

  /**
   * Replace-on-conflict insert adapter shared by insertWithReplace() and insertList(), so both
   * overwrite a row that clashes with the new one.
   */
  private final EntityInsertionAdapter<CandidateEntity> __insertionAdapterOfCandidateEntity_1;

  /**
   * Deletes by primary key alone; the other fields of the passed entity are never read.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateEntity> __deletionAdapterOfCandidateEntity;

  /**
   * Updates the whole row selected by the entity's id, overwriting every column with the entity's
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateEntity> __updateAdapterOfCandidateEntity;

  /**
   * Reusable statement that writes one state value into every row, since its SQL has no WHERE
   * clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSuspendCandidate;

  /**
   * Reusable statement that empties the Candidate table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CandidateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound through nullif(?, 0), so an entity whose id is 0 is inserted with a NULL id
    // and SQLite picks the key; an id of 7 is stored as 7.
    this.__insertionAdapterOfCandidateEntity = new EntityInsertionAdapter<CandidateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash, such as an id that already exists, fail the statement
        // and throw, and insert() then rolls back.
        return "INSERT OR ABORT INTO `Candidate` (`id`,`remoteId`,`token`,`state`,`rejectionReason`,`isDeleted`,`driverId`,`carId`,`remoteDriverId`,`remoteDriverPassword`,`remoteDriverNewPassword`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateEntity value) {
        // Parameters 1 to 11 follow the column list in the SQL above, so the order of the columns
        // and the order of these binds must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        // Each nullable string is tested first and bound with bindNull, so a null field is stored
        // as SQL NULL rather than being passed to bindString.
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getRejectionReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRejectionReason());
        }
        // isDeleted is bound as an integer; the read methods turn it back into a byte through
        // getShort.
        stmt.bindLong(6, value.isDeleted());
        stmt.bindLong(7, value.getDriverId());
        stmt.bindLong(8, value.getCarId());
        stmt.bindLong(9, value.getRemoteDriverId());
        if (value.getRemoteDriverPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteDriverPassword());
        }
        if (value.getRemoteDriverNewPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemoteDriverNewPassword());
        }
      }
    };
    // Same column list and binding as the plain adapter, but OR REPLACE deletes any row that
    // clashes with the new one and then inserts, so an existing id is overwritten rather than
    // raising an error.
    this.__insertionAdapterOfCandidateEntity_1 = new EntityInsertionAdapter<CandidateEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Candidate` (`id`,`remoteId`,`token`,`state`,`rejectionReason`,`isDeleted`,`driverId`,`carId`,`remoteDriverId`,`remoteDriverPassword`,`remoteDriverNewPassword`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateEntity value) {
        // Binds are the same as in the plain adapter; a change to the columns has to be made in
        // all three binders of this constructor.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getRejectionReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRejectionReason());
        }
        stmt.bindLong(6, value.isDeleted());
        stmt.bindLong(7, value.getDriverId());
        stmt.bindLong(8, value.getCarId());
        stmt.bindLong(9, value.getRemoteDriverId());
        if (value.getRemoteDriverPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteDriverPassword());
        }
        if (value.getRemoteDriverNewPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemoteDriverNewPassword());
        }
      }
    };
    // Only parameter 1, the id, is bound, so an entity with a matching id deletes that row
    // whatever its other fields hold.
    this.__deletionAdapterOfCandidateEntity = new EntityDeletionOrUpdateAdapter<CandidateEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Candidate` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The statement has twelve parameters: eleven SET values and the id in the WHERE clause.
    this.__updateAdapterOfCandidateEntity = new EntityDeletionOrUpdateAdapter<CandidateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes the update throw if the new values break a table constraint; an id that
        // matches no row changes nothing and does not throw.
        return "UPDATE OR ABORT `Candidate` SET `id` = ?,`remoteId` = ?,`token` = ?,`state` = ?,`rejectionReason` = ?,`isDeleted` = ?,`driverId` = ?,`carId` = ?,`remoteDriverId` = ?,`remoteDriverPassword` = ?,`remoteDriverNewPassword` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getRejectionReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRejectionReason());
        }
        stmt.bindLong(6, value.isDeleted());
        stmt.bindLong(7, value.getDriverId());
        stmt.bindLong(8, value.getCarId());
        stmt.bindLong(9, value.getRemoteDriverId());
        if (value.getRemoteDriverPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteDriverPassword());
        }
        if (value.getRemoteDriverNewPassword() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemoteDriverNewPassword());
        }
        // The WHERE id is bound with the same getId() as SET id, so the row is found by its
        // current id and keeps it.
        stmt.bindLong(12, value.getId());
      }
    };
    // Built lazily by Room and handed out through acquire() and release(), so one compiled
    // statement serves repeated calls.
    this.__preparedStmtOfSetSuspendCandidate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Candidate set state=?";
        return _query;
      }
    };
    // Same acquire and release pattern as the state update, with no parameters to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Candidate";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CandidateEntity candidate) {
    // Room throws here if the call is made inside a coroutine-based transaction, where this
    // blocking write is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; a clash throws before setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfCandidateEntity.insertAndReturnId(candidate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final CandidateEntity candidate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, the returned id is that of the newly inserted row that took the old row's
      // place.
      long _result = __insertionAdapterOfCandidateEntity_1.insertAndReturnId(candidate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends CandidateEntity> candidates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order, and the single transaction means that
      // a failure partway leaves none of the rows inserted.
      List<Long> _result = __insertionAdapterOfCandidateEntity_1.insertAndReturnIdsList(candidates);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CandidateEntity candidate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows deleted, which is dropped here; a missing id simply
      // deletes nothing.
      __deletionAdapterOfCandidateEntity.handle(candidate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends CandidateEntity> candidates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted inside one transaction, so an exception on any element undoes the
      // deletions before it.
      __deletionAdapterOfCandidateEntity.handleMultiple(candidates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CandidateEntity candidate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is dropped; the caller gets no sign of whether the id matched a
      // row.
      __updateAdapterOfCandidateEntity.handle(candidate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends CandidateEntity> candidates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction; an ABORT failure on any element rolls back the whole
      // list.
      __updateAdapterOfCandidateEntity.handleMultiple(candidates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setSuspendCandidate(final String value) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the try block, and the outer finally
    // releases it even if the write throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSuspendCandidate.acquire();
    int _argIndex = 1;
    // A null value is bound as SQL NULL, so calling with null clears state on every row.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete changes every row in the table; with an empty table it runs and
        // changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSuspendCandidate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the statement to the shared holder after the transaction ends,
    // whether it committed or rolled back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CandidateEntity> getCandidateInfoList() {
    // Runs at once on the calling thread and returns a snapshot; later table changes are not seen.
    final String _sql = "Select * From Candidate";
    // The second argument is the number of bind parameters, zero here; the pooled query is
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it into memory first, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws,
      // so each row read afterwards is a plain index lookup.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRejectionReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionReason");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfRemoteDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverId");
      final int _cursorIndexOfRemoteDriverPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverPassword");
      final int _cursorIndexOfRemoteDriverNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverNewPassword");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<CandidateEntity> _result = new ArrayList<CandidateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CandidateEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is read as an int, matching the int the entity constructor takes.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final String _tmpToken;
        // A NULL column gives a null field; without this check a NULL text column would not
        // reliably come back as null.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpRejectionReason;
        if (_cursor.isNull(_cursorIndexOfRejectionReason)) {
          _tmpRejectionReason = null;
        } else {
          _tmpRejectionReason = _cursor.getString(_cursorIndexOfRejectionReason);
        }
        final byte _tmpIsDeleted;
        // isDeleted comes back as a short narrowed to byte, so a stored 1 gives (byte) 1 and a
        // stored 0 gives 0.
        _tmpIsDeleted = (byte) (_cursor.getShort(_cursorIndexOfDeleted));
        final long _tmpDriverId;
        _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        final int _tmpRemoteDriverId;
        _tmpRemoteDriverId = _cursor.getInt(_cursorIndexOfRemoteDriverId);
        final String _tmpRemoteDriverPassword;
        if (_cursor.isNull(_cursorIndexOfRemoteDriverPassword)) {
          _tmpRemoteDriverPassword = null;
        } else {
          _tmpRemoteDriverPassword = _cursor.getString(_cursorIndexOfRemoteDriverPassword);
        }
        final String _tmpRemoteDriverNewPassword;
        if (_cursor.isNull(_cursorIndexOfRemoteDriverNewPassword)) {
          _tmpRemoteDriverNewPassword = null;
        } else {
          _tmpRemoteDriverNewPassword = _cursor.getString(_cursorIndexOfRemoteDriverNewPassword);
        }
        // Arguments follow the entity constructor's order, which differs from nothing but must
        // stay in step with it if fields are added.
        _item = new CandidateEntity(_tmpId,_tmpRemoteId,_tmpToken,_tmpState,_tmpRejectionReason,_tmpIsDeleted,_tmpDriverId,_tmpCarId,_tmpRemoteDriverId,_tmpRemoteDriverPassword,_tmpRemoteDriverNewPassword);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CandidateEntity getCandidateByRemoteId(final int remoteId) {
    final String _sql = "Select * From Candidate where remoteId=?";
    // One bind slot is reserved, and the remoteId goes into slot 1 as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRejectionReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionReason");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfRemoteDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverId");
      final int _cursorIndexOfRemoteDriverPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverPassword");
      final int _cursorIndexOfRemoteDriverNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverNewPassword");
      final CandidateEntity _result;
      // moveToFirst() is false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpRejectionReason;
        if (_cursor.isNull(_cursorIndexOfRejectionReason)) {
          _tmpRejectionReason = null;
        } else {
          _tmpRejectionReason = _cursor.getString(_cursorIndexOfRejectionReason);
        }
        final byte _tmpIsDeleted;
        _tmpIsDeleted = (byte) (_cursor.getShort(_cursorIndexOfDeleted));
        final long _tmpDriverId;
        _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        final int _tmpRemoteDriverId;
        _tmpRemoteDriverId = _cursor.getInt(_cursorIndexOfRemoteDriverId);
        final String _tmpRemoteDriverPassword;
        if (_cursor.isNull(_cursorIndexOfRemoteDriverPassword)) {
          _tmpRemoteDriverPassword = null;
        } else {
          _tmpRemoteDriverPassword = _cursor.getString(_cursorIndexOfRemoteDriverPassword);
        }
        final String _tmpRemoteDriverNewPassword;
        if (_cursor.isNull(_cursorIndexOfRemoteDriverNewPassword)) {
          _tmpRemoteDriverNewPassword = null;
        } else {
          _tmpRemoteDriverNewPassword = _cursor.getString(_cursorIndexOfRemoteDriverNewPassword);
        }
        _result = new CandidateEntity(_tmpId,_tmpRemoteId,_tmpToken,_tmpState,_tmpRejectionReason,_tmpIsDeleted,_tmpDriverId,_tmpCarId,_tmpRemoteDriverId,_tmpRemoteDriverPassword,_tmpRemoteDriverNewPassword);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<CandidateEntity> getCandidateByRemoteIdMaybe(final int remoteId) {
    final String _sql = "Select * From Candidate where remoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    return Maybe.fromCallable(new Callable<CandidateEntity>() {
      @Override
      public CandidateEntity call() throws Exception {
        // Each subscription runs the query again with the same bound statement, on whatever thread
        // the subscriber chooses.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRejectionReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionReason");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfRemoteDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverId");
          final int _cursorIndexOfRemoteDriverPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverPassword");
          final int _cursorIndexOfRemoteDriverNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverNewPassword");
          final CandidateEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpRejectionReason;
            if (_cursor.isNull(_cursorIndexOfRejectionReason)) {
              _tmpRejectionReason = null;
            } else {
              _tmpRejectionReason = _cursor.getString(_cursorIndexOfRejectionReason);
            }
            final byte _tmpIsDeleted;
            _tmpIsDeleted = (byte) (_cursor.getShort(_cursorIndexOfDeleted));
            final long _tmpDriverId;
            _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
            final long _tmpCarId;
            _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
            final int _tmpRemoteDriverId;
            _tmpRemoteDriverId = _cursor.getInt(_cursorIndexOfRemoteDriverId);
            final String _tmpRemoteDriverPassword;
            if (_cursor.isNull(_cursorIndexOfRemoteDriverPassword)) {
              _tmpRemoteDriverPassword = null;
            } else {
              _tmpRemoteDriverPassword = _cursor.getString(_cursorIndexOfRemoteDriverPassword);
            }
            final String _tmpRemoteDriverNewPassword;
            if (_cursor.isNull(_cursorIndexOfRemoteDriverNewPassword)) {
              _tmpRemoteDriverNewPassword = null;
            } else {
              _tmpRemoteDriverNewPassword = _cursor.getString(_cursorIndexOfRemoteDriverNewPassword);
            }
            _result = new CandidateEntity(_tmpId,_tmpRemoteId,_tmpToken,_tmpState,_tmpRejectionReason,_tmpIsDeleted,_tmpDriverId,_tmpCarId,_tmpRemoteDriverId,_tmpRemoteDriverPassword,_tmpRemoteDriverNewPassword);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must stay alive for later
          // subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because every
        // subscription reuses the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<CandidateEntity>> getCandidateInfoListObservable() {
    final String _sql = "Select * From Candidate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which invalidations trigger a new query; false means the
    // callable is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"Candidate"}, new Callable<List<CandidateEntity>>() {
      @Override
      public List<CandidateEntity> call() throws Exception {
        // Each emission runs a fresh query and builds a new list, so subscribers never share a
        // list object between emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRejectionReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionReason");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfRemoteDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverId");
          final int _cursorIndexOfRemoteDriverPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverPassword");
          final int _cursorIndexOfRemoteDriverNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDriverNewPassword");
          // Same mapping as getCandidateInfoList(); an empty table emits an empty list, never
          // null.
          final List<CandidateEntity> _result = new ArrayList<CandidateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CandidateEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpRejectionReason;
            if (_cursor.isNull(_cursorIndexOfRejectionReason)) {
              _tmpRejectionReason = null;
            } else {
              _tmpRejectionReason = _cursor.getString(_cursorIndexOfRejectionReason);
            }
            final byte _tmpIsDeleted;
            _tmpIsDeleted = (byte) (_cursor.getShort(_cursorIndexOfDeleted));
            final long _tmpDriverId;
            _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
            final long _tmpCarId;
            _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
            final int _tmpRemoteDriverId;
            _tmpRemoteDriverId = _cursor.getInt(_cursorIndexOfRemoteDriverId);
            final String _tmpRemoteDriverPassword;
            if (_cursor.isNull(_cursorIndexOfRemoteDriverPassword)) {
              _tmpRemoteDriverPassword = null;
            } else {
              _tmpRemoteDriverPassword = _cursor.getString(_cursorIndexOfRemoteDriverPassword);
            }
            final String _tmpRemoteDriverNewPassword;
            if (_cursor.isNull(_cursorIndexOfRemoteDriverNewPassword)) {
              _tmpRemoteDriverNewPassword = null;
            } else {
              _tmpRemoteDriverNewPassword = _cursor.getString(_cursorIndexOfRemoteDriverNewPassword);
            }
            // Each row becomes a new CandidateEntity in cursor order, with constructor arguments
            // in the same order as in the other reads.
            _item = new CandidateEntity(_tmpId,_tmpRemoteId,_tmpToken,_tmpState,_tmpRejectionReason,_tmpIsDeleted,_tmpDriverId,_tmpCarId,_tmpRemoteDriverId,_tmpRemoteDriverPassword,_tmpRemoteDriverNewPassword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement is kept for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection of the callable, since the observable may rerun the query
        // for as long as it lives.
        _statement.release();
      }
    });
  }

  /**
   * The empty list means none of this DAO's columns need a Room type converter; each one maps
   * straight to a long, int, byte or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
