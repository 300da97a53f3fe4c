/*
 * Car details of a driver candidate; text fields stay null and productionYear 0 until set.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CandidateCar")
data class CandidateCarEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mark: String? = null,
    val model: String? = null,
    val color: String? = null,
    val number: String? = null,
    val productionYear: Int = 0
)
