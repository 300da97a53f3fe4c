/*
 * Lists the template list's view types; each entry's ordinal becomes an item's typeId.
 */
package ru.zenrenix.www.chat.templatemessages.presentation.adapter

enum class TemplateMessageItemType {
    TEMPLATE_MESSAGE
}
