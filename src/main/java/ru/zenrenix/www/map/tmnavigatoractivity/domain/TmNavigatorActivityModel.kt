/*
 * Holds the navigator activity's route points in TmNavigatorActivityState, starting from an empty
 * list; each setRoutePoints call swaps in the whole new list through updateState.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.RoutePoint

class TmNavigatorActivityModel @Inject constructor(
    schedulers: RxSchedulers
) : BaseModel<TmNavigatorActivityState>(TmNavigatorActivityState(), schedulers), TmNavigatorActivityInteractor {

    override fun setRoutePoints(routePoints: List<RoutePoint>) {
        // The list is replaced, not merged, so an empty list clears the points.
        updateState { copy(routePoints = routePoints) }
    }
}
