/*
 * Immutable list row for one template message, whose view type comes from the ordinal of the
 * single template enum entry.
 */
package ru.zenrenix.www.chat.templatemessages.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TemplateMessageItem(
    override val id: Long,
    val text: String,
    val isFromServer: Boolean
) : BaseListItem {

    override val typeId: Int
        get() = TemplateMessageItemType.TEMPLATE_MESSAGE.ordinal
}
