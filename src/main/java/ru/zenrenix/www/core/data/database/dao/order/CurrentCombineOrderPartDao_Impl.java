/*
 * Stores, changes and reads the parts of a combined order in the CurrentCombineOrderParts table
 * through a Room database. The constructor builds three adapters that hold the INSERT, DELETE and
 * UPDATE statements. They bind an entity's 21 fields, passing status, sms status, call status,
 * start date, stop list and route through the converter fields to get strings or numbers. The list
 * writes run a whole batch inside one transaction. Reads select rows by parentId or remoteId and
 * rebuild each entity with the reverse conversions, either once on the calling thread or as an
 * RxJava Observable that queries again whenever the table changes. The bind positions, the column
 * lists in the SQL and the CurrentCombineOrderPartEntity constructor arguments all follow one
 * column order, so a new column has to be added in every one of them.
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

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenrenix.www.core.data.database.converter.DateTimeConverter;
import ru.zenrenix.www.core.data.database.converter.ListConverter;
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint;
import ru.zenrenix.www.core.data.database.converter.map.GeoMapConverter;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientCallStatus;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientSmsStatus;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus;
import ru.zenrenix.www.core.data.database.converter.order.OrderConverter;
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentCombineOrderPartDao_Impl extends CurrentCombineOrderPartDao {
  // The database that every statement, query and transaction here runs on. Its change tracking is
  // also what makes the two Observables query again.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement. One instance serves every insert call and binds the
  // entities of a list one after another onto the same statement.
  private final EntityInsertionAdapter<CurrentCombineOrderPartEntity> __insertionAdapterOfCurrentCombineOrderPartEntity;

  // Deletes rows matched on id alone. Only the id of a passed entity is read, and every other
  // field is ignored.
  private final EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartEntity> __deletionAdapterOfCurrentCombineOrderPartEntity;

  // Rewrites all 21 columns of the row whose id equals the entity's id. It never adds a row.
  private final EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartEntity> __updateAdapterOfCurrentCombineOrderPartEntity;

  // Converts the three order enums to and from their stored strings. Both binders and all four
  // read methods share it, so changing its string form changes how rows already on disk decode.
  private final OrderConverter __orderConverter = new OrderConverter();

  // Turns startAddressDate into a Long for column 13 and back again. On read, a NULL column
  // reaches it as a null Long, and this converter decides what that becomes.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Joins the stopAddress list into one text column and splits it again on read. Stored rows only
  // come back intact while both directions agree on the format.
  private final ListConverter __listConverter = new ListConverter();

  // Does for the route list of DBRoutePoint what the list converter does for stop addresses: one
  // text column on write, a parsed list on read.
  private final GeoMapConverter __geoMapConverter = new GeoMapConverter();

  // Builds the three adapters once per DAO. Their bind methods use the converter fields, which
  // Java initialises before this constructor body runs, so the converters exist before any
  // statement is bound.
  public CurrentCombineOrderPartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentCombineOrderPartEntity = new EntityInsertionAdapter<CurrentCombineOrderPartEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder n fills column n of the list. nullif(?, 0) stores an id of 0 as NULL, so for
        // an integer primary key SQLite chooses the next rowid, and an entity built with id 0 gets
        // its key on insert. OR ABORT makes a constraint clash throw and undo that statement; a
        // duplicate id is one example.
        return "INSERT OR ABORT INTO `CurrentCombineOrderParts` (`id`,`remoteId`,`parentId`,`status`,`clientGroupId`,`clientGroupName`,`clientName`,`customerName`,`passengerName`,`customerPhone`,`smsStatus`,`callStatus`,`startAddressDate`,`startAddress`,`stopAddress`,`finishAddress`,`route`,`comment`,`flightNumber`,`useLeaseContract`,`serverTimeOffset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentCombineOrderPartEntity value) {
        // The id is bound raw, 0 included, because the nullif in the SQL, not this code, turns an
        // unset id into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getParentId());
        final String _tmp;
        // The status enum becomes a string here. Whatever null the converter returns is written
        // with bindNull, since a null cannot go through bindString.
        _tmp = __orderConverter.dBOrderStateToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // clientGroupId is a primitive, so it is bound directly and this column never receives
        // NULL from this path.
        stmt.bindLong(5, value.getClientGroupId());
        // The plain nullable strings follow one rule: a null field becomes SQL NULL, and any other
        // value is stored unchanged.
        if (value.getClientGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientGroupName());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClientName());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerName());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassengerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomerPhone());
        }
        final String _tmp_1;
        // The sms status goes through the same converter as the order status but through its own
        // method. A null result is stored as NULL in column 11.
        _tmp_1 = __orderConverter.dBOrderClientSmsStatusToString(value.getSmsStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        // The call status is handled like the sms status and goes to column 12.
        _tmp_2 = __orderConverter.dBOrderClientCallStatusToString(value.getCallStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final Long _tmp_3;
        // The date converter returns a boxed Long so that a missing date can become NULL. It is
        // unboxed only in the else branch, where it is known to be non-null.
        _tmp_3 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartAddressDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartAddress());
        }
        final String _tmp_4;
        // The stop list is flattened into one string for column 15. A null string from the
        // converter stores NULL rather than an empty value.
        _tmp_4 = __listConverter.stringListToString(value.getStopAddress());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getFinishAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFinishAddress());
        }
        final String _tmp_5;
        // The route is flattened the same way for column 17, using the map converter.
        _tmp_5 = __geoMapConverter.listDBRoutePointsToString(value.getRoute());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getComment() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getComment());
        }
        if (value.getFlightNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFlightNumber());
        }
        final int _tmp_6;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths turn any
        // nonzero value back into true.
        _tmp_6 = value.getUseLeaseContract() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        // serverTimeOffset is an int widened to long for binding. It is primitive, so it is never
        // NULL.
        stmt.bindLong(21, value.getServerTimeOffset());
      }
    };
    // The delete adapter shares the database but has its own statement, so deletes do not disturb
    // the insert or update statements.
    this.__deletionAdapterOfCurrentCombineOrderPartEntity = new EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartEntity>(__db) {
      @Override
      protected String createQuery() {
        // Because the WHERE clause uses id only, an entity whose id is 0 or absent from the table
        // deletes nothing, and no error is raised.
        return "DELETE FROM `CurrentCombineOrderParts` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentCombineOrderPartEntity value) {
        // The one placeholder is the row key taken from the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrentCombineOrderPartEntity = new EntityDeletionOrUpdateAdapter<CurrentCombineOrderPartEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 21 follow the insert's column order, and placeholder 22 is the WHERE
        // key. For an entity with id 7, both 1 and 22 are bound to 7, so row 7 keeps its id while
        // every other column is replaced. OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `CurrentCombineOrderParts` SET `id` = ?,`remoteId` = ?,`parentId` = ?,`status` = ?,`clientGroupId` = ?,`clientGroupName` = ?,`clientName` = ?,`customerName` = ?,`passengerName` = ?,`customerPhone` = ?,`smsStatus` = ?,`callStatus` = ?,`startAddressDate` = ?,`startAddress` = ?,`stopAddress` = ?,`finishAddress` = ?,`route` = ?,`comment` = ?,`flightNumber` = ?,`useLeaseContract` = ?,`serverTimeOffset` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentCombineOrderPartEntity value) {
        // SET id is bound to the same id used in the WHERE clause, so an update never moves a row
        // to another key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getParentId());
        final String _tmp;
        // The conversions from here on mirror the insert binder position for position. A change
        // made in one binder has to be made in the other, or inserted and updated rows will store
        // different forms.
        _tmp = __orderConverter.dBOrderStateToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getClientGroupId());
        if (value.getClientGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientGroupName());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClientName());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerName());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassengerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomerPhone());
        }
        final String _tmp_1;
        _tmp_1 = __orderConverter.dBOrderClientSmsStatusToString(value.getSmsStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __orderConverter.dBOrderClientCallStatusToString(value.getCallStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final Long _tmp_3;
        // The start date uses the same Long conversion as the insert, so updated rows decode
        // identically to inserted ones.
        _tmp_3 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartAddressDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartAddress());
        }
        final String _tmp_4;
        _tmp_4 = __listConverter.stringListToString(value.getStopAddress());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getFinishAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFinishAddress());
        }
        final String _tmp_5;
        _tmp_5 = __geoMapConverter.listDBRoutePointsToString(value.getRoute());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getComment() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getComment());
        }
        if (value.getFlightNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFlightNumber());
        }
        final int _tmp_6;
        // The flag is stored as 1 or 0, matching the insert binder.
        _tmp_6 = value.getUseLeaseContract() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        stmt.bindLong(21, value.getServerTimeOffset());
        // This is the WHERE key. If no row has this id, the UPDATE changes nothing and raises
        // nothing, so a missing row goes unnoticed here.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  // Inserts every entity of the list, in order, inside one transaction. If any insert throws, for
  // example on a conflict under OR ABORT, the exception leaves before setTransactionSuccessful,
  // and endTransaction rolls back the rows already inserted from the same list. An empty list
  // commits an empty transaction.
  @Override
  public void insert$core_release(final List<CurrentCombineOrderPartEntity> parts) {
    // Throws if a blocking DAO call is made inside a suspending Room transaction, where it would
    // not share that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentCombineOrderPartEntity.insert(parts);
      // Marks the batch for commit. It is reached only when every insert returned normally;
      // without it endTransaction would roll the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed both after success and after an exception.
      __db.endTransaction();
    }
  }

  // Runs one DELETE per entity through handleMultiple in a single transaction. The row count it
  // returns is discarded. A repeated entity or an unknown id simply deletes nothing on that pass.
  @Override
  public void delete$core_release(final List<CurrentCombineOrderPartEntity> orderParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share the one transaction, so a failure partway through restores the rows
      // deleted earlier in the list.
      __deletionAdapterOfCurrentCombineOrderPartEntity.handleMultiple(orderParts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity of the list by its id inside one transaction. Entities whose id has no row
  // are skipped silently, and a throwing update rolls back the others.
  @Override
  public void update$core_release(final List<CurrentCombineOrderPartEntity> parts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCurrentCombineOrderPartEntity.handleMultiple(parts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates a single entity through the same adapter. It still opens its own transaction, so a
  // failure leaves the row as it was.
  @Override
  public void update$core_release(final CurrentCombineOrderPartEntity part) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCurrentCombineOrderPartEntity.handle(part);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited updateOrderParts inside one transaction, so all the statements it issues
  // commit together or are rolled back together if it throws. Unlike the methods above, it makes
  // no suspending-transaction check.
  @Override
  public void updateOrderParts(final long combineOrderId,
      final List<CurrentCombineOrderPartEntity> parts) {
    __db.beginTransaction();
    try {
      // Whatever the parent method reads and writes joins this transaction, because it runs on the
      // same database between begin and end.
      super.updateOrderParts(combineOrderId, parts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited updateOrderPartState for one remoteId inside a transaction, so its effect
  // is all-or-nothing.
  @Override
  public void updateOrderPartState(final int remoteId, final DBOrderStatus status) {
    __db.beginTransaction();
    try {
      super.updateOrderPartState(remoteId, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited updateOrderPartsState for every part of one parentId inside a transaction,
  // so either all of that parent's parts get the new status or none do when it fails.
  @Override
  public void updateOrderPartsState(final long parentId, final DBOrderStatus status) {
    __db.beginTransaction();
    try {
      super.updateOrderPartsState(parentId, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every part whose parentId equals orderId, reading on the calling thread. It returns an
  // empty list when none match. With no ORDER BY, the list order is whatever SQLite yields.
  @Override
  public List<CurrentCombineOrderPartEntity> getOrderParts$core_release(final long orderId) {
    final String _sql = "Select * From CurrentCombineOrderParts Where parentId = ?";
    // Takes a pooled query object with one argument slot. The finally block returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orderId is a long, bound with bindLong into the single placeholder.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied first (false) and cannot be cancelled (null), so rows are read
    // straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, because Select * fixes no
      // order. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupId");
      final int _cursorIndexOfClientGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupName");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
      final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
      final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
      final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
      final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
      // Sized to the row count so that adding the rows needs no regrowth.
      final List<CurrentCombineOrderPartEntity> _result = new ArrayList<CurrentCombineOrderPartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentCombineOrderPartEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is an int on the entity, so it is read with getInt, while parentId and id are
        // read as long.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final DBOrderStatus _tmpStatus;
        final String _tmp;
        // NULL is tested first, so the converter receives a real null rather than whatever the
        // cursor would return for a NULL cell.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The order converter decides what a stored string, or a null, decodes to. This DAO adds
        // no fallback.
        _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
        final int _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getInt(_cursorIndexOfClientGroupId);
        final String _tmpClientGroupName;
        if (_cursor.isNull(_cursorIndexOfClientGroupName)) {
          _tmpClientGroupName = null;
        } else {
          _tmpClientGroupName = _cursor.getString(_cursorIndexOfClientGroupName);
        }
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpPassengerName;
        if (_cursor.isNull(_cursorIndexOfPassengerName)) {
          _tmpPassengerName = null;
        } else {
          _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final DBOrderClientSmsStatus _tmpSmsStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSmsStatus);
        }
        _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_1);
        final DBOrderClientCallStatus _tmpCallStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
        }
        _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_2);
        final LocalDateTime _tmpStartAddressDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartAddressDate);
        }
        // A NULL date reaches the converter as a null Long. Calling getLong on a NULL cell would
        // have read a number instead.
        _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_3);
        final String _tmpStartAddress;
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _tmpStartAddress = null;
        } else {
          _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        }
        final List<String> _tmpStopAddress;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStopAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStopAddress);
        }
        // The stored text is split back into the stop list. A NULL column reaches the converter as
        // null.
        _tmpStopAddress = __listConverter.stringToStringList(_tmp_4);
        final String _tmpFinishAddress;
        if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
          _tmpFinishAddress = null;
        } else {
          _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
        }
        final List<DBRoutePoint> _tmpRoute;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
        }
        // The route text is parsed back into DBRoutePoint objects by the map converter.
        _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_5);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpFlightNumber;
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _tmpFlightNumber = null;
        } else {
          _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        final boolean _tmpUseLeaseContract;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
        // Any nonzero value reads as true: 1 gives true and 0 gives false.
        _tmpUseLeaseContract = _tmp_6 != 0;
        final int _tmpServerTimeOffset;
        _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
        // The arguments follow the table's column order, the same order the binders use.
        _item = new CurrentCombineOrderPartEntity(_tmpId,_tmpRemoteId,_tmpParentId,_tmpStatus,_tmpClientGroupId,_tmpClientGroupName,_tmpClientName,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpStartAddressDate,_tmpStartAddress,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpComment,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the statement to the pool. Both happen even when
      // decoding a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the part with this remoteId, or null when there is none, so callers must handle null.
  // It reads on the calling thread.
  @Override
  public CurrentCombineOrderPartEntity getOrderPart$core_release(final int remoteId) {
    final String _sql = "Select * From CurrentCombineOrderParts Where remoteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int remoteId is widened and bound with bindLong, the only integer binder on the
    // statement.
    _statement.bindLong(_argIndex, remoteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column positions are resolved by name here too; they are not shared with the list
      // query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupId");
      final int _cursorIndexOfClientGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupName");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
      final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
      final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
      final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
      final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
      final CurrentCombineOrderPartEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return. If several rows
      // share the remoteId, only the first one SQLite returns is decoded and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final DBOrderStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The same decoding as the list query, applied to one row only.
        _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
        final int _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getInt(_cursorIndexOfClientGroupId);
        final String _tmpClientGroupName;
        if (_cursor.isNull(_cursorIndexOfClientGroupName)) {
          _tmpClientGroupName = null;
        } else {
          _tmpClientGroupName = _cursor.getString(_cursorIndexOfClientGroupName);
        }
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpPassengerName;
        if (_cursor.isNull(_cursorIndexOfPassengerName)) {
          _tmpPassengerName = null;
        } else {
          _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final DBOrderClientSmsStatus _tmpSmsStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSmsStatus);
        }
        _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_1);
        final DBOrderClientCallStatus _tmpCallStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
        }
        _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_2);
        final LocalDateTime _tmpStartAddressDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartAddressDate);
        }
        _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_3);
        final String _tmpStartAddress;
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _tmpStartAddress = null;
        } else {
          _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        }
        final List<String> _tmpStopAddress;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStopAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStopAddress);
        }
        _tmpStopAddress = __listConverter.stringToStringList(_tmp_4);
        final String _tmpFinishAddress;
        if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
          _tmpFinishAddress = null;
        } else {
          _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
        }
        final List<DBRoutePoint> _tmpRoute;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
        }
        _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_5);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpFlightNumber;
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _tmpFlightNumber = null;
        } else {
          _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        final boolean _tmpUseLeaseContract;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
        _tmpUseLeaseContract = _tmp_6 != 0;
        final int _tmpServerTimeOffset;
        _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
        // Built only from the first row; the cursor is never advanced further.
        _result = new CurrentCombineOrderPartEntity(_tmpId,_tmpRemoteId,_tmpParentId,_tmpStatus,_tmpClientGroupId,_tmpClientGroupName,_tmpClientName,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpStartAddressDate,_tmpStartAddress,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpComment,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset);
      } else {
        // No matching row: the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs in finally, so a decoding error still closes the cursor and releases the
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the list of parts for orderId on subscription and again each time Room reports a change
  // to CurrentCombineOrderParts. Each emission is a new full list. A write to any row of the table
  // triggers a fresh query, even one for another parentId.
  @Override
  public Observable<List<CurrentCombineOrderPartEntity>> observeOrderParts(final long orderId) {
    final String _sql = "Select * From CurrentCombineOrderParts Where parentId = ?";
    // Acquired and bound once, outside the callable, so every re-query reuses it. That is why
    // call() never releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // The table name array lists which invalidations make the Observable query again. The false
    // flag means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"CurrentCombineOrderParts"}, new Callable<List<CurrentCombineOrderPartEntity>>() {
      @Override
      public List<CurrentCombineOrderPartEntity> call() throws Exception {
        // A fresh cursor is opened for every emission and closed in finally, while the bound
        // statement lives on for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupId");
          final int _cursorIndexOfClientGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupName");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
          final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
          final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
          final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
          final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
          // Sized to the current result so that each emission allocates only one list.
          final List<CurrentCombineOrderPartEntity> _result = new ArrayList<CurrentCombineOrderPartEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrentCombineOrderPartEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final DBOrderStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // The status is decoded with the same converter method as the blocking reads, so both
            // paths produce identical entities.
            _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
            final int _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getInt(_cursorIndexOfClientGroupId);
            final String _tmpClientGroupName;
            if (_cursor.isNull(_cursorIndexOfClientGroupName)) {
              _tmpClientGroupName = null;
            } else {
              _tmpClientGroupName = _cursor.getString(_cursorIndexOfClientGroupName);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpPassengerName;
            if (_cursor.isNull(_cursorIndexOfPassengerName)) {
              _tmpPassengerName = null;
            } else {
              _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
            }
            final String _tmpCustomerPhone;
            if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
              _tmpCustomerPhone = null;
            } else {
              _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
            }
            final DBOrderClientSmsStatus _tmpSmsStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSmsStatus);
            }
            _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_1);
            final DBOrderClientCallStatus _tmpCallStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCallStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
            }
            _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_2);
            final LocalDateTime _tmpStartAddressDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartAddressDate);
            }
            _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_3);
            final String _tmpStartAddress;
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _tmpStartAddress = null;
            } else {
              _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            }
            final List<String> _tmpStopAddress;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStopAddress)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStopAddress);
            }
            _tmpStopAddress = __listConverter.stringToStringList(_tmp_4);
            final String _tmpFinishAddress;
            if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
              _tmpFinishAddress = null;
            } else {
              _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
            }
            final List<DBRoutePoint> _tmpRoute;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_5);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpFlightNumber;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _tmpFlightNumber = null;
            } else {
              _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final boolean _tmpUseLeaseContract;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
            _tmpUseLeaseContract = _tmp_6 != 0;
            final int _tmpServerTimeOffset;
            _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
            // The arguments follow the same column order as the other read paths.
            _item = new CurrentCombineOrderPartEntity(_tmpId,_tmpRemoteId,_tmpParentId,_tmpStatus,_tmpClientGroupId,_tmpClientGroupName,_tmpClientName,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpStartAddressDate,_tmpStartAddress,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpComment,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement is left to finalize.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected, which is after the
      // Observable holding it is gone. This is the only place it is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the part with this remoteId as a list. The list is empty when no row exists and holds
  // several entities when the remoteId repeats. getOrderPart, by contrast, returns only the first
  // row or null.
  @Override
  public Observable<List<CurrentCombineOrderPartEntity>> queryOrderPart$core_release(
      final int remoteId) {
    final String _sql = "Select * From CurrentCombineOrderParts Where remoteId = ?";
    // Like the parentId Observable, the statement is bound once here and reused on every re-query
    // until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteId);
    // Any change to CurrentCombineOrderParts makes this query run again, even when the row with
    // this remoteId is untouched, so an equal list may be emitted again.
    return RxRoom.createObservable(__db, false, new String[]{"CurrentCombineOrderParts"}, new Callable<List<CurrentCombineOrderPartEntity>>() {
      @Override
      public List<CurrentCombineOrderPartEntity> call() throws Exception {
        // Each run opens its own cursor over the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupId");
          final int _cursorIndexOfClientGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGroupName");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
          final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
          final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
          final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
          final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
          final List<CurrentCombineOrderPartEntity> _result = new ArrayList<CurrentCombineOrderPartEntity>(_cursor.getCount());
          // Every matching row is decoded; there is no stop after the first row as in
          // getOrderPart.
          while(_cursor.moveToNext()) {
            final CurrentCombineOrderPartEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final DBOrderStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
            final int _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getInt(_cursorIndexOfClientGroupId);
            final String _tmpClientGroupName;
            if (_cursor.isNull(_cursorIndexOfClientGroupName)) {
              _tmpClientGroupName = null;
            } else {
              _tmpClientGroupName = _cursor.getString(_cursorIndexOfClientGroupName);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpPassengerName;
            if (_cursor.isNull(_cursorIndexOfPassengerName)) {
              _tmpPassengerName = null;
            } else {
              _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
            }
            final String _tmpCustomerPhone;
            if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
              _tmpCustomerPhone = null;
            } else {
              _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
            }
            final DBOrderClientSmsStatus _tmpSmsStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSmsStatus);
            }
            _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_1);
            final DBOrderClientCallStatus _tmpCallStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCallStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
            }
            _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_2);
            final LocalDateTime _tmpStartAddressDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartAddressDate);
            }
            _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_3);
            final String _tmpStartAddress;
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _tmpStartAddress = null;
            } else {
              _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            }
            final List<String> _tmpStopAddress;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStopAddress)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStopAddress);
            }
            _tmpStopAddress = __listConverter.stringToStringList(_tmp_4);
            final String _tmpFinishAddress;
            if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
              _tmpFinishAddress = null;
            } else {
              _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
            }
            final List<DBRoutePoint> _tmpRoute;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_5);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpFlightNumber;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _tmpFlightNumber = null;
            } else {
              _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final boolean _tmpUseLeaseContract;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
            _tmpUseLeaseContract = _tmp_6 != 0;
            final int _tmpServerTimeOffset;
            _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
            // Built in the same column order as the other three readers.
            _item = new CurrentCombineOrderPartEntity(_tmpId,_tmpRemoteId,_tmpParentId,_tmpStatus,_tmpClientGroupId,_tmpClientGroupName,_tmpClientName,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpStartAddressDate,_tmpStartAddress,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpComment,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is collected, ending this Observable's hold
      // on it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so the database builder is asked for no converter instances. The four
  // converters used here are created by this class's own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
