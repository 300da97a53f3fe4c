/*
 * Stores and reads chat template messages for the current user through the DAO, converting between
 * the domain TemplateMessage and the stored entity. Reads come back as an Observable of mapped
 * lists. Each write wraps one DAO call in a Completable, so nothing is written until it is
 * subscribed.
 */
package ru.zenrenix.www.chat.templatemessages.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessage
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.usersource.UserSource

class TemplateMessagesRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val templateMessagesDao: TemplateMessagesDao
) : TemplateMessagesRepository {

    override fun getTemplates(): Observable<List<TemplateMessage>> {
        // The user id is read once, when this method is called, so the stream stays tied to that
        // user.
        return templateMessagesDao.observeTemplateMessages(userSource.user.id)
            .map { templates -> templates.map { it.toTemplateMessage() } }
    }

    /**
     * The user id is read inside the action, so it is taken at subscription time on the
     * subscribing thread.
     */
    override fun addTemplate(template: TemplateMessage): Completable = Completable.fromAction {
        templateMessagesDao.insert(template.toTemplateMessageEntity(userSource.user.id))
    }

    override fun updateTemplate(template: TemplateMessage): Completable = Completable.fromAction {
        templateMessagesDao.update(template.toTemplateMessageEntity(userSource.user.id))
    }

    override fun deleteTemplate(template: TemplateMessage): Completable = Completable.fromAction {
        templateMessagesDao.delete(template.toTemplateMessageEntity(userSource.user.id))
    }
}

private fun TemplateMessageEntity.toTemplateMessage(): TemplateMessage {
    return TemplateMessage(
        id = id,
        text = text,
        isFromServer = isFromServer
    )
}

private fun TemplateMessage.toTemplateMessageEntity(userId: Long): TemplateMessageEntity {
    return TemplateMessageEntity(
        id = id ?: 0,
        text = text,
        isFromServer = isFromServer,
        userId = userId
    )
}
