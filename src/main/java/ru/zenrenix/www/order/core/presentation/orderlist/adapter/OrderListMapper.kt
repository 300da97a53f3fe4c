/*
 * Builds the render items of one order-list row from an OrderListOrder, one extension function per
 * item. Most functions decide visibility the same way: a per-field OrderFieldEnabled switch in
 * OrderSettings is combined with a per-field access level, checked against the order's
 * orderAccessStatus through isOrderAccessGranted. Auction orders skip the access check, but not
 * the switch, for the tariff, sum, stop and finish addresses, and way distance and time. A hidden
 * value is replaced by "", 0 or 0f, so the item always carries a value and later visibility tests
 * on it fail. The functions share no state and may be called in any order.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderFieldEnabled
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.getTimeToStartAddress
import ru.zenrenix.www.order.core.domain.isOrderAccessGranted
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAccentButtonItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAddressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAttributePropertiesItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListDistanceWayItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListInformationMessageItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem
import ru.zenrenix.www.order.core.presentation.render.OrderTitleBodyBackgroundTextItem
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * Visibility depends on the category. CategoryMyQueue always shows the message. CategoryMyPre
 * shows it only when the order is confirmed there or fast-get-after-confirm is on. Any other
 * category, including the default null, hides it.
 */
fun OrderListOrder.toOrderListInformationMessageItem(
    orderSettings: OrderSettings,
    orderCategory: OrderListCategory? = null
): OrderListInformationMessageItem {

    // Depends only on settings, not on the order; toOrderListAccentButtonItem passes the same
    // expression as its last argument.
    val isFastGetOrderAllowedAfterConfirm = orderSettings.isUseFastGetOrder && orderSettings.canConfirmMyPreOrders

    // && binds tighter than ||, so the confirmation test applies only to CategoryMyPre.
    val isVisible =
        orderCategory == OrderListCategory.CategoryMyQueue
                || orderCategory == OrderListCategory.CategoryMyPre && (isConfirmedInMyPre || isFastGetOrderAllowedAfterConfirm)

    return OrderListInformationMessageItem(
        isVisible, orderCategory,
        isPreOrder, isConfirmedInMyQueue, isConfirmedInMyPre,
        isFastGetOrderAllowedAfterConfirm
    )
}

/**
 * The defaults describe a free crew with no current order, an empty queue and no request in
 * progress.
 */
fun OrderListOrder.toOrderListAccentButtonItem(
    isVisible: Boolean,
    orderSettings: OrderSettings,
    orderCategory: OrderListCategory? = null,
    isCurrentOrderExist: Boolean = false,
    crewState: OrderCrewState = OrderCrewState.FREE,
    requestAcceptedSeconds: Long = 0,
    ordersInQueueCount: Int = 0,
    isInProgress: Boolean = false
): OrderListAccentButtonItem {
    // Three flags passed below are derived from this one. The first also needs crewState FREE. The
    // second is passed unchanged. The third also needs room in the queue and a non-market order:
    // with enabledOrdersInQueueCount 3, a count of 2 passes and 3 fails.
    val isFastGetOrderAllowed = orderSettings.isUseFastGetOrder && isCanGetOrder
    // The confirmation flag depends on the category: in CategoryMyQueue it is
    // isConfirmedInMyQueue, and in every other category, or with none, it is the general
    // isConfirmed.
    return OrderListAccentButtonItem(
        isVisible, orderCategory,
        isPreOrder, if (orderCategory == OrderListCategory.CategoryMyQueue) isConfirmedInMyQueue else isConfirmed,
        isCurrentOrderExist, crewState,
        getTimeToStartAddress(timeToStartAddress, orderSettings),
        orderSettings.isUseDelayedAccept, requestAcceptedSeconds,
        isInProgress,
        isFastGetOrderAllowed && (crewState == OrderCrewState.FREE),
        isFastGetOrderAllowed,
        isFastGetOrderAllowed && ordersInQueueCount < orderSettings.enabledOrdersInQueueCount && !isMarketOrder,
        orderSettings.isUseFastGetOrder && orderSettings.canConfirmMyPreOrders
    )
}

/**
 * The global switch must be ENABLED. After that, a pre-order shows the date only when it is a
 * combined order, and any other order follows its own isStartAddressDateEnabledForNotPreOrder
 * flag.
 */
fun OrderListOrder.toOrderStartAddressDateItem(orderSettings: OrderSettings): OrderStartAddressDateItem {

    val isEnabled =
        orderSettings.orderListIsStartAddressDateEnabledForNotPreOrder == OrderFieldEnabled.ENABLED
                && (if (isPreOrder) isCombineOrder else isStartAddressDateEnabledForNotPreOrder)

    return OrderStartAddressDateItem(isEnabled, startAddressDate)
}

/**
 * The visibility argument is always true, whatever the settings.
 */
fun OrderListOrder.toOrderDistanceItem(localeSettings: LocaleSettings) = OrderDistanceItem(
    true, localeSettings.isUsedMiles, distanceToStartAddress, timeToStartAddress
)

