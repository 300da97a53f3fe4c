package ru.zenrenix.www.mainactivity.domain

/**
 * Automatic start of the shift when the main screen opens: enabled by the setting, sent at most
 * once, and with available cars the driver picks the car first.
 */
data class MainActivityAutoStartShift(
    val useAutoStartShift: Boolean,
    val isAutoStartShiftEnabled: Boolean = useAutoStartShift,
    val wasSentAutoStartShift: Boolean = false,
    val useAvailableCar: Boolean = false
)
