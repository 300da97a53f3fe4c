/*
 * Room converter that stores DBPhotoInspectionStatus as an integer from 0 to 5. The codes follow
 * the enum's declared order, from WAITING_PHOTO to ERROR.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

import androidx.room.TypeConverter

class PhotoInspectionStatusConverter {
    /**
     * The codes are written out explicitly, so reordering the enum leaves stored values unchanged.
     */
    @TypeConverter
    fun photoInspectionStatusToInt(dbPhotoInspectionStatus: DBPhotoInspectionStatus) =
        when (dbPhotoInspectionStatus) {
            DBPhotoInspectionStatus.WAITING_PHOTO -> 0
            DBPhotoInspectionStatus.WAITING_SEND -> 1
            DBPhotoInspectionStatus.IN_QUEUE -> 2
            DBPhotoInspectionStatus.SENDING -> 3
            DBPhotoInspectionStatus.COMPLETE -> 4
            DBPhotoInspectionStatus.ERROR -> 5
        }

    /**
     * Any other code throws IllegalArgumentException, so a row with an unknown status fails to
     * load. These numbers must stay in step with photoInspectionStatusToInt.
     */
    @TypeConverter
    fun intToPhotoInspectionStatus(value: Int) = when (value) {
        0 -> DBPhotoInspectionStatus.WAITING_PHOTO
        1 -> DBPhotoInspectionStatus.WAITING_SEND
        2 -> DBPhotoInspectionStatus.IN_QUEUE
        3 -> DBPhotoInspectionStatus.SENDING
        4 -> DBPhotoInspectionStatus.COMPLETE
        5 -> DBPhotoInspectionStatus.ERROR
        else -> throw IllegalArgumentException()
    }
}
