/*
 * Shows the bill for an order: how much the driver should get in cash, cashless, bonus and bank
 * card, the total, a QR-payment button and a cash button. A BillPresenter is created each time the
 * view is created and gets the fragment as its BillSumContract; updatePrices is the callback
 * through which bill data reaches the screen. Before any data arrives, every payment row is
 * hidden. updatePrices then works out whether payment is still pending. If it is, it runs a
 * gradient animation over the price and total blocks. If it is not, it shows the rows that have
 * non-zero amounts. The QR button opens a payment dialog and logs a statistics event.
 */
package ru.zenrenix.www.ui.fragments

import android.animation.LayoutTransition
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.zenrenix.www.Bill.BillPresenter
import ru.zenrenix.www.Bill.BillSumContract
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.core.presentation.bill.BillItems
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.utils.Utils

@AndroidEntryPoint(CommonFragment::class)
class BillSumFragment : Hilt_BillSumFragment(), BillSumContract {

    @Inject
    lateinit var routerMediator: RouterMediator

    /**
     * Nullable because it exists only between onViewCreated and detach; it is replaced each time
     * the view is created.
     */
    private var presenter: BillPresenter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_bill_sum, container, false)

    override fun update() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view is recreated while the fragment stays, the old presenter is released first
        // so that two presenters never drive the same screen.
        presenter?.detach()
        presenter = BillPresenter(this)

        // Hides all amount rows before loading, so that nothing stale shows until updatePrices
        // decides what is visible.
        setInvisibleViews()
        presenter?.loadDataAndUpdate()
        view.findViewById<View>(R.id.button_qr_code).setThrottleClickListener {
            // Falls back to order id 0 when no argument was passed; updatePrices later replaces
            // this listener with one that uses the id from the bill.
            val orderId = arguments?.getInt(ARGUMENT_ORDER_ID) ?: 0
            showQrCode(orderId)
        }
        view.findViewById<View>(R.id.button_cash).setThrottleClickListener {
            presenter?.onCashPay()
            (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_show_cash_pay"))
        }
    }

    /**
     * Releases the presenter when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        presenter?.detach()
    }

    private fun setInvisibleViews() {
        view?.let {
            it.findViewById<TextView>(R.id.text_cash).visibility = View.GONE
            it.findViewById<TextView>(R.id.text_cash_value).visibility = View.GONE
            it.findViewById<ImageView>(R.id.image_cash).visibility = View.GONE

            it.findViewById<TextView>(R.id.cashlessText).visibility = View.GONE
            it.findViewById<TextView>(R.id.cashlessAmntText).visibility = View.GONE
            it.findViewById<ImageView>(R.id.image_cashless).visibility = View.GONE

            it.findViewById<TextView>(R.id.cashAmntText).visibility = View.GONE

            it.findViewById<TextView>(R.id.bonusText).visibility = View.GONE
            it.findViewById<TextView>(R.id.bonusAmntText).visibility = View.GONE
            it.findViewById<ImageView>(R.id.image_bonus).visibility = View.GONE

            it.findViewById<TextView>(R.id.bankcardText).visibility = View.GONE
            it.findViewById<TextView>(R.id.bankCardAmntText).visibility = View.GONE
            it.findViewById<ImageView>(R.id.image_bank_card).visibility = View.GONE
        }
    }

    override fun updatePrices(items: BillItems, firstLoadData: Boolean) {
        // The presenter can answer after the view is destroyed; in that case there is nothing to
        // update.
        if (view == null) return

        // Replaces the listener set in onViewCreated, so the QR dialog now uses items.orderId
        // instead of the fragment argument.
        view?.findViewById<View>(R.id.button_qr_code)?.apply {
            setThrottleClickListener {
                showQrCode(items.orderId)
            }
        }

        val showPayWithQR = items.showPayWithQrCode

        // Opens the QR dialog automatically only on the first load. For example, a client paying
        // by QR with cashSum 150 and no print in progress gets it; a reload with the same data
        // does not.
        if (items.clientPayWithQRCode && firstLoadData && items.cashSum > 0F && !items.showingPrint) {
            showQrCode(items.orderId)
        }

        // The branches are checked in order, so QR payment wins over everything else. A bank-card
        // message appears only when no earlier branch matched, auto-payment or a bank-card pay
        // type is set, and the driver pay type is DefaultType.
        setTextInTextView(
            R.id.text_info, when {
                showPayWithQR -> getString(R.string.s_payment_with_qr_code)
                items.driverPayType.isCashManually() -> getString(R.string.s_get_cash)
                items.tpOrderWasPaid -> getString(R.string.s_get_cash)
                (items.isUseAutoPayment || items.isBankCardPayType) && items.driverPayType == BillDriverPayType.DefaultType -> getString(
                    R.string.s_payment_with_bank_card
                )
                else -> getString(R.string.s_get_cash)
            }
        )

        setTextInTextView(R.id.cashAmntText, Utils.amnt2Str(items.cashSum))
        setTextInTextView(R.id.text_cash_value, Utils.amnt2Str(items.cashSum))
        setTextInTextView(R.id.cashlessAmntText, items.cashlessSumForBill)
        setTextInTextView(R.id.bonusAmntText, Utils.amnt2Str(items.bonusSum))
        setTextInTextView(R.id.bankCardAmntText, Utils.amnt2Str(items.bankCardSum))
        setTextInTextView(R.id.totalAmntText, items.sumStr)

        // Both the cash amount and the info line take the price colour chosen in preferences.
        context?.let {
            view?.let { viewIt ->
                val color: Int = ContextCompat.getColor(it, Preferences.getPriceColor())
                viewIt.findViewById<TextView>(R.id.cashAmntText).setTextColor(color)
                viewIt.findViewById<TextView>(R.id.text_info).setTextColor(color)
            }
        }

        // True while payment is still awaited; it stops the amount rows below from being shown
        // again, so the animation stays visible.
        var needWaitPaymentFlag = false
        if (!items.showingPrint) {
            // Lets size changes of the amounts animate, but only in layouts that already have a
            // LayoutTransition.
            view?.apply {
                // для анимации смены сумм - включаем анимацию в layout
                findViewById<ConstraintLayout>(R.id.constraintLayoutPrice)?.layoutTransition?.enableTransitionType(
                    LayoutTransition.CHANGING
                )
                findViewById<ConstraintLayout>(R.id.constraintLayoutCash)?.layoutTransition?.enableTransitionType(
                    LayoutTransition.CHANGING
                )
                findViewById<ConstraintLayout>(R.id.constraintTotalSumLayout)?.layoutTransition?.enableTransitionType(
                    LayoutTransition.CHANGING
                )
            }

            //SHOW CHECK PRINT
            setViewVisibility(R.id.need_print_check, ServerSettings.usePrintCheckManually())

            setCheckBoxChecked(R.id.need_print_check, items.printCheckManually)

            // решаем, показывать ли анимацию ожидания оплаты
            if (!items.tpOrderWasPaid) {
                // An explicit wait request always starts the animation.
                if (items.needWaitPayment) {
                    needWaitPaymentFlag = true
                    setAnimStateForPayRow(true, true)
                } else if (items.isUseAutoPayment) {
                    // With auto-payment, a successful status stops the animation, and so does no
                    // status when nothing is owed in cash. For example, status none with cashSum 0
                    // stops it, while status none with cashSum 200 keeps waiting.
                    if (items.autoPaymentStatus.isSuccess() || (items.autoPaymentStatus.isNone() && items.cashSum == 0F)) {
                        setAnimStateForPayRow(false, true)
                    } else {
                        needWaitPaymentFlag = true
                        setAnimStateForPayRow(true, true)
                    }
                }
            } else {
                setAnimStateForPayRow(false)
            }

            // If nothing above is waiting, a QR payment waits only while cash is owed. The
            // animation follows showPayWithQR alone.
            if (!needWaitPaymentFlag) {
                needWaitPaymentFlag = showPayWithQR && items.cashSum > 0
                setAnimStateForPayRow(showPayWithQR)
            } else if (items.driverPayType.isCashManually()) {
                needWaitPaymentFlag = false
                setAnimStateForPayRow(false)
            }
        }

        setViewVisibility(R.id.text_info, true)
        // While waiting, the amount rows keep the visibility set by the animation. Otherwise, each
        // row is shown only when its sum is positive and, for bonus and bank card, its row is
        // enabled.
        if (!needWaitPaymentFlag) {
            setViewVisibility(R.id.totalText, true)
            setViewVisibility(R.id.totalAmntText, true)
            setViewVisibility(R.id.cashlessText, items.cashlessSum > 0F)
            setViewVisibility(R.id.cashlessAmntText, items.cashlessSum > 0F)
            setViewVisibility(R.id.image_cashless, items.cashlessSum > 0F)
            setViewVisibility(R.id.cashAmntText, true)
            setViewVisibility(R.id.text_cash, items.cashSum > 0F)
            setViewVisibility(R.id.text_cash_value, items.cashSum > 0F)
            setViewVisibility(R.id.image_cash, items.cashSum > 0F)
            setViewVisibility(R.id.bonusText, items.isVisibleBonusRow && items.bonusSum > 0F)
            setViewVisibility(R.id.bonusAmntText, items.isVisibleBonusRow && items.bonusSum > 0F)
            setViewVisibility(R.id.image_bonus, items.isVisibleBonusRow && items.bonusSum > 0F)
            setViewVisibility(R.id.bankcardText, items.isVisibleBankCardRow && items.bankCardSum > 0F)
            setViewVisibility(R.id.bankCardAmntText, items.isVisibleBankCardRow && items.bankCardSum > 0F)
            setViewVisibility(R.id.image_bank_card, items.isVisibleBankCardRow && items.bankCardSum > 0F)
            setViewVisibility(
                R.id.viewLineTop,
                items.cashlessSum > 0
                        || (items.isVisibleBonusRow && items.bonusSum > 0)
                        || (items.isVisibleBankCardRow && items.bankCardSum > 0)
                        || items.cashSum > 0
            )

        }

        // The buttons are updated on every call, whether or not payment is awaited.
        setViewVisibility(R.id.button_qr_code, items.isVisibleQrButton)
        setViewVisibility(R.id.button_cash, items.isVisibleCashButton)
        setViewVisibility(R.id.cashAmntText, true)
        setViewVisibility(R.id.cashText, true)

        view?.apply {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when
            // the cash button is hidden.
            findViewById<View>(R.id.text_other_payment).visibility =
                if (items.isVisibleCashButton) View.VISIBLE else View.INVISIBLE
            (findViewById<View>(R.id.button_cash) as MaterialButton).isEnabled =
                items.isEnableCashButton
        }

    }

    /**
     * When starting, it also hides the cash label and value. It then starts or stops the animation
     * in both the price block and the total-sum block.
     */
    private fun setAnimStateForPayRow(isStart: Boolean, animateCashSum: Boolean = false) {
        val viewIt = view ?: return

        val constraintName = viewIt.findViewById<ConstraintLayout>(R.id.constraintLayoutPrice)
        val constraintSum = viewIt.findViewById<ConstraintLayout>(R.id.constraintTotalSumLayout)

        if (isStart) {
            viewIt.findViewById<TextView>(R.id.text_cash).visibility = View.INVISIBLE
            viewIt.findViewById<TextView>(R.id.text_cash_value).visibility = View.INVISIBLE
        }

        startOrStopAnimForConstraintLayout(isStart, constraintName)
        startOrStopAnimForConstraintLayout(isStart, constraintSum)
    }

    /**
     * Starting hides every child and runs the background AnimationDrawable with 500 ms fades.
     * Stopping removes the background but does not restore the children; they come back only
     * through the visibility calls in updatePrices.
     */
    private fun startOrStopAnimForConstraintLayout(
        isStart: Boolean,
        constraintLayout: ConstraintLayout
    ) {
        val countChild = constraintLayout.childCount
        if (isStart) {
            for (pos in 0..countChild) {
                constraintLayout.getChildAt(pos)?.visibility = View.INVISIBLE
            }
        }

        val backDrawable = constraintLayout.background
        if (backDrawable is AnimationDrawable) {
            if (isStart) {
                backDrawable.apply {
                    setEnterFadeDuration(500)
                    setExitFadeDuration(500)
                    start()
                }
            } else {
                backDrawable.stop()
                // Resource 0 clears the background, so the next start sets the gradient again.
                constraintLayout.setBackgroundResource(0)
            }
        } else if (isStart) {
            constraintLayout.setBackgroundResource(R.drawable.anim_rect_gradient)
            // Calls itself once more so that the newly set background goes through the
            // AnimationDrawable branch above and is started.
            startOrStopAnimForConstraintLayout(isStart, constraintLayout)
        } else {
            constraintLayout.setBackgroundResource(0)
        }
    }

    /**
     * Tells the presenter first, then opens the bottom QR dialog in the child fragment manager
     * under a fixed tag, then logs the event.
     */
    private fun showQrCode(orderId: Int) {
        presenter?.onShowQRCode()
        routerMediator.navigateToBottomPaymentQrCodeDialog(
            requireContext(),
            childFragmentManager,
            "FRAGMENT_PAYMENT_QR_CODE",
            orderId
        )
        (requireActivity() as? MainActivity)?.sendStatEvent(EventModel("on_show_qr_pay"))
    }

    companion object {
        /**
         * Argument key holding the order id that the QR button uses before any bill data has
         * arrived.
         */
        const val ARGUMENT_ORDER_ID = "PAYMENT_QR_ARGUMENT_ORDER_ID"
    }
}
