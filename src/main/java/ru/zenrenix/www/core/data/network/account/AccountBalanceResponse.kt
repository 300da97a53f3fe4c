/*
 * Balance of one account by id, with a flag marking the main account.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountBalanceResponse(
    val id: Int,
    val sum: Float,
    val isMain: Boolean
)
