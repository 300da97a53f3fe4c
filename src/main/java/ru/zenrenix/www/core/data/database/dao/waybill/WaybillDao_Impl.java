/*
 * Stores waybill rows in the Waybill table through Room, with blocking insert, delete and update
 * calls plus one query that can be observed. The constructor builds three adapters on the given
 * database: an insert-or-replace used by all three insert methods, a delete matched by id, and an
 * update-or-abort matched by id. Each blocking write first asserts it is not inside a suspending
 * transaction, then opens a transaction that commits only if the adapter call returns normally.
 * waybillUri is kept as text through one shared UriConverter in both directions. observeWaybill
 * emits the first row of the whole table again whenever the table changes, while getWaybill
 * queries once, on the calling thread, for one userId.
 */
package ru.zenrenix.www.core.data.database.dao.waybill;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.UriConverter;
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaybillDao_Impl implements WaybillDao {
  private final RoomDatabase db;

  // One converter instance serves both write adapters and both queries, so a Uri is written and
  // read with the same mapping.
  private final UriConverter uriConverter = new UriConverter();

  // insert, insertWithReplace and insertList all share this adapter, so all three have the same OR
  // REPLACE behaviour.
  private final EntityInsertionAdapter<WaybillEntity> insertionAdapterOfWaybillEntity;

  private final EntityDeletionOrUpdateAdapter<WaybillEntity> deletionAdapterOfWaybillEntity;

  private final EntityDeletionOrUpdateAdapter<WaybillEntity> updateAdapterOfWaybillEntity;

  public WaybillDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfWaybillEntity = new EntityInsertionAdapter<WaybillEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 bind as NULL so SQLite picks the id; a nonzero id that
        // conflicts with an existing row replaces that row.
        return "INSERT OR REPLACE INTO `Waybill` (`id`,`remoteId`,`version`,`userId`,`waybillUri`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WaybillEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getVersion());
        stmt.bindLong(4, value.getUserId());
        final String _tmp;
        _tmp = uriConverter.uriToString(value.getWaybillUri());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.deletionAdapterOfWaybillEntity = new EntityDeletionOrUpdateAdapter<WaybillEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched; the entity's other fields play no part in which row is deleted.
        return "DELETE FROM `Waybill` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WaybillEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfWaybillEntity = new EntityDeletionOrUpdateAdapter<WaybillEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw; the exception leaves the transaction
        // unmarked, so endTransaction rolls it back.
        return "UPDATE OR ABORT `Waybill` SET `id` = ?,`remoteId` = ?,`version` = ?,`userId` = ?,`waybillUri` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WaybillEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getVersion());
        stmt.bindLong(4, value.getUserId());
        final String _tmp;
        _tmp = uriConverter.uriToString(value.getWaybillUri());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The sixth placeholder is the WHERE id, the same value bound at position 1, so the row
        // keeps its id.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(final WaybillEntity waybillEntity) {
    // Room throws here if the call is made from inside a suspending transaction, before any
    // transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id SQLite used; for an entity with id 0 that is the new id SQLite
      // assigned, for example 1 in an empty table.
      long _result = insertionAdapterOfWaybillEntity.insertAndReturnId(waybillEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final WaybillEntity waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs exactly the same statement as insert, including OR REPLACE.
      long _result = insertionAdapterOfWaybillEntity.insertAndReturnId(waybillEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends WaybillEntity> waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Yields one id per entity, in the order of the input list, all inside one transaction.
      List<Long> _result = insertionAdapterOfWaybillEntity.insertAndReturnIdsList(waybillEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final WaybillEntity waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an entity whose id is not stored is a
      // silent no-op.
      deletionAdapterOfWaybillEntity.handle(waybillEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends WaybillEntity> waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every entity is deleted in one transaction; a failure on any of them rolls back the
      // deletions already made.
      deletionAdapterOfWaybillEntity.handleMultiple(waybillEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final WaybillEntity waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An id with no matching row leaves the table unchanged and raises no error.
      updateAdapterOfWaybillEntity.handle(waybillEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends WaybillEntity> waybillEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All updates share one transaction, so one conflict aborts the whole list.
      updateAdapterOfWaybillEntity.handleMultiple(waybillEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Observable<WaybillEntity> observeWaybill() {
    // The query has no WHERE and no ORDER BY, so it reads every user's rows and which row comes
    // first is left to SQLite.
    final String _sql = "Select * from Waybill";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(db, false, new String[]{"Waybill"}, new Callable<WaybillEntity>() {
      @Override
      public WaybillEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfWaybillUri = CursorUtil.getColumnIndexOrThrow(_cursor, "waybillUri");
          final WaybillEntity _result;
          // Only the first row is turned into an entity; an empty table makes the Callable return
          // null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final Uri _tmpWaybillUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWaybillUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWaybillUri);
            }
            // A NULL column reaches the converter as null rather than as an empty string.
            _tmpWaybillUri = uriConverter.stringToUri(_tmp);
            _result = new WaybillEntity(_tmpId,_tmpRemoteId,_tmpVersion,_tmpUserId,_tmpWaybillUri);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused on every rerun after the Waybill table changes, so it is
        // released only when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public WaybillEntity getWaybill(final long userId) {
    // If one user has several rows, only the first one the cursor returns is used.
    final String _sql = "Select * from Waybill where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread, unlike observeWaybill, whose query RxRoom runs on each
    // emission.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWaybillUri = CursorUtil.getColumnIndexOrThrow(_cursor, "waybillUri");
      final WaybillEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final Uri _tmpWaybillUri;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWaybillUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWaybillUri);
        }
        _tmpWaybillUri = uriConverter.stringToUri(_tmp);
        _result = new WaybillEntity(_tmpId,_tmpRemoteId,_tmpVersion,_tmpUserId,_tmpWaybillUri);
      } else {
        // A user with no stored waybill gets null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query object is used once, so it is released together with the cursor in the same
      // finally.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the one converter this class uses is created as its own field.
    return Collections.emptyList();
  }
}
