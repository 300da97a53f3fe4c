/*
 * Rows and view holders for the filter and distribution editor. There is one name row with a fixed
 * type id and id, and content rows whose type id and id come from their content item. Each creator
 * pairs a type id with a layout and gives its holders a callback. Name edits, switch changes and
 * select clicks are reported back through those callbacks, and each holder casts the row it binds
 * to its own item class.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation

import android.view.View
import androidx.core.widget.doAfterTextChanged
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.ItemOrderFilterNameBinding
import ru.zenrenix.www.orderfilters.databinding.ItemOrderFilterSelectBinding
import ru.zenrenix.www.orderfilters.databinding.ItemOrderFilterSwitchBinding

/**
 * Type id of the name row, kept apart from content rows, whose type ids come from listItemType.
 */
const val FILTER_NAME_TYPE_ID = 100

/**
 * The name row of the editor.
 */
data class FilterNameItem(val name: String, val isEnabled: Boolean) : BaseListItem {
    /**
     * There is a single name row, so a fixed id of -1 is enough.
     */
    override val id: Long = -1L
    override val typeId: Int = FILTER_NAME_TYPE_ID
}

/**
 * A content item row: a switch, or the chosen values of a select (typeId is the item's
 * CollectionViewTypeEnum ordinal).
 */
data class FilterContentRowItem(
    val content: OrderFilterDistrContentItemResponse,
    val title: String,
    val value: String,
    val isEnabled: Boolean
) : BaseListItem {
    /**
     * The content type serves as the row id, so each type gives one row.
     */
    override val id: Long = content.type.toLong()
    override val typeId: Int = content.listItemType
}

class FilterNameViewHolder(itemView: View, onChanged: (String) -> Unit) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemOrderFilterNameBinding.bind(itemView)

    init {
        // The listener is attached once per holder, so it also fires when bind calls setText.
        binding.ordersFiltersName.doAfterTextChanged { onChanged(it?.toString().orEmpty()) }
    }

    override fun bind(listItem: BaseListItem) {
        val item = listItem as FilterNameItem
        // setText runs only when the text differs, so the user's own typing coming back through
        // the list doesn't reset the cursor or fire the listener again.
        if (binding.ordersFiltersName.text?.toString() != item.name) binding.ordersFiltersName.setText(item.name)
        binding.ordersFiltersName.isEnabled = item.isEnabled
    }
}

class FilterSwitchViewHolder(
    itemView: View,
    private val onChanged: (OrderFilterDistrContentItemResponse, Boolean) -> Unit
) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemOrderFilterSwitchBinding.bind(itemView)

    override fun bind(listItem: BaseListItem) {
        val item = listItem as FilterContentRowItem
        binding.filterName.text = item.title
        // The old listener is removed before isChecked is set. Otherwise a recycled holder would
        // report the bound value, or a previous row's item, as a change.
        binding.filterSwitch.setOnCheckedChangeListener(null)
        binding.filterSwitch.isChecked = item.content.use
        binding.filterSwitch.isEnabled = item.isEnabled
        binding.filterSwitch.setOnCheckedChangeListener { _, isChecked -> onChanged(item.content, isChecked) }
        // A tap on the row toggles the switch, which then reports through the listener. A disabled
        // row ignores the tap.
        binding.root.setOnClickListener { if (item.isEnabled) binding.filterSwitch.toggle() }
    }
}

class FilterSelectViewHolder(
    itemView: View,
    private val onClick: (OrderFilterDistrContentItemResponse) -> Unit
) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemOrderFilterSelectBinding.bind(itemView)

    override fun bind(listItem: BaseListItem) {
        val item = listItem as FilterContentRowItem
        binding.filterName.text = item.title
        binding.filterValue.text = item.value
        binding.filterContent.setOnClickListener { onClick(item.content) }
    }
}

/**
 * The name creator is fixed to FILTER_NAME_TYPE_ID, while the switch and select creators take
 * their type id from the caller.
 */
class FilterNameViewHolderCreator(private val onChanged: (String) -> Unit) :
    BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(FILTER_NAME_TYPE_ID, R.layout.item_order_filter_name) {
    override fun createViewHolder(itemView: View) = FilterNameViewHolder(itemView, onChanged)
}

class FilterSwitchViewHolderCreator(typeId: Int, private val onChanged: (OrderFilterDistrContentItemResponse, Boolean) -> Unit) :
    BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(typeId, R.layout.item_order_filter_switch) {
    override fun createViewHolder(itemView: View) = FilterSwitchViewHolder(itemView, onChanged)
}

class FilterSelectViewHolderCreator(typeId: Int, private val onClick: (OrderFilterDistrContentItemResponse) -> Unit) :
    BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(typeId, R.layout.item_order_filter_select) {
    override fun createViewHolder(itemView: View) = FilterSelectViewHolder(itemView, onClick)
}
