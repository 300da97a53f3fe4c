/*
 * Stores, loads and watches attribute rows in the `Attributes` table through Room, and pairs each
 * loaded row with its `AttributeTypes` row to form an AttributeRelation. Inserts, updates and
 * deletes go through prebuilt statement adapters, each call wrapped in its own transaction.
 * Relation reads walk the cursor twice: the first pass gathers the distinct typeId keys, the
 * shared relationship helper then loads those types with one IN query, and the second pass builds
 * the relations from the filled map. The observe methods return RxJava streams that re-run their
 * query whenever either table is changed through this database. The converter fields turn lists
 * and maps into stored strings and back, both when writing and when reading.
 */
package ru.zenrenix.www.core.data.database.dao.attribute;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.AttributeTypeConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity;

/**
 * Room implementation of AttributeDao; every method works against the single RoomDatabase handed
 * to the constructor.
 */
@SuppressWarnings("unchecked")
public final class AttributeDao_Impl implements AttributeDao {
  /**
   * Shared by all adapters, queries and observables here; every transaction and invalidation
   * notice goes through this handle.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT statement reused by insert(); its bind() fills the eleven placeholders from
   * one entity.
   */
  private final EntityInsertionAdapter<AttributeEntity> __insertionAdapterOfAttributeEntity;

  /**
   * Used in both directions: it serializes nameTranslations when writing and parses
   * nameTranslations, enumList and enumListTranslations when reading.
   */
  private final MapConverter __mapConverter = new MapConverter();

  /**
   * Used only when reading attribute types, to turn the stored int `type` column into a
   * DBAttributeType.
   */
  private final AttributeTypeConverter __attributeTypeConverter = new AttributeTypeConverter();

