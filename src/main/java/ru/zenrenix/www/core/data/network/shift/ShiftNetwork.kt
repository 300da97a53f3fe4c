package ru.zenrenix.www.core.data.network.shift

import io.reactivex.Observable
import java.util.Optional

/**
 * The shift part of the server protocol: the driver's shift state, the start and finish requests
 * (UNI_EXTRA_START_SHIFT) and their outcome (UNI_EXTRA_START_SHIFT_RESULT).
 */
interface ShiftNetwork {

    fun observeIsConnected(): Observable<Boolean>

    fun observeShiftState(): Observable<ShiftStateResponse>

    fun observeStartShiftResultCode(): Observable<Optional<StartShiftResultResponse>>

    fun observeShowShiftList(): Observable<Boolean>

    fun resetStartShiftResult()

    fun sendStartShift()

    fun sendStartShiftWithWaybill(waybillId: Int, carId: Int)

    fun sendFinishShift()
}
