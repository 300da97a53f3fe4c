/*
 * Room converter that stores DBPhotoPlaceholderKind as an integer: FORWARD through DRIVER map to 1
 * through 5, and UNKNOWN maps to 0.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

import androidx.room.TypeConverter

class PhotoPlaceholderKindConverter {
    /**
     * UNKNOWN is the only kind left to the else branch, so it writes 0.
     */
    @TypeConverter
    fun photoPlaceholderKindToInt(photoKind: DBPhotoPlaceholderKind) =
        when (photoKind) {
            DBPhotoPlaceholderKind.FORWARD -> 1
            DBPhotoPlaceholderKind.BEHIND -> 2
            DBPhotoPlaceholderKind.LEFT -> 3
            DBPhotoPlaceholderKind.RIGHT -> 4
            DBPhotoPlaceholderKind.DRIVER -> 5
            else -> 0
        }

    /**
     * Codes outside 1 to 5 read as UNKNOWN, so 0 round-trips and bad values never throw.
     */
    @TypeConverter
    fun intToPlaceholderKind(value: Int) = when (value) {
        1 -> DBPhotoPlaceholderKind.FORWARD
        2 -> DBPhotoPlaceholderKind.BEHIND
        3 -> DBPhotoPlaceholderKind.LEFT
        4 -> DBPhotoPlaceholderKind.RIGHT
        5 -> DBPhotoPlaceholderKind.DRIVER
        else -> DBPhotoPlaceholderKind.UNKNOWN
    }
}
