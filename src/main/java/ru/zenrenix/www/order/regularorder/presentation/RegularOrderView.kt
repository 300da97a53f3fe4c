/*
 * Declares what a presenter can tell the screen for one regular order to do. Calls come in two
 * kinds. Render calls marked AddToEndSingle keep only their latest call per method and are
 * replayed when a view reattaches. Calls marked OneExecution, such as dialogs, navigation, phone
 * calls and finish, are delivered once and then dropped.
 */
package ru.zenrenix.www.order.regularorder.presentation

import android.net.Uri

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.render.OrderInformationMessageItem
import ru.zenrenix.www.order.core.presentation.render.OrderMenuItem
import ru.zenrenix.www.order.regularorder.domain.RegularOrderState

/**
 * Extends BaseView with RegularOrderState, so setState reaches the view through the same command
 * queue as the methods below.
 */
interface RegularOrderView : BaseView<RegularOrderState> {

    /**
     * Each annotation here must match the strategy class given to the matching command in
     * RegularOrderView$$State. That class builds its commands itself and never reads these
     * annotations.
     */
    @AddToEndSingle
    fun renderRefuseButton(isVisible: Boolean, totalTime: Long, currentTime: Long)

    @AddToEndSingle
    fun renderDelayedAccept(isVisible: Boolean, totalTime: Long, currentTime: Long)

    @AddToEndSingle
    fun renderToolbar(isVisible: Boolean)

    @AddToEndSingle
    fun renderTopPanel(item: RegularOrderTopPanelItem)

    @AddToEndSingle
    fun renderInformationMessage(messageItem: OrderInformationMessageItem)

    @AddToEndSingle
    fun renderMessageNoAccessibleOrders(isVisible: Boolean)

    @AddToEndSingle
    fun renderOrderInfo(orderId: Int, orderCategory: OrderCategory, orderInfoTypes: List<OrderInfoType>)

    @AddToEndSingle
    fun renderAccentButton(item: RegularOrderAccentButtonItem)

    @AddToEndSingle
    fun renderMinuteButtons(isVisible: Boolean, minutes: List<Int>)

    @AddToEndSingle
    fun renderMenu(items: List<OrderMenuItem>)

    @OneExecution
    fun showMessageDialogRefuseOrder()

    @OneExecution
    fun closeMessageDialogRefuseOrder()

    @OneExecution
    fun showRefuseReasonDialog()

    @OneExecution
    fun closeRefuseReasonDialog()

    @OneExecution
    fun showProgressDialog()

    @OneExecution
    fun hideProgressDialog()

    @OneExecution
    fun showNavigator(route: List<RoutePoint>)

    @OneExecution
    fun showCallPhone(phone: String)

    @OneExecution
    fun showAlarm()

    @OneExecution
    fun showMessageOperatorNotified()

    @OneExecution
    fun showCallToDispatcher()

    @OneExecution
    fun showMessageFailGetContract()

    @OneExecution
    fun showOrderContract(uri: Uri)

    @OneExecution
    fun finish()
}
