package ru.zenrenix.www.order.auction.auctionorder.domain

import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus

data class AuctionOrderState(
    val orderCategory: AuctionOrderCategory,
    val auctionSettings: AuctionSettings = AuctionSettings(),
    val autoCloseOrder: Boolean = false,
    val orderInfo: AuctionOrderInfo = AuctionOrderInfo(),
    val isVisibleChangingCost: Boolean = true,
    val canGetOrder: Boolean = true,
    val hasCurrentOrder: Boolean = false,
    val countDownIdleDriverTimer: Boolean = false,
    val remoteOrderId: Int = 0,
    val getOrderIsBlocked: Boolean = false,
    val autoShowWaitingStatusDialog: Boolean = false,
    val isWaitingClientTimeoutResponse: Boolean = false,
    val lastClientOrderCost: Float = 0f,
    val clientOrderCost: Float = 0f,
    val driverOrderCost: Float = 0f,
    val confirmOrderCost: Float = 0f,
    val orderStatus: AuctionOrderStatus = AuctionOrderStatus.UNKNOWN,
    val outRangeMinMax: Boolean = false,
    val openWaitingDialog: Boolean = false,
    val finishWaitingForClientTimeout: Boolean = false,
    val showAddOrderCostBtns: Boolean = true
) {

    /**
     * An incoming auction order may be left only after the driver has offered a cost, or when
     * the auction is over; before that it is answered by an offer or a refusal.
     */
    val canCloseOrder: Boolean
        get() = isWaitingClientTimeoutResponse || orderInfo.driverAssignedToOrder || orderStatus.isClosed
}
