/*
 * Shows the bill screen for the taximeter's current order. It holds a tab pager of bill pages and
 * a set of buttons: finish, close, bad term, dispatcher call, cashless and print. Their visibility
 * and enabled state follow the order's state. onViewCreated takes the TaximeterData from Core,
 * builds the tabs in init, and puts four Rx subscriptions into one CompositeDisposable, which
 * onDestroyView clears. Each bill update reaches updateBillItems as a BillItems, which picks
 * between the payment layout, the print and fiscal layout built by rebuildPrintAct, and the
 * finished branch that leaves the screen. Listeners are registered on the taximeter in onResume
 * and removed in onPause, and onResult takes countdown values by result code.
 */
package ru.zenrenix.www.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.PaymentInfoStorage
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.order.OrderFinishedResult
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.core.presentation.bill.BillItems
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.interfaces.ResultListener
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.printer.PrinterManager
import ru.zenrenix.www.service.TaximeterData
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.view.SimpleButton

@AndroidEntryPoint(CommonFragment::class)
class BillFragment : Hilt_BillFragment(), View.OnClickListener, View.OnLongClickListener, UpdateListener, ResultListener {

    /**
     * These fields are static, so they outlive any one fragment instance: the chosen page survives
     * recreation, and the last order id lets a new view tell whether it shows the same order.
     */
    companion object {
        /**
         * Page the pager is moved to in onResume; the value -1 there means no page is forced.
         */
        @JvmStatic
        var currentPageNum: Int = 0

        /**
         * Order id of the bill shown last; terminateOrder acts only on a taximeter that matches
         * it, and showClientRatingDialog passes it on.
         */
        @JvmStatic
        internal var orderId: Int = 0
    }

    /**
     * Cleared by the fiscal-info listener; updateBillItems auto-prints on the print layout only
     * while this is false.
     */
    var checkIsPrinted = false

    /**
     * True while the fiscal-info listener found that the taximeter still has to wait for fiscal
     * data; a -1 tick in waitingForFiscalInfo resets it.
     */
    private var waitingForFiscalInfo = false
    /**
     * At most one dialog at a time, since showWaitingForFiscDialog dismisses the old one; it is
     * also cancelled when the wait ends, on finish and on a finished bill, and dismissed in
     * onDestroyView.
     */
    private var waitingFiscOperationDialog: ProgressDialog? = null
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: BillPagerAdapter
    private lateinit var tabLayout: TabLayout
    /**
     * Refreshed from Core in onViewCreated and onResume; many methods use !! on it, so they rely
     * on it being set by then.
     */
    private var taximeter: TaximeterData? = null
    /**
     * Set by terminateOnClick so that finish() does not terminate the order a second time.
     */
    private var isFinished: Boolean = false
    /**
     * String resource last shown in text_pay_status, -1 before any; it is compared with the new
     * one to decide when a hidden status may reappear.
     */
    private var textPayString = -1
    /**
     * Becomes false when the driver taps an error status to hide it; blockFinishButtonTimerTick
     * keeps it hidden until the text changes.
     */
    private var textPayVisible: Boolean = true
    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs on each fiscal-info update. If the taximeter still needs to wait, it shows the waiting
     * dialog and switches to the print layout with closing disabled. It dereferences taximeter
     * with !!, so it must only be registered while the taximeter is set, as onResume does.
     */
    private val updateFiscalInfoListener: UpdateListener = UpdateListener {
        checkIsPrinted = false
        if (taximeter!!.needWaitingForFiscalInfo()) {
            showWaitingForFiscDialog()
            waitingForFiscalInfo = true
            rebuildPrintAct(true)
        } else {
            waitingForFiscalInfo = false
        }
    }

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts;
     * the bill is printed only when every requested permission is granted, and nothing happens on
     * any denial.
     */
    private val bluetoothPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { resultsMap ->
        if (resultsMap.values.all { it }) {
            printBill()
        }
    }

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var currentOrderDao: CurrentOrderDao

    @Inject
    lateinit var driverInfoNetwork: DriverInfoNetwork

    @Inject
    lateinit var orderNetwork: OrderNetwork

    @Inject
    lateinit var userSource: UserSource

