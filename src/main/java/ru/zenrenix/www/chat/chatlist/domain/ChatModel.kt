/*
 * Keeps the chat state and updates it from the repository and from user actions. Each stored
 * message list replaces the state's messages, and concatMapCompletable holds the next list until
 * read marking for this one completes. Selection calls add or remove message keys, and
 * getSelectedText joins the selected texts in list order, one per line.
 */
package ru.zenrenix.www.chat.chatlist.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.chat.chatlist.data.ChatRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class ChatModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: ChatRepository
) : BaseModel<ChatState>(initialState = ChatState(title = repository.opponentName), schedulers = schedulers), ChatInteractor {

    override fun observeMessages(): Completable {
        return repository.observeMessages()
            .ioToMain()
            .concatMapCompletable { messages ->
                updateState(state.copy(messages = messages))
                // Read marking is requested only if some incoming message is unread; otherwise
                // this step completes at once.
                if (messages.any { it is ChatMessage.Incoming && !it.isRead }) {
                    repository.setMessagesRead().ioToMain(schedulers)
                } else {
                    Completable.complete()
                }
            }
    }

    override fun sendMessage(text: String): Completable {
        val trimmedText = text.trim()
        // E.g. "  hi " is sent as "hi", while "   " sends nothing and completes.
        return if (trimmedText.isEmpty()) {
            Completable.complete()
        } else {
            repository.sendMessage(trimmedText).ioToMain(schedulers)
        }
    }

    override fun messageLongClicked(message: ChatMessage) {
        toggleSelection(message)
    }

    override fun messageClicked(message: ChatMessage) {
        if (state.isSelectMode) toggleSelection(message)
    }

    override fun clearSelection() {
        updateState(state.copy(selectedMessages = emptySet()))
    }

    override fun getSelectedText(): String {
        return state.messages
            .filter { it.key() in state.selectedMessages }
            .joinToString(separator = "\n") { it.text }
    }

    private fun toggleSelection(message: ChatMessage) {
        val key = message.key()
        val selected = if (key in state.selectedMessages) state.selectedMessages - key else state.selectedMessages + key
        updateState(state.copy(selectedMessages = selected))
    }
}

/**
 * E.g. incoming message 5 gives (true, 5) and outgoing message 5 gives (false, 5).
 */
fun ChatMessage.key(): Pair<Boolean, Long> = Pair(this is ChatMessage.Incoming, id)
