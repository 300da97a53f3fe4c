package ru.zenrenix.www.chat.chatlist.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.chat.chatlist.domain.ChatMessage

/**
 * The chat with one opponent (the one the screen was opened for).
 */
interface ChatRepository {

    val opponentName: String

    fun observeMessages(): Observable<List<ChatMessage>>

    /**
     * Stores the message as not delivered; ChatController sends it.
     */
    fun sendMessage(text: String): Completable

    fun setMessagesRead(): Completable
}
