/*
 * Room row of a special equipment type: server id and name.
 */
package ru.zenrenix.www.core.data.database.entity.specialequipment

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SpecialEquipmentTypes")
data class SpecialEquipmentTypeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String
)
