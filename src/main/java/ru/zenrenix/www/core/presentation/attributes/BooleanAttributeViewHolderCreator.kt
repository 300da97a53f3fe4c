/*
 * Pairs the BOOLEAN ordinal with item_boolean_attribute and builds holders that all share one
 * onCheckedChanged callback. The ordinal must equal BooleanAttributeItem's typeId for the two to
 * match.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class BooleanAttributeViewHolderCreator(
    private val onCheckedChanged: (BooleanAttributeItem, Boolean) -> Unit
) : BaseViewHolderCreator<BooleanAttributeItem, BooleanAttributeViewHolder>(
    typeId = AttributeItemType.BOOLEAN.ordinal,
    layoutResId = R.layout.item_boolean_attribute
) {

    override fun createViewHolder(itemView: View): BooleanAttributeViewHolder {
        return BooleanAttributeViewHolder(
            itemView = itemView,
            onCheckedChanged = onCheckedChanged
        )
    }
}