    /**
     * The rating dialog's result, whatever it holds, sends the driver to the main screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This request key must equal the one passed in showClientRatingDialog, or the result is
        // never delivered here.
        setFragmentResultListener("CLIENT_RATING_DIALOG_REQUEST_CODE") { _, _ ->
            mainActivityRouter.showMain()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_bill_main, container, false)
    }

    /**
     * Order matters: restore the page, fetch the taximeter, build the views in init (which needs
     * both), then subscribe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            currentPageNum = savedInstanceState.getInt("pageNumber")
        }
        // When this is null, init returns early, no subscription is made and only the stat event
        // is sent; onResume then calls finish().
        taximeter = Core.getTaximeterDataNullable()

        init()

        with(taximeter) {
            if (this == null) return@with

            // A new bill of another order starts on its first page, not on the page left in the last one.
            if (savedInstanceState == null && BillFragment.orderId != getOrderId()) currentPageNum = 0
            // Kept for the next view and for terminateOrder's order check.
            BillFragment.orderId = getOrderId()

            // Built once per view from the taximeter and this fragment, then invoked for each bill
            // update below.
            val updateBill = BillItemsUpdater(this, this@BillFragment)

            // All four streams share one container, which onDestroyView clears so that no callback
            // touches a view that is gone.
            compositeDisposable.addAll(
                getPaymentQrCodeStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (status) -> showStatusPaymentWithQrCode(status) },
                TaximeterData.updateBillSubject
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateBill(it) },
                observePlayFinishSound()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = FinishSoundPlayer(this)),
                orderNetwork
                    .observeOrderFinishedResult()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Only these three results take the driver back to the main screen; any
                        // other result is ignored here.
                        val shouldRouteMain = when (it) {
                            OrderFinishedResult.DRIVER_REMOVED_FROM_ORDER,
                            OrderFinishedResult.ORDER_CANCELED_BY_OPERATOR,
                            OrderFinishedResult.ORDER_FINISHED_BY_OPERATOR,
                                -> true

                            else -> false
                        }
                        if (shouldRouteMain) {
                            mainActivityRouter.showMain()
                        }
                    }
                    .subscribeBy(
                        onError = OrderFinishedErrorLogger(LogUtils),
                    ),
            )

            // When the taximeter already asks for termination, the order ends as successful at
            // once, and the return skips the stat event.
            if (getIsNeedTerminateBill()) {
                terminateOnClick(true)
                return
            }
        }
        (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_show_bill_info"))
    }

    /**
     * Saved only after init assigned the pager; onViewCreated reads the value back under the same
     * key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::viewPager.isInitialized) {
            outState.putInt("pageNumber", viewPager.currentItem)
        }
    }

    /**
     * A missing taximeter means the order is gone, so finish() terminates it (unless already done)
     * and no listener is registered.
     */
    override fun onResume() {
        super.onResume()

        val taximeter = Core.getTaximeterDataNullable().also { this.taximeter = it }
        if (taximeter == null) {
            finish()
            return
        }
        // The after-print handler gets the current taximeter and this fragment; onPause removes
        // it.
        PrinterManager.setAfterPrintListener(AfterPrintHandler(taximeter, this))
        taximeter.setUpdateTimerListener(this)
        taximeter.setUpdateFiscalInfoListener(updateFiscalInfoListener)
        update()
        // A page of -1 leaves the pager where it is; otherwise the page jumps there without
        // animation, and only if it differs.
        if (currentPageNum != -1) {
            if (viewPager.currentItem != currentPageNum) {
                viewPager.setCurrentItem(currentPageNum, false)
            }
        }
    }

    /**
     * Removes the timer and fiscal listeners so callbacks stop while paused, and cancels printing
     * that is running on the print screen.
     */
    override fun onPause() {
        taximeter?.let {
            it.setUpdateTimerListener(null)
            it.setUpdateFiscalInfoListener(null)
            if (it.getShowingPrint() && PrinterManager.isUsePrinter()) {
                PrinterManager.cancel()
            }
        }

        PrinterManager.setAfterPrintListener(null)

        super.onPause()
    }

    /**
     * The adapter is detached first; clear disposes every subscription but keeps the container
     * usable for the next view.
     */
    override fun onDestroyView() {
        if (this::viewPager.isInitialized) {
            viewPager.adapter = null
        }

        compositeDisposable.clear()

        waitingFiscOperationDialog?.dismiss()
        waitingFiscOperationDialog = null

        super.onDestroyView()
    }

