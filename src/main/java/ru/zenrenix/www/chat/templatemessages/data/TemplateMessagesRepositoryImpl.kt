package ru.zenrenix.www.chat.templatemessages.data

import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessage
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity

private fun TemplateMessageEntity.toTemplateMessage(): TemplateMessage {
    return TemplateMessage(
        id = id,
        text = text,
        isFromServer = isFromServer
    )
}

/**
 * A null id is stored as 0, which the entity layer can treat as a new row still to be assigned an
 * id.
 */
private fun TemplateMessage.toTemplateMessageEntity(userId: Long): TemplateMessageEntity {
    return TemplateMessageEntity(
        id = id ?: 0,
        text = text,
        isFromServer = isFromServer,
        userId = userId
    )
}
