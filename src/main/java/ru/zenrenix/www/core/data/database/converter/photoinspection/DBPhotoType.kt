package ru.zenrenix.www.core.data.database.converter.photoinspection

/**
 * Stored as integers 0 to 2 by PhotoTypeConverter.
 */
enum class DBPhotoType {
    /**
     * Фото осмотра
     */
    PHOTO_INSPECTION,

    /**
     * Фото пользователя
     */
    DRIVER_PHOTO,

    /**
     * Фото авто
     */
    CAR_PHOTO
}
