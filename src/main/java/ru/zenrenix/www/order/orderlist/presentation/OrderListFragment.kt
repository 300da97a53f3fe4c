/*
 * Shows one category of orders in a list and forwards every user action to the presenter, which
 * calls back through OrderListView to render rows, open dialogs or navigate. The category arrives
 * as a fragment argument set by newInstance. Row actions either call a presenter confirmation
 * method directly or call the presenter's click method. Confirmation dialogs send the order id as
 * a string in their data, and the result listener for the same request key parses it back. That
 * listener then calls the matching presenter confirmation method, so a dialog and a direct action
 * end in the same call.
 */
package ru.zenrenix.www.order.orderlist.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderListCategoryParcelable
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.AuctionOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.AuctionOrderViewHolder
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.CombineOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.CombineOrderViewHolder
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.OrderListItemType
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderViewHolder
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.SpecialEquipmentOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.SpecialEquipmentOrderViewHolder
import ru.zenrenix.www.order.databinding.FragmentOrderListBinding
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListState

/**
 * Request keys for the confirmation dialogs; each is passed both to showConfirmDialog and to
 * listenDialog, so the two must stay equal for a dialog's result to reach its presenter method.
 */
private const val ACCEPT_ORDER_DIALOG_REQUEST_CODE = "ACCEPT_ORDER_DIALOG_REQUEST_CODE"
private const val IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE =
    "IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE"
private const val IN_QUEUE_ORDER_DIALOG_REQUEST_CODE = "IN_QUEUE_ORDER_DIALOG_REQUEST_CODE"
private const val GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE = "GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE"
private const val GET_ORDER_DIALOG_REQUEST_CODE = "GET_ORDER_DIALOG_REQUEST_CODE"

