/*
 * Room row for a driver or car photo of a user on the server: its type, hash, local Uri, a
 * verified flag, and two separate statuses, one for the remote photo and one for receiving it. The
 * Uri and enum columns need Room type converters.
 */
package ru.zenrenix.www.core.data.database.entity.profile

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBProfilePhotoType
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBReceivePhotoStatus
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBRemotePhotoStatus

@Entity(tableName = "ProfileRemotePhoto")
data class ProfileRemotePhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Long,
    val carId: Int = 0,
    val photoType: DBProfilePhotoType,
    val hash: String? = null,
    val photoUri: Uri? = null,
    val isVerified: Boolean = false,
    val photoStatus: DBRemotePhotoStatus,
    val receivePhotoStatus: DBReceivePhotoStatus
)
