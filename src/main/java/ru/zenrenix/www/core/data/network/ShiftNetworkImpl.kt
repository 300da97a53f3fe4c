/*
 * Keeps the shift state, the start result and the show-list flag in three subjects, and forwards
 * start and finish commands to Network. Each receive method reads its packet with
 * OrderPacketReader in the network's charset and pushes the result. For state and start result, it
 * also returns the result to the caller. The start result is an Optional so that
 * resetStartShiftResult can clear it once handled. As a BehaviorSubject, it replays its latest
 * value to new subscribers.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.order.OrderPacketReader
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftStateResponse
import ru.zenrenix.www.core.data.network.shift.StartShiftResultResponse

/**
 * The shift packets: the driver's shift state (UNI_EXTRA_CURRENT_CREW_SHIFT), whether the server
 * wants a shift picked from the list (UNI_EXTRA_SHIFTS_FOR_SELECT) and the outcome of a start
 * (UNI_EXTRA_START_SHIFT_RESULT).
 */
class ShiftNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), ShiftNetwork {

    private val shiftStateSubject = NetworkSubject(ShiftStateResponse(0, false, false, false))

    private val startShiftResultSubject = BehaviorSubject.createDefault(Optional.empty<StartShiftResultResponse>())

    private val showShiftListSubject = BehaviorSubject.createDefault(false)

    override fun observeIsConnected(): Observable<Boolean> = network.observeIsConnected()

    /**
     * Repeats that are equal by ShiftStateResponse's equals are dropped.
     */
    override fun observeShiftState(): Observable<ShiftStateResponse> =
        shiftStateSubject.observeValue().distinctUntilChanged()

    override fun observeStartShiftResultCode(): Observable<Optional<StartShiftResultResponse>> =
        startShiftResultSubject.hide()

    override fun observeShowShiftList(): Observable<Boolean> = showShiftListSubject.hide()

    override fun resetStartShiftResult() {
        startShiftResultSubject.onNext(Optional.empty())
    }

    override fun sendStartShift() {
        // A plain start passes 0 to sendStartShift, with no waybill.
        network.sendStartShift(0)
    }

    override fun sendStartShiftWithWaybill(waybillId: Int, carId: Int) {
        network.sendStartShiftWithWaybill(waybillId, carId)
    }

    override fun sendFinishShift() {
        // Finishing a shift is sent as the offline command.
        network.sendOffLine()
    }

    /**
     * [int shift id][bool on shift][bool can start a shift][bool can finish without coordinates]
     */
    fun receiveShiftState(inBuffer: ByteArray): ShiftStateResponse {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // Arguments are evaluated left to right, so the reads follow the packet's field order;
        // reordering them changes which field each one gets.
        val state = ShiftStateResponse(reader.readInt(), reader.readBoolean(), reader.readBoolean(), reader.readBoolean())
        shiftStateSubject.onNext(state)
        return state
    }

    /**
     * [int code, 0 = started][string comment][int type][int date, epoch s]
     */
    fun receiveStartShiftResult(inBuffer: ByteArray): StartShiftResultResponse {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // Same left-to-right reading; the date is read as an int and widened to Long.
        val result = StartShiftResultResponse(reader.readInt(), reader.readString(), reader.readInt(), reader.readInt().toLong())
        startShiftResultSubject.onNext(Optional.of(result))
        return result
    }

    /**
     * [bool show the shift list]
     */
    fun receiveShowShiftList(inBuffer: ByteArray) {
        // Only a first byte of 1 shows the list; an empty packet or any other value emits false.
        showShiftListSubject.onNext(inBuffer.firstOrNull()?.toInt() == 1)
    }
}