    /**
     * result is cast to Int. Code 2 carries auto-close seconds, and -2 ends the order with no
     * refresh. Code 3 carries fiscal-wait seconds. Any other code only refreshes. Example: (2, 5)
     * gives a finish button ending in "(5)", and (2, 0) gives the plain text.
     */
    override fun onResult(resultCode: Int, result: Any) {
        val value = result as Int
        when (resultCode) {
            2 -> {
                if (result == -2) { // -2 — завершаем заказ
                    finish()
                    return
                }
                updateAutoCloseText(value)
            }
            3 -> waitingForFiscalInfo(value)
        }
        // Asks the taximeter to update the bill after the text was changed.
        taximeter!!.updateBillFragment()
    }

    // обработка нажатий кнопок
    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeOrderBtn -> closeOrder()
            // Opens the creator phone list when the taximeter exists and allows it; a null
            // taximeter or a false check falls through to the dispatcher call.
            R.id.btn_disp_call -> taximeter
                ?.takeIf(TaximeterData::isCanCallCreatorTaxiPhone)
                ?.let { Core.openCreatorPhoneList(context) }
                ?: Core.makeDispCall(context)
            R.id.cash_less -> {
                // Card payment uses the bill's stored order id with the order's cash sum and
                // client phone; both order-data lookups assume they are non-null.
                PaymentInfoStorage.orderPayByBankCard(
                    activity,
                    orderId,
                    taximeter!!.getOrderData()!!.cashSum,
                    taximeter!!.getOrderData()!!.phone,
                )
            }

