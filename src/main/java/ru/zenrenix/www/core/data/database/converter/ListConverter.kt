/*
 * Each write joins items with SEPARATOR and each read splits on it. DBIntListTypeConverter and
 * DBStringListTypeConverter reuse these methods rather than their own format.
 */
package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter

/**
 * Lists are stored as one text column, items joined by "%|%"; an empty list is an empty string.
 */
class ListConverter {

    @TypeConverter
    fun stringListToString(list: List<String>): String = list.joinToString(SEPARATOR)

    @TypeConverter
    fun stringToStringList(value: String): List<String> =
        if (value.isEmpty()) emptyList() else value.split(SEPARATOR)

    @TypeConverter
    fun intListToString(list: List<Int>): String = list.joinToString(SEPARATOR)

    @TypeConverter
    fun stringToIntList(value: String): List<Int> =
        if (value.isEmpty()) emptyList() else value.split(SEPARATOR).mapNotNull { it.toIntOrNull() }

    @TypeConverter
    fun doubleListToString(list: List<Double>): String = list.joinToString(SEPARATOR)

    @TypeConverter
    fun stringToDoubleList(value: String): List<Double> =
        if (value.isEmpty()) emptyList() else value.split(SEPARATOR).mapNotNull { it.toDoubleOrNull() }

    companion object {
        const val SEPARATOR = "%|%"
    }
}
