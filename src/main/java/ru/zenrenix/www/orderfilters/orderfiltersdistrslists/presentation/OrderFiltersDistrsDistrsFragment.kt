/*
 * Shows the list screen for filters or distributions. It reads the work mode from its arguments,
 * sets titles to match and hands the mode to the presenter once the view exists. A row tap goes to
 * the presenter, which asks back for the item menu bottom sheet. The sheet's choice returns as a
 * fragment result under ITEM_MENU_REQUEST_CODE and reaches the presenter as an action. The
 * presenter pushes rows through renderList and the create button's visibility through setState,
 * and opening the editor navigates with the item serialised to JSON.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionItemControlAction
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.FragmentOrdersFiltersEditBinding
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation.OrderFiltersDistrsControlBottomSheetDialogFragment
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation.OrdersFiltersDistrsEditFragment
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.OrderFiltersDistrsState

/**
 * Used both as the key of the child fragment result listener and as the sheet's tag; the sheet is
 * given it so its result reaches the listener set in onCreate.
 */
private const val ITEM_MENU_REQUEST_CODE = "ORDER_FILTERS_ITEM_MENU_REQUEST_CODE"

/**
 * The list of the driver's order filters (WORK_MODE 0) or distributions (WORK_MODE 1).
 */
@AndroidEntryPoint(BaseFragment::class)
class OrderFiltersDistrsDistrsFragment : Hilt_OrderFiltersDistrsDistrsFragment<FragmentOrdersFiltersEditBinding, OrderFiltersDistrsState,
    OrderFiltersDistrsParcelableState, OrderFiltersDistrsPresenter>(), OrderFiltersDistrsView {

    /**
     * A missing WORK_MODE argument reads as 0, the filter mode per the class comment; evaluated on
     * first use, in onViewCreated or showItemMenu.
     */
    private val workMode by unsafeLazy { FilterDistribWorkMode.fromInt(arguments?.getInt("WORK_MODE") ?: 0) }

    private val listAdapter = MultiHolderAdapter<OrderFilterDistrListItem, OrderFilterDistrViewHolder>().apply {
        // One creator per CollectionType, keyed by the type's ordinal, so every type shares the
        // same row and click handling; the lambda reads presenter only when a row is tapped, not
        // while the adapter is built.
        registerViewHolderCreators(*CollectionType.values().map { type ->
            OrderFilterDistrViewHolderCreator(type.ordinal) { presenter.onItemClick(it) }
        }.toTypedArray())
    }

    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrdersFiltersEditBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle's int is used as an ordinal into CollectionItemControlAction: a missing key
        // reads as 0, the first action, and an out-of-range value makes values() throw, so the
        // sheet must write a valid ordinal.
        childFragmentManager.setFragmentResultListener(ITEM_MENU_REQUEST_CODE, this) { _, bundle ->
            presenter.onItemAction(CollectionItemControlAction.values()[bundle.getInt(OrderFiltersDistrsControlBottomSheetDialogFragment.DIALOG_RESULT)])
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarFilter.title = getString(if (workMode == FilterDistribWorkMode.FILTER) R.string.main_menu_filter else R.string.main_menu_distrib)
            // The invalid-item banner in this binding is not used by the list, so it is hidden
            // here.
            filterItemInvalidBackground.isVisible = false
            filterItemInvalidIcon.isVisible = false
            filterItemInvalidMsg.isVisible = false
            ordersFilterActionBtn.text = getString(if (workMode == FilterDistribWorkMode.FILTER) R.string.filter_create else R.string.distrib_create)
            ordersFilterActionBtn.setThrottleClickListener { presenter.onCreateClick() }
            ordersFilterContent.layoutManager = LinearLayoutManager(requireContext())
            ordersFilterContent.adapter = listAdapter
        }
        // Called after the adapter is attached, so the presenter's first renderList finds the list
        // ready; the presenter ignores a repeat of the same mode, so recreating the view does not
        // reload.
        presenter.setWorkMode(workMode)
    }

    override fun setState(state: OrderFiltersDistrsState) {
        // Filter mode follows the action-button flag, while distribution mode follows its own
        // canCreateDistrib flag.
        val canCreate = if (workMode == FilterDistribWorkMode.FILTER) state.isActionBtnVisible else state.canCreateDistrib
        binding.ordersFilterActionBtn.isVisible = canCreate
    }

    override fun renderList(items: List<OrderFilterDistrListItem>) {
        listAdapter.submitList(items)
    }

    override fun showItemMenu(item: OrderFilterDistrListItem, canTurnOff: Boolean) {
        // The sheet gets the request code so its answer comes back to the onCreate listener, plus
        // the current mode and whether turning off is allowed.
        OrderFiltersDistrsControlBottomSheetDialogFragment.newInstance(
            ITEM_MENU_REQUEST_CODE, item, item.name, canTurnOff, workMode
        ) {}.show(childFragmentManager, ITEM_MENU_REQUEST_CODE)
    }

    override fun showEditor(item: OrderFilterDistrListItem?, workMode: FilterDistribWorkMode, isReadOnly: Boolean) {
        // The item travels as Gson JSON, or null for a new one, and the mode as its ordinal, so
        // the editor must decode both the same way.
        findNavController().navigate(
            R.id.filterEditFragment,
            bundleOf(
                OrdersFiltersDistrsEditFragment.ARGUMENT_ITEM to item?.let { Gson().toJson(it) },
                OrdersFiltersDistrsEditFragment.ARGUMENT_WORK_MODE to workMode.ordinal,
                OrdersFiltersDistrsEditFragment.ARGUMENT_READ_ONLY to isReadOnly
            )
        )
    }
}
