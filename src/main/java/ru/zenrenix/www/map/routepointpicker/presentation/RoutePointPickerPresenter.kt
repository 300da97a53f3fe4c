/*
 * The presenter for the picker list. onRoutePointClick looks the id up through the interactor and,
 * if it is found, tells the view to close with the point's map coordinates; unknown ids are
 * ignored.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerInteractor
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerState

class RoutePointPickerPresenter @Inject constructor(
    interactor: RoutePointPickerInteractor
) : BasePresenter<RoutePointPickerState, RoutePointPickerView, RoutePointPickerInteractor>(interactor) {

    fun onRoutePointClick(routePointId: Long) {
        interactor.getRoutePoint(routePointId)?.let { viewState.closeWithRoutePoint(it.mapPoint) }
    }
}
