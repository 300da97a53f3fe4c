/*
 * Builds string attribute holders on item_string_attribute, sharing one onEditTextChanged callback
 * that receives the item and its new text. The creator registers under the STRING ordinal.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class StringAttributeViewHolderCreator(
    private val onEditTextChanged: (StringAttributeItem, String) -> Unit
) : BaseViewHolderCreator<StringAttributeItem, StringAttributeViewHolder>(
    typeId = AttributeItemType.STRING.ordinal,
    layoutResId = R.layout.item_string_attribute
) {

    override fun createViewHolder(itemView: View): StringAttributeViewHolder {
        return StringAttributeViewHolder(
            itemView = itemView,
            onEditTextChanged = onEditTextChanged
        )
    }
}
