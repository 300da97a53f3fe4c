/*
 * What the dialog has collected; a rating of 0 means none has been chosen yet.
 */
package ru.zenrenix.www.order.clientrating.domain

data class ClientRatingState(
    val rating: Int = 0,
    val comment: String = ""
)
