/*
 * Presenter for the poll screen. It starts loading the poll on first attach and forwards answer
 * clicks to the interactor; errors from either are only logged.
 */
package ru.zenrenix.www.activepoll.presentation

import javax.inject.Inject
import ru.zenrenix.www.activepoll.domain.ActivePollInteractor
import ru.zenrenix.www.activepoll.domain.ActivePollState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class ActivePollPresenter @Inject constructor(
    interactor: ActivePollInteractor
) : BasePresenter<ActivePollState, ActivePollView, ActivePollInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observePoll()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onAnswerClick(variantId: Int?, comment: String) {
        // With no variant selected, no request is made and the click has no effect.
        variantId ?: return
        interactor.answer(variantId, comment)
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }
}
