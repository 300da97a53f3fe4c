/*
 * Immutable result pairing a card id with its confirmation type, URL and authorization flag.
 */
package ru.zenrenix.www.account.core.domain

data class CreateBankCardResult(
    val id: String,
    val type: ConfirmationType,
    val url: String,
    val isAuthorized: Boolean
)
