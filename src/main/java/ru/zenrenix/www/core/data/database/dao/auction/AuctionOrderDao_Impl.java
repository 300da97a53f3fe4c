/*
 * Stores AuctionOrderEntity rows in the AuctionOrder table through Room and reads back one order's
 * cost. The constructor builds an adapter for each write kind (insert with abort, insert with
 * replace, delete by id, update by id) plus a shared statement that empties the table. Each write
 * method runs its adapter in its own transaction. The cost lookup is deferred into an RxJava Maybe
 * that queries only when subscribed.
 */
package ru.zenrenix.www.core.data.database.dao.auction;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.entity.auction.AuctionOrderEntity;

public final class AuctionOrderDao_Impl implements AuctionOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuctionOrderEntity> __insertionAdapterOfAuctionOrderEntity;

  /**
   * Same four columns as the plain insert but with OR REPLACE, so a row with a clashing key is
   * removed and written again.
   */
  private final EntityInsertionAdapter<AuctionOrderEntity> __replaceInsertionAdapterOfAuctionOrderEntity;

  /**
   * Deletes by id alone; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AuctionOrderEntity> __deletionAdapterOfAuctionOrderEntity;

  private final EntityDeletionOrUpdateAdapter<AuctionOrderEntity> __updateAdapterOfAuctionOrderEntity;

  /**
   * Parameterless statement shared across calls; each acquire must be paired with a release so it
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  public AuctionOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuctionOrderEntity = new EntityInsertionAdapter<AuctionOrderEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuctionOrderEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindDouble(3, value.getCurrentDriverCost());
        stmt.bindLong(4, value.getConfirmLocalTime());
      }

      @Override
      protected String createQuery() {
        // The id is bound as given, with no nullif, so an entity with id 0 is inserted with id 0.
        return "INSERT OR ABORT INTO `AuctionOrder` (`id`,`remoteId`,`currentDriverCost`,`confirmLocalTime`) VALUES (?,?,?,?)";
      }
    };
    this.__replaceInsertionAdapterOfAuctionOrderEntity = new EntityInsertionAdapter<AuctionOrderEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuctionOrderEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindDouble(3, value.getCurrentDriverCost());
        stmt.bindLong(4, value.getConfirmLocalTime());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AuctionOrder` (`id`,`remoteId`,`currentDriverCost`,`confirmLocalTime`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfAuctionOrderEntity = new EntityDeletionOrUpdateAdapter<AuctionOrderEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuctionOrderEntity value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `AuctionOrder` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfAuctionOrderEntity = new EntityDeletionOrUpdateAdapter<AuctionOrderEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuctionOrderEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindDouble(3, value.getCurrentDriverCost());
        stmt.bindLong(4, value.getConfirmLocalTime());
        // The id is bound twice: parameter 1 sets it and parameter 5 selects the row, so the key
        // never changes.
        stmt.bindLong(5, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `AuctionOrder` SET `id` = ?,`remoteId` = ?,`currentDriverCost` = ?,`confirmLocalTime` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AuctionOrder";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AuctionOrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting id aborts and throws, which rolls the transaction back.
      long _result = __insertionAdapterOfAuctionOrderEntity.insertAndReturnId(orderEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final AuctionOrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, even when it replaced an old one.
      long _result = __replaceInsertionAdapterOfAuctionOrderEntity.insertAndReturnId(orderEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends AuctionOrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replace adapter, not the abort one, so ids already in the table are overwritten;
      // the returned ids follow the input order, all within one transaction.
      List<Long> _result = __replaceInsertionAdapterOfAuctionOrderEntity.insertAndReturnIdsList(orders);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AuctionOrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAuctionOrderEntity.handle(orderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends AuctionOrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction; an entity whose id has no row deletes nothing.
      __deletionAdapterOfAuctionOrderEntity.handleMultiple(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AuctionOrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAuctionOrderEntity.handle(orderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends AuctionOrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list, so one failing update undoes the rest.
      __updateAdapterOfAuctionOrderEntity.handleMultiple(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrder() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row in AuctionOrder, not just one order.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOrder.release(_stmt);
    }
  }

  @Override
  public Maybe<Float> getAuctionOrderCost(final int orderId) {
    // Matches on remoteId, not on the local id column.
    final String _sql = "Select currentDriverCost From AuctionOrder where remoteId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // Nothing runs until subscription; each subscription executes the same bound statement again
    // on the subscribing thread.
    return Maybe.fromCallable(new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          // Only the first matching row is read; with no match or a NULL cost the callable returns
          // null, which makes the Maybe complete empty instead of emitting.
          if(_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Read with getFloat although the value was bound with bindDouble, so it comes back
              // at float precision.
              _tmp = _cursor.getFloat(0);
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
        // The statement is released only when the callable is garbage collected, because every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since all four columns are plain numbers.
    return Collections.emptyList();
  }
}