@AndroidEntryPoint(BaseFragment::class)
internal class OrderListFragment :
    Hilt_OrderListFragment<FragmentOrderListBinding, OrderListState, OrderListParcelableState, OrderListPresenter>(),
    OrderListView {

    companion object {
        /**
         * Bundle key for the category; OrderListPresentationModule reads it back to provide
         * OrderListCategory, so a fragment built without newInstance fails there with
         * IllegalArgumentException.
         */
        const val ARGUMENT_ORDER_CATEGORY = "ARGUMENT_ORDER_CATEGORY"

        fun newInstance(orderCategory: OrderListCategoryParcelable) = OrderListFragment().apply {
            arguments = bundleOf(ARGUMENT_ORDER_CATEGORY to orderCategory)
        }
    }

    /**
     * Injected by Hilt and used only by showNavigator.
     */
    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    /**
     * One adapter serves every row type; its view holder creators are registered in onViewCreated,
     * and renderList submits the rows.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrderListBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than onViewCreated, so each key gets one listener for the
        // fragment's lifetime, independent of view recreation.
        listenDialog(ACCEPT_ORDER_DIALOG_REQUEST_CODE) { presenter.onAcceptOrderConfirmed(it) }
        listenDialog(IN_QUEUE_ORDER_DIALOG_REQUEST_CODE) { presenter.onInQueueOrderConfirmed(it) }
        listenDialog(IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE) { presenter.onInQueueOrderConfirmConfirmed(it) }
        listenDialog(GET_ORDER_DIALOG_REQUEST_CODE) { presenter.onGetOrderConfirmed(it) }
        listenDialog(GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE) { presenter.onGetOrderConfirmConfirmed(it) }
    }

    /**
     * Parses the order id from the dialog data and calls onOk only when the dialog ended with OK.
     * A missing or non-numeric id drops the result, and any other result, such as cancel, is
     * ignored. Example: data "42" with OK calls onOk(42); data "abc" returns before the result is
     * checked.
     */
    private fun listenDialog(requestCode: String, onOk: (Int) -> Unit) {
        setFragmentResultListener(requestCode) { _, bundle ->
            val orderId = bundle.getString("MESSAGE_DIALOG_DATA")?.toIntOrNull() ?: return@setFragmentResultListener
            // The result is read untyped and safely cast, so a missing or differently typed value
            // becomes null and never equals OK.
            if (bundle.get("MESSAGE_DIALOG_RESULT") as? MessageDialogResult == MessageDialogResult.OK) {
                onOk(orderId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap goes to the confirmation dialog when double confirmation is used, a long press
        // (or a tap without double confirmation) acts at once.
        fun action(onDialog: (Int) -> Unit, onConfirmed: (Int) -> Unit) = { orderId: Long, isDoubleConfirmation: Boolean ->
            if (isDoubleConfirmation) onDialog(orderId.toInt()) else onConfirmed(orderId.toInt())
        }
        // Row ids are Long but presenter methods take Int; toInt keeps only the low 32 bits, so
        // ids must fit in Int for the right order to be used.
        val itemClick = { orderId: Long -> presenter.onOrderClick(orderId.toInt()) }
        // Each action pairs the presenter's click method, used with double confirmation, with the
        // confirmed method. The dialog listener registered in onCreate calls that same confirmed
        // method, so both paths end in the same presenter call.
        val accept = action(presenter::onAcceptClick, presenter::onAcceptOrderConfirmed)
        val inQueue = action(presenter::onInQueueClick, presenter::onInQueueOrderConfirmed)
        val inQueueConfirm = action(presenter::onInQueueConfirmClick, presenter::onInQueueOrderConfirmConfirmed)
        val getOrder = action(presenter::onGetOrderClick, presenter::onGetOrderConfirmed)
        val getOrderConfirm = action(presenter::onGetOrderConfirmClick, presenter::onGetOrderConfirmConfirmed)

        // One creator per OrderListItemType, each tied to its own layout. Regular and combine rows
        // get the full set of order action callbacks, while auction and special equipment rows
        // only report item clicks.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<RegularOrderItem, RegularOrderViewHolder>(
                OrderListItemType.REGULAR_ORDER.ordinal, R.layout.order_list_regular_order
            ) {
                override fun createViewHolder(itemView: View) = RegularOrderViewHolder(
                    itemView, itemClick, accept, accept, inQueue, inQueueConfirm, getOrder, getOrderConfirm
                )
            },
            object : BaseViewHolderCreator<CombineOrderItem, CombineOrderViewHolder>(
                OrderListItemType.COMBINE_ORDER.ordinal, R.layout.order_list_combine_order
            ) {
                override fun createViewHolder(itemView: View) = CombineOrderViewHolder(
                    itemView, itemClick, accept, accept, inQueue, inQueueConfirm, getOrder, getOrderConfirm
                )
            },
            object : BaseViewHolderCreator<AuctionOrderItem, AuctionOrderViewHolder>(
                OrderListItemType.AUCTION_ORDER.ordinal, R.layout.order_list_auction_order
            ) {
                override fun createViewHolder(itemView: View) = AuctionOrderViewHolder(itemView, itemClick)
            },
            object : BaseViewHolderCreator<SpecialEquipmentOrderItem, SpecialEquipmentOrderViewHolder>(
                OrderListItemType.SPECIAL_EQUIPMENT_ORDER.ordinal, R.layout.order_list_special_equipment_order
            ) {
                override fun createViewHolder(itemView: View) = SpecialEquipmentOrderViewHolder(itemView, itemClick)
            }
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            // The scroll-up button is visible whenever the list can still scroll upward, that is,
            // while the first row is not at the top, and is hidden again once the top is reached.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    buttonScrollUp.isVisible = recyclerView.canScrollVertically(-1)
                }
            })
            // Starts hidden because no scroll callback has run yet for the newly created view.
            buttonScrollUp.isVisible = false
            // Smooth scrolling to the first row brings the list to the top, which in turn hides
            // the button through the scroll listener.
            buttonScrollUp.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told after the fragment resumes and before it pauses, so the
        // presenter's active period lies inside the fragment's resumed state.
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
        // The no-orders text is toggled from the same list that is submitted, so it is shown
        // exactly when the list has no rows.
        binding.textViewNoOrders.isVisible = list.isEmpty()
    }

    override fun showProgressDialog() {
        mainActivityRouter.showProgressDialog()
    }

    override fun hideProgressDialog() {
        mainActivityRouter.hideProgressDialog()
    }

    /**
     * Opens a two-button message dialog whose result returns under requestCode, with the order id
     * sent as a string so listenDialog can parse it back. Example: showAcceptOrderDialog(42) sends
     * data "42" under ACCEPT_ORDER_DIALOG_REQUEST_CODE, and OK then calls
     * presenter.onAcceptOrderConfirmed(42).
     */
    private fun showConfirmDialog(requestCode: String, message: Int, positiveButton: Int, orderId: Int) {
        mainActivityRouter.showMessageDialog(
            requestCode = requestCode,
            message = getString(message),
            positiveButtonText = getString(positiveButton),
            negativeButtonText = getString(R.string.s_cancel),
            data = orderId.toString()
        )
    }

    /**
     * The five dialog methods differ only in request key and texts; the key decides which
     * presenter method the OK result reaches.
     */
    override fun showAcceptOrderDialog(orderId: Int) =
        showConfirmDialog(ACCEPT_ORDER_DIALOG_REQUEST_CODE, R.string.accept_order_question, R.string.accept_order, orderId)

    override fun showInQueueOrderDialog(orderId: Int) =
        showConfirmDialog(IN_QUEUE_ORDER_DIALOG_REQUEST_CODE, R.string.in_queue_order_question, R.string.into_queue, orderId)

    override fun showInQueueOrderConfirmDialog(orderId: Int) =
        showConfirmDialog(IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE, R.string.in_queue_order_confirm_question, R.string.into_queue, orderId)

    override fun showGetOrderDialog(orderId: Int) =
        showConfirmDialog(GET_ORDER_DIALOG_REQUEST_CODE, R.string.get_pre_order_question, R.string.accept_pre_order, orderId)

    override fun showGetOrderConfirmDialog(orderId: Int) =
        showConfirmDialog(GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE, R.string.confirm_pre_order_question, R.string.s_confirm_order, orderId)

    /**
     * The current order always opens with the current category, not with the category this list
     * shows.
     */
    override fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean) {
        if (isCombineOrder) {
            mainActivityRouter.showCombineOrder(orderId, OrderCategoryParcelable.CategoryCurrentParcelable)
        } else {
            mainActivityRouter.showRegularOrder(orderId, OrderCategoryParcelable.CategoryCurrentParcelable)
        }
    }

    /**
     * The list category is passed on in its parcelable form, converted by
     * toOrderCategoryParcelable below.
     */
    override fun showRegularOrder(orderId: Int, orderCategory: OrderListCategory) {
        mainActivityRouter.showRegularOrder(orderId, orderCategory.toOrderCategoryParcelable())
    }

    override fun showCombineOrder(orderId: Int, orderCategory: OrderListCategory) {
        mainActivityRouter.showCombineOrder(orderId, orderCategory.toOrderCategoryParcelable())
    }

    /**
     * Auction orders accept only the free and parking categories; any other category makes
     * toAuctionOrderCategoryParcelable throw IllegalStateException here.
     */
    override fun showAuctionOrder(orderId: Int, orderCategory: OrderListCategory) {
        mainActivityRouter.showAuctionOrder(orderId, orderCategory.toAuctionOrderCategoryParcelable())
    }

    /**
     * Each route point is converted to its parcelable form before the route is handed to the
     * navigator.
     */
    override fun showNavigator(route: List<RoutePoint>) {
        mapNavigator.showNavigator(route.map { RoutePointParcelable.from(it) }, false)
    }

    /**
     * Single-button notice; no listener in this fragment is registered for its request key, so
     * closing it has no effect here.
     */
    override fun showMessageNoPermissionsToOrderDetail() {
        mainActivityRouter.showMessageDialog(
            requestCode = "NO_PERMISSIONS_TO_ORDER_DETAIL_REQUEST_CODE",
            message = getString(R.string.no_permissions_to_order_detail),
            positiveButtonText = getString(R.string.btn_ok),
            useSingleButton = true
        )
    }
}

