/*
 * Streams the crew state list, its version and the current state id; it also requests the list,
 * sends a chosen state id and takes received packets.
 */
package ru.zenrenix.www.core.data.network.crewstate

import io.reactivex.Observable

interface CrewStateNetwork {

    fun observeCrewStates(): Observable<CrewStatesResponse>

    fun observeCrewStatesVersion(): Observable<Int>

    fun observeCurrentCrewStateId(): Observable<Int>

    fun requestCrewStates()

    fun sendCrewState(stateId: Int)

    fun receiveCrewStates(inBuffer: ByteArray)

    fun receiveCurrentCrewState(inBuffer: ByteArray)
}
