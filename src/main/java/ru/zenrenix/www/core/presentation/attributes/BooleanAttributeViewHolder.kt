/*
 * Shows a boolean attribute as a switch labelled with its name and reports the user's toggles to
 * onCheckedChanged.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import ru.zenrenix.www.core.databinding.ItemBooleanAttributeBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class BooleanAttributeViewHolder(
    itemView: View,
    private val onCheckedChanged: (BooleanAttributeItem, Boolean) -> Unit
) : BaseViewHolder<BooleanAttributeItem>(itemView) {

    private val binding = ItemBooleanAttributeBinding.bind(itemView)

    override fun bind(listItem: BooleanAttributeItem) {
        binding.switchBooleanAttribute.run {
            // The listener is dropped around setting the bound value, so only the user's toggle is reported.
            setOnCheckedChangeListener(null)
            text = listItem.name
            isChecked = listItem.value
            // The listener captures listItem, so a recycled holder reports the item bound last,
            // together with the new checked value.
            setOnCheckedChangeListener { _, isChecked -> onCheckedChanged.invoke(listItem, isChecked) }
        }
    }
}
