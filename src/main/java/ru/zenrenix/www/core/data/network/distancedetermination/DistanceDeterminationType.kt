package ru.zenrenix.www.core.data.network.distancedetermination

/**
 * How the taximeter measures distance, in the order of the server's byte (0 = GPS only).
 */
enum class DistanceDeterminationType {
    ONLY_GPS,
    ONLY_OBD,
    FIRST_GPS_LATER_OBD,
    FIRST_OBD_LATER_GPS;

    fun useOBD(): Boolean = this != ONLY_GPS
}