/**
 * The when has no else branch, so the compiler requires every OrderListCategory case to be
 * handled; the parking case keeps its parkingId.
 */
internal fun OrderListCategory.toOrderCategoryParcelable(): OrderCategoryParcelable {
    return when (this) {
        OrderListCategory.CategoryFree ->
            OrderCategoryParcelable.CategoryFreeParcelable

        OrderListCategory.CategoryFreePre ->
            OrderCategoryParcelable.CategoryFreePreParcelable

        OrderListCategory.CategoryMyQueue ->
            OrderCategoryParcelable.CategoryMyQueueParcelable

        OrderListCategory.CategoryMyPre ->
            OrderCategoryParcelable.CategoryMyPreParcelable

        is OrderListCategory.CategoryParking ->
            OrderCategoryParcelable.CategoryParkingParcelable(parkingId)
    }
}

/**
 * Only the free and parking categories have an auction counterpart; every other category falls to
 * else and throws, so callers must pass one of those two.
 */
internal fun OrderListCategory.toAuctionOrderCategoryParcelable(): AuctionOrderCategoryParcelable {
    return when (this) {
        OrderListCategory.CategoryFree ->
            AuctionOrderCategoryParcelable.CategoryFreeParcelable

        is OrderListCategory.CategoryParking ->
            AuctionOrderCategoryParcelable.CategoryParkingParcelable(parkingId)

        else -> {
            throw IllegalStateException("Not supported category for auction order")
        }
    }
}
