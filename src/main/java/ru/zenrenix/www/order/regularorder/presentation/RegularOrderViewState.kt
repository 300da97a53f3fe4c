/*
 * Stands between the presenter and any attached RegularOrderView, turning every view call into a
 * Moxy ViewCommand kept in the viewCommands queue. Each override builds its command and lets the
 * queue record it under that command's strategy. It returns early when no view is attached, and
 * otherwise forwards the call to every attached view before telling the queue the command was
 * applied. When a view attaches later, Moxy replays the queued commands in order through each
 * command's apply. Render commands and setState use AddToEndSingleStrategy so only the newest of
 * each kind survives, while one-shot commands use OneExecutionStateStrategy and are dropped once
 * delivered.
 */
package ru.zenrenix.www.order.regularorder.presentation

import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.render.OrderInformationMessageItem
import ru.zenrenix.www.order.core.presentation.render.OrderMenuItem
import ru.zenrenix.www.order.regularorder.domain.RegularOrderState

// Moxy locates the view state by this exact class name
class `RegularOrderView$$State` : MvpViewState<RegularOrderView>(), RegularOrderView {

    /**
     * Every override below follows these same four steps. For example, if this is called with no
     * view attached, the command is queued and the method returns. When a view attaches, it
     * receives renderRefuseButton with the same isVisible, totalTime and currentTime.
     */
    override fun renderRefuseButton(isVisible: Boolean, totalTime: Long, currentTime: Long) {
        val command = RenderRefuseButtonCommand(isVisible, totalTime, currentTime)
        // Recording must come before the view check. If it came after, a call made while no view
        // is attached would be lost instead of waiting for replay. For AddToEndSingleStrategy this
        // step also drops an earlier queued command of the same kind.
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached. The command then stays in the queue and
        // afterApply is skipped, so even a one-shot command remains pending until a view attaches
        // and Moxy applies it.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached at once, and each receives the call with the same
        // arguments.
        for (view in views) {
            view.renderRefuseButton(isVisible, totalTime, currentTime)
        }

        // afterApply lets the strategy react to delivery. OneExecutionStateStrategy removes the
        // command here, while AddToEndSingleStrategy keeps it for the next view that attaches.
        viewCommands.afterApply(command)
    }

