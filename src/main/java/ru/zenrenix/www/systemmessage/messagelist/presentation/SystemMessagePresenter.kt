/*
 * Starts message observation when the first view attaches, logs any error through LogUtils, and
 * disposes the subscription when the presenter is destroyed.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageInteractor
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageState

class SystemMessagePresenter @Inject constructor(
    interactor: SystemMessageInteractor
) : BasePresenter<SystemMessageState, SystemMessageView, SystemMessageInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribed once per presenter rather than per attach, so a recreated view keeps the same
        // stream and state.
        interactor.observeMessages()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }
}
