/*
 * The presenter for the picker activity. onRoutePointPicked stores the point through the
 * interactor, and the activity's setState then turns that state into its result and finishes.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerActivityInteractor
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerActivityState

class RoutePointPickerActivityPresenter @Inject constructor(
    interactor: RoutePointPickerActivityInteractor
) : BasePresenter<RoutePointPickerActivityState, RoutePointPickerActivityView, RoutePointPickerActivityInteractor>(interactor) {

    fun onRoutePointPicked(mapPoint: MapPoint) {
        interactor.setPickedMapPoint(mapPoint)
    }
}
