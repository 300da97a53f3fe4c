/*
 * Stores and reads CrewStateEntity rows in the CrewState table of a Room database. The constructor
 * builds four statement adapters once, and the write methods reuse them: two inserts with
 * different conflict rules, a delete by id and a full-row update. Each write runs inside its own
 * transaction, so a list operation either applies entirely or not at all. Reads map cursor rows
 * back into entities. systemState passes through the single shared CrewStateConverter in both
 * directions, and canSet is stored as 0/1. observeCrewStateList re-runs its query whenever the
 * CrewState table changes.
 */
package ru.zenrenix.www.core.data.database.dao.crewstate;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.crew.CrewStateConverter;
import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState;
import ru.zenrenix.www.core.data.database.entity.crewstate.CrewStateEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrewStateDao_Impl extends CrewStateDao {
  // Database that every adapter and query runs against; it is assigned before the adapters are
  // built because each adapter's constructor takes it.
  private final RoomDatabase __db;

  // Insert adapter with ABORT conflict handling: a row whose key already exists makes the insert
  // throw instead of overwriting it. Used by insert(CrewStateEntity) and insert(List).
  private final EntityInsertionAdapter<CrewStateEntity> __insertionAdapterOfCrewStateEntity;

  // One converter instance serves all writes and reads, so an enum written as a given int is
  // decoded back with the same mapping.
  private final CrewStateConverter __crewStateConverter = new CrewStateConverter();

  // Insert adapter with REPLACE conflict handling: an existing row with the same key is removed
  // and the new one is written. Used by insertWithReplace and insertList.
  private final EntityInsertionAdapter<CrewStateEntity> __insertionAdapterOfCrewStateEntity_1;

  // Deletion matches on id alone, so only the entity's id needs to be correct for the row to be
  // removed.
  private final EntityDeletionOrUpdateAdapter<CrewStateEntity> __deletionAdapterOfCrewStateEntity;

  // Update adapter with ABORT conflict handling; it rewrites every column of the row whose id
  // matches the entity.
  private final EntityDeletionOrUpdateAdapter<CrewStateEntity> __updateAdapterOfCrewStateEntity;

  public CrewStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrewStateEntity = new EntityInsertionAdapter<CrewStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and leaves the key for the database to assign,
        // while any other value is kept. For example, id 0 becomes NULL and id 7 stays 7.
        return "INSERT OR ABORT INTO `CrewState` (`id`,`remoteId`,`name`,`systemState`,`canSet`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CrewStateEntity value) {
        // Bind positions must match the column list in the query: 1 id, 2 remoteId, 3 name, 4
        // systemState, 5 canSet.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        // A null name is bound as an explicit SQL NULL, so the column stores NULL rather than a
        // string.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The enum is stored as the integer the converter produces; readers decode it with
        // intToDBCrewState.
        stmt.bindLong(4, __crewStateConverter.dbCrewStateToInt(value.getSystemState()));
        // The boolean is written as 1 or 0; readers treat any nonzero value as true.
        final int _tmp = value.getCanSet() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfCrewStateEntity_1 = new EntityInsertionAdapter<CrewStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same bindings as the ABORT adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `CrewState` (`id`,`remoteId`,`name`,`systemState`,`canSet`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CrewStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, __crewStateConverter.dbCrewStateToInt(value.getSystemState()));
        final int _tmp = value.getCanSet() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfCrewStateEntity = new EntityDeletionOrUpdateAdapter<CrewStateEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CrewState` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CrewStateEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCrewStateEntity = new EntityDeletionOrUpdateAdapter<CrewStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET also writes id, but parameter 6 in the WHERE clause carries the same id, so the row
        // keeps its key.
        return "UPDATE OR ABORT `CrewState` SET `id` = ?,`remoteId` = ?,`name` = ?,`systemState` = ?,`canSet` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CrewStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, __crewStateConverter.dbCrewStateToInt(value.getSystemState()));
        final int _tmp = value.getCanSet() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 selects the row. If no row has this id, the statement changes nothing and
        // does not fail.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(CrewStateEntity crewState) {
    // Rejects a blocking call made while a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. If an ABORT conflict throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfCrewStateEntity.insertAndReturnId(crewState);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<CrewStateEntity> crewStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If the third of five rows conflicts, the exception
      // skips setTransactionSuccessful and the first two are rolled back too.
      __insertionAdapterOfCrewStateEntity.insert(crewStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(CrewStateEntity crewState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a conflicting row is replaced rather than rejected, and the returned id is
      // that of the newly written row.
      long _result = __insertionAdapterOfCrewStateEntity_1.insertAndReturnId(crewState);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(List<? extends CrewStateEntity> crewStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the same order as the input list, one per element.
      List<Long> _result = __insertionAdapterOfCrewStateEntity_1.insertAndReturnIdsList(crewStates);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CrewStateEntity crewState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals the entity's id; an id that has no row deletes nothing.
      __deletionAdapterOfCrewStateEntity.handle(crewState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<CrewStateEntity> crewStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted within one transaction, so a failure part way keeps all the rows.
      __deletionAdapterOfCrewStateEntity.handleMultiple(crewStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<? extends CrewStateEntity> crewStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same behaviour as delete(List) but accepts a list of any CrewStateEntity subtype.
      __deletionAdapterOfCrewStateEntity.handleMultiple(crewStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CrewStateEntity crewState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every column of the matching row from the entity's current values.
      __updateAdapterOfCrewStateEntity.handle(crewState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<CrewStateEntity> crewState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCrewStateEntity.handleMultiple(crewState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(List<? extends CrewStateEntity> crewState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same behaviour as update(List) but accepts a list of any CrewStateEntity subtype.
      __updateAdapterOfCrewStateEntity.handleMultiple(crewState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CrewStateEntity getCrewState(int crewStateId) {
    // The argument is matched against remoteId, not the local id column.
    final String _sql = "Select * From CrewState Where remoteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crewStateId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once before the rows are read, and the lookup throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSystemState = CursorUtil.getColumnIndexOrThrow(_cursor, "systemState");
      final int _cursorIndexOfCanSet = CursorUtil.getColumnIndexOrThrow(_cursor, "canSet");
      final CrewStateEntity _result;
      // Only the first row is mapped. The query has no ORDER BY, so if several rows share a
      // remoteId, which one is returned is not fixed. An empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is read as an int, matching the int parameter this method takes.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final DBCrewState _tmpSystemState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSystemState);
        _tmpSystemState = __crewStateConverter.intToDBCrewState(_tmp);
        final boolean _tmpCanSet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanSet);
        _tmpCanSet = _tmp_1 != 0;
        _result = new CrewStateEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSystemState,_tmpCanSet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CrewStateEntity> getCrewStateList() {
    final String _sql = "Select * From CrewState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSystemState = CursorUtil.getColumnIndexOrThrow(_cursor, "systemState");
      final int _cursorIndexOfCanSet = CursorUtil.getColumnIndexOrThrow(_cursor, "canSet");
      // The list capacity is preset to the row count, so adding the rows never grows the list.
      final List<CrewStateEntity> _result = new ArrayList<CrewStateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrewStateEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final DBCrewState _tmpSystemState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSystemState);
        _tmpSystemState = __crewStateConverter.intToDBCrewState(_tmp);
        final boolean _tmpCanSet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanSet);
        _tmpCanSet = _tmp_1 != 0;
        _item = new CrewStateEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSystemState,_tmpCanSet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<CrewStateEntity>> observeCrewStateList() {
    final String _sql = "Select * From CrewState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever the CrewState table is invalidated by a write, so
    // subscribers receive a fresh full list after each change. false means the query runs outside
    // a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"CrewState"}, new Callable<List<CrewStateEntity>>() {
      @Override
      public List<CrewStateEntity> call() throws Exception {
        // Every emission runs the query again using the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSystemState = CursorUtil.getColumnIndexOrThrow(_cursor, "systemState");
          final int _cursorIndexOfCanSet = CursorUtil.getColumnIndexOrThrow(_cursor, "canSet");
          final List<CrewStateEntity> _result = new ArrayList<CrewStateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CrewStateEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final DBCrewState _tmpSystemState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSystemState);
            _tmpSystemState = __crewStateConverter.intToDBCrewState(_tmp);
            final boolean _tmpCanSet;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanSet);
            _tmpCanSet = _tmp_1 != 0;
            _item = new CrewStateEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSystemState,_tmpCanSet);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay usable for later
          // re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, since every emission
        // until then reuses it.
        _statement.release();
      }
    });
  }

  // Lists no converters for the database to supply, because this class creates its own
  // CrewStateConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
