/*
 * Sends one client rating, with its comment, for an order.
 */
package ru.zenrenix.www.order.clientrating.domain

import io.reactivex.Completable

interface ClientRatingRepository {

    fun sendClientRating(orderId: Int, rating: Int, comment: String): Completable
}
