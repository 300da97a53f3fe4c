/*
 * Turns template screen taps into interactor calls and view commands. Loading starts on first view
 * attach and, like add, edit and delete, is disposed with the presenter, and errors are only
 * logged.
 */
package ru.zenrenix.www.chat.templatemessages.presentation

import javax.inject.Inject
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesInteractor
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.chat.templatemessages.presentation.adapter.TemplateMessageItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class TemplateMessagesPresenter @Inject constructor(
    interactor: TemplateMessagesInteractor
) : BasePresenter<TemplateMessagesState, TemplateMessagesView, TemplateMessagesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getTemplates()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onTemplateClick(item: TemplateMessageItem) {
        // The text is taken from the list row, not reloaded from the interactor.
        viewState.returnTemplate(item.text)
    }

    fun onAddClick() {
        viewState.showEditTemplateDialog(null, null)
    }

    fun onEditClick(item: TemplateMessageItem) {
        viewState.showEditTemplateDialog(item.id, item.text)
    }

    fun onDeleteClick(item: TemplateMessageItem) {
        interactor.templateDeleted(item.id)
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * A null id is a new template; a null text is a cancelled dialog.
     */
    fun onEditTemplateResult(id: Long?, text: String?) {
        // Trimmed text is passed on even if it is empty, e.g. id 7 with " hi " calls
        // templateEdited(7, "hi").
        val trimmedText = text?.trim() ?: return
        val completable = if (id == null) {
            interactor.templateAdded(trimmedText)
        } else {
            interactor.templateEdited(id, trimmedText)
        }
        completable.subscribe({}, LogUtils::error).disposeOnDestroy()
    }
}
