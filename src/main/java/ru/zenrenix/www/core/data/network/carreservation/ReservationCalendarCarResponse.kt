/*
 * Describes one car in the calendar: id, name, number, colour, model and note.
 */
package ru.zenrenix.www.core.data.network.carreservation

data class ReservationCalendarCarResponse(
    val id: Int,
    val name: String,
    val number: String,
    val color: String,
    val model: String,
    val note: String
)
