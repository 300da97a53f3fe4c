/*
 * Room row of a tariff zone of a city, keyed by the server's zone id, with its costs, coordinates
 * kept as one string, and a version.
 */
package ru.zenrenix.www.core.data.database.entity.zones

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Zones")
data class ZoneEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val inCost: Float,
    val outCost: Float,
    val stopCost: Float,
    val cityId: Int,
    val serializedCoordinates: String,
    val version: Int
)
