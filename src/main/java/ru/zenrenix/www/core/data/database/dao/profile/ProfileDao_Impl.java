/*
 * Maps ProfileEntity objects to rows of the ProfileInfo table and back through a Room database.
 * Writes use four statement adapters built once in the constructor, and each write method runs its
 * adapter inside its own transaction, so a failing list write leaves no partial rows. Reads fetch
 * one row by userId and carId, either once on the calling thread or as an RxJava Observable that
 * queries again whenever ProfileInfo changes. The two photo URIs pass through a shared
 * UriConverter as text. A null hash or a null converted string is stored as SQL NULL, and NULL is
 * read back as a null string.
 */
package ru.zenrenix.www.core.data.database.dao.profile;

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
import ru.zenrenix.www.core.data.database.entity.profile.ProfileEntity;

/**
 * Implements ProfileDao on top of one RoomDatabase. The adapters and the converter are tied to
 * that database at construction and reused by every call.
 */
public final class ProfileDao_Impl implements ProfileDao {
  /**
   * Database that supplies the transactions, the invalidation tracking for the observables, and
   * the cursors for every query below.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with OR ABORT. A unique-constraint conflict makes the insert throw instead of
   * touching the existing row. Only insert uses it.
   */
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  /**
   * Same column binding as the adapter above but with OR REPLACE, so a conflicting row is deleted
   * and the new one written. Both insertWithReplace and insertList use it.
   */
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity_1;

