/*
 * Builds number attribute holders on item_number_attribute. Every holder is handed the same plus,
 * minus and text-change callbacks, each of which receives the item and a new Double value. The
 * creator registers under the NUMBER ordinal, so NumberAttributeItem rows must carry that typeId.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class NumberAttributeViewHolderCreator(
    private val onButtonPlusClick: (item: NumberAttributeItem, newValue: Double) -> Unit,
    private val onButtonMinusClick: (item: NumberAttributeItem, newValue: Double) -> Unit,
    private val onEditTextChanged: (item: NumberAttributeItem, newValue: Double) -> Unit
) : BaseViewHolderCreator<NumberAttributeItem, NumberAttributeViewHolder>(
    typeId = AttributeItemType.NUMBER.ordinal,
    layoutResId = R.layout.item_number_attribute
) {

    override fun createViewHolder(itemView: View): NumberAttributeViewHolder {
        return NumberAttributeViewHolder(
            itemView = itemView,
            onButtonPlusClick = onButtonPlusClick,
            onButtonMinusClick = onButtonMinusClick,
            onEditTextChanged = onEditTextChanged
        )
    }
}