fun OrderListOrder.toOrderTariffItem(orderSettings: OrderSettings): OrderTariffItem {

    /**
     * Auction orders always show the tariff
     */
    val isAuction = isAuctionOrder

    // The tariff switch must be ENABLED. A market order then checks marketOrderAccess and
    // marketTariff, and any other order checks tariffAccess and tariff. A blank tariff string
    // hides the item unless the order is an auction.
    val isVisible =
        orderSettings.orderListTariffEnabled == OrderFieldEnabled.ENABLED
                && (isAuction || (
                if (!isMarketOrder) isOrderAccessGranted(orderSettings.tariffAccess, orderAccessStatus) && tariff.isNotBlank()
                else isOrderAccessGranted(orderSettings.marketOrderAccess, orderAccessStatus) && marketTariff.isNotBlank()
                ))

    return OrderTariffItem(
        isVisible, tariff, marketTariff, isAuction, isMarketOrder
    )
}

fun OrderListOrder.toOrderPaymentItem(orderSettings: OrderSettings, localeSettings: LocaleSettings): OrderPaymentItem {

    val isAccountPayEnabled =
        isOrderAccessGranted(orderSettings.accountPayAccess, orderAccessStatus)
                && orderSettings.orderListPaymentTypeEnabled == OrderFieldEnabled.ENABLED

    val isBonusPayEnabled =
        isOrderAccessGranted(orderSettings.bonusPayAccess, orderAccessStatus)
                && orderSettings.orderListPaymentTypeEnabled == OrderFieldEnabled.ENABLED

    val isBankCardPayEnabled =
        isOrderAccessGranted(orderSettings.bankCardPayAccess, orderAccessStatus)
                && orderSettings.orderListPaymentTypeEnabled == OrderFieldEnabled.ENABLED

    // Cash and QR code need only the payment-type switch, with no access check.
    val isCashPayEnabled =
        orderSettings.orderListPaymentTypeEnabled == OrderFieldEnabled.ENABLED

    val isQRCodePayEnabled =
        orderSettings.orderListPaymentTypeEnabled == OrderFieldEnabled.ENABLED

    // When the sum is hidden it becomes 0f, so the sum > 0 test in isVisible below also fails.
    val sum =
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.sumAccess, orderAccessStatus))
            && orderSettings.orderListSumEnabled == OrderFieldEnabled.ENABLED
        ) {
            sum
        } else {
            0f
        }

    val currency = localeSettings.currencyName

    // Visible if any payment type is both used by the order and enabled, or if a positive sum has
    // a non-blank currency name. For example, a 0f sum still shows when cash is used and the
    // payment-type switch is ENABLED.
    val isVisible =
        isAccountPayEnabled && isUsedAccountPay ||
                isBonusPayEnabled && isUsedBonusPay ||
                isBankCardPayEnabled && isUsedBankCardPay ||
                isCashPayEnabled && isUsedCashPay ||
                isQRCodePayEnabled && isUsedQrCodePay ||
                sum > 0 && currency.isNotBlank()

    return OrderPaymentItem(
        isVisible,
        isUsedAccountPay, isAccountPayEnabled,
        isUsedBonusPay, isBonusPayEnabled,
        isUsedBankCardPay, isBankCardPayEnabled,
        isUsedCashPay, isCashPayEnabled,
        isUsedQrCodePay, isQRCodePayEnabled,
        sum, currency
    )
}

fun OrderListOrder.toOrderListAddressItem(orderSettings: OrderSettings): OrderListAddressItem {

    // Enum comparison follows declaration order, so the short address is used for every access
    // status declared before AFTER_CONFIRM.
    val startAddress =
        if (orderSettings.isUseShortStartAddressBeforeConfirm
            && orderAccessStatus < OrderAccessStatus.AFTER_CONFIRM
        ) {
            startAddressShort
        } else {
            startAddressFull
        }

    // The item is visible only when the chosen start address is non-empty. Zones need both the
    // zone switch and isAddZoneToAddress. The stop count and the finish address share one gate, so
    // they appear or hide together.
    return OrderListAddressItem(
        startAddress.isNotEmpty(), startAddress,
        if (orderSettings.orderListAddressZonesEnabled == OrderFieldEnabled.ENABLED && orderSettings.isAddZoneToAddress)
            startAddressZone else "",
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.stopAndFinishAddressAccess, orderAccessStatus))
            && orderSettings.orderListStopAndDestinationAddressEnabled == OrderFieldEnabled.ENABLED
        ) {
            stopAddressSize
        } else {
            0
        },
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.stopAndFinishAddressAccess, orderAccessStatus))
            && orderSettings.orderListStopAndDestinationAddressEnabled == OrderFieldEnabled.ENABLED
            ) finishAddress else "",
        if (orderSettings.orderListAddressZonesEnabled == OrderFieldEnabled.ENABLED && orderSettings.isAddZoneToAddress)
            finishAddressZone else ""
    )
}

