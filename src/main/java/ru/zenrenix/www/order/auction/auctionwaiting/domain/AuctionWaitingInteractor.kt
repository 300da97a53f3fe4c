package ru.zenrenix.www.order.auction.auctionwaiting.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus

interface AuctionWaitingInteractor {

    /** Statuses of the order while the driver waits for the client to answer his offer. */
    fun observeOrderStatus(): Observable<AuctionOrderStatus>

    /** Seconds left until the auction ends, counting down each second; empty when the end is not known. */
    fun observeSecondsLeft(): Observable<Long>
}
