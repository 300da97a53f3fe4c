package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Dates are stored as UTC epoch seconds; LocalDateTime.MIN and MAX fit, so "never set" survives.
 */
class DateTimeConverter {

    @TypeConverter
    fun localDateTimeToUnixTime(dateTime: LocalDateTime?): Long? = dateTime?.toEpochSecond(ZoneOffset.UTC)

    @TypeConverter
    fun unixTimeToLocalDateTime(unixTime: Long?): LocalDateTime? =
        unixTime?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
}
