package ru.zenrenix.www.order.refusereason.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.refusereason.domain.RefuseReasonInteractor
import ru.zenrenix.www.order.refusereason.domain.RefuseReasonState
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonItem

/**
 * The driver picks one refuse reason (the first is picked at start) and, where the reason asks
 * for it, writes a comment.
 */
internal class RefuseReasonPresenter @Inject constructor(
    interactor: RefuseReasonInteractor
) : BasePresenter<RefuseReasonState, RefuseReasonView, RefuseReasonInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getRefuseReasons().subscribe({}, LogUtils::error).disposeOnDestroy()
        interactor.observeState()
            .map { state ->
                val current = state.currentReason.orElse(null)
                state.refuseReasons.map { RefuseReasonItem(it.id, it.name, it.id == current?.id) } to
                    (current?.isNeedComment == true)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, isCommentVisible) -> viewState.renderReasons(items, isCommentVisible) }, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onReasonClick(id: Long) = interactor.setCurrentReason(id)

    fun onCommentChanged(comment: String) = interactor.setCurrentReasonComment(comment)

    fun onDoneClick() {
        val state = interactor.state
        val reason = state.currentReason.orElse(null) ?: return
        viewState.sendResult(reason.remoteId, state.currentReasonComment)
    }
}
