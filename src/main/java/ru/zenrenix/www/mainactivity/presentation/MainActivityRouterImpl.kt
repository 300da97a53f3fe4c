/*
 * Routes the main activity between the screens of one navigation graph, using action or
 * destination ids with argument bundles and NavOptions, and starts system intents for the app
 * store page and the settings screens. Two remembered ids, homeFragmentId and myOrderFragmentId,
 * are updated by some show methods and read by others as popUpTo targets, so the order of calls
 * decides how far later navigations unwind the back stack. Every graph navigation goes through
 * navigate and every external screen through startActivity; both catch and log any failure and
 * then log the calling frames. Opening the current order is deferred while the client rating
 * dialog is on top: waitsForRating stores a callback, and showMain runs it later.
 */
package ru.zenrenix.www.mainactivity.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.scopes.ActivityScoped

import java.util.Locale

import javax.inject.Inject

import ru.zenrenix.www.R
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.account.AccountParcelable
import ru.zenrenix.www.core.presentation.account.BankCardOperationType
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderListCategoryParcelable
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoCategoryParcelable

/**
 * Activity-scoped by Hilt, so all callers within one activity share this instance and its two
 * remembered screen ids.
 */
@ActivityScoped
class MainActivityRouterImpl @Inject constructor(
    private val activity: Activity
) : MainActivityRouter {

    /**
     * Destination treated as home. showOneButtonFragment, showParking, showFreeOrderList,
     * showFreePreOrderList and setHomeScreenId set it. Current-order screens, the menu and
     * category messages pop back to it, keeping it under the new screen.
     */
    @IdRes
    private var homeFragmentId: Int = R.id.freeOrderListFragment

    /**
     * Screen of the driver's own order. The current regular or combine order, border order, order
     * taximeter, order hand sum and bill screens set it. The queue and pre-order lists pop back to
     * it, so those lists open on top of the last own-order screen.
     */
    @IdRes
    private var myOrderFragmentId: Int = R.id.currentRegularOrderFragment

    /** A current order handed over while the client rating dialog is open: shown once it closes. */
    private var currentOrderAfterRating: (() -> Unit)? = null

    /**
     * Resolved on first use from the NavHostFragment in the activity's fragment container. It
     * throws IllegalStateException if the activity is not an AppCompatActivity or the container
     * holds no NavHostFragment. navigate catches that throw, but showMain, back,
     * hideProgressDialog and waitsForRating read this property outside any try.
     */
    private val navController: NavController by unsafeLazy {
        ((activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(R.id.main_activity_fragment_container_view) as? NavHostFragment)?.navController
            ?: throw IllegalStateException("Get navController exception")
    }

    /**
     * Changes only the remembered home id and does not navigate; the next navigation that pops to
     * home uses the new value.
     */
    override fun setHomeScreenId(@IdRes screenId: Int) {
        homeFragmentId = screenId
    }

    override fun getHomeScreenId(): Int {
        return homeFragmentId
    }

    override fun showSnackBar(
        view: View,
        anchorView: View?,
        gravity: Int,
        message: String,
        duration: Int,
        buttonText: String?,
        buttonAction: (() -> Unit)?
    ) {
        // A positive value is passed to Snackbar as the duration; zero or any negative value
        // becomes LENGTH_INDEFINITE, so the bar stays until it is dismissed.
        val snackBarDuration = if (duration <= 0) Snackbar.LENGTH_INDEFINITE else duration

        // Uses the activity as the context; the given view is only where Snackbar starts its
        // search for a parent layout.
        val snackBar = Snackbar.make(activity, view, message, snackBarDuration)
        // Allows one line more than the message has. For example, "Order\nTaken" splits into 2
        // parts, so maxLines becomes 3. The text is set bold on its current typeface. The safe
        // call skips styling if the layout has no snackbar_text view.
        snackBar.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
            this.maxLines = message.split("\n").size.plus(1)
            this.setTypeface(typeface, Typeface.BOLD)
        }

        // Passing null clears any anchor, so the bar is placed only by the gravity set below.
        snackBar.setAnchorView(anchorView)

        // The unchecked cast expects the snackbar view to carry FrameLayout.LayoutParams and
        // throws ClassCastException otherwise. The caller's gravity is applied, with 16 dp side
        // margins and no top or bottom margin.
        snackBar.view.layoutParams =
            (snackBar.view.layoutParams as FrameLayout.LayoutParams).also {
                it.gravity = gravity
                it.setMargins(
                    snackBar.context.dpToPixel(16),
                    0,
                    snackBar.context.dpToPixel(16),
                    0
                )
            }
        snackBar.view.setBackgroundResource(R.drawable.snackbar_background)
        // A tap anywhere on the bar closes it, whether or not it has an action button.
        snackBar.view.setOnClickListener {
            snackBar.dismiss()
        }

        // An action button appears only when both the text and the callback are given. Otherwise
        // only an indefinite bar gets a Close button, so a timed bar without an action shows no
        // button.
        if (buttonAction != null && buttonText != null) {
            snackBar.setAction(buttonText) {
                buttonAction.invoke()
            }
        } else {
            if (snackBarDuration == Snackbar.LENGTH_INDEFINITE) {
                snackBar.setAction(snackBar.context.getString(R.string.close)) {
                    snackBar.dismiss()
                }
            }
        }

        snackBar.show()
    }

    /**
     * Returns to the base screen. Nothing happens while the rating dialog is on top, and a
     * deferred current order takes priority over the reset.
     */
    override fun showMain() {
        // The client rating dialog closes the finished order itself (the bill listens for its result).
        if (navController.currentDestination?.id == R.id.clientRatingDialogFragment) return
        // The stored callback is cleared before it runs. Because it re-enters showRegularOrder or
        // showCombineOrder, it is stored again only if the rating dialog is still the current
        // destination.
        currentOrderAfterRating?.let { currentOrderAfterRating = null; return it() }
        // When the stack holds exactly two entries and the top is none of the three home screens,
        // the free order list replaces it and becomes home again.
        if (navController.currentBackStack.value.size == 2
            && navController.currentDestination?.id != R.id.parkFragment
            && navController.currentDestination?.id != R.id.freeOrderListFragment
            && navController.currentDestination?.id != R.id.freePreOrderListFragment
        ) {
            showFreeOrderList()
            printStackTrace()
        } else {
            // Otherwise pops one entry at a time until two entries remain, or until popBackStack
            // returns false because nothing can be popped. For example, a stack of 5 entries is
            // popped three times.
            while (navController.currentBackStack.value.size > 2 && navController.popBackStack()) {

            }
            printStackTrace()
        }
    }

    /**
     * Pops a single entry and ignores whether anything was popped. Unlike navigate, this call has
     * no try around it.
     */
    override fun back() {
        navController.popBackStack()
        printStackTrace()
    }

    /**
     * This and the other three home setters record the new home first. They then pop everything
     * above the root graph, which stays because inclusive is false, so the new screen is the only
     * destination above the graph.
     */
    override fun showOneButtonFragment() {
        homeFragmentId = R.id.oneButtonFragment
        navigate(
            actionResId = R.id.action_global_oneButtonFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.main_graph, false).build(),
        )
    }

    override fun showParking() {
        homeFragmentId = R.id.parkFragment
        navigate(
            actionResId = R.id.action_global_parkFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.main_graph, false).build(),
        )
    }

    /**
     * A screen-local action: Navigation resolves it only from the park screen. From anywhere else
     * navigate catches and logs the IllegalArgumentException.
     */
    override fun showParkingOrders(parkingId: Int) {
        navigate(
            actionResId = R.id.action_ParkFragment_to_ParkOrdersFragment,
            args = bundleOf("ARGUMENT_PARKING_ID" to parkingId),
        )
    }

    /**
     * Passes the wait-plan flag as a Boolean argument; the photo inspection screen is pushed
     * without popping anything.
     */
    override fun showPhotoInspection(isShowWaitPlan: Boolean) {
        navigate(
            actionResId = R.id.action_global_photoInspectionFragment,
            args = bundleOf("ARGUMENT_IS_SHOW_WAIT_PLAN" to isShowWaitPlan)
        )
    }

    override fun showFreeOrderList() {
        homeFragmentId = R.id.freeOrderListFragment
        navigate(
            actionResId = R.id.action_global_freeOrderListFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_CATEGORY" to OrderListCategoryParcelable.CategoryFreeParcelable
            ),
            navOptions = NavOptions.Builder().setPopUpTo(R.id.main_graph, false).build(),
        )
    }

    override fun showFreePreOrderList() {
        homeFragmentId = R.id.freePreOrderListFragment
        navigate(
            actionResId = R.id.action_global_freePreOrderListFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_CATEGORY" to OrderListCategoryParcelable.CategoryFreePreParcelable
            ),
            navOptions = NavOptions.Builder().setPopUpTo(R.id.main_graph, false).build(),
        )
    }

    /**
     * Pops to the last own-order screen and keeps it, so the queue list sits directly above that
     * screen.
     */
    override fun showMyQueueOrderList() {
        navigate(
            actionResId = R.id.action_global_myQueueOrderListFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_CATEGORY" to OrderListCategoryParcelable.CategoryMyQueueParcelable
            ),
            navOptions = NavOptions.Builder().setPopUpTo(myOrderFragmentId, false).build()
        )
    }

    override fun showMyPreOrderList() {
        navigate(
            actionResId = R.id.action_global_myPreOrderListFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_CATEGORY" to OrderListCategoryParcelable.CategoryMyPreParcelable
            ),
            navOptions = NavOptions.Builder().setPopUpTo(myOrderFragmentId, false).build()
        )
    }

    /**
     * The set is copied to an IntArray because a Bundle stores int arrays but not sets. Single-top
     * keeps a second copy from stacking if this screen is already on top.
     */
    override fun showNewFreeOrders(orderIds: Set<Int>) {
        navigate(
            actionResId = R.id.action_global_newFreeOrdersFragment,
            args = bundleOf("ARGUMENT_PARKING_ORDER_IDS" to orderIds.toIntArray()),
            navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    /**
     * Single-top, so reopening the auction screen while it is on top does not stack a duplicate.
     */
    override fun showAuctionOrder(orderId: Int, orderCategory: AuctionOrderCategoryParcelable) {
        navigate(
            actionResId = R.id.action_global_auctionOrderFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_ID" to orderId,
                "ARGUMENT_ORDER_CATEGORY" to orderCategory,
            ),
            navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    /**
     * The current category defers while the rating dialog is open, records the current-order
     * screen as the own-order screen, and pops back to home. Other categories push a read-only
     * order screen without popping or changing state.
     */
    override fun showRegularOrder(orderId: Int, orderCategory: OrderCategoryParcelable) {
        val args = bundleOf(
            "ARGUMENT_ORDER_ID" to orderId,
            "ARGUMENT_ORDER_CATEGORY" to orderCategory,
        )

        if (orderCategory == OrderCategoryParcelable.CategoryCurrentParcelable) {
            // The lambda calls this method again with the same arguments, so showMain later
            // repeats the whole check and navigation.
            if (waitsForRating { showRegularOrder(orderId, orderCategory) }) return
            myOrderFragmentId = R.id.currentRegularOrderFragment
            navigate(
                actionResId = R.id.action_global_currentRegularOrderFragment,
                args = args,
                navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
            )
        } else {
            navigate(
                actionResId = R.id.action_global_regularOrderFragment,
                args = args,
            )
        }
    }

    /**
     * Mirrors showRegularOrder for combined orders, with its own current and non-current
     * destinations.
     */
    override fun showCombineOrder(orderId: Int, orderCategory: OrderCategoryParcelable) {
        val args = bundleOf(
            "ARGUMENT_ORDER_ID" to orderId,
            "ARGUMENT_ORDER_CATEGORY" to orderCategory,
        )

        if (orderCategory == OrderCategoryParcelable.CategoryCurrentParcelable) {
            if (waitsForRating { showCombineOrder(orderId, orderCategory) }) return
            myOrderFragmentId = R.id.currentCombineOrderFragment
            navigate(
                actionResId = R.id.action_global_currentCombineOrderFragment,
                args = args,
                navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
            )
        } else {
            navigate(
                actionResId = R.id.action_global_combineOrderFragment,
                args = args,
            )
        }
    }

    // The finished order's rating dialog stays: the current order's card waits for showMain, which its closing calls.
    private fun waitsForRating(show: () -> Unit): Boolean =
        (navController.currentDestination?.id == R.id.clientRatingDialogFragment).also { if (it) currentOrderAfterRating = show }

    /**
     * Unlike the regular and combine current orders, this does not check for the rating dialog
     * before popping to home.
     */
    override fun showBorderOrder() {
        myOrderFragmentId = R.id.borderOrderFragment
        navigate(
            actionResId = R.id.action_global_borderOrderFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    /**
     * Passes a destination id rather than an action; NavController.navigate accepts either.
     * showDistribs and showOrderFilters open the same screen and differ only in WORK_MODE.
     */
    override fun showDistribs() {
        navigate(
            actionResId = R.id.filtersFragment,
            args = Bundle().apply {
                // work mode 1: distribs
                putInt("WORK_MODE", 1)
            }
        )
    }

    override fun showOrderFilters() {
        navigate(
            actionResId = R.id.filtersFragment,
            args = Bundle().apply {
                // work mode 0: order filters
                putInt("WORK_MODE", 0)
            }
        )
    }

    /**
     * Navigates by destination id with no arguments or options.
     */
    override fun showMyShift() {
        navigate(
            actionResId = R.id.myShiftFragment,
        )
    }

    override fun showWaybillsForStartShift() {
        navigate(
            actionResId = R.id.action_global_waybillListFragment,
        )
    }

    override fun showAvailableCars(shiftId: Int) {
        navigate(
            actionResId = R.id.action_global_availableCarsFragment,
            args = bundleOf("ARGUMENT_SHIFT_ID" to shiftId)
        )
    }

    override fun showMeetingLogo(orderId: Int) {
        navigate(
            actionResId = R.id.action_global_meetingLogo,
            args = bundleOf("ARGUMENT_ORDER_ID" to orderId)
        )
    }

    override fun showMarketTariffInfo(orderId: Int, orderCategory: OrderCategoryParcelable) {
        navigate(
            actionResId = R.id.action_global_marketTariffInfo,
            args = bundleOf(
                "ARGUMENT_ORDER_ID" to orderId,
                "ARGUMENT_ORDER_CATEGORY" to orderCategory
            )
        )
    }

    /**
     * Formats the id into a market URI with English locale rules. If no app can handle the intent,
     * startActivity catches the exception and logs it.
     */
    override fun showApplicationMarket(applicationId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse(String.format(Locale.ENGLISH, "market://details?id=%s", applicationId))
        startActivity(intent)
    }

    /**
     * The package URI built from this app's own package name makes the settings screen open this
     * app's details page.
     */
    override fun showApplicationSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${activity.packageName}")
        startActivity(intent)
    }

    /**
     * Opens the system location settings with no data URI.
     */
    override fun showLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Records the order taximeter as the own-order screen and pops to home. showTaximeter, by
     * contrast, only pushes its screen.
     */
    override fun showRegularOrderTaximeter() {
        myOrderFragmentId = R.id.regularOrderTaximeterFragment
        navigate(
            actionResId = R.id.action_global_regularOrderTaximeterFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    override fun showTaximeter() {
        navigate(
            actionResId = R.id.action_global_taximeterFragment,
        )
    }

    /**
     * Same pattern as the order taximeter: it sets the own-order screen and pops back to home.
     * showHandSum below just pushes.
     */
    override fun showRegularOrderHandSum() {
        myOrderFragmentId = R.id.regularOrderHandSumFragment
        navigate(
            actionResId = R.id.action_global_regularOrderHandSumFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    override fun showHandSum() {
        navigate(
            actionResId = R.id.action_global_handSumFragment,
        )
    }

    /**
     * Asks for every value of OrderInfoType at once, with the category fixed to current.
     */
    override fun showCurrentOrderInfo(orderId: Int) {
        navigate(
            actionResId = R.id.action_global_orderInfoLegacyFragment,
            args = bundleOf(
                "ARGUMENT_ORDER_ID" to orderId,
                "ARGUMENT_ORDER_CATEGORY" to OrderInfoCategoryParcelable.CategoryCurrentParcelable,
                "ARGUMENT_INFO_TYPES" to OrderInfoType.values().toList()
            )
        )
    }

    /**
     * The bill becomes the own-order screen. The client rating dialog later pops back to the bill,
     * and showMain and waitsForRating check for that dialog.
     */
    override fun showBill() {
        myOrderFragmentId = R.id.billFragment
        navigate(
            actionResId = R.id.action_global_billFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    override fun showOrderHistoryList() {
        navigate(
            actionResId = R.id.action_global_orderHistoryListFragment,
        )
    }

    /**
     * Single-top, so a new call while this screen is on top does not stack a second copy.
     */
    override fun showOrderHistory(
        position: Int,
        orderIds: List<Int>,
        isShowNavigationButtons: Boolean,
        orderDate: Int
    ) {
        navigate(
            actionResId = R.id.action_global_orderHistoryFragment,
            args = bundleOf(
                "POSITION" to position,
                "ORDER_IDS" to orderIds,
                "ARGUMENT_IS_SHOW_NAVIGATION_BUTTONS" to isShowNavigationButtons,
                "ARGUMENT_ORDER_DATE" to orderDate
            ),
            navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    /**
     * Pops back to home before showing the message categories, so this screen sits directly above
     * home.
     */
    override fun showCategoryMessages() {
        navigate(
            actionResId = R.id.action_global_categoryMessagesFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    /**
     * A screen-local action from the category messages screen; from other destinations the call
     * fails and is only logged.
     */
    override fun showAddCategoryMessage() {
        navigate(
            actionResId = R.id.action_categoryMessagesFragment_to_addCategoryMessageFragment,
        )
    }

    override fun showSystemMessages() {
        navigate(
            actionResId = R.id.action_global_systemMessageFragment,
            args = null,
            navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    /**
     * An empty NavOptions builder gives the same result as passing no options.
     */
    override fun showChat(opponent: ParcelableChatOpponent) {
        navigate(
            actionResId = R.id.action_global_chatGraph,
            args = bundleOf("ARGUMENT_OPPONENT" to opponent),
            navOptions = NavOptions.Builder().build()
        )
    }

    /**
     * A screen-local action available only from the chat screen; the request code is passed on as
     * an argument.
     */
    override fun showTemplateMessages(requestCode: String) {
        navigate(
            actionResId = R.id.action_chatFragment_to_templateMessagesFragment,
            args = bundleOf("ARGUMENT_REQUEST_CODE" to requestCode)
        )
    }

    override fun showNews() {
        navigate(
            actionResId = R.id.action_global_newsFragment,
        )
    }

    override fun showNewsDetail(newsId: Long) {
        navigate(
            actionResId = R.id.action_global_newsDetailFragment,
            args = bundleOf("ARGUMENT_NEWS_ID" to newsId)
        )
    }

    /**
     * Navigates to the account graph id, popping to the menu and keeping it, so the balance flow
     * sits directly above the menu.
     */
    override fun showAccountBalance() {
        navigate(
            actionResId = R.id.account_graph,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.menuFragment, false).build()
        )
    }

    override fun showAccountOperations(account: AccountParcelable) {
        navigate(
            actionResId = R.id.action_global_operationsFragment,
            args = bundleOf(
                "OPERATIONS_ARGUMENT_ACCOUNT" to account
            )
        )
    }

    /**
     * This action and the other balanceFragment actions resolve only while the balance screen is
     * current; otherwise the failure is logged and nothing changes.
     */
    override fun showAccountReplenish(account: AccountParcelable) {
        navigate(
            actionResId = R.id.action_balanceFragment_to_replenishFragment,
            args = bundleOf("REPLENISH_ARGUMENT_ACCOUNT" to account)
        )
    }

    /**
     * Reached only from the replenish screen; the URL is passed on unchanged.
     */
    override fun showReplenishWebConfirmation(url: String) {
        navigate(
            actionResId = R.id.action_replenishFragment_to_replenishWebConfirmationFragment,
            args = bundleOf("REPLENISH_WEB_CONFIRMATION_ARGUMENT_URL" to url)
        )
    }

    override fun showAccountWithdrawal(account: AccountParcelable) {
        navigate(
            actionResId = R.id.action_balanceFragment_to_withdrawalFragment,
            args = bundleOf(
                "WITHDRAWAL_ARGUMENT_ACCOUNT" to account
            )
        )
    }

    /**
     * Global action, so it works from any destination; the operation type travels in the bundle
     * alongside the request code.
     */
    override fun showAddBankCard(
        requestCode: String,
        bankCardOperationType: BankCardOperationType
    ) {
        navigate(
            actionResId = R.id.action_global_addBankCardFragment,
            args = bundleOf(
                "ADD_BANK_CARD_ARGUMENT_REQUEST_CODE" to requestCode,
                "ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE" to bankCardOperationType
            )
        )
    }

    override fun showAddBankCardWebConfirmation(requestCode: String, url: String) {
        navigate(
            actionResId = R.id.action_global_addBankCardWebConfirmationFragment,
            args = bundleOf(
                "ADD_BANK_CARD_WEB_CONFIRMATION_ARGUMENT_REQUEST_CODE" to requestCode,
                "ADD_BANK_CARD_WEB_CONFIRMATION_ARGUMENT_URL" to url
            )
        )
    }

    override fun showAddBankCardAgreement(agreementText: String) {
        navigate(
            actionResId = R.id.action_global_addBankCardAgreementFragment,
            args = bundleOf(
                "ADD_BANK_CARD_AGREEMENT_ARGUMENT_AGREEMENT_TEXT" to agreementText
            ),
        )
    }

    override fun showLifePayReplenish(account: AccountParcelable) {
        navigate(
            actionResId = R.id.action_balanceFragment_to_lifePayReplenishFragment,
            args = bundleOf("LIFE_PAY_REPLENISH_ARGUMENT_ACCOUNT" to account)
        )
    }

    override fun showSafeDeal() {
        navigate(
            actionResId = R.id.action_balanceFragment_to_safeDealFragment,
        )
    }

    override fun showVirtualAccount() {
        navigate(
            actionResId = R.id.action_balanceFragment_to_paymentMethodFragment,
        )
    }

    override fun showTerminalAccounts() {
        navigate(
            actionResId = R.id.action_balanceFragment_to_terminalAccountFragment,
        )
    }

    override fun showMenu() {
        navigate(
            actionResId = R.id.action_global_menuFragment,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(homeFragmentId, false).build()
        )
    }

    override fun showShiftList() {
        navigate(
            actionResId = R.id.action_global_shiftListFragment,
        )
    }

    /**
     * Every parameter goes into the bundle as given, including nulls, so the dialog sees a missing
     * title or button as a present key with a null value.
     */
    override fun showMessageDialog(
        requestCode: String,
        title: String?,
        message: String?,
        isTextHyperLink: Boolean,
        positiveButtonText: String?,
        negativeButtonText: String?,
        neutralButtonText: String?,
        isClosable: Boolean,
        data: String?,
        @StyleRes theme: Int,
        useSingleButton: Boolean
    ) {
        navigate(
            actionResId = R.id.action_global_messageDialogFragment,
            args = bundleOf(
                "ARGUMENT_REQUEST_CODE" to requestCode,
                "ARGUMENT_TITLE" to title,
                "ARGUMENT_TEXT" to message,
                "ARGUMENT_IS_TEXT_HYPERLINK" to isTextHyperLink,
                "ARGUMENT_POSITIVE_BUTTON_TEXT" to positiveButtonText,
                "ARGUMENT_NEGATIVE_BUTTON_TEXT" to negativeButtonText,
                "ARGUMENT_NEUTRAL_BUTTON_TEXT" to neutralButtonText,
                "ARGUMENT_IS_CLOSABLE" to isClosable,
                "ARGUMENT_DATA" to data,
                "ARGUMENT_THEME" to theme,
                "ARGUMENT_SINGLE_BUTTON" to useSingleButton
            )
        )
    }

    override fun showEditTextDialog(
        requestCode: String,
        title: String,
        text: String?,
        value: String?,
        hint: String?,
        mask: String?,
        maxLength: Int?,
        onlyNumbers: Boolean,
        data: String?
    ) {
        // maxLength is boxed; a null value is stored as null rather than dropped.
        navigate(
            actionResId = R.id.action_global_editTextDialogFragment,
            args = bundleOf(
                "ARGUMENT_REQUEST_CODE" to requestCode,
                "ARGUMENT_TITLE" to title,
                "ARGUMENT_TEXT" to text,
                "ARGUMENT_VALUE" to value,
                "ARGUMENT_HINT" to hint,
                "ARGUMENT_MASK" to mask,
                "ARGUMENT_MAX_LENGTH" to maxLength,
                "ARGUMENT_ONLY_NUMBERS" to onlyNumbers,
                "ARGUMENT_DATA" to data
            )
        )
    }

    override fun showItemPickerDialog(
        requestCode: String,
        title: String,
        items: List<String>,
        index: Int,
        data: String?
    ) {
        // The list is copied into a String array, the form a Bundle stores directly. index goes in
        // unchecked.
        navigate(
            actionResId = R.id.action_global_itemPickerDialogFragment,
            args = bundleOf(
                "ARGUMENT_REQUEST_CODE" to requestCode,
                "ARGUMENT_TITLE" to title,
                "ARGUMENT_LIST" to items.toTypedArray(),
                "ARGUMENT_INDEX" to index,
                "ARGUMENT_DATA" to data,
            ),
        )
    }

    override fun showClientRatingDialog(
        requestCode: String,
        orderId: Int,
        isCancelable: Boolean,
        data: String?
    ) {
        // The request code is stored under the key "ClientRatingDialogFragment", not
        // ARGUMENT_REQUEST_CODE. Popping to the bill keeps the bill directly under the dialog,
        // which is the state showMain and waitsForRating detect.
        navigate(
            actionResId = R.id.action_global_clientRatingDialogFragment,
            args = bundleOf(
                "ClientRatingDialogFragment" to requestCode,
                "ARGUMENT_ORDER_ID" to orderId,
                "ARGUMENT_IS_CANCELABLE" to isCancelable,
                "ARGUMENT_DATA" to data
            ),
            navOptions = NavOptions.Builder().setPopUpTo(R.id.billFragment, false).build()
        )
    }

    /**
     * A null timeout is stored as a null value, just like a null text.
     */
    override fun showProgressDialog(text: String?, timeOut: Int?, isCancelable: Boolean) {
        navigate(
            actionResId = R.id.action_global_progressDialogFragment,
            args = bundleOf(
                "ARGUMENT_TEXT" to text,
                "ARGUMENT_TIME_OUT" to timeOut,
                "ARGUMENT_IS_CANCELABLE" to isCancelable
            )
        )
    }

    /**
     * Pops only when the progress dialog is on top. If another screen covers it, nothing is popped
     * and the dialog stays below.
     */
    override fun hideProgressDialog() {
        if (navController.currentDestination?.id == R.id.progressDialogFragment) {
            navController.popBackStack()
        }
    }

    /**
     * Catches every Throwable, including a missing handler activity, and logs it. Caller frames
     * are logged only after a successful start.
     */
    private fun startActivity(intent: Intent) {
        try {
            activity.startActivity(intent)
            printStackTrace()
        } catch (e: Throwable) {
            LogUtils.error(e)
        }
    }

    /**
     * The single path for graph navigation. It catches failures from a failed NavController
     * lookup, from an action not valid at the current destination, and from Navigation itself,
     * logs them, and leaves the stack unchanged.
     */
    private fun navigate(
        @IdRes actionResId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        try {
            navController.navigate(actionResId, args, navOptions)
            printStackTrace()
        } catch (e: Throwable) {
            LogUtils.error(e)
        }
    }

    // Logs the frames of the callers that triggered the navigation
    private fun printStackTrace() {
        // Keeps only the frames at indices 3 through 6, at most four, each as "class: method()". A
        // shallower stack yields fewer.
        val stackTrace = Thread.currentThread().stackTrace
            .filterIndexed { index, _ ->
                index in 3..6
            }.map {
                "${it.className}: ${it.methodName}()"
            }

        // The list's default toString gives bracketed, comma-separated entries in a single debug
        // line.
        LogUtils.debug("Back stack trace: $stackTrace")
    }
}
