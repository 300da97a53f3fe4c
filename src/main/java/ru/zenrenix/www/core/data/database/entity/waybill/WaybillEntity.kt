/*
 * Room row of a user's waybill: server id, version, and an optional local Uri of its file.
 */
package ru.zenrenix.www.core.data.database.entity.waybill

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Waybill")
data class WaybillEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val version: Int,
    val userId: Long,
    val waybillUri: Uri? = null
)
