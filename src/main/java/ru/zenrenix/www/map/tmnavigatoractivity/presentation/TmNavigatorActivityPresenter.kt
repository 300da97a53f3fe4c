/*
 * Passes the route points that the activity read from its intent to the interactor, which keeps
 * them in the activity's state; the presenter holds nothing itself.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityInteractor
import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityState

class TmNavigatorActivityPresenter @Inject constructor(
    interactor: TmNavigatorActivityInteractor
) : BasePresenter<TmNavigatorActivityState, TmNavigatorActivityView, TmNavigatorActivityInteractor>(interactor) {

    /**
     * Called from both onCreate and onNewIntent, so each new route replaces the previous one.
     */
    fun onRouteReceived(routePoints: List<RoutePoint>) {
        interactor.setRoutePoints(routePoints)
    }
}
