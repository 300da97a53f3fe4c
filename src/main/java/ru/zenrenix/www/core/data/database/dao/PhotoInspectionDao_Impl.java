/*
 * Stores and loads photo inspection records in the PhotoInspection SQLite table through Room,
 * turning each column into a PhotoInspectionEntity field and back with a shared set of type
 * converters. Writes go through an insertion adapter, a deletion adapter, an update adapter or one
 * shared statement that zeroes sendProgress, and each runs inside a database transaction that
 * commits only if the call returns normally. Blocking reads bind their arguments to a pooled
 * query, walk the cursor to rebuild entities column by column, and close the cursor and return the
 * query to the pool in a finally block. Observe methods bind their arguments once, then hand
 * RxRoom a callable that it runs again whenever the PhotoInspection table is invalidated.
 */
package ru.zenrenix.www.core.data.database.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.UriConverter;
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus;
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType;
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind;
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType;
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoInspectionStatusConverter;
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoInspectionTypeConverter;
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoPlaceholderKindConverter;
import ru.zenrenix.www.core.data.database.converter.photoinspection.PhotoTypeConverter;
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity;

/**
 * Room's implementation of PhotoInspectionDao. All fields are final and set during construction.
 * The converter instances and compiled statements are therefore shared by every call made on one
 * DAO object, and each write method opens its own transaction on the database passed in.
 */
public final class PhotoInspectionDao_Impl implements PhotoInspectionDao {
  /**
   * Database that every method works against. Transactions, blocking queries and the table
   * invalidation tracking behind the observe methods all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Wraps one compiled INSERT statement and reuses it for every entity passed to insert, binding
   * each entity's thirteen column values in turn before executing it.
   */
  private final EntityInsertionAdapter<PhotoInspectionEntity> insertionAdapter;

  /**
   * Deletes rows matched by primary key only. For each entity it binds just the id, so the other
   * fields of a stale entity have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<PhotoInspectionEntity> deletionAdapter;

  /**
   * Rewrites every column of the row whose id matches the entity. An entity whose id is not in the
   * table changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<PhotoInspectionEntity> updateAdapter;

  /**
   * Converter instances shared by the write adapters and every reader, so a value is written and
   * read back through the same mapping. Java runs these field initializers before the constructor
   * body, which means they exist before any adapter's bind method can use them.
   */
  private final PhotoInspectionTypeConverter photoInspectionTypeConverter = new PhotoInspectionTypeConverter();

  private final UriConverter uriConverter = new UriConverter();

  private final PhotoInspectionStatusConverter photoInspectionStatusConverter = new PhotoInspectionStatusConverter();

  private final PhotoTypeConverter photoTypeConverter = new PhotoTypeConverter();

  private final PhotoPlaceholderKindConverter photoPlaceholderKindConverter = new PhotoPlaceholderKindConverter();

  /**
   * Turns the cameraAngleTranslations map into a single string column and back. A null string is
   * written as SQL NULL, and on read a NULL column is passed to the converter as null.
   */
  private final MapConverter mapConverter = new MapConverter();

  /**
   * Reusable compiled UPDATE that clears send progress for one photo type. It must be taken with
   * acquire and handed back with release around each use, as clearPhotoProgress does.
   */
  private final SharedSQLiteStatement clearPhotoProgressStatement;

