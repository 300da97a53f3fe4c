/*
 * Carries seven boolean order flags; each defaults to false, so a no-argument constructor gives
 * every flag off.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderPropertiesItem(
    val isEnabled: Boolean = false,
    val isCountryOrder: Boolean = false,
    val isHourlyOrder: Boolean = false,
    val isBetweenCityOrder: Boolean = false,
    val isPrizeOrder: Boolean = false,
    val isMobileAppOrder: Boolean = false,
    val isMarketOrder: Boolean = false
)
