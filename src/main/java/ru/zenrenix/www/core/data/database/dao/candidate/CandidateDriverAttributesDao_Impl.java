/*
 * Reads and writes rows of the CandidateDriverAttributes table as CandidateDriverAttributeEntity
 * objects through a Room database. The constructor builds every statement adapter once: an
 * abort-on-conflict insert, a replacing insert, a delete by id, a full-row update by id, and a
 * shared partial update of the three value columns. Each public write method wraps one adapter
 * call in its own transaction and marks it successful only if that call returns without throwing.
 * The read path queries by driverId and rebuilds each entity column by column, handing list and
 * map columns to ListConverter and MapConverter and the type column to the private enum-name
 * switches at the bottom.
 */
package ru.zenrenix.www.core.data.database.dao.candidate;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.MapConverter;
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType;
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CandidateDriverAttributesDao_Impl implements CandidateDriverAttributesDao {
  // Database that every adapter and statement is bound to; each public method first asserts it is
  // not inside a suspending transaction before using it.
  private final RoomDatabase __db;

  // Adapter behind insert() only: its INSERT OR ABORT makes a row whose key already exists fail
  // with a constraint error instead of overwriting it.
  private final EntityInsertionAdapter<CandidateDriverAttributeEntity> __insertionAdapterOfCandidateDriverAttributeEntity;

  // Single instances shared by all three bind methods and by the read loop, so the same converter
  // logic serializes and parses each list or map column.
  private final ListConverter __listConverter = new ListConverter();

  private final MapConverter __mapConverter = new MapConverter();

  // Adapter behind insertWithReplace and insertList: INSERT OR REPLACE removes any conflicting row
  // and writes the new one in its place.
  private final EntityInsertionAdapter<CandidateDriverAttributeEntity> __insertionAdapterOfCandidateDriverAttributeEntity_1;

  // Delete adapter that binds only the id, so the other fields of the passed entity have no
  // effect.
  private final EntityDeletionOrUpdateAdapter<CandidateDriverAttributeEntity> __deletionAdapterOfCandidateDriverAttributeEntity;

  // Update adapter that rewrites all 19 columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<CandidateDriverAttributeEntity> __updateAdapterOfCandidateDriverAttributeEntity;

  // Reusable partial-update statement; callers must acquire it and release it afterwards so it can
  // be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverAttribute;

  public CandidateDriverAttributesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCandidateDriverAttributeEntity = new EntityInsertionAdapter<CandidateDriverAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, which for an integer rowid key lets
        // SQLite choose the next value; any nonzero id is stored as given.
        return "INSERT OR ABORT INTO `CandidateDriverAttributes` (`id`,`candidateId`,`driverId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateDriverAttributeEntity value) {
        // Parameter positions 1 to 19 follow the column order in the query above; moving a column
        // in one without the other binds values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getDriverId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        // A null attributeName is written as SQL NULL, and the read path turns NULL back into
        // null.
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        // The byte flag is widened to a long for binding; reading narrows it back through getShort
        // and a byte cast.
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        String _tmp;
        // The type is stored as its constant name; a null type makes the switch in the helper
        // throw NullPointerException before anything is written.
        _tmp = __DBAttributeType_enumToString(value.getType());
        // No null branch is needed here because the helper either returns a name or throws.
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        // When the converter returns null, the column is stored as NULL rather than as text.
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        // The boolean is stored as 1 or 0; reading treats any nonzero value as true.
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        // Nested translation map is flattened into one text column by the converter and parsed
        // back by stringToMapStringMapStringString on read.
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfCandidateDriverAttributeEntity_1 = new EntityInsertionAdapter<CandidateDriverAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and placeholders as the aborting insert; only the conflict clause
        // differs.
        return "INSERT OR REPLACE INTO `CandidateDriverAttributes` (`id`,`candidateId`,`driverId`,`remoteAttributeId`,`attributeName`,`boolValue`,`floatValue`,`stringValue`,`type`,`numberFractionLength`,`numberStep`,`numberMinValue`,`numberMaxValue`,`numberList`,`stringMaxLength`,`enumList`,`dateTimeIsShowSeconds`,`attributeNameTranslations`,`enumListTranslations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateDriverAttributeEntity value) {
        // Binding is identical to the aborting insert and to the update adapter, so a column
        // change must be made in all three bind bodies.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getDriverId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        String _tmp;
        _tmp = __DBAttributeType_enumToString(value.getType());
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfCandidateDriverAttributeEntity = new EntityDeletionOrUpdateAdapter<CandidateDriverAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone; an id that is not in the table deletes nothing and raises no error.
        return "DELETE FROM `CandidateDriverAttributes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateDriverAttributeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCandidateDriverAttributeEntity = new EntityDeletionOrUpdateAdapter<CandidateDriverAttributeEntity>(__db) {
      @Override
      protected String createQuery() {
        // The SET list also writes id, with the same value as the WHERE clause, so the key itself
        // never changes through this path; OR ABORT fails the statement on a constraint violation.
        return "UPDATE OR ABORT `CandidateDriverAttributes` SET `id` = ?,`candidateId` = ?,`driverId` = ?,`remoteAttributeId` = ?,`attributeName` = ?,`boolValue` = ?,`floatValue` = ?,`stringValue` = ?,`type` = ?,`numberFractionLength` = ?,`numberStep` = ?,`numberMinValue` = ?,`numberMaxValue` = ?,`numberList` = ?,`stringMaxLength` = ?,`enumList` = ?,`dateTimeIsShowSeconds` = ?,`attributeNameTranslations` = ?,`enumListTranslations` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CandidateDriverAttributeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCandidateId());
        stmt.bindLong(3, value.getDriverId());
        stmt.bindLong(4, value.getRemoteAttributeId());
        if (value.getAttributeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributeName());
        }
        stmt.bindLong(6, value.getBoolValue());
        stmt.bindDouble(7, value.getFloatValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
        String _tmp;
        _tmp = __DBAttributeType_enumToString(value.getType());
        stmt.bindString(9, _tmp);
        stmt.bindLong(10, value.getNumberFractionLength());
        stmt.bindDouble(11, value.getNumberStep());
        stmt.bindDouble(12, value.getNumberMinValue());
        stmt.bindDouble(13, value.getNumberMaxValue());
        final String _tmp_1;
        _tmp_1 = __listConverter.doubleListToString(value.getNumberList());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.getStringMaxLength());
        final String _tmp_2;
        _tmp_2 = __mapConverter.mapIntStringToString(value.getEnumList());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getDateTimeIsShowSeconds() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __mapConverter.mapStringStringToString(value.getAttributeNameTranslations());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mapConverter.mapStringMapStringStringToString(value.getEnumListTranslations());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // Placeholder 20 is the WHERE id and receives the same value as placeholder 1.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDriverAttribute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run boolValue, stringValue, floatValue, then id, which is not the order of
        // the method's parameters.
        final String _query = "\n"
                + "        Update CandidateDriverAttributes\n"
                + "            Set boolValue = ?, stringValue= ?, floatValue = ?\n"
                + "            Where id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CandidateDriverAttributeEntity entity) {
    // Begins a transaction so the insert commits only if insertAndReturnId returns; a conflict
    // under OR ABORT throws and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Result is the rowid of the new row, which is the assigned id when the entity's id was 0.
      long _result = __insertionAdapterOfCandidateDriverAttributeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithReplace(final CandidateDriverAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rowid of the row written; after a replacement this is the row that now holds the key.
      long _result = __insertionAdapterOfCandidateDriverAttributeEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<? extends CandidateDriverAttributeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure on any element rolls back the
      // whole list; returned ids follow the input order.
      List<Long> _result = __insertionAdapterOfCandidateDriverAttributeEntity_1.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CandidateDriverAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Affected-row count from handle is discarded, so the caller cannot tell whether a row was
      // deleted.
      __deletionAdapterOfCandidateDriverAttributeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends CandidateDriverAttributeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every delete in the list runs in one transaction and commits together.
      __deletionAdapterOfCandidateDriverAttributeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CandidateDriverAttributeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row updates nothing and does not throw.
      __updateAdapterOfCandidateDriverAttributeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends CandidateDriverAttributeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates in the list share one transaction, so one failure undoes the rest.
      __updateAdapterOfCandidateDriverAttributeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes only boolValue, stringValue and floatValue of one row, leaving every other column as it
  // was.
  @Override
  public void updateDriverAttribute(final long id, final byte boolValue,
      final String stringValue, final double doubleValue) {
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared statement; the outer finally releases it even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverAttribute.acquire();
    int _argIndex = 1;
    // Binding follows the SQL order, so id goes last; for example updateDriverAttribute(7, 1, "x",
    // 2.5) sets boolValue 1, stringValue 'x', floatValue 2.5 where id is 7.
    _stmt.bindLong(_argIndex, boolValue);
    _argIndex = 2;
    // A null stringValue clears the column to NULL.
    if (stringValue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stringValue);
    }
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, doubleValue);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    try {
      // The transaction starts only after all four values are bound and is nested inside the
      // release block so the statement is returned in every case.
      __db.beginTransaction();
      try {
        // Count of changed rows is ignored; an unknown id silently changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDriverAttribute.release(_stmt);
    }
  }

  @Override
  public List<CandidateDriverAttributeEntity> getDriverAttributes(final long driverId) {
    // Selects every column for one driver; without ORDER BY the row order is whatever SQLite
    // returns.
    final String _sql = "Select * From CandidateDriverAttributes where driverId=?";
    // Query object is sized for one bind argument and released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, driverId);
    __db.assertNotSuspendingTransaction();
    // Passing false asks for the cursor as returned rather than a copied one, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCandidateId = CursorUtil.getColumnIndexOrThrow(_cursor, "candidateId");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfRemoteAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAttributeId");
      final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeName");
      final int _cursorIndexOfBoolValue = CursorUtil.getColumnIndexOrThrow(_cursor, "boolValue");
      final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumberFractionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "numberFractionLength");
      final int _cursorIndexOfNumberStep = CursorUtil.getColumnIndexOrThrow(_cursor, "numberStep");
      final int _cursorIndexOfNumberMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMinValue");
      final int _cursorIndexOfNumberMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMaxValue");
      final int _cursorIndexOfNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "numberList");
      final int _cursorIndexOfStringMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stringMaxLength");
      final int _cursorIndexOfEnumList = CursorUtil.getColumnIndexOrThrow(_cursor, "enumList");
      final int _cursorIndexOfDateTimeIsShowSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeIsShowSeconds");
      final int _cursorIndexOfAttributeNameTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeNameTranslations");
      final int _cursorIndexOfEnumListTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "enumListTranslations");
      // List is presized to the row count, so an empty result yields an empty list rather than
      // null.
      final List<CandidateDriverAttributeEntity> _result = new ArrayList<CandidateDriverAttributeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CandidateDriverAttributeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCandidateId;
        _tmpCandidateId = _cursor.getLong(_cursorIndexOfCandidateId);
        final long _tmpDriverId;
        _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
        final int _tmpRemoteAttributeId;
        _tmpRemoteAttributeId = _cursor.getInt(_cursorIndexOfRemoteAttributeId);
        final String _tmpAttributeName;
        if (_cursor.isNull(_cursorIndexOfAttributeName)) {
          _tmpAttributeName = null;
        } else {
          _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
        }
        final byte _tmpBoolValue;
        // Stored flag is read as a short and narrowed to byte, mirroring the widening done when
        // binding.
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
        // Type text is passed without a null check; an unrecognized or NULL value throws, which
        // aborts the whole read while the finally block still closes the cursor.
        _tmpType = __DBAttributeType_stringToEnum(_cursor.getString(_cursorIndexOfType));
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
        // A NULL column reaches the converter as null, leaving the converter to decide what empty
        // value the entity gets.
        if (_cursor.isNull(_cursorIndexOfNumberList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNumberList);
        }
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
        _tmpEnumList = __mapConverter.stringToMapIntString(_tmp_1);
        final boolean _tmpDateTimeIsShowSeconds;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDateTimeIsShowSeconds);
        // Any nonzero stored value counts as true; for example 2 reads back as true, just like 1.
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
        _tmpEnumListTranslations = __mapConverter.stringToMapStringMapStringString(_tmp_4);
        // Constructor arguments follow the table's column order, the same order the bind methods
        // use.
        _item = new CandidateDriverAttributeEntity(_tmpId,_tmpCandidateId,_tmpDriverId,_tmpRemoteAttributeId,_tmpAttributeName,_tmpBoolValue,_tmpFloatValue,_tmpStringValue,_tmpType,_tmpNumberFractionLength,_tmpNumberStep,_tmpNumberMinValue,_tmpNumberMaxValue,_tmpNumberList,_tmpStringMaxLength,_tmpEnumList,_tmpDateTimeIsShowSeconds,_tmpAttributeNameTranslations,_tmpEnumListTranslations);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed and the query released whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the converters are created directly as fields here instead of
  // being supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each constant to its exact name; the default branch is reached only by a constant with no
  // case here, and a null argument throws NullPointerException from the switch.
  private String __DBAttributeType_enumToString(DBAttributeType _value) {
    switch (_value) {
      case BOOLEAN: return "BOOLEAN";
      case NUMBER: return "NUMBER";
      case NUMBER_LIST: return "NUMBER_LIST";
      case STRING: return "STRING";
      case ENUM: return "ENUM";
      case DATE_TIME: return "DATE_TIME";
      case DATE: return "DATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above; matching is exact and case-sensitive, so "number" throws
  // IllegalArgumentException and a null string throws NullPointerException.
  private DBAttributeType __DBAttributeType_stringToEnum(String _value) {
    switch (_value) {
      case "BOOLEAN": return DBAttributeType.BOOLEAN;
      case "NUMBER": return DBAttributeType.NUMBER;
      case "NUMBER_LIST": return DBAttributeType.NUMBER_LIST;
      case "STRING": return DBAttributeType.STRING;
      case "ENUM": return DBAttributeType.ENUM;
      case "DATE_TIME": return DBAttributeType.DATE_TIME;
      case "DATE": return DBAttributeType.DATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
