/*
 * Holds navigator state and fetches routes and the device location from the repository, recording
 * progress in TmNavigatorState through updateState. Every route request goes through getRoute,
 * which clears the old route and raises loading flags on subscribe, stores the route on success,
 * and lowers the flags when the request ends. A route to a single point first fetches the current
 * location and then requests a route starting there. The observe methods copy repository
 * permission and road-event values into state on the main scheduler. Road-event lookups by id read
 * that copied list, so observeRoadEvents must have delivered it first.
 */
package ru.zenrenix.www.map.tmnavigator.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Optional
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.map.tmnavigator.data.GetRouteException
import ru.zenrenix.www.map.tmnavigator.data.TmNavigatorRepository

class TmNavigatorModel @Inject constructor(
        schedulers: RxSchedulers,
        @TmNavigatorDomainModule.IsDrawRoute isDrawRoute: Boolean,
        private val repository: TmNavigatorRepository
) : BaseModel<TmNavigatorState>(TmNavigatorState(isDrawRoute = isDrawRoute), schedulers),
        TmNavigatorInteractor {
    /**
     * If drawing is enabled, this waits for the first non-empty routePoints in state, which may
     * arrive later through setRoutePoints. One point gives a route from the current location; two
     * or more give a route through all points. Otherwise it only fetches the location and emits an
     * empty TmNavigatorRoute.
     */
    override fun getRouteWhenOpen(): Maybe<TmNavigatorRoute> =
            if (state.isDrawRoute) {
                observeState()
                        .map { it.routePoints }
                        .filter { it.isNotEmpty() }
                        .firstElement()
                        .flatMap { routePoints ->
                            if (routePoints.size == 1) getRouteFromMyLocationToRoutePoint(routePoints.first())
                            else getRoute(routePoints)
                        }
            } else {
                // doOnComplete runs only when the location Maybe ends empty, not when it succeeds.
                repository.getMyLocation()
                        .doOnSuccess { updateState(state.copy(isMyLocationReceived = true)) }
                        .doOnComplete { updateState(state.copy(isLoadingMyLocation = false)) }
                        .map { TmNavigatorRoute() }
            }

    override fun getRouteTo(routePoint: TmNavigatorRoutePoint): Maybe<TmNavigatorRoute> =
            getRouteFromMyLocationToRoutePoint(routePoint)

    override fun getRouteTo(routePointId: Long): Maybe<TmNavigatorRoute> {
        // An unknown id gives an empty Maybe, with no request and no state change.
        val routePoint = state.routePoints.firstOrNull { it.id == routePointId }
        return if (routePoint != null) {
            getRouteFromMyLocationToRoutePoint(routePoint)
        } else {
            Maybe.empty()
        }
    }

    /**
     * first throws NoSuchElementException when state holds no road event with this id.
     */
    override fun getRouteToRoadEvent(roadEventId: Long): Maybe<TmNavigatorRoute> =
            state.roadEvents
                    .first { it.id == roadEventId }
                    .let { getRouteFromMyLocationToRoutePoint(it) }

    override fun getFullRoute(): Maybe<TmNavigatorRoute> =
            getRoute(state.routePoints)

    override fun setRoutePoints(routePoints: List<TmNavigatorRoutePoint>) =
            updateState(state.copy(routePoints = routePoints))

    override fun setLastManualRoutePoint(routePoint: TmNavigatorRoutePoint) =
            updateState(state.copy(lastManualRoutePoint = routePoint))

    /**
     * observeOn comes before doOnNext so that state is written on the main scheduler.
     */
    override fun observeIsCanCreateRoadEvent(): Observable<Boolean> =
            repository.observeIsCanCreateRoadEvent()
                    .observeOn(schedulers.main())
                    .doOnNext { updateState(state.copy(isCanCreateRoadEvent = it)) }

    override fun observeIsCanViewRoadEvents(): Observable<Boolean> =
            repository.observeIsCanViewRoadEvents()
                    .observeOn(schedulers.main())
                    .doOnNext { updateState(state.copy(isCanViewRoadEvents = it)) }

    override fun observeRoadEvents(): Observable<List<TmNavigatorRoutePoint>> =
            repository.observeRoadEvents()
                    .observeOn(schedulers.main())
                    .doOnNext { updateState(state.copy(roadEvents = it)) }

    override fun chooseRoadEvent(roadEventId: Long) {
        // The choice is reset before the lookup, so an unknown id, which makes first throw, leaves
        // no chosen event in state.
        updateState(state.copy(chosenRoadEvent = Optional.empty()))

        // Проверка что дорожная обстановка присутствует
        val chosenRoutePoint = state.roadEvents.first { it.id == roadEventId }
        updateState(state.copy(chosenRoadEvent = Optional.of(chosenRoutePoint)))
    }

    /**
     * The loading flag is cleared when the location lookup ends; on success the route request then
     * takes over the loading state.
     */
    private fun getRouteFromMyLocationToRoutePoint(routePoint: TmNavigatorRoutePoint): Maybe<TmNavigatorRoute> =
            repository.getMyLocation()
                    .doOnSubscribe { updateState(state.copy(isLoadingMyLocation = true)) }
                    .doFinally { updateState(state.copy(isLoadingMyLocation = false)) }
                    .flatMap { myLocation -> getRoute(listOf(myLocation, routePoint), isFromMyLocation = true) }

    /**
     * isFromMyLocation chooses repository.getRouteFromMyLocation; the single-point path passes
     * true with the list [myLocation, routePoint].
     */
    private fun getRoute(
            routePoints: List<TmNavigatorRoutePoint>,
            isFromMyLocation: Boolean = false
    ): Maybe<TmNavigatorRoute> =
            (if (isFromMyLocation) repository.getRouteFromMyLocation(routePoints) else repository.getRoute(routePoints))
                    .observeOn(schedulers.main())
                    .doOnSubscribe {
                        // isRouteRequested is set here and cleared in doFinally, so it is true
                        // only while a request is running.
                        updateState(state.copy(optionalRoute = Optional.empty(), isLoadingRoute = true, isRouteRequested = true))
                    }
                    .doOnSuccess { route -> updateState(state.copy(optionalRoute = Optional.of(route))) }
                    .doOnError { updateState(state.copy(isLoadingRoute = false)) }
                    .doFinally { updateState(state.copy(isLoadingRoute = false, isRouteRequested = false)) }
                    .onErrorResumeNext(Function<Throwable, Maybe<TmNavigatorRoute>> {
                        // A timeout or GetRouteException ends as an empty Maybe, so callers get no
                        // route rather than an error; doFinally has already reset the flags. Other
                        // errors are passed on.
                        if (it is TimeoutException || it is GetRouteException) {
                            Maybe.empty()
                        } else {
                            Maybe.error(it)
                        }
                    })
}
