/*
 * Keeps the injected route points as the picker's state and finds one of them by id for the
 * presenter's button handlers.
 */
package ru.zenrenix.www.map.tmroutepointpicker.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.RoutePoint

class TmRoutePointPickerModel @Inject constructor(
    routePoints: List<RoutePoint>,
    schedulers: RxSchedulers
) : BaseModel<TmRoutePointPickerState>(TmRoutePointPickerState(routePoints), schedulers), TmRoutePointPickerInteractor {

    /**
     * The first point with a matching id wins; an unknown id gives null, and the presenter then
     * ignores the click.
     */
    override fun getRoutePoint(routePointId: Long): RoutePoint? =
        state.routePoints.firstOrNull { it.id == routePointId }
}
