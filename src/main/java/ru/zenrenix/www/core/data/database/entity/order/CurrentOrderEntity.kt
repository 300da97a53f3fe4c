/*
 * Defines the Room table that holds a driver's current orders, one row per pair of remote order
 * and user. Room reads the constructor properties as columns, and each property's ColumnInfo name
 * is the real column name. Enum, list and route point values pass through the type converters
 * listed on the class before they reach a column. Almost every property has a default, so a row
 * can be built from a few known values and the rest stays at neutral values such as empty strings,
 * false, zero, UNKNOWN or LocalDateTime.MIN.
 */
package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.converter.DBIntListTypeConverter
import ru.zenrenix.www.core.data.database.converter.DBStringListTypeConverter
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePointListTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientCallStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientCallStatusTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientSmsStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientSmsStatusTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderCreationWay
import ru.zenrenix.www.core.data.database.converter.order.DBOrderCreationWayTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketChanel
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketChanelTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketTypeTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystem
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystemTypeConverter
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatusTypeConverter

/**
 * The unique index covers the column names "remoteId" and "UserId" as written in ColumnInfo, not
 * the Kotlin property names, so renaming either column means changing this list too. It allows a
 * remote order only once per user: the same remoteId under two different UserId values gives two
 * rows. A second insert with an existing pair conflicts, and the DAO's conflict strategy decides
 * whether it fails or replaces. Because remoteId defaults to 0, two rows built without a remoteId
 * for the same user also collide.
 */
@Entity(
    tableName = "current_order_table", indices = [Index(value = ["remoteId", "UserId"], unique = true)]
)
/**
 * Converters declared on an entity apply to the fields of this entity, which lets Room store the
 * enum fields, the string and int lists and the route point list in single columns. Removing one
 * of them, or adding a field of another non-primitive type without a converter Room can reach,
 * makes Room's code generation fail for that field at build time. The entity reads these columns
 * back only through the same converters, so changing a converter's stored format affects rows that
 * are already saved.
 */
@TypeConverters(
    DBOrderStatusTypeConverter::class,
    DBOrderPaymentSystemTypeConverter::class,
    DBStringListTypeConverter::class,
    DBIntListTypeConverter::class,
    DBOrderClientSmsStatusTypeConverter::class,
    DBOrderClientCallStatusTypeConverter::class,
    DBOrderMarketTypeTypeConverter::class,
    DBOrderMarketChanelTypeConverter::class,
    DBRoutePointListTypeConverter::class,
    DBOrderCreationWayTypeConverter::class
)
/**
 * With autoGenerate and id left at 0, Room treats the row as new on insert and assigns the next
 * row id, while a nonzero id is written as given. userId is the only property without a default,
 * so every caller must pass it. Only clientId, tariffId, marketId, marketServiceId and
 * marketTariffId are nullable columns; the other columns always hold a value, so a missing text is
 * stored as "" and a missing date as LocalDateTime.MIN. SQL in DAOs must use the column names, for
 * example "Client" for clientId or "Summa" for sum. Data class equality compares every property
 * including id, so an entity built with id 0 does not equal the same row read back after insert.
 */
