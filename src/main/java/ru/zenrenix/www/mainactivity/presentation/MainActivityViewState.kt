/*
 * Records each call the presenter makes on MainActivityView as a command object, then forwards the
 * call to every attached view, so that calls made while no view is attached are not lost. Every
 * method follows the same sequence: build the command, let the queue's strategy place it, stop if
 * no view is attached, otherwise call the same method on each view, then let the strategy react.
 * Commands still in the queue are replayed to a view when it attaches through MvpViewState. Every
 * command but one uses a one-shot strategy; setState instead keeps only its latest call, so the
 * current state is restored on every re-attach.
 */
package ru.zenrenix.www.mainactivity.presentation

import java.time.LocalDateTime
import java.util.Optional
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftInspectionType
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftType
import ru.zenrenix.www.mainactivity.domain.MainActivityState

/**
 * Implements MainActivityView itself, so the presenter talks to this object exactly as it would to
 * a view. The views set and the viewCommands queue inherited from MvpViewState are the state that
 * all methods below share.
 */
class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView {

    override fun showMain() {
        val command = ShowMainCommand()
        // Queueing happens before the view check, so a call made while detached is still recorded.
        // Under OneExecutionStateStrategy, beforeApply appends the command to the end of the
        // queue.
        viewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, which leaves the command
        // queued. For example, showMain called while detached runs once when a view attaches, and
        // is then dropped.
        if (hasNotView()) return

        // Each attached view receives the call directly here; the queued command is not used for
        // live delivery.
        views.forEach { it.showMain() }
        // Under OneExecutionStateStrategy, afterApply removes the command again, so a view that
        // attaches later does not receive this call a second time.
        viewCommands.afterApply(command)
    }

