/*
 * Stores per-order attribute values in the CurrentOrderAttributes table and reads them back,
 * either as plain rows or joined with their attribute definition and attribute type. The three
 * list writes each run in their own transaction through one adapter. updateCurrentOrderAttributes
 * runs the superclass logic inside one outer transaction so its steps commit or roll back
 * together. getCurrentOrderAttributes maps rows by column name, while
 * observeCurrentOrderAttributes joins Attributes and AttributeTypes, decodes serialized columns
 * through the converter fields, and emits again whenever any of those three tables changes.
 */
package ru.zenrenix.www.core.data.database.dao.order;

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
import java.util.Map;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.AttributeTypeConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity;
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity;
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderAttributeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentOrderAttributeDao_Impl extends CurrentOrderAttributeDao {
  private final RoomDatabase __db;

  // Each converter is created once per DAO and used only to decode the joined query. They turn
  // stored strings back into maps and lists, and an int into DBAttributeType.
  private final MapConverter __mapConverter = new MapConverter();

  private final AttributeTypeConverter __attributeTypeConverter = new AttributeTypeConverter();

  private final ListConverter __listConverter = new ListConverter();

  private final EntityInsertionAdapter<CurrentOrderAttributeEntity> __insertionAdapterOfCurrentOrderAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<CurrentOrderAttributeEntity> __deletionAdapterOfCurrentOrderAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<CurrentOrderAttributeEntity> __updateAdapterOfCurrentOrderAttributeEntity;

  public CurrentOrderAttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentOrderAttributeEntity = new EntityInsertionAdapter<CurrentOrderAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 NULL so SQLite assigns one; ABORT fails when the id is
        // already taken.
        return "INSERT OR ABORT INTO `CurrentOrderAttributes` (`id`,`remoteId`,`attributeId`,`orderId`,`booleanValue`,`stringValue`,`doubleValue`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentOrderAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getAttributeId());
        stmt.bindLong(4, value.getOrderId());
        final int _tmp;
        // booleanValue is stored as an integer, 1 for true and 0 for false; reads treat any
        // nonzero value as true.
        _tmp = value.getBooleanValue() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
        // All three value columns are bound on every write; the adapter does not choose one by
        // type.
        stmt.bindDouble(7, value.getDoubleValue());
      }
    };
    this.__deletionAdapterOfCurrentOrderAttributeEntity = new EntityDeletionOrUpdateAdapter<CurrentOrderAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are deleted by id alone; the other fields of each entity are not used.
        return "DELETE FROM `CurrentOrderAttributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentOrderAttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrentOrderAttributeEntity = new EntityDeletionOrUpdateAdapter<CurrentOrderAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `CurrentOrderAttributes` SET `id` = ?,`remoteId` = ?,`attributeId` = ?,`orderId` = ?,`booleanValue` = ?,`stringValue` = ?,`doubleValue` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentOrderAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getAttributeId());
        stmt.bindLong(4, value.getOrderId());
        final int _tmp;
        _tmp = value.getBooleanValue() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
        stmt.bindDouble(7, value.getDoubleValue());
        // The eighth parameter repeats the id as the WHERE key, so the id itself never changes and
        // an id with no row updates nothing.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insert$core_release(final List<CurrentOrderAttributeEntity> currentOrderAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert returns no ids. A constraint failure on any element throws before
      // setTransactionSuccessful, so the whole list is rolled back.
      __insertionAdapterOfCurrentOrderAttributeEntity.insert(currentOrderAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete$core_release(final List<CurrentOrderAttributeEntity> currentOrderAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn within this one transaction; an empty list changes nothing.
      __deletionAdapterOfCurrentOrderAttributeEntity.handleMultiple(currentOrderAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update$core_release(final List<CurrentOrderAttributeEntity> currentOrderAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by id in turn, and a failure on any element rolls back the ones
      // already updated.
      __updateAdapterOfCurrentOrderAttributeEntity.handleMultiple(currentOrderAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrentOrderAttributes(final long orderId,
      final List<CurrentOrderAttributeEntity> currentOrderAttributes) {
    __db.beginTransaction();
    try {
      // Statements run by the superclass method join this outer transaction, so an exception at
      // any step rolls back every change it made for the order.
      super.updateCurrentOrderAttributes(orderId, currentOrderAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CurrentOrderAttributeEntity> getCurrentOrderAttributes(final long orderId) {
    final String _sql = "Select * From CurrentOrderAttributes Where orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orderId fills the single placeholder; an order with no rows gives an empty list.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfDoubleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleValue");
      final List<CurrentOrderAttributeEntity> _result = new ArrayList<CurrentOrderAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentOrderAttributeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is read as an int, while the other id columns are read as long.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpAttributeId;
        _tmpAttributeId = _cursor.getLong(_cursorIndexOfAttributeId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final boolean _tmpBooleanValue;
        final int _tmp;
        // Any nonzero stored value reads as true, matching the 1/0 the adapters write.
        _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
        _tmpBooleanValue = _tmp != 0;
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        final double _tmpDoubleValue;
        _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
        _item = new CurrentOrderAttributeEntity(_tmpId,_tmpRemoteId,_tmpAttributeId,_tmpOrderId,_tmpBooleanValue,_tmpStringValue,_tmpDoubleValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<CurrentOrderAttributeRelation>> observeCurrentOrderAttributes(
      final long orderId) {
    // The left joins keep every value row for the order even when its attributeId or typeId has no
    // match; the joined columns are then NULL. The attr_ and attrtype_ aliases keep the two id
    // columns apart.
    final String _sql = "Select \n"
            + "             CurrentOrderAttributes.booleanValue,\n"
            + "             CurrentOrderAttributes.stringValue,\n"
            + "             CurrentOrderAttributes.doubleValue,\n"
            + "             Attributes.id as attr_id,\n"
            + "             Attributes.remoteId as attr_remoteId,\n"
            + "             Attributes.name as attr_name,\n"
            + "             Attributes.nameTranslations as attr_nameTranslations,\n"
            + "             Attributes.sum as attr_sum,\n"
            + "             Attributes.percent as attr_percent,\n"
            + "             Attributes.shortName as attr_shortName,\n"
            + "             Attributes.shortNameColor as attr_shortNameColor,\n"
            + "             Attributes.isGlobal as attr_isGlobal,\n"
            + "             Attributes.isHidden as attr_isHidden,\n"
            + "             Attributes.typeId as attr_typeId,\n"
            + "             AttributeTypes.id as attrtype_id,\n"
            + "             AttributeTypes.type as attrtype_type,\n"
            + "             AttributeTypes.numberFractionLength as attrtype_numberFractionLength,\n"
            + "             AttributeTypes.numberStep as attrtype_numberStep,\n"
            + "             AttributeTypes.numberMinValue as attrtype_numberMinValue,\n"
            + "             AttributeTypes.numberMaxValue as attrtype_numberMaxValue,\n"
            + "             AttributeTypes.numberList as attrtype_numberList,\n"
            + "             AttributeTypes.stringMaxLength as attrtype_stringMaxLength,\n"
            + "             AttributeTypes.enumList as attrtype_enumList,\n"
            + "             AttributeTypes.enumListTranslations as attrtype_enumListTranslations,             \n"
            + "             AttributeTypes.dateTimeIsShowSeconds as attrtype_dateTimeIsShowSeconds\n"
            + "        From CurrentOrderAttributes\n"
            + "            Left join Attributes On CurrentOrderAttributes.attributeId = Attributes.id\n"
            + "            Left join AttributeTypes On Attributes.typeId = AttributeTypes.id\n"
            + "        Where CurrentOrderAttributes.orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // The observable watches all three joined tables, so a write to any of them runs call again
    // and emits a new list. The true argument asks RxRoom to run each query inside a transaction.
    return RxRoom.createObservable(__db, true, new String[]{"CurrentOrderAttributes","Attributes","AttributeTypes"}, new Callable<List<CurrentOrderAttributeRelation>>() {
      @Override
      protected void finalize() {
        // The same bound statement is reused on every run, so it is released only when this
        // callable is finalized, not after each query.
        _statement.release();
      }

      @Override
      public List<CurrentOrderAttributeRelation> call() throws Exception {
        // The transaction gives the multi-table read one consistent view. It is marked successful
        // only after every cursor row has been mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // These indices are fixed positions in the SELECT list, from booleanValue at 0 to
            // dateTimeIsShowSeconds at 24. Reordering or adding a selected column means shifting
            // these numbers to match.
            final int _cursorIndexOfBooleanValue = 0;
            final int _cursorIndexOfStringValue = 1;
            final int _cursorIndexOfDoubleValue = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfRemoteId = 4;
            final int _cursorIndexOfName = 5;
            final int _cursorIndexOfNameTranslations = 6;
            final int _cursorIndexOfSum = 7;
            final int _cursorIndexOfPercent = 8;
            final int _cursorIndexOfShortName = 9;
            final int _cursorIndexOfShortNameColor = 10;
            final int _cursorIndexOfIsGlobal = 11;
            final int _cursorIndexOfIsHidden = 12;
            final int _cursorIndexOfTypeId = 13;
            final int _cursorIndexOfId_1 = 14;
            final int _cursorIndexOfType = 15;
            final int _cursorIndexOfNumberFractionLength = 16;
            final int _cursorIndexOfNumberStep = 17;
            final int _cursorIndexOfNumberMinValue = 18;
            final int _cursorIndexOfNumberMaxValue = 19;
            final int _cursorIndexOfNumberList = 20;
            final int _cursorIndexOfStringMaxLength = 21;
            final int _cursorIndexOfEnumList = 22;
            final int _cursorIndexOfEnumListTranslations = 23;
            final int _cursorIndexOfDateTimeIsShowSeconds = 24;
            final List<CurrentOrderAttributeRelation> _result = new ArrayList<CurrentOrderAttributeRelation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CurrentOrderAttributeRelation _item;
              final boolean _tmpBooleanValue;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
              _tmpBooleanValue = _tmp != 0;
              final String _tmpStringValue;
              if (_cursor.isNull(_cursorIndexOfStringValue)) {
                _tmpStringValue = null;
              } else {
                _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
              }
              final double _tmpDoubleValue;
              _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
              final AttributeEntity _tmpAttribute;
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
              final Map<String, String> _tmpNameTranslations;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfNameTranslations)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfNameTranslations);
              }
              // The converter gets null when nameTranslations is NULL, as happens when the left
              // join finds no attribute.
              _tmpNameTranslations = __mapConverter.stringToMapStringString(_tmp_1);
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
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGlobal);
              _tmpIsGlobal = _tmp_2 != 0;
              final boolean _tmpIsHidden;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
              _tmpIsHidden = _tmp_3 != 0;
              final long _tmpTypeId;
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
              // nameTranslations is passed last even though it is selected right after name; the
              // constructor's parameter order, not the SELECT order, sets the argument positions.
              _tmpAttribute = new AttributeEntity(_tmpId,_tmpRemoteId,_tmpName,_tmpSum,_tmpPercent,_tmpShortName,_tmpShortNameColor,_tmpIsGlobal,_tmpIsHidden,_tmpTypeId,_tmpNameTranslations);
              final AttributeTypeEntity _tmpType;
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final DBAttributeType _tmpType_1;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfType);
              // The stored int is mapped to a DBAttributeType by the converter.
              _tmpType_1 = __attributeTypeConverter.intToDBAttributeType(_tmp_4);
              final int _tmpNumberFractionLength;
              _tmpNumberFractionLength = _cursor.getInt(_cursorIndexOfNumberFractionLength);
              final double _tmpNumberStep;
              _tmpNumberStep = _cursor.getDouble(_cursorIndexOfNumberStep);
              final double _tmpNumberMinValue;
              _tmpNumberMinValue = _cursor.getDouble(_cursorIndexOfNumberMinValue);
              final double _tmpNumberMaxValue;
              _tmpNumberMaxValue = _cursor.getDouble(_cursorIndexOfNumberMaxValue);
              final List<Double> _tmpNumberList;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfNumberList)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfNumberList);
              }
              // numberList, and below it enumList and enumListTranslations, are stored as strings
              // and decoded by the converters; each converter is given null when its column is
              // NULL.
              _tmpNumberList = __listConverter.stringToDoubleList(_tmp_5);
              final int _tmpStringMaxLength;
              _tmpStringMaxLength = _cursor.getInt(_cursorIndexOfStringMaxLength);
              final Map<Integer, String> _tmpEnumList;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfEnumList)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfEnumList);
              }
              _tmpEnumList = __mapConverter.stringToMapIntString(_tmp_6);
              final Map<Integer, Map<String, String>> _tmpEnumListTranslations;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfEnumListTranslations)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfEnumListTranslations);
              }
              _tmpEnumListTranslations = __mapConverter.stringToMapStringMapStringString(_tmp_7);
              final boolean _tmpDateTimeIsShowSeconds;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
              _tmpDateTimeIsShowSeconds = _tmp_8 != 0;
              // enumListTranslations goes after dateTimeIsShowSeconds, again following the
              // constructor's order.
              _tmpType = new AttributeTypeEntity(_tmpId_1,_tmpType_1,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpEnumListTranslations);
              // Each result pairs the row's own value columns with the attribute and type built
              // from the joined columns.
              _item = new CurrentOrderAttributeRelation(_tmpAttribute,_tmpType,_tmpBooleanValue,_tmpStringValue,_tmpDoubleValue);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays alive for later emissions.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns an empty list; the converters this DAO uses are created as its own fields, not
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
