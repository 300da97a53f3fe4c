/*
 * Supplies the BaseSync hooks for the current user's template messages. The hooks say which stored
 * entities take part, how to insert, update and delete them, and how to compare a stored entity
 * with a server item.
 */
package ru.zenrenix.www.chat

import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.database.sync.BaseSync
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessageResponse
import ru.zenrenix.www.core.data.usersource.UserSource

/**
 * Brings the user's server templates in line with the server list; local templates are not
 * touched. A server template is known by its text.
 */
class TemplateMessagesSync @Inject constructor(
    private val userSource: UserSource,
    private val templateMessagesDao: TemplateMessagesDao
) : BaseSync<TemplateMessageEntity, TemplateMessageResponse>() {

    /**
     * The user id is read at call time, and only rows returned for the true flag take part.
     */
    override fun getEntityList(): List<TemplateMessageEntity> =
        templateMessagesDao.getTemplateMessages(userSource.user.id, true)

    override fun doDelete(entityList: List<TemplateMessageEntity>) = templateMessagesDao.deleteList(entityList)

    override fun doUpdate(entityList: List<TemplateMessageEntity>) = templateMessagesDao.updateList(entityList)

    override fun doInsert(entityList: List<TemplateMessageEntity>) {
        templateMessagesDao.insertList(entityList)
    }

    /**
     * Only the text is replaced; the stored entity keeps all its other fields.
     */
    override fun getCopy(entityItem: TemplateMessageEntity, item: TemplateMessageResponse): TemplateMessageEntity =
        entityItem.copy(text = item.text)

    /**
     * New rows are marked as server templates and assigned to the current user.
     */
    override fun getMapper(listItem: TemplateMessageResponse): TemplateMessageEntity =
        TemplateMessageEntity(text = listItem.text, isFromServer = true, userId = userSource.user.id)

    override fun getDiffPredicate(entityItem: TemplateMessageEntity, listItem: TemplateMessageResponse): Boolean =
        entityItem.text != listItem.text

    override fun getFindPredicate(entityItem: TemplateMessageEntity, listItem: TemplateMessageResponse): Boolean =
        entityItem.text == listItem.text

    /**
     * The name embeds the user id, so each user's templates get a distinct name.
     */
    override fun getTableName(): String = "TemplateMessages_${userSource.user.id}"
}
