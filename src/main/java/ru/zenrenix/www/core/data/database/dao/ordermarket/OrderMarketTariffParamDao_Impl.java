/*
 * Stores and reads order-market tariff parameter rows in the OrderMarketTariffParams table through
 * a RoomDatabase. The constructor builds three statement adapters: one inserts, one deletes by id
 * and one updates by id. The insert and update adapters bind each entity's six fields in column
 * order, with the shared OrderMarketConverter turning the type value into a string. Each list
 * method runs one adapter over the whole list inside a single transaction. getTariffParams runs a
 * one-shot query by local tariffId, while observeTariffParams joins the tariffs table, filters on
 * its remoteId and re-emits whenever either table changes.
 */
package ru.zenrenix.www.core.data.database.dao.ordermarket;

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

import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketTariffParamType;
import ru.zenrenix.www.core.data.database.converter.order.OrderMarketConverter;
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffParamEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderMarketTariffParamDao_Impl implements OrderMarketTariffParamDao {
  // Database the adapters are bound to; every write method opens and ends its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderMarketTariffParamEntity> __insertionAdapterOfOrderMarketTariffParamEntity;

  private final EntityDeletionOrUpdateAdapter<OrderMarketTariffParamEntity> __deletionAdapterOfOrderMarketTariffParamEntity;

  private final EntityDeletionOrUpdateAdapter<OrderMarketTariffParamEntity> __updateAdapterOfOrderMarketTariffParamEntity;

  // One converter instance shared by the insert and update binders and both read loops, so type
  // strings written and read go through the same mapping.
  private final OrderMarketConverter orderMarketConverter = new OrderMarketConverter();

  public OrderMarketTariffParamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderMarketTariffParamEntity = new EntityInsertionAdapter<OrderMarketTariffParamEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 reaches SQLite as NULL through nullif(?, 0), so a new entity built with id 0
        // leaves the choice of key to the table instead of being written with key 0; OR ABORT
        // makes a conflicting row throw rather than be skipped or replaced.
        return "INSERT OR ABORT INTO `OrderMarketTariffParams` (`id`,`code`,`tariffId`,`type`,`description`,`defaultValue`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderMarketTariffParamEntity value) {
        // Bind indexes 1 to 6 follow the column list in createQuery; reordering one without the
        // other would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getTariffId());
        final String _tmp;
        // The type is stored as the converter's string; a null result is bound as SQL NULL because
        // bindString would throw on null.
        _tmp = orderMarketConverter.dBOrderMarketTariffParamTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getDefaultValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultValue());
        }
      }
    };
    this.__deletionAdapterOfOrderMarketTariffParamEntity = new EntityDeletionOrUpdateAdapter<OrderMarketTariffParamEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so the other fields of the passed entity play no part in which
        // row is removed.
        return "DELETE FROM `OrderMarketTariffParams` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderMarketTariffParamEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderMarketTariffParamEntity = new EntityDeletionOrUpdateAdapter<OrderMarketTariffParamEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id appears both in SET and in WHERE, and both take value.getId(), so the key is
        // rewritten to itself and only the other five columns change; an entity whose id matches
        // no row updates nothing and raises no error.
        return "UPDATE OR ABORT `OrderMarketTariffParams` SET `id` = ?,`code` = ?,`tariffId` = ?,`type` = ?,`description` = ?,`defaultValue` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderMarketTariffParamEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getTariffId());
        final String _tmp;
        _tmp = orderMarketConverter.dBOrderMarketTariffParamTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getDefaultValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultValue());
        }
        // Seventh placeholder is the WHERE id; left unbound it would act as NULL in SQLite and
        // match no row.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<OrderMarketTariffParamEntity> params) {
    // Throws if the calling thread is inside a suspending transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction: if the third of five entities hits a constraint,
      // the abort exception skips setTransactionSuccessful and endTransaction rolls back the first
      // two as well. An empty list commits an empty transaction.
      __insertionAdapterOfOrderMarketTariffParamEntity.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<OrderMarketTariffParamEntity> params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity inside the transaction, so either every listed id is
      // removed or, on an exception, none is.
      __deletionAdapterOfOrderMarketTariffParamEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<OrderMarketTariffParamEntity> params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are updated one by one in list order; a row missing from the table is skipped
      // silently, while a constraint failure rolls back the whole list.
      __updateAdapterOfOrderMarketTariffParamEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OrderMarketTariffParamEntity> getTariffParams(final long tariffId) {
    // Matches the local tariffId column directly, unlike observeTariffParams, which goes through
    // the tariff's remoteId.
    final String _sql = "Select * From OrderMarketTariffParams Where tariffId = ?";
    // Taken from a shared pool with one argument slot; the finally block below must release it so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tariffId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, and the cursor is read directly rather than copied
    // first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than yielding misplaced data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
      // Presized to the row count; with no matching rows the method returns an empty list, not
      // null.
      final List<OrderMarketTariffParamEntity> _result = new ArrayList<OrderMarketTariffParamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderMarketTariffParamEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // Nullable text columns are checked with isNull first so that SQL NULL becomes Java null
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final long _tmpTariffId;
        _tmpTariffId = _cursor.getLong(_cursorIndexOfTariffId);
        final DBOrderMarketTariffParamType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The raw string, or null, is turned back into the type by the same converter used when
        // binding.
        _tmpType = orderMarketConverter.stringToDBOrderMarketTariffParamType(_tmp);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDefaultValue;
        if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
          _tmpDefaultValue = null;
        } else {
          _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
        }
        _item = new OrderMarketTariffParamEntity(_tmpId,_tmpCode,_tmpTariffId,_tmpType,_tmpDescription,_tmpDefaultValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<OrderMarketTariffParamEntity>> observeTariffParams(final int tariffId) {
    // Because the WHERE test is on Tariffs.remoteId, a parameter whose tariffId has no tariff row
    // gets a NULL remoteId and never matches, so only parameters of the tariff with the given
    // remoteId come back. Example: a param with tariffId 3 is returned for argument 42 only if
    // tariff row 3 has remoteId 42.
    final String _sql = "\n"
            + "        Select TariffParams.* \n"
            + "        From OrderMarketTariffParams as TariffParams\n"
            + "        Left join OrderMarketTariffs as Tariffs On TariffParams.tariffId = Tariffs.id\n"
            + "        Where Tariffs.remoteId = ?\n"
            + "    ";
    // Bound once here and reused by every re-run of the query, so it is not released after each
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tariffId);
    // Emits the list on subscription and again each time a write invalidates
    // OrderMarketTariffParams or OrderMarketTariffs; a change in either table re-runs the whole
    // query.
    return RxRoom.createObservable(__db, false, new String[]{"OrderMarketTariffParams","OrderMarketTariffs"}, new Callable<List<OrderMarketTariffParamEntity>>() {
      @Override
      public List<OrderMarketTariffParamEntity> call() throws Exception {
        // Each emission opens a fresh cursor, which the finally below closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final List<OrderMarketTariffParamEntity> _result = new ArrayList<OrderMarketTariffParamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderMarketTariffParamEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final long _tmpTariffId;
            _tmpTariffId = _cursor.getLong(_cursorIndexOfTariffId);
            final DBOrderMarketTariffParamType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = orderMarketConverter.stringToDBOrderMarketTariffParamType(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            _item = new OrderMarketTariffParamEntity(_tmpId,_tmpCode,_tmpTariffId,_tmpType,_tmpDescription,_tmpDefaultValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement outlives each call because the query may
          // run again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this callable is finalized by the garbage
        // collector, once nothing holds it any more.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so this class names no type converters that must be supplied from
  // outside; the converter it uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
