/*
 * Stores DBCrewState by ordinal, ON_ORDER as 2, so the enum order is the stored format; getOrNull
 * catches -1 and 7 alike.
 */
package ru.zenrenix.www.core.data.database.converter.crew

import androidx.room.TypeConverter

/**
 * An unknown stored code reads as NOT_AVAILABLE.
 */
class CrewStateConverter {

    @TypeConverter
    fun dbCrewStateToInt(state: DBCrewState): Int = state.ordinal

    @TypeConverter
    fun intToDbCrewState(value: Int): DBCrewState =
        DBCrewState.values().getOrNull(value) ?: DBCrewState.NOT_AVAILABLE
}
