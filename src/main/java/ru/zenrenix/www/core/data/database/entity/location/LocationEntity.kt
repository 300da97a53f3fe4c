/*
 * Room row holding one location fix tied to a userId, with its provider, coordinates, time, speed,
 * bearing and satellite count.
 */
package ru.zenrenix.www.core.data.database.entity.location

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Locations")
data class LocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Long,
    val provider: String,
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    val speed: Float,
    val bearing: Float,
    val satellites: Int
)
