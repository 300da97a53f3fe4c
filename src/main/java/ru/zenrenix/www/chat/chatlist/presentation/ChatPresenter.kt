/*
 * Forwards chat screen events to the interactor and sends view commands back. Message observation
 * starts once, on first view attach, and lasts until the presenter is destroyed. Sends are
 * one-shot and are disposed with the presenter if they have not finished.
 */
package ru.zenrenix.www.chat.chatlist.presentation

import javax.inject.Inject
import ru.zenrenix.www.chat.chatlist.domain.ChatInteractor
import ru.zenrenix.www.chat.chatlist.domain.ChatMessage
import ru.zenrenix.www.chat.chatlist.domain.ChatState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class ChatPresenter @Inject constructor(
    interactor: ChatInteractor
) : BasePresenter<ChatState, ChatView, ChatInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeMessages()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onSendClick(text: String) {
        // Blank text never reaches the interactor. The field is cleared only after the send
        // completes, so a failed send keeps the text.
        if (text.isBlank()) return
        interactor.sendMessage(text)
            .subscribe({ viewState.clearMessageText() }, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onTemplateClick() {
        viewState.showTemplateMessages()
    }

    fun onMessageClick(message: ChatMessage) {
        interactor.messageClicked(message)
    }

    fun onMessageLongClick(message: ChatMessage) {
        interactor.messageLongClicked(message)
    }

    fun onCopyClick() {
        // The text is read before clearing, since clearing empties the selection it is built from.
        viewState.copyToClipboard(interactor.getSelectedText())
        interactor.clearSelection()
    }

    /**
     * Back leaves select mode first.
     */
    fun onBackPressed(): Boolean {
        if (!interactor.state.isSelectMode) return false
        interactor.clearSelection()
        return true
    }
}
