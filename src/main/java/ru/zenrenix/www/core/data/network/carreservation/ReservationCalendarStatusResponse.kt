package ru.zenrenix.www.core.data.network.carreservation

/**
 * Reservation status ids as the server numbers them (the same as Storage.Cars.ReservationCarState).
 */
enum class ReservationCalendarStatusResponse(val id: Int) {
    NEW(0),
    WORK(1),
    CLOSE(2);

    companion object {
        fun valueOf(id: Int): ReservationCalendarStatusResponse? = values().firstOrNull { it.id == id }
    }
}