    /**
     * The delayed-accept and refuse-button renders are different command kinds. Each keeps its own
     * latest call, and neither replaces the other in the queue.
     */
    override fun renderDelayedAccept(isVisible: Boolean, totalTime: Long, currentTime: Long) {
        val command = RenderDelayedAcceptCommand(isVisible, totalTime, currentTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderDelayedAccept(isVisible, totalTime, currentTime)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: calling renderToolbar(true) and then renderToolbar(false) with no view attached
     * leaves only the false command queued. A view attaching afterwards renders the toolbar once,
     * hidden.
     */
    override fun renderToolbar(isVisible: Boolean) {
        val command = RenderToolbarCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderToolbar(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun renderTopPanel(item: RegularOrderTopPanelItem) {
        val command = RenderTopPanelCommand(item)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderTopPanel(item)
        }

        viewCommands.afterApply(command)
    }

    override fun renderInformationMessage(messageItem: OrderInformationMessageItem) {
        val command = RenderInformationMessageCommand(messageItem)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderInformationMessage(messageItem)
        }

        viewCommands.afterApply(command)
    }

    override fun renderMessageNoAccessibleOrders(isVisible: Boolean) {
        val command = RenderMessageNoAccessibleOrdersCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderMessageNoAccessibleOrders(isVisible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores orderId, orderCategory and the orderInfoTypes list as given. A replay
     * after reattach therefore renders the last order info sent, not one rebuilt at that moment.
     */
    override fun renderOrderInfo(orderId: Int, orderCategory: OrderCategory, orderInfoTypes: List<OrderInfoType>) {
        val command = RenderOrderInfoCommand(orderId, orderCategory, orderInfoTypes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderInfo(orderId, orderCategory, orderInfoTypes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The accent button item is queued as given and replaces any earlier accent button command, so
     * only the most recent item is replayed.
     */
    override fun renderAccentButton(item: RegularOrderAccentButtonItem) {
        val command = RenderAccentButtonCommand(item)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderAccentButton(item)
        }

        viewCommands.afterApply(command)
    }

    override fun renderMinuteButtons(isVisible: Boolean, minutes: List<Int>) {
        val command = RenderMinuteButtonsCommand(isVisible, minutes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderMinuteButtons(isVisible, minutes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * RenderMenuCommand keeps the very list object it was given. If the caller mutates that list
     * after this call, a view that attaches later is rendered from the mutated contents.
     */
    override fun renderMenu(items: List<OrderMenuItem>) {
        val command = RenderMenuCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderMenu(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Showing and closing this dialog are separate one-shot commands. A show followed by a close
     * while detached leaves both queued, and a later view runs them in that order.
     */
    override fun showMessageDialogRefuseOrder() {
        val command = ShowMessageDialogRefuseOrderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageDialogRefuseOrder()
        }

        viewCommands.afterApply(command)
    }

    override fun closeMessageDialogRefuseOrder() {
        val command = CloseMessageDialogRefuseOrderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeMessageDialogRefuseOrder()
        }

        viewCommands.afterApply(command)
    }

    override fun showRefuseReasonDialog() {
        val command = ShowRefuseReasonDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRefuseReasonDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun closeRefuseReasonDialog() {
        val command = CloseRefuseReasonDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeRefuseReasonDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: calling showProgressDialog and then hideProgressDialog with no view attached queues
     * both. On attach the view shows and then hides the progress dialog, and both commands are
     * removed once applied.
     */
    override fun showProgressDialog() {
        val command = ShowProgressDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgressDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideProgressDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The route list reaches the view only once, so a view attaching after delivery does not open
     * the navigator again.
     */
    override fun showNavigator(route: List<RoutePoint>) {
        val command = ShowNavigatorCommand(route)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showNavigator(route)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The phone string is passed through without checks, so an empty or malformed value reaches
     * the view unchanged.
     */
    override fun showCallPhone(phone: String) {
        val command = ShowCallPhoneCommand(phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCallPhone(phone)
        }

        viewCommands.afterApply(command)
    }

    override fun showAlarm() {
        val command = ShowAlarmCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAlarm()
        }

        viewCommands.afterApply(command)
    }

    override fun showMessageOperatorNotified() {
        val command = ShowMessageOperatorNotifiedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageOperatorNotified()
        }

        viewCommands.afterApply(command)
    }

    override fun showCallToDispatcher() {
        val command = ShowCallToDispatcherCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCallToDispatcher()
        }

        viewCommands.afterApply(command)
    }

    override fun showMessageFailGetContract() {
        val command = ShowMessageFailGetContractCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageFailGetContract()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The Uri is held by the queued command until it is delivered, then dropped along with it.
     */
    override fun showOrderContract(uri: Uri) {
        val command = ShowOrderContractCommand(uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showOrderContract(uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * finish is a one-shot command too. If no view is attached, it waits in the queue and runs
     * when the next view attaches rather than being lost.
     */
    override fun finish() {
        val command = FinishCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.finish()
        }

        viewCommands.afterApply(command)
    }

    /**
     * setState comes from BaseView rather than from RegularOrderView's own declarations.
     * SetStateCommand uses AddToEndSingleStrategy, so only the latest state is kept and replayed.
     */
    override fun setState(state: RegularOrderState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command passes ViewCommand a tag naming its view method and the strategy class that
     * governs it. Being inner classes, these commands also hold a reference to the enclosing view
     * state.
     */
    inner class RenderRefuseButtonCommand(
        val isVisible: Boolean,
        val totalTime: Long,
        val currentTime: Long
    ) : ViewCommand<RegularOrderView>(
        "renderRefuseButton",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Moxy calls apply when replaying the queue to a newly attached view. It must make the
         * same call the live path makes, with the same stored arguments.
         */
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderRefuseButton(isVisible, totalTime, currentTime)
        }
    }

    inner class RenderDelayedAcceptCommand(
        val isVisible: Boolean,
        val totalTime: Long,
        val currentTime: Long
    ) : ViewCommand<RegularOrderView>(
        "renderDelayedAccept",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderDelayedAccept(isVisible, totalTime, currentTime)
        }
    }

    inner class RenderToolbarCommand(val isVisible: Boolean)
        : ViewCommand<RegularOrderView>(
            "renderToolbar",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderToolbar(isVisible)
        }
    }

    inner class RenderTopPanelCommand(
        val item: RegularOrderTopPanelItem
    ) : ViewCommand<RegularOrderView>(
        "renderTopPanel",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderTopPanel(item)
        }
    }

    inner class RenderInformationMessageCommand(
        val messageItem: OrderInformationMessageItem
    ) : ViewCommand<RegularOrderView>(
        "renderInformationMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderInformationMessage(messageItem)
        }
    }

    inner class RenderMessageNoAccessibleOrdersCommand(
        val isVisible: Boolean
    ) : ViewCommand<RegularOrderView>(
        "renderMessageNoAccessibleOrders",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderMessageNoAccessibleOrders(isVisible)
        }
    }

    inner class RenderOrderInfoCommand(
        val orderId: Int,
        val orderCategory: OrderCategory,
        val orderInfoTypes: List<OrderInfoType>
    ) : ViewCommand<RegularOrderView>(
        "renderOrderInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderOrderInfo(orderId, orderCategory, orderInfoTypes)
        }
    }

    inner class RenderAccentButtonCommand(
        val item: RegularOrderAccentButtonItem
    ) : ViewCommand<RegularOrderView>(
        "renderAccentButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderAccentButton(item)
        }
    }

    /**
     * minutes is stored as given, and its emptiness or order is not checked before it reaches the
     * view.
     */
    inner class RenderMinuteButtonsCommand(
        val isVisible: Boolean,
        val minutes: List<Int>
    ) : ViewCommand<RegularOrderView>(
        "renderMinuteButtons",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderMinuteButtons(isVisible, minutes)
        }
    }

    inner class RenderMenuCommand(
        val items: List<OrderMenuItem>
    ) : ViewCommand<RegularOrderView>(
        "renderMenu",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.renderMenu(items)
        }
    }

    /**
     * OneExecutionStateStrategy does not merge commands. Two queued instances of the same
     * argumentless command are both applied on replay.
     */
    inner class ShowMessageDialogRefuseOrderCommand : ViewCommand<RegularOrderView>(
        "showMessageDialogRefuseOrder",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showMessageDialogRefuseOrder()
        }
    }

    /**
     * A close command is a separate class from its show command, so queuing a close never removes
     * a pending show, and both are applied in order.
     */
    inner class CloseMessageDialogRefuseOrderCommand : ViewCommand<RegularOrderView>(
        "closeMessageDialogRefuseOrder",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.closeMessageDialogRefuseOrder()
        }
    }

    inner class ShowRefuseReasonDialogCommand : ViewCommand<RegularOrderView>(
        "showRefuseReasonDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showRefuseReasonDialog()
        }
    }

    inner class CloseRefuseReasonDialogCommand : ViewCommand<RegularOrderView>(
        "closeRefuseReasonDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.closeRefuseReasonDialog()
        }
    }

