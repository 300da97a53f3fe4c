package ru.zenrenix.www.core.data.network.leasecontract

/**
 * The server's answer to a lease contract request: the order id, whether the contract was made,
 * and its text.
 */
data class LeaseContractResponse(
    val orderId: Int = -1,
    val success: Boolean = false,
    val text: String = ""
)
