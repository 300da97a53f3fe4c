/*
 * Declares the order statistics contract: a stats stream, three Boolean setting streams, a request
 * for a date range, and receive hooks that take either a sized byte buffer or flags already
 * decoded.
 */
package ru.zenrenix.www.core.data.network.orderstat

import io.reactivex.Observable
import java.time.LocalDate

interface OrderStatNetwork {

    fun observeOrderStat(): Observable<OrderStatResponse>

    fun observeUseOrderProfit(): Observable<Boolean>

    fun observeUseOrdersSum(): Observable<Boolean>

    fun observeUseOrderStat(): Observable<Boolean>

    fun sendGetOrderStat(startDate: LocalDate, finishDate: LocalDate)

    fun receiveOrderStat(inBuffer: ByteArray, size: Int)

    fun receiveOrderStatSettings(useStat: Boolean, useProfit: Boolean)

    fun receiveUseOrdersSum(useOrdersSum: Boolean)
}
