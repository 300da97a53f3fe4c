/*
 * Builds enum attribute holders on item_dialog_attribute, the name-and-value row. Each holder is
 * given the same fragment, router and onItemClick callback, which receives an item id and an
 * index. The creator registers under the ENUM ordinal.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import androidx.fragment.app.Fragment
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

class EnumAttributeViewHolderCreator(
    private val fragment: Fragment,
    private val router: RouterMediator,
    private val onItemClick: (id: Long, index: Int) -> Unit
) : BaseViewHolderCreator<EnumAttributeItem, EnumAttributeViewHolder>(
    typeId = AttributeItemType.ENUM.ordinal,
    layoutResId = R.layout.item_dialog_attribute
) {

    override fun createViewHolder(itemView: View): EnumAttributeViewHolder {
        return EnumAttributeViewHolder(
            itemView = itemView,
            fragment = fragment,
            router = router,
            onItemClick = onItemClick
        )
    }
}
