/*
 * Keeps the candidate's car reservation calendar and reservation settings, each in a
 * NetworkSubject. requestReservationCalendar asks Network for a time range;
 * receiveCarReservationCalendar decodes a byte buffer into a map from each valid reservation to
 * its car and publishes it. Settings arrive already decoded through
 * receiveCarReservationCalendarSettings. Observers of both streams get deduplicated updates, while
 * getReservationCalendarSingle takes one calendar value.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage
import ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarCarResponse
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarMapResponse
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarResponse
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarSettingsResponse
import ru.zenrenix.www.core.data.network.carreservation.ReservationCalendarStatusResponse
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.utils.Utils

/**
 * Реализация получения данных об управлении резервированием кандидатом автомобилей в сервисе сети
 */
class CarReservationNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), CarReservationNetwork {

    // ----- Properties ----------------------------------------------------------------------------

    private val reservationCalendarSubject = NetworkSubject(ReservationCalendarMapResponse(mapOf()))

    private val reservationCalendarSettingsSubject = NetworkSubject(
        ReservationCalendarSettingsResponse()
    )

    // ----- Methods -------------------------------------------------------------------------------

    override fun observeReservationCalendar(): Observable<ReservationCalendarMapResponse> {
        // Repeated equal calendars are not passed on to observers.
        return reservationCalendarSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun getReservationCalendarSingle(): Single<ReservationCalendarMapResponse> {
        // Takes the first calendar that observeValue emits, or an empty map if it completes
        // without one.
        return reservationCalendarSubject.observeValue().first(
            ReservationCalendarMapResponse(
                mapOf()
            )
        )
    }

    override fun observeReservationCalendarSettings(): Observable<ReservationCalendarSettingsResponse> {
        return reservationCalendarSettingsSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun requestReservationCalendar(startTime: LocalDateTime, finishTime: LocalDateTime) {
        // Both bounds are sent as epoch seconds narrowed to Int.
        network.sendCarReservationCalendarReq(
            startTime.toEpochSecond().toInt(),
            finishTime.toEpochSecond().toInt()
        )
    }

    /**
     * Read from ReservationCarStorage on every access rather than kept here.
     */
    override val menuCarReservationVisible: Boolean
        get() = ReservationCarStorage.getMenuCarReservationVisible()

    /**
     * Поступил статус об изменении резервирования диспетчером
     *
     * @param inBuffer Массив байтов с данными
     */
    override fun receiveCarReservationCalendar(inBuffer: ByteArray) {
        // Layout: a 4-byte record count, then each record in the order read below; every number
        // takes 4 bytes, and every string is a 4-byte length followed by that many bytes in
        // network.charsetName.
        val countTo = Utils.ByteaToInt(inBuffer, 0)
        var pos = 4

        val mapResult = mutableMapOf<ReservationCalendarResponse, ReservationCalendarCarResponse>()

        // Each record has 16 fixed 4-byte fields (nine ints, the float price and six string
        // lengths), so a record whose strings total 20 bytes takes 84 bytes; a count of zero or
        // less publishes an empty map.
        for (i in 1..countTo) {
            val calendarIdTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val carIdTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4

            var len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            // Strings are trimmed, so a title made only of spaces becomes empty and fails the
            // check below.
            val carNameTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val carNumberTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val carColorTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val carModelTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val carNoteTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            val resourceIdTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4

            len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val titleTo = Utils.ByteaToString(inBuffer, pos, len, network.charsetName).trim()
            pos += len

            val statusIdTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val startDateTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val finishDateTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val writeOffsTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val bookedFreeTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val bookedBlockTo = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val priceTo = Utils.ByteaToFloat(inBuffer, pos)
            pos += 4

            // Records with a non-positive calendar, resource or car id, an empty title or an
            // unknown status id are skipped, but their bytes have already been read, so the next
            // record stays aligned.
            if (calendarIdTo > 0 && resourceIdTo > 0 && titleTo.isNotEmpty() && ReservationCalendarStatusResponse.valueOf(
                    statusIdTo
                ) != null && carIdTo > 0
            ) {
                // The status lookup is repeated here, and the check above guarantees that
                // requireNotNull succeeds.
                val reservationCalendarResponse = ReservationCalendarResponse(
                    calendarIdTo,
                    resourceIdTo,
                    titleTo,
                    requireNotNull(ReservationCalendarStatusResponse.valueOf(statusIdTo)),
                    startDateTo,
                    finishDateTo,
                    writeOffsTo,
                    bookedFreeTo,
                    bookedBlockTo,
                    priceTo
                )

                // If this key equals one from an earlier record, the later car replaces the
                // earlier one in the map.
                mapResult[reservationCalendarResponse] = ReservationCalendarCarResponse(
                    carIdTo,
                    carNameTo,
                    carNumberTo,
                    carColorTo,
                    carModelTo,
                    carNoteTo
                )
            }
        }

        val reservationCalendarMapResponse = ReservationCalendarMapResponse(mapResult)

        // Each message yields a fresh map built only from the records that passed the check.
        reservationCalendarSubject.onNext(reservationCalendarMapResponse)
    }

    /**
     * Поступил статус с настройками резервирования автомобилей для кандидата
     *
     * @param allowCarReservationSchedule Признак доступности получения графика работы за сутки
     * @param carReservationScheduleDays Глубина графика работы в сутках
     */
    override fun receiveCarReservationCalendarSettings(
        allowCarReservationSchedule: Boolean,
        carReservationScheduleDays: Int
    ) {
        // The second flag is true only when the day count is zero, so 0 gives true and 7 gives
        // false; the count itself is passed on unchanged.
        val reservationCalendarSettingsResponse = ReservationCalendarSettingsResponse(
            allowCarReservationSchedule,
            carReservationScheduleDays == 0,
            carReservationScheduleDays
        )

        reservationCalendarSettingsSubject.onNext(reservationCalendarSettingsResponse)
    }
}
