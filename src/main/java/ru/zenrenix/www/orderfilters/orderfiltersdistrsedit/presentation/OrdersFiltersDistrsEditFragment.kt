/*
 * Builds the editor screen from its arguments, hands them to the presenter and shows the rows it
 * renders: a name row and one row per content item. A tap on a select row goes to the presenter,
 * which calls showContentPicker. That opens the bottom sheet in the child fragment manager. Its
 * JSON answer comes back through the listener registered in onCreate and goes to the presenter's
 * onContentValuesPicked. Work mode and read-only flag are read from the arguments each time they
 * are needed rather than kept in fields.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderDistribsEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.FragmentOrdersFiltersEditBinding
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.OrderFiltersDistrsEditState
import ru.zenrenix.www.orderfilters.orderfiltersdistrsitemscontent.presentation.OrderFiltersDistrsContentBottomSheetDialogFragment
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

/**
 * Ties the picker to the listener: the same key is the fragment result key and the dialog's tag in
 * childFragmentManager.
 */
private const val CONTENT_VALUES_REQUEST_CODE = "ORDER_FILTER_CONTENT_VALUES_REQUEST_CODE"

/**
 * The editor of one order filter or distribution; ARGUMENT_ITEM (the collection as JSON) is absent
 * for a new one.
 */
