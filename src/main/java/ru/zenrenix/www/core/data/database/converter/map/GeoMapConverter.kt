/*
 * Writes each route point as a JSON object inside one array, in list order. Reading rebuilds the
 * points in the same order. It yields an empty list for blank or malformed text, and skips any
 * entry that is not an object or has an unrecognised type.
 */
package ru.zenrenix.www.core.data.database.converter.map

import androidx.room.TypeConverter
import org.json.JSONArray
import org.json.JSONObject

/**
 * A route is stored as a JSON array of points; the kind is "start", "finish" or "stop" with its
 * index.
 */
class GeoMapConverter {

    @TypeConverter
    fun listDBRoutePointsToString(list: List<DBRoutePoint>): String {
        val array = JSONArray()
        list.forEach { point ->
            val json = JSONObject()
                .put("id", point.id)
                .put("address", point.address)
                .put("latitude", point.latitude)
                .put("longitude", point.longitude)
            when (val type = point.type) {
                DBRoutePointType.Start -> json.put("type", "start")
                is DBRoutePointType.Stop -> json.put("type", "stop").put("index", type.index)
                DBRoutePointType.Finish -> json.put("type", "finish")
            }
            array.put(json)
        }
        return array.toString()
    }

    @TypeConverter
    fun stringToListDBRoutePoints(value: String): List<DBRoutePoint> {
        if (value.isBlank()) return emptyList()
        // runCatching turns a JSONException from malformed text into an empty list rather than a
        // crash.
        val array = runCatching { JSONArray(value) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).mapNotNull { i ->
            val json = array.optJSONObject(i) ?: return@mapNotNull null
            // optString gives an empty string for a missing type, which falls to else and drops
            // that entry.
            val type = when (json.optString("type")) {
                "start" -> DBRoutePointType.Start
                "stop" -> DBRoutePointType.Stop(json.optInt("index"))
                "finish" -> DBRoutePointType.Finish
                else -> return@mapNotNull null
            }
            // Missing fields take org.json defaults: id 0, address empty, and latitude or
            // longitude NaN.
            DBRoutePoint(
                id = json.optLong("id"),
                type = type,
                address = json.optString("address"),
                latitude = json.optDouble("latitude"),
                longitude = json.optDouble("longitude")
            )
        }
    }
}
