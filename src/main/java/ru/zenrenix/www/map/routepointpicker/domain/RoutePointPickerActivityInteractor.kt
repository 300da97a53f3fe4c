/*
 * The activity-level interactor for the route point picker; its only operation records the map
 * point the user picked.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.map.MapPoint

interface RoutePointPickerActivityInteractor : Interactor<RoutePointPickerActivityState> {

    fun setPickedMapPoint(mapPoint: MapPoint)
}
