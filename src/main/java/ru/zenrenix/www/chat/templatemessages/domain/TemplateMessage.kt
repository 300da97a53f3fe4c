/*
 * One template message; id stays null until it comes from storage.
 */
package ru.zenrenix.www.chat.templatemessages.domain

data class TemplateMessage(
        val id: Long? = null,
        val text: String,
        val isFromServer: Boolean
)
