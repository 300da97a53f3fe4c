/*
 * Holds the driver-manual screen state as an immutable data class, and every field defaults to
 * empty or false, so DriverManualState() is a valid starting state.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

data class DriverManualState(
    val videoList: List<String> = emptyList(),
    val videosTitleList: List<String> = emptyList(),
    val videoItems: List<ManualItem> = emptyList(),
    val videoStatusItems: List<VideoStatusItem> = emptyList(),
    val enableButtonNext: Boolean = false,
    val isFinishDriverManual: Boolean = false
)