  /**
   * Used only when reading attribute types, to parse the stored `numberList` string into a list of
   * doubles.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * DELETE statement keyed only on id; the other fields of the entity passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AttributeEntity> __deletionAdapterOfAttributeEntity;

  /**
   * UPDATE statement that rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<AttributeEntity> __updateAdapterOfAttributeEntity;

  public AttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttributeEntity = new EntityInsertionAdapter<AttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 is written
        // with a NULL id rather than the literal 0; OR ABORT makes a constraint conflict throw,
        // which leaves insert() without a successful mark so its transaction rolls back.
        return "INSERT OR ABORT INTO `Attributes` (`id`,`remoteId`,`name`,`sum`,`percent`,`shortName`,`shortNameColor`,`isGlobal`,`isHidden`,`typeId`,`nameTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AttributeEntity value) {
        // Placeholder indexes follow the column list in createQuery(): id is 1, remoteId 2 and so
        // on up to nameTranslations at 11, so the two must be changed together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        // Nullable text columns bind SQL NULL explicitly when the getter returns null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // sum and percent are bound as doubles here and read back with getFloat, so they
        // round-trip through the entity as floats.
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPercent());
        if (value.getShortName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortName());
        }
        stmt.bindLong(7, value.getShortNameColor());
        // Booleans are stored as 1 or 0; readers below treat any nonzero value as true.
        final int _tmp;
        _tmp = value.isGlobal() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getTypeId());
        // The translation map is stored as one string produced by MapConverter; if the converter
        // yields null the column gets NULL.
        final String _tmp_2 = __mapConverter.mapStringStringToString(value.getNameTranslations());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAttributeEntity = new EntityDeletionOrUpdateAdapter<AttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id identifies the row; an entity whose id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `Attributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAttributeEntity = new EntityDeletionOrUpdateAdapter<AttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id appears both in SET (slot 1) and in WHERE (slot 12); both are bound from the same
        // getId(), so the row keeps its key and only the other columns change.
        return "UPDATE OR ABORT `Attributes` SET `id` = ?,`remoteId` = ?,`name` = ?,`sum` = ?,`percent` = ?,`shortName` = ?,`shortNameColor` = ?,`isGlobal` = ?,`isHidden` = ?,`typeId` = ?,`nameTranslations` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AttributeEntity value) {
        // Slots 1 to 11 are bound exactly as in the insert adapter, so the two bind() bodies must
        // stay in step with their column lists.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPercent());
        if (value.getShortName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortName());
        }
        stmt.bindLong(7, value.getShortNameColor());
        final int _tmp;
        _tmp = value.isGlobal() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHidden() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getTypeId());
        final String _tmp_2 = __mapConverter.mapStringStringToString(value.getNameTranslations());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // Slot 12 selects the row to update; if no row has this id nothing is changed and no error
        // is raised.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insert(final AttributeEntity attribute) {
    // Room's guard against making this blocking call while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    // Commit happens only if setTransactionSuccessful() is reached; an exception from the adapter
    // skips it, and endTransaction() in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttributeEntity.insert(attribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AttributeEntity> attributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound DELETE once per entity; an empty list runs no statement and commits an
      // empty transaction.
      __deletionAdapterOfAttributeEntity.handleMultiple(attributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AttributeEntity attributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAttributeEntity.handle(attributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AttributeRelation> getAttributes() {
    final String _sql = "Select * from Attributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice below, once for keys and once for rows, so it is repositioned
    // rather than re-queried.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Column positions are resolved by name once before the loops; a missing column throws here
      // instead of misreading data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfShortNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shortNameColor");
      final int _cursorIndexOfIsGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isGlobal");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTranslations");
      // Keys are the typeId values with null placeholders; duplicates collapse, so rows with
      // typeIds 3, 3 and 7 leave two keys, 3 and 7.
      final LongSparseArray<AttributeTypeEntity> _collectionType = new LongSparseArray<AttributeTypeEntity>();
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfTypeId);
        _collectionType.put(_tmpKey, null);
      }
      // Moving to -1 places the cursor before the first row so the second while loop starts again
      // at row 0.
      _cursor.moveToPosition(-1);
      // Fills the placeholder values in the map with loaded types; a key with no matching
      // `AttributeTypes` row keeps its null value.
      __fetchRelationshipAttributeTypesAsruZenrenixWwwCoreDataDatabaseEntityAttributeAttributeTypeEntity(_collectionType);
      // Capacity is set to the row count because each row yields exactly one relation.
      final List<AttributeRelation> _result = new ArrayList<AttributeRelation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttributeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is read as an int, matching the Integer ids used by the filtered observe query.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final float _tmpSum;
        _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
        final float _tmpPercent;
        _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        final int _tmpShortNameColor;
        _tmpShortNameColor = _cursor.getInt(_cursorIndexOfShortNameColor);
        final boolean _tmpIsGlobal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGlobal);
        // Any nonzero stored value counts as true, so 2 reads back as true and only 0 as false.
        _tmpIsGlobal = _tmp != 0;
        final boolean _tmpIsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_1 != 0;
        final long _tmpTypeId;
        _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        final Map<String, String> _tmpNameTranslations;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNameTranslations);
        }
        // The raw string, possibly null, is handed to MapConverter; what a null column becomes is
        // decided by that converter.
        _tmpNameTranslations = __mapConverter.stringToMapStringString(_tmp_2);
        _item = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
        final AttributeTypeEntity _tmpAttributeTypeEntity;
        final long _tmpKey_1;
        // typeId is read again to look up the type loaded above; a row whose type was not found
        // gets a relation with a null type.
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfTypeId);
        _tmpAttributeTypeEntity = _collectionType.get(_tmpKey_1);
        final AttributeRelation _item_1 = new AttributeRelation(_item,_tmpAttributeTypeEntity);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so an exception
      // while mapping still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<AttributeEntity> getAttributeByName(final String name) {
    final String _sql = "Select * from Attributes where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds SQL NULL, and `name = NULL` is never true in SQL, so the Maybe then
    // completes empty even for rows whose name is NULL.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return Maybe.fromCallable(new Callable<AttributeEntity>() {
      @Override
      public AttributeEntity call() throws Exception {
        // Read outside any explicit transaction; no relation is loaded here, so a single cursor
        // pass is enough.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfShortNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shortNameColor");
          final int _cursorIndexOfIsGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isGlobal");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTranslations");
          final AttributeEntity _result;
          // Only the first row is mapped; if several rows share the name, the rest are ignored and
          // which one comes first is not fixed by the query.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final float _tmpSum;
            _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
            final float _tmpPercent;
            _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpShortNameColor;
            _tmpShortNameColor = _cursor.getInt(_cursorIndexOfShortNameColor);
            final boolean _tmpIsGlobal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGlobal);
            _tmpIsGlobal = _tmp != 0;
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            final long _tmpTypeId;
            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            final Map<String, String> _tmpNameTranslations;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNameTranslations);
            }
            _tmpNameTranslations = __mapConverter.stringToMapStringString(_tmp_2);
            _result = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
          } else {
            // A null return makes Maybe.fromCallable complete without a value instead of emitting
            // one.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage-collected, not after each
      // call, because repeated subscriptions reuse the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<AttributeRelation>> observeAttributes(final List<Integer> remoteIds) {
    // The IN list gets one placeholder per id: three ids produce "in (?,?,?)" and an argument
    // count of 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from Attributes Where remoteId in (");
    // remoteIds is read immediately, so a null list fails here, at call time, before any
    // Observable exists.
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound once at call time, in list order from index 1; later changes to the
    // caller's list do not reach the query, and a null element binds NULL, which matches no row.
    for (Integer _item : remoteIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Re-runs the callable whenever `Attributes` or `AttributeTypes` is invalidated;
    // `AttributeTypes` is listed because each emission also reads types, so a type edit refreshes
    // the relations.
    return RxRoom.createObservable(__db, true, new String[]{"AttributeTypes","Attributes"}, new Callable<List<AttributeRelation>>() {
      @Override
      public List<AttributeRelation> call() throws Exception {
        // The transaction spans the attribute query and the type lookup so both reads see the same
        // database state within one emission.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfShortNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shortNameColor");
            final int _cursorIndexOfIsGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isGlobal");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTranslations");
            // Same two-pass scheme as getAttributes(): collect distinct typeIds, rewind, load
            // types, then build one relation per row.
            final LongSparseArray<AttributeTypeEntity> _collectionType = new LongSparseArray<AttributeTypeEntity>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTypeId);
              _collectionType.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAttributeTypesAsruZenrenixWwwCoreDataDatabaseEntityAttributeAttributeTypeEntity(_collectionType);
            final List<AttributeRelation> _result = new ArrayList<AttributeRelation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AttributeEntity _item_1;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpRemoteId;
              _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final float _tmpSum;
              _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
              final float _tmpPercent;
              _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
              final String _tmpShortName;
              if (_cursor.isNull(_cursorIndexOfShortName)) {
                _tmpShortName = null;
              } else {
                _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              }
              final int _tmpShortNameColor;
              _tmpShortNameColor = _cursor.getInt(_cursorIndexOfShortNameColor);
              final boolean _tmpIsGlobal;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsGlobal);
              _tmpIsGlobal = _tmp != 0;
              final boolean _tmpIsHidden;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
              _tmpIsHidden = _tmp_1 != 0;
              final long _tmpTypeId;
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
              final Map<String, String> _tmpNameTranslations;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfNameTranslations);
              }
              _tmpNameTranslations = __mapConverter.stringToMapStringString(_tmp_2);
              _item_1 = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
              final AttributeTypeEntity _tmpAttributeTypeEntity;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTypeId);
              _tmpAttributeTypeEntity = _collectionType.get(_tmpKey_1);
              final AttributeRelation _item_2 = new AttributeRelation(_item_1,_tmpAttributeTypeEntity);
              _result.add(_item_2);
            }
            // The work is read-only; marking success only lets endTransaction() finish normally
            // rather than roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per emission; the statement stays bound for the next
            // re-run and is released in finalize().
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<AttributeRelation>> observeAttributes() {
    final String _sql = "Select * from Attributes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"AttributeTypes","Attributes"}, new Callable<List<AttributeRelation>>() {
      @Override
      public List<AttributeRelation> call() throws Exception {
        // Each emission queries afresh, so rows inserted or deleted since the last emission are
        // reflected in the new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfShortNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shortNameColor");
          final int _cursorIndexOfIsGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isGlobal");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTranslations");
          // Keys are gathered per emission into a fresh map, so types removed from the table do
          // not linger between emissions.
          final LongSparseArray<AttributeTypeEntity> _collectionType = new LongSparseArray<AttributeTypeEntity>();
          while(_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfTypeId);
            _collectionType.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipAttributeTypesAsruZenrenixWwwCoreDataDatabaseEntityAttributeAttributeTypeEntity(_collectionType);
          final List<AttributeRelation> _result = new ArrayList<AttributeRelation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttributeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final float _tmpSum;
            _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
            final float _tmpPercent;
            _tmpPercent = _cursor.getFloat(_cursorIndexOfPercent);
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpShortNameColor;
            _tmpShortNameColor = _cursor.getInt(_cursorIndexOfShortNameColor);
            final boolean _tmpIsGlobal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGlobal);
            _tmpIsGlobal = _tmp != 0;
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            final long _tmpTypeId;
            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            final Map<String, String> _tmpNameTranslations;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNameTranslations);
            }
            _tmpNameTranslations = __mapConverter.stringToMapStringString(_tmp_2);
            _item = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
            final AttributeTypeEntity _tmpAttributeTypeEntity;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTypeId);
            _tmpAttributeTypeEntity = _collectionType.get(_tmpKey_1);
            final AttributeRelation _item_1 = new AttributeRelation(_item,_tmpAttributeTypeEntity);
            _result.add(_item_1);
          }
          // The list is rebuilt for each emission; an empty table emits an empty list rather than
          // no item.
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
   * No converter has to be supplied by callers, because the three converters used here are created
   * directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the values of the given map in place, keyed by type id; callers read the results from
   * the same map after it returns.
   */
  private void __fetchRelationshipAttributeTypesAsruZenrenixWwwCoreDataDatabaseEntityAttributeAttributeTypeEntity(
      final LongSparseArray<AttributeTypeEntity> _map) {
    // No keys means no attributes were read, so the type query is skipped entirely.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters, so large key sets are fetched in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The key set is split into smaller maps and this method is called for each, so every call
      // that reaches the query below stays within the bind limit.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipAttributeTypesAsruZenrenixWwwCoreDataDatabaseEntityAttributeAttributeTypeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The eleven columns are selected in a fixed order; the hard-coded indexes 0 to 10 further
    // down rely on that order.
    _stringBuilder.append("SELECT `id`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`enumListTranslations` FROM `AttributeTypes` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Every key in the map is bound in turn, filling exactly the placeholders appended above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Plain single-pass query; the cursor is closed in finally below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no `id` column, nothing can be matched to keys, so the method returns
      // with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed rather than looked up, matching the SELECT list above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfNumberFractionLength = 2;
      final int _cursorIndexOfNumberStep = 3;
      final int _cursorIndexOfNumberMinValue = 4;
      final int _cursorIndexOfNumberMaxValue = 5;
      final int _cursorIndexOfNumberList = 6;
      final int _cursorIndexOfStringMaxLength = 7;
      final int _cursorIndexOfEnumList = 8;
      final int _cursorIndexOfDateTimeIsShowSeconds = 9;
      final int _cursorIndexOfEnumListTranslations = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was requested are stored; ids absent from the table simply leave
        // their null placeholder in place.
        if (_map.containsKey(_tmpKey)) {
          final AttributeTypeEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final DBAttributeType _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          // The stored int is mapped to DBAttributeType by the converter; what an unknown int
          // yields is decided there.
          _tmpType = __attributeTypeConverter.intToDBAttributeType(_tmp);
          final int _tmpNumberFractionLength;
          _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
          final double _tmpNumberStep;
          _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
          final double _tmpNumberMinValue;
          _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
          final double _tmpNumberMaxValue;
          _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
          final List<Double> _tmpNumberList;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfNumberList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfNumberList);
          }
          // A NULL column is passed to ListConverter as null, and the converter decides the
          // resulting list.
          _tmpNumberList = __listConverter.stringToDoubleList(_tmp_1);
          final int _tmpStringMaxLength;
          _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
          final Map<Integer, String> _tmpEnumList;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEnumList)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEnumList);
          }
          // The enum list is stored as one string and parsed into an int-keyed map by
          // MapConverter.
          _tmpEnumList = __mapConverter.stringToMapIntString(_tmp_2);
          final boolean _tmpDateTimeIsShowSeconds;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
          // As with the attribute flags, any nonzero value means true.
          _tmpDateTimeIsShowSeconds = _tmp_3 != 0;
          final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEnumListTranslations);
          }
          // The nested translation map is parsed from a single stored string by MapConverter.
          _tmpEnumListTranslations = __mapConverter.stringToMapStringMapStringString(_tmp_4);
          _item_1 = new AttributeTypeEntity(_tmpId,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpEnumListTranslations);
          // Replaces the null placeholder for this key with the loaded type, which the caller then
          // looks up per attribute row.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
