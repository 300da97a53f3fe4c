package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderMarketChanelTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderMarketChanel): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderMarketChanel =
        runCatching { DBOrderMarketChanel.valueOf(value) }.getOrNull() ?: DBOrderMarketChanel.UNKNOWN
}
