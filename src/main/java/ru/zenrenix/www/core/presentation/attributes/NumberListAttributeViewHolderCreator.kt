/*
 * Pairs the NUMBER_LIST type id, which matches NumberListAttributeItem.typeId, with the
 * item_dialog_attribute layout. It builds a NumberListAttributeViewHolder for each inflated view,
 * and every holder shares the same fragment, router and selection callback.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import androidx.fragment.app.Fragment
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

class NumberListAttributeViewHolderCreator(
    private val fragment: Fragment,
    private val router: RouterMediator,
    private val onItemClick: (id: Long, index: Int) -> Unit
) : BaseViewHolderCreator<NumberListAttributeItem, NumberListAttributeViewHolder>(
    typeId = AttributeItemType.NUMBER_LIST.ordinal,
    layoutResId = R.layout.item_dialog_attribute
) {

    /**
     * Each new holder registers its own fragment result listener in its init block.
     */
    override fun createViewHolder(itemView: View): NumberListAttributeViewHolder {
        return NumberListAttributeViewHolder(
            itemView = itemView,
            fragment = fragment,
            router = router,
            onItemClick = onItemClick
        )
    }
}
