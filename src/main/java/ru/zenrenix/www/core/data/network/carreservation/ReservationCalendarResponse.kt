package ru.zenrenix.www.core.data.network.carreservation

/**
 * One reservation of the calendar; times are epoch seconds.
 */
data class ReservationCalendarResponse(
    val id: Int,
    val resourceId: Int,
    val title: String,
    val status: ReservationCalendarStatusResponse,
    val startDate: Int,
    val finishDate: Int,
    val writeOffs: Int,
    val bookedFree: Int,
    val bookedBlock: Int,
    val price: Float
)
