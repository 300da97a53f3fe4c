package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderMarketTypeTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderMarketType): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderMarketType =
        runCatching { DBOrderMarketType.valueOf(value) }.getOrNull() ?: DBOrderMarketType.UNKNOWN
}
