/*
 * Defines the Room table TemplateMessages, which holds message text, an isFromServer flag and a
 * userId.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TemplateMessages")
data class TemplateMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val text: String,
    val isFromServer: Boolean,
    val userId: Long
)
