/*
 * Immutable snapshot held by the order-info interactor; each field defaults to empty, null, zero
 * or a default-constructed value, so a fresh state has nothing selected or loaded.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.LeaseContract
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings
import java.util.Optional

/**
 * The ids are Optional rather than 0, so an unset id never looks like a real id, and orderCategory
 * is null until chosen.
 */
data class OrderInfoState(
    val orderId: Optional<Int> = Optional.empty(),
    val orderCategory: OrderInfoCategory? = null,
    val infoTypes: List<OrderInfoType> = emptyList(),
    val combineOrderPartId: Optional<Int> = Optional.empty(),
    val orderInfo: Optional<OrderInfo> = Optional.empty(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val localeSettings: Optional<LocaleSettings> = Optional.empty(),
    val unreadClientMessagesCount: Long = 0,
    val leaseContract: LeaseContract = LeaseContract(),
    val serverTimeSettings: ServerTimeSettings = ServerTimeSettings()
)
