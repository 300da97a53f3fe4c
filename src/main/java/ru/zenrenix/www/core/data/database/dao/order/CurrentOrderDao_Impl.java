/*
 * Stores and loads order rows in the CurrentOrder table, mapping each CurrentOrderEntity field
 * onto one of 78 columns and back again. Writes go through an insertion adapter, a full-row update
 * adapter keyed on id, and three reusable single statements keyed on remoteId or userId, each run
 * inside its own transaction. Reads bind a user id, and optionally a remote order id, into a
 * pooled query, then walk the cursor and rebuild entities through the same converter instances the
 * writes use, so both directions must stay in step column for column. Three overrides wrap
 * base-class logic in one transaction, and one read returns an RxJava Observable that runs the
 * query again whenever the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.order;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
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
import ru.zenrenix.www.core.data.database.converter.order.DBOrderCreationWay;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketChanel;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketType;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystem;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus;
import ru.zenrenix.www.core.data.database.converter.order.OrderConverter;
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity;

/**
 * Extends the abstract CurrentOrderDao and supplies the SQL for its abstract members; the
 * overrides of its concrete methods only add a transaction around the super call. Every field is
 * final and is set either inline or in the constructor.
 */
public final class CurrentOrderDao_Impl extends CurrentOrderDao {
  /**
   * Database that the adapters, shared statements and queries run against; every data method uses
   * it to open transactions or cursors.
   */
  private final RoomDatabase __db;

  /**
   * Turns order status, SMS status, call status, payment system and creation way enums into the
   * text stored in their columns, and back. The same instance serves the binds and the read loops,
   * so text written by a dBOrder...ToString call is decoded by the matching stringTo... call.
   */
  private final OrderConverter __orderConverter = new OrderConverter();

  /**
   * Turns LocalDateTime values into the Long stored in every date column, and back. The binds
   * store NULL whenever it returns null, and the reads hand it a null Long for a NULL column.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  /**
   * Packs the stop-address string list and the stop zone id integer list into single text columns
   * and parses them back on read.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * Packs the route, a list of DBRoutePoint, into the route text column and parses it back on
   * read.
   */
  private final GeoMapConverter __geoMapConverter = new GeoMapConverter();

  /**
   * Holds the INSERT OR ABORT statement and the bind that fills it; insert$core_release calls it
   * once per entity.
   */
  private final EntityInsertionAdapter<CurrentOrderEntity> __insertionAdapterOfCurrentOrderEntity;

