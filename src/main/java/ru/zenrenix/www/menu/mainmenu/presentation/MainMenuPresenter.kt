/*
 * Drives the main menu screen: on first attach it subscribes to the interactor's streams and draws
 * parts of the view, and it turns the view's clicks and results into interactor calls. Most
 * streams serve only as triggers: their values are dropped or only partly used, and the render
 * blocks reread interactor.state, so what is drawn comes from the state at the moment of drawing.
 * Each subscription goes through render or subscribeOnView, which log errors and dispose with the
 * presenter. Several click handlers call the interactor first and then read flags from its state,
 * so that order must be kept.
 */
package ru.zenrenix.www.menu.mainmenu.presentation

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.menu.mainmenu.domain.MENU_FINISH_SHIFT_ID
import ru.zenrenix.www.menu.mainmenu.domain.MainMenuInteractor
import ru.zenrenix.www.menu.mainmenu.domain.MenuItemEnum
import ru.zenrenix.www.menu.mainmenu.domain.MenuState
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.CrewStateItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

class MainMenuPresenter @Inject constructor(
    interactor: MainMenuInteractor
) : BasePresenter<MenuState, MainMenuView, MainMenuInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A lambda rather than a value, so each render block reads interactor.state when it runs
        // and not the snapshot taken at attach.
        val state = { interactor.state }

        // These return Completables that emit no values, so they are subscribed only for what they
        // do inside the interactor.
        listOf(
            interactor.observeCrewGroupSettings(),
            interactor.observeUseDriverPhoto(),
            interactor.observeIsMenuDistribVisible()
        ).forEach { it.subscribeOnView() }

        // Driver info and rating both redraw the whole profile from state, so a change in either
        // is shown with the current value of the other.
        interactor.observeDriverInfo().render { renderProfile(state().driver, state().rating) }
        interactor.observeRating().render { renderProfile(state().driver, state().rating) }
        // An empty photo leaves the shown photo as it is.
        interactor.observeDriverPhoto().render { photo -> photo.ifPresent { renderDriverPhoto(it) } }
        interactor.observeCarInfo().render { renderCarInfo(it); renderCar() }
        // Subscribed with an empty block: the stream runs, but nothing is drawn from it.
        interactor.observeRemoteCarId().render { }

        // Seven streams are mapped to Unit and merged, so a change in any of them redraws the crew
        // state and the shift name from state.
        Observable.merge(
            listOf(
                interactor.observeAllCrewStateList().map { Unit },
                interactor.observeCurrentCrewState().map { Unit },
                interactor.observeCurrentShift().map { Unit },
                interactor.observeCurrentOrder().map { Unit },
                interactor.observeUseStartShift().map { Unit },
                interactor.observeUseFinishShift().map { Unit },
                interactor.observeIsOnShift().map { Unit }
            )
        ).render {
            renderCrewState()
            renderShift(state().currentShift.name)
        }
        interactor.observeCrewStateList().render { renderCrewStates() }

        interactor.observeUseDriverFilter().render { renderOrderFiltersVisibility(it) }
        interactor.observeOrderFilterList().render { renderOrderFilters(it) }
        interactor.observeOrderFilters().render { }
        // These four streams all feed renderDistribs, which reads every flag it needs from state,
        // so their values are ignored.
        interactor.observeUseDriverDistrib().render { renderDistribs() }
        interactor.observeOrderDistribs().render { renderDistribs() }
        interactor.observeOrderDistribList().render { renderDistribFilters(it) }
        interactor.observeUseDistribSwitcher().render { renderDistribs() }
        interactor.observeDistribSwitchChecked().render { renderDistribs() }

        interactor.observeBalance().render { renderAccount() }
        interactor.observePriority().render { renderAccount() }
        interactor.observeUseOrderHistory().render { renderOrderHistItem(it) }
        interactor.observeUseShift().render { renderOrderShiftsItem(it) }
        interactor.observeIsPerformanceIndicatorEnabled().render { renderPerformanceIndicator(it, state().driver.performanceIndicator) }

        interactor.observeUseCarReservation().render { renderCar() }
        interactor.observeUseCarReservationCalendar().render { renderCar() }
        interactor.observeUseCarAttribute().render { renderCarAttributes(it) }
        // Both flags are reread from state, so the view gets the current pair whichever of the two
        // changed.
        interactor.observeUseCarPhoto().render { renderCarChange(state().useCarPhoto, state().useChangingCarPhoto) }
        interactor.observeChangingCarPhoto().render { renderCarChange(state().useCarPhoto, state().useChangingCarPhoto) }
        interactor.observeCarPhoto().render { renderCarPhoto(it) }
        interactor.observeIsSendingCarPhoto().render { renderCarPhotoOnSending(it) }
        // The view takes the negation: a verified photo passes false.
        interactor.observeIsVerifiedCarPhoto().render { renderCarPhotoOnVerified(!it) }
        interactor.observeCanSendCarPhoto().render { renderCarPhotoSendButton(it) }

        Observable.merge(
            interactor.observeUseWayBill().map { Unit },
            interactor.observeWaybillUri().map { Unit },
            interactor.observeUseLoadWaybill().map { Unit },
            interactor.observeUseOpenWaybill().map { Unit }
        ).render { renderWaybill(state().waybillInfo) }
        // Only the second component is used; the waybill is redrawn first, and the error message
        // appears only when that component is true.
        interactor.observeWaybillError().render { (_, isError) ->
            renderWaybill(state().waybillInfo)
            if (isError) showWaybillError()
        }

        // startWith(Unit) builds and draws the more-menu list once at attach, before any of the
        // ten streams emits.
        Observable.merge(
            listOf(
                interactor.observeUseCallCenter().map { Unit },
                interactor.observeDispatcherPhone().map { Unit },
                interactor.observeUseOBD().map { Unit },
                interactor.observeUseReturnHome().map { Unit },
                interactor.observeHomePoint().map { Unit },
                interactor.observeUsePhotoInspection().map { Unit },
                interactor.observeNeedPhotoInspectionNow().map { Unit },
                interactor.observePhotoInspectionDescription().map { Unit },
                interactor.observeReferralCode().map { Unit },
                interactor.observeTMConnect().map { Unit }
            )
        ).startWith(Unit).render {
            // This must run before menuList is read, since the drawn list is taken from state
            // afterwards.
            interactor.buildMoreMenuList()
            renderMenuMore(state().menuList)
        }

        interactor.observeSystemMessages().render { showSystemMessage(it) }

        // Drawn once at attach without a stream; the account starts with both its flags false
        // until balance or priority emits and renderAccount applies the settings.
        viewState.renderCarId(interactor.state.isCarIdVisible)
        viewState.renderCloseApplicationButton(interactor.state.menuSettings.useExit)
        viewState.renderAccount(interactor.state.priority, interactor.state.balance, false, false)
    }

    /**
     * Any settable state counts as a choice; an unknown TM connection is treated as connected,
     * here and in onCrewStateClick.
     */
    private fun renderCrewState() {
        val state = interactor.state
        viewState.renderCurrentCrewState(
            state.currentCrewState.name,
            state.currentShift.name,
            state.currentCrewState.systemState,
            state.isOnShift,
            state.currentOrderId.isPresent,
            state.allCrewStateList.any { it.canSet },
            state.useStartShift,
            state.useFinishShift
        )
        viewState.renderCrewStateEnabled(state.isConnectTM.orElse(true))
    }

    /**
     * The states the driver may pick, and finishing the shift when he may finish it.
     */
    private fun renderCrewStates() {
        val state = interactor.state
        // Only settable states become rows, with the Int id widened to Long; e.g. with A and C
        // settable, B not settable, and C current, the rows are A, then C marked current.
        val items = state.allCrewStateList.filter { it.canSet }.map {
            CrewStateItem(
                id = it.id.toLong(),
                name = it.name,
                systemState = it.systemState,
                isCurrent = it.id == state.currentCrewState.id
            )
        }
        // Finishing the shift is appended last as a row with MENU_FINISH_SHIFT_ID and a
        // not-available state, so onCrewStateSelected can tell it apart from real states.
        val finishShift = if (state.useFinishShift) {
            listOf(
                CrewStateItem(
                    id = MENU_FINISH_SHIFT_ID.toLong(),
                    name = interactor.getFinishShiftName(),
                    systemState = CrewSystemState.SYSTEM_STATE_NOT_AVAIL,
                    isCurrent = false
                )
            )
        } else {
            emptyList()
        }
        viewState.renderCrewStates(items + finishShift)
        // Drawing the rows also ends the popup's progress indicator.
        viewState.renderPopupMenuProgress(false)
    }

    private fun renderDistribs() {
        val state = interactor.state
        // An unknown switch state counts as on; e.g. with distribution filters in use, a switch
        // that is off hides the filters menu, and an unknown one shows it.
        val isChecked = state.isRemoteDistribSwitchChecked.orElse(true)
        viewState.renderDistribFiltersVisibility(state.menuSettings.useDistribFilters, isChecked, state.isMenuDistribVisible)
        viewState.renderDistribFiltersMenuVisibility(state.menuSettings.useDistribFilters && isChecked)
        viewState.renderDistribSwitcher(isChecked, state.useDistribSwitcher, state.isDefaultDistrib.orElse(true))
    }

    private fun renderAccount() {
        val state = interactor.state
        viewState.renderAccount(state.priority, state.balance, state.menuSettings.useBalance, state.menuSettings.usePriority)
    }

    private fun renderCar() {
        val state = interactor.state
        viewState.renderCarItem(
            state.menuSettings.useCarReservation,
            state.menuSettings.useCarReservationCalendar,
            state.carInfo.isNotEmpty()
        )
    }

    /**
     * The popup opens only while the TM connection is up or unknown; the interactor is told first,
     * then the rows are drawn from state, then the popup is shown.
     */
    fun onCrewStateClick() {
        if (interactor.state.isConnectTM.orElse(true)) {
            interactor.onPopupMenu()
            renderCrewStates()
            viewState.onPopupMenu(true)
        } else {
            viewState.showDisconnectMessage()
        }
    }

    fun onCrewStateSelected(id: Int) {
        // Finishing the shift sends the shift statistic with false (the start click sends true);
        // any selection is then sent and the popup closed.
        if (id == MENU_FINISH_SHIFT_ID) viewState.sendShiftClickStat(false)
        interactor.sendCrewState(id)
        onPopupMenuDismiss()
    }

    fun onPopupMenuDismiss() {
        interactor.onDismissMenu()
        viewState.onPopupMenu(false)
    }

    fun onStartShiftClick() {
        viewState.sendShiftClickStat(true)
        // Empty crew group settings mean no waybill is needed.
        val needWaybill = interactor.state.crewGroupSettings.map { it.useWayBillForStartShift }.orElse(false)
        if (needWaybill) {
            // The start-shift mode is set before the waybill picker opens and cleared in
            // onWaybillForStartShiftResult before the shift starts with the chosen waybill.
            interactor.updateStartShiftMode(true)
            viewState.showWaybillsForStartShift()
        } else {
            interactor.startShift()
        }
    }

    fun onWaybillForStartShiftResult(waybill: Waybill) {
        interactor.updateStartShiftMode(false)
        interactor.startShiftWithWaybill(waybill)
    }

    fun onFinishShiftClick() {
        // Finishing from the button goes the same way as choosing the finish row in the popup.
        onCrewStateSelected(MENU_FINISH_SHIFT_ID)
    }

    fun onLoadWaybillClick() {
        interactor.sendGetWaybill()
        // Redrawn at once after the request, from the waybill info in state at that moment.
        viewState.renderWaybill(interactor.state.waybillInfo)
    }

    fun onOpenWaybillClick() {
        val uri = interactor.state.waybillInfo.uri
        if (uri != null) viewState.routeToWaybill(uri) else viewState.showMessageWaybillNotOpened()
    }

    /**
     * The items that need the menu's data; the others the view routes itself.
     */
    fun onMenuItemClick(item: MenuItemEnum) {
        when (item) {
            MenuItemEnum.CALL -> {
                // onCall runs before the flags are read, since the message and the routing follow
                // the state it leaves.
                interactor.onCall()
                val state = interactor.state
                if (state.showOnCallMessage) viewState.showCallMessage()
                if (state.routeToCall) viewState.routeToCall(interactor.getDispatcherPhone())
            }
            MenuItemEnum.PHOTO_INSPECTION -> {
                // Same order: the interactor acts first, then state chooses between routing and
                // the message.
                interactor.onPhotoInspectionClick()
                if (interactor.state.routeToPhotoInspection) viewState.routeToPhotoInspection()
                else viewState.showNotNeedPhotoInspectionMessage()
            }
            // Without a home point nothing happens.
            MenuItemEnum.RETURN_HOME -> interactor.state.homePoint.ifPresent { viewState.routeToReturnHome(it) }
            MenuItemEnum.INVITE_FRIEND -> viewState.routeToShareReferralCode(interactor.state.referralCode)
            else -> Unit
        }
    }

    fun onCarIdClick() {
        viewState.showCarIdDialog(interactor.state.carId)
    }

    fun onCarIdResult(carId: String) {
        interactor.saveCarId(carId)
    }

    fun onCarPhotoResult(uri: Uri) {
        interactor.onResultCarPhoto(uri).subscribeOnView()
    }

    fun onSendCarPhotoClick() {
        interactor.setPhotoSending().subscribeOnView()
    }

    fun onOrderFilterItemClick(item: OrderFilterItem) {
        interactor.onOrderFilterItemClick(item).subscribeOnView()
    }

    fun onOrderDistribItemClick(item: DistribFilterItem) {
        interactor.onOrderDistribItemClick(item).subscribeOnView()
    }

    /**
     * The distributions are redrawn on the main thread when the switch completes, since
     * renderDistribs touches the view.
     */
    fun onSwitchDistribFilter(isChecked: Boolean) {
        interactor.onSwitchDistribFilter(isChecked)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { renderDistribs() }
            .subscribeOnView()
    }

    /**
     * Delivers on the main thread, logs errors and disposes with the presenter; after an error
     * that stream stops, so its part of the view is no longer updated.
     */
    private fun <T> Observable<T>.render(render: MainMenuView.(T) -> Unit) {
        observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * Unlike render, no scheduler is set here, so completion runs wherever the Completable
     * finishes; of the callers shown, only onSwitchDistribFilter adds observeOn first.
     */
    private fun Completable.subscribeOnView() {
        subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
    }
}