  /**
   * Deletes by primary key only. Every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  /**
   * Single converter shared by all four adapters and all four readers. It is created here, and
   * getRequiredConverters returns an empty list.
   */
  private final UriConverter __uriConverter = new UriConverter();

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL to the id column when the entity's id is 0 and the id itself
        // otherwise. For example, id 0 gives NULL and id 7 gives 7. For an integer primary key,
        // SQLite then picks a new key for the NULL case.
        return "INSERT OR ABORT INTO `ProfileInfo` (`id`,`userId`,`carId`,`driverPhotoUri`,`driverPhotoHash`,`carPhotoUri`,`carPhotoHash`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // Positions 1 to 7 follow the column order in the query. Position 1 is the argument to
        // nullif.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        // The URI is converted first and the resulting string is checked, so a URI that converts
        // to null is stored as SQL NULL rather than as text.
        final String _tmp = __uriConverter.uriToString(value.getDriverPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The hashes are plain strings and need no conversion. Only null needs the separate
        // bindNull branch.
        if (value.getDriverPhotoHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverPhotoHash());
        }
        final String _tmp_1 = __uriConverter.uriToString(value.getCarPhotoUri());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCarPhotoHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarPhotoHash());
        }
      }
    };
    this.__insertionAdapterOfProfileEntity_1 = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // Identical to the abort insert except for the conflict clause. Keep the two bind methods
        // in step if a column is added.
        return "INSERT OR REPLACE INTO `ProfileInfo` (`id`,`userId`,`carId`,`driverPhotoUri`,`driverPhotoHash`,`carPhotoUri`,`carPhotoHash`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        final String _tmp = __uriConverter.uriToString(value.getDriverPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDriverPhotoHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverPhotoHash());
        }
        final String _tmp_1 = __uriConverter.uriToString(value.getCarPhotoUri());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCarPhotoHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarPhotoHash());
        }
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // A missing id matches no row, which is not an error.
        return "DELETE FROM `ProfileInfo` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // Eight placeholders. The first seven are the SET values in column order, and the eighth
        // is the WHERE key.
        return "UPDATE OR ABORT `ProfileInfo` SET `id` = ?,`userId` = ?,`carId` = ?,`driverPhotoUri` = ?,`driverPhotoHash` = ?,`carPhotoUri` = ?,`carPhotoHash` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        final String _tmp = __uriConverter.uriToString(value.getDriverPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDriverPhotoHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverPhotoHash());
        }
        final String _tmp_1 = __uriConverter.uriToString(value.getCarPhotoUri());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCarPhotoHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarPhotoHash());
        }
        // Parameter 8 repeats the value bound at position 1, so the id is rewritten with itself.
        // For example, entity id 7 gives SET id = 7 ... WHERE id = 7. An id with no matching row
        // updates nothing and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final ProfileEntity entity) {
    // Room's guard that throws if this blocking call is made on a thread already inside a
    // coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row. Under OR ABORT a conflict throws here, so nothing
      // is returned and the transaction is rolled back.
      long _result = __insertionAdapterOfProfileEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final ProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a conflicting row is removed first, so the returned rowid belongs to the
      // newly written row.
      long _result = __insertionAdapterOfProfileEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends ProfileEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, not the aborting one. The result holds one rowid per entity in
      // list order, and an empty list yields an empty result. All rows commit together, or none do
      // if any insert throws.
      List<Long> _result = __insertionAdapterOfProfileEntity_1.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE bound to the entity's id. The affected-row count is discarded.
      __deletionAdapterOfProfileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends ProfileEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity in turn within the one transaction opened above, so all of the deletes
      // commit together or none do.
      __deletionAdapterOfProfileEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the eight-parameter UPDATE. The count of changed rows is discarded, so a missing
      // id goes unnoticed.
      __updateAdapterOfProfileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends ProfileEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn inside the single transaction. An exception on any of them
      // rolls back the earlier ones too.
      __updateAdapterOfProfileEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<ProfileEntity> observeCarInfo(final long driverId, final int carId) {
    final String _sql = "Select * From ProfileInfo Where userId = ? and carId = ?";
    // Takes a statement with two argument slots from Room's shared pool. Because the Observable
    // re-runs it, this statement lives as long as the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // driverId is matched against the userId column. carId is widened from int to long for
    // binding.
    _statement.bindLong(_argIndex, driverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, carId);
    // false means each query is not wrapped in a transaction. The table list tells Room which
    // invalidations trigger a new query. RxRoom wraps the callable in a Maybe, so a null result
    // completes without emitting.
    return RxRoom.createObservable(__db, false, new String[]{"ProfileInfo"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        // Runs the same bound statement on every re-query. Nothing is re-bound, so the arguments
        // stay fixed for the life of the Observable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column by name and throws if the result lacks it, so a schema change
          // surfaces here instead of giving silently wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfDriverPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoUri");
          final int _cursorIndexOfDriverPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoHash");
          final int _cursorIndexOfCarPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoUri");
          final int _cursorIndexOfCarPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoHash");
          final ProfileEntity _result;
          // Only the first matching row is read. With no ORDER BY, the row returned when several
          // match is up to SQLite.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            // carId is read as an int to match the entity's type. Values beyond the int range
            // would not round-trip.
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final Uri _tmpDriverPhotoUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDriverPhotoUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDriverPhotoUri);
            }
            // A NULL column reaches the converter as a null string. What it returns for null is
            // decided by UriConverter.
            _tmpDriverPhotoUri = __uriConverter.stringToUri(_tmp);
            final String _tmpDriverPhotoHash;
            if (_cursor.isNull(_cursorIndexOfDriverPhotoHash)) {
              _tmpDriverPhotoHash = null;
            } else {
              _tmpDriverPhotoHash = _cursor.getString(_cursorIndexOfDriverPhotoHash);
            }
            final Uri _tmpCarPhotoUri;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCarPhotoUri)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCarPhotoUri);
            }
            _tmpCarPhotoUri = __uriConverter.stringToUri(_tmp_1);
            final String _tmpCarPhotoHash;
            if (_cursor.isNull(_cursorIndexOfCarPhotoHash)) {
              _tmpCarPhotoHash = null;
            } else {
              _tmpCarPhotoHash = _cursor.getString(_cursorIndexOfCarPhotoHash);
            }
            _result = new ProfileEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpDriverPhotoUri,_tmpDriverPhotoHash,_tmpCarPhotoUri,_tmpCarPhotoHash);
          } else {
            // No matching row gives null, which makes the Maybe complete empty, so subscribers see
            // no item for that run rather than a null value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the callable is finalized. Releasing it
      // earlier would break later re-queries that still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<ProfileEntity> observeDriverInfo(final long driverId) {
    // carId is fixed to 0 in the SQL, so only userId is bound and the statement has one argument
    // slot.
    final String _sql = "Select * From ProfileInfo Where userId = ? and carId =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    // Same query, invalidation and null handling as observeCarInfo, restricted to rows whose carId
    // is 0.
    return RxRoom.createObservable(__db, false, new String[]{"ProfileInfo"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfDriverPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoUri");
          final int _cursorIndexOfDriverPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoHash");
          final int _cursorIndexOfCarPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoUri");
          final int _cursorIndexOfCarPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoHash");
          final ProfileEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final Uri _tmpDriverPhotoUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDriverPhotoUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDriverPhotoUri);
            }
            _tmpDriverPhotoUri = __uriConverter.stringToUri(_tmp);
            final String _tmpDriverPhotoHash;
            if (_cursor.isNull(_cursorIndexOfDriverPhotoHash)) {
              _tmpDriverPhotoHash = null;
            } else {
              _tmpDriverPhotoHash = _cursor.getString(_cursorIndexOfDriverPhotoHash);
            }
            final Uri _tmpCarPhotoUri;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCarPhotoUri)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCarPhotoUri);
            }
            _tmpCarPhotoUri = __uriConverter.stringToUri(_tmp_1);
            final String _tmpCarPhotoHash;
            if (_cursor.isNull(_cursorIndexOfCarPhotoHash)) {
              _tmpCarPhotoHash = null;
            } else {
              _tmpCarPhotoHash = _cursor.getString(_cursorIndexOfCarPhotoHash);
            }
            _result = new ProfileEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpDriverPhotoUri,_tmpDriverPhotoHash,_tmpCarPhotoUri,_tmpCarPhotoHash);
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
        _statement.release();
      }
    });
  }

  @Override
  public ProfileEntity getCarInfo(final long driverId, final int carId) {
    final String _sql = "Select * From ProfileInfo Where userId = ? and carId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, carId);
    // The guard runs after binding but before the query, so a misuse is reported before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfDriverPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoUri");
      final int _cursorIndexOfDriverPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoHash");
      final int _cursorIndexOfCarPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoUri");
      final int _cursorIndexOfCarPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoHash");
      final ProfileEntity _result;
      // As in the observable version, only the first row is used when several match.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final Uri _tmpDriverPhotoUri;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDriverPhotoUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDriverPhotoUri);
        }
        _tmpDriverPhotoUri = __uriConverter.stringToUri(_tmp);
        final String _tmpDriverPhotoHash;
        if (_cursor.isNull(_cursorIndexOfDriverPhotoHash)) {
          _tmpDriverPhotoHash = null;
        } else {
          _tmpDriverPhotoHash = _cursor.getString(_cursorIndexOfDriverPhotoHash);
        }
        final Uri _tmpCarPhotoUri;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCarPhotoUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCarPhotoUri);
        }
        _tmpCarPhotoUri = __uriConverter.stringToUri(_tmp_1);
        final String _tmpCarPhotoHash;
        if (_cursor.isNull(_cursorIndexOfCarPhotoHash)) {
          _tmpCarPhotoHash = null;
        } else {
          _tmpCarPhotoHash = _cursor.getString(_cursorIndexOfCarPhotoHash);
        }
        _result = new ProfileEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpDriverPhotoUri,_tmpDriverPhotoHash,_tmpCarPhotoUri,_tmpCarPhotoHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen even if reading a
      // column throws, so the pooled statement is never leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProfileEntity getDriverInfo(final long driverId) {
    final String _sql = "Select * From ProfileInfo Where userId = ? and carId=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the calling thread with the single bound userId.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfDriverPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoUri");
      final int _cursorIndexOfDriverPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhotoHash");
      final int _cursorIndexOfCarPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoUri");
      final int _cursorIndexOfCarPhotoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "carPhotoHash");
      final ProfileEntity _result;
      // An empty cursor skips all conversion and yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final Uri _tmpDriverPhotoUri;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDriverPhotoUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDriverPhotoUri);
        }
        _tmpDriverPhotoUri = __uriConverter.stringToUri(_tmp);
        final String _tmpDriverPhotoHash;
        if (_cursor.isNull(_cursorIndexOfDriverPhotoHash)) {
          _tmpDriverPhotoHash = null;
        } else {
          _tmpDriverPhotoHash = _cursor.getString(_cursorIndexOfDriverPhotoHash);
        }
        final Uri _tmpCarPhotoUri;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCarPhotoUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCarPhotoUri);
        }
        _tmpCarPhotoUri = __uriConverter.stringToUri(_tmp_1);
        final String _tmpCarPhotoHash;
        if (_cursor.isNull(_cursorIndexOfCarPhotoHash)) {
          _tmpCarPhotoHash = null;
        } else {
          _tmpCarPhotoHash = _cursor.getString(_cursorIndexOfCarPhotoHash);
        }
        _result = new ProfileEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpDriverPhotoUri,_tmpDriverPhotoHash,_tmpCarPhotoUri,_tmpCarPhotoHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getCarInfo. The statement is freed right away because, unlike the
      // observables, nothing reuses it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters for Room to supply, since the UriConverter used above is instantiated in
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
