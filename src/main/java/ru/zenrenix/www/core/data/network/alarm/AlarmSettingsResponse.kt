package ru.zenrenix.www.core.data.network.alarm

/**
 * SOS button settings in the order the server sends them: whether the button is shown, whether a
 * long press (instead of a tap) raises the alarm, and whether a countdown screen comes before it.
 */
data class AlarmSettingsResponse(
    val isAlarmEnabled: Boolean = false,
    val isUsedLongClick: Boolean = false,
    val isUsedWaitTimer: Boolean = false
)
