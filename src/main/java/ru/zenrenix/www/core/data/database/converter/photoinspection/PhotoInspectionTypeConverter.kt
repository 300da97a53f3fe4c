/*
 * Room converter that stores DBPhotoInspectionType as 0 for PLAN and 1 for EXPRESS.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

import androidx.room.TypeConverter

class PhotoInspectionTypeConverter {
    @TypeConverter
    fun photoInspectionTypeToInt(dbPhotoInspectionType: DBPhotoInspectionType) =
        when (dbPhotoInspectionType) {
            DBPhotoInspectionType.PLAN -> 0
            DBPhotoInspectionType.EXPRESS -> 1
        }

    /**
     * Any other code throws IllegalArgumentException instead of falling back to a default type.
     */
    @TypeConverter
    fun intToPhotoInspectionType(value: Int) = when (value) {
        0 -> DBPhotoInspectionType.PLAN
        1 -> DBPhotoInspectionType.EXPRESS
        else -> throw IllegalArgumentException()
    }
}
