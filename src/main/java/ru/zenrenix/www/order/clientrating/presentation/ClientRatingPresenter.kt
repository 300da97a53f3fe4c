package ru.zenrenix.www.order.clientrating.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.clientrating.domain.ClientRatingInteractor
import ru.zenrenix.www.order.clientrating.domain.ClientRatingState

/**
 * The driver rates the client of the finished order and may leave a comment; done sends both to
 * the server and closes the dialog.
 */
internal class ClientRatingPresenter @Inject constructor(
    interactor: ClientRatingInteractor
) : BasePresenter<ClientRatingState, ClientRatingView, ClientRatingInteractor>(interactor) {

    fun onRatingChanged(rating: Int) = interactor.setRating(rating)

    fun onCommentChanged(comment: String) = interactor.setComment(comment)

    fun onDoneClick() {
        interactor.sendRating()
            .subscribe({ viewState.sendResult() }, LogUtils::error)
            .disposeOnDestroy()
    }
}
