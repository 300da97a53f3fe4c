/*
 * Stores and reads candidate car rows in the `CandidateCar` table through a Room `RoomDatabase`,
 * and runs each write in its own transaction. The constructor builds prepared-statement adapters
 * once, and every insert, update and delete goes through them, binding entity fields by position.
 * Reads turn cursor rows back into `CandidateCarEntity` in one of three ways: as a one-off list,
 * as an RxJava `Observable` that re-queries whenever the table changes, or joined with their
 * `CandidateCarAttributes` rows as `CandidateCarRelation`. The joined read makes two passes over
 * one cursor. The first pass collects car ids, one `IN` query then fills every car's attribute
 * list at once, and the second pass builds the relations.
 */
package ru.zenrenix.www.core.data.database.dao.candidate;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity;

/**
 * Implements `CandidateCarDao` over a single database. Every method uses the shared `__db` and the
 * adapters and converters created in the constructor.
 */
public final class CandidateCarDao_Impl implements CandidateCarDao {
  /**
   * The database that every statement runs against and whose transactions wrap each write. It must
   * be the database that holds both `CandidateCar` and `CandidateCarAttributes`.
   */
  private final RoomDatabase __db;
  
  /**
   * Used only by `insert`. Its `OR ABORT` clause makes inserting an id that already exists fail
   * instead of overwriting the row.
   */
  private final EntityInsertionAdapter<CandidateCarEntity> __insertionAdapterOfCandidateCarEntity;
  
  /**
   * Used by `insertWithReplace` and `insertList`. Its `OR REPLACE` clause makes a row with the
   * same id get replaced by the new values.
   */
  private final EntityInsertionAdapter<CandidateCarEntity> __insertionAdapterOfCandidateCarEntity_1;
  
  /**
   * Deletes by primary key only, so only the entity's id matters for `delete` and `deleteList`.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateCarEntity> __deletionAdapterOfCandidateCarEntity;
  
  /**
   * Updates every column of the row whose id matches the entity's id. It is used by `update` and
   * `updateList`.
   */
  private final EntityDeletionOrUpdateAdapter<CandidateCarEntity> __updateAdapterOfCandidateCarEntity;
  
  /**
   * Used only when reading attribute rows, to turn the text column `numberList` back into a list
   * of doubles.
   */
  private final ListConverter __listConverter;
  
  /**
   * Used only when reading attribute rows, to turn the three text map columns back into maps.
   */
  private final MapConverter __mapConverter;
  
