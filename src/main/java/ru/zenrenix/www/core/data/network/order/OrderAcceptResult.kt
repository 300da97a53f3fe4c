package ru.zenrenix.www.core.data.network.order

/**
 * The server's answer to taking a free order or a pre-order; errorText is what the server says
 * when it refuses.
 */
data class OrderAcceptResult(
    val orderId: Int,
    val isSuccess: Boolean,
    val errorText: String = ""
)
