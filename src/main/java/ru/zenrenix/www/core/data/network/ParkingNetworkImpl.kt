/*
 * Holds the latest parking data pushed in by the receive methods and exposes it as Observables.
 * The parking list, the name list and the settings each live in their own NetworkSubject.
 * observeParking derives a per-id view from the full list, and the show-parking flag is merged
 * into the current settings rather than replacing them.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.parking.ParkingNameResponse
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.network.parking.ParkingResponse
import ru.zenrenix.www.core.data.network.parking.ParkingSettingsResponse

class ParkingNetworkImpl @Inject constructor() : BaseNetwork(), ParkingNetwork {
    private val parkingSubject = NetworkSubject<List<ParkingResponse>>(emptyList())
    private val parkingNameSubject = NetworkSubject<List<ParkingNameResponse>>(emptyList())
    private val parkingSettingsSubject = NetworkSubject(ParkingSettingsResponse())

    override fun observeParkingList(): Observable<List<ParkingResponse>> {
        return parkingSubject.observeValue()
    }

    override fun observeParkingNameList(): Observable<List<ParkingNameResponse>> {
        return parkingNameSubject.observeValue()
    }

    override fun observeParking(parkingId: Long): Observable<Optional<ParkingResponse>> {
        // Each list emission is mapped to the first entry with a matching id, or to empty when
        // none matches, and repeats are dropped so observers see only changes for that parking.
        return parkingSubject.observeValue()
            .map { parkingResponseList ->
                val parkingListItem = parkingResponseList.firstOrNull { it.id == parkingId }
                parkingListItem?.let { Optional.of(it) } ?: Optional.empty()
            }
            .distinctUntilChanged()
    }

    override fun observeParkingSettings(): Observable<ParkingSettingsResponse> {
        return parkingSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun receiveParkingList(parkingList: List<ParkingResponse>) {
        parkingSubject.onNext(parkingList)
    }

    /**
     * The Int ids from the pairs are widened to Long for ParkingNameResponse.
     */
    override fun receiveParkingNameList(parkingList: List<Pair<Int, String>>) {
        parkingNameSubject.onNext(
            parkingList.map { (id, name) ->
                ParkingNameResponse(id.toLong(), name)
            }
        )
    }

    override fun receiveParkingSettingIsShowParking(inBuffer: ByteArray) {
        // Only the first byte is read: a value of 0 yields true and any other byte yields false.
        val isShowParking = inBuffer[0] == 0.toByte()

        // Copies the value from notNullValue so settings other than isShowParking keep their
        // current values.
        parkingSettingsSubject.onNext(
            parkingSettingsSubject.notNullValue.copy(isShowParking = isShowParking)
        )
    }
}
