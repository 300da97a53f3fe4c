/*
 * Maps each bank card operation to the string code held in value.
 */
package ru.zenrenix.www.core.presentation.account

enum class BankCardOperationType(val value: String) {

    REPLENISH("driver"),
    WITHDRAWAL("driver_withdrawal"),
    DIRECT_PAYMENT("driver_direct_payment")
}
