/*
 * Immutable snapshot of the category messages screen: loaded messages, chat settings, and a
 * loading flag that starts true.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import ru.zenrenix.www.categorymessage.core.domain.CategoryMessagesChatSettings

data class CategoryMessagesState(

    val categoryMessages: List<CategoryMessage> = listOf(),

    val chatSettings: CategoryMessagesChatSettings = CategoryMessagesChatSettings(),

    val isInProgress: Boolean = true
)
