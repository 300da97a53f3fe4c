package ru.zenrenix.www.core.data.network.carreservation

/**
 * @param isAllowSchedule the driver may get the reservation calendar
 * @param isScheduleDaysUnlimited the server set no depth (0 days)
 * @param scheduleDays how many days ahead the calendar reaches
 */
data class ReservationCalendarSettingsResponse(
    val isAllowSchedule: Boolean = false,
    val isScheduleDaysUnlimited: Boolean = true,
    val scheduleDays: Int = 0
)
