package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderCreationWayTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderCreationWay): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderCreationWay =
        runCatching { DBOrderCreationWay.valueOf(value) }.getOrNull() ?: DBOrderCreationWay.UNKNOWN
}
