/*
 * An account's id, name and sum; isMain defaults to false.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountFullResponse(
    val id: Int,
    val name: String,
    val sum: Float,
    val isMain: Boolean = false
)
