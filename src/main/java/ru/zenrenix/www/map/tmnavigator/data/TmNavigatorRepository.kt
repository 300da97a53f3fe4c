package ru.zenrenix.www.map.tmnavigator.data

import io.reactivex.Maybe
import io.reactivex.Observable
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoute
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint

/**
 * Results are Maybe, so a lookup can complete without a value instead of emitting one.
 */
interface TmNavigatorRepository {

    /**
     * Получает текущее местоположение.
     */
    fun getMyLocation(): Maybe<TmNavigatorRoutePoint>

    /**
     * Получает маршрут.
     */
    fun getRoute(routePoints: List<TmNavigatorRoutePoint>): Maybe<TmNavigatorRoute>

    /**
     * Получает маршрут от текущего местоположения до выбранных точек.
     */
    fun getRouteFromMyLocation(
        routePoints: List<TmNavigatorRoutePoint>
    ): Maybe<TmNavigatorRoute>

    /**
     * Подписывается на список дорожных событий.
     */
    fun observeRoadEvents(): Observable<List<TmNavigatorRoutePoint>>

    /**
     * Emits whether road events may be shown, as a stream that can change over time.
     */
    fun observeIsCanViewRoadEvents(): Observable<Boolean>
    /**
     * Emits whether a road event may be created, as a stream that can change over time.
     */
    fun observeIsCanCreateRoadEvent(): Observable<Boolean>

}