            R.id.button_finish_success -> terminateOnClick(true) // завершение заказа
            // The checkbox state is copied to the taximeter, which later reports it back as
            // printCheckManually.
            R.id.need_print_check -> taximeter!!.setPrintCheckManuallyChecked((view as CheckBox).isChecked)
            R.id.print_current_order -> tryToPrintBill()
        }
    }

    /**
     * Bad term needs a long press. It ends the order as unsuccessful, then goes to main or to
     * rating, sends a stat event and consumes the press by returning true.
     */
    override fun onLongClick(view: View): Boolean {
        when (view.id) {
            R.id.badTermBtn -> {
                terminateOnClick(false)
                when {
                    // isBorder() != false is true for a null taximeter and for a border one, so
                    // rating is offered only when the server allows it and the taximeter is
                    // non-border.
                    !ServerSettings.isCanRateOrder() || taximeter?.isBorder() != false -> mainActivityRouter.showMain()
                    else -> showClientRatingDialog(false)
                }
                (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_order_not_paid"))
                return true
            }
        }
        return false
    }

    // обновляем экран счёта по данным заказа
    fun updateBillItems(orderData: BillItems) {
        // Three branches: the payment layout, the print layout when showingPrint is set, and the
        // finished branch. The finished branch also runs when the view is already gone.
        val root: View? = view

        if (!orderData.finishTaximeter && root != null) {
            // A tap hides the status only for an auto-payment error with a positive cash sum;
            // textPayVisible then keeps it hidden on later ticks.
            root.findViewById<TextView>(R.id.text_pay_status)?.setOnClickListener {
                if (taximeter?.getAutoPaymentStatus()?.isError() == true && orderData.cashSum > 0.0f) {
                    it.visibility = View.GONE
                    textPayVisible = false
                }
            }

            // Cashless is offered only with the mPOS reader on and when the cost is not taken from
            // the driver.
            setViewVisibility(R.id.cash_less, Preferences.useMPosReader() && !orderData.useCostForDriver)
            setViewEnabled(R.id.cash_less, orderData.isEnableCashlessButton) // Активность

            updateFiscalQrCodeFragment()
            setViewVisibility(R.id.badTermBtn, orderData.isVisibleBadTerm)
            // With no order-time block (value 0 or less), bad term is always enabled. Otherwise QR
            // pay types wait for the cash timer and other types for the finish timer. Example:
            // block 60, QR type, cash timer 10 gives disabled; cash timer 0 gives enabled.
            setViewEnabled(R.id.badTermBtn, ServerSettings.getTaxophoneOrderTimeBlock() <= 0 || (orderData.driverPayType.isQrCode() && orderData.blockCashButtonTimerSeconds <= 0) || (!orderData.driverPayType.isQrCode() && orderData.blockFinishButtonTimerSeconds <= 0))
            setViewVisibility(R.id.btn_disp_call, orderData.isVisibleDispCall)

            // Print layout: payment status views are hidden and rebuildPrintAct sets up the close
            // and print buttons.
            if (orderData.showingPrint) {
                setViewVisibility(R.id.need_print_check, false)
                setViewVisibility(R.id.text_pay_status, false)
                setViewVisibility(R.id.text_payment_status_qr_code, false)
                rebuildPrintAct(orderData.waitingFiscalData)

                // Auto-print needs an own fiscal box, a chosen printer, auto-print on and no print
                // marked done since the last fiscal update.
                if (ServerSettings.hasOwnFiscalBox() && PrinterManager.isUsePrinter() && ServerSettings.autoPrintCheck() && !checkIsPrinted) {
                    tryToPrintBill()
                }
            } else {
                setViewVisibility(R.id.need_print_check, ServerSettings.usePrintCheckManually())
                setCheckBoxChecked(R.id.need_print_check, orderData.printCheckManually)

                // Before any QR status comes in, QR orders show the neutral request to the client.
                if (orderData.isInitQrStatus && orderData.driverPayType.isQrCode()) {
                    val textPaymentStatus: TextView? = root.findViewById<TextView?>(R.id.text_payment_status_qr_code)
                    if (textPaymentStatus != null) {
                        textPaymentStatus.background = ContextCompat.getDrawable(requireContext(), R.color.button_support_disable)
                        textPaymentStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.support_button_text_color))
                        textPaymentStatus.text = getString(R.string.s_client_ask_to_show_qr_code)
                    }
                }
                val autoPaymentStatus = orderData.autoPaymentStatus

                // Already paid, with cash or the default type or a zero sum, counts as settled at
                // once.
                if (orderData.tpOrderWasPaid && (orderData.driverPayType.isCashOrDefault() || orderData.cashSum == 0.0f)) {
                    showPayResult()
                } else {
                    when {
                        // QR and manual cash orders hide the general status; only the QR kind
                        // shows the QR status, and its seconds are appended.
                        orderData.clientPayWithQRCode || (orderData.driverPayType.isQrCode()) || orderData.driverPayType.isCashManually() -> {
                            setViewVisibility(R.id.text_pay_status, false)
                            setViewVisibility(R.id.text_payment_status_qr_code, !orderData.driverPayType.isCashManually())
                            addSecondWhenBlockCashBtnTimer(orderData.blockCashButtonTimerSeconds)
                        }
                        // Auto payment applies only to the default driver pay type with a bank
                        // card.
                        orderData.isUseAutoPayment
                            && orderData.driverPayType == BillDriverPayType.DefaultType
                            && orderData.isBankCardPayType -> {
                            // Success or no status with nothing left to pay is settled; otherwise
                            // a paid order is also settled, and the rest tick the finish timer
                            // with the auto-payment status.
                            if (((autoPaymentStatus.isSuccess() || autoPaymentStatus.isNone()) && orderData.cashSum == 0.0f)) {
                                showPayResult()
                            } else {
                                if (orderData.tpOrderWasPaid) {
                                    showPayResult()
                                } else {
                                    blockFinishButtonTimerTick(
                                        orderData.blockFinishButtonTimerSeconds,
                                        true,
                                    )
                                }
                            }
                        }
                        // The finish timer ticks with the plain request to the client to finish
                        // paying.
                        orderData.needWaitPayment -> {
                            val finishTimer = orderData.blockFinishButtonTimerSeconds
                            blockFinishButtonTimerTick(finishTimer, false)
                            (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_wait_payment"))
                        }
                        // An auto-payment error only sends a stat event; the status view keeps
                        // whatever it showed before.
                        autoPaymentStatus.isError() -> {
                            (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_error_payment"))
                        }
                    }
                }

                // The finish button is always shown in the payment layout; isEnableSuccessButton
                // decides whether it can be pressed.
                setViewVisibility(R.id.button_finish_success, true)
                setViewEnabled(R.id.button_finish_success, orderData.isEnableSuccessButton) //Активность
                // This overrides the QR status visibility set above: it ends up shown only for QR
                // orders with a positive sum.
                setViewVisibility(
                    R.id.text_payment_status_qr_code, orderData.driverPayType.isQrCode()
                        && orderData.cashSum > 0.0f,
                )
                // The print and close buttons belong to the print layout only.
                setViewVisibility(R.id.print_current_order, false)
                setViewVisibility(R.id.closeOrderBtn, false)
            }
        } else {
            // Finished bill: any fiscal waiting dialog is closed first.
            waitingFiscOperationDialog?.cancel()

            // The screen is left only for an existing order that needs closing, with the same
            // main-or-rating rule as bad term.
            if (orderData.isExistOrder && orderData.needClose) {
                if (!ServerSettings.isCanRateOrder() || taximeter?.isBorder() != false) {
                    mainActivityRouter.showMain()
                } else {
                    showClientRatingDialog(true)
                }
            }
        }
    }

    /**
     * On an early return the pager and tabs stay unassigned, which is why onSaveInstanceState and
     * onDestroyView check isInitialized.
     */
    private fun init() {
        val root = view
        if (root == null || activity == null || taximeter == null) return

        viewPager = root.findViewById(R.id.pagerBill)
        tabLayout = root.findViewById(R.id.tabLayout)
        // The first tab is always present; colons are stripped from its title.
        tabLayout.addTab(
            tabLayout.newTab().setText(
                requireActivity().getString(R.string.bill_simple).replace(Regex(":"), ""),
            ),
        )
        // The details tab needs isShowBill. The QR tab is added here only if fiscal data is
        // already completed; otherwise updateFiscalQrCodeFragment may add it later, so there are
        // one to three tabs.
        if (ServerSettings.isShowBill()) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.s_details).replace(":", "")))
            if (taximeter!!.getOrderData()!!.fiscalStatus != null && taximeter!!.getOrderData()!!.fiscalStatus.isCompleted) {
                tabLayout.addTab(tabLayout.newTab().setText(requireActivity().getString(R.string.s_qr)))
            }
        }
        // The adapter's page count equals the tab count, so it is rebuilt whenever a tab is added.
        pagerAdapter = BillPagerAdapter(childFragmentManager, tabLayout.tabCount, taximeter!!.getOrderId())
        viewPager.adapter = pagerAdapter
        // Sync runs both ways: swiping selects the tab, and selecting a tab moves the pager and
        // stores the page in currentPageNum.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                currentPageNum = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        })
        // With at most three pages, a limit of 3 keeps every page alive while switching.
        viewPager.offscreenPageLimit = 3

        with(requireView()) {
            // Every button starts hidden; updateBillItems and rebuildPrintAct reveal the ones that
            // apply.
            findViewById<View>(R.id.button_finish_success).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            findViewById<View>(R.id.closeOrderBtn).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            findViewById<View>(R.id.btn_disp_call).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            findViewById<View>(R.id.cash_less).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            findViewById<View>(R.id.print_current_order).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            findViewById<View>(R.id.need_print_check).apply {
                setOnClickListener(this@BillFragment)
                visibility = View.GONE
            }
            // The QR status starts empty, so addSecondWhenBlockCashBtnTimer has no old suffix to
            // strip.
            findViewById<TextView>(R.id.text_payment_status_qr_code).text = ""
            // Bad term reacts to long click only and animates with topmostView.
            findViewById<SimpleButton>(R.id.badTermBtn).apply {
                setAnimView(root.findViewById(R.id.topmostView))
                setOnLongClickListener(this@BillFragment)
            }
        }
    }

    /**
     * The previous dialog is dismissed first, so repeated fiscal updates never stack dialogs.
     */
    private fun showWaitingForFiscDialog() {
        waitingFiscOperationDialog?.dismiss()
        waitingFiscOperationDialog = ProgressDialog(activity).apply {
            setMessage(getString(R.string.waiting_for_fiscal_info))
            show()
        }
    }

    /**
     * The UpdateListener callback does nothing here; screen changes come through updateBillItems
     * and onResult.
     */
    override fun update() = Unit

    /**
     * isFinished is set before terminating, so a later finish() does not terminate again.
     */
    private fun terminateOnClick(success: Boolean) {
        isFinished = true
        terminateOrder(success)
    }

    /**
     * Only the taximeter of this bill's order is terminated: same id, taximeter id -1, or bill id
     * -1 on a border taximeter. Example: bill 42 and taximeter 43 does nothing.
     */
    private fun terminateOrder(success: Boolean) {
        val used = taximeter?.takeIf {
            it.getOrderId() == orderId ||
                it.getOrderId() == -1 ||
                (orderId == -1 && it.isBorder())
        } ?: return
        used.terminateOrder(success)
    }

    // закрываем заказ
    fun closeOrder() {
        // closeOrder(true) runs first, then the same main-or-rating rule as bad term.
        taximeter?.let {
            it.closeOrder(true)
            when {
                !ServerSettings.isCanRateOrder() || taximeter?.isBorder() != false -> mainActivityRouter.showMain()
                else -> showClientRatingDialog(true)
            }
        }
    }

    // добавляем вкладку с QR-кодом чека
    private fun updateFiscalQrCodeFragment() {
        // No view means no pager to rebuild.
        val contextView = view ?: return

        if (ServerSettings.isShowBill() && taximeter != null) {
            with(taximeter!!) {
                // The QR tab is added once: fewer than three tabs, non-null fiscal status, fiscal
                // info received and status completed. The adapter is then rebuilt with the new
                // count, and the taximeter is asked to update the bill.
                if ((tabLayout.tabCount < 3 && getOrderData()!!.fiscalStatus != null) && (fiscalInfoReceived && getOrderData()!!.fiscalStatus.isCompleted)) {
                    tabLayout.addTab(
                        tabLayout.newTab().setText(
                            Core.getString(R.string.s_qr),
                        ),
                    )
                    val pagerCount = tabLayout.tabCount
                    pagerAdapter = BillPagerAdapter(childFragmentManager, pagerCount, getOrderId())
                    viewPager = contextView.findViewById(R.id.pagerBill)
                    viewPager.adapter = pagerAdapter
                    pagerAdapter.notifyDataSetChanged()
                    updateBillFragment()
                }
            }
        }
    }

    /**
     * Both buttons are enabled and show seconds when positive, e.g. 7 gives "(7)" and 0 the plain
     * text. The close text is set only when no fiscal wait is needed or the wait is over, so the
     * fiscal countdown is not overwritten.
     */
    private fun updateAutoCloseText(sec: Int) {
        val root = requireView()

        root.findViewById<SimpleButton>(R.id.button_finish_success)?.let { button ->
            val buffer = StringBuffer(getString(R.string.s_finish_order))

            if (sec > 0) {
                buffer.append("($sec)")
            }

            button.isEnabled = true
            button.text = buffer
        }

        root.findViewById<SimpleButton>(R.id.closeOrderBtn)?.let { button ->
            if (taximeter == null || !taximeter!!.needWaitingForFiscalInfo() || taximeter!!.waitingFiscalDataIsOver()) {
                val buffer = StringBuffer(getString(R.string.close))

                if (sec > 0) {
                    buffer.append("($sec)")
                }

                button.isEnabled = true
                button.text = buffer
            }
        }
    }

    /**
     * @param sec                 seconds to finish pay
     * @param withAutoPayement если true, показываем статус автоплатежа
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun blockFinishButtonTimerTick(sec: Int, withAutoPayement: Boolean) {
        // The status background stays in progress while seconds remain or payment is still
        // awaited, and turns to accept afterwards.
        val contextView = view ?: return

        val textPayStatus = contextView.findViewById<TextView>(R.id.text_pay_status)
        textPayStatus.background = ContextCompat.getDrawable(
            requireContext(),
            if (sec >= 0) R.color.status_in_progress else if (taximeter?.needWaitPayment() == true) R.color.status_in_progress else R.color.status_accept,
        )

        textPayStatus.setTextColor(resources.getColor(R.color.button_warn_text))

        // The text is filled only for orders waiting for a pay type; otherwise it is hidden,
        // except on the print screen.
        taximeter?.let { taximeter ->
            if (taximeter.getOrderData()!!.waitPayType) {
                if (withAutoPayement) {
                    updateAutoPaymentStatus()
                }
                val resStringId: Int
                if (withAutoPayement) {
                    // With auto payment the text follows the auto-payment status; without it, it
                    // asks the client to finish paying.
                    resStringId = taximeter.getAutoPaymentStatus().getResStringId()
                } else {
                    resStringId = R.string.ask_client_finish_pay
                }
                // The status stays hidden only while the driver has hidden an error.
                textPayStatus.visibility = if (taximeter.getAutoPaymentStatus().isError() && !textPayVisible) View.GONE else View.VISIBLE
                // A hidden status may reappear only after its string changes. Example: hidden on
                // string X, the next tick with X keeps it hidden, a tick with Y sets the flag
                // back, and the view shows from the tick after that.
                if (!textPayVisible) {
                    textPayVisible = textPayString != resStringId
                }
                textPayString = resStringId
                val buffer = StringBuffer(getString(resStringId))
                // Unlike the other countdowns, 0 is appended too, giving "(0)".
                if (sec >= 0) {
                    buffer.append("($sec)")
                }
                textPayStatus.text = buffer
            } else if (!taximeter.getShowingPrint()) {
                setViewVisibility(textPayStatus, false)
            }
        }
    }

    /**
     * A value of 0 or more means fiscal data is still awaited, so closing is disabled; -1 means
     * the wait is over.
     */
    private fun waitingForFiscalInfo(sec: Int) {
        rebuildPrintAct(sec >= 0)

        val closeString = getString(R.string.close)

        when (sec) {
            -1 -> {
                // End of the wait: clear the flag, close the dialog, reset the close text, and
                // auto-print if the order is not finished.
                waitingForFiscalInfo = false

                waitingFiscOperationDialog?.cancel()

                setTextInTextView(R.id.closeOrderBtn, closeString)

                if (!taximeter!!.isFinish() && ServerSettings.autoPrintCheck() && PrinterManager.isUsePrinter()) {
                    tryToPrintBill()
                }
            }

            else -> {
                // While the dialog shows, the countdown goes into its message (e.g. 12 gives ":
                // 12"); otherwise it goes onto the close button, with no suffix at 0.
                if (waitingFiscOperationDialog?.isShowing == true) {
                    waitingFiscOperationDialog?.setMessage(
                        getString(R.string.waiting_for_fiscal_info) + ": " + sec,
                    )
                } else {
                    setTextInTextView(
                        R.id.closeOrderBtn,
                        if (sec > 0) {
                            "$closeString($sec)"
                        } else closeString,
                    )
                }
            }
        }
    }

    /**
     * The background colour follows the auto-payment status: error, success, or in progress for
     * anything else.
     */
    private fun updateAutoPaymentStatus() = with(taximeter) {
        if (this == null) return@with

        val textView = requireView().findViewById<TextView>(R.id.text_pay_status)
        textView.background = ContextCompat.getDrawable(
            requireContext(),
            when {
                getAutoPaymentStatus().isError() -> R.color.status_error
                getAutoPaymentStatus().isSuccess() -> R.color.status_accept
                else -> R.color.status_in_progress
            },
        )
        textView.setTextColor(resources.getColor(R.color.button_warn_text))
    }

    /**
     * Marks payment as settled by enabling the finish button; the pay-type text is shown only when
     * the cash sum is zero.
     */
    private fun showPayResult() {
        val contextView = view ?: return

        setViewVisibility(R.id.text_payment_status_qr_code, false)
        val finishSuccessButton = contextView.findViewById<View>(R.id.button_finish_success)
        finishSuccessButton.isEnabled = true
        val textView = contextView.findViewById<TextView>(R.id.text_pay_status)
        taximeter?.let {
            textView.visibility = if (it.getOrderData()!!.cashSum != 0.0f) View.GONE else View.VISIBLE
        }
        textView.setText(R.string.pay_type_defined)
        textView.background = ContextCompat.getDrawable(requireContext(), R.color.status_accept)
        textView.setTextColor(resources.getColor(R.color.button_warn_text))
    }

    /**
     * Cash and default pay types show the QR status only after a successful QR payment; otherwise
     * it is hidden and nothing else changes.
     */
    private fun showStatusPaymentWithQrCode(status: BillPaymentWithQrStatus) {
        if (view == null) return

        val textPaymentStatus = requireView().findViewById<TextView>(R.id.text_payment_status_qr_code)
        if (taximeter != null && taximeter!!.getDriverPayType().isCashOrDefault() && status != BillPaymentWithQrStatus.SuccessPayment) {
            textPaymentStatus.visibility = View.GONE
            return
        }

        // For QR payments the general status gives way to the QR status.
        setViewVisibility(R.id.text_pay_status, false)

        // Defaults apply to any status not listed below, which leaves the view hidden with the
        // neutral text.
        var backgroundButton = R.color.button_support_disable
        var textColor = R.color.support_button_text_color
        var textValue = R.string.s_client_ask_to_show_qr_code
        var visibility = View.GONE

        when (status) {
            BillPaymentWithQrStatus.None -> visibility = View.VISIBLE
            BillPaymentWithQrStatus.Accept -> {
                backgroundButton = R.color.status_in_progress
                textColor = R.color.button_warn_text
                textValue = R.string.s_payment_with_qr_code_waiting
                visibility = View.VISIBLE
            }

            BillPaymentWithQrStatus.SuccessPayment -> {
                backgroundButton = R.color.status_accept
                textColor = R.color.button_warn_text
                textValue = R.string.s_payment_with_qr_code_success
                visibility = View.VISIBLE
            }

            else -> Unit
        }

        textPaymentStatus.visibility = visibility

        textPaymentStatus.text = getString(textValue)
        textPaymentStatus.background = ContextCompat.getDrawable(requireContext(), backgroundButton)
        textPaymentStatus.setTextColor(ContextCompat.getColor(requireContext(), textColor))
    }

    /**
     * The payment buttons are hidden, and close and print are shown. Print is enabled when no
     * fiscal wait is needed, or when no wait is running and the wait is over. Example: wait
     * needed, not running, not over gives disabled.
     */
    fun rebuildPrintAct(isWaitingFiscalInfo: Boolean) {
        setViewVisibility(R.id.badTermBtn, false) // Скрываем кнопку брак
        setViewVisibility(R.id.btn_disp_call, false) // Кнопка вызова диспетчера
        setViewVisibility(R.id.cash_less, false) // кнопка безналичной оплаты
        setViewVisibility(R.id.button_finish_success, false) // кнопка завершения не видна всегда в режиме печати или фиск. операции
        val wait = !taximeter!!.needWaitingForFiscalInfo() || (!isWaitingFiscalInfo && taximeter!!.waitingFiscalDataIsOver())
        setViewEnabled(R.id.print_current_order, wait) // кнопка печати неактивно пока идет фиск операция.

        // завершение учитывается, только если уже не идет фискальная операция такая
        setViewEnabled(R.id.closeOrderBtn, !isWaitingFiscalInfo)

        setViewVisibility(R.id.closeOrderBtn, true) // кнопка завершения видна
        setViewVisibility(
            R.id.print_current_order,
            true,
        )
    }

    // добавляем к тексту статуса оставшиеся секунды
    private fun addSecondWhenBlockCashBtnTimer(sec: Int) {
        // Text up to the first "(" is kept before the new seconds are appended, so ticks replace
        // the old count: "Pay(5)" with 4 gives "Pay(4)", and with 0 gives "Pay".
        requireView().findViewById<TextView>(R.id.text_payment_status_qr_code)?.let { textView ->
            val buffer = StringBuffer(textView.text.toString().substringBefore("("))
            if (sec > 0) {
                buffer.append("($sec)")
            }
            textView.text = buffer
        }
    }

    /**
     * Without a printer the driver only gets a snackbar to choose one.
     */
    private fun tryToPrintBill() {
        if (!PrinterManager.isUsePrinter()) {
            val string = getString(R.string.s_choose_printer)
            mainActivityRouter.showSnackBar(requireView(), null, 0, string)
            return
        }

        // The print button is disabled against a second press, and close is usable only while
        // printing is not enabled yet.
        setViewEnabled(R.id.closeOrderBtn, !PrinterManager.isEnablePrint(activity))
        setViewEnabled(R.id.print_current_order, false)

        with(taximeter) {
            if (this == null) return@with

            // From Android 12, Bluetooth connect and scan are runtime permissions; if either is
            // denied both are requested, and printing continues in the launcher callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.BLUETOOTH_CONNECT,
                    ) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.BLUETOOTH_SCAN,
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    bluetoothPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                        ),
                    )
                    return@with
                }
            }

            printBill()
        }
    }

    /**
     * When printing is not enabled yet, PrinterManager.more runs first and prints in its callback;
     * either way the check comes from the taximeter's createCheck.
     */
    private fun printBill() = with(taximeter) {
        if (this == null) return@with

        Logger.info("printBill taximeter")
        if (!PrinterManager.isEnablePrint(this@BillFragment.activity)) {
            PrinterManager.more(this@BillFragment.activity) { PrinterManager.printBill(this@BillFragment.activity, createCheck()) }
        } else {
            PrinterManager.printBill(this@BillFragment.activity, createCheck())
        }
    }

    /**
     * Any fiscal dialog is closed, and the order is terminated as successful unless that already
     * happened.
     */
    private fun finish() {
        waitingFiscOperationDialog?.cancel()

        if (!isFinished) {
            terminateOnClick(true)
        }
    }

    private fun showClientRatingDialog(success: Boolean) {
        // The request key must equal the one listened for in onCreate; the order id comes from the
        // companion and success is passed as text.
        mainActivityRouter.showClientRatingDialog("CLIENT_RATING_DIALOG_REQUEST_CODE", orderId, false, success.toString())
    }
}
