/*
 * Connects the add-chat view to its interactor. It starts the driver name load on the first view
 * attach, forwards filter text, and opens a chat for a clicked name. Subscriptions are disposed
 * when the presenter is destroyed, and errors are only logged.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.presentation

import javax.inject.Inject
import ru.zenrenix.www.categorymessage.addcategorymessage.domain.AddCategoryMessageInteractor
import ru.zenrenix.www.categorymessage.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AddCategoryMessagePresenter @Inject constructor(
    interactor: AddCategoryMessageInteractor
) : BasePresenter<AddCategoryMessageState, AddCategoryMessageView, AddCategoryMessageInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.loadDriverNames()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onDriverNameChanged(name: String) {
        interactor.filterChanged(name)
    }

    fun onDriverClick(name: String) {
        // Blank or whitespace-only names never reach the repository.
        if (name.isBlank()) return
        interactor.getDriverOpponent(name)
            .subscribe({ viewState.showChat(it) }, LogUtils::error)
            .disposeOnDestroy()
    }
}
