/*
 * Writes three map shapes as JSON through one Gson instance, and reads them back through read.
 * Blank text or any parse failure gives an empty map instead of an exception.
 */
package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Maps are stored as JSON text; a blank or unreadable column reads back as an empty map.
 */
@Suppress("UNCHECKED_CAST")
class MapConverter {

    private val gson = Gson()

    @TypeConverter
    fun mapStringStringToString(map: Map<String, String>): String = gson.toJson(map)

    @TypeConverter
    fun stringToMapStringString(value: String): Map<String, String> =
        read(value, object : TypeToken<Map<String, String>>() {})

    @TypeConverter
    fun mapIntStringToString(map: Map<Int, String>): String = gson.toJson(map)

    /**
     * Gson writes Int keys as JSON strings and turns them back into Int using this TypeToken, so
     * {1="a"} stores as {"1":"a"} and reads back with key 1.
     */
    @TypeConverter
    fun stringToMapIntString(value: String): Map<Int, String> =
        read(value, object : TypeToken<Map<Int, String>>() {})

    @TypeConverter
    fun mapStringMapStringStringToString(map: Map<Int, Map<String, String>>): String = gson.toJson(map)

    @TypeConverter
    fun stringToMapStringMapStringString(value: String): Map<Int, Map<String, String>> =
        read(value, object : TypeToken<Map<Int, Map<String, String>>>() {})

    /**
     * The unchecked casts covered by the class-level Suppress are the empty maps returned in place
     * of the requested map type.
     */
    private fun <M : Map<*, *>> read(value: String, type: TypeToken<M>): M {
        if (value.isBlank()) return emptyMap<Any, Any>() as M
        // runCatching absorbs Gson's syntax errors, and the elvis also covers Gson returning null
        // for the text "null".
        return runCatching { gson.fromJson<M>(value, type.type) }.getOrNull() ?: emptyMap<Any, Any>() as M
    }
}
