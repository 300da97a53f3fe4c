/*
 * An account reduced to its id and name.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountResponse(
    val id: Int,
    val name: String
)
