/*
 * Reads and updates the current user's incoming messages through the DAO. Both methods look up the
 * user id when called. The domain type exposed is SystemMessage, built by the mapper at the end.
 */
package ru.zenrenix.www.systemmessage.messagelist.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessage

class SystemMessageRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val systemMessageDao: SystemMessageDao
) : SystemMessageRepository {

    override fun observeMessages(): Observable<List<SystemMessage>> {
        // Each emission is sorted oldest first by receive date and then mapped, so the list ends
        // with the newest message.
        return systemMessageDao.getIncomingMessages(userSource.user.id)
            .map { messages -> messages.sortedBy { it.receiveDate }.map { it.toSystemMessage() } }
    }

    override fun setMessagesRead(): Completable {
        // Uses one snapshot only; firstOrError fails if the stream completes before emitting. Only
        // unread entries are rewritten with isRead true, and the list is empty when all are read.
        return systemMessageDao.getIncomingMessages(userSource.user.id)
            .firstOrError()
            .flatMapCompletable { messages ->
                systemMessageDao.updateIncomingMessages(
                    messages.filter { !it.isRead }.map { it.copy(isRead = true) }
                )
            }
    }
}

/**
 * receiveDate becomes the message date; the other fields carry over unchanged.
 */
private fun SystemIncomingMessageEntity.toSystemMessage() = SystemMessage(
    id = id,
    text = text,
    date = receiveDate,
    isRead = isRead
)
