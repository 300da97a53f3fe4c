/*
 * Room converter that stores DBOrderFilterDistrType as an integer: FILTER is 0, DISTRIB is 1 and
 * NULL is 2.
 */
package ru.zenrenix.www.core.data.database.converter.orderfilter

import androidx.room.TypeConverter
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType

class OrderFilterDistribEntityTypeConverter {
    /**
     * Any number other than 0 or 1, including the 2 that NULL writes, reads back as NULL, so no
     * stored value makes a read fail.
     */
    @TypeConverter
    fun fromIntToOrderFilterDistribEntityType(value: Int): DBOrderFilterDistrType =
        when (value) {
            0 -> DBOrderFilterDistrType.FILTER
            1 -> DBOrderFilterDistrType.DISTRIB
            else -> DBOrderFilterDistrType.NULL
        }

    @TypeConverter
    fun fromOrderFilterDistribEntityTypeToInt(value: DBOrderFilterDistrType): Int =
        when (value) {
            DBOrderFilterDistrType.FILTER -> 0
            DBOrderFilterDistrType.DISTRIB -> 1
            DBOrderFilterDistrType.NULL -> 2
        }
}
