/*
 * The view contract for the picker list. closeWithRoutePoint is a one-shot command, so Moxy does
 * not replay it to a view that reattaches.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerState

interface RoutePointPickerView : BaseView<RoutePointPickerState> {

    @OneExecution
    fun closeWithRoutePoint(mapPoint: MapPoint)
}
