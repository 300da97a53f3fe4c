/*
 * Holds the rating and comment entered in the dialog for one injected order, and sends them.
 */
package ru.zenrenix.www.order.clientrating.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class ClientRatingModel @Inject constructor(
    schedulers: RxSchedulers,
    @ClientRatingDomainModule.ClientRatingOrderId private val orderId: Int,
    private val repository: ClientRatingRepository

) : BaseModel<ClientRatingState>(ClientRatingState(), schedulers), ClientRatingInteractor {

    override fun setRating(rating: Int) {
        // Each setter replaces one field of the current state.
        updateState(state.copy(rating = rating))
    }

    override fun setComment(comment: String) {
        updateState(state.copy(comment = comment))
    }

    override fun sendRating(): Completable {
        // Values are taken when sendRating is called, so later edits do not reach that request.
        val currentState = state
        return repository.sendClientRating(orderId, currentState.rating, currentState.comment).ioToMain(schedulers)
    }
}
