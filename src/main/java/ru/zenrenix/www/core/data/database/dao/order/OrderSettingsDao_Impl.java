/*
 * Stores and loads per-user order settings in the SQLite table OrderSettings through Room, turning
 * each OrderSettingsEntity into 82 columns and back again. Writes go through two adapters built
 * once in the constructor, whose bind methods fill placeholders by position and share the two
 * converter fields with the readers. Insert and update each run in their own transaction, and
 * updateOrderSettings wraps an inherited method in one. Reads select by userId: getOrderSettings
 * returns the first matching row or null, and queryOrderSettings$core_release returns an
 * Observable that queries again whenever the table changes. Booleans are stored as 1 or 0, while
 * enums, lists and one map are stored as converter strings; the client connect type is the
 * exception and uses the two private switch methods at the end.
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
import ru.zenrenix.www.core.data.database.converter.order.DBOrderAccessType;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderAvgSpeedInterval;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientConnectType;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderFieldEnabled;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderListSortType;
import ru.zenrenix.www.core.data.database.converter.order.OrderSettingsConverter;
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity;

/**
 * Implements the abstract OrderSettingsDao against one RoomDatabase. Every read builds a fresh
 * OrderSettingsEntity through its 82-argument constructor, and every write reads the same fields
 * through getters. Adding a column therefore means changing, in matching order, the insert SQL and
 * its bind, the update SQL and its bind, both readers, and the constructor call in each reader.
 * Besides the pooled statements used inside each method, an instance holds only the database, the
 * two adapters and the two converters, all set once when it is built.
 */
public final class OrderSettingsDao_Impl extends OrderSettingsDao {
  /**
   * The database used by every method for transactions, queries and the two adapters; the
   * Observable in queryOrderSettings$core_release also registers its table watch on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement. Room's adapter prepares the SQL from createQuery and reuses the
   * compiled statement where it can, calling bind each time to overwrite all 82 placeholders. No
   * value from an earlier insert carries into a later one, as long as bind keeps setting every
   * position.
   */
  private final EntityInsertionAdapter<OrderSettingsEntity> __insertionAdapterOfOrderSettingsEntity;

  /**
   * Holds the UPDATE statement in the same reusable way; its handle call binds one entity and
   * executes the update, matching the row by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<OrderSettingsEntity> __updateAdapterOfOrderSettingsEntity;

  /**
   * One converter instance shared by both binders and both readers. It turns access types, the
   * client-name access map, speed intervals, the list sort type and the field-enabled values into
   * strings and back again. Each string it returns is null-checked before binding, so a null
   * result lands in the column as SQL NULL.
   */
  private final OrderSettingsConverter __orderSettingsConverter = new OrderSettingsConverter();

