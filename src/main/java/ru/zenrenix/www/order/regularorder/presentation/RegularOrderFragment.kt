/*
 * Shows one order to a driver and forwards each tap to the presenter, which drives the screen back
 * through the RegularOrderView render and show methods. Order details live in a child
 * OrderInfoFragment that receives its input as a fragment result carrying the order id, category
 * and info types. The top panel and the slider button are each picked by a local function that
 * maps category, status and flags to a small state object, which is then applied to the views in
 * one block. Refusal dialogs report back through fragment result listeners registered in onCreate
 * under the same request-code strings that the show methods pass. Resume and pause are forwarded
 * to the presenter.
 */
package ru.zenrenix.www.order.regularorder.presentation

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.abs
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.dialog.MessageDialogFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.core.presentation.view.GroupButtonsViewItem
import ru.zenrenix.www.core.presentation.view.TimeOutButtonViewListener
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.getZoneOffset
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment
import ru.zenrenix.www.order.core.presentation.render.OrderInformationMessageItem
import ru.zenrenix.www.order.core.presentation.render.OrderMenuItem
import ru.zenrenix.www.order.core.presentation.render.renderOrderInformationMessage
import ru.zenrenix.www.order.core.presentation.render.renderOrderMenu
import ru.zenrenix.www.order.core.presentation.toOrderInfoCategoryParcelable
import ru.zenrenix.www.order.databinding.FragmentRegularOrderBinding
import ru.zenrenix.www.order.refusereason.presentation.RefuseReasonDialogFragment
import ru.zenrenix.www.order.regularorder.domain.RegularOrderState

