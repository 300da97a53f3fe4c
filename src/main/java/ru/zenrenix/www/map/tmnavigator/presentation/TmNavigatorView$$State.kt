/*
 * Wraps every TmNavigatorView call in a Moxy command object and sends it to each attached view, so
 * a view that attaches later, or re-attaches after being recreated, still gets the commands left
 * in the queue. Each method takes the same three steps: it records the command with
 * viewCommands.beforeApply, it returns early if no view is attached, and otherwise it calls every
 * view and then viewCommands.afterApply. The inner command classes hold the call's arguments and
 * choose the strategy: AddToEndSingle keeps the latest call for replay, and OneExecution drops the
 * call once it has been delivered.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorState

// Moxy locates the view state class by this exact name
class `TmNavigatorView$$State` : MvpViewState<TmNavigatorView>(), TmNavigatorView {
  /**
   * Passes on the route with its total distance and time. Because RenderRouteCommand uses
   * AddToEndSingleStrategy, a newer call replaces the earlier queued one, so a view that
   * re-attaches redraws only the latest route.
   */
  override fun renderRoute(
    routePoints: List<TmNavigatorRoutePoint>,
    routeDistance: Float,
    routeTime: Int
  ) {
    // The arguments are captured in the command so the same values can be replayed later to views
    // that attach after this call.
    val command = RenderRouteCommand(routePoints, routeDistance, routeTime)
    // The command must be recorded before the view check. If this came after the early return, any
    // call made while no view is attached would be lost instead of waiting in the queue.
    viewCommands.beforeApply(command)

    // With no attached view the method stops here. The queued command is applied when a view
    // attaches, and afterApply is not reached, so a OneExecution command stays queued until then.
    if (hasNotView()) {
      return
    }

    // Every attached view receives the same call, since a Moxy view state can hold more than one
    // view.
    views.forEach { view ->
      view.renderRoute(routePoints, routeDistance, routeTime)
    }

    // afterApply runs only after a real delivery. It leaves an AddToEndSingle command queued for
    // later views and removes a OneExecution command so it is not replayed.
    viewCommands.afterApply(command)
  }

  override fun renderRoutePoints(routePoints: List<TmNavigatorRoutePoint>) {
    val command = RenderRoutePointsCommand(routePoints)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.renderRoutePoints(routePoints)
    }

    viewCommands.afterApply(command)
  }

  /**
   * A one-off camera move. Under OneExecutionStateStrategy it waits in the queue while no view is
   * attached, runs once on the next attach and is then dropped, so a recreated view does not
   * repeat it.
   */
  override fun animateToMyLocation() {
    val command = AnimateToMyLocationCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.animateToMyLocation()
    }

    viewCommands.afterApply(command)
  }

  /**
   * Unlike animateToMyLocation, this uses AddToEndSingleStrategy, so the latest animateToRoute
   * call stays queued and is applied again to each view that attaches.
   */
  override fun animateToRoute() {
    val command = AnimateToRouteCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.animateToRoute()
    }

    viewCommands.afterApply(command)
  }

  override fun animateToRoutePoints() {
    val command = AnimateToRoutePointsCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.animateToRoutePoints()
    }

    viewCommands.afterApply(command)
  }

  override fun renderRouteProgress(isProgressVisible: Boolean) {
    val command = RenderRouteProgressCommand(isProgressVisible)
    // Example: renderRouteProgress(true) and then renderRouteProgress(false) while detached leaves
    // only the false command in the queue, and that command is what a newly attached view
    // receives.
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.renderRouteProgress(isProgressVisible)
    }

    viewCommands.afterApply(command)
  }

  override fun renderDrawRouteEnabled(isEnabled: Boolean) {
    val command = RenderDrawRouteEnabledCommand(isEnabled)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.renderDrawRouteEnabled(isEnabled)
    }

    viewCommands.afterApply(command)
  }

  /**
   * Each call adds its own OneExecution command. Two calls made while detached queue two commands,
   * and a view attaching later shows both before they are removed.
   */
  override fun showMessageNoMyLocation() {
    val command = ShowMessageNoMyLocationCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showMessageNoMyLocation()
    }

    viewCommands.afterApply(command)
  }

  override fun showMessageGetRouteFailed() {
    val command = ShowMessageGetRouteFailedCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showMessageGetRouteFailed()
    }

    viewCommands.afterApply(command)
  }

  override fun showRoutePicker(routePoints: List<TmNavigatorRoutePoint>) {
    val command = ShowRoutePickerCommand(routePoints)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showRoutePicker(routePoints)
    }

    viewCommands.afterApply(command)
  }

  /**
   * routePoint may be null. The command keeps that null, so the view receives the same null when
   * the queued command is applied.
   */
  override fun showMapPointPicker(routePoint: TmNavigatorRoutePoint?) {
    val command = ShowMapPointPickerCommand(routePoint)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showMapPointPicker(routePoint)
    }

    viewCommands.afterApply(command)
  }

  /**
   * Road events travel as TmNavigatorRoutePoint items, the same type as route points. The latest
   * list replaces any list still queued.
   */
  override fun renderRoadEvents(routeEvents: List<TmNavigatorRoutePoint>) {
    val command = RenderRoadEventsCommand(routeEvents)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.renderRoadEvents(routeEvents)
    }

    viewCommands.afterApply(command)
  }

  /**
   * The coordinates are stored in the command, so a delayed delivery still uses the values from
   * the moment of the call.
   */
  override fun createRouteEvent(latitude: Double, longitude: Double) {
    val command = CreateRouteEventCommand(latitude, longitude)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.createRouteEvent(latitude, longitude)
    }

    viewCommands.afterApply(command)
  }

  override fun showRoadEvent(roadEventId: Long) {
    val command = ShowRoadEventCommand(roadEventId)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showRoadEvent(roadEventId)
    }

    viewCommands.afterApply(command)
  }

  override fun showMessageNoRightsToCreateRoadEvent() {
    val command = ShowMessageNoRightsToCreateRoadEventCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.showMessageNoRightsToCreateRoadEvent()
    }

    viewCommands.afterApply(command)
  }

  /**
   * setState is not declared in TmNavigatorView itself and comes through BaseView. Here it is
   * queued with AddToEndSingleStrategy, so a view that re-attaches receives the most recent state.
   */
  override fun setState(state: TmNavigatorState) {
    val command = SetStateCommand(state)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    views.forEach { view ->
      view.setState(state)
    }

    viewCommands.afterApply(command)
  }

  /**
   * The string names the view method this command replays. The strategy class decides how the
   * command is added to the queue and when it is removed.
   */
  inner class RenderRouteCommand(
    val routePoints: List<TmNavigatorRoutePoint>,
    val routeDistance: Float,
    val routeTime: Int
  ) : ViewCommand<TmNavigatorView>("renderRoute", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.renderRoute(routePoints, routeDistance, routeTime)
    }
  }

  inner class RenderRoutePointsCommand(
    val routePoints: List<TmNavigatorRoutePoint>
  ) : ViewCommand<TmNavigatorView>("renderRoutePoints", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.renderRoutePoints(routePoints)
    }
  }

  /**
   * One-off commands like this carry no arguments. Their strategy alone makes them run once and
   * then leave the queue.
   */
  inner class AnimateToMyLocationCommand :
    ViewCommand<TmNavigatorView>("animateToMyLocation", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.animateToMyLocation()
    }
  }

  inner class AnimateToRouteCommand :
    ViewCommand<TmNavigatorView>("animateToRoute", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.animateToRoute()
    }
  }

  inner class AnimateToRoutePointsCommand :
    ViewCommand<TmNavigatorView>("animateToRoutePoints", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.animateToRoutePoints()
    }
  }

  inner class RenderRouteProgressCommand(
    val isProgressVisible: Boolean
  ) : ViewCommand<TmNavigatorView>("renderRouteProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.renderRouteProgress(isProgressVisible)
    }
  }

  inner class RenderDrawRouteEnabledCommand(
    val isEnabled: Boolean
  ) : ViewCommand<TmNavigatorView>("renderDrawRouteEnabled", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.renderDrawRouteEnabled(isEnabled)
    }
  }

  inner class ShowMessageNoMyLocationCommand :
    ViewCommand<TmNavigatorView>("showMessageNoMyLocation", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.showMessageNoMyLocation()
    }
  }

  inner class ShowMessageGetRouteFailedCommand :
    ViewCommand<TmNavigatorView>("showMessageGetRouteFailed", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.showMessageGetRouteFailed()
    }
  }

  /**
   * Keeps the list it was given, and with OneExecutionStateStrategy the picker is shown once per
   * call, even if no view was attached when the call was made.
   */
  inner class ShowRoutePickerCommand(
    val routePoints: List<TmNavigatorRoutePoint>
  ) : ViewCommand<TmNavigatorView>("showRoutePicker", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.showRoutePicker(routePoints)
    }
  }

  inner class ShowMapPointPickerCommand(
    val routePoint: TmNavigatorRoutePoint?
  ) : ViewCommand<TmNavigatorView>("showMapPointPicker", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.showMapPointPicker(routePoint)
    }
  }

  inner class RenderRoadEventsCommand(
    val routeEvents: List<TmNavigatorRoutePoint>
  ) : ViewCommand<TmNavigatorView>("renderRoadEvents", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.renderRoadEvents(routeEvents)
    }
  }

  inner class CreateRouteEventCommand(
    val latitude: Double,
    val longitude: Double
  ) : ViewCommand<TmNavigatorView>("createRouteEvent", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.createRouteEvent(latitude, longitude)
    }
  }

  inner class ShowRoadEventCommand(
    val roadEventId: Long
  ) : ViewCommand<TmNavigatorView>("showRoadEvent", OneExecutionStateStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.showRoadEvent(roadEventId)
    }
  }

  inner class ShowMessageNoRightsToCreateRoadEventCommand : ViewCommand<TmNavigatorView>(
    "showMessageNoRightsToCreateRoadEvent",
    OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: TmNavigatorView) {
      view.showMessageNoRightsToCreateRoadEvent()
    }
  }

  /**
   * SetStateCommand uses the same AddToEndSingleStrategy as the render commands, so the queue
   * holds at most one latest entry for each of these command kinds.
   */
  inner class SetStateCommand(val state: TmNavigatorState) :
    ViewCommand<TmNavigatorView>("setState", AddToEndSingleStrategy::class.java) {
    override fun apply(view: TmNavigatorView) {
      view.setState(state)
    }
  }

}
