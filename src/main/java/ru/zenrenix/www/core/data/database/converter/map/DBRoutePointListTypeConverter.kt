/*
 * Room converter for route point lists that hands each call to a new GeoMapConverter, so both
 * share one JSON format.
 */
package ru.zenrenix.www.core.data.database.converter.map

import androidx.room.TypeConverter

class DBRoutePointListTypeConverter {

    @TypeConverter
    fun fromList(list: List<DBRoutePoint>): String = GeoMapConverter().listDBRoutePointsToString(list)

    @TypeConverter
    fun toList(value: String): List<DBRoutePoint> = GeoMapConverter().stringToListDBRoutePoints(value)
}