  public CandidateCarDao_Impl(RoomDatabase __db) {
    this.__listConverter = new ListConverter();
    this.__mapConverter = new MapConverter();
    this.__db = __db;
    this.__insertionAdapterOfCandidateCarEntity = new EntityInsertionAdapter<CandidateCarEntity>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` binds an id of 0 as NULL, so SQLite assigns a fresh rowid. For example,
        // an entity built with id 0 is stored under the next free id, and `insertAndReturnId`
        // returns that id. A nonzero id is stored as given.
        return "INSERT OR ABORT INTO `CandidateCar` (`id`,`mark`,`model`,`color`,`number`,`productionYear`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
      
      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateCarEntity value) {
        // Placeholder positions 1 to 6 must follow the column order in `createQuery`. Changing one
        // without the other would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound with `bindNull`, because `bindString` does not accept
        // null. Each of the five text columns follows this same pattern.
        if (value.getMark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMark());
        }
        if (value.getModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductionYear());
        }
      }
    };
    this.__insertionAdapterOfCandidateCarEntity_1 = new EntityInsertionAdapter<CandidateCarEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and id handling as the `ABORT` adapter. The difference is that an
        // existing row with the same nonzero id is removed and the new values are inserted in its
        // place.
        return "INSERT OR REPLACE INTO `CandidateCar` (`id`,`mark`,`model`,`color`,`number`,`productionYear`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
      
      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateCarEntity value) {
        // The binding is identical to the `ABORT` adapter, so both statements stay in step with
        // the same column order.
        stmt.bindLong(1, value.getId());
        if (value.getMark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMark());
        }
        if (value.getModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductionYear());
        }
      }
    };
    this.__deletionAdapterOfCandidateCarEntity = new EntityDeletionOrUpdateAdapter<CandidateCarEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound. Field values of the entity play no part in choosing the row.
        return "DELETE FROM `CandidateCar` WHERE `id` = ?";
      }
      
      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateCarEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCandidateCarEntity = new EntityDeletionOrUpdateAdapter<CandidateCarEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: position 1 sets it and position 7 finds the row. Both take the
        // same value, so an update never moves a row to a new id. `OR ABORT` fails the statement
        // on a constraint conflict.
        return "UPDATE OR ABORT `CandidateCar` SET `id` = ?,`mark` = ?,`model` = ?,`color` = ?,`number` = ?,`productionYear` = ? WHERE `id` = ?";
      }
      
      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateCarEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMark());
        }
        if (value.getModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductionYear());
        }
        // Binds the `WHERE` id. An entity whose id matches no row updates nothing and raises no
        // error.
        stmt.bindLong(7, value.getId());
      }
    };
  }
  
  @Override
  public long insert(CandidateCarEntity car) {
    // Throws if called inside a suspending transaction, where this blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    // The transaction covers the single insert. `setTransactionSuccessful` is reached only if the
    // insert did not throw, and `endTransaction` in `finally` then commits, or rolls back on an
    // exception.
    __db.beginTransaction();
    try {
      // Returns the rowid of the stored row, which is the newly assigned id when the entity's id
      // was 0.
      long _result = __insertionAdapterOfCandidateCarEntity.insertAndReturnId(car);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public long insertWithReplace(CandidateCarEntity car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces on an id conflict instead of failing. The returned rowid is that of the newly
      // written row.
      long _result = __insertionAdapterOfCandidateCarEntity_1.insertAndReturnId(car);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public List<Long> insertList(List<? extends CandidateCarEntity> carList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as `carList`. All rows share one transaction, so an
      // exception on any row rolls back the ones written before it. An empty list yields an empty
      // result.
      List<Long> _result = __insertionAdapterOfCandidateCarEntity_1.insertAndReturnIdsList(carList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void delete(CandidateCarEntity car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the affected-row count, which is discarded here. Deleting an entity whose
      // id is absent is a silent no-op.
      __deletionAdapterOfCandidateCarEntity.handle(car);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void deleteList(List<? extends CandidateCarEntity> carList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id inside one transaction, so either every matching row is removed
      // or, on an exception, none is.
      __deletionAdapterOfCandidateCarEntity.handleMultiple(carList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void update(CandidateCarEntity car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id. If no row has that id, the table is left unchanged and no error is
      // reported.
      __updateAdapterOfCandidateCarEntity.handle(car);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void updateList(List<? extends CandidateCarEntity> carList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies all updates inside one transaction, so a failure on a later entity also undoes the
      // earlier updates.
      __updateAdapterOfCandidateCarEntity.handleMultiple(carList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public List<CandidateCarEntity> getCar() {
    // Blocking one-off read of every car row. It runs on the calling thread and takes no bind
    // arguments.
    final String _sql = "Select * From CandidateCar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name and throw if a column is missing, so a schema
      // mismatch fails loudly instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<CandidateCarEntity> _result = new ArrayList<CandidateCarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CandidateCarEntity _item;
        final long _tmpId;
        // The id is a non-null long column, so it is read without a NULL check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMark;
        // Each nullable text column is checked with `isNull` so that SQL NULL becomes a null field
        // on the entity.
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _tmpMark = null;
        } else {
          _tmpMark = _cursor.getString(_cursorIndexOfMark);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpProductionYear;
        if (_cursor.isNull(_cursorIndexOfProductionYear)) {
          _tmpProductionYear = null;
        } else {
          _tmpProductionYear = _cursor.getString(_cursorIndexOfProductionYear);
        }
        _item = new CandidateCarEntity(_tmpId,_tmpMark,_tmpModel,_tmpColor,_tmpNumber,_tmpProductionYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws. The
      // statement is used only once here.
      _cursor.close();
      _statement.release();
    }
  }
  
  @Override
  public Observable<List<CandidateCarEntity>> getCarListObservable() {
    // Same query as `getCar`, but repeated for every emission.
    final String _sql = "Select * From CandidateCar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the `CandidateCar` table is invalidated, so subscribers
    // get a fresh full list after every write. The `false` argument means no transaction is opened
    // around each run.
    return RxRoom.createObservable(__db, false, new String[]{"CandidateCar"}, new Callable<List<CandidateCarEntity>>() {
      @Override
      public List<CandidateCarEntity> call() throws Exception {
        // Every emission re-executes the same statement object. For that reason the statement is
        // not released after each run, only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
          final List<CandidateCarEntity> _result = new ArrayList<CandidateCarEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CandidateCarEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMark;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmpMark = null;
            } else {
              _tmpMark = _cursor.getString(_cursorIndexOfMark);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpProductionYear;
            if (_cursor.isNull(_cursorIndexOfProductionYear)) {
              _tmpProductionYear = null;
            } else {
              _tmpProductionYear = _cursor.getString(_cursorIndexOfProductionYear);
            }
            _item = new CandidateCarEntity(_tmpId,_tmpMark,_tmpModel,_tmpColor,_tmpNumber,_tmpProductionYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement once the callable itself is garbage collected, because
        // each re-query up to then still needs it.
        _statement.release();
      }
    });
  }
  
  @Override
  public Observable<List<CandidateCarRelation>> observeCandidateCar() {
    final String _sql = "Select * From CandidateCar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables, so a change to any car attribute also re-emits the joined list. The
    // `true` argument asks for the query to run within a transaction.
    return RxRoom.createObservable(__db, true, new String[]{"CandidateCarAttributes","CandidateCar"}, new Callable<List<CandidateCarRelation>>() {
      @Override
      public List<CandidateCarRelation> call() throws Exception {
        // The car rows and their attribute rows are read inside one transaction, so they come from
        // the same state of the database.
        __db.beginTransaction();
        try {
          // Passing `true` allows the result to be copied into memory. The cursor is read twice,
          // with a rewind between the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
            // Maps each car id to the list its attributes will be added to. This first pass only
            // collects keys.
            final LongSparseArray<ArrayList<CandidateCarAttributeEntity>> _collectionCarAttributes = new LongSparseArray<ArrayList<CandidateCarAttributeEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // A key is added once. If an id did repeat, the second occurrence would reuse the
              // same list rather than replace it.
              if (!_collectionCarAttributes.containsKey(_tmpKey)) {
                _collectionCarAttributes.put(_tmpKey, new ArrayList<CandidateCarAttributeEntity>());
              }
            }
            // Rewinds before the first row so the second `moveToNext` loop sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the lists in `_collectionCarAttributes` in place with one query. Ids that have
            // no attributes keep their empty list.
            __fetchRelationshipCandidateCarAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateCarAttributeEntity(_collectionCarAttributes);
            final List<CandidateCarRelation> _result = new ArrayList<CandidateCarRelation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CandidateCarRelation _item;
              final CandidateCarEntity _tmpCar;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpMark;
              if (_cursor.isNull(_cursorIndexOfMark)) {
                _tmpMark = null;
              } else {
                _tmpMark = _cursor.getString(_cursorIndexOfMark);
              }
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
              }
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              final String _tmpProductionYear;
              if (_cursor.isNull(_cursorIndexOfProductionYear)) {
                _tmpProductionYear = null;
              } else {
                _tmpProductionYear = _cursor.getString(_cursorIndexOfProductionYear);
              }
              _tmpCar = new CandidateCarEntity(_tmpId,_tmpMark,_tmpModel,_tmpColor,_tmpNumber,_tmpProductionYear);
              final ArrayList<CandidateCarAttributeEntity> _tmpCarAttributesCollection;
              final long _tmpKey_1;
              // Looks up the list filled earlier by id. Because every id got a list in the first
              // pass, each relation gets a non-null list, which is empty when the car has no
              // attributes.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCarAttributesCollection = _collectionCarAttributes.get(_tmpKey_1);
              _item = new CandidateCarRelation(_tmpCar,_tmpCarAttributesCollection);
              _result.add(_item);
            }
            // Marked successful only after all rows are mapped. A failure in any step ends the
            // transaction without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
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
  
  /**
   * Returns an empty list. The two converters this class needs are created directly in its
   * constructor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  private void __fetchRelationshipCandidateCarAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateCarAttributeEntity(
      final LongSparseArray<ArrayList<CandidateCarAttributeEntity>> _map) {
    // No cars means no ids to bind, so no query is issued.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more ids than one statement may bind, `RelationUtil` splits the map into
    // chunks that each fit the limit and calls this method again per chunk. Each chunk adds to the
    // same lists.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipCandidateCarAttributesAsruZenrenixWwwCoreDataDatabaseEntityCandidateCandidateCarAttributeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly. Their order fixes the hard-coded indexes 0 to 18 used
    // below, so both must change together.
    _stringBuilder.append("SELECT `id`,`candidateId`,`carId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations` FROM `CandidateCarAttributes` WHERE `carId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key. For three cars the SQL ends in `(?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the ids are bound, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the map's key order.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike the lookup in the outer query, this one returns -1 rather than throwing. In that
      // case every list simply stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "carId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed indexes are valid only because the `SELECT` above lists the columns in exactly
      // this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCandidateId = 1;
      final int _cursorIndexOfCarId = 2;
      final int _cursorIndexOfRemoteAttributeId = 3;
      final int _cursorIndexOfAttributeName = 4;
      final int _cursorIndexOfBoolValue = 5;
      final int _cursorIndexOfFloatValue = 6;
      final int _cursorIndexOfStringValue = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfNumberFractionLength = 9;
      final int _cursorIndexOfNumberStep = 10;
      final int _cursorIndexOfNumberMinValue = 11;
      final int _cursorIndexOfNumberMaxValue = 12;
      final int _cursorIndexOfNumberList = 13;
      final int _cursorIndexOfStringMaxLength = 14;
      final int _cursorIndexOfEnumList = 15;
      final int _cursorIndexOfDateTimeIsShowSeconds = 16;
      final int _cursorIndexOfAttributeNameTranslations = 17;
      final int _cursorIndexOfEnumListTranslations = 18;
      while (_cursor.moveToNext()) {
        final ArrayList<CandidateCarAttributeEntity> _tmpRelation;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // An attribute whose `carId` is not among the requested keys gets a null lookup and is
        // skipped.
        _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CandidateCarAttributeEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCandidateId;
          _tmpCandidateId = _cursor.getLong(_cursorIndexOfCandidateId);
          final long _tmpCarId;
          _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
          final int _tmpRemoteAttributeId;
          _tmpRemoteAttributeId = _cursor.getInt(_cursorIndexOfRemoteAttributeId);
          final String _tmpAttributeName;
          if (_cursor.isNull(_cursorIndexOfAttributeName)) {
            _tmpAttributeName = null;
          } else {
            _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
          }
          final byte _tmpBoolValue;
          // The stored integer is read as a short and narrowed to a byte for the entity field.
          _tmpBoolValue = (byte) _cursor.getShort(_cursorIndexOfBoolValue);
          final double _tmpFloatValue;
          _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
          final String _tmpStringValue;
          if (_cursor.isNull(_cursorIndexOfStringValue)) {
            _tmpStringValue = null;
          } else {
            _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
          }
          final DBAttributeType _tmpType;
          // The type column must hold one of the names known to `stringToDBAttributeType`. An
          // unknown name throws `IllegalArgumentException`, which aborts the whole read.
          _tmpType = stringToDBAttributeType(_cursor.getString(_cursorIndexOfType));
          final int _tmpNumberFractionLength;
          _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
          final double _tmpNumberStep;
          _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
          final double _tmpNumberMinValue;
          _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
          final double _tmpNumberMaxValue;
          _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
          final List<Double> _tmpNumberList;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfNumberList)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfNumberList);
          }
          // A NULL column reaches the converter as null. What it returns in that case is up to
          // `ListConverter`.
          _tmpNumberList = __listConverter.stringToDoubleList(_tmp);
          final int _tmpStringMaxLength;
          _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
          final Map<Integer, String> _tmpEnumList;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEnumList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEnumList);
          }
          // The enum list text is decoded into an integer-keyed map by `MapConverter`, with null
          // passed through for a NULL column.
          _tmpEnumList = __mapConverter.stringToMapIntString(_tmp_1);
          final boolean _tmpDateTimeIsShowSeconds;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
          // SQLite has no boolean type: any nonzero integer becomes true and 0 becomes false.
          _tmpDateTimeIsShowSeconds = _tmp_2 != 0;
          final Map<String, String> _tmpAttributeNameTranslations;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAttributeNameTranslations)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfAttributeNameTranslations);
          }
          _tmpAttributeNameTranslations = __mapConverter.stringToMapStringString(_tmp_3);
          final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEnumListTranslations);
          }
          // The nested translation map is decoded the same way as the other map columns, from its
          // stored text form.
          _tmpEnumListTranslations = __mapConverter.stringToMapStringMapStringString(_tmp_4);
          _item_1 = new CandidateCarAttributeEntity(_tmpId,_tmpCandidateId,_tmpCarId,_tmpRemoteAttributeId,_tmpAttributeName,_tmpBoolValue,_tmpFloatValue,_tmpStringValue,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpAttributeNameTranslations,_tmpEnumListTranslations);
          // Added to the list that is shared with the caller's map, which is how results reach
          // `observeCandidateCar`.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when mapping a row throws.
      _cursor.close();
    }
  }
  
  /**
   * Maps a stored name back to its `DBAttributeType` constant by exact, case-sensitive match. For
   * example, `"DATE"` gives `DATE`, while `"date"` falls through to `default` and throws. A null
   * value fails in the string switch with a `NullPointerException`.
   */
  private DBAttributeType stringToDBAttributeType(String value) {
    switch(value) {
      case "STRING": {
        return DBAttributeType.STRING;
      }
      case "NUMBER": {
        return DBAttributeType.NUMBER;
      }
      case "BOOLEAN": {
        return DBAttributeType.BOOLEAN;
      }
      case "DATE_TIME": {
        return DBAttributeType.DATE_TIME;
      }
      case "DATE": {
        return DBAttributeType.DATE;
      }
      case "ENUM": {
        return DBAttributeType.ENUM;
      }
      case "NUMBER_LIST": {
        return DBAttributeType.NUMBER_LIST;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }
}