  /**
   * Holds the full-row UPDATE keyed on id; its handle call binds all 78 columns plus the id again
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CurrentOrderEntity> __updateAdapterOfCurrentOrderEntity;

  /**
   * Reusable statement that sets status and statusDate on rows matching a remote order id. Each
   * use is bracketed by acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentOrderStatus;

  /**
   * Reusable statement that sets only startWaitDate on rows matching a remote order id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentOrderStartWaitDate;

  /**
   * Reusable statement that deletes every row stored for one user id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentOrder;

  /**
   * Creates the adapters and shared statements once per DAO. Each one only overrides createQuery
   * and bind, so building them runs no SQL; statements are prepared when a method first uses them.
   */
  public CurrentOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentOrderEntity = new EntityInsertionAdapter<CurrentOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Names 78 columns and 78 placeholders, whose order must match the bind indexes below.
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 stores NULL
        // in id instead of 0: id 0 inserts NULL, while id 42 inserts 42. OR ABORT makes a
        // constraint conflict, such as a duplicate key, throw from the statement instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `CurrentOrder` (`id`,`remoteId`,`userId`,`status`,`statusDate`,`startWaitDate`,`isConfirmed`,`isConfirmedInMyQueue`,`isConfirmedInMyPre`,`isPreOrder`,`clientId`,`customerName`,`passengerName`,`customerPhone`,`smsStatus`,`callStatus`,`tariffId`,`paymentSystem`,`isUsedBankCardPay`,`bankCardSum`,`isUsedCashPay`,`cashSum`,`isUsedAccountPay`,`accountSum`,`isUsedBonusPay`,`bonusSum`,`isUsedQrCodePay`,`sum`,`isMarketOrder`,`marketId`,`marketName`,`marketType`,`marketServiceId`,`marketServiceName`,`marketIsVirtualOrder`,`marketOrderId`,`marketTariffId`,`marketTariffParams`,`marketFixedSum`,`marketDiscountSum`,`marketDiscountPercent`,`marketChannel`,`distanceToStartAddress`,`timeToStartAddress`,`startAddressDate`,`driverStartAddressDate`,`startAddressFull`,`startAddressShort`,`stopAddress`,`finishAddress`,`route`,`isCountryOrder`,`isBetweenCityOrder`,`isHourlyOrder`,`isPrizeOrder`,`isMobileAppOrder`,`isCombineOrder`,`isSpecialEquipmentOrder`,`specialEquipmentId`,`specialEquipmentTypeId`,`specialEquipmentComment`,`isBorderOrder`,`borderOrderGuid`,`isAuctionOrder`,`creationWay`,`comment`,`distanceWay`,`distanceWayTime`,`costForDriver`,`acceptDate`,`isHandSum`,`flightNumber`,`useLeaseContract`,`serverTimeOffset`,`startAddressZoneId`,`stopAddressZoneIds`,`finishAddressZoneId`,`isStartAddressDateEnabledForNotPreOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity into the insert statement by position: index n is the n-th column named
      // in the SQL above. Adding a column means changing the SQL, this bind, the update bind and
      // all three read loops together, or values land in the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentOrderEntity value) {
        // Bound as a plain long. The nullif in the SQL, not this line, decides whether 0 becomes
        // NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getUserId());
        // Nullable enum columns go through the converter first. A null result binds SQL NULL, and
        // the read loops then pass null back into the matching stringTo... converter.
        final String _tmp = __orderConverter.dBOrderStateToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Whenever the date converter returns null, the column is bound to SQL NULL rather than 0.
        // This keeps an absent date apart from the stored number 0 when the row is read back.
        final Long _tmp_1 = __dateTimeConverter.localDateTimeToUnixTime(value.getStatusDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // startWaitDate is written here with the rest of the row.
        // updateCurrentOrderStartWaitDate$core_release can later change it on its own, by
        // remoteId.
        final Long _tmp_2 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartWaitDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // Booleans are stored as integers 1 or 0. For example, isConfirmed true binds 1, and the
        // read loops turn any nonzero value back into true.
        final int _tmp_3 = value.isConfirmed() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.isConfirmedInMyQueue() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5 = value.isConfirmedInMyPre() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6 = value.isPreOrder() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // Boxed ids such as clientId may be null. The null check avoids unboxing, which would
        // throw NullPointerException, and stores SQL NULL instead.
        if (value.getClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getClientId());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerName());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPassengerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerPhone());
        }
        // SMS and call statuses use the shared converter and may be NULL. marketType and
        // marketChannel below use the local switch helpers and have no NULL branch.
        final String _tmp_7 = __orderConverter.dBOrderClientSmsStatusToString(value.getSmsStatus());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __orderConverter.dBOrderClientCallStatusToString(value.getCallStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        if (value.getTariffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTariffId());
        }
        // paymentSystem is stored as converter text, or NULL when the converter returns null.
        final String _tmp_9 = __orderConverter.dBOrderPaymentSystemToString(value.getPaymentSystem());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // Each payment method is a flag column followed by an amount column: 19 and 20 bank card,
        // 21 and 22 cash, 23 and 24 account, 25 and 26 bonus. The QR-code flag at 27 has no amount
        // column of its own, and 28 holds the total sum.
        final int _tmp_10 = value.isUsedBankCardPay() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        // Amounts are stored as SQLite REAL through bindDouble and read back with getFloat, so
        // anything beyond float precision is lost on the round trip. A value such as 150.5 comes
        // back unchanged.
        stmt.bindDouble(20, value.getBankCardSum());
        final int _tmp_11 = value.isUsedCashPay() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        stmt.bindDouble(22, value.getCashSum());
        final int _tmp_12 = value.isUsedAccountPay() ? 1 : 0;
        stmt.bindLong(23, _tmp_12);
        stmt.bindDouble(24, value.getAccountSum());
        final int _tmp_13 = value.isUsedBonusPay() ? 1 : 0;
        stmt.bindLong(25, _tmp_13);
        stmt.bindDouble(26, value.getBonusSum());
        final int _tmp_14 = value.isUsedQrCodePay() ? 1 : 0;
        stmt.bindLong(27, _tmp_14);
        stmt.bindDouble(28, value.getSum());
        final int _tmp_15 = value.isMarketOrder() ? 1 : 0;
        stmt.bindLong(29, _tmp_15);
        // Integer ids such as marketId are bound with bindLong after the null check. The reads
        // return them as Integer through getInt.
        if (value.getMarketId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getMarketId());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMarketName());
        }
        // marketType has no null branch: the helper switches on the enum, so a null marketType
        // throws NullPointerException and the insert fails. Callers must set it on every entity
        // they write.
        final String _tmp_16 = __DBOrderMarketType_enumToString(value.getMarketType());
        stmt.bindString(32, _tmp_16);
        if (value.getMarketServiceId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getMarketServiceId());
        }
        if (value.getMarketServiceName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMarketServiceName());
        }
        // Stored as 1 or 0 like the other flags, even though its getter has no is prefix.
        final int _tmp_17 = value.getMarketIsVirtualOrder() ? 1 : 0;
        stmt.bindLong(35, _tmp_17);
        if (value.getMarketOrderId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMarketOrderId());
        }
        // marketTariffId is a nullable Long; NULL is stored when it is absent.
        if (value.getMarketTariffId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getMarketTariffId());
        }
        if (value.getMarketTariffParams() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getMarketTariffParams());
        }
        // The three market amounts are primitives, so they are bound directly with no null check.
        // Like the other amounts, they are read back as float.
        stmt.bindDouble(39, value.getMarketFixedSum());
        stmt.bindDouble(40, value.getMarketDiscountSum());
        stmt.bindDouble(41, value.getMarketDiscountPercent());
        // Like marketType, marketChannel must be non-null and one of the six constants the helper
        // knows. Otherwise bind throws before the statement runs.
        final String _tmp_18 = __DBOrderMarketChanel_enumToString(value.getMarketChannel());
        stmt.bindString(42, _tmp_18);
        stmt.bindDouble(43, value.getDistanceToStartAddress());
        // Bound as a long here but read back with getInt, so the value round-trips only while it
        // fits in an int.
        stmt.bindLong(44, value.getTimeToStartAddress());
        final Long _tmp_19 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartAddressDate());
        if (_tmp_19 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_19);
        }
        // driverStartAddressDate follows the same Long-or-NULL rule as the other date columns.
        final Long _tmp_20 = __dateTimeConverter.localDateTimeToUnixTime(value.getDriverStartAddressDate());
        if (_tmp_20 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_20);
        }
        if (value.getStartAddressFull() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getStartAddressFull());
        }
        if (value.getStartAddressShort() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getStartAddressShort());
        }
        // stopAddress is a whole list packed into one text column. A null from the converter
        // stores NULL, and the reads then pass null into stringToStringList.
        final String _tmp_21 = __listConverter.stringListToString(value.getStopAddress());
        if (_tmp_21 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_21);
        }
        if (value.getFinishAddress() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getFinishAddress());
        }
        // The route is stored as one string produced by the map converter; the reads rebuild it
        // with stringToListDBRoutePoints.
        final String _tmp_22 = __geoMapConverter.listDBRoutePointsToString(value.getRoute());
        if (_tmp_22 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_22);
        }
        final int _tmp_23 = value.isCountryOrder() ? 1 : 0;
        stmt.bindLong(52, _tmp_23);
        final int _tmp_24 = value.isBetweenCityOrder() ? 1 : 0;
        stmt.bindLong(53, _tmp_24);
        final int _tmp_25 = value.isHourlyOrder() ? 1 : 0;
        stmt.bindLong(54, _tmp_25);
        final int _tmp_26 = value.isPrizeOrder() ? 1 : 0;
        stmt.bindLong(55, _tmp_26);
        final int _tmp_27 = value.isMobileAppOrder() ? 1 : 0;
        stmt.bindLong(56, _tmp_27);
        final int _tmp_28 = value.isCombineOrder() ? 1 : 0;
        stmt.bindLong(57, _tmp_28);
        final int _tmp_29 = value.isSpecialEquipmentOrder() ? 1 : 0;
        stmt.bindLong(58, _tmp_29);
        // The special equipment ids are primitives that are bound on every insert. An order
        // without equipment therefore stores whatever int the entity holds, not NULL.
        stmt.bindLong(59, value.getSpecialEquipmentId());
        stmt.bindLong(60, value.getSpecialEquipmentTypeId());
        if (value.getSpecialEquipmentComment() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSpecialEquipmentComment());
        }
        final int _tmp_30 = value.isBorderOrder() ? 1 : 0;
        stmt.bindLong(62, _tmp_30);
        // borderOrderGuid is stored as text, or NULL when the entity has none.
        if (value.getBorderOrderGuid() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getBorderOrderGuid());
        }
        final int _tmp_31 = value.isAuctionOrder() ? 1 : 0;
        stmt.bindLong(64, _tmp_31);
        // creationWay goes through the shared converter and may be NULL, unlike the two market
        // enums.
        final String _tmp_32 = __orderConverter.dBOrderCreationWayToString(value.getCreationWay());
        if (_tmp_32 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_32);
        }
        if (value.getComment() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getComment());
        }
        // distanceWay and costForDriver follow the same double-in, float-out path as the payment
        // amounts. distanceWayTime is bound as a long and read back with getInt.
        stmt.bindDouble(67, value.getDistanceWay());
        stmt.bindLong(68, value.getDistanceWayTime());
        stmt.bindDouble(69, value.getCostForDriver());
        // acceptDate uses the same date conversion and NULL rule as statusDate.
        final Long _tmp_33 = __dateTimeConverter.localDateTimeToUnixTime(value.getAcceptDate());
        if (_tmp_33 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, _tmp_33);
        }
        final int _tmp_34 = value.isHandSum() ? 1 : 0;
        stmt.bindLong(71, _tmp_34);
        if (value.getFlightNumber() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getFlightNumber());
        }
        // useLeaseContract comes from a boolean getter without an is prefix and is stored as 1 or
        // 0.
        final int _tmp_35 = value.getUseLeaseContract() ? 1 : 0;
        stmt.bindLong(73, _tmp_35);
        // serverTimeOffset and the two single zone ids are primitives, bound as longs and read
        // back as ints.
        stmt.bindLong(74, value.getServerTimeOffset());
        stmt.bindLong(75, value.getStartAddressZoneId());
        // The stop zone id list becomes one text column through intListToString; the reads parse
        // it back with stringToIntList.
        final String _tmp_36 = __listConverter.intListToString(value.getStopAddressZoneIds());
        if (_tmp_36 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_36);
        }
        stmt.bindLong(77, value.getFinishAddressZoneId());
        // Index 78 is the last placeholder. The insert SQL has exactly 78 question marks, counting
        // the one inside nullif.
        final int _tmp_37 = value.isStartAddressDateEnabledForNotPreOrder() ? 1 : 0;
        stmt.bindLong(78, _tmp_37);
      }
    };
    // Full-row update: every column of the row whose id equals the entity's id is rewritten. Any
    // field the entity leaves at a default therefore overwrites the stored value.
    this.__updateAdapterOfCurrentOrderEntity = new EntityDeletionOrUpdateAdapter<CurrentOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 78 columns, id included, and matches on id; OR ABORT makes a constraint failure
        // throw. If no row has that id, nothing changes and SQLite raises no error.
        return "UPDATE OR ABORT `CurrentOrder` SET `id` = ?,`remoteId` = ?,`userId` = ?,`status` = ?,`statusDate` = ?,`startWaitDate` = ?,`isConfirmed` = ?,`isConfirmedInMyQueue` = ?,`isConfirmedInMyPre` = ?,`isPreOrder` = ?,`clientId` = ?,`customerName` = ?,`passengerName` = ?,`customerPhone` = ?,`smsStatus` = ?,`callStatus` = ?,`tariffId` = ?,`paymentSystem` = ?,`isUsedBankCardPay` = ?,`bankCardSum` = ?,`isUsedCashPay` = ?,`cashSum` = ?,`isUsedAccountPay` = ?,`accountSum` = ?,`isUsedBonusPay` = ?,`bonusSum` = ?,`isUsedQrCodePay` = ?,`sum` = ?,`isMarketOrder` = ?,`marketId` = ?,`marketName` = ?,`marketType` = ?,`marketServiceId` = ?,`marketServiceName` = ?,`marketIsVirtualOrder` = ?,`marketOrderId` = ?,`marketTariffId` = ?,`marketTariffParams` = ?,`marketFixedSum` = ?,`marketDiscountSum` = ?,`marketDiscountPercent` = ?,`marketChannel` = ?,`distanceToStartAddress` = ?,`timeToStartAddress` = ?,`startAddressDate` = ?,`driverStartAddressDate` = ?,`startAddressFull` = ?,`startAddressShort` = ?,`stopAddress` = ?,`finishAddress` = ?,`route` = ?,`isCountryOrder` = ?,`isBetweenCityOrder` = ?,`isHourlyOrder` = ?,`isPrizeOrder` = ?,`isMobileAppOrder` = ?,`isCombineOrder` = ?,`isSpecialEquipmentOrder` = ?,`specialEquipmentId` = ?,`specialEquipmentTypeId` = ?,`specialEquipmentComment` = ?,`isBorderOrder` = ?,`borderOrderGuid` = ?,`isAuctionOrder` = ?,`creationWay` = ?,`comment` = ?,`distanceWay` = ?,`distanceWayTime` = ?,`costForDriver` = ?,`acceptDate` = ?,`isHandSum` = ?,`flightNumber` = ?,`useLeaseContract` = ?,`serverTimeOffset` = ?,`startAddressZoneId` = ?,`stopAddressZoneIds` = ?,`finishAddressZoneId` = ?,`isStartAddressDateEnabledForNotPreOrder` = ? WHERE `id` = ?";
      }

      // Binds the same 78 values in the same order as the insert bind, then binds the id once more
      // as parameter 79 for the WHERE clause. The two binds must be changed together.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentOrderEntity value) {
        // Parameter 1 sets id to its current value. Unlike the insert, no nullif applies here, so
        // an entity with id 0 matches only a row whose id is 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRemoteId());
        stmt.bindLong(3, value.getUserId());
        // Status uses the shared converter, as on insert, so the stored text stays in the format
        // the read loops decode with stringToDBOrderState.
        final String _tmp = __orderConverter.dBOrderStateToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Long _tmp_1 = __dateTimeConverter.localDateTimeToUnixTime(value.getStatusDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartWaitDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // The flags are written as 1 or 0 again on every update, even when they have not changed.
        final int _tmp_3 = value.isConfirmed() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.isConfirmedInMyQueue() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5 = value.isConfirmedInMyPre() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6 = value.isPreOrder() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        if (value.getClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getClientId());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerName());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPassengerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerPhone());
        }
        // SMS and call statuses may become NULL on update exactly as on insert.
        final String _tmp_7 = __orderConverter.dBOrderClientSmsStatusToString(value.getSmsStatus());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8 = __orderConverter.dBOrderClientCallStatusToString(value.getCallStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        if (value.getTariffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTariffId());
        }
        // The payment system is rewritten through the shared converter, so a null from it clears
        // the stored value.
        final String _tmp_9 = __orderConverter.dBOrderPaymentSystemToString(value.getPaymentSystem());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final int _tmp_10 = value.isUsedBankCardPay() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        stmt.bindDouble(20, value.getBankCardSum());
        final int _tmp_11 = value.isUsedCashPay() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        stmt.bindDouble(22, value.getCashSum());
        final int _tmp_12 = value.isUsedAccountPay() ? 1 : 0;
        stmt.bindLong(23, _tmp_12);
        stmt.bindDouble(24, value.getAccountSum());
        final int _tmp_13 = value.isUsedBonusPay() ? 1 : 0;
        stmt.bindLong(25, _tmp_13);
        stmt.bindDouble(26, value.getBonusSum());
        final int _tmp_14 = value.isUsedQrCodePay() ? 1 : 0;
        stmt.bindLong(27, _tmp_14);
        stmt.bindDouble(28, value.getSum());
        final int _tmp_15 = value.isMarketOrder() ? 1 : 0;
        stmt.bindLong(29, _tmp_15);
        if (value.getMarketId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getMarketId());
        }
        if (value.getMarketName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMarketName());
        }
        // The same non-null rule for marketType applies as on insert. A null throws inside handle,
        // and the transaction in update$core_release rolls back.
        final String _tmp_16 = __DBOrderMarketType_enumToString(value.getMarketType());
        stmt.bindString(32, _tmp_16);
        if (value.getMarketServiceId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getMarketServiceId());
        }
        if (value.getMarketServiceName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMarketServiceName());
        }
        final int _tmp_17 = value.getMarketIsVirtualOrder() ? 1 : 0;
        stmt.bindLong(35, _tmp_17);
        if (value.getMarketOrderId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMarketOrderId());
        }
        if (value.getMarketTariffId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getMarketTariffId());
        }
        if (value.getMarketTariffParams() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getMarketTariffParams());
        }
        stmt.bindDouble(39, value.getMarketFixedSum());
        stmt.bindDouble(40, value.getMarketDiscountSum());
        stmt.bindDouble(41, value.getMarketDiscountPercent());
        // marketChannel must likewise be non-null and known to the helper, or the update fails
        // before it runs.
        final String _tmp_18 = __DBOrderMarketChanel_enumToString(value.getMarketChannel());
        stmt.bindString(42, _tmp_18);
        stmt.bindDouble(43, value.getDistanceToStartAddress());
        stmt.bindLong(44, value.getTimeToStartAddress());
        final Long _tmp_19 = __dateTimeConverter.localDateTimeToUnixTime(value.getStartAddressDate());
        if (_tmp_19 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_19);
        }
        final Long _tmp_20 = __dateTimeConverter.localDateTimeToUnixTime(value.getDriverStartAddressDate());
        if (_tmp_20 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_20);
        }
        if (value.getStartAddressFull() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getStartAddressFull());
        }
        if (value.getStartAddressShort() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getStartAddressShort());
        }
        // The list and route columns are packed again in full on every update, whether or not they
        // changed.
        final String _tmp_21 = __listConverter.stringListToString(value.getStopAddress());
        if (_tmp_21 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_21);
        }
        if (value.getFinishAddress() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getFinishAddress());
        }
        // A null from the route converter stores NULL, and the next read passes null into
        // stringToListDBRoutePoints.
        final String _tmp_22 = __geoMapConverter.listDBRoutePointsToString(value.getRoute());
        if (_tmp_22 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_22);
        }
        final int _tmp_23 = value.isCountryOrder() ? 1 : 0;
        stmt.bindLong(52, _tmp_23);
        final int _tmp_24 = value.isBetweenCityOrder() ? 1 : 0;
        stmt.bindLong(53, _tmp_24);
        final int _tmp_25 = value.isHourlyOrder() ? 1 : 0;
        stmt.bindLong(54, _tmp_25);
        final int _tmp_26 = value.isPrizeOrder() ? 1 : 0;
        stmt.bindLong(55, _tmp_26);
        final int _tmp_27 = value.isMobileAppOrder() ? 1 : 0;
        stmt.bindLong(56, _tmp_27);
        final int _tmp_28 = value.isCombineOrder() ? 1 : 0;
        stmt.bindLong(57, _tmp_28);
        final int _tmp_29 = value.isSpecialEquipmentOrder() ? 1 : 0;
        stmt.bindLong(58, _tmp_29);
        stmt.bindLong(59, value.getSpecialEquipmentId());
        stmt.bindLong(60, value.getSpecialEquipmentTypeId());
        if (value.getSpecialEquipmentComment() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSpecialEquipmentComment());
        }
        final int _tmp_30 = value.isBorderOrder() ? 1 : 0;
        stmt.bindLong(62, _tmp_30);
        if (value.getBorderOrderGuid() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getBorderOrderGuid());
        }
        final int _tmp_31 = value.isAuctionOrder() ? 1 : 0;
        stmt.bindLong(64, _tmp_31);
        final String _tmp_32 = __orderConverter.dBOrderCreationWayToString(value.getCreationWay());
        if (_tmp_32 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_32);
        }
        if (value.getComment() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getComment());
        }
        stmt.bindDouble(67, value.getDistanceWay());
        stmt.bindLong(68, value.getDistanceWayTime());
        stmt.bindDouble(69, value.getCostForDriver());
        // acceptDate can be cleared to NULL by an update when the converter returns null for it.
        final Long _tmp_33 = __dateTimeConverter.localDateTimeToUnixTime(value.getAcceptDate());
        if (_tmp_33 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, _tmp_33);
        }
        final int _tmp_34 = value.isHandSum() ? 1 : 0;
        stmt.bindLong(71, _tmp_34);
        if (value.getFlightNumber() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getFlightNumber());
        }
        final int _tmp_35 = value.getUseLeaseContract() ? 1 : 0;
        stmt.bindLong(73, _tmp_35);
        stmt.bindLong(74, value.getServerTimeOffset());
        stmt.bindLong(75, value.getStartAddressZoneId());
        // The stop zone ids are written as text through the list converter here too.
        final String _tmp_36 = __listConverter.intListToString(value.getStopAddressZoneIds());
        if (_tmp_36 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_36);
        }
        stmt.bindLong(77, value.getFinishAddressZoneId());
        final int _tmp_37 = value.isStartAddressDateEnabledForNotPreOrder() ? 1 : 0;
        stmt.bindLong(78, _tmp_37);
        // Parameter 79 feeds WHERE id = ?: 78 placeholders in SET plus this one make 79.
        stmt.bindLong(79, value.getId());
      }
    };
    // Sets status and statusDate by remoteId, not by the local id. Every row with that remote id
    // changes, whatever its userId.
    this.__preparedStmtOfUpdateCurrentOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the status text, 2 the statusDate as a Long or NULL, and 3 the
        // remoteId filter.
        final String _query = "UPDATE CurrentOrder SET status =?, statusDate =? WHERE remoteId = ?";
        return _query;
      }
    };
    // Updates only startWaitDate by remoteId; every other column keeps its value.
    this.__preparedStmtOfUpdateCurrentOrderStartWaitDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the date as a Long or NULL; placeholder 2 is the remote order id.
        final String _query = "UPDATE CurrentOrder SET startWaitDate =? WHERE remoteId = ?";
        return _query;
      }
    };
    // Deletes by userId, so every stored order for that user is removed, not just one order.
    this.__preparedStmtOfDeleteCurrentOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From CurrentOrder WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction. A constraint conflict from OR ABORT throws out of
   * insert, setTransactionSuccessful is skipped, and endTransaction rolls back.
   */
  @Override
  public void insert$core_release(CurrentOrderEntity order) {
    // Throws when this blocking call is made from inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before the insert lets endTransaction commit or roll it back as one
    // unit.
    __db.beginTransaction();
    try {
      // Binds the entity through the insertion adapter's bind and runs the statement.
      __insertionAdapterOfCurrentOrderEntity.insert(order);
      // Reached only when insert returns normally. Without this call, endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure: it commits when the transaction was marked successful
      // and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id matches the entity's id, in its own transaction. Zero matched rows is
   * not an error.
   */
  @Override
  public void update$core_release(CurrentOrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the full-row UPDATE; the count of changed rows it returns is
      // discarded here.
      __updateAdapterOfCurrentOrderEntity.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base-class updateCurrentOrder in one transaction. Every statement the base code
   * issues through this database then commits together, or rolls back together if it throws.
   */
  @Override
  public void updateCurrentOrder(final long userId, final CurrentOrderEntity newCurrentOrder) {
    __db.beginTransaction();
    try {
      // The logic lives in the parent class; this override only adds the transaction boundary
      // around it.
      super.updateCurrentOrder(userId, newCurrentOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapper for updateCurrentOrderState: the base logic for this userId, orderId, state and
   * change time runs in one transaction.
   */
  @Override
  public void updateCurrentOrderState(final long userId, final int orderId,
      final DBOrderStatus state, final LocalDateTime stateChangedTime) {
    __db.beginTransaction();
    try {
      // If the base method throws, setTransactionSuccessful is skipped and every write it made
      // through this database is rolled back.
      super.updateCurrentOrderState(userId, orderId, state, stateChangedTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper around the base updateCurrentOrderWaitDate for one user and remote order
   * id.
   */
  @Override
  public void updateCurrentOrderWaitDate(final long userId, final int orderId,
      final LocalDateTime startWaitDate) {
    __db.beginTransaction();
    try {
      // An exception from the base method reaches the caller after endTransaction has rolled back
      // its writes.
      super.updateCurrentOrderWaitDate(userId, orderId, startWaitDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a new status and status time to the rows whose remoteId equals orderId, using the
   * shared statement built in the constructor.
   */
  @Override
  public void updateCurrentOrderStatus$core_release(final int orderId,
      final DBOrderStatus orderStatus, final LocalDateTime orderStatusDate) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared prepared statement. Once the try below is entered, the outer
    // finally returns it through release, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentOrderStatus.acquire();
    int _argIndex = 1;
    // Status is written as the enum constant's name by the local switch, not through
    // __orderConverter. A null orderStatus throws NullPointerException from the switch before any
    // SQL runs.
    final String _tmp = __DBOrderStatus_enumToString(orderStatus);
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = 2;
    // A null from the date converter binds NULL, so the status date then reads back as a null
    // LocalDateTime.
    final Long _tmp_1 = __dateTimeConverter.localDateTimeToUnixTime(orderStatusDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // The third placeholder is the remoteId filter. Rows of any user that have this remote id are
    // updated.
    _stmt.bindLong(_argIndex, orderId);
    try {
      // The transaction opens after binding, inside the try that guards release, so a failed
      // update still hands the statement back.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is ignored; matching no
        // row is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back so the next caller can reuse it. Nothing may use _stmt after this
      // point.
      __preparedStmtOfUpdateCurrentOrderStatus.release(_stmt);
    }
  }

  /**
   * Sets only startWaitDate on rows with the given remoteId, in the same order of steps as the
   * status update: acquire, bind, transaction, release.
   */
  @Override
  public void updateCurrentOrderStartWaitDate$core_release(final int orderId,
      final LocalDateTime startWaitDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentOrderStartWaitDate.acquire();
    int _argIndex = 1;
    // A null from the converter binds NULL, which clears the wait start on the matched rows.
    final Long _tmp = __dateTimeConverter.localDateTimeToUnixTime(startWaitDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // orderId is matched against remoteId, not against the local id column.
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        // Runs the single UPDATE; the number of rows it changes is not checked.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally so a failed update does not leave the shared statement checked out.
      __preparedStmtOfUpdateCurrentOrderStartWaitDate.release(_stmt);
    }
  }

  /**
   * Removes all rows for userId in one transaction. A user with no rows simply deletes nothing.
   */
  @Override
  public void deleteCurrentOrder(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentOrder.acquire();
    int _argIndex = 1;
    // The only placeholder is the userId filter.
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // One DELETE statement removes every matching row at once.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the shared delete statement back for reuse whether or not the delete succeeded.
      __preparedStmtOfDeleteCurrentOrder.release(_stmt);
    }
  }

  /**
   * Loads every row for userId at once as a list. The list is empty, not null, when the user has
   * no rows.
   */
  @Override
  public List<CurrentOrderEntity> getCurrentOrder$core_release(final long userId) {
    // Selects every column, and the loop below then looks each column up by name, so the SELECT
    // does not have to list columns in constructor order.
    final String _sql = "Select * From CurrentOrder Where userId = ?";
    // Takes a pooled query object with one argument slot. The release in the finally returns it to
    // the pool, so it must not be kept after this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Checked before the query runs, so a blocking read from inside a suspending transaction fails
    // before any cursor opens.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no cancellation signal. The close in finally covers both the normal
    // and the exception path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when the table lacks a column, so a schema that drifts from this
      // code fails at once instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDate");
      final int _cursorIndexOfStartWaitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startWaitDate");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsConfirmedInMyQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyQueue");
      final int _cursorIndexOfIsConfirmedInMyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyPre");
      final int _cursorIndexOfIsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrder");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
      final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
      final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfIsUsedBankCardPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBankCardPay");
      final int _cursorIndexOfBankCardSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardSum");
      final int _cursorIndexOfIsUsedCashPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedCashPay");
      final int _cursorIndexOfCashSum = CursorUtil.getColumnIndexOrThrow(_cursor, "cashSum");
      final int _cursorIndexOfIsUsedAccountPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedAccountPay");
      final int _cursorIndexOfAccountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSum");
      final int _cursorIndexOfIsUsedBonusPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBonusPay");
      final int _cursorIndexOfBonusSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusSum");
      final int _cursorIndexOfIsUsedQrCodePay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedQrCodePay");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfIsMarketOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketOrder");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
      final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
      final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "marketType");
      final int _cursorIndexOfMarketServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceId");
      final int _cursorIndexOfMarketServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceName");
      final int _cursorIndexOfMarketIsVirtualOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "marketIsVirtualOrder");
      final int _cursorIndexOfMarketOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketOrderId");
      final int _cursorIndexOfMarketTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffId");
      final int _cursorIndexOfMarketTariffParams = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffParams");
      final int _cursorIndexOfMarketFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketFixedSum");
      final int _cursorIndexOfMarketDiscountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountSum");
      final int _cursorIndexOfMarketDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountPercent");
      final int _cursorIndexOfMarketChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "marketChannel");
      final int _cursorIndexOfDistanceToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToStartAddress");
      final int _cursorIndexOfTimeToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToStartAddress");
      final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
      final int _cursorIndexOfDriverStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartAddressDate");
      final int _cursorIndexOfStartAddressFull = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressFull");
      final int _cursorIndexOfStartAddressShort = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressShort");
      final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
      final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfIsCountryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCountryOrder");
      final int _cursorIndexOfIsBetweenCityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetweenCityOrder");
      final int _cursorIndexOfIsHourlyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourlyOrder");
      final int _cursorIndexOfIsPrizeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrizeOrder");
      final int _cursorIndexOfIsMobileAppOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileAppOrder");
      final int _cursorIndexOfIsCombineOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombineOrder");
      final int _cursorIndexOfIsSpecialEquipmentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialEquipmentOrder");
      final int _cursorIndexOfSpecialEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentId");
      final int _cursorIndexOfSpecialEquipmentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentTypeId");
      final int _cursorIndexOfSpecialEquipmentComment = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentComment");
      final int _cursorIndexOfIsBorderOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBorderOrder");
      final int _cursorIndexOfBorderOrderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "borderOrderGuid");
      final int _cursorIndexOfIsAuctionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuctionOrder");
      final int _cursorIndexOfCreationWay = CursorUtil.getColumnIndexOrThrow(_cursor, "creationWay");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfDistanceWay = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWay");
      final int _cursorIndexOfDistanceWayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayTime");
      final int _cursorIndexOfCostForDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "costForDriver");
      final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptDate");
      final int _cursorIndexOfIsHandSum = CursorUtil.getColumnIndexOrThrow(_cursor, "isHandSum");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
      final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
      final int _cursorIndexOfStartAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressZoneId");
      final int _cursorIndexOfStopAddressZoneIds = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddressZoneIds");
      final int _cursorIndexOfFinishAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddressZoneId");
      final int _cursorIndexOfIsStartAddressDateEnabledForNotPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isStartAddressDateEnabledForNotPreOrder");
      // The list capacity is set to the row count, so it never grows during the loop.
      final List<CurrentOrderEntity> _result = new ArrayList<CurrentOrderEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads one row and the loop ends after
      // the last.
      while(_cursor.moveToNext()) {
        final CurrentOrderEntity _item;
        final long _tmpId;
        // Values are read into locals in the same order the entity constructor takes them.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        // remoteId is read as an int, the same type as the orderId parameter that the updates and
        // the single-row lookup filter on.
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final DBOrderStatus _tmpStatus;
        final String _tmp;
        // The isNull check passes null into the converter for a NULL column; the converter decides
        // what a null status becomes.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The status text is decoded by the same converter instance that encoded it on insert or
        // update.
        _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatusDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStatusDate);
        }
        final LocalDateTime _tmpStatusDate;
        // A NULL date column becomes a null Long, and the converter turns a stored number back
        // into a LocalDateTime.
        _tmpStatusDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartWaitDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfStartWaitDate);
        }
        final LocalDateTime _tmpStartWaitDate;
        _tmpStartWaitDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_2);
        final boolean _tmpIsConfirmed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        // Integer to boolean: 0 gives false; 1, or any other nonzero value, gives true.
        _tmpIsConfirmed = _tmp_3 != 0;
        final boolean _tmpIsConfirmedInMyQueue;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyQueue);
        _tmpIsConfirmedInMyQueue = _tmp_4 != 0;
        final boolean _tmpIsConfirmedInMyPre;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyPre);
        _tmpIsConfirmedInMyPre = _tmp_5 != 0;
        final boolean _tmpIsPreOrder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreOrder);
        _tmpIsPreOrder = _tmp_6 != 0;
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          // getLong on a NULL column gives 0, so only the isNull check keeps a missing clientId
          // null rather than 0.
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSmsStatus);
        }
        // A NULL smsStatus column is handed to the converter as a null string.
        _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_7);
        final DBOrderClientCallStatus _tmpCallStatus;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCallStatus);
        }
        _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_8);
        final Long _tmpTariffId;
        if (_cursor.isNull(_cursorIndexOfTariffId)) {
          _tmpTariffId = null;
        } else {
          _tmpTariffId = _cursor.getLong(_cursorIndexOfTariffId);
        }
        final DBOrderPaymentSystem _tmpPaymentSystem;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        // paymentSystem follows the same NULL-to-null path before the converter runs.
        _tmpPaymentSystem = __orderConverter.stringToDBOrderPaymentSystem(_tmp_9);
        final boolean _tmpIsUsedBankCardPay;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsUsedBankCardPay);
        _tmpIsUsedBankCardPay = _tmp_10 != 0;
        final float _tmpBankCardSum;
        // getFloat narrows the stored REAL to float. Amount fields are primitives, so a NULL in
        // such a column would read as 0.
        _tmpBankCardSum = _cursor.getFloat(_cursorIndexOfBankCardSum);
        final boolean _tmpIsUsedCashPay;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUsedCashPay);
        _tmpIsUsedCashPay = _tmp_11 != 0;
        final float _tmpCashSum;
        _tmpCashSum = _cursor.getFloat(_cursorIndexOfCashSum);
        final boolean _tmpIsUsedAccountPay;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsUsedAccountPay);
        _tmpIsUsedAccountPay = _tmp_12 != 0;
        final float _tmpAccountSum;
        _tmpAccountSum = _cursor.getFloat(_cursorIndexOfAccountSum);
        final boolean _tmpIsUsedBonusPay;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUsedBonusPay);
        _tmpIsUsedBonusPay = _tmp_13 != 0;
        final float _tmpBonusSum;
        _tmpBonusSum = _cursor.getFloat(_cursorIndexOfBonusSum);
        final boolean _tmpIsUsedQrCodePay;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsUsedQrCodePay);
        _tmpIsUsedQrCodePay = _tmp_14 != 0;
        final float _tmpSum;
        _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
        final boolean _tmpIsMarketOrder;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMarketOrder);
        _tmpIsMarketOrder = _tmp_15 != 0;
        final Integer _tmpMarketId;
        if (_cursor.isNull(_cursorIndexOfMarketId)) {
          _tmpMarketId = null;
        } else {
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        }
        final String _tmpMarketName;
        if (_cursor.isNull(_cursorIndexOfMarketName)) {
          _tmpMarketName = null;
        } else {
          _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
        }
        final DBOrderMarketType _tmpMarketType;
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfMarketType);
        // marketType is read with no isNull check. A NULL column gives a null string, which makes
        // the helper's switch throw NullPointerException, so this column must always hold one of
        // the helper's names.
        _tmpMarketType = __DBOrderMarketType_stringToEnum(_tmp_16);
        final Integer _tmpMarketServiceId;
        if (_cursor.isNull(_cursorIndexOfMarketServiceId)) {
          _tmpMarketServiceId = null;
        } else {
          _tmpMarketServiceId = _cursor.getInt(_cursorIndexOfMarketServiceId);
        }
        final String _tmpMarketServiceName;
        if (_cursor.isNull(_cursorIndexOfMarketServiceName)) {
          _tmpMarketServiceName = null;
        } else {
          _tmpMarketServiceName = _cursor.getString(_cursorIndexOfMarketServiceName);
        }
        final boolean _tmpMarketIsVirtualOrder;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfMarketIsVirtualOrder);
        _tmpMarketIsVirtualOrder = _tmp_17 != 0;
        final String _tmpMarketOrderId;
        if (_cursor.isNull(_cursorIndexOfMarketOrderId)) {
          _tmpMarketOrderId = null;
        } else {
          _tmpMarketOrderId = _cursor.getString(_cursorIndexOfMarketOrderId);
        }
        final Long _tmpMarketTariffId;
        if (_cursor.isNull(_cursorIndexOfMarketTariffId)) {
          _tmpMarketTariffId = null;
        } else {
          _tmpMarketTariffId = _cursor.getLong(_cursorIndexOfMarketTariffId);
        }
        final String _tmpMarketTariffParams;
        if (_cursor.isNull(_cursorIndexOfMarketTariffParams)) {
          _tmpMarketTariffParams = null;
        } else {
          _tmpMarketTariffParams = _cursor.getString(_cursorIndexOfMarketTariffParams);
        }
        final float _tmpMarketFixedSum;
        _tmpMarketFixedSum = _cursor.getFloat(_cursorIndexOfMarketFixedSum);
        final float _tmpMarketDiscountSum;
        _tmpMarketDiscountSum = _cursor.getFloat(_cursorIndexOfMarketDiscountSum);
        final float _tmpMarketDiscountPercent;
        _tmpMarketDiscountPercent = _cursor.getFloat(_cursorIndexOfMarketDiscountPercent);
        final DBOrderMarketChanel _tmpMarketChannel;
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfMarketChannel);
        // marketChannel carries the same rule: an unknown name throws IllegalArgumentException
        // from the helper, and the whole read fails.
        _tmpMarketChannel = __DBOrderMarketChanel_stringToEnum(_tmp_18);
        final float _tmpDistanceToStartAddress;
        _tmpDistanceToStartAddress = _cursor.getFloat(_cursorIndexOfDistanceToStartAddress);
        final int _tmpTimeToStartAddress;
        _tmpTimeToStartAddress = _cursor.getInt(_cursorIndexOfTimeToStartAddress);
        final Long _tmp_19;
        if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getLong(_cursorIndexOfStartAddressDate);
        }
        final LocalDateTime _tmpStartAddressDate;
        // startAddressDate is rebuilt from its Long, or is null when the column is NULL.
        _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_19);
        final Long _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDriverStartAddressDate)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getLong(_cursorIndexOfDriverStartAddressDate);
        }
        final LocalDateTime _tmpDriverStartAddressDate;
        _tmpDriverStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_20);
        final String _tmpStartAddressFull;
        if (_cursor.isNull(_cursorIndexOfStartAddressFull)) {
          _tmpStartAddressFull = null;
        } else {
          _tmpStartAddressFull = _cursor.getString(_cursorIndexOfStartAddressFull);
        }
        final String _tmpStartAddressShort;
        if (_cursor.isNull(_cursorIndexOfStartAddressShort)) {
          _tmpStartAddressShort = null;
        } else {
          _tmpStartAddressShort = _cursor.getString(_cursorIndexOfStartAddressShort);
        }
        final List<String> _tmpStopAddress;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfStopAddress)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfStopAddress);
        }
        // Stop addresses come back as a list parsed from the single text column.
        _tmpStopAddress = __listConverter.stringToStringList(_tmp_21);
        final String _tmpFinishAddress;
        if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
          _tmpFinishAddress = null;
        } else {
          _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
        }
        final List<DBRoutePoint> _tmpRoute;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfRoute);
        }
        // Route points are rebuilt from text by the map converter.
        _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_22);
        final boolean _tmpIsCountryOrder;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsCountryOrder);
        _tmpIsCountryOrder = _tmp_23 != 0;
        final boolean _tmpIsBetweenCityOrder;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsBetweenCityOrder);
        _tmpIsBetweenCityOrder = _tmp_24 != 0;
        final boolean _tmpIsHourlyOrder;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsHourlyOrder);
        _tmpIsHourlyOrder = _tmp_25 != 0;
        final boolean _tmpIsPrizeOrder;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsPrizeOrder);
        _tmpIsPrizeOrder = _tmp_26 != 0;
        final boolean _tmpIsMobileAppOrder;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsMobileAppOrder);
        _tmpIsMobileAppOrder = _tmp_27 != 0;
        final boolean _tmpIsCombineOrder;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfIsCombineOrder);
        _tmpIsCombineOrder = _tmp_28 != 0;
        final boolean _tmpIsSpecialEquipmentOrder;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsSpecialEquipmentOrder);
        _tmpIsSpecialEquipmentOrder = _tmp_29 != 0;
        final int _tmpSpecialEquipmentId;
        _tmpSpecialEquipmentId = _cursor.getInt(_cursorIndexOfSpecialEquipmentId);
        final int _tmpSpecialEquipmentTypeId;
        _tmpSpecialEquipmentTypeId = _cursor.getInt(_cursorIndexOfSpecialEquipmentTypeId);
        final String _tmpSpecialEquipmentComment;
        if (_cursor.isNull(_cursorIndexOfSpecialEquipmentComment)) {
          _tmpSpecialEquipmentComment = null;
        } else {
          _tmpSpecialEquipmentComment = _cursor.getString(_cursorIndexOfSpecialEquipmentComment);
        }
        final boolean _tmpIsBorderOrder;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsBorderOrder);
        _tmpIsBorderOrder = _tmp_30 != 0;
        final String _tmpBorderOrderGuid;
        if (_cursor.isNull(_cursorIndexOfBorderOrderGuid)) {
          _tmpBorderOrderGuid = null;
        } else {
          _tmpBorderOrderGuid = _cursor.getString(_cursorIndexOfBorderOrderGuid);
        }
        final boolean _tmpIsAuctionOrder;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsAuctionOrder);
        _tmpIsAuctionOrder = _tmp_31 != 0;
        final DBOrderCreationWay _tmpCreationWay;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCreationWay)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCreationWay);
        }
        // creationWay goes through the shared converter and may be null, unlike the two market
        // enums.
        _tmpCreationWay = __orderConverter.stringToDBOrderCreationWay(_tmp_32);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final float _tmpDistanceWay;
        _tmpDistanceWay = _cursor.getFloat(_cursorIndexOfDistanceWay);
        final int _tmpDistanceWayTime;
        _tmpDistanceWayTime = _cursor.getInt(_cursorIndexOfDistanceWayTime);
        final float _tmpCostForDriver;
        _tmpCostForDriver = _cursor.getFloat(_cursorIndexOfCostForDriver);
        final Long _tmp_33;
        if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfAcceptDate);
        }
        final LocalDateTime _tmpAcceptDate;
        // acceptDate is decoded the same way as the other date columns.
        _tmpAcceptDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_33);
        final boolean _tmpIsHandSum;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsHandSum);
        _tmpIsHandSum = _tmp_34 != 0;
        final String _tmpFlightNumber;
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _tmpFlightNumber = null;
        } else {
          _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        final boolean _tmpUseLeaseContract;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
        _tmpUseLeaseContract = _tmp_35 != 0;
        final int _tmpServerTimeOffset;
        _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
        final int _tmpStartAddressZoneId;
        _tmpStartAddressZoneId = _cursor.getInt(_cursorIndexOfStartAddressZoneId);
        final List<Integer> _tmpStopAddressZoneIds;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfStopAddressZoneIds)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfStopAddressZoneIds);
        }
        // Zone ids are parsed from the text column into a list of Integer.
        _tmpStopAddressZoneIds = __listConverter.stringToIntList(_tmp_36);
        final int _tmpFinishAddressZoneId;
        _tmpFinishAddressZoneId = _cursor.getInt(_cursorIndexOfFinishAddressZoneId);
        final boolean _tmpIsStartAddressDateEnabledForNotPreOrder;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfIsStartAddressDateEnabledForNotPreOrder);
        _tmpIsStartAddressDateEnabledForNotPreOrder = _tmp_37 != 0;
        // Passes the 78 values by position, so their order must match the entity constructor. The
        // compiler checks only the types, so swapping two values of the same type, such as two
        // booleans, would still compile and quietly mix up the fields.
        _item = new CurrentOrderEntity(_tmpId,_tmpRemoteId,_tmpUserId,_tmpStatus,_tmpStatusDate,_tmpStartWaitDate,_tmpIsConfirmed,_tmpIsConfirmedInMyQueue,_tmpIsConfirmedInMyPre,_tmpIsPreOrder,_tmpClientId,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpTariffId,_tmpPaymentSystem,_tmpIsUsedBankCardPay,_tmpBankCardSum,_tmpIsUsedCashPay,_tmpCashSum,_tmpIsUsedAccountPay,_tmpAccountSum,_tmpIsUsedBonusPay,_tmpBonusSum,_tmpIsUsedQrCodePay,_tmpSum,_tmpIsMarketOrder,_tmpMarketId,_tmpMarketName,_tmpMarketType,_tmpMarketServiceId,_tmpMarketServiceName,_tmpMarketIsVirtualOrder,_tmpMarketOrderId,_tmpMarketTariffId,_tmpMarketTariffParams,_tmpMarketFixedSum,_tmpMarketDiscountSum,_tmpMarketDiscountPercent,_tmpMarketChannel,_tmpDistanceToStartAddress,_tmpTimeToStartAddress,_tmpStartAddressDate,_tmpDriverStartAddressDate,_tmpStartAddressFull,_tmpStartAddressShort,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpIsCountryOrder,_tmpIsBetweenCityOrder,_tmpIsHourlyOrder,_tmpIsPrizeOrder,_tmpIsMobileAppOrder,_tmpIsCombineOrder,_tmpIsSpecialEquipmentOrder,_tmpSpecialEquipmentId,_tmpSpecialEquipmentTypeId,_tmpSpecialEquipmentComment,_tmpIsBorderOrder,_tmpBorderOrderGuid,_tmpIsAuctionOrder,_tmpCreationWay,_tmpComment,_tmpDistanceWay,_tmpDistanceWayTime,_tmpCostForDriver,_tmpAcceptDate,_tmpIsHandSum,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset,_tmpStartAddressZoneId,_tmpStopAddressZoneIds,_tmpFinishAddressZoneId,_tmpIsStartAddressDateEnabledForNotPreOrder);
        _result.add(_item);
      }
      // The list holds one entity per row, in cursor order. The SQL has no ORDER BY, so this query
      // does not fix that order.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one order by user id and remote order id, and returns null when no row matches.
   */
  @Override
  public CurrentOrderEntity getCurrentOrder(final long userId, final int orderId) {
    // Both filters apply, so an order stored under another user is not found even when the
    // remoteId is right.
    final String _sql = "Select * From CurrentOrder Where userId = ? and remoteId =?";
    // Two argument slots, filled in order: 1 is userId, 2 is orderId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orderId);
    // The same guard as the list read: a blocking lookup inside a suspending transaction is
    // rejected before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are resolved by name here as well, and a missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDate");
      final int _cursorIndexOfStartWaitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startWaitDate");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsConfirmedInMyQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyQueue");
      final int _cursorIndexOfIsConfirmedInMyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyPre");
      final int _cursorIndexOfIsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrder");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
      final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
      final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfIsUsedBankCardPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBankCardPay");
      final int _cursorIndexOfBankCardSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardSum");
      final int _cursorIndexOfIsUsedCashPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedCashPay");
      final int _cursorIndexOfCashSum = CursorUtil.getColumnIndexOrThrow(_cursor, "cashSum");
      final int _cursorIndexOfIsUsedAccountPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedAccountPay");
      final int _cursorIndexOfAccountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSum");
      final int _cursorIndexOfIsUsedBonusPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBonusPay");
      final int _cursorIndexOfBonusSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusSum");
      final int _cursorIndexOfIsUsedQrCodePay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedQrCodePay");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfIsMarketOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketOrder");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
      final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
      final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "marketType");
      final int _cursorIndexOfMarketServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceId");
      final int _cursorIndexOfMarketServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceName");
      final int _cursorIndexOfMarketIsVirtualOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "marketIsVirtualOrder");
      final int _cursorIndexOfMarketOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketOrderId");
      final int _cursorIndexOfMarketTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffId");
      final int _cursorIndexOfMarketTariffParams = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffParams");
      final int _cursorIndexOfMarketFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketFixedSum");
      final int _cursorIndexOfMarketDiscountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountSum");
      final int _cursorIndexOfMarketDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountPercent");
      final int _cursorIndexOfMarketChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "marketChannel");
      final int _cursorIndexOfDistanceToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToStartAddress");
      final int _cursorIndexOfTimeToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToStartAddress");
      final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
      final int _cursorIndexOfDriverStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartAddressDate");
      final int _cursorIndexOfStartAddressFull = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressFull");
      final int _cursorIndexOfStartAddressShort = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressShort");
      final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
      final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfIsCountryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCountryOrder");
      final int _cursorIndexOfIsBetweenCityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetweenCityOrder");
      final int _cursorIndexOfIsHourlyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourlyOrder");
      final int _cursorIndexOfIsPrizeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrizeOrder");
      final int _cursorIndexOfIsMobileAppOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileAppOrder");
      final int _cursorIndexOfIsCombineOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombineOrder");
      final int _cursorIndexOfIsSpecialEquipmentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialEquipmentOrder");
      final int _cursorIndexOfSpecialEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentId");
      final int _cursorIndexOfSpecialEquipmentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentTypeId");
      final int _cursorIndexOfSpecialEquipmentComment = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentComment");
      final int _cursorIndexOfIsBorderOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBorderOrder");
      final int _cursorIndexOfBorderOrderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "borderOrderGuid");
      final int _cursorIndexOfIsAuctionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuctionOrder");
      final int _cursorIndexOfCreationWay = CursorUtil.getColumnIndexOrThrow(_cursor, "creationWay");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfDistanceWay = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWay");
      final int _cursorIndexOfDistanceWayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayTime");
      final int _cursorIndexOfCostForDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "costForDriver");
      final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptDate");
      final int _cursorIndexOfIsHandSum = CursorUtil.getColumnIndexOrThrow(_cursor, "isHandSum");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
      final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
      final int _cursorIndexOfStartAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressZoneId");
      final int _cursorIndexOfStopAddressZoneIds = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddressZoneIds");
      final int _cursorIndexOfFinishAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddressZoneId");
      final int _cursorIndexOfIsStartAddressDateEnabledForNotPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isStartAddressDateEnabledForNotPreOrder");
      final CurrentOrderEntity _result;
      // Only the first row is mapped. If several rows match, the others are ignored, and with none
      // the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // The field reads below mirror the list query one for one, and the two blocks must be kept
        // identical.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final DBOrderStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // Status decoding is the same as in the list query.
        _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatusDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStatusDate);
        }
        final LocalDateTime _tmpStatusDate;
        _tmpStatusDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartWaitDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfStartWaitDate);
        }
        final LocalDateTime _tmpStartWaitDate;
        _tmpStartWaitDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_2);
        final boolean _tmpIsConfirmed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        // A flag stored as 0 reads false; any other integer reads true.
        _tmpIsConfirmed = _tmp_3 != 0;
        final boolean _tmpIsConfirmedInMyQueue;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyQueue);
        _tmpIsConfirmedInMyQueue = _tmp_4 != 0;
        final boolean _tmpIsConfirmedInMyPre;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyPre);
        _tmpIsConfirmedInMyPre = _tmp_5 != 0;
        final boolean _tmpIsPreOrder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreOrder);
        _tmpIsPreOrder = _tmp_6 != 0;
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSmsStatus);
        }
        _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_7);
        final DBOrderClientCallStatus _tmpCallStatus;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCallStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCallStatus);
        }
        _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_8);
        final Long _tmpTariffId;
        if (_cursor.isNull(_cursorIndexOfTariffId)) {
          _tmpTariffId = null;
        } else {
          _tmpTariffId = _cursor.getLong(_cursorIndexOfTariffId);
        }
        final DBOrderPaymentSystem _tmpPaymentSystem;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        _tmpPaymentSystem = __orderConverter.stringToDBOrderPaymentSystem(_tmp_9);
        final boolean _tmpIsUsedBankCardPay;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsUsedBankCardPay);
        _tmpIsUsedBankCardPay = _tmp_10 != 0;
        final float _tmpBankCardSum;
        // The amount comes back as a float, as in the list read.
        _tmpBankCardSum = _cursor.getFloat(_cursorIndexOfBankCardSum);
        final boolean _tmpIsUsedCashPay;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUsedCashPay);
        _tmpIsUsedCashPay = _tmp_11 != 0;
        final float _tmpCashSum;
        _tmpCashSum = _cursor.getFloat(_cursorIndexOfCashSum);
        final boolean _tmpIsUsedAccountPay;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsUsedAccountPay);
        _tmpIsUsedAccountPay = _tmp_12 != 0;
        final float _tmpAccountSum;
        _tmpAccountSum = _cursor.getFloat(_cursorIndexOfAccountSum);
        final boolean _tmpIsUsedBonusPay;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUsedBonusPay);
        _tmpIsUsedBonusPay = _tmp_13 != 0;
        final float _tmpBonusSum;
        _tmpBonusSum = _cursor.getFloat(_cursorIndexOfBonusSum);
        final boolean _tmpIsUsedQrCodePay;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsUsedQrCodePay);
        _tmpIsUsedQrCodePay = _tmp_14 != 0;
        final float _tmpSum;
        _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
        final boolean _tmpIsMarketOrder;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsMarketOrder);
        _tmpIsMarketOrder = _tmp_15 != 0;
        final Integer _tmpMarketId;
        if (_cursor.isNull(_cursorIndexOfMarketId)) {
          _tmpMarketId = null;
        } else {
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        }
        final String _tmpMarketName;
        if (_cursor.isNull(_cursorIndexOfMarketName)) {
          _tmpMarketName = null;
        } else {
          _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
        }
        final DBOrderMarketType _tmpMarketType;
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfMarketType);
        // As in the list read, a NULL or unknown marketType here throws from the helper.
        _tmpMarketType = __DBOrderMarketType_stringToEnum(_tmp_16);
        final Integer _tmpMarketServiceId;
        if (_cursor.isNull(_cursorIndexOfMarketServiceId)) {
          _tmpMarketServiceId = null;
        } else {
          _tmpMarketServiceId = _cursor.getInt(_cursorIndexOfMarketServiceId);
        }
        final String _tmpMarketServiceName;
        if (_cursor.isNull(_cursorIndexOfMarketServiceName)) {
          _tmpMarketServiceName = null;
        } else {
          _tmpMarketServiceName = _cursor.getString(_cursorIndexOfMarketServiceName);
        }
        final boolean _tmpMarketIsVirtualOrder;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfMarketIsVirtualOrder);
        _tmpMarketIsVirtualOrder = _tmp_17 != 0;
        final String _tmpMarketOrderId;
        if (_cursor.isNull(_cursorIndexOfMarketOrderId)) {
          _tmpMarketOrderId = null;
        } else {
          _tmpMarketOrderId = _cursor.getString(_cursorIndexOfMarketOrderId);
        }
        final Long _tmpMarketTariffId;
        if (_cursor.isNull(_cursorIndexOfMarketTariffId)) {
          _tmpMarketTariffId = null;
        } else {
          _tmpMarketTariffId = _cursor.getLong(_cursorIndexOfMarketTariffId);
        }
        final String _tmpMarketTariffParams;
        if (_cursor.isNull(_cursorIndexOfMarketTariffParams)) {
          _tmpMarketTariffParams = null;
        } else {
          _tmpMarketTariffParams = _cursor.getString(_cursorIndexOfMarketTariffParams);
        }
        final float _tmpMarketFixedSum;
        _tmpMarketFixedSum = _cursor.getFloat(_cursorIndexOfMarketFixedSum);
        final float _tmpMarketDiscountSum;
        _tmpMarketDiscountSum = _cursor.getFloat(_cursorIndexOfMarketDiscountSum);
        final float _tmpMarketDiscountPercent;
        _tmpMarketDiscountPercent = _cursor.getFloat(_cursorIndexOfMarketDiscountPercent);
        final DBOrderMarketChanel _tmpMarketChannel;
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfMarketChannel);
        _tmpMarketChannel = __DBOrderMarketChanel_stringToEnum(_tmp_18);
        final float _tmpDistanceToStartAddress;
        _tmpDistanceToStartAddress = _cursor.getFloat(_cursorIndexOfDistanceToStartAddress);
        final int _tmpTimeToStartAddress;
        _tmpTimeToStartAddress = _cursor.getInt(_cursorIndexOfTimeToStartAddress);
        final Long _tmp_19;
        if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getLong(_cursorIndexOfStartAddressDate);
        }
        final LocalDateTime _tmpStartAddressDate;
        _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_19);
        final Long _tmp_20;
        if (_cursor.isNull(_cursorIndexOfDriverStartAddressDate)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getLong(_cursorIndexOfDriverStartAddressDate);
        }
        final LocalDateTime _tmpDriverStartAddressDate;
        _tmpDriverStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_20);
        final String _tmpStartAddressFull;
        if (_cursor.isNull(_cursorIndexOfStartAddressFull)) {
          _tmpStartAddressFull = null;
        } else {
          _tmpStartAddressFull = _cursor.getString(_cursorIndexOfStartAddressFull);
        }
        final String _tmpStartAddressShort;
        if (_cursor.isNull(_cursorIndexOfStartAddressShort)) {
          _tmpStartAddressShort = null;
        } else {
          _tmpStartAddressShort = _cursor.getString(_cursorIndexOfStartAddressShort);
        }
        final List<String> _tmpStopAddress;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfStopAddress)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfStopAddress);
        }
        _tmpStopAddress = __listConverter.stringToStringList(_tmp_21);
        final String _tmpFinishAddress;
        if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
          _tmpFinishAddress = null;
        } else {
          _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
        }
        final List<DBRoutePoint> _tmpRoute;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfRoute);
        }
        // The route is rebuilt from text exactly as in the list query.
        _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_22);
        final boolean _tmpIsCountryOrder;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsCountryOrder);
        _tmpIsCountryOrder = _tmp_23 != 0;
        final boolean _tmpIsBetweenCityOrder;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsBetweenCityOrder);
        _tmpIsBetweenCityOrder = _tmp_24 != 0;
        final boolean _tmpIsHourlyOrder;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsHourlyOrder);
        _tmpIsHourlyOrder = _tmp_25 != 0;
        final boolean _tmpIsPrizeOrder;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsPrizeOrder);
        _tmpIsPrizeOrder = _tmp_26 != 0;
        final boolean _tmpIsMobileAppOrder;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsMobileAppOrder);
        _tmpIsMobileAppOrder = _tmp_27 != 0;
        final boolean _tmpIsCombineOrder;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfIsCombineOrder);
        _tmpIsCombineOrder = _tmp_28 != 0;
        final boolean _tmpIsSpecialEquipmentOrder;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsSpecialEquipmentOrder);
        _tmpIsSpecialEquipmentOrder = _tmp_29 != 0;
        final int _tmpSpecialEquipmentId;
        _tmpSpecialEquipmentId = _cursor.getInt(_cursorIndexOfSpecialEquipmentId);
        final int _tmpSpecialEquipmentTypeId;
        _tmpSpecialEquipmentTypeId = _cursor.getInt(_cursorIndexOfSpecialEquipmentTypeId);
        final String _tmpSpecialEquipmentComment;
        if (_cursor.isNull(_cursorIndexOfSpecialEquipmentComment)) {
          _tmpSpecialEquipmentComment = null;
        } else {
          _tmpSpecialEquipmentComment = _cursor.getString(_cursorIndexOfSpecialEquipmentComment);
        }
        final boolean _tmpIsBorderOrder;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsBorderOrder);
        _tmpIsBorderOrder = _tmp_30 != 0;
        final String _tmpBorderOrderGuid;
        if (_cursor.isNull(_cursorIndexOfBorderOrderGuid)) {
          _tmpBorderOrderGuid = null;
        } else {
          _tmpBorderOrderGuid = _cursor.getString(_cursorIndexOfBorderOrderGuid);
        }
        final boolean _tmpIsAuctionOrder;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsAuctionOrder);
        _tmpIsAuctionOrder = _tmp_31 != 0;
        final DBOrderCreationWay _tmpCreationWay;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCreationWay)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCreationWay);
        }
        _tmpCreationWay = __orderConverter.stringToDBOrderCreationWay(_tmp_32);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final float _tmpDistanceWay;
        _tmpDistanceWay = _cursor.getFloat(_cursorIndexOfDistanceWay);
        final int _tmpDistanceWayTime;
        _tmpDistanceWayTime = _cursor.getInt(_cursorIndexOfDistanceWayTime);
        final float _tmpCostForDriver;
        _tmpCostForDriver = _cursor.getFloat(_cursorIndexOfCostForDriver);
        final Long _tmp_33;
        if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfAcceptDate);
        }
        final LocalDateTime _tmpAcceptDate;
        _tmpAcceptDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_33);
        final boolean _tmpIsHandSum;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsHandSum);
        _tmpIsHandSum = _tmp_34 != 0;
        final String _tmpFlightNumber;
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _tmpFlightNumber = null;
        } else {
          _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        final boolean _tmpUseLeaseContract;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
        _tmpUseLeaseContract = _tmp_35 != 0;
        final int _tmpServerTimeOffset;
        _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
        final int _tmpStartAddressZoneId;
        _tmpStartAddressZoneId = _cursor.getInt(_cursorIndexOfStartAddressZoneId);
        final List<Integer> _tmpStopAddressZoneIds;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfStopAddressZoneIds)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfStopAddressZoneIds);
        }
        // The stop zone ids are parsed back into a list of Integer.
        _tmpStopAddressZoneIds = __listConverter.stringToIntList(_tmp_36);
        final int _tmpFinishAddressZoneId;
        _tmpFinishAddressZoneId = _cursor.getInt(_cursorIndexOfFinishAddressZoneId);
        final boolean _tmpIsStartAddressDateEnabledForNotPreOrder;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfIsStartAddressDateEnabledForNotPreOrder);
        _tmpIsStartAddressDateEnabledForNotPreOrder = _tmp_37 != 0;
        // Built from the first row with the same 78 positional arguments as the list query.
        _result = new CurrentOrderEntity(_tmpId,_tmpRemoteId,_tmpUserId,_tmpStatus,_tmpStatusDate,_tmpStartWaitDate,_tmpIsConfirmed,_tmpIsConfirmedInMyQueue,_tmpIsConfirmedInMyPre,_tmpIsPreOrder,_tmpClientId,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpTariffId,_tmpPaymentSystem,_tmpIsUsedBankCardPay,_tmpBankCardSum,_tmpIsUsedCashPay,_tmpCashSum,_tmpIsUsedAccountPay,_tmpAccountSum,_tmpIsUsedBonusPay,_tmpBonusSum,_tmpIsUsedQrCodePay,_tmpSum,_tmpIsMarketOrder,_tmpMarketId,_tmpMarketName,_tmpMarketType,_tmpMarketServiceId,_tmpMarketServiceName,_tmpMarketIsVirtualOrder,_tmpMarketOrderId,_tmpMarketTariffId,_tmpMarketTariffParams,_tmpMarketFixedSum,_tmpMarketDiscountSum,_tmpMarketDiscountPercent,_tmpMarketChannel,_tmpDistanceToStartAddress,_tmpTimeToStartAddress,_tmpStartAddressDate,_tmpDriverStartAddressDate,_tmpStartAddressFull,_tmpStartAddressShort,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpIsCountryOrder,_tmpIsBetweenCityOrder,_tmpIsHourlyOrder,_tmpIsPrizeOrder,_tmpIsMobileAppOrder,_tmpIsCombineOrder,_tmpIsSpecialEquipmentOrder,_tmpSpecialEquipmentId,_tmpSpecialEquipmentTypeId,_tmpSpecialEquipmentComment,_tmpIsBorderOrder,_tmpBorderOrderGuid,_tmpIsAuctionOrder,_tmpCreationWay,_tmpComment,_tmpDistanceWay,_tmpDistanceWayTime,_tmpCostForDriver,_tmpAcceptDate,_tmpIsHandSum,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset,_tmpStartAddressZoneId,_tmpStopAddressZoneIds,_tmpFinishAddressZoneId,_tmpIsStartAddressDateEnabledForNotPreOrder);
      } else {
        // No matching row: the method returns null, and callers must handle it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both paths, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an Observable that runs the user's query, then runs it again whenever the CurrentOrder
   * table changes, emitting a fresh list each time.
   */
  @Override
  public Observable<List<CurrentOrderEntity>> queryCurrentOrder$core_release(final long userId) {
    final String _sql = "Select * From CurrentOrder Where userId = ?";
    // Unlike the blocking reads, the query object is acquired once and kept for the life of the
    // Observable, because each new run reuses the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // false means the callable runs outside a transaction. The table name array is what Room
    // watches to decide when to run the callable again.
    return RxRoom.createObservable(__db, false, new String[]{"CurrentOrder"}, new Callable<List<CurrentOrderEntity>>() {
      @Override
      public List<CurrentOrderEntity> call() throws Exception {
        // Each run opens a new cursor from the same bound query and closes it in the finally
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are looked up on every run, because every run gets a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDate");
          final int _cursorIndexOfStartWaitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startWaitDate");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsConfirmedInMyQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyQueue");
          final int _cursorIndexOfIsConfirmedInMyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmedInMyPre");
          final int _cursorIndexOfIsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrder");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
          final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatus");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus");
          final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
          final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
          final int _cursorIndexOfIsUsedBankCardPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBankCardPay");
          final int _cursorIndexOfBankCardSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardSum");
          final int _cursorIndexOfIsUsedCashPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedCashPay");
          final int _cursorIndexOfCashSum = CursorUtil.getColumnIndexOrThrow(_cursor, "cashSum");
          final int _cursorIndexOfIsUsedAccountPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedAccountPay");
          final int _cursorIndexOfAccountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSum");
          final int _cursorIndexOfIsUsedBonusPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedBonusPay");
          final int _cursorIndexOfBonusSum = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusSum");
          final int _cursorIndexOfIsUsedQrCodePay = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedQrCodePay");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfIsMarketOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketOrder");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
          final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "marketType");
          final int _cursorIndexOfMarketServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceId");
          final int _cursorIndexOfMarketServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketServiceName");
          final int _cursorIndexOfMarketIsVirtualOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "marketIsVirtualOrder");
          final int _cursorIndexOfMarketOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketOrderId");
          final int _cursorIndexOfMarketTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffId");
          final int _cursorIndexOfMarketTariffParams = CursorUtil.getColumnIndexOrThrow(_cursor, "marketTariffParams");
          final int _cursorIndexOfMarketFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketFixedSum");
          final int _cursorIndexOfMarketDiscountSum = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountSum");
          final int _cursorIndexOfMarketDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "marketDiscountPercent");
          final int _cursorIndexOfMarketChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "marketChannel");
          final int _cursorIndexOfDistanceToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToStartAddress");
          final int _cursorIndexOfTimeToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToStartAddress");
          final int _cursorIndexOfStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressDate");
          final int _cursorIndexOfDriverStartAddressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStartAddressDate");
          final int _cursorIndexOfStartAddressFull = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressFull");
          final int _cursorIndexOfStartAddressShort = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressShort");
          final int _cursorIndexOfStopAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddress");
          final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfIsCountryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCountryOrder");
          final int _cursorIndexOfIsBetweenCityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetweenCityOrder");
          final int _cursorIndexOfIsHourlyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourlyOrder");
          final int _cursorIndexOfIsPrizeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrizeOrder");
          final int _cursorIndexOfIsMobileAppOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileAppOrder");
          final int _cursorIndexOfIsCombineOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombineOrder");
          final int _cursorIndexOfIsSpecialEquipmentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialEquipmentOrder");
          final int _cursorIndexOfSpecialEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentId");
          final int _cursorIndexOfSpecialEquipmentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentTypeId");
          final int _cursorIndexOfSpecialEquipmentComment = CursorUtil.getColumnIndexOrThrow(_cursor, "specialEquipmentComment");
          final int _cursorIndexOfIsBorderOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isBorderOrder");
          final int _cursorIndexOfBorderOrderGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "borderOrderGuid");
          final int _cursorIndexOfIsAuctionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuctionOrder");
          final int _cursorIndexOfCreationWay = CursorUtil.getColumnIndexOrThrow(_cursor, "creationWay");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDistanceWay = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWay");
          final int _cursorIndexOfDistanceWayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayTime");
          final int _cursorIndexOfCostForDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "costForDriver");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptDate");
          final int _cursorIndexOfIsHandSum = CursorUtil.getColumnIndexOrThrow(_cursor, "isHandSum");
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfUseLeaseContract = CursorUtil.getColumnIndexOrThrow(_cursor, "useLeaseContract");
          final int _cursorIndexOfServerTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimeOffset");
          final int _cursorIndexOfStartAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressZoneId");
          final int _cursorIndexOfStopAddressZoneIds = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAddressZoneIds");
          final int _cursorIndexOfFinishAddressZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddressZoneId");
          final int _cursorIndexOfIsStartAddressDateEnabledForNotPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isStartAddressDateEnabledForNotPreOrder");
          // When the user has no rows, the emission is an empty list, not null.
          final List<CurrentOrderEntity> _result = new ArrayList<CurrentOrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrentOrderEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRemoteId;
            // remoteId is read as an int here too, matching the two blocking reads.
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final DBOrderStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __orderConverter.stringToDBOrderState(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatusDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStatusDate);
            }
            final LocalDateTime _tmpStatusDate;
            // Date columns decode through the shared converter, exactly as in the blocking reads.
            _tmpStatusDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWaitDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStartWaitDate);
            }
            final LocalDateTime _tmpStartWaitDate;
            _tmpStartWaitDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_2);
            final boolean _tmpIsConfirmed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            // Flags become true for any nonzero stored value.
            _tmpIsConfirmed = _tmp_3 != 0;
            final boolean _tmpIsConfirmedInMyQueue;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyQueue);
            _tmpIsConfirmedInMyQueue = _tmp_4 != 0;
            final boolean _tmpIsConfirmedInMyPre;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmedInMyPre);
            _tmpIsConfirmedInMyPre = _tmp_5 != 0;
            final boolean _tmpIsPreOrder;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreOrder);
            _tmpIsPreOrder = _tmp_6 != 0;
            final Long _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSmsStatus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSmsStatus);
            }
            _tmpSmsStatus = __orderConverter.stringToDBOrderClientSmsStatus(_tmp_7);
            final DBOrderClientCallStatus _tmpCallStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCallStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCallStatus);
            }
            _tmpCallStatus = __orderConverter.stringToDBOrderClientCallStatus(_tmp_8);
            final Long _tmpTariffId;
            if (_cursor.isNull(_cursorIndexOfTariffId)) {
              _tmpTariffId = null;
            } else {
              _tmpTariffId = _cursor.getLong(_cursorIndexOfTariffId);
            }
            final DBOrderPaymentSystem _tmpPaymentSystem;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPaymentSystem);
            }
            _tmpPaymentSystem = __orderConverter.stringToDBOrderPaymentSystem(_tmp_9);
            final boolean _tmpIsUsedBankCardPay;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUsedBankCardPay);
            _tmpIsUsedBankCardPay = _tmp_10 != 0;
            final float _tmpBankCardSum;
            // Amounts come back as floats on every emission.
            _tmpBankCardSum = _cursor.getFloat(_cursorIndexOfBankCardSum);
            final boolean _tmpIsUsedCashPay;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsUsedCashPay);
            _tmpIsUsedCashPay = _tmp_11 != 0;
            final float _tmpCashSum;
            _tmpCashSum = _cursor.getFloat(_cursorIndexOfCashSum);
            final boolean _tmpIsUsedAccountPay;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsUsedAccountPay);
            _tmpIsUsedAccountPay = _tmp_12 != 0;
            final float _tmpAccountSum;
            _tmpAccountSum = _cursor.getFloat(_cursorIndexOfAccountSum);
            final boolean _tmpIsUsedBonusPay;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUsedBonusPay);
            _tmpIsUsedBonusPay = _tmp_13 != 0;
            final float _tmpBonusSum;
            _tmpBonusSum = _cursor.getFloat(_cursorIndexOfBonusSum);
            final boolean _tmpIsUsedQrCodePay;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsUsedQrCodePay);
            _tmpIsUsedQrCodePay = _tmp_14 != 0;
            final float _tmpSum;
            _tmpSum = _cursor.getFloat(_cursorIndexOfSum);
            final boolean _tmpIsMarketOrder;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMarketOrder);
            _tmpIsMarketOrder = _tmp_15 != 0;
            final Integer _tmpMarketId;
            if (_cursor.isNull(_cursorIndexOfMarketId)) {
              _tmpMarketId = null;
            } else {
              _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
            }
            final String _tmpMarketName;
            if (_cursor.isNull(_cursorIndexOfMarketName)) {
              _tmpMarketName = null;
            } else {
              _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
            }
            final DBOrderMarketType _tmpMarketType;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfMarketType);
            // marketType must be valid here too. A throw inside call reaches the subscriber as an
            // error instead of a list.
            _tmpMarketType = __DBOrderMarketType_stringToEnum(_tmp_16);
            final Integer _tmpMarketServiceId;
            if (_cursor.isNull(_cursorIndexOfMarketServiceId)) {
              _tmpMarketServiceId = null;
            } else {
              _tmpMarketServiceId = _cursor.getInt(_cursorIndexOfMarketServiceId);
            }
            final String _tmpMarketServiceName;
            if (_cursor.isNull(_cursorIndexOfMarketServiceName)) {
              _tmpMarketServiceName = null;
            } else {
              _tmpMarketServiceName = _cursor.getString(_cursorIndexOfMarketServiceName);
            }
            final boolean _tmpMarketIsVirtualOrder;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfMarketIsVirtualOrder);
            _tmpMarketIsVirtualOrder = _tmp_17 != 0;
            final String _tmpMarketOrderId;
            if (_cursor.isNull(_cursorIndexOfMarketOrderId)) {
              _tmpMarketOrderId = null;
            } else {
              _tmpMarketOrderId = _cursor.getString(_cursorIndexOfMarketOrderId);
            }
            final Long _tmpMarketTariffId;
            if (_cursor.isNull(_cursorIndexOfMarketTariffId)) {
              _tmpMarketTariffId = null;
            } else {
              _tmpMarketTariffId = _cursor.getLong(_cursorIndexOfMarketTariffId);
            }
            final String _tmpMarketTariffParams;
            if (_cursor.isNull(_cursorIndexOfMarketTariffParams)) {
              _tmpMarketTariffParams = null;
            } else {
              _tmpMarketTariffParams = _cursor.getString(_cursorIndexOfMarketTariffParams);
            }
            final float _tmpMarketFixedSum;
            _tmpMarketFixedSum = _cursor.getFloat(_cursorIndexOfMarketFixedSum);
            final float _tmpMarketDiscountSum;
            _tmpMarketDiscountSum = _cursor.getFloat(_cursorIndexOfMarketDiscountSum);
            final float _tmpMarketDiscountPercent;
            _tmpMarketDiscountPercent = _cursor.getFloat(_cursorIndexOfMarketDiscountPercent);
            final DBOrderMarketChanel _tmpMarketChannel;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfMarketChannel);
            // An unknown or NULL marketChannel likewise turns the emission into an error.
            _tmpMarketChannel = __DBOrderMarketChanel_stringToEnum(_tmp_18);
            final float _tmpDistanceToStartAddress;
            _tmpDistanceToStartAddress = _cursor.getFloat(_cursorIndexOfDistanceToStartAddress);
            final int _tmpTimeToStartAddress;
            _tmpTimeToStartAddress = _cursor.getInt(_cursorIndexOfTimeToStartAddress);
            final Long _tmp_19;
            if (_cursor.isNull(_cursorIndexOfStartAddressDate)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getLong(_cursorIndexOfStartAddressDate);
            }
            final LocalDateTime _tmpStartAddressDate;
            _tmpStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_19);
            final Long _tmp_20;
            if (_cursor.isNull(_cursorIndexOfDriverStartAddressDate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getLong(_cursorIndexOfDriverStartAddressDate);
            }
            final LocalDateTime _tmpDriverStartAddressDate;
            _tmpDriverStartAddressDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_20);
            final String _tmpStartAddressFull;
            if (_cursor.isNull(_cursorIndexOfStartAddressFull)) {
              _tmpStartAddressFull = null;
            } else {
              _tmpStartAddressFull = _cursor.getString(_cursorIndexOfStartAddressFull);
            }
            final String _tmpStartAddressShort;
            if (_cursor.isNull(_cursorIndexOfStartAddressShort)) {
              _tmpStartAddressShort = null;
            } else {
              _tmpStartAddressShort = _cursor.getString(_cursorIndexOfStartAddressShort);
            }
            final List<String> _tmpStopAddress;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfStopAddress)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfStopAddress);
            }
            // Stop addresses are parsed from their text column on each run.
            _tmpStopAddress = __listConverter.stringToStringList(_tmp_21);
            final String _tmpFinishAddress;
            if (_cursor.isNull(_cursorIndexOfFinishAddress)) {
              _tmpFinishAddress = null;
            } else {
              _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
            }
            final List<DBRoutePoint> _tmpRoute;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __geoMapConverter.stringToListDBRoutePoints(_tmp_22);
            final boolean _tmpIsCountryOrder;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsCountryOrder);
            _tmpIsCountryOrder = _tmp_23 != 0;
            final boolean _tmpIsBetweenCityOrder;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsBetweenCityOrder);
            _tmpIsBetweenCityOrder = _tmp_24 != 0;
            final boolean _tmpIsHourlyOrder;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsHourlyOrder);
            _tmpIsHourlyOrder = _tmp_25 != 0;
            final boolean _tmpIsPrizeOrder;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsPrizeOrder);
            _tmpIsPrizeOrder = _tmp_26 != 0;
            final boolean _tmpIsMobileAppOrder;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfIsMobileAppOrder);
            _tmpIsMobileAppOrder = _tmp_27 != 0;
            final boolean _tmpIsCombineOrder;
            final int _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfIsCombineOrder);
            _tmpIsCombineOrder = _tmp_28 != 0;
            final boolean _tmpIsSpecialEquipmentOrder;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfIsSpecialEquipmentOrder);
            _tmpIsSpecialEquipmentOrder = _tmp_29 != 0;
            final int _tmpSpecialEquipmentId;
            _tmpSpecialEquipmentId = _cursor.getInt(_cursorIndexOfSpecialEquipmentId);
            final int _tmpSpecialEquipmentTypeId;
            _tmpSpecialEquipmentTypeId = _cursor.getInt(_cursorIndexOfSpecialEquipmentTypeId);
            final String _tmpSpecialEquipmentComment;
            if (_cursor.isNull(_cursorIndexOfSpecialEquipmentComment)) {
              _tmpSpecialEquipmentComment = null;
            } else {
              _tmpSpecialEquipmentComment = _cursor.getString(_cursorIndexOfSpecialEquipmentComment);
            }
            final boolean _tmpIsBorderOrder;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfIsBorderOrder);
            _tmpIsBorderOrder = _tmp_30 != 0;
            final String _tmpBorderOrderGuid;
            if (_cursor.isNull(_cursorIndexOfBorderOrderGuid)) {
              _tmpBorderOrderGuid = null;
            } else {
              _tmpBorderOrderGuid = _cursor.getString(_cursorIndexOfBorderOrderGuid);
            }
            final boolean _tmpIsAuctionOrder;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfIsAuctionOrder);
            _tmpIsAuctionOrder = _tmp_31 != 0;
            final DBOrderCreationWay _tmpCreationWay;
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfCreationWay)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfCreationWay);
            }
            // creationWay may be null, unlike the market enums.
            _tmpCreationWay = __orderConverter.stringToDBOrderCreationWay(_tmp_32);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final float _tmpDistanceWay;
            _tmpDistanceWay = _cursor.getFloat(_cursorIndexOfDistanceWay);
            final int _tmpDistanceWayTime;
            _tmpDistanceWayTime = _cursor.getInt(_cursorIndexOfDistanceWayTime);
            final float _tmpCostForDriver;
            _tmpCostForDriver = _cursor.getFloat(_cursorIndexOfCostForDriver);
            final Long _tmp_33;
            if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getLong(_cursorIndexOfAcceptDate);
            }
            final LocalDateTime _tmpAcceptDate;
            _tmpAcceptDate = __dateTimeConverter.unixTimeToLocalDateTime(_tmp_33);
            final boolean _tmpIsHandSum;
            final int _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfIsHandSum);
            _tmpIsHandSum = _tmp_34 != 0;
            final String _tmpFlightNumber;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _tmpFlightNumber = null;
            } else {
              _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final boolean _tmpUseLeaseContract;
            final int _tmp_35;
            _tmp_35 = _cursor.getInt(_cursorIndexOfUseLeaseContract);
            _tmpUseLeaseContract = _tmp_35 != 0;
            final int _tmpServerTimeOffset;
            _tmpServerTimeOffset = _cursor.getInt(_cursorIndexOfServerTimeOffset);
            final int _tmpStartAddressZoneId;
            _tmpStartAddressZoneId = _cursor.getInt(_cursorIndexOfStartAddressZoneId);
            final List<Integer> _tmpStopAddressZoneIds;
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfStopAddressZoneIds)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfStopAddressZoneIds);
            }
            // Zone ids are parsed from text into a list of Integer.
            _tmpStopAddressZoneIds = __listConverter.stringToIntList(_tmp_36);
            final int _tmpFinishAddressZoneId;
            _tmpFinishAddressZoneId = _cursor.getInt(_cursorIndexOfFinishAddressZoneId);
            final boolean _tmpIsStartAddressDateEnabledForNotPreOrder;
            final int _tmp_37;
            _tmp_37 = _cursor.getInt(_cursorIndexOfIsStartAddressDateEnabledForNotPreOrder);
            _tmpIsStartAddressDateEnabledForNotPreOrder = _tmp_37 != 0;
            // The same 78-argument constructor call as the blocking reads; all three must change
            // together when a column is added.
            _item = new CurrentOrderEntity(_tmpId,_tmpRemoteId,_tmpUserId,_tmpStatus,_tmpStatusDate,_tmpStartWaitDate,_tmpIsConfirmed,_tmpIsConfirmedInMyQueue,_tmpIsConfirmedInMyPre,_tmpIsPreOrder,_tmpClientId,_tmpCustomerName,_tmpPassengerName,_tmpCustomerPhone,_tmpSmsStatus,_tmpCallStatus,_tmpTariffId,_tmpPaymentSystem,_tmpIsUsedBankCardPay,_tmpBankCardSum,_tmpIsUsedCashPay,_tmpCashSum,_tmpIsUsedAccountPay,_tmpAccountSum,_tmpIsUsedBonusPay,_tmpBonusSum,_tmpIsUsedQrCodePay,_tmpSum,_tmpIsMarketOrder,_tmpMarketId,_tmpMarketName,_tmpMarketType,_tmpMarketServiceId,_tmpMarketServiceName,_tmpMarketIsVirtualOrder,_tmpMarketOrderId,_tmpMarketTariffId,_tmpMarketTariffParams,_tmpMarketFixedSum,_tmpMarketDiscountSum,_tmpMarketDiscountPercent,_tmpMarketChannel,_tmpDistanceToStartAddress,_tmpTimeToStartAddress,_tmpStartAddressDate,_tmpDriverStartAddressDate,_tmpStartAddressFull,_tmpStartAddressShort,_tmpStopAddress,_tmpFinishAddress,_tmpRoute,_tmpIsCountryOrder,_tmpIsBetweenCityOrder,_tmpIsHourlyOrder,_tmpIsPrizeOrder,_tmpIsMobileAppOrder,_tmpIsCombineOrder,_tmpIsSpecialEquipmentOrder,_tmpSpecialEquipmentId,_tmpSpecialEquipmentTypeId,_tmpSpecialEquipmentComment,_tmpIsBorderOrder,_tmpBorderOrderGuid,_tmpIsAuctionOrder,_tmpCreationWay,_tmpComment,_tmpDistanceWay,_tmpDistanceWayTime,_tmpCostForDriver,_tmpAcceptDate,_tmpIsHandSum,_tmpFlightNumber,_tmpUseLeaseContract,_tmpServerTimeOffset,_tmpStartAddressZoneId,_tmpStopAddressZoneIds,_tmpFinishAddressZoneId,_tmpIsStartAddressDateEnabledForNotPreOrder);
            _result.add(_item);
          }
          // This list becomes the next value the Observable emits.
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query object is not released here, because
          // later runs still need it.
          _cursor.close();
        }
      }

      // Releases the pooled query when the garbage collector finalizes this callable. Until then,
      // which can be well after the last subscriber has gone, the query stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converters that must be supplied from outside; the four converters used here are
   * created with new in the field initialisers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Turns a market type into its stored text, the constant's name. Both binds use it for column
   * 32.
   */
  private String __DBOrderMarketType_enumToString(DBOrderMarketType _value) {
    // Switching on a null enum throws NullPointerException, so marketType must be set before any
    // insert or update.
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case YANDEX: return "YANDEX";
      case OEC: return "OEC";
      // Reached only for a constant not listed above, for example one added to the enum without
      // this switch being updated. The bind then fails with IllegalArgumentException.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The same name-based mapping for the market channel, used by both binds for column 42.
   */
  private String __DBOrderMarketChanel_enumToString(DBOrderMarketChanel _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case YANDEX: return "YANDEX";
      case OEC: return "OEC";
      case RBT: return "RBT";
      case UP_UP: return "UP_UP";
      case _1331: return "_1331";
      // A channel constant missing from this switch makes every insert or update of an order that
      // carries it throw.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Used only by updateCurrentOrderStatus$core_release, which writes the status as the constant's
   * name.
   */
  private String __DBOrderStatus_enumToString(DBOrderStatus _value) {
    switch (_value) {
      case NEW: return "NEW";
      case WAIT_ACCEPT: return "WAIT_ACCEPT";
      case ACCEPTED: return "ACCEPTED";
      case MOVE_TO_ADDRESS: return "MOVE_TO_ADDRESS";
      case AT_PLACE: return "AT_PLACE";
      case CLIENT_NOT_OUT: return "CLIENT_NOT_OUT";
      case CLIENT_INSIDE: return "CLIENT_INSIDE";
      case CALCULATED: return "CALCULATED";
      case CANCELED: return "CANCELED";
      case FINISHED: return "FINISHED";
      case WAIT_REMOVING: return "WAIT_REMOVING";
      // An unlisted status constant throws IllegalArgumentException, and the status update never
      // runs.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The reverse of the market type mapping, used by the read loops. The names must match the
   * enumToString helper exactly, case included.
   */
  private DBOrderMarketType __DBOrderMarketType_stringToEnum(String _value) {
    // A NULL column arrives as a null string, and switching on a null String throws
    // NullPointerException.
    switch (_value) {
      case "UNKNOWN": return DBOrderMarketType.UNKNOWN;
      case "YANDEX": return DBOrderMarketType.YANDEX;
      case "OEC": return DBOrderMarketType.OEC;
      // Any text not in the list, such as a lowercase or renamed value, throws
      // IllegalArgumentException and fails the whole read.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Decodes the market channel; its six cases match those of the enumToString helper one for one.
   */
  private DBOrderMarketChanel __DBOrderMarketChanel_stringToEnum(String _value) {
    switch (_value) {
      case "UNKNOWN": return DBOrderMarketChanel.UNKNOWN;
      case "YANDEX": return DBOrderMarketChanel.YANDEX;
      case "OEC": return DBOrderMarketChanel.OEC;
      case "RBT": return DBOrderMarketChanel.RBT;
      case "UP_UP": return DBOrderMarketChanel.UP_UP;
      case "_1331": return DBOrderMarketChanel._1331;
      // An unknown channel name fails the read with IllegalArgumentException, just as an unknown
      // market type does.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
