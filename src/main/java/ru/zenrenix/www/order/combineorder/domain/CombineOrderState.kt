/*
 * Holds everything known about a combined order and its current part as one immutable value,
 * together with settings, crew status and flags. Every field has a default, so the no-argument
 * constructor gives a state with no order and no settings. In that state the collections are
 * empty, the flags false, the counts zero, crew state is NOT_AVAILABLE and the lease contract is a
 * freshly built LeaseContract.
 */
package ru.zenrenix.www.order.combineorder.domain

import java.util.Optional
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.LeaseContract
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton

/**
 * As a data class, equality compares every field structurally, and copy yields a new state that
 * changes only the named fields. Optional marks values that may be absent instead of using null.
 * Lists and sets are typed read-only, so holders cannot change them through this type.
 */
data class CombineOrderState(
    val orderId: Optional<Int> = Optional.empty(),
    val orderCategory: Optional<OrderCategory> = Optional.empty(),
    val order: Optional<CombineOrder> = Optional.empty(),
    val currentPart: Optional<CombineOrderPart> = Optional.empty(),
    val orderAddress: List<CombineOrderAddress> = emptyList(),
    val ordersToAccept: List<Pair<Int, Long>> = emptyList(),
    val localeSettings: Optional<LocaleSettings> = Optional.empty(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val navigatorSettings: Optional<NavigatorSettings> = Optional.empty(),
    val isCurrentOrderExist: Boolean = false,
    val isRefuseReasonsExist: Boolean = false,
    val isAlarmEnabled: Boolean = false,
    val crewState: OrderCrewState = OrderCrewState.NOT_AVAILABLE,
    val ordersInQueueCount: Int = 0,
    val delayedAcceptOrder: Optional<CombineOrderDelayedAccept> = Optional.empty(),
    val orderPartAtPlaceEnabled: Set<Int> = emptySet(),
    val orderPartFinishEnabled: Set<Int> = emptySet(),
    val orderPartStopChecked: Set<Int> = emptySet(),
    val durationEnableRefuseAfterAccept: Long = 0L,
    val tariffScriptButtons: List<OrderTariffScriptButton> = emptyList(),
    val isOrderTerminated: Boolean = false,
    val isInProgress: Boolean = false,
    val currentPartLeaseContract: LeaseContract = LeaseContract()
)
