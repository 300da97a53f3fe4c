package ru.zenrenix.www.core.data.database.entity

/**
 * Template message row owned by userId; isFromServer separates server templates.
 */
data class TemplateMessageEntity(
    val id: Long = 0L,
    val text: String,
    val isFromServer: Boolean,
    val userId: Long
)
