/*
 * Declares the parkings contract: streams of the full list, a name-only list, one parking by id as
 * Optional, and settings; hooks take lists already parsed (names as Int-String pairs) or raw
 * settings bytes.
 */
package ru.zenrenix.www.core.data.network.parking

import io.reactivex.Observable
import java.util.Optional

interface ParkingNetwork {

    fun observeParkingList(): Observable<List<ParkingResponse>>

    fun observeParkingNameList(): Observable<List<ParkingNameResponse>>

    fun observeParking(parkingId: Long): Observable<Optional<ParkingResponse>>

    fun observeParkingSettings(): Observable<ParkingSettingsResponse>

    fun receiveParkingList(parkingList: List<ParkingResponse>)

    fun receiveParkingNameList(parkingList: List<Pair<Int, String>>)

    fun receiveParkingSettingIsShowParking(inBuffer: ByteArray)
}
