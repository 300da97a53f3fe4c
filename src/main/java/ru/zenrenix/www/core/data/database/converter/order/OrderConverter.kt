package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

/**
 * Order enums stored by name; a name this version does not know reads as the enum's default
 * instead of failing the whole row.
 */
class OrderConverter {

    @TypeConverter
    fun dBOrderStatusToString(value: DBOrderStatus): String = value.name

    @TypeConverter
    fun stringToDBOrderStatus(value: String): DBOrderStatus =
        runCatching { DBOrderStatus.valueOf(value) }.getOrNull() ?: DBOrderStatus.NEW

    @TypeConverter
    fun dBOrderClientSmsStatusToString(value: DBOrderClientSmsStatus): String = value.name

    @TypeConverter
    fun stringToDBOrderClientSmsStatus(value: String): DBOrderClientSmsStatus =
        runCatching { DBOrderClientSmsStatus.valueOf(value) }.getOrNull() ?: DBOrderClientSmsStatus.UNKNOWN

    @TypeConverter
    fun dBOrderClientCallStatusToString(value: DBOrderClientCallStatus): String = value.name

    @TypeConverter
    fun stringToDBOrderClientCallStatus(value: String): DBOrderClientCallStatus =
        runCatching { DBOrderClientCallStatus.valueOf(value) }.getOrNull() ?: DBOrderClientCallStatus.UNKNOWN
}
