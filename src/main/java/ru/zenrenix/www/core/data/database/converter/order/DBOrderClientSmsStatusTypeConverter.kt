package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderClientSmsStatusTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderClientSmsStatus): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderClientSmsStatus =
        runCatching { DBOrderClientSmsStatus.valueOf(value) }.getOrNull() ?: DBOrderClientSmsStatus.UNKNOWN
}
