/*
 * Four crew group flags, covering waybill viewing, waybill for shift start and the two TM driver
 * blocks; all are off by default.
 */
package ru.zenrenix.www.core.data.network.crewsettings

data class CrewGroupSettingsResponse(
    val canViewWayBill: Boolean = false,
    val useWayBillForStartShift: Boolean = false,
    val blockTMDriverGpsOff: Boolean = false,
    val blockTMDriverEnergySavingOn: Boolean = false
)
