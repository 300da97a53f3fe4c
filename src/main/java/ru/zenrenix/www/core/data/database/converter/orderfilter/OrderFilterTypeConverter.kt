/*
 * Room converter that stores CollectionType as an integer code: USER is 0, SYSTEM is 1, DISABLED
 * is 2 and DEFAULT is 3.
 */
package ru.zenrenix.www.core.data.database.converter.orderfilter

import androidx.room.TypeConverter
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType

class OrderFilterTypeConverter {
    /**
     * Codes outside 0 to 2, including the 3 that DEFAULT writes, read back as DEFAULT, so unknown
     * values never throw.
     */
    @TypeConverter
    fun fromIntToOrderFilterType(value: Int): CollectionType =
        when (value) {
            0 -> CollectionType.USER
            1 -> CollectionType.SYSTEM
            2 -> CollectionType.DISABLED
            else -> CollectionType.DEFAULT
        }

    @TypeConverter
    fun fromOrderFilterTypeToInt(value: CollectionType): Int =
        when (value) {
            CollectionType.USER -> 0
            CollectionType.SYSTEM -> 1
            CollectionType.DISABLED -> 2
            CollectionType.DEFAULT -> 3
        }
}
