package ru.zenrenix.www.core.data.database.entity.candidate

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new-driver application as the server last reported it.
 */
@Entity(tableName = "Candidate")
data class CandidateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int = 0,
    val token: String? = null,
    val state: String? = null,
    val rejectionReason: String? = null,
    val isDeleted: Int = 0,
    val driverId: Long = 0,
    val carId: Long = 0,
    val remoteDriverId: Int = 0,
    val remoteDriverPassword: String? = null,
    val remoteDriverNewPassword: String? = null
)