    override fun showOneButtonFragment(isUsedAutoOpen: Boolean) {
        // The isUsedAutoOpen flag is captured in the command, so a replayed call receives the same
        // value it was issued with.
        val command = ShowOneButtonFragmentCommand(isUsedAutoOpen)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showOneButtonFragment(isUsedAutoOpen) }
        viewCommands.afterApply(command)
    }

    override fun showShiftList() {
        val command = ShowShiftListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showShiftList() }
        viewCommands.afterApply(command)
    }

    override fun showParking() {
        val command = ShowParkingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showParking() }
        viewCommands.afterApply(command)
    }

    override fun showFreeOrderList() {
        val command = ShowFreeOrderListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFreeOrderList() }
        viewCommands.afterApply(command)
    }

    override fun showFreePreOrderList() {
        val command = ShowFreePreOrderListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFreePreOrderList() }
        viewCommands.afterApply(command)
    }

    override fun showCategoryMessages() {
        val command = ShowCategoryMessagesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCategoryMessages() }
        viewCommands.afterApply(command)
    }

    override fun showMenu() {
        val command = ShowMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMenu() }
        viewCommands.afterApply(command)
    }

    override fun showMyQueueOrderList() {
        val command = ShowMyQueueOrderListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMyQueueOrderList() }
        viewCommands.afterApply(command)
    }

    override fun showMyPreOrderList() {
        val command = ShowMyPreOrderListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMyPreOrderList() }
        viewCommands.afterApply(command)
    }

    override fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean) {
        // Both arguments are stored on the command. Two calls made while detached are both kept
        // and replayed in order, because the one-shot strategy only appends and never merges
        // commands.
        val command = ShowCurrentOrderCommand(orderId, isCombineOrder)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCurrentOrder(orderId, isCombineOrder) }
        viewCommands.afterApply(command)
    }

    override fun showOrderInQueue(orderId: Int, isCombineOrder: Boolean) {
        // Follows the same path as showCurrentOrder; the order id and the combine flag travel
        // unchanged to each view or to the replay.
        val command = ShowOrderInQueueCommand(orderId, isCombineOrder)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showOrderInQueue(orderId, isCombineOrder) }
        viewCommands.afterApply(command)
    }

    override fun showBorderOrder() {
        val command = ShowBorderOrderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBorderOrder() }
        viewCommands.afterApply(command)
    }

    override fun showRegularOrder(orderId: Int, orderCategory: OrderCategoryParcelable) {
        // The category object is held by the command until it is delivered, either now or on the
        // next attach.
        val command = ShowRegularOrderCommand(orderId, orderCategory)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRegularOrder(orderId, orderCategory) }
        viewCommands.afterApply(command)
    }

    override fun showNewFreeOrders(orderIds: Set<Int>) {
        // The set given here is kept by the command and handed to the view on replay; an empty set
        // is forwarded like any other.
        val command = ShowNewFreeOrdersCommand(orderIds)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNewFreeOrders(orderIds) }
        viewCommands.afterApply(command)
    }

    override fun showRegularOrderTaximeter() {
        val command = ShowRegularOrderTaximeterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRegularOrderTaximeter() }
        viewCommands.afterApply(command)
    }

    override fun showHandSum() {
        val command = ShowHandSumCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showHandSum() }
        viewCommands.afterApply(command)
    }

    override fun showBill() {
        val command = ShowBillCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBill() }
        viewCommands.afterApply(command)
    }

    override fun showPoll(pollId: Int, pollTypeId: Int) {
        // Both ids are passed through as given; this class performs no validation of them.
        val command = ShowPollCommand(pollId, pollTypeId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPoll(pollId, pollTypeId) }
        viewCommands.afterApply(command)
    }

    override fun showAuctionOrder(orderId: Int) {
        // A detached call keeps the order id queued until a view attaches, and the command is then
        // removed after that single delivery.
        val command = ShowAuctionOrderCommand(orderId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAuctionOrder(orderId) }
        viewCommands.afterApply(command)
    }

    override fun showWaybillsForStartShift() {
        val command = ShowWaybillsForStartShiftCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWaybillsForStartShift() }
        viewCommands.afterApply(command)
    }

    override fun showMessageWaybillNotOpened() {
        val command = ShowMessageWaybillNotOpenedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessageWaybillNotOpened() }
        viewCommands.afterApply(command)
    }

    override fun showNeedRestart() {
        val command = ShowNeedRestartCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNeedRestart() }
        viewCommands.afterApply(command)
    }

    override fun restartApplication() {
        // Like the other one-shot calls, a restart requested while no view is attached is held and
        // carried out on the next attach, not discarded.
        val command = RestartApplicationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.restartApplication() }
        viewCommands.afterApply(command)
    }

    override fun showStartShiftDialog(result: StartShiftResult, type: MainActivityStartShiftType, inspectionType: MainActivityStartShiftInspectionType, date: Optional<LocalDateTime>, comment: String) {
        // All five arguments are captured, including the Optional date, which may be empty, so the
        // dialog can be rebuilt with the same data on replay.
        val command = ShowStartShiftDialogCommand(result, type, inspectionType, date, comment)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showStartShiftDialog(result, type, inspectionType, date, comment) }
        viewCommands.afterApply(command)
    }

    override fun showNewOrdersNotification(notification: Notification, isButtonEnabled: Boolean) {
        // The notification and the button flag are delivered together; queued notifications replay
        // in the order they were issued.
        val command = ShowNewOrdersNotificationCommand(notification, isButtonEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNewOrdersNotification(notification, isButtonEnabled) }
        viewCommands.afterApply(command)
    }

    override fun showStandardNotification(notification: Notification) {
        val command = ShowStandardNotificationCommand(notification)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showStandardNotification(notification) }
        viewCommands.afterApply(command)
    }

    override fun checkIsNeedShowBlockingActivity(blockTMDriverGpsOff: Boolean, blockTMDriverEnergySavingOn: Boolean) {
        // Both flags are passed through unchanged. This class makes no decision about blocking; it
        // only delivers the check to the view.
        val command = CheckIsNeedShowBlockingActivityCommand(blockTMDriverGpsOff, blockTMDriverEnergySavingOn)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.checkIsNeedShowBlockingActivity(blockTMDriverGpsOff, blockTMDriverEnergySavingOn) }
        viewCommands.afterApply(command)
    }

    override fun setState(state: MainActivityState) {
        // Unlike every other method here, this command uses AddToEndSingleStrategy, whose
        // beforeApply removes any earlier SetStateCommand from the queue before appending this
        // one.
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setState(state) }
        // This afterApply leaves the command in the queue, so the latest state is applied again
        // each time a view attaches. Calling setState(A) and then setState(B) while detached
        // leaves only B to replay.
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores its call's arguments and re-issues the call in apply. The string
     * passed to ViewCommand is the command's tag, and the class argument selects the strategy that
     * manages it in the queue.
     */
    inner class ShowMainCommand : ViewCommand<MainActivityView>("showMain", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showMain()
        }
    }

    /**
     * The flag is stored as a property, so apply can repeat the call later without the presenter.
     */
    inner class ShowOneButtonFragmentCommand(val isUsedAutoOpen: Boolean) : ViewCommand<MainActivityView>("showOneButtonFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showOneButtonFragment(isUsedAutoOpen)
        }
    }

    inner class ShowShiftListCommand : ViewCommand<MainActivityView>("showShiftList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showShiftList()
        }
    }

    inner class ShowParkingCommand : ViewCommand<MainActivityView>("showParking", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showParking()
        }
    }

    inner class ShowFreeOrderListCommand : ViewCommand<MainActivityView>("showFreeOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showFreeOrderList()
        }
    }

    inner class ShowFreePreOrderListCommand : ViewCommand<MainActivityView>("showFreePreOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showFreePreOrderList()
        }
    }

    inner class ShowCategoryMessagesCommand : ViewCommand<MainActivityView>("showCategoryMessages", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showCategoryMessages()
        }
    }

    inner class ShowMenuCommand : ViewCommand<MainActivityView>("showMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showMenu()
        }
    }

    inner class ShowMyQueueOrderListCommand : ViewCommand<MainActivityView>("showMyQueueOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showMyQueueOrderList()
        }
    }

    inner class ShowMyPreOrderListCommand : ViewCommand<MainActivityView>("showMyPreOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showMyPreOrderList()
        }
    }

    /**
     * apply runs only during replay to a newly attached view; live calls go through
     * showCurrentOrder directly.
     */
    inner class ShowCurrentOrderCommand(val orderId: Int, val isCombineOrder: Boolean) : ViewCommand<MainActivityView>("showCurrentOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showCurrentOrder(orderId, isCombineOrder)
        }
    }

    inner class ShowOrderInQueueCommand(val orderId: Int, val isCombineOrder: Boolean) : ViewCommand<MainActivityView>("showOrderInQueue", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showOrderInQueue(orderId, isCombineOrder)
        }
    }

    inner class ShowBorderOrderCommand : ViewCommand<MainActivityView>("showBorderOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showBorderOrder()
        }
    }

    inner class ShowRegularOrderCommand(val orderId: Int, val orderCategory: OrderCategoryParcelable) : ViewCommand<MainActivityView>("showRegularOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showRegularOrder(orderId, orderCategory)
        }
    }

    /**
     * Holds the same set instance that showNewFreeOrders received.
     */
    inner class ShowNewFreeOrdersCommand(val orderIds: Set<Int>) : ViewCommand<MainActivityView>("showNewFreeOrders", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showNewFreeOrders(orderIds)
        }
    }

    inner class ShowRegularOrderTaximeterCommand : ViewCommand<MainActivityView>("showRegularOrderTaximeter", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showRegularOrderTaximeter()
        }
    }

    inner class ShowHandSumCommand : ViewCommand<MainActivityView>("showHandSum", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showHandSum()
        }
    }

    inner class ShowBillCommand : ViewCommand<MainActivityView>("showBill", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showBill()
        }
    }

    inner class ShowPollCommand(val pollId: Int, val pollTypeId: Int) : ViewCommand<MainActivityView>("showPoll", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showPoll(pollId, pollTypeId)
        }
    }

    inner class ShowAuctionOrderCommand(val orderId: Int) : ViewCommand<MainActivityView>("showAuctionOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showAuctionOrder(orderId)
        }
    }

    inner class ShowWaybillsForStartShiftCommand : ViewCommand<MainActivityView>("showWaybillsForStartShift", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showWaybillsForStartShift()
        }
    }

    inner class ShowMessageWaybillNotOpenedCommand : ViewCommand<MainActivityView>("showMessageWaybillNotOpened", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showMessageWaybillNotOpened()
        }
    }

    /**
     * Removed after one delivery, so a restart prompt appears at most once for each call.
     */
    inner class ShowNeedRestartCommand : ViewCommand<MainActivityView>("showNeedRestart", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showNeedRestart()
        }
    }

    inner class RestartApplicationCommand : ViewCommand<MainActivityView>("restartApplication", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.restartApplication()
        }
    }

    /**
     * Carries five values, the most of any command here; a change to the view method's signature
     * must be mirrored both here and in showStartShiftDialog.
     */
    inner class ShowStartShiftDialogCommand(val result: StartShiftResult, val type: MainActivityStartShiftType, val inspectionType: MainActivityStartShiftInspectionType, val date: Optional<LocalDateTime>, val comment: String) : ViewCommand<MainActivityView>("showStartShiftDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showStartShiftDialog(result, type, inspectionType, date, comment)
        }
    }

    inner class ShowNewOrdersNotificationCommand(val notification: Notification, val isButtonEnabled: Boolean) : ViewCommand<MainActivityView>("showNewOrdersNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showNewOrdersNotification(notification, isButtonEnabled)
        }
    }

    inner class ShowStandardNotificationCommand(val notification: Notification) : ViewCommand<MainActivityView>("showStandardNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showStandardNotification(notification)
        }
    }

    /**
     * Delivered once; the view decides what to do with the two flags.
     */
    inner class CheckIsNeedShowBlockingActivityCommand(val blockTMDriverGpsOff: Boolean, val blockTMDriverEnergySavingOn: Boolean) : ViewCommand<MainActivityView>("checkIsNeedShowBlockingActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.checkIsNeedShowBlockingActivity(blockTMDriverGpsOff, blockTMDriverEnergySavingOn)
        }
    }

    /**
     * The only command that stays queued after delivery. It is removed only when a later
     * SetStateCommand replaces it, so the view always re-receives the most recent state.
     */
    inner class SetStateCommand(val state: MainActivityState) : ViewCommand<MainActivityView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.setState(state)
        }
    }
}
