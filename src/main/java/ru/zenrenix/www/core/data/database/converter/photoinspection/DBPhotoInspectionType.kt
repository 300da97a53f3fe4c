/*
 * Kinds of photo inspection, stored as 0 and 1 by PhotoInspectionTypeConverter.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

enum class DBPhotoInspectionType {
    /**
     * Основная проверка
     */
    PLAN,

    /**
     * Экспресс
     */
    EXPRESS
}
