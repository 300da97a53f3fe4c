/*
 * Writes and reads poll attribute rows in the PollAttributes table through a RoomDatabase. The
 * constructor prepares two insert statements that differ only in conflict policy, abort versus
 * replace, along with a delete and an update keyed by id and a reusable delete-all statement. Each
 * write method wraps one of these in its own transaction. insert uses the abort policy, while
 * insertWithReplace and insertList both use replace. getPollAttributes is a one-shot query by
 * pollTypeId that maps each row's three numeric columns into an entity.
 */
package ru.zenrenix.www.core.data.database.dao.poll;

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

import ru.zenrenix.www.core.data.database.entity.poll.PollAttributeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PollAttributesDao_Impl implements PollAttributesDao {
  private final RoomDatabase __db;

  // Abort policy, used only by insert.
  private final EntityInsertionAdapter<PollAttributeEntity> __insertionAdapterOfPollAttributeEntity;

  // Replace policy, shared by insertWithReplace and insertList.
  private final EntityInsertionAdapter<PollAttributeEntity> __insertionAdapterOfPollAttributeEntity_1;

  private final EntityDeletionOrUpdateAdapter<PollAttributeEntity> __deletionAdapterOfPollAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<PollAttributeEntity> __updateAdapterOfPollAttributeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePollAttributes;

  public PollAttributesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPollAttributeEntity = new EntityInsertionAdapter<PollAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so entities built with id 0 leave the choice of
        // key to the table; a clash with an existing key makes OR ABORT throw.
        return "INSERT OR ABORT INTO `PollAttributes` (`id`,`remoteId`,`pollTypeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PollAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getPollTypeId());
      }
    };
    this.__insertionAdapterOfPollAttributeEntity_1 = new EntityInsertionAdapter<PollAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the abort insert, but on a key or unique conflict SQLite
        // deletes the existing row and inserts this one instead of throwing. Example: inserting id
        // 7 when row 7 exists replaces that row's remoteId and pollTypeId.
        return "INSERT OR REPLACE INTO `PollAttributes` (`id`,`remoteId`,`pollTypeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PollAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getPollTypeId());
      }
    };
    this.__deletionAdapterOfPollAttributeEntity = new EntityDeletionOrUpdateAdapter<PollAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PollAttributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PollAttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPollAttributeEntity = new EntityDeletionOrUpdateAdapter<PollAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound at 1 and again at 4 for WHERE, both from the same entity, so the key
        // stays the same and only remoteId and pollTypeId change.
        return "UPDATE OR ABORT `PollAttributes` SET `id` = ?,`remoteId` = ?,`pollTypeId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PollAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getPollTypeId());
        stmt.bindLong(4, value.getId());
      }
    };
    // No WHERE clause, so executing it empties the whole table; held as a shared statement so
    // repeated calls reuse one compiled statement.
    this.__preparedStmtOfDeletePollAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete From PollAttributes";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PollAttributeEntity pollAttributeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite used for the new row; a constraint conflict throws, which skips
      // setTransactionSuccessful and rolls the transaction back.
      final long _result = __insertionAdapterOfPollAttributeEntity.insertAndReturnId(pollAttributeEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final PollAttributeEntity pollAttributeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With replace, the call returns the id of the row now stored even when it displaced an
      // existing row.
      final long _result = __insertionAdapterOfPollAttributeEntity_1.insertAndReturnId(pollAttributeEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends PollAttributeEntity> pollAttributeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list; the whole list is inserted in one
      // transaction, so a failure part way leaves none of it committed.
      final List<Long> _result = __insertionAdapterOfPollAttributeEntity_1.insertAndReturnIdsList(pollAttributeEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PollAttributeEntity pollAttributeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; an id that matches no row removes nothing and does not throw.
      __deletionAdapterOfPollAttributeEntity.handle(pollAttributeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends PollAttributeEntity> pollAttributeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPollAttributeEntity.handleMultiple(pollAttributeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PollAttributeEntity pollAttributeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPollAttributeEntity.handle(pollAttributeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends PollAttributeEntity> pollAttributeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are updated in list order within one transaction; any exception rolls back all
      // earlier updates in the list.
      __updateAdapterOfPollAttributeEntity.handleMultiple(pollAttributeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePollAttributes() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction begins and handed back in the outer
    // finally, so it is returned even if the transaction itself fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePollAttributes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePollAttributes.release(_stmt);
    }
  }

  @Override
  public List<PollAttributeEntity> getPollAttributes(final int pollTypeId) {
    // Filters on pollTypeId only; a type with no rows yields an empty list.
    final String _sql = "Select * From PollAttributes where pollTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pollTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfPollTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pollTypeId");
      final List<PollAttributeEntity> _result = new ArrayList<PollAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PollAttributeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId and pollTypeId are read as int, matching the entity constructor's parameters,
        // while id is read as long.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final int _tmpPollTypeId;
        _tmpPollTypeId = _cursor.getInt(_cursorIndexOfPollTypeId);
        _item = new PollAttributeEntity(_tmpId,_tmpRemoteId,_tmpPollTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed, even when mapping a row
      // throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
