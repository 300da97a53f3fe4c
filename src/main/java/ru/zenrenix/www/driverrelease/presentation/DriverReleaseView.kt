/*
 * Commands from the release presenter to its screen. Under the Moxy strategies, AddToEndSingle
 * keeps only the latest call of each render method and replays it to a reattached view.
 * OneExecution commands (pickers, messages, close) run once and are not replayed.
 */
package ru.zenrenix.www.driverrelease.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.driverrelease.domain.DriverReleaseState

interface DriverReleaseView : BaseView<DriverReleaseState> {

    @OneExecution
    fun showMapPointPicker(mapPoint: MapPointParcelable?)

    @AddToEndSingle
    fun renderAddressReleaseDescription(description: String?)

    /**
     * null when no parking is chosen, for instance after an address release.
     */
    @OneExecution
    fun showParkingPicker(parkingId: Long?)

    @AddToEndSingle
    fun renderParkingReleaseDescription(description: String?)

    @AddToEndSingle
    fun renderParkingReleaseVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderReleaseTime(releaseTime: Long)

    @AddToEndSingle
    fun renderCalculateReleaseTimeVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderCalculateReleaseTimeEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun renderReleaseTimeProgress(isVisible: Boolean)

    @OneExecution
    fun showMessageNoMyLocation()

    @OneExecution
    fun showMessageCalculateReleaseTimeFailed()

    @AddToEndSingle
    fun renderDoneEnabled(isEnabled: Boolean)

    @OneExecution
    fun close()
}
