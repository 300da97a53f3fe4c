/*
 * Groups the id, pan, description, integer date and sum of one payment request.
 */
package ru.zenrenix.www.core.data.network.account

data class LifePayPaymentRequest(
    val id: String,
    val pan: String,
    val description: String,
    val date: Int,
    val sum: Float
)
