package ru.zenrenix.www.core.data.network.taximeter

/**
 * When the taximeter starts by itself: speed (km/h), time (s) and radius (m) thresholds for the
 * plain start, after "at place", after a stop, after "inside" and after a pause.
 */
data class AutoStartTaximeterResponse(
    val autoStartSpeed: Int = 0,
    val autoStartTime: Int = 0,
    val autoStartAtPlace: Boolean = false,
    val autoStartAtPlaceSpeed: Int = 0,
    val autoStartAtPlaceTime: Int = 0,
    val autoStartAtPlaceRadius: Int = 0,
    val autoStartOnStopping: Boolean = false,
    val autoStartOnStoppingSpeed: Int = 0,
    val autoStartOnStoppingTime: Int = 0,
    val autoStartOnStoppingRadius: Int = 0,
    val autoStartOnInside: Boolean = false,
    val autoStartOnPause: Boolean = false,
    val autoStartOnPauseSpeed: Int = 0,
    val autoStartOnPauseTime: Int = 0,
    val autoStartOnPauseRadius: Int = 0
)
