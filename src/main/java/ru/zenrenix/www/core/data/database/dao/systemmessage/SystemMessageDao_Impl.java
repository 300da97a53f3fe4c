/*
 * Stores and reads system incoming messages in the SystemIncomingMessages table through Room, with
 * writes returned as RxJava Completables and reads as Observables. The constructor builds three
 * reusable statements on the given database: an insert-or-replace, an update-or-replace matched by
 * id, and a delete by userId. Each write Completable does its work only when subscribed, inside
 * its own transaction that commits only if the statement returns normally. Each read binds userId
 * once and gives RxRoom a Callable that reruns the query whenever the table is invalidated. Dates
 * are stored as Unix-time longs through one shared DateTimeConverter, and booleans as 1 or 0.
 */
package ru.zenrenix.www.core.data.database.dao.systemmessage;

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

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.DateTimeConverter;
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl implements SystemMessageDao {
  // The database that every adapter, statement and query below runs against; transactions begin
  // and end on it.
  private final RoomDatabase db;

  // One converter instance is shared by both adapters and the list query, so receiveDate is
  // written and read back with the same mapping.
  private final DateTimeConverter dateTimeConverter = new DateTimeConverter();

  private final EntityInsertionAdapter<SystemIncomingMessageEntity> insertionAdapterOfSystemIncomingMessageEntity;

  private final EntityDeletionOrUpdateAdapter<SystemIncomingMessageEntity> updateAdapterOfSystemIncomingMessageEntity;

  private final SharedSQLiteStatement preparedStmtOfDeleteIncomingMessages;

  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfSystemIncomingMessageEntity = new EntityInsertionAdapter<SystemIncomingMessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id yet does not store
        // 0 as its id; under OR REPLACE, a row that conflicts on a constraint is removed and
        // replaced rather than making the insert fail.
        return "INSERT OR REPLACE INTO `SystemIncomingMessages` (`id`,`receiveDate`,`text`,`isRead`,`remoteId`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SystemIncomingMessageEntity value) {
        // Bind positions must follow the column order in the query above: position 1 is the nullif
        // argument, then receiveDate, text, isRead, remoteId and userId.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // The converter can return null, so a missing date is bound as SQL NULL instead of being
        // unboxed.
        _tmp = dateTimeConverter.localDateTimeToUnixTime(value.getReceiveDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        final int _tmp_1;
        // SQLite stores the flag as an integer; the list query reads any nonzero value back as
        // true.
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getRemoteId());
        stmt.bindLong(6, value.getUserId());
      }
    };
    this.updateAdapterOfSystemIncomingMessageEntity = new EntityDeletionOrUpdateAdapter<SystemIncomingMessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // All six columns are rewritten, and OR REPLACE removes any other row whose unique values
        // would clash with the new ones instead of aborting the update.
        return "UPDATE OR REPLACE `SystemIncomingMessages` SET `id` = ?,`receiveDate` = ?,`text` = ?,`isRead` = ?,`remoteId` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SystemIncomingMessageEntity value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = dateTimeConverter.localDateTimeToUnixTime(value.getReceiveDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getRemoteId());
        stmt.bindLong(6, value.getUserId());
        // The seventh placeholder is the WHERE clause, so the row is located by the entity's own
        // id, the same value bound at position 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.preparedStmtOfDeleteIncomingMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all of one user's messages, read or unread.
        final String _query = "Delete From SystemIncomingMessages Where userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertIncomingMessage(final SystemIncomingMessageEntity message) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful and the
        // transaction rolls back.
        db.beginTransaction();
        try {
          insertionAdapterOfSystemIncomingMessageEntity.insert(message);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateIncomingMessages(final List<SystemIncomingMessageEntity> messages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // Each entity is updated in turn inside one transaction, so a failure part way rolls
          // back the whole list; an entity whose id matches no row changes nothing.
          updateAdapterOfSystemIncomingMessageEntity.handleMultiple(messages);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteIncomingMessages(final long userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction; the outer finally
        // returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteIncomingMessages.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return null;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteIncomingMessages.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<Long> getUnreadIncomingMessagesCount(final long userId) {
    // Count(*) always yields exactly one row, so the branches below produce a number, 0 when the
    // user has no unread messages.
    final String _sql = "Select Count(*) From SystemIncomingMessages Where userId = ? and isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The table name array tells RxRoom which invalidations trigger a rerun of the Callable, so
    // the count is emitted again after messages are inserted, updated or deleted.
    return RxRoom.createObservable(db, false, new String[]{"SystemIncomingMessages"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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
        // The bound query is reused on every rerun, so it is released only when the Callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<SystemIncomingMessageEntity>> getIncomingMessages(final long userId) {
    final String _sql = "Select * From SystemIncomingMessages Where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createObservable(db, false, new String[]{"SystemIncomingMessages"}, new Callable<List<SystemIncomingMessageEntity>>() {
      @Override
      public List<SystemIncomingMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is sized to the row count up front; a user with no rows gets an empty list,
          // not null.
          final List<SystemIncomingMessageEntity> _result = new ArrayList<SystemIncomingMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemIncomingMessageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final LocalDateTime _tmpReceiveDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceiveDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceiveDate);
            }
            // A NULL receiveDate is passed to the converter as null rather than as 0.
            _tmpReceiveDate = dateTimeConverter.unixTimeToLocalDateTime(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final int _tmpRemoteId;
            // remoteId is read as an int while the write adapters bind it with bindLong.
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item = new SystemIncomingMessageEntity(_tmpId,_tmpReceiveDate,_tmpText,_tmpIsRead,_tmpRemoteId,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list; the one converter this class uses is created as its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
