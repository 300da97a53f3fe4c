/*
 * Navigator domain contract on top of the TmNavigatorState interactor: it offers streams of road
 * events and permission flags, setters for route points, and route getters returning Maybe, so
 * each emits at most one route.
 */
package ru.zenrenix.www.map.tmnavigator.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface TmNavigatorInteractor : Interactor<TmNavigatorState> {

    fun observeRoadEvents(): Observable<List<TmNavigatorRoutePoint>>

    fun observeIsCanViewRoadEvents(): Observable<Boolean>

    fun observeIsCanCreateRoadEvent(): Observable<Boolean>

    fun setRoutePoints(routePoints: List<TmNavigatorRoutePoint>)

    fun setLastManualRoutePoint(routePoint: TmNavigatorRoutePoint)

    fun chooseRoadEvent(roadEventId: Long)

    fun getRouteWhenOpen(): Maybe<TmNavigatorRoute>

    /**
     * This overload takes a point id, and the one further down takes the point itself.
     */
    fun getRouteTo(routePointId: Long): Maybe<TmNavigatorRoute>

    fun getRouteToRoadEvent(roadEventId: Long): Maybe<TmNavigatorRoute>

    fun getRouteTo(routePoint: TmNavigatorRoutePoint): Maybe<TmNavigatorRoute>

    fun getFullRoute(): Maybe<TmNavigatorRoute>
}
