/*
 * Declares the main activity's navigation and dialog operations: a home screen id, snack bars,
 * back, and screen transitions keyed by order, shift, parking and account data. Several dialogs
 * take a requestCode and an optional data string.
 */
package ru.zenrenix.www.core.presentation.navigation

import android.view.Gravity
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.account.AccountParcelable
import ru.zenrenix.www.core.presentation.account.BankCardOperationType
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable

interface MainActivityRouter {

    fun setHomeScreenId(@IdRes screenId: Int)

    fun getHomeScreenId(): Int

    /**
     * Only view and message lack defaults. anchorView, buttonText and buttonAction default to
     * null, gravity to Gravity.BOTTOM, and duration to 4000.
     */
    fun showSnackBar(
        view: View,
        anchorView: View? = null,
        gravity: Int = Gravity.BOTTOM,
        message: String,
        duration: Int = 4000,
        buttonText: String? = null,
        buttonAction: (() -> Unit)? = null
    )

    fun showMain()

    fun back()

    fun showOneButtonFragment()

    fun showParking()

    fun showParkingOrders(parkingId: Int)

    fun showPhotoInspection(isShowWaitPlan: Boolean)

    fun showFreeOrderList()

    fun showFreePreOrderList()

    fun showMyQueueOrderList()

    fun showMyPreOrderList()

    fun showNewFreeOrders(orderIds: Set<Int>)

    fun showAuctionOrder(orderId: Int, orderCategory: AuctionOrderCategoryParcelable)

    fun showRegularOrder(orderId: Int, orderCategory: OrderCategoryParcelable)

    fun showCombineOrder(orderId: Int, orderCategory: OrderCategoryParcelable)

    fun showBorderOrder()

    fun showDistribs()

    fun showOrderFilters()

    fun showMyShift()

    fun showWaybillsForStartShift()

    fun showAvailableCars(shiftId: Int)

    fun showMeetingLogo(orderId: Int)

    fun showMarketTariffInfo(orderId: Int, orderCategory: OrderCategoryParcelable)

    fun showApplicationMarket(applicationId: String)

    fun showApplicationSettings()

    fun showLocationSettings()

    fun showRegularOrderTaximeter()

    fun showTaximeter()

    fun showRegularOrderHandSum()

    fun showHandSum()

    fun showCurrentOrderInfo(orderId: Int)

    fun showBill()

    fun showOrderHistoryList()

    fun showOrderHistory(
        position: Int,
        orderIds: List<Int>,
        isShowNavigationButtons: Boolean,
        orderDate: Int
    )

    fun showCategoryMessages()

    fun showAddCategoryMessage()

    fun showSystemMessages()

    fun showChat(opponent: ParcelableChatOpponent)

    fun showTemplateMessages(requestCode: String)

    fun showNews()

    fun showNewsDetail(newsId: Long)

    fun showAccountBalance()

    fun showAccountOperations(account: AccountParcelable)

    fun showAccountReplenish(account: AccountParcelable)

    fun showReplenishWebConfirmation(url: String)

    fun showAccountWithdrawal(account: AccountParcelable)

    fun showAddBankCard(requestCode: String, bankCardOperationType: BankCardOperationType)

    fun showAddBankCardWebConfirmation(requestCode: String, url: String)

    fun showAddBankCardAgreement(agreementText: String)

    fun showLifePayReplenish(account: AccountParcelable)

    fun showSafeDeal()

    fun showVirtualAccount()

    fun showTerminalAccounts()

    fun showMenu()

    fun showShiftList()

    /**
     * Every text and button is optional. isClosable defaults to true, theme to UiKitAlertDialog,
     * data to null, and useSingleButton to false.
     */
    fun showMessageDialog(
        requestCode: String,
        title: String? = null,
        message: String? = null,
        isTextHyperLink: Boolean = false,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        neutralButtonText: String? = null,
        isClosable: Boolean = true,
        data: String? = null,
        @StyleRes theme: Int = R.style.UiKitAlertDialog,
        useSingleButton: Boolean = false
    )

    /**
     * Only requestCode and title are required. text, value, hint, mask, maxLength and data are
     * optional, and onlyNumbers defaults to false.
     */
    fun showEditTextDialog(
        requestCode: String,
        title: String,
        text: String? = null,
        value: String? = null,
        hint: String? = null,
        mask: String? = null,
        maxLength: Int? = null,
        onlyNumbers: Boolean = false,
        data: String? = null
    )

    /**
     * Takes the same inputs as ItemPickerDialogFragment.newInstance, whose fragment result carries
     * the picked index or -1, plus the data, under requestCode. Unlike there, index has no default
     * here.
     */
    fun showItemPickerDialog(
        requestCode: String,
        title: String,
        items: List<String>,
        index: Int,
        data: String? = null
    )

    fun showClientRatingDialog(
        requestCode: String,
        orderId: Int,
        isCancelable: Boolean,
        data: String?
    )

    /**
     * Matches the inputs ProgressDialogFragment reads: text, a time-out in seconds that dismisses
     * only when above 0, and a cancelable flag that defaults to false.
     */
    fun showProgressDialog(
        text: String? = null,
        timeOut: Int? = null,
        isCancelable: Boolean = false
    )

    fun hideProgressDialog()
}
