/*
 * Room row of a poll type from the server: its name and message.
 */
package ru.zenrenix.www.core.data.database.entity.poll

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PollTypes")
data class PollTypeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String,
    val message: String
)
