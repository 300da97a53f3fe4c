/*
 * Immutable state of the LifePay screen: the account being topped up and the entered sum, zero
 * until set.
 */
package ru.zenrenix.www.account.lifepayreplenish.domain

import ru.zenrenix.www.account.core.domain.Account

data class LifePayReplenishState(
    val account: Account,
    val sum: Float = 0f
)
