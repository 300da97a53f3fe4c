/*
 * A candidate's photo stored as an Android Uri, with photoType as an Int code; isSent starts
 * false.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CandidatePhotos")
data class CandidatePhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val candidateId: Long = 0,
    val photoType: Int,
    val photoUri: Uri? = null,
    val isSent: Boolean = false
)