fun OrderListOrder.toOrderListDistanceWayItem(
    orderSettings: OrderSettings,
    localeSettings: LocaleSettings
): OrderListDistanceWayItem {

    // Gated exactly as the finish address in toOrderListAddressItem, because the visibility test
    // below depends on it.
    val finishAddress =
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.stopAndFinishAddressAccess, orderAccessStatus))
            && orderSettings.orderListStopAndDestinationAddressEnabled == OrderFieldEnabled.ENABLED
            ) finishAddress else ""

    val distanceWay =
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.distanceWayAccess, orderAccessStatus))
            && orderSettings.orderListDistanceWayAndTimeEnabled == OrderFieldEnabled.ENABLED
        ) {
            distanceWay
        } else {
            0f
        }

    val distanceWayTime =
        if ((isAuctionOrder || isOrderAccessGranted(orderSettings.distanceWayTimeAccess, orderAccessStatus))
            && orderSettings.orderListDistanceWayAndTimeEnabled == OrderFieldEnabled.ENABLED
        ) {
        distanceWayTime
        } else {
        0
        }

    // If the finish address is hidden or blank, the whole item hides, even when the distance or
    // time is granted. Otherwise it needs a positive distance or time.
    return OrderListDistanceWayItem(
        finishAddress.isNotBlank() && (distanceWay > 0 || distanceWayTime > 0),
        localeSettings.isUsedMiles, distanceWay, distanceWayTime,
    )
}

fun OrderListOrder.toOrderListAttributePropertiesItem(orderSettings: OrderSettings): OrderListAttributePropertiesItem {
    // When the switch is off, the list is empty. Entries with a blank shortName are dropped either
    // way, so an order whose attributes all have blank short names counts as having none.
    val attributes =
        (
                if (orderSettings.orderListAttributesEnabled == OrderFieldEnabled.ENABLED) attributes
                else listOf())
            .filter { it.shortName.isNotBlank() }

    // The comment shows here as an icon only in ENABLED_ICON mode. toOrderCommentItem hides its
    // text item in exactly this case.
    val isCommentEnabled = orderSettings.orderListCommentEnabled == OrderFieldEnabled.ENABLED_ICON
            && isOrderAccessGranted(orderSettings.commentAccess, orderAccessStatus)
            && comment.isNotBlank()

    val isMarketOrderEnabled =
        isOrderAccessGranted(orderSettings.marketOrderAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    val isMobileAppOrderEnabled =
        isOrderAccessGranted(orderSettings.mobileAppOrderAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    val isPrizeOrderEnabled =
        isOrderAccessGranted(orderSettings.prizeOrderAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    // The between-city, country and hourly flags all check routeTypeAccess with the same switch,
    // so the three are always equal.
    val isBetweenCityOrderEnabled =
        isOrderAccessGranted(orderSettings.routeTypeAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    val isCountryOrderEnabled =
        isOrderAccessGranted(orderSettings.routeTypeAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    val isHourlyOrderEnabled =
        isOrderAccessGranted(orderSettings.routeTypeAccess, orderAccessStatus)
                && orderSettings.orderListPropertiesEnabled == OrderFieldEnabled.ENABLED

    // Each property counts only when the order has it and its flag is enabled. The comment icon
    // and any remaining attribute are enough on their own.
    val isVisible =
        attributes.isNotEmpty()
                || isCommentEnabled
                || (isMarketOrderEnabled && isMarketOrder)
                || (isMobileAppOrderEnabled && isMobileAppOrder)
                || (isPrizeOrderEnabled && isPrizeOrder)
                || (isBetweenCityOrderEnabled && isBetweenCityOrder)
                || (isCountryOrderEnabled && isCountryOrder)
                || (isHourlyOrderEnabled && isHourlyOrder)

    return OrderListAttributePropertiesItem(
        isVisible,
        attributes,
        isCommentEnabled,
        isMarketOrder, isMarketOrderEnabled,
        isMobileAppOrder, isMobileAppOrderEnabled,
        isPrizeOrder, isPrizeOrderEnabled,
        isBetweenCityOrder, isBetweenCityOrderEnabled,
        isCountryOrder, isCountryOrderEnabled,
        isHourlyOrder, isHourlyOrderEnabled,
    )
}

fun OrderListOrder.toOrderCommentItem(orderSettings: OrderSettings): OrderTitleBodyBackgroundTextItem {

    // Any switch value other than DISABLED keeps the comment, provided the comment access is
    // granted.
    val comment =
        if (isOrderAccessGranted(orderSettings.commentAccess, orderAccessStatus)
            && orderSettings.orderListCommentEnabled != OrderFieldEnabled.DISABLED
        ) {
            comment
        } else {
            ""
        }

    val isEnabled = orderSettings.orderListCommentEnabled == OrderFieldEnabled.ENABLED_ICON
            && comment.isNotBlank()

    // The text item complements the icon. In ENABLED_ICON mode with a non-blank comment it hides,
    // because the icon shows in the attribute item. With any other non-DISABLED value and granted
    // access, a non-blank comment shows here, limited to two lines and not clickable.
    return OrderTitleBodyBackgroundTextItem(
        !isEnabled && comment.isNotBlank(),
        body = comment,
        bodyMaxLines = 2,
        isBodyClickable = false
    )
}
