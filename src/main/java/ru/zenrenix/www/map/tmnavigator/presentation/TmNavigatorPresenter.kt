/*
 * A presenter for the navigator map screen that coordinates route drawing, road event markers and
 * the route point picker. On the first attach it subscribes to interactor streams for route
 * progress, the create permission and the visible road events, then draws the initial route. Every
 * route request goes through drawRoute, which renders a non-empty route or picks a message from
 * the interactor's state flags. Picker results come back in through the onRoutePickerResult and
 * onMapPointPickerResult methods.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorInteractor
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoute
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorState
import ru.zenrenix.www.core.domain.LogUtils

class TmNavigatorPresenter @Inject constructor(
    interactor: TmNavigatorInteractor
) : BasePresenter<TmNavigatorState, TmNavigatorView, TmNavigatorInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Progress is rendered on the main thread, and only when isRouteRequested actually changes
        // value.
        interactor.observeState()
            .map { it.isRouteRequested }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderRouteProgress(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // The emitted values are dropped here; onMapLongClick reads isCanCreateRoadEvent from the
        // interactor state instead.
        interactor.observeIsCanCreateRoadEvent()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
        // combineLatest waits until both streams have emitted once. While viewing is not allowed,
        // an empty list is rendered in place of the events.
        Observable.combineLatest(
            interactor.observeIsCanViewRoadEvents(),
            interactor.observeRoadEvents(),
            BiFunction<Boolean, List<TmNavigatorRoutePoint>, List<TmNavigatorRoutePoint>> { isCanView, roadEvents ->
                if (isCanView) roadEvents else emptyList()
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderRoadEvents(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // The draw-route control stays disabled until onRoutePointsChanged reports points. While
        // isDrawRoute is set, the opening route is not treated as measured from the driver's
        // location, which changes the message drawRoute shows on an empty result.
        viewState.renderDrawRouteEnabled(false)
        drawRoute(interactor.getRouteWhenOpen(), isFromMyLocation = !interactor.state.isDrawRoute)
    }

    fun onRoutePointsChanged(routePoints: List<TmNavigatorRoutePoint>) {
        interactor.setRoutePoints(routePoints)
        viewState.renderRoutePoints(routePoints)
        viewState.renderDrawRouteEnabled(routePoints.isNotEmpty())
        // With points but no route being drawn, the camera moves to the points. With points while
        // isDrawRoute is set, the camera is left to drawRoute's animation.
        if (!interactor.state.isDrawRoute && routePoints.isNotEmpty()) {
            viewState.animateToRoutePoints()
        } else if (routePoints.isEmpty()) {
            // opened from the menu: no route to wait for, the map shows the driver's position
            viewState.animateToMyLocation()
        }
    }

    fun onButtonDrawRouteClick() {
        // The picker shows only the order's own points: start, stops and finish.
        val routePoints = interactor.state.routePoints.filter {
            it.type is TmNavigatorRoutePointType.Start ||
                it.type is TmNavigatorRoutePointType.Stop ||
                it.type is TmNavigatorRoutePointType.Finish
        }
        viewState.showRoutePicker(routePoints)
    }

    fun onRoutePointLongClick(routePointId: Long) {
        // A long click on a route point or on a road event draws a route to it from the driver's
        // location.
        drawRoute(interactor.getRouteTo(routePointId), isFromMyLocation = true)
    }

    fun onRoadEventClick(roadEventId: Long) {
        // The choice is stored in the interactor before the viewer is opened for that id.
        interactor.chooseRoadEvent(roadEventId)
        viewState.showRoadEvent(roadEventId)
    }

    fun onRoadEventLongClick(roadEventId: Long) {
        drawRoute(interactor.getRouteToRoadEvent(roadEventId), isFromMyLocation = true)
    }

    fun onMapLongClick(latitude: Double, longitude: Double) {
        // The permission is read from the current state, so it reflects the last value known when
        // the click arrives.
        if (interactor.state.isCanCreateRoadEvent) {
            viewState.createRouteEvent(latitude, longitude)
        } else {
            viewState.showMessageNoRightsToCreateRoadEvent()
        }
    }

    fun onMapPointPickerResult(routePoint: TmNavigatorRoutePoint) {
        // The manual point is remembered, so the next manual pick opens the map picker at it.
        interactor.setLastManualRoutePoint(routePoint)
        drawRoute(interactor.getRouteTo(routePoint), isFromMyLocation = true)
    }

    fun onRoutePickerResultGetRouteTo(routePoint: TmNavigatorRoutePoint) {
        drawRoute(interactor.getRouteTo(routePoint), isFromMyLocation = true)
    }

    fun onRoutePickerResultShowRoutePoint(routePoint: TmNavigatorRoutePoint) {
        // Renders a list made of only this point, then moves the camera to it.
        viewState.renderRoutePoints(listOf(routePoint))
        viewState.animateToRoutePoints()
    }

    fun onRoutePickerResultDrawAllRoute() {
        // The full route is not measured from the driver's location, so an empty result shows a
        // failure message only while isDrawRoute is set.
        drawRoute(interactor.getFullRoute(), isFromMyLocation = false)
    }

    fun onRoutePickerResultShowAllRoutePoints() {
        viewState.renderRoutePoints(interactor.state.routePoints)
        viewState.animateToRoutePoints()
    }

    fun onRoutePickerResultSetRoutePointManual() {
        viewState.showMapPointPicker(interactor.state.lastManualRoutePoint)
    }

    /**
     * An empty result means either no location fix (the location step cleared its loading flag)
     * or a route the server could not build.
     */
    private fun drawRoute(route: Maybe<TmNavigatorRoute>, isFromMyLocation: Boolean) {
        route
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty point list moves the camera to the driver only when no route is being
                // drawn; with isDrawRoute set it is ignored.
                if (it.routePoints.isNotEmpty()) {
                    viewState.renderRoute(it.routePoints, it.totalDistance, it.routeTime)
                    viewState.animateToRoute()
                } else if (!interactor.state.isDrawRoute) {
                    viewState.animateToMyLocation()
                }
            }, {
                LogUtils.error(it)
                viewState.showMessageGetRouteFailed()
            }, {
                // Traced cases: from my location with the location loading flag already cleared
                // shows no-location. From my location while still loading, or not from my location
                // with isDrawRoute set, shows route failure. Not from my location without
                // isDrawRoute shows nothing.
                if (isFromMyLocation && !interactor.state.isLoadingMyLocation) {
                    viewState.showMessageNoMyLocation()
                } else if (interactor.state.isDrawRoute || isFromMyLocation) {
                    viewState.showMessageGetRouteFailed()
                }
            })
            .disposeOnDestroy()
    }
}