  /**
   * Builds the three entity adapters and the shared statement. Each one refers to the converter
   * fields, so it can only run after those fields are initialised, which Java guarantees here.
   */
  public PhotoInspectionDao_Impl(final RoomDatabase db) {
    this.__db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PhotoInspectionEntity>(db) {
      @Override
      protected String createQuery() {
        // Thirteen placeholders in the same order as the column list. nullif(?, 0) turns an id of
        // 0 into NULL, so a new entity with id 0 does not insert the literal key 0; any other id
        // is inserted as given. OR ABORT makes a constraint violation, such as a duplicate id,
        // fail the statement with an exception.
        return "INSERT OR ABORT INTO `PhotoInspection` (`id`,`type`,`photo`,`cameraAngle`,`cameraAngleRemoteId`,`userId`,`carId`,`status`,`isNeed`,`sendProgress`,`photoType`,`photoPlaceholderKind`,`cameraAngleTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhotoInspectionEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, photoInspectionTypeConverter.photoInspectionTypeToInt(value.getType()));
        // A Uri is stored as text through the converter. When the converter yields null, the
        // column is bound as SQL NULL, because bindString rejects null.
        final String _tmp = uriConverter.uriToString(value.getPhoto());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // cameraAngle is the only plain String field and needs the same null check. Without it, a
        // null angle would throw instead of being stored as NULL.
        if (value.getCameraAngle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCameraAngle());
        }
        statement.bindLong(5, value.getCameraAngleRemoteId());
        statement.bindLong(6, value.getUserId());
        statement.bindLong(7, value.getCarId());
        statement.bindLong(8, photoInspectionStatusConverter.photoInspectionStatusToInt(value.getStatus()));
        // SQLite has no boolean type, so isNeed is stored as 1 or 0. Every reader maps any
        // non-zero value back to true.
        final int _tmp_1 = value.isNeed() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, value.getSendProgress());
        statement.bindLong(11, photoTypeConverter.photoInspectionTypeToInt(value.getPhotoType()));
        // Enum-like fields go through their converters and are bound as integers. This is also why
        // the queries below compare photoType and status with bound integers rather than names.
        statement.bindLong(12, photoPlaceholderKindConverter.photoPlaceholderKindToInt(value.getPhotoPlaceholderKind()));
        final String _tmp_2 = mapConverter.mapStringStringToString(value.getCameraAngleTranslations());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PhotoInspectionEntity>(db) {
      @Override
      protected String createQuery() {
        // Deletes by primary key alone. For a list, the same statement is executed once for each
        // entity.
        return "DELETE FROM `PhotoInspection` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhotoInspectionEntity value) {
        // Only the id is bound. An entity whose other fields differ from the stored row still
        // deletes that row.
        statement.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PhotoInspectionEntity>(db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders: the thirteen SET values in column order, then the id in the WHERE
        // clause. OR ABORT makes a constraint violation throw rather than silently skip the row.
        return "UPDATE OR ABORT `PhotoInspection` SET `id` = ?,`type` = ?,`photo` = ?,`cameraAngle` = ?,`cameraAngleRemoteId` = ?,`userId` = ?,`carId` = ?,`status` = ?,`isNeed` = ?,`sendProgress` = ?,`photoType` = ?,`photoPlaceholderKind` = ?,`cameraAngleTranslations` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PhotoInspectionEntity value) {
        // Position 1 writes the entity's id back into the id column. Because position 14 matches
        // on the same id, the key stays unchanged.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, photoInspectionTypeConverter.photoInspectionTypeToInt(value.getType()));
        final String _tmp = uriConverter.uriToString(value.getPhoto());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.getCameraAngle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCameraAngle());
        }
        statement.bindLong(5, value.getCameraAngleRemoteId());
        statement.bindLong(6, value.getUserId());
        statement.bindLong(7, value.getCarId());
        statement.bindLong(8, photoInspectionStatusConverter.photoInspectionStatusToInt(value.getStatus()));
        final int _tmp_1 = value.isNeed() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, value.getSendProgress());
        statement.bindLong(11, photoTypeConverter.photoInspectionTypeToInt(value.getPhotoType()));
        statement.bindLong(12, photoPlaceholderKindConverter.photoPlaceholderKindToInt(value.getPhotoPlaceholderKind()));
        final String _tmp_2 = mapConverter.mapStringStringToString(value.getCameraAngleTranslations());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        // The WHERE placeholder is bound after all SET values. If a column is added to the SET
        // list, this index has to move to keep pointing at the last placeholder.
        statement.bindLong(14, value.getId());
      }
    };
    this.clearPhotoProgressStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Resets sendProgress to 0 on every row of the given photo type, across all users and
        // cars, since no other filter appears in the clause.
        final String _query = "update PhotoInspection set sendProgress = 0 where photoType=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhotoInspectionEntity photoInspection) {
    // Room's guard that this blocking call is not made from inside one of its suspending
    // transactions; it throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(photoInspection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PhotoInspectionEntity> photoInspections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(photoInspections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PhotoInspectionEntity> photoInspections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, but this method discards it. Entities
      // whose id is already absent simply add zero to that count.
      deletionAdapter.handleMultiple(photoInspections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<PhotoInspectionEntity> photoInspections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      updateAdapter.handleMultiple(photoInspections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PhotoInspectionEntity photoInspection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      updateAdapter.handle(photoInspection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPhotoProgress(final DBPhotoType photoType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before the transaction opens. The outer finally
    // returns it with release even if executeUpdateDelete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = clearPhotoProgressStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, photoTypeConverter.photoInspectionTypeToInt(photoType));
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which is not used here. A photo
        // type with no rows just changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      clearPhotoProgressStatement.release(_stmt);
    }
  }

  @Override
  public PhotoInspectionEntity getPhotoInspectionByType(final long userId, final int carId,
      final DBPhotoType type) {
    final String _sql = "Select * from PhotoInspection where photoType=? and userId = ? and carId=?";
    // The pooled query is sized for exactly three arguments, matching the three placeholders in
    // the SQL string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Positions follow the placeholder order in the SQL: photoType first, then userId, then carId.
    // Swapping two bindings would compare the wrong columns without any error.
    _statement.bindLong(_argIndex, photoTypeConverter.photoInspectionTypeToInt(type));
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, carId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. The false argument asks Room not to copy the
    // cursor, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the SELECT * result throws here rather than on a later getter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
      final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
      final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
      final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
      final PhotoInspectionEntity _result;
      // moveToFirst is false for an empty result, which sends control to the null branch.
      // Otherwise only the row it lands on is converted.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DBPhotoInspectionType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
        final Uri _tmpPhoto;
        final String _tmp_1;
        // photo may be NULL. It is read as a null string and handed to the URI converter, matching
        // how insert binds a null URI.
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = uriConverter.stringToUri(_tmp_1);
        final String _tmpCameraAngle;
        if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
          _tmpCameraAngle = null;
        } else {
          _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
        }
        final int _tmpCameraAngleRemoteId;
        _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final DBPhotoInspectionStatus _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
        final boolean _tmpIsNeed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
        // Reverses the 1 or 0 encoding used on write: any non-zero stored value becomes true.
        _tmpIsNeed = _tmp_3 != 0;
        final int _tmpSendProgress;
        _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
        final DBPhotoType _tmpPhotoType;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
        _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
        final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
        _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
        final Map<String, String> _tmpCameraAngleTranslations;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
        }
        // The map is rebuilt from its stored string. A NULL column reaches the converter as null,
        // in the same way the write path maps a null string to NULL.
        _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
        // Constructor arguments follow the entity's field order, which differs from nothing here
        // only because the columns were listed in that same order. Reordering one side means
        // reordering the other.
        _result = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor first, then returns the query object to Room's pool. After release the
      // object may be handed to another query, so it must not be used again.
      _statement.release();
    }
  }

  @Override
  public PhotoInspectionEntity getPhotoInspection(final long id) {
    final String _sql = "Select * from PhotoInspection where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
      final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
      final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
      final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
      final PhotoInspectionEntity _result;
      // Since id is matched exactly, at most the first returned row is converted. An absent id
      // leaves the cursor empty and yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DBPhotoInspectionType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
        final Uri _tmpPhoto;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = uriConverter.stringToUri(_tmp_1);
        final String _tmpCameraAngle;
        if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
          _tmpCameraAngle = null;
        } else {
          _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
        }
        final int _tmpCameraAngleRemoteId;
        _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final DBPhotoInspectionStatus _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
        final boolean _tmpIsNeed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
        _tmpIsNeed = _tmp_3 != 0;
        final int _tmpSendProgress;
        _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
        final DBPhotoType _tmpPhotoType;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
        _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
        final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
        _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
        final Map<String, String> _tmpCameraAngleTranslations;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
        }
        _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
        _result = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhotoInspectionEntity> getPhotoInspections(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from PhotoInspection where id in (");
    final int _inputSize = ids.size();
    // One placeholder is appended per list element. For ids [5, 9, 5] the text becomes "id in
    // (?,?,?)" with three arguments, but at most two rows come back, because IN matches each
    // stored row once no matter how often its id is repeated.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because IN is the only parameterised part of this
    // query. An empty list gives "id in ()", which SQLite accepts, and the result is an empty
    // list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL. id IN (NULL) is never true, so a null id matches no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
      final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
      final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
      final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
      // The list is pre-sized to the cursor's row count. Rows arrive in the database's order, not
      // the order of ids, so callers cannot match results to inputs by position.
      final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoInspectionEntity _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DBPhotoInspectionType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
        final Uri _tmpPhoto;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = uriConverter.stringToUri(_tmp_1);
        final String _tmpCameraAngle;
        if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
          _tmpCameraAngle = null;
        } else {
          _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
        }
        final int _tmpCameraAngleRemoteId;
        _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final DBPhotoInspectionStatus _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
        final boolean _tmpIsNeed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
        _tmpIsNeed = _tmp_3 != 0;
        final int _tmpSendProgress;
        _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
        final DBPhotoType _tmpPhotoType;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
        _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
        final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
        _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
        final Map<String, String> _tmpCameraAngleTranslations;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
        }
        _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
        _item_1 = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhotoInspectionEntity> getPhotoInspections(final long userId) {
    final String _sql = "Select * from PhotoInspection where userId = ? and photoType=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
      final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
      final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
      final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
      // No moveToFirst here: moveToNext runs from before the first row, so an empty result
      // produces an empty list, never null.
      final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoInspectionEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DBPhotoInspectionType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
        final Uri _tmpPhoto;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = uriConverter.stringToUri(_tmp_1);
        final String _tmpCameraAngle;
        if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
          _tmpCameraAngle = null;
        } else {
          _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
        }
        final int _tmpCameraAngleRemoteId;
        _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpCarId;
        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        final DBPhotoInspectionStatus _tmpStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
        final boolean _tmpIsNeed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
        _tmpIsNeed = _tmp_3 != 0;
        final int _tmpSendProgress;
        _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
        final DBPhotoType _tmpPhotoType;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
        _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
        final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
        _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
        final Map<String, String> _tmpCameraAngleTranslations;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
        }
        _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
        _item = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<PhotoInspectionEntity>> observePhotoInspections(final long userId) {
    final String _sql = "Select * from PhotoInspection where userId = ? and photoType=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // RxRoom runs the callable when subscribed and again whenever Room reports that the
    // PhotoInspection table changed. A write to any row, even another user's, triggers a rerun, so
    // subscribers can receive a list equal to the previous one.
    return RxRoom.createObservable(__db, false, new String[]{"PhotoInspection"}, new Callable<List<PhotoInspectionEntity>>() {
      @Override
      public List<PhotoInspectionEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound query, so every emission reflects the
        // table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
          final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
          final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
          final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
          // Each run builds a new list. An empty result is emitted as an empty list rather than
          // suppressed.
          final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInspectionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DBPhotoInspectionType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
            final Uri _tmpPhoto;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = uriConverter.stringToUri(_tmp_1);
            final String _tmpCameraAngle;
            if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
              _tmpCameraAngle = null;
            } else {
              _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
            }
            final int _tmpCameraAngleRemoteId;
            _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBPhotoInspectionStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
            final boolean _tmpIsNeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
            _tmpIsNeed = _tmp_3 != 0;
            final int _tmpSendProgress;
            _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
            final DBPhotoType _tmpPhotoType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
            final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
            _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
            final Map<String, String> _tmpCameraAngleTranslations;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
            }
            _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
            _item = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object must survive for reruns and
          // is not returned to the pool here.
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
  public Observable<List<PhotoInspectionEntity>> observePhotoInspectionByType(final long userId,
      final int carId, final DBPhotoType type) {
    final String _sql = "Select * from PhotoInspection where photoType=? and userId = ? and carId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The three arguments are bound once here and captured by the callable. Observing a different
    // user, car or type requires calling this method again.
    _statement.bindLong(_argIndex, photoTypeConverter.photoInspectionTypeToInt(type));
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, carId);
    return RxRoom.createObservable(__db, false, new String[]{"PhotoInspection"}, new Callable<List<PhotoInspectionEntity>>() {
      @Override
      public List<PhotoInspectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
          final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
          final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
          final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
          final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInspectionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DBPhotoInspectionType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
            final Uri _tmpPhoto;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = uriConverter.stringToUri(_tmp_1);
            final String _tmpCameraAngle;
            if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
              _tmpCameraAngle = null;
            } else {
              _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
            }
            final int _tmpCameraAngleRemoteId;
            _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBPhotoInspectionStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
            final boolean _tmpIsNeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
            _tmpIsNeed = _tmp_3 != 0;
            final int _tmpSendProgress;
            _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
            final DBPhotoType _tmpPhotoType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
            final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
            _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
            final Map<String, String> _tmpCameraAngleTranslations;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
            }
            _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
            _item = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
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

  @Override
  public Observable<List<PhotoInspectionEntity>> observePhotoToSend(
      final List<? extends DBPhotoInspectionStatus> statusList, final long userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from PhotoInspection where status in (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // For two statuses the SQL becomes "status in (?,?) and userId = ? and photoType=0". The
    // statuses take positions 1 and 2, and userId takes position 3.
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and photoType=0");
    final String _sql = _stringBuilder.toString();
    // One extra argument beyond the IN list, for userId. The acquired query must have exactly as
    // many slots as the SQL has placeholders.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (DBPhotoInspectionStatus _item : statusList) {
      // Each status passes through the same converter used when rows are written, so the IN list
      // compares the stored integers.
      _statement.bindLong(_argIndex, photoInspectionStatusConverter.photoInspectionStatusToInt(_item));
      _argIndex ++;
    }
    // userId always comes right after the last status, at position n + 1 for n statuses, whatever
    // the loop left in the index.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createObservable(__db, false, new String[]{"PhotoInspection"}, new Callable<List<PhotoInspectionEntity>>() {
      @Override
      public List<PhotoInspectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
          final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
          final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
          final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
          final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInspectionEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DBPhotoInspectionType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
            final Uri _tmpPhoto;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = uriConverter.stringToUri(_tmp_1);
            final String _tmpCameraAngle;
            if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
              _tmpCameraAngle = null;
            } else {
              _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
            }
            final int _tmpCameraAngleRemoteId;
            _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBPhotoInspectionStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
            final boolean _tmpIsNeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
            _tmpIsNeed = _tmp_3 != 0;
            final int _tmpSendProgress;
            _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
            final DBPhotoType _tmpPhotoType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
            final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
            _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
            final Map<String, String> _tmpCameraAngleTranslations;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
            }
            _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
            _item_1 = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
            _result.add(_item_1);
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
  public Observable<List<PhotoInspectionEntity>> observeDriverPhotoToSend(
      final List<? extends DBPhotoInspectionStatus> statusList, final long userId,
      final DBPhotoType photoType, final DBPhotoInspectionStatus conditionStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from PhotoInspection where status in (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and photoType=");
    _stringBuilder.append("?");
    // The parentheses keep the OR local. Without them, SQL would read the clause as "(... and
    // photoType=?) and sendProgress=0, or status=?", and any row in conditionStatus would match
    // regardless of user, photo type or the status list.
    _stringBuilder.append(" and (sendProgress=0 or status=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments follow the IN list. With two statuses there are five slots: statuses
    // at 1 and 2, userId at 3, photoType at 4 and conditionStatus at 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (DBPhotoInspectionStatus _item : statusList) {
      _statement.bindLong(_argIndex, photoInspectionStatusConverter.photoInspectionStatusToInt(_item));
      _argIndex ++;
    }
    // Fixed arguments are placed by offset from the list size rather than by continuing the loop
    // counter, so their positions depend only on n.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, photoTypeConverter.photoInspectionTypeToInt(photoType));
    _argIndex = 3 + _inputSize;
    // conditionStatus uses the same status converter as the IN list, so both comparisons are made
    // on stored integers.
    _statement.bindLong(_argIndex, photoInspectionStatusConverter.photoInspectionStatusToInt(conditionStatus));
    return RxRoom.createObservable(__db, false, new String[]{"PhotoInspection"}, new Callable<List<PhotoInspectionEntity>>() {
      @Override
      public List<PhotoInspectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
          final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
          final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
          final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
          // Rows are rebuilt exactly as in every other reader. The converters, the 1 or 0 boolean
          // and the NULL handling are identical, so one entity reads the same from any query.
          final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInspectionEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DBPhotoInspectionType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
            final Uri _tmpPhoto;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = uriConverter.stringToUri(_tmp_1);
            final String _tmpCameraAngle;
            if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
              _tmpCameraAngle = null;
            } else {
              _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
            }
            final int _tmpCameraAngleRemoteId;
            _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBPhotoInspectionStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
            final boolean _tmpIsNeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
            _tmpIsNeed = _tmp_3 != 0;
            final int _tmpSendProgress;
            _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
            final DBPhotoType _tmpPhotoType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
            final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
            _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
            final Map<String, String> _tmpCameraAngleTranslations;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
            }
            _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
            _item_1 = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The bound query stays alive for reruns until the
          // callable is garbage collected.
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
  public Observable<List<PhotoInspectionEntity>> observeCarPhotoToSend(
      final List<? extends DBPhotoInspectionStatus> statusList, final long userId, final int carId,
      final DBPhotoType photoType, final DBPhotoInspectionStatus conditionStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from PhotoInspection where status in (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and carId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and photoType=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (sendProgress=0 or status=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Four fixed arguments follow the IN list. With one status there are five slots: the status at
    // 1, userId at 2, carId at 3, photoType at 4 and conditionStatus at 5.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (DBPhotoInspectionStatus _item : statusList) {
      _statement.bindLong(_argIndex, photoInspectionStatusConverter.photoInspectionStatusToInt(_item));
      _argIndex ++;
    }
    // Each fixed argument is placed at its offset past the n statuses, in the same order its
    // placeholder appears in the SQL text built above.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, carId);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, photoTypeConverter.photoInspectionTypeToInt(photoType));
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, photoInspectionStatusConverter.photoInspectionStatusToInt(conditionStatus));
    return RxRoom.createObservable(__db, false, new String[]{"PhotoInspection"}, new Callable<List<PhotoInspectionEntity>>() {
      @Override
      public List<PhotoInspectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCameraAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngle");
          final int _cursorIndexOfCameraAngleRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleRemoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed");
          final int _cursorIndexOfSendProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sendProgress");
          final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
          final int _cursorIndexOfPhotoPlaceholderKind = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPlaceholderKind");
          final int _cursorIndexOfCameraAngleTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraAngleTranslations");
          // The list is sized from the row count of this run. A change that leaves no matching
          // rows makes the next emission empty.
          final List<PhotoInspectionEntity> _result = new ArrayList<PhotoInspectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInspectionEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DBPhotoInspectionType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = photoInspectionTypeConverter.intToPhotoInspectionType(_tmp);
            final Uri _tmpPhoto;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = uriConverter.stringToUri(_tmp_1);
            final String _tmpCameraAngle;
            if (_cursor.isNull(_cursorIndexOfCameraAngle)) {
              _tmpCameraAngle = null;
            } else {
              _tmpCameraAngle = _cursor.getString(_cursorIndexOfCameraAngle);
            }
            final int _tmpCameraAngleRemoteId;
            _tmpCameraAngleRemoteId = _cursor.getInt(_cursorIndexOfCameraAngleRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final DBPhotoInspectionStatus _tmpStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = photoInspectionStatusConverter.intToPhotoInspectionStatus(_tmp_2);
            final boolean _tmpIsNeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeed);
            _tmpIsNeed = _tmp_3 != 0;
            final int _tmpSendProgress;
            _tmpSendProgress = _cursor.getInt(_cursorIndexOfSendProgress);
            final DBPhotoType _tmpPhotoType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoType);
            _tmpPhotoType = photoTypeConverter.intToPhotoInspectionType(_tmp_4);
            final DBPhotoPlaceholderKind _tmpPhotoPlaceholderKind;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPhotoPlaceholderKind);
            _tmpPhotoPlaceholderKind = photoPlaceholderKindConverter.intToPlaceholderKind(_tmp_5);
            final Map<String, String> _tmpCameraAngleTranslations;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCameraAngleTranslations)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCameraAngleTranslations);
            }
            _tmpCameraAngleTranslations = mapConverter.stringToMapStringString(_tmp_6);
            _item_1 = new PhotoInspectionEntity(_tmpId,_tmpType,_tmpPhoto,_tmpCameraAngle,_tmpCameraAngleRemoteId,_tmpUserId,_tmpCarId,_tmpStatus,_tmpIsNeed,_tmpSendProgress,_tmpPhotoType,_tmpPhotoPlaceholderKind,_tmpCameraAngleTranslations);
            _result.add(_item_1);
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

  /**
   * Reports that this DAO needs no converters supplied by the database, because it creates its own
   * converter instances as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
