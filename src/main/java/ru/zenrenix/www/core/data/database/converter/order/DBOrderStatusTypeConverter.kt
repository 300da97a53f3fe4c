package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as NEW.
 */
class DBOrderStatusTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderStatus): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderStatus =
        runCatching { DBOrderStatus.valueOf(value) }.getOrNull() ?: DBOrderStatus.NEW
}
