/*
 * Room converter that stores DBPhotoType as 0, 1 or 2 for PHOTO_INSPECTION, DRIVER_PHOTO and
 * CAR_PHOTO.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

import androidx.room.TypeConverter

class PhotoTypeConverter {
    @TypeConverter
    fun photoInspectionTypeToInt(photoType: DBPhotoType) =
        when (photoType) {
            DBPhotoType.PHOTO_INSPECTION -> 0
            DBPhotoType.DRIVER_PHOTO -> 1
            DBPhotoType.CAR_PHOTO -> 2
        }

    /**
     * Codes outside 0 to 2 throw IllegalArgumentException when the row is read.
     */
    @TypeConverter
    fun intToPhotoInspectionType(value: Int) = when (value) {
        0 -> DBPhotoType.PHOTO_INSPECTION
        1 -> DBPhotoType.DRIVER_PHOTO
        2 -> DBPhotoType.CAR_PHOTO
        else -> throw IllegalArgumentException()
    }
}