  /**
   * Used only for templateMinutes: it turns the List of Integer into a string for column 33 and,
   * when reading, back again with stringToIntList.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * Builds both adapters up front against the given database. The anonymous subclasses reach the
   * converter fields through the enclosing instance, and Java runs the field initialisers above
   * before this constructor body, so the converters already exist when either adapter binds.
   */
  public OrderSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery supplies the SQL text, and bind copies one entity into its
    // placeholders, position by position, in the column order of that text.
    this.__insertionAdapterOfOrderSettingsEntity = new EntityInsertionAdapter<OrderSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists 82 columns with 82 placeholders. The first placeholder goes through nullif(?, 0),
        // so an entity whose id is 0 is written with a NULL id, which SQLite replaces with a new
        // rowid when id is the integer primary key; an id of 42 is stored as 42. OR ABORT makes a
        // constraint violation, such as a duplicate key, undo this statement and raise an
        // exception to the caller.
        return "INSERT OR ABORT INTO `OrderSettings` (`id`,`userId`,`isOrderIdEnabled`,`customerNameAccess`,`customerPhoneAccess`,`clientNameAccess`,`clientRatingAccess`,`clientCommentAccess`,`isClientChatEnabled`,`smsStatusAccess`,`callStatusAccess`,`clientConnectType`,`operatorServicePhone`,`operatorPhone`,`tariffAccess`,`accountPayAccess`,`bonusPayAccess`,`bankCardPayAccess`,`sumAccess`,`isUseShortStartAddressBeforeConfirm`,`stopAndFinishAddressAccess`,`routeTypeAccess`,`defaultTimeToStartAddress`,`isUseAvgSpeedToStartAddress`,`defaultAvgSpeed`,`rushHourAvgSpeed`,`speedIntervals`,`isRushHour`,`serviceCreatorAccess`,`marketOrderAccess`,`serviceCreatorPhone`,`isUseTemplateMinutes`,`templateMinutes`,`prizeOrderAccess`,`mobileAppOrderAccess`,`commentAccess`,`meetingAttributeId`,`isEnabledRefuseAfterAccept`,`enableSecondsToRefuseAfterAccept`,`refuseSecondsRegularOrder`,`isEnabledRefusePreOrders`,`refuseSecondsPreOrder`,`isEnabledRefuseOrdersInQueue`,`refuseSecondsOrderInQueue`,`isUseDelayedAccept`,`delayedAcceptTime`,`isUseEnableAtPlaceInTime`,`enableAtPlaceInTime`,`isUseEnableAtPlaceInDistance`,`enableAtPlaceInDistance`,`isUseEnableAtPlaceInSpeed`,`enableAtPlaceInSpeed`,`isUseEnableCalcInDistance`,`enableCalcInDistance`,`isUseEnableCalcInSpeed`,`enableCalcInSpeed`,`isMoveToAddressEnabled`,`isForbidOrderDetailBeforeAccept`,`isUseFastGetOrder`,`enabledOrdersInQueueCount`,`canSeeMyPreOrders`,`canConfirmMyPreOrders`,`isBorderEnabled`,`isAllowedSelectBorderType`,`isUseAutoCloseCombineOrder`,`useStartWaitingState`,`orderListSortType`,`distanceWayAccess`,`distanceWayTimeAccess`,`isEnabledRefuseAtPlace`,`useCallCenterToCallDispatcher`,`isAddZoneToAddress`,`stopAndDestinationAddressEnabled`,`addressZonesEnabled`,`notPreOrderStartAddressDateEnabled`,`distanceWayAndTimeEnabled`,`tariffEnabled`,`sumEnabled`,`paymentTypeEnabled`,`attributesEnabled`,`propertiesEnabled`,`commentEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 82 in exactly the order of the column list above. The binder knows
      // only positions, not names, so a value shifted by one position would be written into its
      // neighbour's column without any error whenever the bound type is accepted.
      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderSettingsEntity value) {
        // Binds the raw id; the nullif in the SQL, not this line, decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // userId is the value both readers filter on, and it is bound here as a long.
        stmt.bindLong(2, value.getUserId());
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers turn them
        // back with a != 0 test, so true survives the round trip as 1, and any other non-zero
        // value would also read back as true.
        _tmp = value.isOrderIdEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // Access-type fields go through the shared converter. When it returns null, the column
        // gets SQL NULL instead of a string. When reading, a NULL column is handed back to
        // stringToDBOrderAccessType as null, which keeps the write and read paths symmetric.
        _tmp_1 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCustomerNameAccess());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCustomerPhoneAccess());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        // clientNameAccess is the one map-valued field, a Map from Long to DBOrderAccessType. It
        // is stored in column 6 as a single string made by mapLongAccessTypeToString and rebuilt
        // by stringToMapLongAccessType when read.
        _tmp_3 = __orderSettingsConverter.mapLongAccessTypeToString(value.getClientNameAccess());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getClientRatingAccess());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getClientCommentAccess());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isClientChatEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getSmsStatusAccess());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCallStatusAccess());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9;
        // Unlike the other enum fields, the connect type goes through the private switch below and
        // is bound with bindString without a null check. That switch returns one of four names or
        // throws, so column 12 only ever receives CLIENT, CALL_CENTER, OPERATOR or FORBIDDEN; any
        // other case makes the insert fail before it executes.
        _tmp_9 = __DBOrderClientConnectType_enumToString(value.getClientConnectType());
        stmt.bindString(12, _tmp_9);
        // Phone strings are bound as they are, with null mapped to SQL NULL; no converter or
        // formatting is applied.
        if (value.getOperatorServicePhone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatorServicePhone());
        }
        if (value.getOperatorPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOperatorPhone());
        }
        final String _tmp_10;
        _tmp_10 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getTariffAccess());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getAccountPayAccess());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getBonusPayAccess());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getBankCardPayAccess());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getSumAccess());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
        final int _tmp_15;
        _tmp_15 = value.isUseShortStartAddressBeforeConfirm() ? 1 : 0;
        stmt.bindLong(20, _tmp_15);
        final String _tmp_16;
        _tmp_16 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getStopAndFinishAddressAccess());
        if (_tmp_16 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getRouteTypeAccess());
        if (_tmp_17 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_17);
        }
        // Plain numeric settings bind directly through bindLong. These columns have no null
        // branch, so they always receive a number.
        stmt.bindLong(23, value.getDefaultTimeToStartAddress());
        final int _tmp_18;
        _tmp_18 = value.isUseAvgSpeedToStartAddress() ? 1 : 0;
        stmt.bindLong(24, _tmp_18);
        stmt.bindLong(25, value.getDefaultAvgSpeed());
        stmt.bindLong(26, value.getRushHourAvgSpeed());
        final String _tmp_19;
        // Column 27 holds the whole speed interval list as one string from avgListToString, and
        // stringToAvgList rebuilds the list on read. A change to either method's format must be
        // matched in the other, or rows already stored will no longer decode.
        _tmp_19 = __orderSettingsConverter.avgListToString(value.getSpeedIntervals());
        if (_tmp_19 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_19);
        }
        final int _tmp_20;
        _tmp_20 = value.isRushHour() ? 1 : 0;
        stmt.bindLong(28, _tmp_20);
        final String _tmp_21;
        _tmp_21 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getServiceCreatorAccess());
        if (_tmp_21 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getMarketOrderAccess());
        if (_tmp_22 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_22);
        }
        if (value.getServiceCreatorPhone() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getServiceCreatorPhone());
        }
        final int _tmp_23;
        _tmp_23 = value.isUseTemplateMinutes() ? 1 : 0;
        stmt.bindLong(32, _tmp_23);
        final String _tmp_24;
        // templateMinutes uses the ListConverter field rather than the order settings converter.
        // The flag in column 32 and the list in column 33 are stored independently, so the list is
        // kept even while the flag is 0.
        _tmp_24 = __listConverter.intListToString(value.getTemplateMinutes());
        if (_tmp_24 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getPrizeOrderAccess());
        if (_tmp_25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getMobileAppOrderAccess());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCommentAccess());
        if (_tmp_27 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_27);
        }
        // meetingAttributeId is stored as a plain integer and is read back with getInt.
        stmt.bindLong(37, value.getMeetingAttributeId());
        final int _tmp_28;
        _tmp_28 = value.isEnabledRefuseAfterAccept() ? 1 : 0;
        stmt.bindLong(38, _tmp_28);
        // Columns 38 to 46 come in groups of an enable flag followed by its seconds or time
        // values: 38 then 39 and 40, 41 then 42, 43 then 44, and 45 then 46. Each number is stored
        // even when its flag is 0, so turning a flag off and on again keeps the earlier value.
        stmt.bindLong(39, value.getEnableSecondsToRefuseAfterAccept());
        stmt.bindLong(40, value.getRefuseSecondsRegularOrder());
        final int _tmp_29;
        _tmp_29 = value.isEnabledRefusePreOrders() ? 1 : 0;
        stmt.bindLong(41, _tmp_29);
        stmt.bindLong(42, value.getRefuseSecondsPreOrder());
        final int _tmp_30;
        _tmp_30 = value.isEnabledRefuseOrdersInQueue() ? 1 : 0;
        stmt.bindLong(43, _tmp_30);
        stmt.bindLong(44, value.getRefuseSecondsOrderInQueue());
        final int _tmp_31;
        _tmp_31 = value.isUseDelayedAccept() ? 1 : 0;
        stmt.bindLong(45, _tmp_31);
        stmt.bindLong(46, value.getDelayedAcceptTime());
        final int _tmp_32;
        _tmp_32 = value.isUseEnableAtPlaceInTime() ? 1 : 0;
        // Columns 47 to 56 repeat the same pattern as five flag-and-value pairs, for the at-place
        // thresholds by time, distance and speed and the calc thresholds by distance and speed.
        // Each value is bound whether or not its flag is set.
        stmt.bindLong(47, _tmp_32);
        stmt.bindLong(48, value.getEnableAtPlaceInTime());
        final int _tmp_33;
        _tmp_33 = value.isUseEnableAtPlaceInDistance() ? 1 : 0;
        stmt.bindLong(49, _tmp_33);
        stmt.bindLong(50, value.getEnableAtPlaceInDistance());
        final int _tmp_34;
        _tmp_34 = value.isUseEnableAtPlaceInSpeed() ? 1 : 0;
        stmt.bindLong(51, _tmp_34);
        stmt.bindLong(52, value.getEnableAtPlaceInSpeed());
        final int _tmp_35;
        _tmp_35 = value.isUseEnableCalcInDistance() ? 1 : 0;
        stmt.bindLong(53, _tmp_35);
        stmt.bindLong(54, value.getEnableCalcInDistance());
        final int _tmp_36;
        _tmp_36 = value.isUseEnableCalcInSpeed() ? 1 : 0;
        stmt.bindLong(55, _tmp_36);
        stmt.bindLong(56, value.getEnableCalcInSpeed());
        final int _tmp_37;
        _tmp_37 = value.isMoveToAddressEnabled() ? 1 : 0;
        stmt.bindLong(57, _tmp_37);
        final int _tmp_38;
        _tmp_38 = value.isForbidOrderDetailBeforeAccept() ? 1 : 0;
        stmt.bindLong(58, _tmp_38);
        final int _tmp_39;
        _tmp_39 = value.isUseFastGetOrder() ? 1 : 0;
        stmt.bindLong(59, _tmp_39);
        // enabledOrdersInQueueCount is a plain count in column 60, with no flag of its own.
        stmt.bindLong(60, value.getEnabledOrdersInQueueCount());
        final int _tmp_40;
        // Some flags use getter names that start with get rather than is, as here and later with
        // getUseStartWaitingState and getUseCallCenterToCallDispatcher. They still bind as 1 or 0,
        // like every other boolean.
        _tmp_40 = value.getCanSeeMyPreOrders() ? 1 : 0;
        stmt.bindLong(61, _tmp_40);
        final int _tmp_41;
        _tmp_41 = value.getCanConfirmMyPreOrders() ? 1 : 0;
        stmt.bindLong(62, _tmp_41);
        final int _tmp_42;
        _tmp_42 = value.isBorderEnabled() ? 1 : 0;
        stmt.bindLong(63, _tmp_42);
        final int _tmp_43;
        _tmp_43 = value.isAllowedSelectBorderType() ? 1 : 0;
        stmt.bindLong(64, _tmp_43);
        final int _tmp_44;
        _tmp_44 = value.isUseAutoCloseCombineOrder() ? 1 : 0;
        stmt.bindLong(65, _tmp_44);
        final int _tmp_45;
        _tmp_45 = value.getUseStartWaitingState() ? 1 : 0;
        stmt.bindLong(66, _tmp_45);
        final String _tmp_46;
        // The order list sort type is a single enum stored through dBOrderListSortTypeToString; a
        // null result is stored as NULL in column 67.
        _tmp_46 = __orderSettingsConverter.dBOrderListSortTypeToString(value.getOrderListSortType());
        if (_tmp_46 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_46);
        }
        final String _tmp_47;
        _tmp_47 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getDistanceWayAccess());
        if (_tmp_47 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_47);
        }
        final String _tmp_48;
        _tmp_48 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getDistanceWayTimeAccess());
        if (_tmp_48 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_48);
        }
        final int _tmp_49;
        _tmp_49 = value.isEnabledRefuseAtPlace() ? 1 : 0;
        stmt.bindLong(70, _tmp_49);
        final int _tmp_50;
        _tmp_50 = value.getUseCallCenterToCallDispatcher() ? 1 : 0;
        stmt.bindLong(71, _tmp_50);
        final int _tmp_51;
        _tmp_51 = value.isAddZoneToAddress() ? 1 : 0;
        stmt.bindLong(72, _tmp_51);
        final String _tmp_52;
        // Columns 73 to 82 hold the order list field-enabled values, and their column names drop
        // the OrderList prefix of the getters. For example,
        // getOrderListStopAndDestinationAddressEnabled fills stopAndDestinationAddressEnabled, and
        // the readers assign that column back to the matching _tmpOrderList variable.
        _tmp_52 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListStopAndDestinationAddressEnabled());
        if (_tmp_52 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_52);
        }
        final String _tmp_53;
        _tmp_53 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListAddressZonesEnabled());
        if (_tmp_53 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_53);
        }
        final String _tmp_54;
        // This mapping also reorders words: getOrderListIsStartAddressDateEnabledForNotPreOrder is
        // written to the column notPreOrderStartAddressDateEnabled, so searching for the getter
        // name will not find the column.
        _tmp_54 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListIsStartAddressDateEnabledForNotPreOrder());
        if (_tmp_54 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_54);
        }
        final String _tmp_55;
        _tmp_55 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListDistanceWayAndTimeEnabled());
        if (_tmp_55 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_55);
        }
        final String _tmp_56;
        _tmp_56 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListTariffEnabled());
        if (_tmp_56 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_56);
        }
        final String _tmp_57;
        _tmp_57 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListSumEnabled());
        if (_tmp_57 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_57);
        }
        final String _tmp_58;
        _tmp_58 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListPaymentTypeEnabled());
        if (_tmp_58 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_58);
        }
        final String _tmp_59;
        _tmp_59 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListAttributesEnabled());
        if (_tmp_59 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_59);
        }
        final String _tmp_60;
        _tmp_60 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListPropertiesEnabled());
        if (_tmp_60 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_60);
        }
        final String _tmp_61;
        // Position 82 is the last placeholder of the INSERT. The update binder repeats these same
        // 82 values and then binds the id once more for its WHERE clause.
        _tmp_61 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListCommentEnabled());
        if (_tmp_61 == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, _tmp_61);
        }
      }
    };
    // Update adapter: it uses the same field-to-position mapping as the insertion adapter, with
    // the entity's id appended so the statement changes only the row that already carries that id.
    this.__updateAdapterOfOrderSettingsEntity = new EntityDeletionOrUpdateAdapter<OrderSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 82 columns, including id itself, and ends with WHERE id = ?, giving 83
        // placeholders. OR ABORT undoes the statement and throws if a constraint fails. When no
        // row has the id, nothing changes and no error is raised. Here id is not wrapped in
        // nullif, so an entity with id 0 is matched against a stored id of 0.
        return "UPDATE OR ABORT `OrderSettings` SET `id` = ?,`userId` = ?,`isOrderIdEnabled` = ?,`customerNameAccess` = ?,`customerPhoneAccess` = ?,`clientNameAccess` = ?,`clientRatingAccess` = ?,`clientCommentAccess` = ?,`isClientChatEnabled` = ?,`smsStatusAccess` = ?,`callStatusAccess` = ?,`clientConnectType` = ?,`operatorServicePhone` = ?,`operatorPhone` = ?,`tariffAccess` = ?,`accountPayAccess` = ?,`bonusPayAccess` = ?,`bankCardPayAccess` = ?,`sumAccess` = ?,`isUseShortStartAddressBeforeConfirm` = ?,`stopAndFinishAddressAccess` = ?,`routeTypeAccess` = ?,`defaultTimeToStartAddress` = ?,`isUseAvgSpeedToStartAddress` = ?,`defaultAvgSpeed` = ?,`rushHourAvgSpeed` = ?,`speedIntervals` = ?,`isRushHour` = ?,`serviceCreatorAccess` = ?,`marketOrderAccess` = ?,`serviceCreatorPhone` = ?,`isUseTemplateMinutes` = ?,`templateMinutes` = ?,`prizeOrderAccess` = ?,`mobileAppOrderAccess` = ?,`commentAccess` = ?,`meetingAttributeId` = ?,`isEnabledRefuseAfterAccept` = ?,`enableSecondsToRefuseAfterAccept` = ?,`refuseSecondsRegularOrder` = ?,`isEnabledRefusePreOrders` = ?,`refuseSecondsPreOrder` = ?,`isEnabledRefuseOrdersInQueue` = ?,`refuseSecondsOrderInQueue` = ?,`isUseDelayedAccept` = ?,`delayedAcceptTime` = ?,`isUseEnableAtPlaceInTime` = ?,`enableAtPlaceInTime` = ?,`isUseEnableAtPlaceInDistance` = ?,`enableAtPlaceInDistance` = ?,`isUseEnableAtPlaceInSpeed` = ?,`enableAtPlaceInSpeed` = ?,`isUseEnableCalcInDistance` = ?,`enableCalcInDistance` = ?,`isUseEnableCalcInSpeed` = ?,`enableCalcInSpeed` = ?,`isMoveToAddressEnabled` = ?,`isForbidOrderDetailBeforeAccept` = ?,`isUseFastGetOrder` = ?,`enabledOrdersInQueueCount` = ?,`canSeeMyPreOrders` = ?,`canConfirmMyPreOrders` = ?,`isBorderEnabled` = ?,`isAllowedSelectBorderType` = ?,`isUseAutoCloseCombineOrder` = ?,`useStartWaitingState` = ?,`orderListSortType` = ?,`distanceWayAccess` = ?,`distanceWayTimeAccess` = ?,`isEnabledRefuseAtPlace` = ?,`useCallCenterToCallDispatcher` = ?,`isAddZoneToAddress` = ?,`stopAndDestinationAddressEnabled` = ?,`addressZonesEnabled` = ?,`notPreOrderStartAddressDateEnabled` = ?,`distanceWayAndTimeEnabled` = ?,`tariffEnabled` = ?,`sumEnabled` = ?,`paymentTypeEnabled` = ?,`attributesEnabled` = ?,`propertiesEnabled` = ?,`commentEnabled` = ? WHERE `id` = ?";
      }

      // Must bind exactly what the insert binder binds at positions 1 to 82, because the SET list
      // uses the same column order. A field added to one binder and not the other would be lost on
      // every update or on every insert.
      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderSettingsEntity value) {
        // Position 1 sets id to the entity's own id. Since the same value is bound again at
        // position 83, an entity with id 7 produces SET id = 7 WHERE id = 7, and the key stays the
        // same.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        final int _tmp;
        _tmp = value.isOrderIdEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCustomerNameAccess());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCustomerPhoneAccess());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        // Same map conversion as column 6 of the insert. The stored string is replaced as a whole,
        // so removing a key from the map and then updating drops that key from the row.
        _tmp_3 = __orderSettingsConverter.mapLongAccessTypeToString(value.getClientNameAccess());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getClientRatingAccess());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getClientCommentAccess());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isClientChatEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final String _tmp_7;
        _tmp_7 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getSmsStatusAccess());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCallStatusAccess());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9;
        // As in the insert, a connect type the switch cannot map throws before the statement runs,
        // and the transaction in update$core_release then rolls back.
        _tmp_9 = __DBOrderClientConnectType_enumToString(value.getClientConnectType());
        stmt.bindString(12, _tmp_9);
        if (value.getOperatorServicePhone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatorServicePhone());
        }
        if (value.getOperatorPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOperatorPhone());
        }
        final String _tmp_10;
        _tmp_10 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getTariffAccess());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getAccountPayAccess());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getBonusPayAccess());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getBankCardPayAccess());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getSumAccess());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
        final int _tmp_15;
        _tmp_15 = value.isUseShortStartAddressBeforeConfirm() ? 1 : 0;
        stmt.bindLong(20, _tmp_15);
        final String _tmp_16;
        _tmp_16 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getStopAndFinishAddressAccess());
        if (_tmp_16 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getRouteTypeAccess());
        if (_tmp_17 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_17);
        }
        stmt.bindLong(23, value.getDefaultTimeToStartAddress());
        final int _tmp_18;
        _tmp_18 = value.isUseAvgSpeedToStartAddress() ? 1 : 0;
        stmt.bindLong(24, _tmp_18);
        stmt.bindLong(25, value.getDefaultAvgSpeed());
        stmt.bindLong(26, value.getRushHourAvgSpeed());
        final String _tmp_19;
        // Same speed interval encoding as column 27 of the insert, so a row written by either
        // statement decodes the same way.
        _tmp_19 = __orderSettingsConverter.avgListToString(value.getSpeedIntervals());
        if (_tmp_19 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_19);
        }
        final int _tmp_20;
        _tmp_20 = value.isRushHour() ? 1 : 0;
        stmt.bindLong(28, _tmp_20);
        final String _tmp_21;
        _tmp_21 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getServiceCreatorAccess());
        if (_tmp_21 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getMarketOrderAccess());
        if (_tmp_22 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_22);
        }
        if (value.getServiceCreatorPhone() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getServiceCreatorPhone());
        }
        final int _tmp_23;
        _tmp_23 = value.isUseTemplateMinutes() ? 1 : 0;
        stmt.bindLong(32, _tmp_23);
        final String _tmp_24;
        // The template minutes string is rewritten even when the list has not changed, because
        // every update sets every column.
        _tmp_24 = __listConverter.intListToString(value.getTemplateMinutes());
        if (_tmp_24 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getPrizeOrderAccess());
        if (_tmp_25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getMobileAppOrderAccess());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getCommentAccess());
        if (_tmp_27 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_27);
        }
        stmt.bindLong(37, value.getMeetingAttributeId());
        final int _tmp_28;
        _tmp_28 = value.isEnabledRefuseAfterAccept() ? 1 : 0;
        stmt.bindLong(38, _tmp_28);
        stmt.bindLong(39, value.getEnableSecondsToRefuseAfterAccept());
        stmt.bindLong(40, value.getRefuseSecondsRegularOrder());
        final int _tmp_29;
        _tmp_29 = value.isEnabledRefusePreOrders() ? 1 : 0;
        stmt.bindLong(41, _tmp_29);
        stmt.bindLong(42, value.getRefuseSecondsPreOrder());
        final int _tmp_30;
        _tmp_30 = value.isEnabledRefuseOrdersInQueue() ? 1 : 0;
        stmt.bindLong(43, _tmp_30);
        stmt.bindLong(44, value.getRefuseSecondsOrderInQueue());
        final int _tmp_31;
        _tmp_31 = value.isUseDelayedAccept() ? 1 : 0;
        stmt.bindLong(45, _tmp_31);
        stmt.bindLong(46, value.getDelayedAcceptTime());
        final int _tmp_32;
        _tmp_32 = value.isUseEnableAtPlaceInTime() ? 1 : 0;
        stmt.bindLong(47, _tmp_32);
        stmt.bindLong(48, value.getEnableAtPlaceInTime());
        final int _tmp_33;
        _tmp_33 = value.isUseEnableAtPlaceInDistance() ? 1 : 0;
        stmt.bindLong(49, _tmp_33);
        stmt.bindLong(50, value.getEnableAtPlaceInDistance());
        final int _tmp_34;
        _tmp_34 = value.isUseEnableAtPlaceInSpeed() ? 1 : 0;
        stmt.bindLong(51, _tmp_34);
        stmt.bindLong(52, value.getEnableAtPlaceInSpeed());
        final int _tmp_35;
        _tmp_35 = value.isUseEnableCalcInDistance() ? 1 : 0;
        stmt.bindLong(53, _tmp_35);
        stmt.bindLong(54, value.getEnableCalcInDistance());
        final int _tmp_36;
        _tmp_36 = value.isUseEnableCalcInSpeed() ? 1 : 0;
        stmt.bindLong(55, _tmp_36);
        stmt.bindLong(56, value.getEnableCalcInSpeed());
        final int _tmp_37;
        _tmp_37 = value.isMoveToAddressEnabled() ? 1 : 0;
        stmt.bindLong(57, _tmp_37);
        final int _tmp_38;
        _tmp_38 = value.isForbidOrderDetailBeforeAccept() ? 1 : 0;
        stmt.bindLong(58, _tmp_38);
        final int _tmp_39;
        _tmp_39 = value.isUseFastGetOrder() ? 1 : 0;
        stmt.bindLong(59, _tmp_39);
        stmt.bindLong(60, value.getEnabledOrdersInQueueCount());
        final int _tmp_40;
        _tmp_40 = value.getCanSeeMyPreOrders() ? 1 : 0;
        stmt.bindLong(61, _tmp_40);
        final int _tmp_41;
        _tmp_41 = value.getCanConfirmMyPreOrders() ? 1 : 0;
        stmt.bindLong(62, _tmp_41);
        final int _tmp_42;
        _tmp_42 = value.isBorderEnabled() ? 1 : 0;
        stmt.bindLong(63, _tmp_42);
        final int _tmp_43;
        _tmp_43 = value.isAllowedSelectBorderType() ? 1 : 0;
        stmt.bindLong(64, _tmp_43);
        final int _tmp_44;
        _tmp_44 = value.isUseAutoCloseCombineOrder() ? 1 : 0;
        stmt.bindLong(65, _tmp_44);
        final int _tmp_45;
        _tmp_45 = value.getUseStartWaitingState() ? 1 : 0;
        stmt.bindLong(66, _tmp_45);
        final String _tmp_46;
        _tmp_46 = __orderSettingsConverter.dBOrderListSortTypeToString(value.getOrderListSortType());
        if (_tmp_46 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_46);
        }
        final String _tmp_47;
        _tmp_47 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getDistanceWayAccess());
        if (_tmp_47 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_47);
        }
        final String _tmp_48;
        _tmp_48 = __orderSettingsConverter.dBOrderAccessTypeToString(value.getDistanceWayTimeAccess());
        if (_tmp_48 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_48);
        }
        final int _tmp_49;
        _tmp_49 = value.isEnabledRefuseAtPlace() ? 1 : 0;
        stmt.bindLong(70, _tmp_49);
        final int _tmp_50;
        _tmp_50 = value.getUseCallCenterToCallDispatcher() ? 1 : 0;
        stmt.bindLong(71, _tmp_50);
        final int _tmp_51;
        _tmp_51 = value.isAddZoneToAddress() ? 1 : 0;
        stmt.bindLong(72, _tmp_51);
        final String _tmp_52;
        // Column names again drop the OrderList prefix. Positions 73 to 82 must follow the SET
        // list order, which is also the insert's column order.
        _tmp_52 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListStopAndDestinationAddressEnabled());
        if (_tmp_52 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_52);
        }
        final String _tmp_53;
        _tmp_53 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListAddressZonesEnabled());
        if (_tmp_53 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_53);
        }
        final String _tmp_54;
        _tmp_54 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListIsStartAddressDateEnabledForNotPreOrder());
        if (_tmp_54 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_54);
        }
        final String _tmp_55;
        _tmp_55 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListDistanceWayAndTimeEnabled());
        if (_tmp_55 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_55);
        }
        final String _tmp_56;
        _tmp_56 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListTariffEnabled());
        if (_tmp_56 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_56);
        }
        final String _tmp_57;
        _tmp_57 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListSumEnabled());
        if (_tmp_57 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_57);
        }
        final String _tmp_58;
        _tmp_58 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListPaymentTypeEnabled());
        if (_tmp_58 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_58);
        }
        final String _tmp_59;
        _tmp_59 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListAttributesEnabled());
        if (_tmp_59 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_59);
        }
        final String _tmp_60;
        _tmp_60 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListPropertiesEnabled());
        if (_tmp_60 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_60);
        }
        final String _tmp_61;
        _tmp_61 = __orderSettingsConverter.dBOrderFieldEnabledToString(value.getOrderListCommentEnabled());
        if (_tmp_61 == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, _tmp_61);
        }
        // The extra 83rd argument feeds WHERE id = ?, reading getId a second time; it selects
        // which row the SET values replace.
        stmt.bindLong(83, value.getId());
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction, so a failing insert, such as a constraint
   * abort, leaves the table unchanged.
   */
  @Override
  public void insert$core_release(final OrderSettingsEntity orderSettings) {
    // Room's guard, which throws when the calling thread is inside a suspending Room transaction,
    // where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert lets endTransaction roll back any partial work if
    // the insert throws.
    __db.beginTransaction();
    try {
      // Executes the INSERT after bind fills it. A conflict under OR ABORT throws here and skips
      // the next line.
      __insertionAdapterOfOrderSettingsEntity.insert(orderSettings);
      // Marks the transaction for commit; this line is reached only when the insert returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike: it commits if the transaction was marked successful
      // and otherwise rolls back, while any exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id matches the entity's id, in its own transaction. The count of changed
   * rows returned by handle is not used, so a missing row goes unreported to the caller.
   */
  @Override
  public void update$core_release(final OrderSettingsEntity orderSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 83 values and runs the UPDATE once for this entity.
      __updateAdapterOfOrderSettingsEntity.handle(orderSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited updateOrderSettings inside one transaction on this database. Writes that
   * body makes through this database on the same thread commit together, and an exception from it
   * rolls all of them back.
   */
  @Override
  public void updateOrderSettings(final long userId, final OrderSettingsEntity orderSettings) {
    // Unlike insert and update, this method makes no assertNotSuspendingTransaction call;
    // insert$core_release and update$core_release still make their own check if the inherited body
    // calls them.
    __db.beginTransaction();
    try {
      // Passes both arguments to the inherited body unchanged; the transaction opened above stays
      // open until the finally block.
      super.updateOrderSettings(userId, orderSettings);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if the super call returned normally; otherwise rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Loads the settings row for one userId synchronously on the calling thread, returning the first
   * matching row or null when there is none.
   */
  @Override
  public OrderSettingsEntity getOrderSettings(final long userId) {
    // Selects every column. The readers below find each column by name, so the columns may come
    // back in any order, but none may be missing.
    final String _sql = "Select * From OrderSettings Where userId = ?";
    // Takes a pooled query object sized for one argument; it is handed back in the finally block
    // through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds userId at position 1, the only placeholder in the SELECT.
    _statement.bindLong(_argIndex, userId);
    // Same guard as in insert: it rejects this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. The false argument asks DBUtil not to copy the
    // cursor into memory, and null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves all 82 column indexes once, before reading any row. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result, so the entity and the
      // table must stay in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsOrderIdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderIdEnabled");
      final int _cursorIndexOfCustomerNameAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNameAccess");
      final int _cursorIndexOfCustomerPhoneAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhoneAccess");
      final int _cursorIndexOfClientNameAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNameAccess");
      final int _cursorIndexOfClientRatingAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientRatingAccess");
      final int _cursorIndexOfClientCommentAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientCommentAccess");
      final int _cursorIndexOfIsClientChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientChatEnabled");
      final int _cursorIndexOfSmsStatusAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatusAccess");
      final int _cursorIndexOfCallStatusAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatusAccess");
      final int _cursorIndexOfClientConnectType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientConnectType");
      final int _cursorIndexOfOperatorServicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorServicePhone");
      final int _cursorIndexOfOperatorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorPhone");
      final int _cursorIndexOfTariffAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffAccess");
      final int _cursorIndexOfAccountPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "accountPayAccess");
      final int _cursorIndexOfBonusPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusPayAccess");
      final int _cursorIndexOfBankCardPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardPayAccess");
      final int _cursorIndexOfSumAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "sumAccess");
      final int _cursorIndexOfIsUseShortStartAddressBeforeConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseShortStartAddressBeforeConfirm");
      final int _cursorIndexOfStopAndFinishAddressAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAndFinishAddressAccess");
      final int _cursorIndexOfRouteTypeAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "routeTypeAccess");
      final int _cursorIndexOfDefaultTimeToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTimeToStartAddress");
      final int _cursorIndexOfIsUseAvgSpeedToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAvgSpeedToStartAddress");
      final int _cursorIndexOfDefaultAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAvgSpeed");
      final int _cursorIndexOfRushHourAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rushHourAvgSpeed");
      final int _cursorIndexOfSpeedIntervals = CursorUtil.getColumnIndexOrThrow(_cursor, "speedIntervals");
      final int _cursorIndexOfIsRushHour = CursorUtil.getColumnIndexOrThrow(_cursor, "isRushHour");
      final int _cursorIndexOfServiceCreatorAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCreatorAccess");
      final int _cursorIndexOfMarketOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "marketOrderAccess");
      final int _cursorIndexOfServiceCreatorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCreatorPhone");
      final int _cursorIndexOfIsUseTemplateMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseTemplateMinutes");
      final int _cursorIndexOfTemplateMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "templateMinutes");
      final int _cursorIndexOfPrizeOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeOrderAccess");
      final int _cursorIndexOfMobileAppOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileAppOrderAccess");
      final int _cursorIndexOfCommentAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAccess");
      final int _cursorIndexOfMeetingAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAttributeId");
      final int _cursorIndexOfIsEnabledRefuseAfterAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseAfterAccept");
      final int _cursorIndexOfEnableSecondsToRefuseAfterAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSecondsToRefuseAfterAccept");
      final int _cursorIndexOfRefuseSecondsRegularOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsRegularOrder");
      final int _cursorIndexOfIsEnabledRefusePreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefusePreOrders");
      final int _cursorIndexOfRefuseSecondsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsPreOrder");
      final int _cursorIndexOfIsEnabledRefuseOrdersInQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseOrdersInQueue");
      final int _cursorIndexOfRefuseSecondsOrderInQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsOrderInQueue");
      final int _cursorIndexOfIsUseDelayedAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseDelayedAccept");
      final int _cursorIndexOfDelayedAcceptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedAcceptTime");
      final int _cursorIndexOfIsUseEnableAtPlaceInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInTime");
      final int _cursorIndexOfEnableAtPlaceInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInTime");
      final int _cursorIndexOfIsUseEnableAtPlaceInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInDistance");
      final int _cursorIndexOfEnableAtPlaceInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInDistance");
      final int _cursorIndexOfIsUseEnableAtPlaceInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInSpeed");
      final int _cursorIndexOfEnableAtPlaceInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInSpeed");
      final int _cursorIndexOfIsUseEnableCalcInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableCalcInDistance");
      final int _cursorIndexOfEnableCalcInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCalcInDistance");
      final int _cursorIndexOfIsUseEnableCalcInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableCalcInSpeed");
      final int _cursorIndexOfEnableCalcInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCalcInSpeed");
      final int _cursorIndexOfIsMoveToAddressEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMoveToAddressEnabled");
      final int _cursorIndexOfIsForbidOrderDetailBeforeAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isForbidOrderDetailBeforeAccept");
      final int _cursorIndexOfIsUseFastGetOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseFastGetOrder");
      final int _cursorIndexOfEnabledOrdersInQueueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledOrdersInQueueCount");
      final int _cursorIndexOfCanSeeMyPreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeMyPreOrders");
      final int _cursorIndexOfCanConfirmMyPreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canConfirmMyPreOrders");
      final int _cursorIndexOfIsBorderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBorderEnabled");
      final int _cursorIndexOfIsAllowedSelectBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedSelectBorderType");
      final int _cursorIndexOfIsUseAutoCloseCombineOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAutoCloseCombineOrder");
      final int _cursorIndexOfUseStartWaitingState = CursorUtil.getColumnIndexOrThrow(_cursor, "useStartWaitingState");
      final int _cursorIndexOfOrderListSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderListSortType");
      final int _cursorIndexOfDistanceWayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayAccess");
      final int _cursorIndexOfDistanceWayTimeAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayTimeAccess");
      final int _cursorIndexOfIsEnabledRefuseAtPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseAtPlace");
      final int _cursorIndexOfUseCallCenterToCallDispatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "useCallCenterToCallDispatcher");
      final int _cursorIndexOfIsAddZoneToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddZoneToAddress");
      final int _cursorIndexOfStopAndDestinationAddressEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAndDestinationAddressEnabled");
      final int _cursorIndexOfAddressZonesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addressZonesEnabled");
      final int _cursorIndexOfNotPreOrderStartAddressDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notPreOrderStartAddressDateEnabled");
      final int _cursorIndexOfDistanceWayAndTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayAndTimeEnabled");
      final int _cursorIndexOfTariffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffEnabled");
      final int _cursorIndexOfSumEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sumEnabled");
      final int _cursorIndexOfPaymentTypeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeEnabled");
      final int _cursorIndexOfAttributesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesEnabled");
      final int _cursorIndexOfPropertiesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "propertiesEnabled");
      final int _cursorIndexOfCommentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "commentEnabled");
      final OrderSettingsEntity _result;
      // moveToFirst reads only the first row. If several rows share the userId, only the first one
      // the cursor returns is used, and the SELECT has no ORDER BY to fix which row that is.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // id and userId are read as longs, the same width they were bound with.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final boolean _tmpIsOrderIdEnabled;
        // A stored 1 reads as true and a stored 0 as false; any other non-zero value, such as 2,
        // also reads as true.
        _tmpIsOrderIdEnabled = _cursor.getInt(_cursorIndexOfIsOrderIdEnabled) != 0;
        final DBOrderAccessType _tmpCustomerNameAccess;
        final String _tmp;
        // Nullable text columns are checked with isNull before getString, so a NULL column reaches
        // the converter as null rather than as text.
        if (_cursor.isNull(_cursorIndexOfCustomerNameAccess)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomerNameAccess);
        }
        _tmpCustomerNameAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp);
        final DBOrderAccessType _tmpCustomerPhoneAccess;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCustomerPhoneAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCustomerPhoneAccess);
        }
        _tmpCustomerPhoneAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_1);
        final Map<Long, DBOrderAccessType> _tmpClientNameAccess;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfClientNameAccess)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfClientNameAccess);
        }
        // Rebuilds the client-name access map from the column's text. What a NULL column turns
        // into is whatever stringToMapLongAccessType returns for null.
        _tmpClientNameAccess = __orderSettingsConverter.stringToMapLongAccessType(_tmp_2);
        final DBOrderAccessType _tmpClientRatingAccess;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfClientRatingAccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfClientRatingAccess);
        }
        _tmpClientRatingAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_3);
        final DBOrderAccessType _tmpClientCommentAccess;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfClientCommentAccess)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfClientCommentAccess);
        }
        _tmpClientCommentAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_4);
        final boolean _tmpIsClientChatEnabled;
        _tmpIsClientChatEnabled = _cursor.getInt(_cursorIndexOfIsClientChatEnabled) != 0;
        final DBOrderAccessType _tmpSmsStatusAccess;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSmsStatusAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSmsStatusAccess);
        }
        _tmpSmsStatusAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_5);
        final DBOrderAccessType _tmpCallStatusAccess;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCallStatusAccess)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCallStatusAccess);
        }
        _tmpCallStatusAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_6);
        final DBOrderClientConnectType _tmpClientConnectType;
        // The connect type column is read without an isNull check and passed straight to the
        // private string-to-enum switch, which accepts only CLIENT, CALL_CENTER, OPERATOR and
        // FORBIDDEN. Any other stored text, such as lowercase client, throws
        // IllegalArgumentException, and the whole read fails.
        _tmpClientConnectType = __DBOrderClientConnectType_stringToEnum(_cursor.getString(_cursorIndexOfClientConnectType));
        final String _tmpOperatorServicePhone;
        if (_cursor.isNull(_cursorIndexOfOperatorServicePhone)) {
          _tmpOperatorServicePhone = null;
        } else {
          _tmpOperatorServicePhone = _cursor.getString(_cursorIndexOfOperatorServicePhone);
        }
        final String _tmpOperatorPhone;
        if (_cursor.isNull(_cursorIndexOfOperatorPhone)) {
          _tmpOperatorPhone = null;
        } else {
          _tmpOperatorPhone = _cursor.getString(_cursorIndexOfOperatorPhone);
        }
        final DBOrderAccessType _tmpTariffAccess;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTariffAccess)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTariffAccess);
        }
        _tmpTariffAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_7);
        final DBOrderAccessType _tmpAccountPayAccess;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAccountPayAccess)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAccountPayAccess);
        }
        _tmpAccountPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_8);
        final DBOrderAccessType _tmpBonusPayAccess;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfBonusPayAccess)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfBonusPayAccess);
        }
        _tmpBonusPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_9);
        final DBOrderAccessType _tmpBankCardPayAccess;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfBankCardPayAccess)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfBankCardPayAccess);
        }
        _tmpBankCardPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_10);
        final DBOrderAccessType _tmpSumAccess;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfSumAccess)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfSumAccess);
        }
        _tmpSumAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_11);
        final boolean _tmpIsUseShortStartAddressBeforeConfirm;
        final int _tmp_12;
        // Some booleans are read through an int temporary first; the result is the same != 0 test
        // used in the direct form for isOrderIdEnabled.
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsUseShortStartAddressBeforeConfirm);
        _tmpIsUseShortStartAddressBeforeConfirm = _tmp_12 != 0;
        final DBOrderAccessType _tmpStopAndFinishAddressAccess;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfStopAndFinishAddressAccess)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfStopAndFinishAddressAccess);
        }
        _tmpStopAndFinishAddressAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_13);
        final DBOrderAccessType _tmpRouteTypeAccess;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRouteTypeAccess)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRouteTypeAccess);
        }
        _tmpRouteTypeAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_14);
        final int _tmpDefaultTimeToStartAddress;
        // Plain int columns are read with getInt and passed to the constructor as they are.
        _tmpDefaultTimeToStartAddress = _cursor.getInt(_cursorIndexOfDefaultTimeToStartAddress);
        final boolean _tmpIsUseAvgSpeedToStartAddress;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsUseAvgSpeedToStartAddress);
        _tmpIsUseAvgSpeedToStartAddress = _tmp_15 != 0;
        final int _tmpDefaultAvgSpeed;
        _tmpDefaultAvgSpeed = _cursor.getInt(_cursorIndexOfDefaultAvgSpeed);
        final int _tmpRushHourAvgSpeed;
        _tmpRushHourAvgSpeed = _cursor.getInt(_cursorIndexOfRushHourAvgSpeed);
        final List<DBOrderAvgSpeedInterval> _tmpSpeedIntervals;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfSpeedIntervals)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfSpeedIntervals);
        }
        // Decodes the speedIntervals text with stringToAvgList, the counterpart of avgListToString
        // used by both binders.
        _tmpSpeedIntervals = __orderSettingsConverter.stringToAvgList(_tmp_16);
        final boolean _tmpIsRushHour;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsRushHour);
        _tmpIsRushHour = _tmp_17 != 0;
        final DBOrderAccessType _tmpServiceCreatorAccess;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfServiceCreatorAccess)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfServiceCreatorAccess);
        }
        _tmpServiceCreatorAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_18);
        final DBOrderAccessType _tmpMarketOrderAccess;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfMarketOrderAccess)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfMarketOrderAccess);
        }
        _tmpMarketOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_19);
        final String _tmpServiceCreatorPhone;
        if (_cursor.isNull(_cursorIndexOfServiceCreatorPhone)) {
          _tmpServiceCreatorPhone = null;
        } else {
          _tmpServiceCreatorPhone = _cursor.getString(_cursorIndexOfServiceCreatorPhone);
        }
        final boolean _tmpIsUseTemplateMinutes;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfIsUseTemplateMinutes);
        _tmpIsUseTemplateMinutes = _tmp_20 != 0;
        final List<Integer> _tmpTemplateMinutes;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfTemplateMinutes)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfTemplateMinutes);
        }
        // The template minutes list is decoded by the ListConverter field, not by the order
        // settings converter.
        _tmpTemplateMinutes = __listConverter.stringToIntList(_tmp_21);
        final DBOrderAccessType _tmpPrizeOrderAccess;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfPrizeOrderAccess)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfPrizeOrderAccess);
        }
        _tmpPrizeOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_22);
        final DBOrderAccessType _tmpMobileAppOrderAccess;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfMobileAppOrderAccess)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfMobileAppOrderAccess);
        }
        _tmpMobileAppOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_23);
        final DBOrderAccessType _tmpCommentAccess;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfCommentAccess)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfCommentAccess);
        }
        _tmpCommentAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_24);
        final int _tmpMeetingAttributeId;
        // meetingAttributeId comes back with getInt, the same way it was stored through bindLong.
        _tmpMeetingAttributeId = _cursor.getInt(_cursorIndexOfMeetingAttributeId);
        final boolean _tmpIsEnabledRefuseAfterAccept;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseAfterAccept);
        _tmpIsEnabledRefuseAfterAccept = _tmp_25 != 0;
        final int _tmpEnableSecondsToRefuseAfterAccept;
        _tmpEnableSecondsToRefuseAfterAccept = _cursor.getInt(_cursorIndexOfEnableSecondsToRefuseAfterAccept);
        final int _tmpRefuseSecondsRegularOrder;
        _tmpRefuseSecondsRegularOrder = _cursor.getInt(_cursorIndexOfRefuseSecondsRegularOrder);
        final boolean _tmpIsEnabledRefusePreOrders;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsEnabledRefusePreOrders);
        _tmpIsEnabledRefusePreOrders = _tmp_26 != 0;
        final int _tmpRefuseSecondsPreOrder;
        _tmpRefuseSecondsPreOrder = _cursor.getInt(_cursorIndexOfRefuseSecondsPreOrder);
        final boolean _tmpIsEnabledRefuseOrdersInQueue;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseOrdersInQueue);
        _tmpIsEnabledRefuseOrdersInQueue = _tmp_27 != 0;
        final int _tmpRefuseSecondsOrderInQueue;
        _tmpRefuseSecondsOrderInQueue = _cursor.getInt(_cursorIndexOfRefuseSecondsOrderInQueue);
        final boolean _tmpIsUseDelayedAccept;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfIsUseDelayedAccept);
        _tmpIsUseDelayedAccept = _tmp_28 != 0;
        final int _tmpDelayedAcceptTime;
        // Each threshold value is read separately from its flag, so the entity carries both even
        // when the flag is false.
        _tmpDelayedAcceptTime = _cursor.getInt(_cursorIndexOfDelayedAcceptTime);
        final boolean _tmpIsUseEnableAtPlaceInTime;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInTime);
        _tmpIsUseEnableAtPlaceInTime = _tmp_29 != 0;
        final int _tmpEnableAtPlaceInTime;
        _tmpEnableAtPlaceInTime = _cursor.getInt(_cursorIndexOfEnableAtPlaceInTime);
        final boolean _tmpIsUseEnableAtPlaceInDistance;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInDistance);
        _tmpIsUseEnableAtPlaceInDistance = _tmp_30 != 0;
        final int _tmpEnableAtPlaceInDistance;
        _tmpEnableAtPlaceInDistance = _cursor.getInt(_cursorIndexOfEnableAtPlaceInDistance);
        final boolean _tmpIsUseEnableAtPlaceInSpeed;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInSpeed);
        _tmpIsUseEnableAtPlaceInSpeed = _tmp_31 != 0;
        final int _tmpEnableAtPlaceInSpeed;
        _tmpEnableAtPlaceInSpeed = _cursor.getInt(_cursorIndexOfEnableAtPlaceInSpeed);
        final boolean _tmpIsUseEnableCalcInDistance;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfIsUseEnableCalcInDistance);
        _tmpIsUseEnableCalcInDistance = _tmp_32 != 0;
        final int _tmpEnableCalcInDistance;
        _tmpEnableCalcInDistance = _cursor.getInt(_cursorIndexOfEnableCalcInDistance);
        final boolean _tmpIsUseEnableCalcInSpeed;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfIsUseEnableCalcInSpeed);
        _tmpIsUseEnableCalcInSpeed = _tmp_33 != 0;
        final int _tmpEnableCalcInSpeed;
        _tmpEnableCalcInSpeed = _cursor.getInt(_cursorIndexOfEnableCalcInSpeed);
        final boolean _tmpIsMoveToAddressEnabled;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsMoveToAddressEnabled);
        _tmpIsMoveToAddressEnabled = _tmp_34 != 0;
        final boolean _tmpIsForbidOrderDetailBeforeAccept;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfIsForbidOrderDetailBeforeAccept);
        _tmpIsForbidOrderDetailBeforeAccept = _tmp_35 != 0;
        final boolean _tmpIsUseFastGetOrder;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfIsUseFastGetOrder);
        _tmpIsUseFastGetOrder = _tmp_36 != 0;
        final int _tmpEnabledOrdersInQueueCount;
        // The queue count comes back as a plain int, with no flag check.
        _tmpEnabledOrdersInQueueCount = _cursor.getInt(_cursorIndexOfEnabledOrdersInQueueCount);
        final boolean _tmpCanSeeMyPreOrders;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfCanSeeMyPreOrders);
        _tmpCanSeeMyPreOrders = _tmp_37 != 0;
        final boolean _tmpCanConfirmMyPreOrders;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfCanConfirmMyPreOrders);
        _tmpCanConfirmMyPreOrders = _tmp_38 != 0;
        final boolean _tmpIsBorderEnabled;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfIsBorderEnabled);
        _tmpIsBorderEnabled = _tmp_39 != 0;
        final boolean _tmpIsAllowedSelectBorderType;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfIsAllowedSelectBorderType);
        _tmpIsAllowedSelectBorderType = _tmp_40 != 0;
        final boolean _tmpIsUseAutoCloseCombineOrder;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfIsUseAutoCloseCombineOrder);
        _tmpIsUseAutoCloseCombineOrder = _tmp_41 != 0;
        final boolean _tmpUseStartWaitingState;
        final int _tmp_42;
        _tmp_42 = _cursor.getInt(_cursorIndexOfUseStartWaitingState);
        _tmpUseStartWaitingState = _tmp_42 != 0;
        final DBOrderListSortType _tmpOrderListSortType;
        final String _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOrderListSortType)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getString(_cursorIndexOfOrderListSortType);
        }
        // The shared converter turns the sort type text, null included, back into
        // DBOrderListSortType.
        _tmpOrderListSortType = __orderSettingsConverter.stringToDBOrderListSortType(_tmp_43);
        final DBOrderAccessType _tmpDistanceWayAccess;
        final String _tmp_44;
        if (_cursor.isNull(_cursorIndexOfDistanceWayAccess)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getString(_cursorIndexOfDistanceWayAccess);
        }
        _tmpDistanceWayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_44);
        final DBOrderAccessType _tmpDistanceWayTimeAccess;
        final String _tmp_45;
        if (_cursor.isNull(_cursorIndexOfDistanceWayTimeAccess)) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _cursor.getString(_cursorIndexOfDistanceWayTimeAccess);
        }
        _tmpDistanceWayTimeAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_45);
        final boolean _tmpIsEnabledRefuseAtPlace;
        final int _tmp_46;
        _tmp_46 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseAtPlace);
        _tmpIsEnabledRefuseAtPlace = _tmp_46 != 0;
        final boolean _tmpUseCallCenterToCallDispatcher;
        final int _tmp_47;
        _tmp_47 = _cursor.getInt(_cursorIndexOfUseCallCenterToCallDispatcher);
        _tmpUseCallCenterToCallDispatcher = _tmp_47 != 0;
        final boolean _tmpIsAddZoneToAddress;
        final int _tmp_48;
        _tmp_48 = _cursor.getInt(_cursorIndexOfIsAddZoneToAddress);
        _tmpIsAddZoneToAddress = _tmp_48 != 0;
        final DBOrderFieldEnabled _tmpOrderListStopAndDestinationAddressEnabled;
        final String _tmp_49;
        if (_cursor.isNull(_cursorIndexOfStopAndDestinationAddressEnabled)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getString(_cursorIndexOfStopAndDestinationAddressEnabled);
        }
        // The column stopAndDestinationAddressEnabled feeds the entity's order-list stop and
        // destination value. The same prefix-dropping applies to the nine columns that follow,
        // with notPreOrderStartAddressDateEnabled mapping to the ForNotPreOrder variable.
        _tmpOrderListStopAndDestinationAddressEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_49);
        final DBOrderFieldEnabled _tmpOrderListAddressZonesEnabled;
        final String _tmp_50;
        if (_cursor.isNull(_cursorIndexOfAddressZonesEnabled)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getString(_cursorIndexOfAddressZonesEnabled);
        }
        _tmpOrderListAddressZonesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_50);
        final DBOrderFieldEnabled _tmpOrderListIsStartAddressDateEnabledForNotPreOrder;
        final String _tmp_51;
        if (_cursor.isNull(_cursorIndexOfNotPreOrderStartAddressDateEnabled)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getString(_cursorIndexOfNotPreOrderStartAddressDateEnabled);
        }
        _tmpOrderListIsStartAddressDateEnabledForNotPreOrder = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_51);
        final DBOrderFieldEnabled _tmpOrderListDistanceWayAndTimeEnabled;
        final String _tmp_52;
        if (_cursor.isNull(_cursorIndexOfDistanceWayAndTimeEnabled)) {
          _tmp_52 = null;
        } else {
          _tmp_52 = _cursor.getString(_cursorIndexOfDistanceWayAndTimeEnabled);
        }
        _tmpOrderListDistanceWayAndTimeEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_52);
        final DBOrderFieldEnabled _tmpOrderListTariffEnabled;
        final String _tmp_53;
        if (_cursor.isNull(_cursorIndexOfTariffEnabled)) {
          _tmp_53 = null;
        } else {
          _tmp_53 = _cursor.getString(_cursorIndexOfTariffEnabled);
        }
        _tmpOrderListTariffEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_53);
        final DBOrderFieldEnabled _tmpOrderListSumEnabled;
        final String _tmp_54;
        if (_cursor.isNull(_cursorIndexOfSumEnabled)) {
          _tmp_54 = null;
        } else {
          _tmp_54 = _cursor.getString(_cursorIndexOfSumEnabled);
        }
        _tmpOrderListSumEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_54);
        final DBOrderFieldEnabled _tmpOrderListPaymentTypeEnabled;
        final String _tmp_55;
        if (_cursor.isNull(_cursorIndexOfPaymentTypeEnabled)) {
          _tmp_55 = null;
        } else {
          _tmp_55 = _cursor.getString(_cursorIndexOfPaymentTypeEnabled);
        }
        _tmpOrderListPaymentTypeEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_55);
        final DBOrderFieldEnabled _tmpOrderListAttributesEnabled;
        final String _tmp_56;
        if (_cursor.isNull(_cursorIndexOfAttributesEnabled)) {
          _tmp_56 = null;
        } else {
          _tmp_56 = _cursor.getString(_cursorIndexOfAttributesEnabled);
        }
        _tmpOrderListAttributesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_56);
        final DBOrderFieldEnabled _tmpOrderListPropertiesEnabled;
        final String _tmp_57;
        if (_cursor.isNull(_cursorIndexOfPropertiesEnabled)) {
          _tmp_57 = null;
        } else {
          _tmp_57 = _cursor.getString(_cursorIndexOfPropertiesEnabled);
        }
        _tmpOrderListPropertiesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_57);
        final DBOrderFieldEnabled _tmpOrderListCommentEnabled;
        final String _tmp_58;
        if (_cursor.isNull(_cursorIndexOfCommentEnabled)) {
          _tmp_58 = null;
        } else {
          _tmp_58 = _cursor.getString(_cursorIndexOfCommentEnabled);
        }
        _tmpOrderListCommentEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_58);
        // Builds the entity by position with 82 arguments, in the order of the insert column list.
        // The constructor's parameter order must match, because swapping two values of the same
        // type, such as two access types, would still compile and would mix up settings without
        // any error.
        _result = new OrderSettingsEntity(_tmpId,_tmpUserId,_tmpIsOrderIdEnabled,_tmpCustomerNameAccess,_tmpCustomerPhoneAccess,_tmpClientNameAccess,_tmpClientRatingAccess,_tmpClientCommentAccess,_tmpIsClientChatEnabled,_tmpSmsStatusAccess,_tmpCallStatusAccess,_tmpClientConnectType,_tmpOperatorServicePhone,_tmpOperatorPhone,_tmpTariffAccess,_tmpAccountPayAccess,_tmpBonusPayAccess,_tmpBankCardPayAccess,_tmpSumAccess,_tmpIsUseShortStartAddressBeforeConfirm,_tmpStopAndFinishAddressAccess,_tmpRouteTypeAccess,_tmpDefaultTimeToStartAddress,_tmpIsUseAvgSpeedToStartAddress,_tmpDefaultAvgSpeed,_tmpRushHourAvgSpeed,_tmpSpeedIntervals,_tmpIsRushHour,_tmpServiceCreatorAccess,_tmpMarketOrderAccess,_tmpServiceCreatorPhone,_tmpIsUseTemplateMinutes,_tmpTemplateMinutes,_tmpPrizeOrderAccess,_tmpMobileAppOrderAccess,_tmpCommentAccess,_tmpMeetingAttributeId,_tmpIsEnabledRefuseAfterAccept,_tmpEnableSecondsToRefuseAfterAccept,_tmpRefuseSecondsRegularOrder,_tmpIsEnabledRefusePreOrders,_tmpRefuseSecondsPreOrder,_tmpIsEnabledRefuseOrdersInQueue,_tmpRefuseSecondsOrderInQueue,_tmpIsUseDelayedAccept,_tmpDelayedAcceptTime,_tmpIsUseEnableAtPlaceInTime,_tmpEnableAtPlaceInTime,_tmpIsUseEnableAtPlaceInDistance,_tmpEnableAtPlaceInDistance,_tmpIsUseEnableAtPlaceInSpeed,_tmpEnableAtPlaceInSpeed,_tmpIsUseEnableCalcInDistance,_tmpEnableCalcInDistance,_tmpIsUseEnableCalcInSpeed,_tmpEnableCalcInSpeed,_tmpIsMoveToAddressEnabled,_tmpIsForbidOrderDetailBeforeAccept,_tmpIsUseFastGetOrder,_tmpEnabledOrdersInQueueCount,_tmpCanSeeMyPreOrders,_tmpCanConfirmMyPreOrders,_tmpIsBorderEnabled,_tmpIsAllowedSelectBorderType,_tmpIsUseAutoCloseCombineOrder,_tmpUseStartWaitingState,_tmpOrderListSortType,_tmpDistanceWayAccess,_tmpDistanceWayTimeAccess,_tmpIsEnabledRefuseAtPlace,_tmpUseCallCenterToCallDispatcher,_tmpIsAddZoneToAddress,_tmpOrderListStopAndDestinationAddressEnabled,_tmpOrderListAddressZonesEnabled,_tmpOrderListIsStartAddressDateEnabledForNotPreOrder,_tmpOrderListDistanceWayAndTimeEnabled,_tmpOrderListTariffEnabled,_tmpOrderListSumEnabled,_tmpOrderListPaymentTypeEnabled,_tmpOrderListAttributesEnabled,_tmpOrderListPropertiesEnabled,_tmpOrderListCommentEnabled);
      } else {
        // No row for this userId gives null, so callers must handle a missing settings row.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor in finally frees it even when a converter or a column lookup throws.
      _cursor.close();
      // Returns the pooled query object once the cursor is closed; the statement must not be used
      // after this.
      _statement.release();
    }
  }

  /**
   * Returns an Observable that emits the list of settings rows for the userId and emits again
   * whenever Room reports the OrderSettings table as changed. Unlike getOrderSettings, it returns
   * every matching row and yields an empty list, not null, when there are none.
   */
  @Override
  public Observable<List<OrderSettingsEntity>> queryOrderSettings$core_release(final long userId) {
    final String _sql = "Select * From OrderSettings Where userId = ?";
    // The statement is acquired once here and reused by every run of the callable, so it is
    // released in finalize below rather than in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound once at this point and stays fixed for the life of the Observable; reading
    // another user's settings needs a new call.
    _statement.bindLong(_argIndex, userId);
    // The false argument means the query does not run inside a transaction, and the table name
    // array is the set Room watches for changes. A write to OrderSettings through this database
    // triggers a new run of the callable and a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"OrderSettings"}, new Callable<List<OrderSettingsEntity>>() {
      @Override
      public List<OrderSettingsEntity> call() throws Exception {
        // Each emission runs a fresh query with the same bound userId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsOrderIdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderIdEnabled");
          final int _cursorIndexOfCustomerNameAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNameAccess");
          final int _cursorIndexOfCustomerPhoneAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhoneAccess");
          final int _cursorIndexOfClientNameAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNameAccess");
          final int _cursorIndexOfClientRatingAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientRatingAccess");
          final int _cursorIndexOfClientCommentAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "clientCommentAccess");
          final int _cursorIndexOfIsClientChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientChatEnabled");
          final int _cursorIndexOfSmsStatusAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "smsStatusAccess");
          final int _cursorIndexOfCallStatusAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "callStatusAccess");
          final int _cursorIndexOfClientConnectType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientConnectType");
          final int _cursorIndexOfOperatorServicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorServicePhone");
          final int _cursorIndexOfOperatorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorPhone");
          final int _cursorIndexOfTariffAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffAccess");
          final int _cursorIndexOfAccountPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "accountPayAccess");
          final int _cursorIndexOfBonusPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusPayAccess");
          final int _cursorIndexOfBankCardPayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardPayAccess");
          final int _cursorIndexOfSumAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "sumAccess");
          final int _cursorIndexOfIsUseShortStartAddressBeforeConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseShortStartAddressBeforeConfirm");
          final int _cursorIndexOfStopAndFinishAddressAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAndFinishAddressAccess");
          final int _cursorIndexOfRouteTypeAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "routeTypeAccess");
          final int _cursorIndexOfDefaultTimeToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTimeToStartAddress");
          final int _cursorIndexOfIsUseAvgSpeedToStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAvgSpeedToStartAddress");
          final int _cursorIndexOfDefaultAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAvgSpeed");
          final int _cursorIndexOfRushHourAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rushHourAvgSpeed");
          final int _cursorIndexOfSpeedIntervals = CursorUtil.getColumnIndexOrThrow(_cursor, "speedIntervals");
          final int _cursorIndexOfIsRushHour = CursorUtil.getColumnIndexOrThrow(_cursor, "isRushHour");
          final int _cursorIndexOfServiceCreatorAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCreatorAccess");
          final int _cursorIndexOfMarketOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "marketOrderAccess");
          final int _cursorIndexOfServiceCreatorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCreatorPhone");
          final int _cursorIndexOfIsUseTemplateMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseTemplateMinutes");
          final int _cursorIndexOfTemplateMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "templateMinutes");
          final int _cursorIndexOfPrizeOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeOrderAccess");
          final int _cursorIndexOfMobileAppOrderAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileAppOrderAccess");
          final int _cursorIndexOfCommentAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAccess");
          final int _cursorIndexOfMeetingAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingAttributeId");
          final int _cursorIndexOfIsEnabledRefuseAfterAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseAfterAccept");
          final int _cursorIndexOfEnableSecondsToRefuseAfterAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSecondsToRefuseAfterAccept");
          final int _cursorIndexOfRefuseSecondsRegularOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsRegularOrder");
          final int _cursorIndexOfIsEnabledRefusePreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefusePreOrders");
          final int _cursorIndexOfRefuseSecondsPreOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsPreOrder");
          final int _cursorIndexOfIsEnabledRefuseOrdersInQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseOrdersInQueue");
          final int _cursorIndexOfRefuseSecondsOrderInQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "refuseSecondsOrderInQueue");
          final int _cursorIndexOfIsUseDelayedAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseDelayedAccept");
          final int _cursorIndexOfDelayedAcceptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedAcceptTime");
          final int _cursorIndexOfIsUseEnableAtPlaceInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInTime");
          final int _cursorIndexOfEnableAtPlaceInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInTime");
          final int _cursorIndexOfIsUseEnableAtPlaceInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInDistance");
          final int _cursorIndexOfEnableAtPlaceInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInDistance");
          final int _cursorIndexOfIsUseEnableAtPlaceInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableAtPlaceInSpeed");
          final int _cursorIndexOfEnableAtPlaceInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAtPlaceInSpeed");
          final int _cursorIndexOfIsUseEnableCalcInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableCalcInDistance");
          final int _cursorIndexOfEnableCalcInDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCalcInDistance");
          final int _cursorIndexOfIsUseEnableCalcInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseEnableCalcInSpeed");
          final int _cursorIndexOfEnableCalcInSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCalcInSpeed");
          final int _cursorIndexOfIsMoveToAddressEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMoveToAddressEnabled");
          final int _cursorIndexOfIsForbidOrderDetailBeforeAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isForbidOrderDetailBeforeAccept");
          final int _cursorIndexOfIsUseFastGetOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseFastGetOrder");
          final int _cursorIndexOfEnabledOrdersInQueueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledOrdersInQueueCount");
          final int _cursorIndexOfCanSeeMyPreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeMyPreOrders");
          final int _cursorIndexOfCanConfirmMyPreOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canConfirmMyPreOrders");
          final int _cursorIndexOfIsBorderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBorderEnabled");
          final int _cursorIndexOfIsAllowedSelectBorderType = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedSelectBorderType");
          final int _cursorIndexOfIsUseAutoCloseCombineOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAutoCloseCombineOrder");
          final int _cursorIndexOfUseStartWaitingState = CursorUtil.getColumnIndexOrThrow(_cursor, "useStartWaitingState");
          final int _cursorIndexOfOrderListSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderListSortType");
          final int _cursorIndexOfDistanceWayAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayAccess");
          final int _cursorIndexOfDistanceWayTimeAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayTimeAccess");
          final int _cursorIndexOfIsEnabledRefuseAtPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledRefuseAtPlace");
          final int _cursorIndexOfUseCallCenterToCallDispatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "useCallCenterToCallDispatcher");
          final int _cursorIndexOfIsAddZoneToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddZoneToAddress");
          final int _cursorIndexOfStopAndDestinationAddressEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAndDestinationAddressEnabled");
          final int _cursorIndexOfAddressZonesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addressZonesEnabled");
          final int _cursorIndexOfNotPreOrderStartAddressDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notPreOrderStartAddressDateEnabled");
          final int _cursorIndexOfDistanceWayAndTimeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceWayAndTimeEnabled");
          final int _cursorIndexOfTariffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffEnabled");
          final int _cursorIndexOfSumEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sumEnabled");
          final int _cursorIndexOfPaymentTypeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypeEnabled");
          final int _cursorIndexOfAttributesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesEnabled");
          final int _cursorIndexOfPropertiesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "propertiesEnabled");
          final int _cursorIndexOfCommentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "commentEnabled");
          // Pre-sizes the list to the cursor's row count. With no matching rows the loop is
          // skipped and an empty list is returned.
          final List<OrderSettingsEntity> _result = new ArrayList<OrderSettingsEntity>(_cursor.getCount());
          // moveToNext walks every row from the start, so, unlike getOrderSettings, each matching
          // row becomes one entity in the list, in cursor order.
          while(_cursor.moveToNext()) {
            final OrderSettingsEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final boolean _tmpIsOrderIdEnabled;
            _tmpIsOrderIdEnabled = _cursor.getInt(_cursorIndexOfIsOrderIdEnabled) != 0;
            final DBOrderAccessType _tmpCustomerNameAccess;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerNameAccess)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomerNameAccess);
            }
            _tmpCustomerNameAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp);
            final DBOrderAccessType _tmpCustomerPhoneAccess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCustomerPhoneAccess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCustomerPhoneAccess);
            }
            _tmpCustomerPhoneAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_1);
            final Map<Long, DBOrderAccessType> _tmpClientNameAccess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfClientNameAccess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfClientNameAccess);
            }
            _tmpClientNameAccess = __orderSettingsConverter.stringToMapLongAccessType(_tmp_2);
            final DBOrderAccessType _tmpClientRatingAccess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfClientRatingAccess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfClientRatingAccess);
            }
            _tmpClientRatingAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_3);
            final DBOrderAccessType _tmpClientCommentAccess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfClientCommentAccess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfClientCommentAccess);
            }
            _tmpClientCommentAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_4);
            final boolean _tmpIsClientChatEnabled;
            _tmpIsClientChatEnabled = _cursor.getInt(_cursorIndexOfIsClientChatEnabled) != 0;
            final DBOrderAccessType _tmpSmsStatusAccess;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSmsStatusAccess)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSmsStatusAccess);
            }
            _tmpSmsStatusAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_5);
            final DBOrderAccessType _tmpCallStatusAccess;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCallStatusAccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCallStatusAccess);
            }
            _tmpCallStatusAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_6);
            final DBOrderClientConnectType _tmpClientConnectType;
            // Same unchecked read as in getOrderSettings: connect type text outside the four names
            // throws IllegalArgumentException, which reaches the subscriber as an error.
            _tmpClientConnectType = __DBOrderClientConnectType_stringToEnum(_cursor.getString(_cursorIndexOfClientConnectType));
            final String _tmpOperatorServicePhone;
            if (_cursor.isNull(_cursorIndexOfOperatorServicePhone)) {
              _tmpOperatorServicePhone = null;
            } else {
              _tmpOperatorServicePhone = _cursor.getString(_cursorIndexOfOperatorServicePhone);
            }
            final String _tmpOperatorPhone;
            if (_cursor.isNull(_cursorIndexOfOperatorPhone)) {
              _tmpOperatorPhone = null;
            } else {
              _tmpOperatorPhone = _cursor.getString(_cursorIndexOfOperatorPhone);
            }
            final DBOrderAccessType _tmpTariffAccess;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTariffAccess)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTariffAccess);
            }
            _tmpTariffAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_7);
            final DBOrderAccessType _tmpAccountPayAccess;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAccountPayAccess)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAccountPayAccess);
            }
            _tmpAccountPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_8);
            final DBOrderAccessType _tmpBonusPayAccess;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfBonusPayAccess)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfBonusPayAccess);
            }
            _tmpBonusPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_9);
            final DBOrderAccessType _tmpBankCardPayAccess;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBankCardPayAccess)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfBankCardPayAccess);
            }
            _tmpBankCardPayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_10);
            final DBOrderAccessType _tmpSumAccess;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSumAccess)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSumAccess);
            }
            _tmpSumAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_11);
            final boolean _tmpIsUseShortStartAddressBeforeConfirm;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsUseShortStartAddressBeforeConfirm);
            _tmpIsUseShortStartAddressBeforeConfirm = _tmp_12 != 0;
            final DBOrderAccessType _tmpStopAndFinishAddressAccess;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfStopAndFinishAddressAccess)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfStopAndFinishAddressAccess);
            }
            _tmpStopAndFinishAddressAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_13);
            final DBOrderAccessType _tmpRouteTypeAccess;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRouteTypeAccess)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRouteTypeAccess);
            }
            _tmpRouteTypeAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_14);
            final int _tmpDefaultTimeToStartAddress;
            _tmpDefaultTimeToStartAddress = _cursor.getInt(_cursorIndexOfDefaultTimeToStartAddress);
            final boolean _tmpIsUseAvgSpeedToStartAddress;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsUseAvgSpeedToStartAddress);
            _tmpIsUseAvgSpeedToStartAddress = _tmp_15 != 0;
            final int _tmpDefaultAvgSpeed;
            _tmpDefaultAvgSpeed = _cursor.getInt(_cursorIndexOfDefaultAvgSpeed);
            final int _tmpRushHourAvgSpeed;
            _tmpRushHourAvgSpeed = _cursor.getInt(_cursorIndexOfRushHourAvgSpeed);
            final List<DBOrderAvgSpeedInterval> _tmpSpeedIntervals;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSpeedIntervals)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSpeedIntervals);
            }
            _tmpSpeedIntervals = __orderSettingsConverter.stringToAvgList(_tmp_16);
            final boolean _tmpIsRushHour;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsRushHour);
            _tmpIsRushHour = _tmp_17 != 0;
            final DBOrderAccessType _tmpServiceCreatorAccess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfServiceCreatorAccess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfServiceCreatorAccess);
            }
            _tmpServiceCreatorAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_18);
            final DBOrderAccessType _tmpMarketOrderAccess;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMarketOrderAccess)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMarketOrderAccess);
            }
            _tmpMarketOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_19);
            final String _tmpServiceCreatorPhone;
            if (_cursor.isNull(_cursorIndexOfServiceCreatorPhone)) {
              _tmpServiceCreatorPhone = null;
            } else {
              _tmpServiceCreatorPhone = _cursor.getString(_cursorIndexOfServiceCreatorPhone);
            }
            final boolean _tmpIsUseTemplateMinutes;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsUseTemplateMinutes);
            _tmpIsUseTemplateMinutes = _tmp_20 != 0;
            final List<Integer> _tmpTemplateMinutes;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfTemplateMinutes)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfTemplateMinutes);
            }
            _tmpTemplateMinutes = __listConverter.stringToIntList(_tmp_21);
            final DBOrderAccessType _tmpPrizeOrderAccess;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfPrizeOrderAccess)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfPrizeOrderAccess);
            }
            _tmpPrizeOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_22);
            final DBOrderAccessType _tmpMobileAppOrderAccess;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfMobileAppOrderAccess)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfMobileAppOrderAccess);
            }
            _tmpMobileAppOrderAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_23);
            final DBOrderAccessType _tmpCommentAccess;
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfCommentAccess)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfCommentAccess);
            }
            _tmpCommentAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_24);
            final int _tmpMeetingAttributeId;
            _tmpMeetingAttributeId = _cursor.getInt(_cursorIndexOfMeetingAttributeId);
            final boolean _tmpIsEnabledRefuseAfterAccept;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseAfterAccept);
            _tmpIsEnabledRefuseAfterAccept = _tmp_25 != 0;
            final int _tmpEnableSecondsToRefuseAfterAccept;
            _tmpEnableSecondsToRefuseAfterAccept = _cursor.getInt(_cursorIndexOfEnableSecondsToRefuseAfterAccept);
            final int _tmpRefuseSecondsRegularOrder;
            _tmpRefuseSecondsRegularOrder = _cursor.getInt(_cursorIndexOfRefuseSecondsRegularOrder);
            final boolean _tmpIsEnabledRefusePreOrders;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsEnabledRefusePreOrders);
            _tmpIsEnabledRefusePreOrders = _tmp_26 != 0;
            final int _tmpRefuseSecondsPreOrder;
            _tmpRefuseSecondsPreOrder = _cursor.getInt(_cursorIndexOfRefuseSecondsPreOrder);
            final boolean _tmpIsEnabledRefuseOrdersInQueue;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseOrdersInQueue);
            _tmpIsEnabledRefuseOrdersInQueue = _tmp_27 != 0;
            final int _tmpRefuseSecondsOrderInQueue;
            _tmpRefuseSecondsOrderInQueue = _cursor.getInt(_cursorIndexOfRefuseSecondsOrderInQueue);
            final boolean _tmpIsUseDelayedAccept;
            final int _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfIsUseDelayedAccept);
            _tmpIsUseDelayedAccept = _tmp_28 != 0;
            final int _tmpDelayedAcceptTime;
            _tmpDelayedAcceptTime = _cursor.getInt(_cursorIndexOfDelayedAcceptTime);
            final boolean _tmpIsUseEnableAtPlaceInTime;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInTime);
            _tmpIsUseEnableAtPlaceInTime = _tmp_29 != 0;
            final int _tmpEnableAtPlaceInTime;
            _tmpEnableAtPlaceInTime = _cursor.getInt(_cursorIndexOfEnableAtPlaceInTime);
            final boolean _tmpIsUseEnableAtPlaceInDistance;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInDistance);
            _tmpIsUseEnableAtPlaceInDistance = _tmp_30 != 0;
            final int _tmpEnableAtPlaceInDistance;
            _tmpEnableAtPlaceInDistance = _cursor.getInt(_cursorIndexOfEnableAtPlaceInDistance);
            final boolean _tmpIsUseEnableAtPlaceInSpeed;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfIsUseEnableAtPlaceInSpeed);
            _tmpIsUseEnableAtPlaceInSpeed = _tmp_31 != 0;
            final int _tmpEnableAtPlaceInSpeed;
            _tmpEnableAtPlaceInSpeed = _cursor.getInt(_cursorIndexOfEnableAtPlaceInSpeed);
            final boolean _tmpIsUseEnableCalcInDistance;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfIsUseEnableCalcInDistance);
            _tmpIsUseEnableCalcInDistance = _tmp_32 != 0;
            final int _tmpEnableCalcInDistance;
            _tmpEnableCalcInDistance = _cursor.getInt(_cursorIndexOfEnableCalcInDistance);
            final boolean _tmpIsUseEnableCalcInSpeed;
            final int _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfIsUseEnableCalcInSpeed);
            _tmpIsUseEnableCalcInSpeed = _tmp_33 != 0;
            final int _tmpEnableCalcInSpeed;
            _tmpEnableCalcInSpeed = _cursor.getInt(_cursorIndexOfEnableCalcInSpeed);
            final boolean _tmpIsMoveToAddressEnabled;
            final int _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfIsMoveToAddressEnabled);
            _tmpIsMoveToAddressEnabled = _tmp_34 != 0;
            final boolean _tmpIsForbidOrderDetailBeforeAccept;
            final int _tmp_35;
            _tmp_35 = _cursor.getInt(_cursorIndexOfIsForbidOrderDetailBeforeAccept);
            _tmpIsForbidOrderDetailBeforeAccept = _tmp_35 != 0;
            final boolean _tmpIsUseFastGetOrder;
            final int _tmp_36;
            _tmp_36 = _cursor.getInt(_cursorIndexOfIsUseFastGetOrder);
            _tmpIsUseFastGetOrder = _tmp_36 != 0;
            final int _tmpEnabledOrdersInQueueCount;
            _tmpEnabledOrdersInQueueCount = _cursor.getInt(_cursorIndexOfEnabledOrdersInQueueCount);
            final boolean _tmpCanSeeMyPreOrders;
            final int _tmp_37;
            _tmp_37 = _cursor.getInt(_cursorIndexOfCanSeeMyPreOrders);
            _tmpCanSeeMyPreOrders = _tmp_37 != 0;
            final boolean _tmpCanConfirmMyPreOrders;
            final int _tmp_38;
            _tmp_38 = _cursor.getInt(_cursorIndexOfCanConfirmMyPreOrders);
            _tmpCanConfirmMyPreOrders = _tmp_38 != 0;
            final boolean _tmpIsBorderEnabled;
            final int _tmp_39;
            _tmp_39 = _cursor.getInt(_cursorIndexOfIsBorderEnabled);
            _tmpIsBorderEnabled = _tmp_39 != 0;
            final boolean _tmpIsAllowedSelectBorderType;
            final int _tmp_40;
            _tmp_40 = _cursor.getInt(_cursorIndexOfIsAllowedSelectBorderType);
            _tmpIsAllowedSelectBorderType = _tmp_40 != 0;
            final boolean _tmpIsUseAutoCloseCombineOrder;
            final int _tmp_41;
            _tmp_41 = _cursor.getInt(_cursorIndexOfIsUseAutoCloseCombineOrder);
            _tmpIsUseAutoCloseCombineOrder = _tmp_41 != 0;
            final boolean _tmpUseStartWaitingState;
            final int _tmp_42;
            _tmp_42 = _cursor.getInt(_cursorIndexOfUseStartWaitingState);
            _tmpUseStartWaitingState = _tmp_42 != 0;
            final DBOrderListSortType _tmpOrderListSortType;
            final String _tmp_43;
            if (_cursor.isNull(_cursorIndexOfOrderListSortType)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _cursor.getString(_cursorIndexOfOrderListSortType);
            }
            _tmpOrderListSortType = __orderSettingsConverter.stringToDBOrderListSortType(_tmp_43);
            final DBOrderAccessType _tmpDistanceWayAccess;
            final String _tmp_44;
            if (_cursor.isNull(_cursorIndexOfDistanceWayAccess)) {
              _tmp_44 = null;
            } else {
              _tmp_44 = _cursor.getString(_cursorIndexOfDistanceWayAccess);
            }
            _tmpDistanceWayAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_44);
            final DBOrderAccessType _tmpDistanceWayTimeAccess;
            final String _tmp_45;
            if (_cursor.isNull(_cursorIndexOfDistanceWayTimeAccess)) {
              _tmp_45 = null;
            } else {
              _tmp_45 = _cursor.getString(_cursorIndexOfDistanceWayTimeAccess);
            }
            _tmpDistanceWayTimeAccess = __orderSettingsConverter.stringToDBOrderAccessType(_tmp_45);
            final boolean _tmpIsEnabledRefuseAtPlace;
            final int _tmp_46;
            _tmp_46 = _cursor.getInt(_cursorIndexOfIsEnabledRefuseAtPlace);
            _tmpIsEnabledRefuseAtPlace = _tmp_46 != 0;
            final boolean _tmpUseCallCenterToCallDispatcher;
            final int _tmp_47;
            _tmp_47 = _cursor.getInt(_cursorIndexOfUseCallCenterToCallDispatcher);
            _tmpUseCallCenterToCallDispatcher = _tmp_47 != 0;
            final boolean _tmpIsAddZoneToAddress;
            final int _tmp_48;
            _tmp_48 = _cursor.getInt(_cursorIndexOfIsAddZoneToAddress);
            _tmpIsAddZoneToAddress = _tmp_48 != 0;
            final DBOrderFieldEnabled _tmpOrderListStopAndDestinationAddressEnabled;
            final String _tmp_49;
            if (_cursor.isNull(_cursorIndexOfStopAndDestinationAddressEnabled)) {
              _tmp_49 = null;
            } else {
              _tmp_49 = _cursor.getString(_cursorIndexOfStopAndDestinationAddressEnabled);
            }
            _tmpOrderListStopAndDestinationAddressEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_49);
            final DBOrderFieldEnabled _tmpOrderListAddressZonesEnabled;
            final String _tmp_50;
            if (_cursor.isNull(_cursorIndexOfAddressZonesEnabled)) {
              _tmp_50 = null;
            } else {
              _tmp_50 = _cursor.getString(_cursorIndexOfAddressZonesEnabled);
            }
            _tmpOrderListAddressZonesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_50);
            final DBOrderFieldEnabled _tmpOrderListIsStartAddressDateEnabledForNotPreOrder;
            final String _tmp_51;
            if (_cursor.isNull(_cursorIndexOfNotPreOrderStartAddressDateEnabled)) {
              _tmp_51 = null;
            } else {
              _tmp_51 = _cursor.getString(_cursorIndexOfNotPreOrderStartAddressDateEnabled);
            }
            _tmpOrderListIsStartAddressDateEnabledForNotPreOrder = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_51);
            final DBOrderFieldEnabled _tmpOrderListDistanceWayAndTimeEnabled;
            final String _tmp_52;
            if (_cursor.isNull(_cursorIndexOfDistanceWayAndTimeEnabled)) {
              _tmp_52 = null;
            } else {
              _tmp_52 = _cursor.getString(_cursorIndexOfDistanceWayAndTimeEnabled);
            }
            _tmpOrderListDistanceWayAndTimeEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_52);
            final DBOrderFieldEnabled _tmpOrderListTariffEnabled;
            final String _tmp_53;
            if (_cursor.isNull(_cursorIndexOfTariffEnabled)) {
              _tmp_53 = null;
            } else {
              _tmp_53 = _cursor.getString(_cursorIndexOfTariffEnabled);
            }
            _tmpOrderListTariffEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_53);
            final DBOrderFieldEnabled _tmpOrderListSumEnabled;
            final String _tmp_54;
            if (_cursor.isNull(_cursorIndexOfSumEnabled)) {
              _tmp_54 = null;
            } else {
              _tmp_54 = _cursor.getString(_cursorIndexOfSumEnabled);
            }
            _tmpOrderListSumEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_54);
            final DBOrderFieldEnabled _tmpOrderListPaymentTypeEnabled;
            final String _tmp_55;
            if (_cursor.isNull(_cursorIndexOfPaymentTypeEnabled)) {
              _tmp_55 = null;
            } else {
              _tmp_55 = _cursor.getString(_cursorIndexOfPaymentTypeEnabled);
            }
            _tmpOrderListPaymentTypeEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_55);
            final DBOrderFieldEnabled _tmpOrderListAttributesEnabled;
            final String _tmp_56;
            if (_cursor.isNull(_cursorIndexOfAttributesEnabled)) {
              _tmp_56 = null;
            } else {
              _tmp_56 = _cursor.getString(_cursorIndexOfAttributesEnabled);
            }
            _tmpOrderListAttributesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_56);
            final DBOrderFieldEnabled _tmpOrderListPropertiesEnabled;
            final String _tmp_57;
            if (_cursor.isNull(_cursorIndexOfPropertiesEnabled)) {
              _tmp_57 = null;
            } else {
              _tmp_57 = _cursor.getString(_cursorIndexOfPropertiesEnabled);
            }
            _tmpOrderListPropertiesEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_57);
            final DBOrderFieldEnabled _tmpOrderListCommentEnabled;
            final String _tmp_58;
            if (_cursor.isNull(_cursorIndexOfCommentEnabled)) {
              _tmp_58 = null;
            } else {
              _tmp_58 = _cursor.getString(_cursorIndexOfCommentEnabled);
            }
            _tmpOrderListCommentEnabled = __orderSettingsConverter.stringToDBOrderFieldEnabled(_tmp_58);
            // The same 82-argument constructor call as in getOrderSettings; both readers must stay
            // identical whenever the entity changes.
            _item = new OrderSettingsEntity(_tmpId,_tmpUserId,_tmpIsOrderIdEnabled,_tmpCustomerNameAccess,_tmpCustomerPhoneAccess,_tmpClientNameAccess,_tmpClientRatingAccess,_tmpClientCommentAccess,_tmpIsClientChatEnabled,_tmpSmsStatusAccess,_tmpCallStatusAccess,_tmpClientConnectType,_tmpOperatorServicePhone,_tmpOperatorPhone,_tmpTariffAccess,_tmpAccountPayAccess,_tmpBonusPayAccess,_tmpBankCardPayAccess,_tmpSumAccess,_tmpIsUseShortStartAddressBeforeConfirm,_tmpStopAndFinishAddressAccess,_tmpRouteTypeAccess,_tmpDefaultTimeToStartAddress,_tmpIsUseAvgSpeedToStartAddress,_tmpDefaultAvgSpeed,_tmpRushHourAvgSpeed,_tmpSpeedIntervals,_tmpIsRushHour,_tmpServiceCreatorAccess,_tmpMarketOrderAccess,_tmpServiceCreatorPhone,_tmpIsUseTemplateMinutes,_tmpTemplateMinutes,_tmpPrizeOrderAccess,_tmpMobileAppOrderAccess,_tmpCommentAccess,_tmpMeetingAttributeId,_tmpIsEnabledRefuseAfterAccept,_tmpEnableSecondsToRefuseAfterAccept,_tmpRefuseSecondsRegularOrder,_tmpIsEnabledRefusePreOrders,_tmpRefuseSecondsPreOrder,_tmpIsEnabledRefuseOrdersInQueue,_tmpRefuseSecondsOrderInQueue,_tmpIsUseDelayedAccept,_tmpDelayedAcceptTime,_tmpIsUseEnableAtPlaceInTime,_tmpEnableAtPlaceInTime,_tmpIsUseEnableAtPlaceInDistance,_tmpEnableAtPlaceInDistance,_tmpIsUseEnableAtPlaceInSpeed,_tmpEnableAtPlaceInSpeed,_tmpIsUseEnableCalcInDistance,_tmpEnableCalcInDistance,_tmpIsUseEnableCalcInSpeed,_tmpEnableCalcInSpeed,_tmpIsMoveToAddressEnabled,_tmpIsForbidOrderDetailBeforeAccept,_tmpIsUseFastGetOrder,_tmpEnabledOrdersInQueueCount,_tmpCanSeeMyPreOrders,_tmpCanConfirmMyPreOrders,_tmpIsBorderEnabled,_tmpIsAllowedSelectBorderType,_tmpIsUseAutoCloseCombineOrder,_tmpUseStartWaitingState,_tmpOrderListSortType,_tmpDistanceWayAccess,_tmpDistanceWayTimeAccess,_tmpIsEnabledRefuseAtPlace,_tmpUseCallCenterToCallDispatcher,_tmpIsAddZoneToAddress,_tmpOrderListStopAndDestinationAddressEnabled,_tmpOrderListAddressZonesEnabled,_tmpOrderListIsStartAddressDateEnabledForNotPreOrder,_tmpOrderListDistanceWayAndTimeEnabled,_tmpOrderListTariffEnabled,_tmpOrderListSumEnabled,_tmpOrderListPaymentTypeEnabled,_tmpOrderListAttributesEnabled,_tmpOrderListPropertiesEnabled,_tmpOrderListCommentEnabled);
            _result.add(_item);
          }
          // A new list is built on each run, so later runs never modify a list already emitted.
          return _result;
        } finally {
          // Only the cursor is closed here; the pooled statement has to stay alive for the next
          // emission.
          _cursor.close();
        }
      }

      // Releases the shared statement when the callable is garbage collected, which can happen
      // only after the Observable no longer refers to it; until then, the statement stays out of
      // the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so the database needs no converter instances supplied from outside;
   * this class creates both of its converters itself in field initialisers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps a connect type to its stored text, which is the constant's own name; for example,
   * CALL_CENTER becomes "CALL_CENTER". Both binders use it for column 12.
   */
  private String __DBOrderClientConnectType_enumToString(
      final DBOrderClientConnectType _value) {
    // A switch on a null enum reference throws NullPointerException before any case is checked, so
    // a null connect type never reaches the database.
    switch (_value) {
      case CLIENT: return "CLIENT";
      case CALL_CENTER: return "CALL_CENTER";
      case OPERATOR: return "OPERATOR";
      case FORBIDDEN: return "FORBIDDEN";
      // Reached only by a constant that is not one of the four listed cases. Such a value makes
      // the write fail with IllegalArgumentException instead of storing text that the reader could
      // not map back.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the method above, used by both readers. The two methods must list the same four
   * names, or a value that can be written could not be read back.
   */
  private DBOrderClientConnectType __DBOrderClientConnectType_stringToEnum(
      final String _value) {
    // A string switch compares with equals, so matching is exact and case-sensitive. "OPERATOR"
    // maps to OPERATOR, while "Operator", or the same text with a trailing space, falls through to
    // default. A null string throws NullPointerException from the switch itself.
    switch (_value) {
      case "CLIENT": return DBOrderClientConnectType.CLIENT;
      case "CALL_CENTER": return DBOrderClientConnectType.CALL_CENTER;
      case "OPERATOR": return DBOrderClientConnectType.OPERATOR;
      case "FORBIDDEN": return DBOrderClientConnectType.FORBIDDEN;
      // Throws with the unmatched text in its message, which aborts the whole read that called
      // this method.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
