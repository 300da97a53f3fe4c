package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Stored by name; an unknown name reads as UNKNOWN.
 */
class DBOrderPaymentSystemTypeConverter {

    @TypeConverter
    fun fromEnum(value: DBOrderPaymentSystem): String = value.name

    @TypeConverter
    fun toEnum(value: String): DBOrderPaymentSystem =
        runCatching { DBOrderPaymentSystem.valueOf(value) }.getOrNull() ?: DBOrderPaymentSystem.UNKNOWN
}
