package ru.zenrenix.www.core.data.network.templatemessage

/**
 * version is the server's template list number; 0 stands for "nothing received yet".
 */
data class TemplateMessagesResponse(
    val version: Int = 0,
    val templateMessages: List<TemplateMessageResponse> = emptyList()
)
