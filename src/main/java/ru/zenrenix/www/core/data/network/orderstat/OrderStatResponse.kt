package ru.zenrenix.www.core.data.network.orderstat

import java.time.LocalDate
import java.util.Optional

/**
 * The server's statistics for a period: the period bounds, when sent, and one record a day.
 */
data class OrderStatResponse(
    val startDate: Optional<LocalDate> = Optional.empty(),
    val endDate: Optional<LocalDate> = Optional.empty(),
    val ordersStat: List<OrdersStat> = emptyList()
)

data class OrdersStat(
    val id: Int,
    val date: LocalDate,
    val ordersCount: Int = 0,
    val ordersSum: Float = 0f,
    val ordersChange: Float = 0f,
    val partnerOrderTax: Float = 0f,
    val ordersTotalTime: Int = 0,
    val driverRefusalsCount: Int = 0,
    val ordersTotalDistance: Float = 0f,
    val tipsSum: Float = 0f,
    val otherOperationsSum: Float = 0f
)
