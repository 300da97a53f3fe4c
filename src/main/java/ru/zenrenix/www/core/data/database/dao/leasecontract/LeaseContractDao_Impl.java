/*
 * Stores and reads LeaseContract rows, each holding an id, an order id, a contract Uri and a
 * current-order flag. The constructor builds four statement adapters on the shared RoomDatabase.
 * Each write method runs one adapter inside its own transaction and commits only if the adapter
 * returns without throwing. Uris pass through uriConverter as text and booleans as 1 or 0, both
 * when binding and when reading rows back. Reads select by order id and flag, either once through
 * getOrderContract or as an Observable that re-runs the same query whenever the LeaseContract
 * table changes.
 */
package ru.zenrenix.www.core.data.database.dao.leasecontract;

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
import java.util.Optional;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.UriConverter;
import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity;

public final class LeaseContractDao_Impl implements LeaseContractDao {
  /**
   * Turns the contract Uri into the string stored in contractUri and back again; a null string
   * from it is bound as SQL NULL.
   */
  private final UriConverter uriConverter = new UriConverter();

  /**
   * Every adapter and query below runs against this database, and each write method opens and ends
   * its transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaseContractEntity> __insertionAdapterOfLeaseContractEntity;

  private final EntityInsertionAdapter<LeaseContractEntity> __insertOrReplaceAdapterOfLeaseContractEntity;

  /**
   * Deletes by id alone, so the other fields of the passed entity play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<LeaseContractEntity> __deletionAdapterOfLeaseContractEntity;

  private final EntityDeletionOrUpdateAdapter<LeaseContractEntity> __updateAdapterOfLeaseContractEntity;

  public LeaseContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaseContractEntity = new EntityInsertionAdapter<LeaseContractEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity still holding 0 gets whatever key
        // the table assigns for NULL, while any other id, say 7, is written as 7. OR ABORT makes a
        // clash with an existing key throw and leaves the stored row untouched.
        return "INSERT OR ABORT INTO `LeaseContract` (`id`,`orderId`,`contractUri`,`isCurrentOrder`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LeaseContractEntity value) {
        // Parameter positions follow the column list: 1 id, 2 orderId, 3 contractUri, 4
        // isCurrentOrder.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        final String _tmp;
        _tmp = uriConverter.uriToString(value.getContractUri());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // The flag is stored as an integer, true as 1 and false as 0; the readers map any nonzero
        // value back to true.
        _tmp_1 = value.isCurrentOrder() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__insertOrReplaceAdapterOfLeaseContractEntity = new EntityInsertionAdapter<LeaseContractEntity>(__db) {
      @Override
      protected String createQuery() {
        // Binds exactly like the plain insert, but OR REPLACE removes a row clashing on a unique
        // key before inserting, so writing id 7 twice leaves one row holding the second set of
        // values.
        return "INSERT OR REPLACE INTO `LeaseContract` (`id`,`orderId`,`contractUri`,`isCurrentOrder`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LeaseContractEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        final String _tmp;
        _tmp = uriConverter.uriToString(value.getContractUri());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isCurrentOrder() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfLeaseContractEntity = new EntityDeletionOrUpdateAdapter<LeaseContractEntity>(__db) {
      @Override
      protected String createQuery() {
        // If no row has the entity's id, the statement deletes nothing and raises no error.
        return "DELETE FROM `LeaseContract` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LeaseContractEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLeaseContractEntity = new EntityDeletionOrUpdateAdapter<LeaseContractEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is set from the entity, and the row is found by that same id
        // bound again at position 5; if no row has that id nothing changes.
        return "UPDATE OR ABORT `LeaseContract` SET `id` = ?,`orderId` = ?,`contractUri` = ?,`isCurrentOrder` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LeaseContractEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        final String _tmp;
        _tmp = uriConverter.uriToString(value.getContractUri());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isCurrentOrder() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final LeaseContractEntity leaseContractEntity) {
    // Checks that the caller is not inside a suspending transaction before a blocking one is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. An abort from a key clash propagates as an exception, and the
      // finally block then rolls back because the transaction was never marked successful.
      long _result = __insertionAdapterOfLeaseContractEntity.insertAndReturnId(leaseContractEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final LeaseContractEntity leaseContractEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; a clashing row is replaced instead of raising an
      // error.
      long _result = __insertOrReplaceAdapterOfLeaseContractEntity.insertAndReturnId(leaseContractEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends LeaseContractEntity> contracts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so list items clashing with stored keys overwrite them. The
      // ids come back in list order, and the single transaction means a failure part way through
      // leaves none of the list written.
      List<Long> _result = __insertOrReplaceAdapterOfLeaseContractEntity.insertAndReturnIdsList(contracts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LeaseContractEntity leaseContractEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an id that is not stored passes
      // silently.
      __deletionAdapterOfLeaseContractEntity.handle(leaseContractEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends LeaseContractEntity> contracts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element within one transaction; an empty list writes nothing.
      __deletionAdapterOfLeaseContractEntity.handleMultiple(contracts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LeaseContractEntity leaseContractEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Throws if the new values break a constraint, and the transaction then rolls back.
      __updateAdapterOfLeaseContractEntity.handle(leaseContractEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends LeaseContractEntity> contracts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is matched by its own id; one failing element rolls back the whole list.
      __updateAdapterOfLeaseContractEntity.handleMultiple(contracts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<LeaseContractEntity> observeOrderContract(final int orderId,
      final boolean isCurrentOrder) {
    // The statement is built and bound once here, then re-run by the callable on every table
    // change, so orderId and isCurrentOrder stay fixed for the life of the Observable.
    final String _sql = "Select * From LeaseContract Where orderId=? and isCurrentOrder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    final int _tmp;
    _tmp = isCurrentOrder ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // false runs the query outside a transaction; the table name array is what makes the
    // Observable re-query whenever LeaseContract is written.
    return RxRoom.createObservable(__db, false, new String[]{"LeaseContract"}, new Callable<LeaseContractEntity>() {
      @Override
      public LeaseContractEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfContractUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contractUri");
          final int _cursorIndexOfIsCurrentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentOrder");
          final LeaseContractEntity _result;
          // Only the first matching row is used; with no row the callable returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final Uri _tmpContractUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContractUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContractUri);
            }
            // A NULL column reaches stringToUri as null.
            _tmpContractUri = uriConverter.stringToUri(_tmp);
            final boolean _tmpIsCurrentOrder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentOrder);
            _tmpIsCurrentOrder = _tmp_1 != 0;
            _result = new LeaseContractEntity(_tmpId,_tmpOrderId,_tmpContractUri,_tmpIsCurrentOrder);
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
        // The shared statement is released only when the callable is finalized, since every re-run
        // needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public LeaseContractEntity getOrderContract(final int orderId, final boolean isCurrentOrder) {
    final String _sql = "Select * From LeaseContract Where orderId=? and isCurrentOrder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    final int _tmp;
    _tmp = isCurrentOrder ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, so it blocks until the query finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfContractUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contractUri");
      final int _cursorIndexOfIsCurrentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentOrder");
      final LeaseContractEntity _result;
      // Takes the first matching row when several match, and returns null when none does.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        final Uri _tmpContractUri;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContractUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContractUri);
        }
        _tmpContractUri = uriConverter.stringToUri(_tmp_1);
        final boolean _tmpIsCurrentOrder;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrentOrder);
        _tmpIsCurrentOrder = _tmp_2 != 0;
        _result = new LeaseContractEntity(_tmpId,_tmpOrderId,_tmpContractUri,_tmpIsCurrentOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because, unlike in the Observable form, this statement serves a single
      // query.
      _statement.release();
    }
  }

  // Delegates to the interface's default implementation.
  @Override
  public Optional<Uri> getContractOptional(final int orderId, final boolean isCurrentOrder) {
    return LeaseContractDao.DefaultImpls.getContractOptional(this, orderId, isCurrentOrder);
  }

  /**
   * Empty list: the one converter used here is created directly in the uriConverter field instead
   * of being supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
