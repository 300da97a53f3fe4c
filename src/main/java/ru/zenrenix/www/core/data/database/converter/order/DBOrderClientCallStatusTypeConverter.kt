package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderClientCallStatusTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderClientCallStatus): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderClientCallStatus =
        runCatching { DBOrderClientCallStatus.valueOf(value) }.getOrNull() ?: DBOrderClientCallStatus.UNKNOWN
}
