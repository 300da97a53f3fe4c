/*
 * Carries, as one immutable value, the order and timing state that the regular order top panel is
 * built from.
 */
package ru.zenrenix.www.order.regularorder.presentation

import java.time.LocalDateTime

import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings

/**
 * Only orderCategory is required, since every other field has a default, and data class copy can
 * change single fields.
 */
data class RegularOrderTopPanelItem(
    val orderCategory: OrderCategory,
    val orderStatus: OrderStatus? = null,
    val isPreOrder: Boolean = false,
    val isSpecialEquipmentOrder: Boolean = false,
    val startAddressDate: LocalDateTime = LocalDateTime.MIN,
    val getTime: Long? = null,
    val waitTime: Long? = null,
    val isPayWaiting: Boolean = false,
    val serverTimeOffset: Int = 0,
    val serverTimeSettings: ServerTimeSettings = ServerTimeSettings()
)
