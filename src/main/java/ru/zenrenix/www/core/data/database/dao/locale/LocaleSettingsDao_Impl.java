/*
 * Stores and reads LocaleSettings rows, each holding an id, a currency name that may be null, and
 * a miles flag kept as 1 or 0. Single writes go through two statement adapters built on the shared
 * RoomDatabase, each in its own transaction, while insertOrUpdate wraps the parent class's logic
 * in one transaction. Reads select the whole table, either once, keeping just the first row, or as
 * an Observable list rebuilt each time the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.locale;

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

import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity;

public final class LocaleSettingsDao_Impl extends LocaleSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocaleSettingsEntity> __insertionAdapterOfLocaleSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<LocaleSettingsEntity> __updateAdapterOfLocaleSettingsEntity;

  public LocaleSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocaleSettingsEntity = new EntityInsertionAdapter<LocaleSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the table picks the key; OR ABORT makes a
        // clash on an existing key throw instead of overwriting.
        return "INSERT OR ABORT INTO `LocaleSettings` (`id`,`currencyName`,`isUsedMiles`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocaleSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        // A null currency name is bound as SQL NULL, so the readers get null back.
        if (value.getCurrencyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencyName());
        }
        final int _tmp;
        _tmp = value.isUsedMiles() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfLocaleSettingsEntity = new EntityDeletionOrUpdateAdapter<LocaleSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Finds the row by the entity's id, bound again at position 4; with no such row the update
        // changes nothing.
        return "UPDATE OR ABORT `LocaleSettings` SET `id` = ?,`currencyName` = ?,`isUsedMiles` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocaleSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCurrencyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencyName());
        }
        final int _tmp;
        _tmp = value.isUsedMiles() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final LocaleSettingsEntity localeSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is discarded, so callers get nothing back; a key clash throws and the
      // transaction rolls back.
      __insertionAdapterOfLocaleSettingsEntity.insert(localeSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocaleSettingsEntity localeSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored, so updating a missing id passes silently.
      __updateAdapterOfLocaleSettingsEntity.handle(localeSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final LocaleSettingsEntity localeSettings) {
    __db.beginTransaction();
    try {
      // Whatever reads and writes the parent method makes share this one transaction: they commit
      // together, or all roll back if it throws.
      super.insertOrUpdate(localeSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocaleSettingsEntity getLocaleSettings$core_release() {
    // No WHERE and no ORDER BY: every row is read, in whatever order SQLite returns them.
    final String _sql = "Select * From LocaleSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
      final int _cursorIndexOfIsUsedMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedMiles");
      final LocaleSettingsEntity _result;
      // Keeps only the first row; an empty table gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCurrencyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpCurrencyName = null;
        } else {
          _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final boolean _tmpIsUsedMiles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUsedMiles);
        _tmpIsUsedMiles = _tmp != 0;
        _result = new LocaleSettingsEntity(_tmpId,_tmpCurrencyName,_tmpIsUsedMiles);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both cursor and statement are freed here because the query runs only once.
      _statement.release();
    }
  }

  @Override
  public Observable<List<LocaleSettingsEntity>> queryLocaleSettings$core_release() {
    final String _sql = "Select * From LocaleSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever LocaleSettings is written and emits the full row list each
    // time.
    return RxRoom.createObservable(__db, false, new String[]{"LocaleSettings"}, new Callable<List<LocaleSettingsEntity>>() {
      @Override
      public List<LocaleSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
          final int _cursorIndexOfIsUsedMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedMiles");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<LocaleSettingsEntity> _result = new ArrayList<LocaleSettingsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocaleSettingsEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCurrencyName;
            if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
              _tmpCurrencyName = null;
            } else {
              _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            }
            final boolean _tmpIsUsedMiles;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsedMiles);
            _tmpIsUsedMiles = _tmp != 0;
            _item = new LocaleSettingsEntity(_tmpId,_tmpCurrencyName,_tmpIsUsedMiles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits for finalization because every re-run reuses this statement.
        _statement.release();
      }
    });
  }

  /**
   * Empty list: these columns are bound as plain strings and integers, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
