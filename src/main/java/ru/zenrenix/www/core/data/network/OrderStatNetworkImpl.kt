/*
 * Carries order statistics between the Network transport and observers. sendGetOrderStat turns a
 * date range into UTC epoch seconds for the request, and receiveOrderStat decodes the binary reply
 * into OrdersStat rows and publishes them as one OrderStatResponse. The reply is read with a
 * single running offset: first the day records, then optional blocks of per-day extras, a date
 * range and per-day tips, each parsed only when its full length fits. Setting flags arrive through
 * the other two receive methods and go into their own subjects, which observers read through the
 * matching observe methods.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.orderstat.OrderStatNetwork
import ru.zenrenix.www.core.data.network.orderstat.OrderStatResponse
import ru.zenrenix.www.core.data.network.orderstat.OrdersStat
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDate
import ru.zenrenix.www.core.presentation.extensions.replace
import ru.zenrenix.www.utils.Utils

class OrderStatNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), OrderStatNetwork {

    /**
     * Seeded with an empty OrderStatResponse, and the three flag subjects below are seeded with
     * false; only the profit and orders-sum streams drop repeated values.
     */
    private val orderStatSubject = NetworkSubject(OrderStatResponse())
    private val useOrderStatSubject = NetworkSubject(false)
    private val useOrderProfitSubject = NetworkSubject(false)
    private val useOrdersSumSubject = NetworkSubject(false)

    override fun observeOrderStat(): Observable<OrderStatResponse> = orderStatSubject.observeValue()
    override fun observeUseOrderProfit(): Observable<Boolean> = useOrderProfitSubject.observeValue().distinctUntilChanged()
    override fun observeUseOrdersSum(): Observable<Boolean> = useOrdersSumSubject.observeValue().distinctUntilChanged()
    override fun observeUseOrderStat(): Observable<Boolean> = useOrderStatSubject.observeValue()

    override fun sendGetOrderStat(startDate: LocalDate, finishDate: LocalDate) {
        // Each date is taken at midnight UTC and narrowed to Int seconds, so a date ten days after
        // the epoch is sent as 864000.
        network.sendGetOrderStat(
            startDate.atStartOfDay().atZone(ZoneOffset.UTC).toEpochSecond().toInt(),
            finishDate.atStartOfDay().atZone(ZoneOffset.UTC).toEpochSecond().toInt()
        )
    }

    override fun receiveOrderStat(inBuffer: ByteArray, size: Int) {
        var offset = 0
        var startDate = Optional.empty<LocalDate>()
        var finishDate = Optional.empty<LocalDate>()
        // Parsing is bounded by the smaller of the declared size and the array length, and a
        // buffer under 4 bytes ends the call without publishing anything.
        val limit = minOf(size, inBuffer.size)
        if (limit < 4) return

        // Each day record is 20 bytes (date, count, sum, change, partner fee), so the declared count is
        // clamped to what fits after the 4-byte header; a negative count becomes 0. Example: limit
        // 64 gives (64 - 4) / 20 = 3 records at most.
        val count = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
            .coerceIn(0, (limit - offset) / 20)
        // Each row's id is its index, which the later blocks use to match their entries back to
        // the same day.
        var ordersStat = mutableListOf<OrdersStat>()
        for (i in 0 until count) {
            // The first field of a record is epoch seconds, converted with epochSecondToLocalDate.
            val date = LocalDate.from(
                Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }.toLong().epochSecondToLocalDate()
            )
            val ordersCount = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
            val ordersSum = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }
            val ordersChange = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }
            val partnerOrderTax = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }

            ordersStat.add(
                OrdersStat(
                    id = i,
                    date = date,
                    ordersCount = ordersCount,
                    ordersSum = ordersSum,
                    ordersChange = ordersChange,
                    partnerOrderTax = partnerOrderTax
                )
            )
        }

        // Further sections are present only if the buffer holds more data
        if (offset < limit && offset + count * 12 <= limit) {
            // Extras take 12 bytes per day, read as refusal count, total time and then total
            // distance; the i-th entry updates the row with id i.
            for (i in 0 until count) {
                val ordersRefusalCount = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
                val ordersTimeSum = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
                val ordersDistanceSum = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }

                ordersStat = ordersStat.replace(
                    where = { it.id == i },
                    with = {
                        it.copy(
                            ordersTotalTime = ordersTimeSum,
                            driverRefusalsCount = ordersRefusalCount,
                            ordersTotalDistance = ordersDistanceSum
                        )
                    }
                ).toMutableList()
            }

            // The 8-byte range block is read only after the extras block, so if the extras did not
            // fit, startDate and finishDate stay empty in the response.
            if (offset < limit && offset + 8 <= limit) {
                val start = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
                startDate = Optional.of(LocalDate.from(start.toLong().epochSecondToLocalDate()))
                val finish = Utils.ByteaToInt(inBuffer, offset).apply { offset += 4 }
                finishDate = Optional.of(LocalDate.from(finish.toLong().epochSecondToLocalDate()))
            }

            // Tips and other operation sums take 8 bytes per day, so with count 3 this block needs
            // 24 bytes left.
            if (offset < limit && offset + count * 8 <= limit) {
                for (i in 0 until count) {
                    val tipsSum = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }
                    val otherOrdersOperationSum = Utils.ByteaToFloat(inBuffer, offset).apply { offset += 4 }

                    ordersStat = ordersStat.replace(
                        where = { it.id == i },
                        with = { it.copy(tipsSum = tipsSum, otherOperationsSum = otherOrdersOperationSum) }
                    ).toMutableList()
                }
            }
        }

        // Published even when only the day records were present; fields not set here keep whatever
        // the OrdersStat constructor gives them.
        orderStatSubject.onNext(
            OrderStatResponse(
                startDate = startDate,
                endDate = finishDate,
                ordersStat = ordersStat
            )
        )
    }

    override fun receiveOrderStatSettings(useStat: Boolean, useProfit: Boolean) {
        useOrderStatSubject.onNext(useStat)
        useOrderProfitSubject.onNext(useProfit)
    }

    override fun receiveUseOrdersSum(useOrdersSum: Boolean) {
        useOrdersSumSubject.onNext(useOrdersSum)
    }
}
