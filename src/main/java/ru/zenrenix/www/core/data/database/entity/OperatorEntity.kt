/*
 * Defines the Room table Operators, which stores only a name; an id left at 0 gets a generated
 * key.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Operators")
data class OperatorEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String
)
