/*
 * Drives the main activity. On first attach it starts every interactor observation and subscribes
 * to notifications, account exit, new parking orders and the shared MainActivityState. Each new
 * state is compared with the one before it, so every view command is sent only when its own part
 * of the state changes. previousState is written by onStateChanged and also read by the My order
 * navigation. newFreeOrderIds links the new-orders notice to the click on its button. Clicks from
 * the navigation panels and dialogs go either straight to the view or to the interactor.
 */
package ru.zenrenix.www.mainactivity.presentation

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.mainactivity.domain.MainActivityInteractor
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftInspectionType
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftResult
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftType
import ru.zenrenix.www.mainactivity.domain.MainActivityState

class MainActivityPresenter @Inject constructor(
    interactor: MainActivityInteractor
) : BasePresenter<MainActivityState, MainActivityView, MainActivityInteractor>(interactor) {

    /**
     * Last state seen; it is null until the first state arrives, so that state is treated as a
     * change in every part.
     */
    private var previousState: MainActivityState? = null

    /**
     * Order ids from the latest new-orders notice, replaced by each new notice and empty before
     * the first one.
     */
    private var newFreeOrderIds: Set<Int> = emptySet()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With delayError, a failing observation does not cancel the others; the errors are
        // reported together after all sources end and are only logged.
        Completable.mergeArrayDelayError(
            interactor.observeIsNetworkConnected(),
            interactor.observeHasLocationCoordinates(),
            interactor.observeBlockInfo(),
            interactor.observeAuthorizationInfo(),
            interactor.observeShiftInfo(),
            interactor.observeShowShiftList(),
            interactor.observeStartShiftResult(),
            interactor.observePhotoInspectionInfo(),
            interactor.observeCurrentOrder(),
            interactor.observeCombineOrderPartsTerminated(),
            interactor.observeMyQueueOrders(),
            interactor.observeAuctionOrder(),
            interactor.observeAuctionOrderSendConfirm(),
            interactor.observeOrderSettings(),
            interactor.observeConnectSettingsChanged(),
            interactor.observeAvailableCarsInfo(),
            interactor.observeCarAttributes(),
            interactor.observePollInfo(),
            interactor.observeTaximeterInfo(),
            interactor.observeUseAvailableCar(),
            interactor.observeIsDeepLinkMode(),
            interactor.observeCrewGroupSettings()
        ).subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()

        interactor.observeNotification()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showStandardNotification(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Every state is handled on the main thread, so previousState is only read and written
        // there.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onStateChanged(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Each emission calls onExitAccount whatever its Boolean value. There is no observeOn, so
        // the call runs on the stream's own thread.
        interactor.observeOnExitAccount()
            .subscribe({ onExitAccount() }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // New orders in the parkings: the server is asked for them by id, so the new free orders
        // screen can list them, and the notice's button opens that screen.
        interactor.observeNewParkingOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (text, parkOrders) ->
                onRequestOrders(parkOrders)
                // Ids are merged across parkings, e.g. {1: {5, 6}, 2: {6, 7}} gives {5, 6, 7}.
                newFreeOrderIds = parkOrders.values.flatten().toSet()
                viewState.showNewOrdersNotification(Notification("", text), true)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * Turns state changes into one-off screen commands: each command goes out when its part of the
     * state changes, not on every new state.
     */
    private fun onStateChanged(state: MainActivityState) {
        val previous = previousState
        // Stored before the comparisons, so the next call compares against this state.
        previousState = state

        val isBlocked = state.needOneButton()
        // The screen switches only on the first state or when the blocked flag flips. The argument
        // to showOneButtonFragment is true only for the first state.
        if (previous == null || previous.needOneButton() != isBlocked) {
            if (isBlocked) viewState.showOneButtonFragment(previous == null) else viewState.showFreeOrderList()
        }

        // Runs for every state; its own checks decide whether anything is sent.
        startShiftAutomatically(state)

        val startShiftResult = state.startShiftResult.orElse(null)
        // The dialog appears once for each new result value (compared with equals), and only when
        // that result holds an outcome.
        if (startShiftResult != null && startShiftResult != previous?.startShiftResult?.orElse(null)) {
            startShiftResult.result.ifPresent { showStartShiftResult(it, startShiftResult) }
        }

        // Fires when the flag turns true, including on the first state, and not again while it
        // stays true.
        if (state.showShiftList && previous?.showShiftList != true) {
            viewState.showShiftList()
        }

        val currentOrder = state.currentOrder.orElse(null)
        val previousOrder = previous?.currentOrder?.orElse(null)
        // E.g. order 10 then 12 shows order 12; 12 then none shows the main screen; none then none
        // does nothing.
        if (currentOrder != previousOrder) {
            if (currentOrder != null) {
                viewState.showCurrentOrder(currentOrder.orderId, currentOrder.isCombineOrder)
            } else if (previousOrder != null) {
                viewState.showMain()
            }
        }

        val auctionOrder = state.auctionOrder.orElse(null)
        // MainActivityAuctionOrder is a data class, so the same order id with orderAccepted going
        // from false to true counts as a change and shows the order again.
        if (auctionOrder != null && auctionOrder != previous?.auctionOrder?.orElse(null)) {
            viewState.showAuctionOrder(auctionOrder.orderId)
        }

        val pollInfo = state.pollInfo.orElse(null)
        // A poll opens only when it is needed and differs from the previous poll info, so an
        // unchanged poll does not reopen.
        if (pollInfo != null && pollInfo.isNeedPoll && pollInfo != previous?.pollInfo?.orElse(null)) {
            viewState.showPoll(pollInfo.pollId, pollInfo.pollTypeId)
        }

        val crewGroupSettings = state.crewGroupSettings.orElse(null)
        // The blocking check runs again whenever the settings value differs from the previous one.
        if (crewGroupSettings != null && crewGroupSettings != previous?.crewGroupSettings?.orElse(null)) {
            viewState.checkIsNeedShowBlockingActivity(
                crewGroupSettings.blockTMDriverGpsOff,
                crewGroupSettings.blockTMDriverEnergySavingOn
            )
        }

        // A switch of the home screen above pops the restart message with the back stack, so it shows again.
        if (state.isNeedFinishShift && (previous?.isNeedFinishShift != true || previous?.needOneButton() != isBlocked)) {
            // E.g. the finish-shift flag stays true while the state goes from blocked to
            // unblocked: the home screen switches, so the restart message is shown again.
            viewState.showNeedRestart()
        }
    }

    /**
     * The home screen gives way to the one-button screen while something keeps the driver from
     * work: no connection, no sign-in, no shift, a block or a missing photo inspection.
     */
    private fun MainActivityState.needOneButton(): Boolean {
        // An open order keeps the order screen, whatever else is failing.
        if (currentOrder.isPresent) return false
        // Missing info (an empty Optional) counts as fine through orElse(false), so only a lost
        // network blocks before the other info arrives.
        return !isNetworkConnected ||
                authorizationInfo.map { !it.isAuthorized }.orElse(false) ||
                shiftInfo.map { !it.isOnShift }.orElse(false) ||
                blockInfo.map { it.isBlocked }.orElse(false) ||
                photoInspectionInfo.map { it.isNeedPhotoInspection }.orElse(false)
    }

    /**
     * The automatic start needs shift info, a setting that is on and not yet used, a network
     * connection, and a driver who is off shift but allowed to start.
     */
    private fun startShiftAutomatically(state: MainActivityState) {
        val autoStart = state.autoStartShiftInfo
        val shiftInfo = state.shiftInfo.orElse(null) ?: return
        if (!autoStart.isAutoStartShiftEnabled || autoStart.wasSentAutoStartShift) return
        if (!state.isNetworkConnected || shiftInfo.isOnShift || !shiftInfo.isCanStartShift) return
        // Cleared before either path sends anything, since this method runs for every state and
        // must not start the shift twice.
        interactor.clearAutoStartShift()
        // When waybills are required, the view lets the driver pick one, and the choice comes back
        // through onWaybillForStartShiftSelected. Absent settings give a start with no waybill.
        if (state.crewGroupSettings.map { it.useWayBillForStartShift }.orElse(false)) {
            viewState.showWaybillsForStartShift()
        } else {
            interactor.sendStartShift(null)
        }
    }

    private fun showStartShiftResult(result: StartShiftResult, startShiftResult: MainActivityStartShiftResult) {
        // Code 1 is after the shift and 2 is between shifts; any other code, e.g. 0 or 5, is
        // treated as before the shift.
        val startShiftType = when (startShiftResult.type) {
            1 -> MainActivityStartShiftType.AFTER_SHIFT
            2 -> MainActivityStartShiftType.BETWEEN_SHIFTS
            else -> MainActivityStartShiftType.BEFORE_SHIFT
        }
        // Failed or missing medical checks map to MEDICAL, and failed or missing technical checks
        // map to TECHNICAL; every other outcome is NONE.
        val inspectionType = when (result) {
            StartShiftResult.WaybillMedCheckUnsuccessful,
            StartShiftResult.WaybillMedIsMissing -> MainActivityStartShiftInspectionType.MEDICAL
            StartShiftResult.WaybillTechCheckUnsuccessful,
            StartShiftResult.WaybillTechCheckIsMissing -> MainActivityStartShiftInspectionType.TECHNICAL
            else -> MainActivityStartShiftInspectionType.NONE
        }
        viewState.showStartShiftDialog(
            result,
            startShiftType,
            inspectionType,
            startShiftResult.date,
            startShiftResult.comment
        )
    }

    fun onNavigationItemClick(item: MainNavigationPanelItemType) {
        // Once the client is in, My order brings back the taximeter, and after it the bill until
        // the order is closed.
        val taximeter = Core.getTaximeterDataNullable()
        // The taximeter data may be null, and this branch applies only to My order while the
        // client is inside.
        if (item == MainNavigationPanelItemType.MY_ORDER && taximeter != null && taximeter.orderState.isInside) {
            when {
                // A terminated or finished order goes to the bill before the hand-entered sum case
                // is checked.
                taximeter.state.isTerminated || taximeter.state.isFinish -> viewState.showBill()
                taximeter.isNotUseTaximeter -> viewState.showHandSum()
                else -> viewState.showRegularOrderTaximeter()
            }
            return
        }
        when (item) {
            MainNavigationPanelItemType.MAIN -> viewState.showMain()
            // With no current order in the last state, the pre-order list opens when the queue is
            // empty or no state has arrived yet; otherwise the queue list opens.
            MainNavigationPanelItemType.MY_ORDER -> previousState?.currentOrder?.orElse(null)
                ?.let { viewState.showCurrentOrder(it.orderId, it.isCombineOrder) }
                ?: if (previousState?.myQueueOrders.isNullOrEmpty()) viewState.showMyPreOrderList() else viewState.showMyQueueOrderList()
            MainNavigationPanelItemType.MESSAGES -> viewState.showCategoryMessages()
            MainNavigationPanelItemType.MENU -> viewState.showMenu()
        }
    }

    fun onFreeOrderNavigationItemClick(item: FreeOrderNavigationPanelItemType) {
        when (item) {
            FreeOrderNavigationPanelItemType.PARKING -> viewState.showParking()
            FreeOrderNavigationPanelItemType.FREE -> viewState.showFreeOrderList()
            FreeOrderNavigationPanelItemType.FREE_PRE -> viewState.showFreePreOrderList()
        }
    }

    fun onStartShiftClick() {
        interactor.sendStartShift(null)
    }

    /**
     * A null waybill starts the shift without one, the same as onStartShiftClick.
     */
    fun onWaybillForStartShiftSelected(waybill: Waybill?) {
        interactor.sendStartShift(waybill)
    }

    fun onExitAccount() {
        interactor.onExitAccount()
    }

    fun onRestartApplication() {
        // The interactor is told first, then the view restarts the app.
        interactor.onRestartApplication()
        viewState.restartApplication()
    }

    fun onRequestOrders(parkOrders: Map<Int, Set<Int>>) {
        // Also called by the new-orders subscription with the ids from each notice.
        interactor.requestOrders(parkOrders)
    }

    fun onNewOrdersNotificationShowClick() {
        // Shows the ids from the latest notice, or an empty set if no notice has arrived.
        viewState.showNewFreeOrders(newFreeOrderIds)
    }

}
