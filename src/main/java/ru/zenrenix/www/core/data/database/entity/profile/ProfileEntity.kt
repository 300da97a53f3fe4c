/*
 * Room row of a user's profile: car id and local Uris of the driver and car photos, each with a
 * hash.
 */
package ru.zenrenix.www.core.data.database.entity.profile

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ProfileInfo")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Long,
    val carId: Int = 0,
    val driverPhotoUri: Uri? = null,
    val driverPhotoHash: String? = null,
    val carPhotoUri: Uri? = null,
    val carPhotoHash: String? = null
)
