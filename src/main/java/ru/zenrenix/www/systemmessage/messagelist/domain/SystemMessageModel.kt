/*
 * Keeps SystemMessageState in step with the stored messages. Each list received clears the
 * progress flag and replaces the messages. If any message is unread, the repository then marks it
 * read.
 */
package ru.zenrenix.www.systemmessage.messagelist.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.systemmessage.messagelist.data.SystemMessageRepository

class SystemMessageModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: SystemMessageRepository
) : BaseModel<SystemMessageState>(initialState = SystemMessageState(), schedulers = schedulers), SystemMessageInteractor {

    override fun observeMessages(): Completable {
        return repository.observeMessages()
            .ioToMain()
            .concatMapCompletable { messages ->
                updateState(state.copy(messages = messages, isInProgress = false))
                // Writes only when at least one message is unread. The state set just above still
                // shows those messages as unread.
                if (messages.any { !it.isRead }) {
                    repository.setMessagesRead().ioToMain(schedulers)
                } else {
                    Completable.complete()
                }
            }
    }
}
