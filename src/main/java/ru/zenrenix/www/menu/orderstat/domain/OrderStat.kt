/*
 * Immutable value holding order statistics for a period, plus optional remote start and finish
 * dates; every field has a zero or empty default, so OrderStat() gives a blank record.
 */
package ru.zenrenix.www.menu.orderstat.domain

import java.time.LocalDate
import java.util.Optional

data class OrderStat(
    val remoteStartDate: Optional<LocalDate> = Optional.empty(),
    val remoteFinishDate: Optional<LocalDate> = Optional.empty(),

    val ordersCount: Int = 0,
    val ordersSum: Float = 0f,
    val ordersProfit: Float = 0f,
    val ordersChange: Float = 0f,
    val partnerOrdersTax: Float = 0f,
    val ordersTotalDistance: Float = 0f,
    val ordersTotalTime: String = "0",
    val driverRefusalsCount: Int = 0,
    val otherOperationsSum: Float = 0f,
    val tipsSum: Float = 0f
)
