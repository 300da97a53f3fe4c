package ru.zenrenix.www.account.lifepayreplenish.domain

/**
 * The driver as the LifePay application is told: the payment description names him, and the
 * phone fills the customer's phone.
 */
data class DriverInfo(
    val name: String,
    val code: String,
    val phone: String
)
