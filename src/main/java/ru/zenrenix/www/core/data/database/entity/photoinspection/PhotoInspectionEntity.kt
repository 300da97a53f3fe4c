/*
 * Stores one photo-inspection slot of a user's car: the camera angle and its remote id, the
 * photo's Uri once set, its status, whether it is needed, and how far sending has got.
 * getCameraAngle looks up the angle's name by language code, falls back to cameraAngle, and
 * returns an empty string when both are missing.
 */
package ru.zenrenix.www.core.data.database.entity.photoinspection

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoPlaceholderKind
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType

/**
 * Room can't store Uri, Map or these enums itself, so type converters for them must be registered;
 * id 0 lets Room assign the key on insert.
 */
@Entity(tableName = "PhotoInspection")
data class PhotoInspectionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: DBPhotoInspectionType,
    val photo: Uri? = null,
    val cameraAngle: String? = null,
    val cameraAngleRemoteId: Int,
    val userId: Long,
    val carId: Int,
    val status: DBPhotoInspectionStatus,
    val isNeed: Boolean,
    val sendProgress: Int = 0,
    val photoType: DBPhotoType = DBPhotoType.PHOTO_INSPECTION,
    val photoPlaceholderKind: DBPhotoPlaceholderKind = DBPhotoPlaceholderKind.UNKNOWN,
    val cameraAngleTranslations: Map<String, String> = emptyMap()
) {

    /**
     * The camera angle's name in the language asked for, else the name the server sent.
     */
    fun getCameraAngle(langCode: String): String = cameraAngleTranslations[langCode] ?: cameraAngle.orEmpty()
}
