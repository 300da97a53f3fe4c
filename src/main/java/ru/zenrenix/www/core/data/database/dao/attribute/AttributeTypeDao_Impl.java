/*
 * Maps AttributeTypeEntity objects to rows of the AttributeTypes table and back through Room. Two
 * statement adapters built in the constructor bind the same eleven columns in the same order. They
 * share one set of converter instances for the type, the number list, the enum map and the
 * translation map, and the read path reverses each conversion column by column. Each write runs
 * inside its own transaction that commits only after setTransactionSuccessful, so a thrown
 * exception rolls the write back.
 */
package ru.zenrenix.www.core.data.database.dao.attribute;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.AttributeTypeConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity;

/**
 * Concrete DAO extending the abstract AttributeTypeDao; it supplies the SQL and binding, and wraps
 * the inherited getAttributeTypeId in a transaction.
 */
public final class AttributeTypeDao_Impl extends AttributeTypeDao {
  /**
   * Database that every adapter, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds an entity into the INSERT OR ABORT statement, so a conflicting row makes the insert fail
   * instead of overwriting.
   */
  private final EntityInsertionAdapter<AttributeTypeEntity> __insertionAdapterOfAttributeTypeEntity;

  /**
   * Binds an entity into the keyed UPDATE; the entity's id selects the row to rewrite.
   */
  private final EntityDeletionOrUpdateAdapter<AttributeTypeEntity> __updateAdapterOfAttributeTypeEntity;

  /**
   * The same converter instances serve both binding and reading, so a write and a later read use
   * one encoding.
   */
  private final AttributeTypeConverter __attributeTypeConverter = new AttributeTypeConverter();

  private final ListConverter __listConverter = new ListConverter();

  private final MapConverter __mapConverter = new MapConverter();

