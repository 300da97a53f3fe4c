/*
 * Room row of a cost between two zones, keyed by the server's id.
 */
package ru.zenrenix.www.core.data.database.entity.zones

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ZonePaths")
data class ZonePathEntity(
    @PrimaryKey val id: Int,
    val fromZone: Int,
    val toZone: Int,
    val cost: Float?,
    val groupId: Int?,
    val version: Int
)
