/*
 * Parses crew-state packets into values published through three subjects and forwards crew-state
 * requests to Network. receiveCrewStates decodes the version and the list of states, and
 * receiveCurrentCrewState decodes the active state id. Each observer receives its value through a
 * distinctUntilChanged stream. The version is published after the list, so a new version is seen
 * only once its list has been published, except when the list is empty.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateResponse
import ru.zenrenix.www.core.data.network.crewstate.CrewStatesResponse
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.utils.Utils

class CrewStateNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(),
    CrewStateNetwork {

    private val crewStateVersionSubject = NetworkSubject(0)
    private val currentCrewStateSubject = NetworkSubject(0)
    private val crewStatesSubject = NetworkSubject(CrewStatesResponse())

    override fun observeCrewStates(): Observable<CrewStatesResponse> =
        crewStatesSubject.observeValue().distinctUntilChanged()

    override fun observeCrewStatesVersion(): Observable<Int> =
        crewStateVersionSubject.observeValue().distinctUntilChanged()

    override fun observeCurrentCrewStateId(): Observable<Int> =
        currentCrewStateSubject.observeValue().distinctUntilChanged()

    override fun requestCrewStates() {
        network.sendCrewStatesReq()
    }

    override fun sendCrewState(stateId: Int) {
        network.sendSetCrewState(stateId)
    }

    /**
     * parses the list of available crew states and publishes it;
     * an empty list only updates the version
     */
    override fun receiveCrewStates(inBuffer: ByteArray) {
        var rcvDataOffset = 0

        val versionNumber: Int = Utils.ByteaToInt(inBuffer, rcvDataOffset)
        rcvDataOffset += 4

        val crewStatesCount: Int = Utils.ByteaToInt(inBuffer, rcvDataOffset)
        rcvDataOffset += 4

        if (crewStatesCount == 0) {
            crewStateVersionSubject.onNext(versionNumber)
            return
        }

        // Each record holds an int icon, one state byte, an int caption length, the caption, and
        // one flag byte; the first 9 bytes are checked together.
        val crewStates: MutableList<CrewStateResponse> = mutableListOf()
        var i: Int = 0
        while (i < crewStatesCount) {
            // A truncated record returns without publishing anything, not even the version.
            if (!hasBytes(inBuffer, rcvDataOffset, 9)) return
            val stateIcon: Int = Utils.ByteaToInt(inBuffer, rcvDataOffset)
            rcvDataOffset += 4

            val crewState: Byte = inBuffer[rcvDataOffset]
            rcvDataOffset += 1

            val stateCaptionLength: Int = Utils.ByteaToInt(inBuffer, rcvDataOffset)
            rcvDataOffset += 4
            // The caption and the flag byte after it must both fit before either is read.
            if (!hasBytes(inBuffer, rcvDataOffset, stateCaptionLength) ||
                !hasBytes(inBuffer, rcvDataOffset + stateCaptionLength, 1)) return

            val stateCaption: String = Utils.ByteaToString(inBuffer, rcvDataOffset, stateCaptionLength, network.charsetName).trim()
            rcvDataOffset += stateCaptionLength

            val canBeSended: Byte = inBuffer[rcvDataOffset]
            rcvDataOffset += 1

            // Only the exact byte 1 counts as checked.
            val isChecked = (canBeSended == 1.toByte())
            // The state byte is used as an index into CrewSystemState in declaration order; an
            // index outside it, such as a negative byte, drops only that record.
            val systemState = CrewSystemState.values().getOrNull(crewState.toInt())
            if (systemState != null) {
                crewStates.add(CrewStateResponse(stateIcon, stateCaption, systemState, isChecked))
            }

            ++i
        }

        crewStatesSubject.onNext(CrewStatesResponse(versionNumber, crewStates))
        crewStateVersionSubject.onNext(versionNumber)
    }

    /**
     * The id is taken from the first 4 bytes; a repeat of the same id is filtered out by
     * observeCurrentCrewStateId.
     */
    override fun receiveCurrentCrewState(inBuffer: ByteArray) {
        val currentCrewStateId = Utils.ByteaToInt(inBuffer, 0)

        currentCrewStateSubject.onNext(currentCrewStateId)
    }

    /**
     * Same bounds check as in ChatNetworkImpl: the subtraction form avoids overflow when a
     * declared length is very large.
     */
    private fun hasBytes(buffer: ByteArray, offset: Int, length: Int): Boolean =
        offset >= 0 && length >= 0 && length <= buffer.size - offset
}
