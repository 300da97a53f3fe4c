/*
 * Holds one payment id, an empty string unless given.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountConfirmationPaymentResponse(
    val paymentId: String = ""
)
