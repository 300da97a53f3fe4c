package ru.zenrenix.www.chat.chatlist.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface ChatInteractor : Interactor<ChatState> {

    /**
     * Keeps the state in line with the stored chat and marks the incoming messages read as they
     * are shown.
     */
    fun observeMessages(): Completable

    fun sendMessage(text: String): Completable

    fun messageLongClicked(message: ChatMessage)

    fun messageClicked(message: ChatMessage)

    fun clearSelection()

    fun getSelectedText(): String
}
