package ru.zenrenix.www.core.data.network.taximeter

/**
 * Automatic payment of one order from the client's card: whether it is used, its status, whether
 * fast payment is on and through which pay system.
 */
data class AutoPaymentInfoResponse(
    val orderId: Int = 0,
    val useAutoPayment: Boolean = false,
    val autoPaymentStatus: Byte = 0,
    val fastAutoPaymentEnabled: Boolean = false,
    val autoPaymentPaySystem: Int = 0
)
