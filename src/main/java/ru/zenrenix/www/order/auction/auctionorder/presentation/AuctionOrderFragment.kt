/*
 * Shows one auction order and lets the driver change the offered cost, confirm it or refuse the
 * order, acting as a passive view for AuctionOrderPresenter. User input (clicks, cost edits, back
 * presses) is forwarded to the presenter, which drives the screen back through the render and show
 * methods. In onCreate, the order id, order category and a list of info types are placed as a
 * fragment result on the child manager, and the OrderInfoFragment child is added there. The
 * presenter's free-order subscription is open only between onResume and onPause.
 */
package ru.zenrenix.www.order.auction.auctionorder.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.extensions.trimDot
import ru.zenrenix.www.core.presentation.extensions.trimZero
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.core.presentation.view.TimeOutButtonViewListener
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderState
import ru.zenrenix.www.order.auction.auctionwaiting.presentation.AuctionWaitingFragment
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment
import ru.zenrenix.www.order.core.presentation.orderinfo.floatToStr
import ru.zenrenix.www.order.databinding.ActivityAuctionOrderBinding

@AndroidEntryPoint(BaseFragment::class)
class AuctionOrderFragment :
    Hilt_AuctionOrderFragment<ActivityAuctionOrderBinding, AuctionOrderState, AuctionOrderParcelableState, AuctionOrderPresenter>(),
    AuctionOrderView {

    companion object {
        /**
         * Besides reading this fragment's arguments, these keys are reused as the keys of the
         * bundle handed to the child order-info fragment.
         */
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val ARGUMENT_ORDER_CATEGORY = "ARGUMENT_ORDER_CATEGORY"
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so this check only fails when the arguments
     * bundle itself is null.
     */
    private val argumentOrderId by unsafeLazy {
        requireNotNull(arguments?.getInt(ARGUMENT_ORDER_ID)) { "Auction: argument orderId null" }
    }

    /**
     * getParcelable returns null for a missing key, so a missing category throws
     * IllegalArgumentException on first access.
     */
    private val argumentOrderCategory by unsafeLazy {
        requireNotNull(arguments?.getParcelable<AuctionOrderCategoryParcelable>(ARGUMENT_ORDER_CATEGORY)) { "Auction: argument orderCategory null" }
    }

    /**
     * Passed to the refuse button's countdown in renderRefuseTimeout, so the presenter learns when
     * the refuse window has run out.
     */
    private val refuseTimeOutListener = TimeOutButtonViewListener {
        presenter.onRefuseTimeOver()
    }

    private fun resetErrorAuctionCost() {
        with(binding) {
        }
    }

    override fun inflateBinding(container: ViewGroup?): ActivityAuctionOrderBinding {
        return ActivityAuctionOrderBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result set before any listener exists is stored by the FragmentManager and delivered
        // once a listener for this request key registers. Because this runs on every create, the
        // data is supplied again after recreation, when the child is restored rather than added.
        childFragmentManager.setFragmentResult(
            "ORDER_INFO_FRAGMENT_REQUEST_CODE",
            bundleOf(
                ARGUMENT_ORDER_ID to argumentOrderId,
                ARGUMENT_ORDER_CATEGORY to argumentOrderCategory.toOrderInfoCategoryParcelable(),
                "ARGUMENT_ORDER_INFO_TYPES" to listOf(
                    OrderInfoType.ID,
                    OrderInfoType.CLIENT,
                    OrderInfoType.TARIFF,
                    OrderInfoType.PAYMENT,
                    OrderInfoType.DISTANCE,
                    OrderInfoType.DISTANCE_WAY,
                    OrderInfoType.START_ADDRESS_DATE,
                    OrderInfoType.ADDRESS,
                    OrderInfoType.SERVICE_CREATOR,
                    OrderInfoType.SMS_STATUS,
                    OrderInfoType.CALL_STATUS,
                    OrderInfoType.COMMENT,
                    OrderInfoType.ATTRIBUTES,
                    OrderInfoType.PROPERTIES
                )
            )
        )

        // On recreation the FragmentManager restores the child itself, so adding it again would
        // create a second copy in the container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.order_detail_fragment_container_view, OrderInfoFragment.newInstance())
            }
        }

        // The callback is tied to this fragment's lifecycle and is active only while it is at
        // least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // For the free and parking categories, back leaves the screen directly. For any
                // other category, the presenter decides what back does.
                if (argumentOrderCategory !is AuctionOrderCategoryParcelable.CategoryFreeParcelable &&
                    argumentOrderCategory !is AuctionOrderCategoryParcelable.CategoryParkingParcelable
                ) {
                    presenter.onBackPressed()
                } else {
                    mainActivityRouter.back()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The toolbar navigates back directly and never passes through the presenter, unlike
            // the system back press.
            toolbar.setOnClickListener {
                mainActivityRouter.back()
            }

            // The refuse button appears only for the auction category and only when the
            // hide_refuse_button resource flag is false.
            buttonRefuse.isVisible =
                (argumentOrderCategory == AuctionOrderCategoryParcelable.CategoryAuctionParcelable &&
                        !resources.getBoolean(R.bool.hide_refuse_button))

            buttonRefuse.setTitle(getString(R.string.s_denied))

            buttonRefuse.setThrottleClickListener(action = {
                presenter.onRefuseOrderButtonClick()
            })

            // After an offer, the refuse button is hidden and its countdown cancelled, so
            // refuseTimeOutListener cannot report onRefuseTimeOver later.
            buttonConfirmOrder.setThrottleClickListener(action = {
                presenter.onConfirmOrderButtonClick()
                buttonRefuse.isVisible = false
                buttonRefuse.cancelTimeOut()
            })

            buttonConfirmOrder.setTitle(getString(R.string.s_offer_cost))

            orderChangeCost.imageAddCost.setOnClickListener {
                presenter.onAddCostClick()
            }

            orderChangeCost.imageSubtractCost.setOnClickListener {
                presenter.onSubtractCostClick()
            }

            // Only afterTextChanged is used. Text written by renderCost through setText also
            // passes through here back to onChangeCost.
            orderChangeCost.editCost.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.onChangeCost(s.toString())
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unsubscribe in onPause, so order updates are received only while the
        // screen is resumed.
        presenter.subscribeFreeOrders()
    }

    override fun onPause() {
        // Unsubscribing runs before super.onPause, while the presenter and view are still fully
        // active.
        presenter.unsubscribeFreeOrders()
        super.onPause()
    }

    override fun renderToolbar(isVisible: Boolean) = with(binding.toolbar) {
        // GONE also removes the toolbar's layout space, unlike INVISIBLE.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showStatusMessage(status: AuctionOrderStatus) {
        // Each listed status maps to a snackbar string; statuses not listed give an empty message.
        val message = when (status) {
            AuctionOrderStatus.DRIVER_ASSIGNED -> getString(R.string.s_assigned_to_order)
            AuctionOrderStatus.ANOTHER_DRIVER_ASSIGNED -> getString(R.string.s_order_accepted_by_another_driver)
            AuctionOrderStatus.ANOTHER_ORDER_ASSIGNED -> getString(R.string.s_another_order)
            AuctionOrderStatus.DRIVER_TIMEOUT_IS_OVER -> getString(R.string.s_driver_timeout_is_over)
            AuctionOrderStatus.DRIVER_REFUSE -> getString(R.string.s_driver_refuse)
            AuctionOrderStatus.DRIVER_IS_OFFLINE -> getString(R.string.s_assigned_to_order)
            AuctionOrderStatus.ORDER_IS_CANCELLED -> getString(R.string.s_order_cancelled)
            AuctionOrderStatus.ORDER_SUM_CHANGED -> getString(R.string.s_change_cost_by_client)
            else -> {
                ""
            }
        }

        // Blank messages from unmapped statuses are skipped, so those statuses show nothing.
        if (message.isNotBlank()) {
            mainActivityRouter.showSnackBar(binding.root, message = message)
        }
    }

    override fun closeOrder() {
        mainActivityRouter.back()
    }

    override fun renderCost(cost: Float) = with(binding) {
        // Setting the text fires the cost TextWatcher, which forwards the same value to
        // presenter.onChangeCost.
        orderChangeCost.editCost.setText(floatToStr(cost))
    }

    override fun renderConfirmButton(cost: Float, isCostMatches: Boolean) = with(binding) {
        // The subtitle carries the cost. The title reads as a plain confirmation when
        // isCostMatches is true, and as a new offer otherwise.
        buttonConfirmOrder.setSubTitle(floatToStr(cost))
        val text = if (isCostMatches) {
            getString(R.string.s_confirm_with_cost)
        } else {
            getString(R.string.s_offer_cost)
        }
        buttonConfirmOrder.setTitle(text)
    }

    override fun renderChangeCostVisibility(isVisible: Boolean) = with(binding) {
        // The cost editor and the confirm button share one visibility flag, so cost can only be
        // offered while it can be edited.
        orderChangeCost.root.isVisible = isVisible
        buttonConfirmOrder.isVisible = isVisible
    }

    override fun renderInfoMessage(
        isOnOrder: Boolean,
        canGetOrder: Boolean,
        orderCategory: AuctionOrderCategory
    ) = with(binding) {
        // The warning is shown while on an order or when this order can't be taken
        val visible = if (isOnOrder) {
            true
        } else {
            // Example: not on an order, canGetOrder false and a non-auction category gives visible
            // = true. The same case with CategoryAuction gives false, because auction orders
            // suppress this warning when the driver is not on an order.
            !(canGetOrder || orderCategory == AuctionOrderCategory.CategoryAuction)
        }

        orderInformationMessage.root.isVisible = visible
        orderInformationMessage.textView.isVisible = visible

        // The text depends only on isOnOrder; the warning icon and background are set the same way
        // in every case.
        orderInformationMessage.textView.text = if (isOnOrder) {
            getString(R.string.order_crew_cant_get_auction_order)
        } else {
            getString(R.string.order_crew_cant_get_order)
        }

        orderInformationMessage.textView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_warning,
            0,
            0,
            0
        )
        orderInformationMessage.textView.background = ContextCompat.getDrawable(
            orderInformationMessage.textView.context,
            R.drawable.order_warning_background
        )
    }

    override fun renderSettingsLimit(minValue: Float, maxValue: Float) = with(binding) {
        // Example: min 0 and max 500 shows the caption with only the max part; with both limits at
        // 0 it is hidden.
        orderChangeCost.textLimits.isVisible = minValue > 0 || maxValue > 0

        var limitInfo = ""
        // Building BigDecimal from the Float's string keeps its short decimal form (0.1f becomes
        // "0.1"), avoiding the long binary expansion of the float value. The result then passes
        // through trimZero and trimDot.
        val formattedMinValue = BigDecimal(minValue.toString()).toString().trimZero().trimDot()
        val formattedMaxValue = BigDecimal(maxValue.toString()).toString().trimZero().trimDot()

        if (minValue > 0) {
            // The min part ends with a space so a max part can follow. When there is no max part,
            // trim at the next step drops that trailing space.
            limitInfo += "${getString(R.string.auction_min_limit)} $formattedMinValue "
        }

        if (maxValue > 0) {
            limitInfo += "${getString(R.string.auction_max_limit)} $formattedMaxValue"
        }

        limitInfo = limitInfo.trim()

        binding.orderChangeCost.textLimits.setText(limitInfo)
    }

    override fun showCostLimitError(showError: Boolean) = with(binding) {
        // In the error state, the stroke and caption turn to the error color, the caption shows
        // the limit error, and the confirm button is disabled at 25% opacity. With no error, each
        // of these is reset.
        val colorRes = if (showError) R.color.status_error else R.color.uikit_text_hint
        val textRes = if (showError) R.string.auction_cost_limit_error else R.string.s_change_cost
        val alpha = if (showError) 0.25f else 1f

        if (showError) {
            // Focus moves to the cost field only when entering the error state; clearing the error
            // leaves focus where it is.
            binding.orderChangeCost.layoutCostEdit.requestFocus()
        }

        binding.orderChangeCost.layoutCostEdit.setBoxStrokeColorStateList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    colorRes
                )
            )
        )

        buttonConfirmOrder.isEnabled = !showError
        buttonConfirmOrder.alpha = alpha

        binding.orderChangeCost.textViewCaption.setText(textRes)
        binding.orderChangeCost.textViewCaption.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                colorRes
            )
        )
    }

    override fun showWaitingStatusDialog(orderId: Int, confirmCost: Float) {
        // Shown in the child manager under a fixed tag, with the id and the confirmed cost.
        AuctionWaitingFragment.newInstance(orderId, confirmCost)
            .show(childFragmentManager, "AUCTION_WAITING_FRAGMENT_TAG")
    }

    override fun showToastAssignedOrder() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.s_driver_assigned_to_order)
        )
    }

    override fun showOrderCostChanged() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.s_change_cost_by_client)
        )
    }

    override fun showToastDisposedOrder() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.order_is_not_accessible)
        )
    }

    override fun renderRefuseTimeout(timeout: Long) {
        // When the countdown ends, refuseTimeOutListener calls presenter.onRefuseTimeOver.
        binding.buttonRefuse.startTimeOut(timeout, listener = refuseTimeOutListener)
    }

    override fun renderCancelRefuse() {
        // Hiding the button and cancelling the countdown together keeps the timeout listener from
        // firing for a refusal that is no longer possible.
        binding.buttonRefuse.isVisible = false
        binding.buttonRefuse.cancelTimeOut()
    }

    fun onFinishTimer() {
        // Forwards timer completion to the presenter unchanged.
        presenter.onFinishTimer()
    }
}
