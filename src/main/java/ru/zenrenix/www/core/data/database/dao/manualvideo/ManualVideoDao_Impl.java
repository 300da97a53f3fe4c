/*
 * Reads and writes rows of the ManualVideos table (id, url, watched) through a RoomDatabase,
 * implementing ManualVideoDao. Every write method first asserts it is not inside a suspending
 * transaction, then opens a transaction and passes the entity or list to one of four statement
 * adapters built in the constructor. It marks the transaction successful and ends it in finally,
 * so a thrown exception rolls the write back. The two read methods acquire a pooled
 * RoomSQLiteQuery, map cursor rows to ManualVideoEntity by column name, and always close the
 * cursor and release the statement.
 */
package ru.zenrenix.www.core.data.database.dao.manualvideo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.zenrenix.www.core.data.database.entity.ManualVideo.ManualVideoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ManualVideoDao_Impl implements ManualVideoDao {
  private final RoomDatabase __db;

  // Insert that fails on a conflicting row; only insert uses it.
  private final EntityInsertionAdapter<ManualVideoEntity> __insertionAdapterOfManualVideoEntity;

  // Insert that replaces a conflicting row; insertWithReplace and insertList use it.
  private final EntityInsertionAdapter<ManualVideoEntity> __insertionAdapterOfManualVideoEntity_1;

  private final EntityDeletionOrUpdateAdapter<ManualVideoEntity> __deletionAdapterOfManualVideoEntity;

  private final EntityDeletionOrUpdateAdapter<ManualVideoEntity> __updateAdapterOfManualVideoEntity;

  public ManualVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManualVideoEntity = new EntityInsertionAdapter<ManualVideoEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid, and any nonzero
        // id is stored as given. With ABORT, a row whose id already exists raises a constraint
        // error.
        return "INSERT OR ABORT INTO `ManualVideos` (`id`,`url`,`watched`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ManualVideoEntity value) {
        stmt.bindLong(1, value.getId());
        // A null url is bound as SQL NULL instead of being passed to bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getWatched());
      }
    };
    this.__insertionAdapterOfManualVideoEntity_1 = new EntityInsertionAdapter<ManualVideoEntity>(__db) {
      @Override
      protected String createQuery() {
        // The binding matches the ABORT adapter, but REPLACE deletes the existing row with the
        // same id before inserting, so reusing an id overwrites that video's url and watched.
        return "INSERT OR REPLACE INTO `ManualVideos` (`id`,`url`,`watched`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ManualVideoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getWatched());
      }
    };
    this.__deletionAdapterOfManualVideoEntity = new EntityDeletionOrUpdateAdapter<ManualVideoEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the url and watched of the passed entity are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `ManualVideos` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ManualVideoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfManualVideoEntity = new EntityDeletionOrUpdateAdapter<ManualVideoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ManualVideos` SET `id` = ?,`url` = ?,`watched` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ManualVideoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getWatched());
        // The id is bound both as the new value and as the WHERE key, so an update never changes a
        // row's id, and an entity whose id has no row changes nothing.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final ManualVideoEntity manualVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the new row, which is the id SQLite assigned when
      // the entity's id was 0.
      long _result = __insertionAdapterOfManualVideoEntity.insertAndReturnId(manualVideo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final ManualVideoEntity manualVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfManualVideoEntity_1.insertAndReturnId(manualVideo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends ManualVideoEntity> listVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per entity, in list order. If any element fails,
      // setTransactionSuccessful is never reached and no row from the list is kept.
      List<Long> _result = __insertionAdapterOfManualVideoEntity_1.insertAndReturnIdsList(listVideo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ManualVideoEntity manualVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfManualVideoEntity.handle(manualVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends ManualVideoEntity> listVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element, all inside this single transaction.
      __deletionAdapterOfManualVideoEntity.handleMultiple(listVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ManualVideoEntity listVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by id; a constraint error under UPDATE OR ABORT throws and ends the
      // transaction without committing.
      __updateAdapterOfManualVideoEntity.handle(listVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends ManualVideoEntity> listVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfManualVideoEntity.handleMultiple(listVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ManualVideoEntity> getListVideo() {
    final String _sql = "Select * From ManualVideos";
    // The statement takes no arguments; it comes from Room's pool and is returned in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the table's column order does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      // The list is pre-sized from getCount; an empty table gives an empty list, never null.
      final List<ManualVideoEntity> _result = new ArrayList<ManualVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ManualVideoEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final byte _tmpWatched;
        // watched is read as a short and narrowed to byte, so only values from -128 to 127 come
        // back unchanged; a stored 300 would return as 44.
        _tmpWatched = (byte) _cursor.getShort(_cursorIndexOfWatched);
        _item = new ManualVideoEntity(_tmpId,_tmpUrl,_tmpWatched);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement is released back to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ManualVideoEntity getVideoByUrl(final String url) {
    final String _sql = "Select * From ManualVideos where url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url is bound as NULL, and url=NULL is never true in SQL, so that call finds no row
    // and returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final ManualVideoEntity _result;
      // Only the first matching row is read; if several rows share the url the others are ignored,
      // and no match yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final byte _tmpWatched;
        _tmpWatched = (byte) _cursor.getShort(_cursorIndexOfWatched);
        _result = new ManualVideoEntity(_tmpId,_tmpUrl,_tmpWatched);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes, since every column here maps directly to a cursor type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
