/*
 * Turns picker clicks into one closing action on the view. The route and map buttons look the
 * point up by id and pass on its map point, and each menu type maps to its own close method.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.tmroutepointpicker.domain.TmRoutePointPickerInteractor
import ru.zenrenix.www.map.tmroutepointpicker.domain.TmRoutePointPickerState
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerMenuType

class TmRoutePointPickerPresenter @Inject constructor(
    interactor: TmRoutePointPickerInteractor
) : BasePresenter<TmRoutePointPickerState, TmRoutePointPickerView, TmRoutePointPickerInteractor>(interactor) {

    fun onButtonRouteClick(routePointId: Long) {
        // If the id is missing from the state, no result is sent and the sheet stays open.
        interactor.getRoutePoint(routePointId)?.let { viewState.closeWithDrawRouteTo(it.mapPoint) }
    }

    fun onButtonMapClick(routePointId: Long) {
        interactor.getRoutePoint(routePointId)?.let { viewState.closeWithShowRoutePoint(it.mapPoint) }
    }

    fun onMenuItemClick(type: TmRoutePointPickerMenuType) {
        // The when covers every menu type, so adding a type needs a branch here and a matching
        // view method.
        when (type) {
            TmRoutePointPickerMenuType.DRAW_ALL_ROUTE -> viewState.closeWithDrawAllRoute()
            TmRoutePointPickerMenuType.SHOW_ALL_ROUTE_POINTS -> viewState.closeWithShowAllRoutePoints()
            TmRoutePointPickerMenuType.SET_ROUTE_POINT_MANUAL -> viewState.closeWithSetRoutePointManual()
        }
    }
}
