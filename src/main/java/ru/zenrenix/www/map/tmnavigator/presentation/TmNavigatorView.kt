/*
 * Declares the navigator screen's view contract and, through Moxy strategy annotations, how each
 * call is kept for views that attach later. AddToEndSingle methods keep their latest call for
 * replay, and OneExecution methods are delivered once and then dropped. TmNavigatorView$$State
 * uses the same strategy as each method here.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorState

interface TmNavigatorView : BaseView<TmNavigatorState> {
  @AddToEndSingle
  fun renderRoute(routePoints: List<TmNavigatorRoutePoint>, routeDistance: Float, routeTime: Int)

  @AddToEndSingle
  fun renderRoutePoints(routePoints: List<TmNavigatorRoutePoint>)

  /**
   * animateToMyLocation runs only once, while animateToRoute and animateToRoutePoints below are
   * kept and replayed after a view re-attaches.
   */
  @OneExecution
  fun animateToMyLocation()

  @AddToEndSingle
  fun animateToRoute()

  @AddToEndSingle
  fun animateToRoutePoints()

  @AddToEndSingle
  fun renderRouteProgress(isProgressVisible: Boolean)

  @AddToEndSingle
  fun renderDrawRouteEnabled(isEnabled: Boolean)

  @OneExecution
  fun showMessageNoMyLocation()

  @OneExecution
  fun showMessageGetRouteFailed()

  @OneExecution
  fun showRoutePicker(routePoints: List<TmNavigatorRoutePoint>)

  @OneExecution
  fun showMapPointPicker(routePoint: TmNavigatorRoutePoint?)

  @AddToEndSingle
  fun renderRoadEvents(routeEvents: List<TmNavigatorRoutePoint>)

  @OneExecution
  fun createRouteEvent(latitude: Double, longitude: Double)

  @OneExecution
  fun showRoadEvent(roadEventId: Long)

  @OneExecution
  fun showMessageNoRightsToCreateRoadEvent()
}
