/*
 * Holds crew-group settings in one subject and lets separate calls each update one flag. Each
 * receive method copies the current value with a single field changed and publishes it, so flags
 * set earlier are kept. Observers see a change only when the new object differs from the previous
 * one, and getCrewGroupSettings returns the current value directly.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsResponse

class CrewGroupSettingsNetworkImpl @Inject constructor(
) : CrewGroupSettingsNetwork {
    private val crewGroupSettingsSubject =
        NetworkSubject(CrewGroupSettingsResponse())

    override fun observeCrewGroupSettings(): Observable<CrewGroupSettingsResponse> =
        crewGroupSettingsSubject.observeValue().distinctUntilChanged()

    override fun getCrewGroupSettings(): CrewGroupSettingsResponse {
        return crewGroupSettingsSubject.notNullValue
    }

    override fun receiveCanViewWayBill(canViewWayBill: Boolean) {
        // Receiving the same flag value again produces an equal copy, which distinctUntilChanged
        // in observeCrewGroupSettings suppresses.
        crewGroupSettingsSubject.notNullValue.let { crewGroupSettings ->
            crewGroupSettingsSubject.onNext(crewGroupSettings.copy(canViewWayBill = canViewWayBill))
        }
    }

    override fun receiveUseWayBillForStartShift(useWayBillForStartShift: Boolean) {
        crewGroupSettingsSubject.notNullValue.let { crewGroupSettings ->
            crewGroupSettingsSubject.onNext(crewGroupSettings.copy(useWayBillForStartShift = useWayBillForStartShift))
        }
    }

    override fun receiveBlockTmDriverGpsOff(blockTMDriverGpsOff: Boolean) {
        crewGroupSettingsSubject.notNullValue.let { crewGroupSettings ->
            crewGroupSettingsSubject.onNext(crewGroupSettings.copy(blockTMDriverGpsOff = blockTMDriverGpsOff))
        }
    }

    override fun receiveBlockTmDriverEnergySavingOn(blockTMDriverEnergySavingOn: Boolean) {
        crewGroupSettingsSubject.notNullValue.let { crewGroupSettings ->
            crewGroupSettingsSubject.onNext(crewGroupSettings.copy(blockTMDriverEnergySavingOn = blockTMDriverEnergySavingOn))
        }
    }
}
