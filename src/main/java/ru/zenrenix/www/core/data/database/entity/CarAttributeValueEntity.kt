/*
 * One attribute value of a car, keyed by carId and the attribute's server id, with boolean, string
 * and double columns.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CarAttributeValues")
data class CarAttributeValueEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val carId: Int,
    val attributeRemoteId: Int,
    val booleanValue: Boolean = false,
    val stringValue: String = "",
    val doubleValue: Double = 0.0
)
