/*
 * Maps the network's reservation-calendar answers into domain Reservation objects and forwards
 * range requests to the same network object. Each response entry is destructured into its
 * reservation part and its car part. The status is translated one to one, and the times are turned
 * from seconds into local date-times.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.data

import io.reactivex.Observable
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.carreservation.reservationcalendar.domain.Reservation
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarStatus
import ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarStatusResponse
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime

class ReservationCalendarRepositoryImpl @Inject constructor(
    private val carReservationNetwork: CarReservationNetwork
) : ReservationCalendarRepository {

    /**
     * Each pair is destructured by position, so the first component must be the reservation and
     * the second the car. Start and finish are in seconds and are multiplied by 1000 as Long
     * before conversion, e.g. 1000 becomes 1000000 ms; the price becomes a Double.
     */
    override fun observeReservations(): Observable<List<Reservation>> =
        carReservationNetwork.observeReservationCalendar()
            .map { response ->
                response.reservations.map { (reservation, car) ->
                    Reservation(
                        id = reservation.id.toLong(),
                        carMark = car.name,
                        carModel = car.model,
                        carColorName = car.color,
                        carGosNumber = car.number,
                        status = when (reservation.status) {
                            // The when has no else branch, so it compiles only while it covers
                            // every response status.
                            ReservationCalendarStatusResponse.NEW -> ReservationCalendarStatus.NEW
                            ReservationCalendarStatusResponse.WORK -> ReservationCalendarStatus.WORK
                            ReservationCalendarStatusResponse.CLOSE -> ReservationCalendarStatus.CLOSE
                        },
                        type = reservation.title,
                        planStartTime = (reservation.startDate * 1000L).epochMilliToLocalDateTime(),
                        planFinishTime = (reservation.finishDate * 1000L).epochMilliToLocalDateTime(),
                        extraHours = reservation.writeOffs,
                        sum = reservation.price.toDouble()
                    )
                }
            }

    override fun requestReservations(startTime: LocalDateTime, finishTime: LocalDateTime) {
        // Returns nothing; the answer arrives through observeReservations.
        carReservationNetwork.requestReservationCalendar(startTime, finishTime)
    }
}
