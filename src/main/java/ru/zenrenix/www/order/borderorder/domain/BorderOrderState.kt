/*
 * Holds the border-order screen state with defaults. The Optional flags start empty, which marks a
 * value as not yet known rather than false.
 */
package ru.zenrenix.www.order.borderorder.domain

import ru.zenrenix.www.order.core.domain.OrderCrewState
import java.util.Optional

/**
 * As a data class, it is changed through copy(), so each update yields a new instance.
 */
data class BorderOrderState(
    val borderTypes: List<BorderOrderType> = emptyList(),
    val currentBorderType: BorderOrderType = BorderOrderType.CITY_COUNTRY,
    val isOnShift: Optional<Boolean> = Optional.empty(),
    val isCurrentOrderExist: Optional<Boolean> = Optional.empty(),
    val areMyQueueOrdersExist: Optional<Boolean> = Optional.empty(),
    val isAllowedSelectBorderType: Optional<Boolean> = Optional.empty(),
    val isConnected: Boolean = false,
    val alwaysCanStartBorder: Boolean = true,
    val startBorder: Boolean = false,
    val isUsedTaximeter: Boolean = true,
    val crewState: OrderCrewState = OrderCrewState.FREE
)
