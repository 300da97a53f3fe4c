package ru.zenrenix.www.order.newfreeorders.domain

import java.util.Optional
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder

/**
 * The new free orders the notice named, as the server has them now, and the settings their cards
 * need.
 */
data class NewFreeOrdersState(
    val orders: List<OrderListOrder> = emptyList(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val localeSettings: Optional<LocaleSettings> = Optional.empty()
)
