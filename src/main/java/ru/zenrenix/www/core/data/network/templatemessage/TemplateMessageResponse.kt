/*
 * One template message, which carries nothing but its text.
 */
package ru.zenrenix.www.core.data.network.templatemessage

data class TemplateMessageResponse(
    val text: String
)
