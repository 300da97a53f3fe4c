/*
 * Replenish limits: the minimum sum checked by validate, a commission comment and the currency.
 */
package ru.zenrenix.www.account.replenish.domain

data class ReplenishSettings(
    val minSum: Float,
    val comment: String,
    val currency: String
)
