/*
 * Room row of an order refusal reason: server id and name.
 */
package ru.zenrenix.www.core.data.database.entity.refusereason

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RefuseReasons")
data class RefuseReasonEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String
)
