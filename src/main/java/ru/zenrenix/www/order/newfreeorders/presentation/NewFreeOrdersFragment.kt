/*
 * Lists the orders as regular order cards with only taps wired. The presenter pushes built items
 * through renderList and decides which show method a tap calls; each show method routes with a
 * parcelable form of the category.
 */
package ru.zenrenix.www.order.newfreeorders.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.OrderListItemType
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderViewHolder
import ru.zenrenix.www.order.databinding.FragmentNewFreeOrdersBinding
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersState
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.presentation.OrderListParcelableState
import ru.zenrenix.www.order.orderlist.presentation.toAuctionOrderCategoryParcelable
import ru.zenrenix.www.order.orderlist.presentation.toOrderCategoryParcelable

/**
 * The free orders that a new-orders notice named (the ids come as ARGUMENT_PARKING_ORDER_IDS).
 */
@AndroidEntryPoint(BaseFragment::class)
internal class NewFreeOrdersFragment :
    Hilt_NewFreeOrdersFragment<FragmentNewFreeOrdersBinding, NewFreeOrdersState, OrderListParcelableState, NewFreeOrdersPresenter>(),
    NewFreeOrdersView {

    companion object {
        /**
         * Holds the order ids as an int array; NewFreeOrdersPresentationModule turns it into a
         * Set, so duplicate ids collapse.
         */
        const val ARGUMENT_PARKING_ORDER_IDS = "ARGUMENT_PARKING_ORDER_IDS"
    }

    /**
     * Created with the fragment rather than the view, and attached to the recycler view in
     * onViewCreated.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?) =
        FragmentNewFreeOrdersBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No-op used for the six other callbacks of RegularOrderViewHolder, so those card actions
        // do nothing on this screen.
        val none = { _: Long, _: Boolean -> }
        // Only the regular order view type is registered, which fits because the presenter builds
        // only RegularOrderItem entries.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<RegularOrderItem, RegularOrderViewHolder>(
                OrderListItemType.REGULAR_ORDER.ordinal, R.layout.order_list_regular_order
            ) {
                // The click callback receives the item id as a Long. The presenter set it from
                // remoteId.toLong(), so toInt() restores the order id, for example 4021L to 4021.
                override fun createViewHolder(itemView: View) = RegularOrderViewHolder(
                    itemView, { presenter.onOrderClick(it.toInt()) }, none, none, none, none, none, none
                )
            }
        )
        with(binding) {
            toolbar.setTitle(R.string.new_free_orders)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
        }
    }

    /**
     * Called by the presenter on the main thread with each distinct list.
     */
    override fun renderList(list: List<BaseListItem>) = listAdapter.submitList(list)

    override fun showRegularOrder(orderId: Int, orderCategory: OrderListCategory) =
        mainActivityRouter.showRegularOrder(orderId, orderCategory.toOrderCategoryParcelable())

    override fun showCombineOrder(orderId: Int, orderCategory: OrderListCategory) =
        mainActivityRouter.showCombineOrder(orderId, orderCategory.toOrderCategoryParcelable())

    /**
     * Auction orders take their category through a separate auction converter.
     */
    override fun showAuctionOrder(orderId: Int, orderCategory: OrderListCategory) =
        mainActivityRouter.showAuctionOrder(orderId, orderCategory.toAuctionOrderCategoryParcelable())
}
