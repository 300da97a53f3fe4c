/*
 * Room converter for List<Int> that makes a new ListConverter on each call, so its text format and
 * parsing rules are the same as ListConverter's.
 */
package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter

class DBIntListTypeConverter {

    @TypeConverter
    fun fromList(list: List<Int>): String = ListConverter().intListToString(list)

    @TypeConverter
    fun toList(value: String): List<Int> = ListConverter().stringToIntList(value)
}
