/*
 * Declares the commands a Moxy presenter sends to the main activity screen, on top of the state
 * rendering inherited from BaseView with MainActivityState. Every method carries @OneExecution, so
 * each call reaches the view once and is then dropped from the view state instead of being
 * replayed when the activity is recreated. Navigation, dialogs, notifications and restart requests
 * all reach the screen this way.
 */
package ru.zenrenix.www.mainactivity.presentation

import java.time.LocalDateTime
import java.util.Optional

import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftInspectionType
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftType
import ru.zenrenix.www.mainactivity.domain.MainActivityState

interface MainActivityView : BaseView<MainActivityState> {

    @OneExecution
    fun showMain()

    @OneExecution
    fun showRegularOrderTaximeter()

    @OneExecution
    fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean)

    @OneExecution
    fun showOrderInQueue(orderId: Int, isCombineOrder: Boolean)

    @OneExecution
    fun showRegularOrder(orderId: Int, orderCategory: OrderCategoryParcelable)

    @OneExecution
    fun showBorderOrder()

    @OneExecution
    fun showAuctionOrder(orderId: Int)

    @OneExecution
    fun showOneButtonFragment(isUsedAutoOpen: Boolean)

    @OneExecution
    fun showBill()

    @OneExecution
    fun showMessageWaybillNotOpened()

    @OneExecution
    fun showMenu()

    @OneExecution
    fun showMyPreOrderList()

    @OneExecution
    fun showFreeOrderList()

    @OneExecution
    fun showFreePreOrderList()

    @OneExecution
    fun showMyQueueOrderList()

    @OneExecution
    fun showHandSum()

    @OneExecution
    fun showCategoryMessages()

    @OneExecution
    fun showStandardNotification(notification: Notification)

    @OneExecution
    fun showNeedRestart()

    @OneExecution
    fun restartApplication()

    @OneExecution
    fun showParking()

    @OneExecution
    fun showWaybillsForStartShift()

    @OneExecution
    fun showShiftList()

    /**
     * Because dateTime is an Optional, the dialog has to handle the empty case, where no moment
     * comes with the start shift result.
     */
    @OneExecution
    fun showStartShiftDialog(
        startShiftResult: StartShiftResult,
        startShiftType: MainActivityStartShiftType,
        inspectionType: MainActivityStartShiftInspectionType,
        dateTime: Optional<LocalDateTime>,
        message: String
    )

    @OneExecution
    fun showPoll(pollId: Int, pollTypeId: Int)

    @OneExecution
    fun showNewOrdersNotification(notification: Notification, isButtonEnabled: Boolean)

    /**
     * The order ids come as a Set, so each id appears at most once per call.
     */
    @OneExecution
    fun showNewFreeOrders(orderIds: Set<Int>)

    /**
     * The two flags arrive separately, one for GPS being off and one for energy saving being on,
     * and the view itself checks whether a blocking screen is needed.
     */
    @OneExecution
    fun checkIsNeedShowBlockingActivity(
        blockTMDriverGpsOff: Boolean,
        blockTMDriverEnergySavingOn: Boolean
    )
}
