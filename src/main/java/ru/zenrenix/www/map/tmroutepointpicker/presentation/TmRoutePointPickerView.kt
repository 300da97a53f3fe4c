/*
 * Commands the picker presenter sends to its fragment. Each is marked @OneExecution, so Moxy runs
 * it once and then drops it, and a reattached view is not closed a second time.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.tmroutepointpicker.domain.TmRoutePointPickerState

interface TmRoutePointPickerView : BaseView<TmRoutePointPickerState> {

    @OneExecution
    fun closeWithDrawRouteTo(mapPoint: MapPoint)

    @OneExecution
    fun closeWithShowRoutePoint(mapPoint: MapPoint)

    @OneExecution
    fun closeWithDrawAllRoute()

    @OneExecution
    fun closeWithShowAllRoutePoints()

    @OneExecution
    fun closeWithSetRoutePointManual()
}