@AndroidEntryPoint(BaseFragment::class)
class OrdersFiltersDistrsEditFragment : Hilt_OrdersFiltersDistrsEditFragment<FragmentOrdersFiltersEditBinding, OrderFiltersDistrsEditState,
    OrderFiltersDistrsEditParcelableState, OrderFiltersDistrsEditPresenter>(), OrderFiltersDistrsEditView {

    companion object {
        const val ARGUMENT_ITEM = "ARGUMENT_ITEM"
        const val ARGUMENT_WORK_MODE = "ARGUMENT_WORK_MODE"
        const val ARGUMENT_READ_ONLY = "ARGUMENT_READ_ONLY"
    }

    /**
     * Select and multi-select rows share one holder creator and both lead to onSelectClick; only
     * the picker's multi flag tells them apart later.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(
            FilterNameViewHolderCreator { presenter.onNameChanged(it) },
            FilterSwitchViewHolderCreator(CollectionViewTypeEnum.SWITCH.ordinal) { item, isChecked -> presenter.onSwitchChanged(item, isChecked) },
            FilterSelectViewHolderCreator(CollectionViewTypeEnum.SELECT.ordinal) { presenter.onSelectClick(it) },
            FilterSelectViewHolderCreator(CollectionViewTypeEnum.MULTI_SELECT.ordinal) { presenter.onSelectClick(it) }
        )
    }

    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrdersFiltersEditBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any picker can answer. With this fragment as owner, a
        // result is delivered while it is at least started.
        childFragmentManager.setFragmentResultListener(CONTENT_VALUES_REQUEST_CODE, this) { _, bundle ->
            val json = bundle.getString(OrderFiltersDistrsContentBottomSheetDialogFragment.DIALOG_RESULT).orEmpty()
            presenter.onContentValuesPicked(Gson().fromJson(json, object : TypeToken<List<BaseContentValueResponse>>() {}.type))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // An absent ARGUMENT_ITEM gives null, which the presenter and the title both treat as a
        // new collection.
        val item = args.getString(ARGUMENT_ITEM)?.let { Gson().fromJson(it, OrderFilterDistrListItem::class.java) }
        // The mode is stored as an ordinal. A missing key reads as 0, which gives the first
        // constant.
        val workMode = FilterDistribWorkMode.values()[args.getInt(ARGUMENT_WORK_MODE)]
        with(binding) {
            // A new item gets a create title chosen by mode; an existing one is viewed or edited
            // depending on the read-only flag.
            toolbarFilter.title = getString(
                when {
                    item == null -> if (workMode == FilterDistribWorkMode.FILTER) R.string.filter_create else R.string.distrib_create
                    args.getBoolean(ARGUMENT_READ_ONLY) -> R.string.menu_filter_view
                    else -> R.string.menu_filter_edit
                }
            )
            filterItemInvalidMsg.text = getString(R.string.filter_invalid)
            // The button label follows the read-only flag; onSaveClick itself decides between
            // closing and saving.
            ordersFilterActionBtn.text = getString(if (args.getBoolean(ARGUMENT_READ_ONLY)) R.string.filter_close else R.string.filter_save)
            ordersFilterActionBtn.setThrottleClickListener { presenter.onSaveClick() }
            ordersFilterContent.layoutManager = LinearLayoutManager(requireContext())
            ordersFilterContent.adapter = listAdapter
        }
        // Called on every view creation; the presenter ignores all calls after the first.
        presenter.setArguments(item, workMode, args.getBoolean(ARGUMENT_READ_ONLY))
    }

    override fun renderContent(
        name: String,
        items: List<OrderFilterDistrContentItemResponse>,
        workMode: FilterDistribWorkMode,
        isReadOnly: Boolean,
        isInvalid: Boolean
    ) {
        binding.filterItemInvalidBackground.isVisible = isInvalid
        binding.filterItemInvalidIcon.isVisible = isInvalid
        binding.filterItemInvalidMsg.isVisible = isInvalid
        // Type titles are looked up by each content item's type as an index, and a type past the
        // array's end gets an empty title.
        val titles = resources.getStringArray(if (workMode == FilterDistribWorkMode.FILTER) R.array.order_filter_types else R.array.order_distrib_types)
        // The name row always comes first, then one row per item. Each item row shows its value
        // names joined with ", " after valueName formatting; an item with no values shows
        // filter_value_none.
        listAdapter.submitList(listOf(FilterNameItem(name, !isReadOnly)) + items.map { content ->
            FilterContentRowItem(
                content,
                titles.getOrElse(content.type) { "" },
                content.values.orEmpty().joinToString { valueName(content, workMode, it.name) }.ifEmpty { getString(R.string.filter_value_none) },
                !isReadOnly
            )
        })
    }

    override fun showContentPicker(item: OrderFilterDistrContentItemResponse, values: List<BaseContentValueResponse>) {
        // Title array and mode come from the arguments here, not from the presenter.
        val titles = resources.getStringArray(if (isFilterMode()) R.array.order_filter_types else R.array.order_distrib_types)
        val mode = if (isFilterMode()) FilterDistribWorkMode.FILTER else FilterDistribWorkMode.DISTRIB
        OrderFiltersDistrsContentBottomSheetDialogFragment.newInstance(
            CONTENT_VALUES_REQUEST_CODE,
            titles.getOrElse(item.type) { "" },
            values.map { it.copy(name = valueName(item, mode, it.name)) },
            item.listItemType == CollectionViewTypeEnum.MULTI_SELECT.ordinal
        ).show(childFragmentManager, CONTENT_VALUES_REQUEST_CODE)
    }

    override fun showNameRequired() {
        Toast.makeText(requireContext(), R.string.filter_name_required, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        findNavController().popBackStack()
    }

    /**
     * Compares ordinals, so it agrees with the mode decoded in onViewCreated.
     */
    private fun isFilterMode() = requireArguments().getInt(ARGUMENT_WORK_MODE) == FilterDistribWorkMode.FILTER.ordinal

    /**
     * Distances and times come from the server as bare numbers.
     */
    private fun valueName(item: OrderFilterDistrContentItemResponse, workMode: FilterDistribWorkMode, name: String): String = when {
        // Only a non-empty, all-digit name is formatted. "500" becomes the filter_distance_value
        // text, while "500m" stays as it is. The isNotEmpty check is needed because all is true
        // for an empty string.
        workMode == FilterDistribWorkMode.FILTER && item.type == OrderFiltersEnum.ORDER_DISTANCES.ordinal ||
            workMode == FilterDistribWorkMode.DISTRIB && item.type == OrderDistribsEnum.SOURCE_ADDRESS_RADIUS.ordinal ->
            if (name.all { it.isDigit() } && name.isNotEmpty()) getString(R.string.filter_distance_value, name) else name
        // Time limits are formatted only in distribution mode; every other type keeps its name.
        workMode == FilterDistribWorkMode.DISTRIB && item.type == OrderDistribsEnum.SOURCE_TIME_LIMIT.ordinal ->
            if (name.all { it.isDigit() } && name.isNotEmpty()) getString(R.string.filter_time_value, name) else name
        else -> name
    }
}
