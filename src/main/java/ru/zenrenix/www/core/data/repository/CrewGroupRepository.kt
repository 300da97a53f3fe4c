/*
 * Supplies crew-group settings in domain form, as a stream and as a one-shot read, converting each
 * network response with toCrewGroupSettings.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork
import ru.zenrenix.www.core.domain.usecase.crewgroup.CrewGroupSettings

class CrewGroupRepository @Inject constructor(
    private val crewGroupSettingsNetwork: CrewGroupSettingsNetwork
) {

    fun observeCrewGroupSettings(): Observable<CrewGroupSettings> {
        return crewGroupSettingsNetwork.observeCrewGroupSettings()
            .map { it.toCrewGroupSettings() }
    }

    /**
     * Blocking call: the result is read from the network object on the caller's thread.
     */
    fun getCrewGroupSettings(): CrewGroupSettings {
        return crewGroupSettingsNetwork.getCrewGroupSettings().toCrewGroupSettings()
    }
}
