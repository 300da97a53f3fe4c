/*
 * Room converter for List<String> that makes a new ListConverter on each call, so an empty column
 * reads back as an empty list.
 */
package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter

class DBStringListTypeConverter {

    @TypeConverter
    fun fromList(list: List<String>): String = ListConverter().stringListToString(list)

    @TypeConverter
    fun toList(value: String): List<String> = ListConverter().stringToStringList(value)
}
