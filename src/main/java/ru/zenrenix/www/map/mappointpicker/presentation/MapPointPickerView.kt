/*
 * Declares what the presenter can ask the map point picker screen to do. Each annotation picks the
 * Moxy strategy the generated view state uses for that call. Add-to-end-single calls hold
 * persistent screen state, and only the latest one is replayed to a view that attaches.
 * One-execution calls are transient actions delivered once and then dropped.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerState
import ru.zenrenix.www.map.mappointpicker.presentation.adapter.MapPointPickerItem

interface MapPointPickerView : BaseView<MapPointPickerState> {
    /**
     * Only the newest map center is kept, so a recreated view restores the last position.
     */
    @AddToEndSingle
    fun setMapCenter(mapPoint: MapPoint)

    @AddToEndSingle
    fun renderBottomSheetState(isCollapse: Boolean)

    /**
     * Delivered once, unlike the other render calls, so a recreated view does not get the address
     * text pushed again.
     */
    @OneExecution
    fun renderAddress(address: String)

    @AddToEndSingle
    fun renderAddressList(list: List<MapPointPickerItem>)

    @AddToEndSingle
    fun renderAddressEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun renderDoneEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun renderProgress(isProgressVisible: Boolean)

    /**
     * Messages and keyboard handling are one-shot, so they are not shown again after the view is
     * recreated.
     */
    @OneExecution
    fun showMessageNoMyLocation()

    @OneExecution
    fun showMessageGetAddressFailed()

    @OneExecution
    fun closeKeyboard()

    /**
     * Delivered once so the result is handed back a single time.
     */
    @OneExecution
    fun closeWithResult(mapPoint: MapPoint)
}
