/*
 * Defines the Room table Users, which links a generated local id to a remoteId.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Users")
data class UserEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val remoteId: Int
)
