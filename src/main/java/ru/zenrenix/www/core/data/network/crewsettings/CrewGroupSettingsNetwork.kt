/*
 * Exposes four crew group flags together as one settings value, readable as a stream or directly;
 * each flag is received through its own call.
 */
package ru.zenrenix.www.core.data.network.crewsettings

import io.reactivex.Observable

interface CrewGroupSettingsNetwork {

    fun observeCrewGroupSettings(): Observable<CrewGroupSettingsResponse>

    fun getCrewGroupSettings(): CrewGroupSettingsResponse

    fun receiveCanViewWayBill(canViewWayBill: Boolean)

    fun receiveUseWayBillForStartShift(useWayBillForStartShift: Boolean)

    fun receiveBlockTmDriverGpsOff(blockTMDriverGpsOff: Boolean)

    fun receiveBlockTmDriverEnergySavingOn(blockTMDriverEnergySavingOn: Boolean)
}
