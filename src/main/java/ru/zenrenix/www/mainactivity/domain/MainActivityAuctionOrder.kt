package ru.zenrenix.www.mainactivity.domain

/**
 * An order offered at auction; orderAccepted is set once the driver has won it.
 */
data class MainActivityAuctionOrder(
    val orderId: Int,
    val orderAccepted: Boolean = false
)
