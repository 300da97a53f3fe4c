/*
 * Immutable value holding an account's id, name, Float sum, main flag and currency string.
 */
package ru.zenrenix.www.account.core.domain

data class Account(
    val id: Long,
    val name: String,
    val sum: Float,
    val isMain: Boolean,
    val currency: String
)