  public AttributeTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttributeTypeEntity = new EntityInsertionAdapter<AttributeTypeEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AttributeTypeEntity value) {
        stmt.bindLong(1, value.getId());
        // The type is stored as an integer; reading it back relies on intToDBAttributeType turning
        // that integer into the same type.
        stmt.bindLong(2, __attributeTypeConverter.dbAttributeTypeToInt(value.getType()));
        stmt.bindLong(3, value.getNumberFractionLength());
        stmt.bindDouble(4, value.getNumberStep());
        stmt.bindDouble(5, value.getNumberMinValue());
        stmt.bindDouble(6, value.getNumberMaxValue());
        final String _tmp;
        // A null result from the converter is stored as SQL NULL rather than as a string; columns
        // 9 and 11 follow the same pattern.
        _tmp = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getStringMaxLength());
        final String _tmp_1;
        _tmp_1 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader treats any
        // nonzero value as true.
        _tmp_2 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL
        // id and insertAndReturnId reports the row id the database assigned, while a nonzero id is
        // inserted as given and aborts on a clash.
        return "INSERT OR ABORT INTO `AttributeTypes` (`id`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`enumListTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same eleven columns as the insert adapter in the same order, then the id once more
    // for the WHERE clause.
    this.__updateAdapterOfAttributeTypeEntity = new EntityDeletionOrUpdateAdapter<AttributeTypeEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, AttributeTypeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __attributeTypeConverter.dbAttributeTypeToInt(value.getType()));
        stmt.bindLong(3, value.getNumberFractionLength());
        stmt.bindDouble(4, value.getNumberStep());
        stmt.bindDouble(5, value.getNumberMinValue());
        stmt.bindDouble(6, value.getNumberMaxValue());
        final String _tmp;
        _tmp = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getStringMaxLength());
        final String _tmp_1;
        _tmp_1 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Parameter 12 is the WHERE key and holds the same id as parameter 1, so SET id = ? leaves
        // the key unchanged; an entity with id 7 rewrites row 7 and no other.
        stmt.bindLong(12, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `AttributeTypes` SET `id` = ?,`type` = ?,`numberFractionLength` = ?,`numberStep` = ?,`numberMinValue` = ?,`numberMaxValue` = ?,`numberList` = ?,`stringMaxLength` = ?,`enumList` = ?,`dateTimeIsShowSeconds` = ?,`enumListTranslations` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert$core_release(final AttributeTypeEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the insert; an abort on conflict throws, which skips
      // setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfAttributeTypeEntity.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<AttributeTypeEntity> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated separately, but all share one transaction, so a failure on any one
      // rolls back the whole list; entities whose id matches no row change nothing.
      __updateAdapterOfAttributeTypeEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited lookup inside a single transaction
  @Override
  public long getAttributeTypeId(final AttributeTypeEntity entity) {
    __db.beginTransaction();
    try {
      // Any statements the inherited method runs on this database join this transaction, so they
      // commit or roll back together.
      long _result = super.getAttributeTypeId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AttributeTypeEntity> getAttributeTypes$core_release() {
    final String _sql = "Select * from AttributeTypes";
    // The query has no parameters, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No transaction here; the cursor reads the table directly and every row is built into an
    // entity before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberFractionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "numberFractionLength");
      final int _cursorIndexOfNumberStep = CursorUtil.getColumnIndexOrThrow(_cursor, "numberStep");
      final int _cursorIndexOfNumberMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMinValue");
      final int _cursorIndexOfNumberMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMaxValue");
      final int _cursorIndexOfNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "numberList");
      final int _cursorIndexOfStringMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stringMaxLength");
      final int _cursorIndexOfEnumList = CursorUtil.getColumnIndexOrThrow(_cursor, "enumList");
      final int _cursorIndexOfDateTimeIsShowSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeIsShowSeconds");
      final int _cursorIndexOfEnumListTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "enumListTranslations");
      // The row count presizes the list; an empty table yields an empty list, never null.
      final List<AttributeTypeEntity> _result = new ArrayList<AttributeTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttributeTypeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DBAttributeType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __attributeTypeConverter.intToDBAttributeType(_tmp);
        final int _tmpNumberFractionLength;
        _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
        final double _tmpNumberStep;
        _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
        final double _tmpNumberMinValue;
        _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
        final double _tmpNumberMaxValue;
        _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
        final String _tmpNumberList;
        // A NULL column is passed to the converter as null, mirroring the bindNull branch on the
        // write side.
        if (_cursor.isNull(_cursorIndexOfNumberList)) {
          _tmpNumberList = null;
        } else {
          _tmpNumberList = _cursor.getString(_cursorIndexOfNumberList);
        }
        final List<Double> _tmpNumberList_1;
        _tmpNumberList_1 = __listConverter.stringToDoubleList(_tmpNumberList);
        final int _tmpStringMaxLength;
        _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
        final String _tmpEnumList;
        if (_cursor.isNull(_cursorIndexOfEnumList)) {
          _tmpEnumList = null;
        } else {
          _tmpEnumList = _cursor.getString(_cursorIndexOfEnumList);
        }
        final Map<Integer, String> _tmpEnumList_1;
        _tmpEnumList_1 = __mapConverter.stringToMapIntString(_tmpEnumList);
        final boolean _tmpDateTimeIsShowSeconds;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
        // Any nonzero integer reads as true, so the 1 written by the adapters comes back as true.
        _tmpDateTimeIsShowSeconds = _tmp_1 != 0;
        final String _tmpEnumListTranslations;
        if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
          _tmpEnumListTranslations = null;
        } else {
          _tmpEnumListTranslations = _cursor.getString(_cursorIndexOfEnumListTranslations);
        }
        final Map<Integer, Map<String, String>> _tmpEnumListTranslations_1;
        _tmpEnumListTranslations_1 = __mapConverter.stringToMapStringMapStringString(_tmpEnumListTranslations);
        // The entity is rebuilt through its full constructor, so adding a column means changing
        // this call, both bind methods and both SQL strings together.
        _item = new AttributeTypeEntity(_tmpId,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList_1,_tmpStringMaxLength,_tmpEnumList_1,_tmpDateTimeIsShowSeconds,_tmpEnumListTranslations_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are released even if a conversion throws mid-loop; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the converters are created directly as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