    inner class ShowProgressDialogCommand : ViewCommand<RegularOrderView>(
        "showProgressDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showProgressDialog()
        }
    }

    inner class HideProgressDialogCommand : ViewCommand<RegularOrderView>(
        "hideProgressDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.hideProgressDialog()
        }
    }

    inner class ShowNavigatorCommand(
        val route: List<RoutePoint>
    ) : ViewCommand<RegularOrderView>(
        "showNavigator",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showNavigator(route)
        }
    }

    inner class ShowCallPhoneCommand(
        val phone: String
    ) : ViewCommand<RegularOrderView>(
        "showCallPhone",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showCallPhone(phone)
        }
    }

    /**
     * Like the other one-shot commands, showAlarm is not kept after delivery, so a view that
     * reattaches afterwards will not raise the alarm again.
     */
    inner class ShowAlarmCommand : ViewCommand<RegularOrderView>(
        "showAlarm",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showAlarm()
        }
    }

    inner class ShowMessageOperatorNotifiedCommand : ViewCommand<RegularOrderView>(
        "showMessageOperatorNotified",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showMessageOperatorNotified()
        }
    }

    inner class ShowCallToDispatcherCommand : ViewCommand<RegularOrderView>(
        "showCallToDispatcher",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showCallToDispatcher()
        }
    }

    inner class ShowMessageFailGetContractCommand : ViewCommand<RegularOrderView>(
        "showMessageFailGetContract",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showMessageFailGetContract()
        }
    }

    inner class ShowOrderContractCommand(
        val uri: Uri
    ) : ViewCommand<RegularOrderView>(
        "showOrderContract",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.showOrderContract(uri)
        }
    }

    inner class FinishCommand : ViewCommand<RegularOrderView>(
        "finish",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.finish()
        }
    }

    /**
     * Holds the state object as passed. On replay the view receives that same instance, which is
     * the latest one sent while this command was queued.
     */
    inner class SetStateCommand(
        val state: RegularOrderState
    ) : ViewCommand<RegularOrderView>(
        "setState",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: RegularOrderView) {
            mvpView.setState(state)
        }
    }
}