data class CurrentOrderEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "remoteId") val remoteId: Int = 0,
    @ColumnInfo(name = "UserId") val userId: Long,
    @ColumnInfo(name = "Status") val status: DBOrderStatus = DBOrderStatus.NEW,
    @ColumnInfo(name = "StatusDate") val statusDate: LocalDateTime = LocalDateTime.MIN,
    @ColumnInfo(name = "StartWaitDate") val startWaitDate: LocalDateTime = LocalDateTime.MIN,
    @ColumnInfo(name = "IsConfirm") val isConfirmed: Boolean = false,
    @ColumnInfo(name = "IsConfirmMyQueue") val isConfirmedInMyQueue: Boolean = false,
    @ColumnInfo(name = "IsConfirmMyPre") val isConfirmedInMyPre: Boolean = false,
    @ColumnInfo(name = "IsPreOrder") val isPreOrder: Boolean = false,
    @ColumnInfo(name = "Client") val clientId: Long? = null,
    @ColumnInfo(name = "CustomerName") val customerName: String = "",
    @ColumnInfo(name = "PassengerName") val passengerName: String = "",
    @ColumnInfo(name = "CustomerPhone") val customerPhone: String = "",
    @ColumnInfo(name = "CustomerStatusSMS") val smsStatus: DBOrderClientSmsStatus = DBOrderClientSmsStatus.UNKNOWN,
    @ColumnInfo(name = "CustomerStatusCall") val callStatus: DBOrderClientCallStatus = DBOrderClientCallStatus.UNKNOWN,
    @ColumnInfo(name = "Tariff") val tariffId: Long? = null,
    @ColumnInfo(name = "PaymentKind") val paymentSystem: DBOrderPaymentSystem = DBOrderPaymentSystem.UNKNOWN,
    @ColumnInfo(name = "IsUsedBankCardPay") val isUsedBankCardPay: Boolean = false,
    @ColumnInfo(name = "BankCardPaySum") val bankCardSum: Float = 0F,
    @ColumnInfo(name = "IsUsedCashPay") val isUsedCashPay: Boolean = false,
    @ColumnInfo(name = "CashPaySum") val cashSum: Float = 0F,
    @ColumnInfo(name = "IsUsedAccountPay") val isUsedAccountPay: Boolean = false,
    @ColumnInfo(name = "AccountPaySum") val accountSum: Float = 0F,
    @ColumnInfo(name = "IsUsedBonusPay") val isUsedBonusPay: Boolean = false,
    @ColumnInfo(name = "BonusPaySum") val bonusSum: Float = 0F,
    @ColumnInfo(name = "IsUsedQrCodePay") val isUsedQrCodePay: Boolean = false,
    @ColumnInfo(name = "Summa") val sum: Float = 0F,
    @ColumnInfo(name = "IsMarket") val isMarketOrder: Boolean = false,
    @ColumnInfo(name = "MarketId") val marketId: Int? = null,
    @ColumnInfo(name = "MarketName") val marketName: String = "",
    @ColumnInfo(name = "MarketType") val marketType: DBOrderMarketType = DBOrderMarketType.UNKNOWN,
    @ColumnInfo(name = "ServiceMarketId") val marketServiceId: Int? = null,
    @ColumnInfo(name = "ServiceMarketName") val marketServiceName: String = "",
    @ColumnInfo(name = "MarketIsVirtualOrder") val marketIsVirtualOrder: Boolean = false,
    @ColumnInfo(name = "MarketOrderId") val marketOrderId: String = "",
    @ColumnInfo(name = "MarketTariffId") val marketTariffId: Long? = null,
    @ColumnInfo(name = "MarketTariffParams") val marketTariffParams: String = "",
    @ColumnInfo(name = "MarketTariffFixedSum") val marketFixedSum: Float = 0F,
    @ColumnInfo(name = "MarketTariffDiscountSum") val marketDiscountSum: Float = 0F,
    @ColumnInfo(name = "MarketTariffDiscountPercent") val marketDiscountPercent: Float = 0F,
    @ColumnInfo(name = "MarketChannel") val marketChannel: DBOrderMarketChanel = DBOrderMarketChanel.UNKNOWN,
    @ColumnInfo(name = "DistToStart") val distanceToStartAddress: Float = 0F,
    @ColumnInfo(name = "TimeToStart") val timeToStartAddress: Int = 0,
    @ColumnInfo(name = "StartDate") val startAddressDate: LocalDateTime = LocalDateTime.MIN,
    @ColumnInfo(name = "DriverStartDate") val driverStartAddressDate: LocalDateTime = LocalDateTime.MIN,
    @ColumnInfo(name = "StartAddressFull") val startAddressFull: String = "",
    @ColumnInfo(name = "StartAddressShort") val startAddressShort: String = "",
    @ColumnInfo(name = "MiddleAddresses") val stopAddress: List<String> = emptyList(),
    @ColumnInfo(name = "ResultAddressFull") val finishAddress: String = "",
    @ColumnInfo(name = "RoutePoints") val route: List<DBRoutePoint> = emptyList(),
    @ColumnInfo(name = "IsInterCity") val isCountryOrder: Boolean = false,
    @ColumnInfo(name = "IsCity") val isBetweenCityOrder: Boolean = false,
    @ColumnInfo(name = "isHourOrder") val isHourlyOrder: Boolean = false,
    @ColumnInfo(name = "isLotteryOrder") val isPrizeOrder: Boolean = false,
    @ColumnInfo(name = "isAppOrder") val isMobileAppOrder: Boolean = false,
    @ColumnInfo(name = "IsJoin") val isCombineOrder: Boolean = false,
    @ColumnInfo(name = "IsSpecialEquipment") val isSpecialEquipmentOrder: Boolean = false,
    @ColumnInfo(name = "SpecialEquipmentId") val specialEquipmentId: Int = 0,
    @ColumnInfo(name = "SpecialEquipmentTypeId") val specialEquipmentTypeId: Int = 0,
    @ColumnInfo(name = "SpecialEquipmentComment") val specialEquipmentComment: String = "",
    @ColumnInfo(name = "isBorderOrder") val isBorderOrder: Boolean = false,
    @ColumnInfo(name = "BorderOwnerGuid") val borderOrderGuid: String = "",
    @ColumnInfo(name = "IsAuctionOrder") val isAuctionOrder: Boolean = false,
    @ColumnInfo(name = "CreationWay") val creationWay: DBOrderCreationWay = DBOrderCreationWay.UNKNOWN,
    @ColumnInfo(name = "Comment") val comment: String = "",
    @ColumnInfo(name = "WayLength") val distanceWay: Float = 0F,
    @ColumnInfo(name = "WayTime") val distanceWayTime: Int = 0,
    @ColumnInfo(name = "OrderCarCost") val costForDriver: Float = 0F,
    @ColumnInfo(name = "DateCreateOrder") val acceptDate: LocalDateTime = LocalDateTime.MIN,
    @ColumnInfo(name = "HandSum") val isHandSum: Boolean = false,
    @ColumnInfo(name = "FlightNumber") val flightNumber: String = "",
    @ColumnInfo(name = "IsCarWithDriver") val useLeaseContract: Boolean = false,
    @ColumnInfo(name = "ServerTimeShift") val serverTimeOffset: Int = 0,
    @ColumnInfo(name = "StartAddressZoneID") val startAddressZoneId: Int = 0,
    @ColumnInfo(name = "StopAddressZoneIDs") val stopAddressZoneIds: List<Int> = emptyList(),
    @ColumnInfo(name = "FinishAddressZoneID") val finishAddressZoneId: Int = 0,
    @ColumnInfo(name = "StartAddressDateForNonPreOrder") val isStartAddressDateEnabledForNotPreOrder: Boolean = false
)
