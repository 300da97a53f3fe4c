/*
 * Starts in progress with an empty list until the first load arrives.
 */
package ru.zenrenix.www.chat.templatemessages.domain

data class TemplateMessagesState(
        val templates: List<TemplateMessage> = emptyList(),
        val isTemplatesEmpty: Boolean = false,
        val isInProgress: Boolean = true
)
