package ru.zenrenix.www.core.data.database.entity.ManualVideo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A training video of the driver manual; watched is 1 once seen.
 */
@Entity(tableName = "ManualVideos")
data class ManualVideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    val watched: Byte = 0
)
