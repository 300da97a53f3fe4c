/*
 * Maps each calendar reservation to its car's details.
 */
package ru.zenrenix.www.core.data.network.carreservation

data class ReservationCalendarMapResponse(
    val reservations: Map<ReservationCalendarResponse, ReservationCalendarCarResponse>
)
