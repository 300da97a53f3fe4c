/*
 * The rating dialog's contract: store a rating and a comment, then send both.
 */
package ru.zenrenix.www.order.clientrating.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface ClientRatingInteractor : Interactor<ClientRatingState> {

    fun setRating(rating: Int)

    fun setComment(comment: String)

    fun sendRating(): Completable
}
