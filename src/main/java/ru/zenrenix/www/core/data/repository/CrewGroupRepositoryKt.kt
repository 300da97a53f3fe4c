/*
 * Copies the four waybill and driver-blocking flags from the network response into
 * CrewGroupSettings unchanged, field for field.
 */
package ru.zenrenix.www.core.data.repository

import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsResponse
import ru.zenrenix.www.core.domain.usecase.crewgroup.CrewGroupSettings

fun CrewGroupSettingsResponse.toCrewGroupSettings(): CrewGroupSettings {
    return CrewGroupSettings(
        canViewWayBill = canViewWayBill,
        useWayBillForStartShift = useWayBillForStartShift,
        blockTMDriverGpsOff = blockTMDriverGpsOff,
        blockTMDriverEnergySavingOn = blockTMDriverEnergySavingOn
    )
}
