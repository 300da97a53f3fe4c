/*
 * Room type converters for order settings. Enums are stored as their constant names. The
 * speed-interval list and the id-to-access-type map are each packed into one delimited string.
 * Every reader skips or defaults bad data instead of throwing, so a renamed constant or a
 * malformed row still loads.
 */
package ru.zenrenix.www.core.data.database.converter.order

import androidx.room.TypeConverter

class OrderSettingsConverter {
    @TypeConverter
    fun dBOrderAccessTypeToString(dbOrderAccessType: DBOrderAccessType): String = dbOrderAccessType.name

    /**
     * An unknown or renamed name reads back as DISABLED rather than failing the query.
     */
    @TypeConverter
    fun stringToDBOrderAccessType(string: String): DBOrderAccessType =
        runCatching { DBOrderAccessType.valueOf(string) }.getOrNull() ?: DBOrderAccessType.DISABLED

    /**
     * Entries are joined by %|% and fields by %;%, so the interval (1, 480, 40) becomes
     * 1%;%480%;%40; an empty list gives an empty string.
     */
    @TypeConverter
    fun avgListToString(list: List<DBOrderAvgSpeedInterval>) = list.joinToString("%|%") {
        "${it.dayOfWeek}%;%${it.startTimeMinuteOfDay}%;%${it.avgSpeed}"
    }

    @TypeConverter
    fun stringToAvgList(value: String): List<DBOrderAvgSpeedInterval> {
        // Blank input, which is what an empty list writes, returns an empty list at once.
        if (value.isBlank()) return emptyList()
        return value.split("%|%").mapNotNull {
            val parts = it.split("%;%")
            // An entry with a missing or non-numeric field is dropped, and fields after the third
            // are ignored.
            val dayOfWeek = parts.getOrNull(0)?.toIntOrNull() ?: return@mapNotNull null
            val startTimeMinOfDay = parts.getOrNull(1)?.toIntOrNull() ?: return@mapNotNull null
            val avgSpeed = parts.getOrNull(2)?.toIntOrNull() ?: return@mapNotNull null
            DBOrderAvgSpeedInterval(dayOfWeek, startTimeMinOfDay, avgSpeed)
        }
    }

    @TypeConverter
    fun mapLongAccessTypeToString(map: Map<Long, DBOrderAccessType>) = map.map {
        "${it.key}=${it.value}"
    }.joinToString("%|%")

    @TypeConverter
    fun stringToMapLongAccessType(value: String): Map<Long, DBOrderAccessType> {
        if (value.isBlank()) return emptyMap()

        return value.split("%|%").mapNotNull {
            // The text before the first = must be a Long id, and the text after it must be an
            // access-type name. Entries that lack = or hold a bad value are skipped, and a
            // repeated id keeps its last entry through toMap.
            val id = it.substringBefore("=", "").toLongOrNull() ?: return@mapNotNull null
            val accessType = runCatching {
                DBOrderAccessType.valueOf(it.substringAfter("=", ""))
            }.getOrNull() ?: return@mapNotNull null

            id to accessType
        }.toMap()
    }

    @TypeConverter
    fun dBOrderListSortTypeToString(dbOrderListSortType: DBOrderListSortType): String = dbOrderListSortType.name

    /**
     * An unknown name falls back to START_ADDRESS_DATE.
     */
    @TypeConverter
    fun stringToDBOrderListSortType(string: String): DBOrderListSortType =
        runCatching { DBOrderListSortType.valueOf(string) }.getOrNull() ?: DBOrderListSortType.START_ADDRESS_DATE

    @TypeConverter
    fun dBOrderFieldEnabledToString(dBOrderFieldEnabled: DBOrderFieldEnabled): String = dBOrderFieldEnabled.name

    /**
     * An unknown name falls back to DISABLED.
     */
    @TypeConverter
    fun stringToDBOrderFieldEnabled(string: String): DBOrderFieldEnabled =
        runCatching { DBOrderFieldEnabled.valueOf(string) }.getOrNull() ?: DBOrderFieldEnabled.DISABLED
}
