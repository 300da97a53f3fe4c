/*
 * Records each call the presenter makes on OrderInfoView as a command object, so that Moxy can
 * pass it to every attached view now and replay it to views that attach later. Each override
 * builds its command and passes it to viewCommands.beforeApply, where the command's strategy edits
 * the stored queue. It then forwards the call to each attached view and finally calls afterApply.
 * The inner command classes carry the arguments and a strategy. Render and setState commands keep
 * only the latest call of their kind, while show and open commands are removed once they have run
 * on a view.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoState
import ru.zenrenix.www.order.core.presentation.render.OrderClientItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceWayItem
import ru.zenrenix.www.order.core.presentation.render.OrderIdItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderPropertiesItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem

class `OrderInfoView$$State` : MvpViewState<OrderInfoView>(), OrderInfoView {

    /**
     * beforeApply must run before the view check, so the command is stored even when no view is
     * attached and a view that attaches later still gets the latest order id. Under
     * AddToEndSingleStrategy, two calls in a row leave only the second command in the queue, so a
     * replay shows the newer item.
     */
    override fun renderOrderId(isEnabled: Boolean, orderIdItem: OrderIdItem) {
        val command = RenderOrderIdCommand(isEnabled, orderIdItem)
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply. For the one-shot commands further down, this is
        // what keeps them queued until a view is attached to run them.
        if(hasNotView()) {
            return
        }

        // views can hold more than one attached view, and each receives the same arguments. The
        // loop runs only after the command is queued, so a view attaching during delivery still
        // finds it.
        for (view in views) {
            view.renderOrderId(isEnabled, orderIdItem)
        }

        // Lets the command's strategy act after delivery. Under OneExecutionStateStrategy this
        // removes the command that beforeApply added.
        viewCommands.afterApply(command)
    }

    /**
     * Same record, deliver, finish sequence as renderOrderId. A newer client item replaces the
     * stored one instead of piling up.
     */
    override fun renderOrderClient(clientItem: OrderClientItem) {
        val command = RenderOrderClientCommand(clientItem)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderClient(clientItem)
        }

        viewCommands.afterApply(command)
    }

    /**
     * All six values travel in one command, so a replay gives a view one matching set of start
     * address, distance, tariff and payment rather than pieces from different calls.
     */
    override fun renderStartAddressDateDistanceTariffPayment(orderId: Int, orderCategory: OrderInfoCategory, startAddressItem: OrderStartAddressDateItem, distanceItem: OrderDistanceItem, tariffItem: OrderTariffItem, paymentItem: OrderPaymentItem) {
        val command = RenderStartAddressDateDistanceTariffPaymentCommand(orderId, orderCategory, startAddressItem, distanceItem, tariffItem, paymentItem)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderStartAddressDateDistanceTariffPayment(orderId, orderCategory, startAddressItem, distanceItem, tariffItem, paymentItem)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the two stop lists exactly as it receives them, and a replay passes those
     * same list objects. No check here ties the length of stopAddress to stopAddressZones.
     */
    override fun renderOrderAddress(isEnabled: Boolean, startAddress: String, startAddressZone: String, stopAddress: List<String>, stopAddressZones: List<String>, finishAddress: String, finishAddressZone: String) {
        val command = RenderOrderAddressCommand(isEnabled, startAddress, startAddressZone, stopAddress, stopAddressZones, finishAddress, finishAddressZone)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderAddress(isEnabled, startAddress, startAddressZone, stopAddress, stopAddressZones, finishAddress, finishAddressZone)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent distance-way item survives in the queue for replay.
     */
    override fun renderOrderDistanceWay(distanceWayItem: OrderDistanceWayItem) {
        val command = RenderOrderDistanceWayCommand(distanceWayItem)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderDistanceWay(distanceWayItem)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A later call with a different name replaces the stored one, so an attaching view sees only
     * the last name sent.
     */
    override fun renderMarketServiceName(marketServiceName: String) {
        val command = RenderMarketServiceNameCommand(marketServiceName)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderMarketServiceName(marketServiceName)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The enabled flag and the status travel together, so a replay never pairs a new status with
     * an old flag.
     */
    override fun renderSmsStatus(isEnabled: Boolean, smsStatus: OrderClientSmsStatus) {
        val command = RenderSmsStatusCommand(isEnabled, smsStatus)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderSmsStatus(isEnabled, smsStatus)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Kept like the SMS status: one stored command, replaced on each call.
     */
    override fun renderCallStatus(isEnabled: Boolean, callStatus: OrderClientCallStatus) {
        val command = RenderCallStatusCommand(isEnabled, callStatus)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderCallStatus(isEnabled, callStatus)
        }

        viewCommands.afterApply(command)
    }

    /**
     * An empty comment string is stored and forwarded like any other value; nothing here filters
     * it.
     */
    override fun renderOrderComment(isEnabled: Boolean, comment: String) {
        val command = RenderOrderCommentCommand(isEnabled, comment)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderComment(isEnabled, comment)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The type and the equipment comment below are stored as separate commands, so each one
     * replaces only its own earlier value.
     */
    override fun renderSpecialEquipmentType(isEnabled: Boolean, specialEquipmentType: String) {
        val command = RenderSpecialEquipmentTypeCommand(isEnabled, specialEquipmentType)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderSpecialEquipmentType(isEnabled, specialEquipmentType)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Independent of renderSpecialEquipmentType in the queue; calling one does not clear the
     * other.
     */
    override fun renderSpecialEquipmentComment(isEnabled: Boolean, specialEquipmentComment: String) {
        val command = RenderSpecialEquipmentCommentCommand(isEnabled, specialEquipmentComment)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderSpecialEquipmentComment(isEnabled, specialEquipmentComment)
        }

        viewCommands.afterApply(command)
    }

    /**
     * orderId and meetingAttributeId are carried unchanged alongside the list. No lookup of the
     * meeting id inside attributes happens here.
     */
    override fun renderOrderAttributes(orderId: Int, attributes: List<Attribute>, meetingAttributeId: Int, isMeetingAttributeEnabled: Boolean) {
        val command = RenderOrderAttributesCommand(orderId, attributes, meetingAttributeId, isMeetingAttributeEnabled)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderAttributes(orderId, attributes, meetingAttributeId, isMeetingAttributeEnabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One stored properties item, replaced on each call.
     */
    override fun renderOrderProperties(propertiesItem: OrderPropertiesItem) {
        val command = RenderOrderPropertiesCommand(propertiesItem)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderOrderProperties(propertiesItem)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stored like the other enabled/text pairs, so an attaching view gets the last phone and flag.
     */
    override fun renderCustomerPhone(isEnabled: Boolean, phone: String) {
        val command = RenderCustomerPhoneCommand(isEnabled, phone)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderCustomerPhone(isEnabled, phone)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Flight number and its flag are replayed together from the newest call.
     */
    override fun renderFlightNumber(isEnabled: Boolean, flightNumber: String) {
        val command = RenderFlightNumberCommand(isEnabled, flightNumber)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderFlightNumber(isEnabled, flightNumber)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both flags come from the same call, so a replay cannot mix a new received state with an old
     * load flag.
     */
    override fun renderLeaseContract(isReceived: Boolean, loadContractEnabled: Boolean) {
        val command = RenderLeaseContractCommand(isReceived, loadContractEnabled)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.renderLeaseContract(isReceived, loadContractEnabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses a one-shot command. With no view attached, it waits in the queue and runs on the next
     * attach, then is removed, so attaching again later does not repeat it.
     */
    override fun showCallPhone(phone: String) {
        val command = ShowCallPhoneCommand(phone)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.showCallPhone(phone)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot like showCallPhone. If it is called twice while no view is attached, both commands
     * stay queued and both run on attach, because this strategy does not replace earlier entries.
     */
    override fun showClientChat(clientId: Long, clientName: String, orderId: Int) {
        val command = ShowClientChatCommand(clientId, clientName, orderId)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.showClientChat(clientId, clientName, orderId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The uri is held by the queued command until a view runs it once.
     */
    override fun openLeaseContract(uri: Uri) {
        val command = OpenLeaseContractCommand(uri)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.openLeaseContract(uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command carries no data, yet each call still queues its own entry until delivered.
     */
    override fun showMessageConnectClientAndDriver() {
        val command = ShowMessageConnectClientAndDriverCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageConnectClientAndDriver()
        }

        viewCommands.afterApply(command)
    }

    /**
     * setState shares the replace-previous strategy of the render methods, so a replay hands a
     * view only the newest OrderInfoState.
     */
    override fun setState(state: OrderInfoState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        for (view in views) {
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command tag, and the second picks the strategy class
     * that beforeApply and afterApply consult for this command.
     */
    inner class RenderOrderIdCommand(val isEnabled: Boolean, val orderIdItem: OrderIdItem) : ViewCommand<OrderInfoView>("renderOrderId", AddToEndSingleStrategy::class.java) {
        /**
         * Called both by the forwarding loop's counterpart during replay and when a new view
         * attaches, so it must only pass the stored values through.
         */
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderId(isEnabled, orderIdItem)
        }
    }

    inner class RenderOrderClientCommand(val clientItem: OrderClientItem) : ViewCommand<OrderInfoView>("renderOrderClient", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderClient(clientItem)
        }
    }

    /**
     * Holds the six values of one call so that replay reproduces that call exactly.
     */
    inner class RenderStartAddressDateDistanceTariffPaymentCommand(val orderId: Int, val orderCategory: OrderInfoCategory, val startAddressItem: OrderStartAddressDateItem, val distanceItem: OrderDistanceItem, val tariffItem: OrderTariffItem, val paymentItem: OrderPaymentItem) : ViewCommand<OrderInfoView>("renderStartAddressDateDistanceTariffPayment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderStartAddressDateDistanceTariffPayment(orderId, orderCategory, startAddressItem, distanceItem, tariffItem, paymentItem)
        }
    }

    /**
     * Stores the list references it receives; it does not copy them.
     */
    inner class RenderOrderAddressCommand(val isEnabled: Boolean, val startAddress: String, val startAddressZone: String, val stopAddress: List<String>, val stopAddressZones: List<String>, val finishAddress: String, val finishAddressZone: String) : ViewCommand<OrderInfoView>("renderOrderAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderAddress(isEnabled, startAddress, startAddressZone, stopAddress, stopAddressZones, finishAddress, finishAddressZone)
        }
    }

    inner class RenderOrderDistanceWayCommand(val distanceWayItem: OrderDistanceWayItem) : ViewCommand<OrderInfoView>("renderOrderDistanceWay", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderDistanceWay(distanceWayItem)
        }
    }

    inner class RenderMarketServiceNameCommand(val marketServiceName: String) : ViewCommand<OrderInfoView>("renderMarketServiceName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderMarketServiceName(marketServiceName)
        }
    }

    inner class RenderSmsStatusCommand(val isEnabled: Boolean, val smsStatus: OrderClientSmsStatus) : ViewCommand<OrderInfoView>("renderSmsStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderSmsStatus(isEnabled, smsStatus)
        }
    }

    inner class RenderCallStatusCommand(val isEnabled: Boolean, val callStatus: OrderClientCallStatus) : ViewCommand<OrderInfoView>("renderCallStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderCallStatus(isEnabled, callStatus)
        }
    }

    inner class RenderOrderCommentCommand(val isEnabled: Boolean, val comment: String) : ViewCommand<OrderInfoView>("renderOrderComment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderComment(isEnabled, comment)
        }
    }

    inner class RenderSpecialEquipmentTypeCommand(val isEnabled: Boolean, val specialEquipmentType: String) : ViewCommand<OrderInfoView>("renderSpecialEquipmentType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderSpecialEquipmentType(isEnabled, specialEquipmentType)
        }
    }

    inner class RenderSpecialEquipmentCommentCommand(val isEnabled: Boolean, val specialEquipmentComment: String) : ViewCommand<OrderInfoView>("renderSpecialEquipmentComment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderSpecialEquipmentComment(isEnabled, specialEquipmentComment)
        }
    }

    /**
     * Keeps the attribute list and meeting id from the same call together for replay.
     */
    inner class RenderOrderAttributesCommand(val orderId: Int, val attributes: List<Attribute>, val meetingAttributeId: Int, val isMeetingAttributeEnabled: Boolean) : ViewCommand<OrderInfoView>("renderOrderAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderAttributes(orderId, attributes, meetingAttributeId, isMeetingAttributeEnabled)
        }
    }

    inner class RenderOrderPropertiesCommand(val propertiesItem: OrderPropertiesItem) : ViewCommand<OrderInfoView>("renderOrderProperties", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderOrderProperties(propertiesItem)
        }
    }

    inner class RenderCustomerPhoneCommand(val isEnabled: Boolean, val phone: String) : ViewCommand<OrderInfoView>("renderCustomerPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderCustomerPhone(isEnabled, phone)
        }
    }

    inner class RenderFlightNumberCommand(val isEnabled: Boolean, val flightNumber: String) : ViewCommand<OrderInfoView>("renderFlightNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderFlightNumber(isEnabled, flightNumber)
        }
    }

    inner class RenderLeaseContractCommand(val isReceived: Boolean, val loadContractEnabled: Boolean) : ViewCommand<OrderInfoView>("renderLeaseContract", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.renderLeaseContract(isReceived, loadContractEnabled)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command after it has been applied, unlike the render
     * commands, which stay for future attaches.
     */
    inner class ShowCallPhoneCommand(val phone: String) : ViewCommand<OrderInfoView>("showCallPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.showCallPhone(phone)
        }
    }

    /**
     * One-shot for the same reason as ShowCallPhoneCommand: opening the chat should not repeat
     * when a view re-attaches.
     */
    inner class ShowClientChatCommand(val clientId: Long, val clientName: String, val orderId: Int) : ViewCommand<OrderInfoView>("showClientChat", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.showClientChat(clientId, clientName, orderId)
        }
    }

    /**
     * Removed after one successful delivery, so the contract opens once per call.
     */
    inner class OpenLeaseContractCommand(val uri: Uri) : ViewCommand<OrderInfoView>("openLeaseContract", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.openLeaseContract(uri)
        }
    }

    /**
     * Has no fields; each instance only marks that the message should be shown once.
     */
    inner class ShowMessageConnectClientAndDriverCommand : ViewCommand<OrderInfoView>("showMessageConnectClientAndDriver", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.showMessageConnectClientAndDriver()
        }
    }

    /**
     * Uses the replace-previous strategy, so the queue keeps one state command at most.
     */
    inner class SetStateCommand(val state: OrderInfoState) : ViewCommand<OrderInfoView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderInfoView) {
            mvpView.setState(state)
        }
    }
}
