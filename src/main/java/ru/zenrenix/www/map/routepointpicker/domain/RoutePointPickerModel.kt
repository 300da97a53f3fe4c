/*
 * A model whose state is the route point list injected from the fragment arguments; this model
 * never changes the list after construction.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.map.routepointpicker.presentation.PickerRoutePoints

class RoutePointPickerModel @Inject constructor(
    @PickerRoutePoints routePoints: List<RoutePoint>,
    schedulers: RxSchedulers
) : BaseModel<RoutePointPickerState>(RoutePointPickerState(routePoints), schedulers), RoutePointPickerInteractor {

    /**
     * This is a linear search: with duplicate ids the first match wins, and an unknown id gives
     * null.
     */
    override fun getRoutePoint(routePointId: Long): RoutePoint? =
        state.routePoints.firstOrNull { it.id == routePointId }
}
