/*
 * Room table row for an outgoing message tied only to a user, with no driver, client or order
 * column.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * It has a delivered flag but, unlike the other outgoing tables, no read flag.
 */
@Entity(tableName = "DriversOutComingMessages")
data class DriversOutComingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sendDate: LocalDateTime,
    val text: String,
    val isDelivered: Boolean,
    val remoteId: Int?,
    val userId: Long
)
