/*
 * Ties a typeId to its layout resource and builds the holder from an item view.
 */
package ru.zenrenix.www.core.presentation.listadapter

import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseViewHolderCreator<I : BaseListItem, VH : BaseViewHolder<I>>(
    val typeId: Int,
    @LayoutRes val layoutResId: Int
) {

    abstract fun createViewHolder(itemView: View): VH
}
