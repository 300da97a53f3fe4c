/*
 * Stores and reads ProfileRemotePhoto rows in a SQLite database through Room. The constructor
 * builds four statement adapters once: plain insert, replacing insert, delete by id and update by
 * id. Each write method wraps one adapter call in its own transaction. The converter fields turn
 * photo type, URI and the two status enums into column values when binding and back into objects
 * when reading, so both directions must use the same converter. Two queries return at most one row
 * for a user, car and photo type: one runs once on the calling thread, the other is an Observable
 * that reruns whenever the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.profilephoto;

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
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBProfilePhotoType;
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBReceivePhotoStatus;
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBRemotePhotoStatus;
import ru.zenrenix.www.core.data.database.converter.profilephoto.ProfilePhotoStatusConverter;
import ru.zenrenix.www.core.data.database.converter.profilephoto.ProfilePhotoTypeConverter;
import ru.zenrenix.www.core.data.database.converter.profilephoto.ProfileReceivePhotoStatusConverter;
import ru.zenrenix.www.core.data.database.entity.profile.ProfileRemotePhotoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileRemotePhotoDao_Impl implements ProfileRemotePhotoDao {
  // Database that every adapter and query runs against; each write method begins and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // Backs insert only; with OR ABORT a row that breaks a constraint, such as an existing id,
  // raises an exception instead of overwriting anything.
  private final EntityInsertionAdapter<ProfileRemotePhotoEntity> __insertionAdapterOfProfileRemotePhotoEntity;

  // Same columns and binding as the plain insert, but OR REPLACE drops the conflicting row and
  // writes the new one; used by insertWithReplace and insertList.
  private final EntityInsertionAdapter<ProfileRemotePhotoEntity> __insertionAdapterOfProfileRemotePhotoEntityReplace;

  // Deletes by id alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<ProfileRemotePhotoEntity> __deletionAdapterOfProfileRemotePhotoEntity;

  // Rewrites all nine columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<ProfileRemotePhotoEntity> __updateAdapterOfProfileRemotePhotoEntity;

  // One converter instance per kind, shared by all four adapters and both queries.
  private final ProfilePhotoTypeConverter __profilePhotoTypeConverter = new ProfilePhotoTypeConverter();

  private final UriConverter __uriConverter = new UriConverter();

  private final ProfilePhotoStatusConverter __profilePhotoStatusConverter = new ProfilePhotoStatusConverter();

  private final ProfileReceivePhotoStatusConverter __profileReceivePhotoStatusConverter = new ProfileReceivePhotoStatusConverter();

  public ProfileRemotePhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileRemotePhotoEntity = new EntityInsertionAdapter<ProfileRemotePhotoEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL for the id when the entity's id is 0 and the id itself
        // otherwise; in the 0 case the database picks the key, and insertAndReturnId reports it.
        return "INSERT OR ABORT INTO `ProfileRemotePhoto` (`id`,`userId`,`carId`,`photoType`,`hash`,`photoUri`,`isVerified`,`photoStatus`,`receivePhotoStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileRemotePhotoEntity value) {
        // Bind indexes follow the column list above: 1 id, 2 userId, 3 carId, 4 photoType and so
        // on up to 9 receivePhotoStatus; reordering either side silently shifts values between
        // columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        // Photo type is stored as an int; the read paths reverse it with intToProfilePhotoType on
        // the same converter.
        stmt.bindLong(4, __profilePhotoTypeConverter.profilePhotoTypeToInt(value.getPhotoType()));
        // Hash may be null; a null hash is stored as SQL NULL rather than an empty string.
        if (value.getHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHash());
        }
        // The Uri is first turned into a string; if the converter yields null, the column gets
        // NULL.
        final String _tmp = __uriConverter.uriToString(value.getPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The flag is stored as 1 or 0; the readers treat any nonzero value as true.
        final int _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, __profilePhotoStatusConverter.profilePhotoStatusToInt(value.getPhotoStatus()));
        // Receive status goes through its own converter, whose method shares the
        // profilePhotoStatusToInt name used for the other status.
        stmt.bindLong(9, __profileReceivePhotoStatusConverter.profilePhotoStatusToInt(value.getReceivePhotoStatus()));
      }
    };
    this.__insertionAdapterOfProfileRemotePhotoEntityReplace = new EntityInsertionAdapter<ProfileRemotePhotoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ProfileRemotePhoto` (`id`,`userId`,`carId`,`photoType`,`hash`,`photoUri`,`isVerified`,`photoStatus`,`receivePhotoStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileRemotePhotoEntity value) {
        // This binding matches the plain insert adapter line for line; a change to one must be
        // copied to the other and to the update adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        stmt.bindLong(4, __profilePhotoTypeConverter.profilePhotoTypeToInt(value.getPhotoType()));
        if (value.getHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHash());
        }
        final String _tmp = __uriConverter.uriToString(value.getPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, __profilePhotoStatusConverter.profilePhotoStatusToInt(value.getPhotoStatus()));
        stmt.bindLong(9, __profileReceivePhotoStatusConverter.profilePhotoStatusToInt(value.getReceivePhotoStatus()));
      }
    };
    this.__deletionAdapterOfProfileRemotePhotoEntity = new EntityDeletionOrUpdateAdapter<ProfileRemotePhotoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ProfileRemotePhoto` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileRemotePhotoEntity value) {
        // Only parameter 1 is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfileRemotePhotoEntity = new EntityDeletionOrUpdateAdapter<ProfileRemotePhotoEntity>(__db) {
      @Override
      protected String createQuery() {
        // id is both set and matched from the same getId value, so update never changes a row's
        // key; an entity whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `ProfileRemotePhoto` SET `id` = ?,`userId` = ?,`carId` = ?,`photoType` = ?,`hash` = ?,`photoUri` = ?,`isVerified` = ?,`photoStatus` = ?,`receivePhotoStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileRemotePhotoEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCarId());
        stmt.bindLong(4, __profilePhotoTypeConverter.profilePhotoTypeToInt(value.getPhotoType()));
        if (value.getHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHash());
        }
        final String _tmp = __uriConverter.uriToString(value.getPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, __profilePhotoStatusConverter.profilePhotoStatusToInt(value.getPhotoStatus()));
        stmt.bindLong(9, __profileReceivePhotoStatusConverter.profilePhotoStatusToInt(value.getReceivePhotoStatus()));
        // Parameter 10 fills the WHERE id placeholder, after the nine SET values.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final ProfileRemotePhotoEntity profileRemotePhotoEntity) {
    // Guards against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint failure this throws before setTransactionSuccessful, so the finally
      // block's endTransaction rolls the insert back.
      long _result = __insertionAdapterOfProfileRemotePhotoEntity.insertAndReturnId(profileRemotePhotoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final ProfileRemotePhotoEntity profileRemotePhotoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, including when an older row was replaced.
      long _result = __insertionAdapterOfProfileRemotePhotoEntityReplace.insertAndReturnId(profileRemotePhotoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends ProfileRemotePhotoEntity> profileRemotePhotoEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so duplicates in the list overwrite earlier rows; all rows
      // share one transaction, and a failure midway undoes the whole list.
      List<Long> _result = __insertionAdapterOfProfileRemotePhotoEntityReplace.insertAndReturnIdsList(profileRemotePhotoEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileRemotePhotoEntity profileRemotePhotoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is dropped here, so deleting a
      // missing row is silent.
      __deletionAdapterOfProfileRemotePhotoEntity.handle(profileRemotePhotoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends ProfileRemotePhotoEntity> profileRemotePhotoEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions commit together or not at all.
      __deletionAdapterOfProfileRemotePhotoEntity.handleMultiple(profileRemotePhotoEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileRemotePhotoEntity profileRemotePhotoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as delete: the affected-row count is discarded.
      __updateAdapterOfProfileRemotePhotoEntity.handle(profileRemotePhotoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends ProfileRemotePhotoEntity> profileRemotePhotoEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id inside one shared transaction.
      __updateAdapterOfProfileRemotePhotoEntity.handleMultiple(profileRemotePhotoEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<ProfileRemotePhotoEntity> observeProfilePhotoRemote(final long userId,
      final int carId, final DBProfilePhotoType photoType) {
    // Only the first matching row is used, so if several rows share user, type and car, which one
    // comes back depends on SQLite's row order.
    final String _sql = "Select * from ProfileRemotePhoto where userId=? and photoType=? and carId=?";
    // The statement comes from Room's shared pool with three arguments and must be released once:
    // here in finalize, in the one-shot query in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Arguments follow the placeholder order, userId, photoType, carId, not the order of the
    // method's parameters.
    _statement.bindLong(_argIndex, __profilePhotoTypeConverter.profilePhotoTypeToInt(photoType));
    _argIndex = 3;
    _statement.bindLong(_argIndex, carId);
    // Watches the ProfileRemotePhoto table and reruns the callable after each change to it; when
    // the callable returns null (no matching row), RxRoom emits nothing for that pass instead of
    // passing null on.
    return RxRoom.createObservable(__db, false, new String[]{"ProfileRemotePhoto"}, new Callable<ProfileRemotePhotoEntity>() {
      @Override
      public ProfileRemotePhotoEntity call() throws Exception {
        // Each rerun queries with the same already bound statement, so the filter values stay
        // fixed for the Observable's lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name; a missing column throws instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
          final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
          final int _cursorIndexOfReceivePhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "receivePhotoStatus");
          final ProfileRemotePhotoEntity _result;
          // moveToFirst is false on an empty result, which leads to the null result below.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            // carId is read as an int, matching the int parameter used to filter on it.
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBProfilePhotoType _tmpPhotoType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = __profilePhotoTypeConverter.intToProfilePhotoType(_tmp);
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final Uri _tmpPhotoUri;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            // A NULL column reaches the converter as a null string; what Uri comes back is left to
            // the converter.
            _tmpPhotoUri = __uriConverter.stringToUri(_tmp_1);
            final boolean _tmpIsVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVerified);
            // Any nonzero stored value reads as true, for example 1 or 2, and only 0 reads as
            // false.
            _tmpIsVerified = _tmp_2 != 0;
            final DBRemotePhotoStatus _tmpPhotoStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPhotoStatus);
            _tmpPhotoStatus = __profilePhotoStatusConverter.intToProfilePhotoStatus(_tmp_3);
            final DBReceivePhotoStatus _tmpReceivePhotoStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReceivePhotoStatus);
            _tmpReceivePhotoStatus = __profileReceivePhotoStatusConverter.intToProfilePhotoStatus(_tmp_4);
            _result = new ProfileRemotePhotoEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpPhotoType,_tmpHash,_tmpPhotoUri,_tmpIsVerified,_tmpPhotoStatus,_tmpReceivePhotoStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement must stay alive because the
          // callable may run again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when this callable is garbage-collected, not when the
        // subscriber disposes.
        _statement.release();
      }
    });
  }

  @Override
  public ProfileRemotePhotoEntity getProfileRemotePhoto(final long userId, final int carId,
      final DBProfilePhotoType photoType) {
    // Same SQL and binding order as the observable query, so both always select the same row.
    final String _sql = "Select * from ProfileRemotePhoto where userId=? and photoType=? and carId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __profilePhotoTypeConverter.profilePhotoTypeToInt(photoType));
    _argIndex = 3;
    _statement.bindLong(_argIndex, carId);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread; it returns null when no row matches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
      final int _cursorIndexOfPhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "photoStatus");
      final int _cursorIndexOfReceivePhotoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "receivePhotoStatus");
      final ProfileRemotePhotoEntity _result;
      // With no matching row the result stays null, and callers must handle that.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final DBProfilePhotoType _tmpPhotoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPhotoType);
        _tmpPhotoType = __profilePhotoTypeConverter.intToProfilePhotoType(_tmp);
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final Uri _tmpPhotoUri;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _tmpPhotoUri = __uriConverter.stringToUri(_tmp_1);
        final boolean _tmpIsVerified;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVerified);
        _tmpIsVerified = _tmp_2 != 0;
        final DBRemotePhotoStatus _tmpPhotoStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPhotoStatus);
        _tmpPhotoStatus = __profilePhotoStatusConverter.intToProfilePhotoStatus(_tmp_3);
        final DBReceivePhotoStatus _tmpReceivePhotoStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReceivePhotoStatus);
        _tmpReceivePhotoStatus = __profileReceivePhotoStatusConverter.intToProfilePhotoStatus(_tmp_4);
        _result = new ProfileRemotePhotoEntity(_tmpId,_tmpUserId,_tmpCarId,_tmpPhotoType,_tmpHash,_tmpPhotoUri,_tmpIsVerified,_tmpPhotoStatus,_tmpReceivePhotoStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then hands the statement back to the pool; it must not be touched after
      // release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter needs to be supplied from outside, since the four
  // converters used here are created as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
