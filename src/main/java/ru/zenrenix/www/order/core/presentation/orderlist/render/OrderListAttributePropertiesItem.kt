/*
 * Holds the display state for one order-list row's attribute section as plain immutable values,
 * with a visibility flag, the attribute list and a comment-icon flag.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import ru.zenrenix.www.core.domain.attributes.Attribute

/**
 * Each of the five order kinds gets two booleans: whether the order is that kind, and a separate
 * Enabled flag.
 */
data class OrderListAttributePropertiesItem(
    val isVisible: Boolean,
    val attributes: List<Attribute>,
    val isShowCommentIcon: Boolean,
    val isMarketOrder: Boolean,
    val isMarketOrderEnabled: Boolean,
    val isMobileAppOrder: Boolean,
    val isMobileAppOrderEnabled: Boolean,
    val isPrizeOrder: Boolean,
    val isPrizeOrderEnabled: Boolean,
    val isBetweenCityOrder: Boolean,
    val isBetweenCityOrderEnabled: Boolean,
    val isCountryOrder: Boolean,
    val isCountryOrderEnabled: Boolean,
    val isHourlyOrder: Boolean,
    val isHourlyOrderEnabled: Boolean
)
