/*
 * Backs the waiting dialog with repository streams for one order, whose id comes in under the
 * AuctionWaitingOrderId qualifier; both streams deliver on the main scheduler.
 */
package ru.zenrenix.www.order.auction.auctionwaiting.domain

import io.reactivex.Observable
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderRepository

class AuctionWaitingModel @Inject constructor(
    private val schedulers: RxSchedulers,
    private val repository: AuctionOrderRepository,
    @AuctionWaitingDomainModule.AuctionWaitingOrderId private val orderId: Int
) : AuctionWaitingInteractor {

    override fun observeOrderStatus(): Observable<AuctionOrderStatus> =
        repository.observeAuctionOrderStatus(orderId).observeOn(schedulers.main())

    /**
     * MIN end times are skipped, and each new end time restarts the countdown. Ticks start at once
     * and then come every second, clamped at zero, and takeUntil passes the final 0 before
     * completing. For example, 90.4 s left gives 90, then 89, down to 0.
     */
    override fun observeSecondsLeft(): Observable<Long> =
        repository.observeAuctionEndTime(orderId)
            .filter { it != LocalDateTime.MIN }
            .switchMap { endTime ->
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map { Duration.between(LocalDateTime.now(), endTime).seconds.coerceAtLeast(0) }
                    .takeUntil { it == 0L }
            }
            .observeOn(schedulers.main())
}