/**
 * Hilt generates Hilt_RegularOrderFragment on top of BaseFragment with the binding, domain state,
 * parcelable state and presenter types given here. This class fills in the RegularOrderView
 * interface that the presenter calls.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class RegularOrderFragment :
    Hilt_RegularOrderFragment<FragmentRegularOrderBinding, RegularOrderState, RegularOrderParcelableState, RegularOrderPresenter>(),
    RegularOrderView {

    /**
     * Bundle keys for the order id and category in the result that renderOrderInfo sends to the
     * child info fragment.
     */
    companion object {
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val ARGUMENT_ORDER_CATEGORY = "ARGUMENT_ORDER_CATEGORY"
    }

    /**
     * Used only by showAlarm.
     */
    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    /**
     * Used only by showNavigator, which converts domain route points to parcelable ones first.
     */
    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    /**
     * Formats the pre-order start date and time in the top panel, both for current orders and for
     * other categories.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM.yy")
    /**
     * Chosen when the absolute number of seconds is 3600 or more, so 3725 seconds prints as
     * 01:02:05.
     */
    private val timeHourFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    /**
     * Chosen under one hour, so 125 seconds prints as 02:05 and the hour field is dropped.
     */
    private val timeMinuteFormatter = DateTimeFormatter.ofPattern("mm:ss")

    /**
     * Resolved on first use rather than at construction, because requireContext throws until the
     * fragment is attached. It marks an overdue arrival countdown in getTimeBeforeSourceSpannable.
     */
    private val colorRed by unsafeLazy {
        ContextCompat.getColor(requireContext(), R.color.Red_2)
    }
    /**
     * Resolved lazily for the same reason and used when the countdown is zero or positive.
     */
    private val colorWhite by unsafeLazy {
        ContextCompat.getColor(requireContext(), R.color.white)
    }

    /**
     * Plain accept path. It tells the presenter first and then sends an analytics event through
     * the host activity. The cast assumes the host extends BaseActivity and throws
     * ClassCastException otherwise.
     */
    private val acceptClickListener = View.OnClickListener {
        presenter.onAcceptClick()
        (requireActivity() as BaseActivity<*, *, *, *>).sendStatEvent(
            EventModel(name = "on_get_order")
        )
    }
    /**
     * Accept path for pre-orders. It sends the same event name as the plain accept, so both ways
     * of taking an order are counted under one event.
     */
    private val acceptByTimeClickListener = View.OnClickListener {
        presenter.onAcceptByTime()
        (requireActivity() as BaseActivity<*, *, *, *>).sendStatEvent(
            EventModel(name = "on_get_order")
        )
    }
    /**
     * The queue and get-order listeners only forward to the presenter. The confirm variants are
     * bound to unconfirmed orders in the driver's own queue or pre-order list, and the plain ones
     * to free orders.
     */
    private val inQueueClickListener = View.OnClickListener {
        presenter.onInQueueClick()
    }
    private val inQueueConfirmClickListener = View.OnClickListener {
        presenter.onInQueueConfirmClick()
    }
    private val getOrderClickListener = View.OnClickListener {
        presenter.onGetOrderClick()
    }
    private val getOrderConfirmClickListener = View.OnClickListener {
        presenter.onGetOrderConfirmClick()
    }
    private val moveToAddressClickListener = View.OnClickListener {
        presenter.onMoveToAddressClick()
    }
    private val atPlaceClickListener = View.OnClickListener {
        presenter.onAtPlaceClick()
        (requireActivity() as BaseActivity<*, *, *, *>).sendStatEvent(
            EventModel(name = "on_at_place_order_detail_show")
        )
    }
    /**
     * Bound when the status is AT_PLACE or CLIENT_NOT_OUT.
     */
    private val clientInsideClickListener = View.OnClickListener {
        presenter.onClientInsideClick()
        (requireActivity() as BaseActivity<*, *, *, *>).sendStatEvent(
            EventModel(name = "on_inside_order_detail_show")
        )
    }
    /**
     * When the refuse button's countdown runs out, the presenter is told so it can act on the
     * expired refuse window.
     */
    private val refuseTimeOutListener = TimeOutButtonViewListener {
        presenter.onRefuseTimeOver()
    }
    /**
     * The delayed-accept bar only shows progress, so its timeout end does nothing here.
     */
    private val waitingTimeOutListener = TimeOutButtonViewListener {}

    /**
     * Analytics event name handed to the base class for this screen.
     */
    override var analyticConstant: String = "on_show_order_info"

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun inflateBinding(container: ViewGroup?) =
        FragmentRegularOrderBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The child is added only on first creation. After recreation the FragmentManager restores
        // it, and adding it again would stack a second info fragment in the same container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.regular_order_fragment_container_view, OrderInfoFragment.newInstance())
            }
        }

        // The message dialog reports which button was pressed under MESSAGE_DIALOG_RESULT. Only OK
        // goes on to the refusal, while a negative answer or a missing or differently typed value
        // is ignored.
        setFragmentResultListener("DIALOG_REFUSE_ORDER_REQUEST_CODE") { _, bundle ->
            if (bundle.get("MESSAGE_DIALOG_RESULT") as? MessageDialogResult == MessageDialogResult.OK) {
                presenter.onRefuseDialogResultOk()
            }
        }
        // getInt yields 0 when the reason id is absent, and a missing comment becomes an empty
        // string, so the presenter always gets non-null values.
        setFragmentResultListener("DIALOG_REFUSE_REASON_REQUEST_CODE") { _, bundle ->
            val refuseReasonCode = bundle.getInt("DIALOG_RESULT_REFUSE_REASON_ID")
            val refuseReasonComment = bundle.getString("DIALOG_RESULT_REFUSE_REASON_COMMENT")
                ?: ""

            presenter.onRefuseReasonDialogResult(
                refuseReasonCode,
                refuseReasonComment
            )
        }
    }

    /**
     * Listeners are bound here rather than in onCreate because the binding exists only once the
     * view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tags are the minute values set in renderMinuteButtons. The Int check skips any other tag
        // type instead of failing a cast.
        binding.minuteButtons.setListener { tag ->
            if (tag is Int) {
                presenter.onAcceptByMinuteClick(tag)
            }
        }
        // The throttled listener keeps fast repeated taps from opening several refuse dialogs.
        binding.buttonRefuse.setThrottleClickListener { presenter.onRefuseClick() }
        // The whole toolbar view acts as the back control.
        binding.toolbar.setOnClickListener { mainActivityRouter.back() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter is paused before the base class handles the pause, so it stops while the view
     * is still in its resumed state.
     */
    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * Hides any progress dialog shown through the activity router, so it does not outlive this
     * view.
     */
    override fun onDestroyView() {
        hideProgressDialog()
        super.onDestroyView()
    }

    /**
     * Visibility also depends on the hide_refuse_button boolean resource, so resources can hide
     * the button whatever the presenter asks for.
     */
    override fun renderRefuseButton(isVisible: Boolean, totalTime: Long, currentTime: Long) {
        with(binding.buttonRefuse) {
            val isRefuseButtonVisible = isVisible && !resources.getBoolean(R.bool.hide_refuse_button)
            this.isVisible = isRefuseButtonVisible

            // The countdown starts only when none is running, so repeated renders with fresh times
            // do not restart it. It is started even while the button is hidden.
            if (!isTimeOutActive) {
                setTitle(getString(R.string.refuse))
                startTimeOut(totalTime, currentTime, refuseTimeOutListener)
            }
        }
    }

    override fun renderDelayedAccept(isVisible: Boolean, totalTime: Long, currentTime: Long) {
        with(binding.textWaitingOrderAccept) {
            // The background is reset on every render, not just the first.
            setBackgroundProgress(R.drawable.timeout_progress_button_view_background)
            this.isVisible = isVisible

            // the countdown runs from the request's first time: none while no request waits
            if (!isVisible) cancelTimeOut()
            else if (!isTimeOutActive) {
                setTitle(getString(R.string.choose_best_driver))
                startTimeOut(totalTime, currentTime, waitingTimeOutListener)
            }
        }
    }

    override fun renderToolbar(isVisible: Boolean) {
        with(binding.toolbar) {
            this.isVisible = isVisible
        }
    }

    /**
     * The panel is hidden for every case that has no message, so a stale text never stays on
     * screen.
     */
    override fun renderTopPanel(item: RegularOrderTopPanelItem) {
        data class Panel(
            val isVisible: Boolean,
            @ColorRes val color: Int,
            @DrawableRes val icon: Int,
            val message: CharSequence?
        )

        // For the current order the panel follows the status. For any other category only special
        // equipment and pre-order dates are shown.
        fun getState(): Panel =
            if (item.orderCategory == OrderCategory.CategoryCurrent) {
                when (item.orderStatus) {
                    OrderStatus.NEW -> {
                        when {
                            item.isSpecialEquipmentOrder -> {
                                Panel(
                                    isVisible = true,
                                    color = R.color.Blue_1,
                                    icon = R.drawable.ic_excavator,
                                    message = getString(R.string.special_equipment_order)
                                )
                            }
                            // LocalDateTime.MIN serves as the no-date value, so a pre-order
                            // without a real start date falls through to the hidden panel.
                            item.isPreOrder && item.startAddressDate.isAfter(LocalDateTime.MIN) -> {
                                Panel(
                                    isVisible = true,
                                    color = R.color.Orange_0,
                                    icon = R.drawable.ic_clock_2,
                                    message = dateFormatter.format(item.startAddressDate)
                                )
                            }
                            else -> {
                                Panel(
                                    isVisible = false,
                                    color = R.color.Gray_2,
                                    icon = R.drawable.ic_clock_2,
                                    message = null
                                )
                            }
                        }
                    }
                    // While the driver is accepted or on the way, the panel shows the countdown to
                    // the pickup time if one is known.
                    OrderStatus.ACCEPTED,
                    OrderStatus.MOVE_TO_ADDRESS,
                    -> {
                        if (item.getTime != null) {
                            Panel(
                                isVisible = true,
                                color = R.color.Blue_1,
                                icon = R.drawable.ic_clock_2,
                                message = getTimeBeforeSourceSpannable(item.getTime)
                            )
                        } else {
                            Panel(
                                isVisible = false,
                                color = R.color.Gray_2,
                                icon = R.drawable.ic_clock_2,
                                message = null
                            )
                        }
                    }
                    OrderStatus.AT_PLACE,
                    OrderStatus.CLIENT_NOT_OUT,
                    -> {
                        // The wait is taken as its absolute number of seconds, so a wait of -4000
                        // and one of 4000 both show 01:06:40. LocalTime.ofSecondOfDay throws at
                        // 86400 seconds or more, and runCatching then leaves an empty time string.
                        if (item.waitTime != null) {
                            val wait = item.waitTime
                            val formatter = if (abs(wait) < 3600) {
                                timeMinuteFormatter
                            } else {
                                timeHourFormatter
                            }
                            val time = runCatching { LocalTime.ofSecondOfDay(abs(wait)) }
                                .getOrNull()
                                ?.format(formatter)
                                ?: ""

                            // Paid waiting is shown in red, while free waiting is shown in orange.
                            if (item.isPayWaiting) {
                                Panel(
                                    isVisible = true,
                                    color = R.color.Red_2,
                                    icon = R.drawable.ic_clock_2,
                                    message = getString(R.string.pay_wait_time, time),
                                )
                            } else {
                                Panel(
                                    isVisible = true,
                                    color = R.color.Orange_1,
                                    icon = R.drawable.ic_clock_2,
                                    message = getString(R.string.wait_time, time)
                                )
                            }
                        } else if (item.getTime != null) {
                            // With no wait time the panel falls back to the pickup countdown, and
                            // with neither value it still shows a plain wait label.
                            Panel(
                                isVisible = true,
                                color = R.color.Blue_1,
                                icon = R.drawable.ic_clock_2,
                                message = getTimeBeforeSourceSpannable(item.getTime)
                            )
                        } else {
                            Panel(
                                isVisible = true,
                                color = R.color.Orange_1,
                                icon = R.drawable.ic_clock_2,
                                message = getString(R.string.wait)
                            )
                        }
                    }
                    else -> {
                        // Any other status of the current order hides the panel.
                        Panel(
                            isVisible = false,
                            color = R.color.Gray_2,
                            icon = R.drawable.ic_clock_2,
                            message = null
                        )
                    }
                }
            } else {
                // Orders outside the current category have no status branch here. Only special
                // equipment and pre-orders get a panel.
                when {
                    item.isSpecialEquipmentOrder -> {
                        Panel(
                            isVisible = true,
                            color = R.color.Blue_1,
                            icon = R.drawable.ic_excavator,
                            message = getString(R.string.special_equipment_order)
                        )
                    }
                    item.isPreOrder && item.startAddressDate.isAfter(LocalDateTime.MIN) -> {
                        // The start date is prefixed by whatever getZoneOffset builds from the
                        // crew group offset, server zone and server offset, so a pre-order seen
                        // from a list carries its zone.
                        Panel(
                            isVisible = true,
                            color = R.color.Orange_0,
                            icon = R.drawable.ic_clock_2,
                            message = getZoneOffset(
                                item.serverTimeSettings.crewGroupTimeOffset,
                                item.serverTimeSettings.serverTimeZone,
                                item.serverTimeOffset
                            ) + dateFormatter.format(item.startAddressDate)
                        )
                    }
                    else -> {
                        Panel(
                            isVisible = false,
                            color = R.color.Gray_2,
                            icon = R.drawable.ic_clock_2,
                            message = null
                        )
                    }
                }
            }

        // Every field is applied on every call, so the panel fully reflects the newest item.
        with(getState()) {
            binding.orderTopPanel.root.isVisible = isVisible
            binding.orderTopPanel.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, color)
            )
            binding.orderTopPanel.textView.text = message
            binding.orderTopPanel.textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    override fun renderInformationMessage(messageItem: OrderInformationMessageItem) {
        renderOrderInformationMessage(binding.orderInformationMessage, messageItem)
    }

    override fun renderMessageNoAccessibleOrders(isVisible: Boolean) {
        with(binding.layoutNoAccessibleOrders) {
            this.isVisible = isVisible
        }
    }

    /**
     * The data goes to the child through a fragment result rather than through arguments, so it
     * can be refreshed on every render.
     */
    override fun renderOrderInfo(
        orderId: Int,
        orderCategory: OrderCategory,
        orderInfoTypes: List<OrderInfoType>
    ) {
        // childFragmentManager is used because the info fragment was added there in onCreate. If
        // no listener is active yet, the manager keeps the latest result under this key until one
        // is.
        childFragmentManager.setFragmentResult(
            "ORDER_INFO_FRAGMENT_REQUEST_CODE",
            bundleOf(
                ARGUMENT_ORDER_ID to orderId,
                ARGUMENT_ORDER_CATEGORY to orderCategory.toOrderInfoCategoryParcelable(),
                "ARGUMENT_ORDER_INFO_TYPES" to orderInfoTypes
            )
        )
    }

    /**
     * The same slider button is reused for every step of the order, and each render replaces its
     * title, colors and listener.
     */
    override fun renderAccentButton(item: RegularOrderAccentButtonItem) {
        data class ButtonState(
            val isEnabled: Boolean,
            @ColorRes val backgroundColor: Int,
            @ColorRes val progressColor: Int,
            val isVisible: Boolean,
            val title: String?,
            val subTitle: String?,
            val listener: View.OnClickListener?,
        )

        // Builds the minute subtitle from the R.string.minute resource with the given number.
        fun getTitleFromTime(time: Int) = getString(R.string.minute, time)

        // For the current order the status picks the step. For any other category the category and
        // its flags decide.
        fun getState(): ButtonState = if (item.orderCategory == OrderCategory.CategoryCurrent) {
            when (item.orderStatus) {
                OrderStatus.NEW -> {
                    val buttonTitle = getString(R.string.accept_order)
                    // A subtitle is shown only for a positive time. For example, 7 gives the
                    // minute text with 7, while 0 or less gives no subtitle.
                    val minuteSubTitle = if (item.timeToStartAddress > 0) {
                        getTitleFromTime(item.timeToStartAddress)
                    } else {
                        null
                    }

                    // A pre-order is accepted by time, so the minute subtitle is not used.
                    if (item.isPreOrder) {
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.Blue_1,
                            isVisible = true,
                            title = getString(R.string.by_time),
                            subTitle = null,
                            listener = acceptByTimeClickListener
                        )
                    } else {
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.Blue_1,
                            isVisible = true,
                            title = buttonTitle,
                            subTitle = minuteSubTitle,
                            listener = acceptClickListener
                        )
                    }
                }
                OrderStatus.ACCEPTED -> {
                    if (item.isMoveToAddressEnabled) {
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.Blue_1,
                            isVisible = true,
                            title = getString(R.string.btn_moving_to_source_address),
                            subTitle = null,
                            listener = moveToAddressClickListener
                        )
                    } else {
                        // The button stays visible but is disabled when the presenter reports that
                        // arriving is not yet allowed.
                        ButtonState(
                            isEnabled = item.isAtPlaceEnabled,
                            backgroundColor = R.color.Blue_1,
                            progressColor = R.color.Orange_1,
                            isVisible = true,
                            title = getString(R.string.s_im_here),
                            subTitle = null,
                            listener = atPlaceClickListener
                        )
                    }
                }
                // This is the same at-place state as ACCEPTED without the move step. Keep the two
                // in sync when changing one.
                OrderStatus.MOVE_TO_ADDRESS -> {
                    ButtonState(
                        isEnabled = item.isAtPlaceEnabled,
                        backgroundColor = R.color.Blue_1,
                        progressColor = R.color.Orange_1,
                        isVisible = true,
                        title = getString(R.string.s_im_here),
                        subTitle = null,
                        listener = atPlaceClickListener
                    )
                }
                OrderStatus.AT_PLACE,
                OrderStatus.CLIENT_NOT_OUT,
                -> {
                    ButtonState(
                        isEnabled = true,
                        backgroundColor = R.color.Orange_1,
                        progressColor = R.color.accent,
                        isVisible = true,
                        title = getString(R.string.s_customer_in_car),
                        subTitle = null,
                        listener = clientInsideClickListener
                    )
                }
                else -> {
                    // Later or unknown statuses hide and disable the button and drop its listener.
                    ButtonState(
                        isEnabled = false,
                        backgroundColor = R.color.Green_0,
                        progressColor = R.color.accent,
                        isVisible = false,
                        title = null,
                        subTitle = null,
                        listener = null
                    )
                }
            }
        } else {
            when (item.orderCategory) {
                OrderCategory.CategoryMyQueue -> {
                    // An order already confirmed in the queue needs no action, so the button is
                    // hidden.
                    if (item.isConfirmed) {
                        ButtonState(
                            isEnabled = false,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = false,
                            title = null,
                            subTitle = null,
                            listener = null
                        )
                    } else {
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = true,
                            title = getString(R.string.into_queue),
                            subTitle = null,
                            listener = inQueueConfirmClickListener
                        )
                    }
                }
                OrderCategory.CategoryFreePre -> {
                    // A free pre-order can be taken only when the presenter allows it; otherwise
                    // the button is hidden.
                    if (item.isCanGetOrder) {
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = true,
                            title = getString(R.string.accept_pre_order),
                            subTitle = null,
                            listener = getOrderClickListener
                        )
                    } else {
                        ButtonState(
                            isEnabled = false,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = false,
                            title = null,
                            subTitle = null,
                            listener = null
                        )
                    }
                }
                OrderCategory.CategoryMyPre -> {
                    if (item.isConfirmed) {
                        ButtonState(
                            isEnabled = false,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = false,
                            title = null,
                            subTitle = null,
                            listener = null
                        )
                    } else {
                        // The button is enabled but shown only when confirming own pre-orders is
                        // allowed.
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = item.isConfirmMyPreEnabled,
                            title = getString(R.string.s_confirm_order),
                            subTitle = null,
                            listener = getOrderConfirmClickListener
                        )
                    }
                }
                else -> {
                    // A driver busy with another order can only queue this one
                    if (item.isCurrentOrderExist || item.crewState == OrderCrewState.ON_ORDER) {
                        // Queueing needs both permission flags, and the button hides once a
                        // delayed accept request has been sent. For example, isUsedDelayedAccept
                        // and driverSentOrderAcceptRequest both true hide it even when queueing is
                        // allowed.
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.accent,
                            isVisible = item.isCanGetOrder &&
                                item.isInQueueEnabled &&
                                !(item.isUsedDelayedAccept && item.driverSentOrderAcceptRequest),
                            title = getString(R.string.into_queue),
                            subTitle = null,
                            listener = inQueueClickListener
                        )
                    } else {
                        val buttonTitle = getString(R.string.accept_order)
                        val minuteSubTitle = if (item.timeToStartAddress > 0) {
                            getTitleFromTime(item.timeToStartAddress)
                        } else {
                            null
                        }

                        // Taking the order needs a FREE crew state as well as permission, and the
                        // same sent-request rule hides it. A pre-order switches to the by-time
                        // title and listener with no minute subtitle.
                        ButtonState(
                            isEnabled = true,
                            backgroundColor = R.color.Green_0,
                            progressColor = R.color.Blue_1,
                            isVisible = item.isCanGetOrder &&
                                item.crewState == OrderCrewState.FREE &&
                                !(item.isUsedDelayedAccept && item.driverSentOrderAcceptRequest),
                            title = if (item.isPreOrder) getString(R.string.by_time) else buttonTitle,
                            subTitle = if (item.isPreOrder) null else minuteSubTitle,
                            listener = if (item.isPreOrder) acceptByTimeClickListener else acceptClickListener
                        )
                    }
                }
            }
        }

        // All fields are set on every render. A null listener removes the one left from a previous
        // state.
        with(getState()) {
            binding.buttonSlider.isVisible = isVisible
            binding.buttonSlider.isEnabled = isEnabled
            binding.buttonSlider.setTitle(title)
            binding.buttonSlider.setSubTitle(subTitle)
            binding.buttonSlider.setBackgroundColor(
                ContextCompat.getColor(binding.buttonSlider.context, backgroundColor)
            )
            binding.buttonSlider.setProgressColor(
                ContextCompat.getColor(binding.buttonSlider.context, progressColor)
            )
            binding.buttonSlider.setOnClickListener(listener)
        }
    }

    /**
     * Each button carries its minute value as the tag that the group listener in onViewCreated
     * passes to the presenter.
     */
    override fun renderMinuteButtons(isVisible: Boolean, minutes: List<Int>) {
        val minSymbolString = getString(R.string.min)

        binding.minuteButtons.isVisible = isVisible
        binding.minuteButtons.setItems(
            minutes.map { time ->
                GroupButtonsViewItem(
                    title = time.toString(),
                    subTitle = minSymbolString,
                    tag = time
                )
            }
        )
    }

    override fun renderMenu(items: List<OrderMenuItem>) {
        // Menu taps go straight to the presenter by method reference.
        binding.orderMenu.renderOrderMenu(items, presenter::onMenuItemClick)
    }

    /**
     * The request code must match the listener registered in onCreate, or the OK answer will never
     * reach the presenter.
     */
    override fun showMessageDialogRefuseOrder() {
        mainActivityRouter.showMessageDialog(
            requestCode = "DIALOG_REFUSE_ORDER_REQUEST_CODE",
            title = getString(R.string.refuse),
            message = getString(R.string.msg_refuse_order),
            positiveButtonText = getString(R.string.s_yes),
            negativeButtonText = getString(R.string.s_no)
        )
    }

    override fun closeMessageDialogRefuseOrder() {
        // Only the last fragment in the parent manager is checked. If another fragment is on top,
        // nothing is dismissed.
        val messageDialog =
            parentFragmentManager.fragments.lastOrNull() as? MessageDialogFragment ?: return
        // The request code is compared so that an unrelated message dialog on top stays open.
        val isNeedClose = messageDialog.arguments?.getString("ARGUMENT_REQUEST_CODE") ==
            "DIALOG_REFUSE_ORDER_REQUEST_CODE"
        if (isNeedClose) messageDialog.dismiss()
    }

    /**
     * The dialog is tagged with its class simple name so closeRefuseReasonDialog can find it
     * again. The result comes back to the listener registered in onCreate.
     */
    override fun showRefuseReasonDialog() {
        RefuseReasonDialogFragment
            .newInstance(requestCode = "DIALOG_REFUSE_REASON_REQUEST_CODE")
            .show(parentFragmentManager, RefuseReasonDialogFragment::class.simpleName)
    }

    /**
     * Nothing happens if no dialog with that tag is found.
     */
    override fun closeRefuseReasonDialog() {
        (parentFragmentManager.findFragmentByTag(
            RefuseReasonDialogFragment::class.simpleName
        ) as? RefuseReasonDialogFragment)?.dismiss()
    }

    /**
     * Both progress calls go through the activity router, so one dialog is shared with the host
     * rather than owned by this fragment.
     */
    override fun showProgressDialog() {
        mainActivityRouter.showProgressDialog()
    }

    override fun hideProgressDialog() {
        mainActivityRouter.hideProgressDialog()
    }

    override fun showNavigator(route: List<RoutePoint>) {
        mapNavigator.showNavigator(route.map(RoutePointParcelable::from), false)
    }

    override fun showCallPhone(phone: String) {
        // Uses the router from the base class with the fragment's context.
        router.callPhone(requireContext(), phone)
    }

    override fun showAlarm() {
        alarmDelegate.showAlarm(requireContext())
    }

    override fun showMessageOperatorNotified() {
        // The snackbar is attached to this screen's root view.
        mainActivityRouter.showSnackBar(view = binding.root, message = getString(R.string.operator_notified))
    }

    override fun showCallToDispatcher() {
        mainActivityRouter.showSnackBar(view = binding.root, message = getString(R.string.s_calling_is_send))
    }

    override fun showMessageFailGetContract() {
        // It is anchored to the slider so the message appears above the main button.
        mainActivityRouter.showSnackBar(
            view = binding.root,
            anchorView = binding.buttonSlider,
            message = getString(R.string.order_lease_contract_error)
        )
    }

    override fun showOrderContract(uri: Uri) {
        router.navigateToOpenPdf(requireContext(), uri)
    }

    /**
     * Closing the screen is a back navigation through the router, not an activity finish.
     */
    override fun finish() {
        mainActivityRouter.back()
    }

    /**
     * Builds the pickup countdown text. A negative time means the pickup time has passed: it is
     * prefixed with a minus and colored red. For example, -125 gives "-02:05" in red and 3725
     * gives "01:02:05" in white. A time of a day or more in either direction yields an empty time
     * string.
     */
    private fun getTimeBeforeSourceSpannable(time: Long): Spannable {
        val formatter = if (abs(time) < 3600) {
            timeMinuteFormatter
        } else {
            timeHourFormatter
        }
        val color = if (time < 0L) {
            colorRed
        } else {
            colorWhite
        }
        val absTimeString = if (time < 0L) {
            runCatching { LocalTime.ofSecondOfDay(abs(time)) }
                .getOrNull()
                ?.let { "-" + it.format(formatter) }
                ?: ""
        } else {
            runCatching { LocalTime.ofSecondOfDay(time) }
                .getOrNull()
                ?.format(formatter)
                ?: ""
        }

        // If the resource text had no colon, indexOf would return -1, so the span would start at 0
        // and color the whole message.
        val message = SpannableString.valueOf(getString(R.string.start_address_time, absTimeString))
        // Colors the time part that follows the first colon
        message.setSpan(
            ForegroundColorSpan(color),
            message.indexOf(":") + 1,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return message
    }
}
