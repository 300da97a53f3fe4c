/*
 * Room row of one answer variant of a poll type, with a flag allowing a comment.
 */
package ru.zenrenix.www.core.data.database.entity.poll

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PollVariants")
data class PollVariantEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val pollTypeId: Int,
    val name: String,
    val enableComment: Boolean
)
