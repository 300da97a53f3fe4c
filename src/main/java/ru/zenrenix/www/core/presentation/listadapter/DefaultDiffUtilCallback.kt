/*
 * The same row means an equal id and an equal typeId, so id 3 under two types is two rows.
 * Contents compare with equals, field by field for data classes.
 */
package ru.zenrenix.www.core.presentation.listadapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class DefaultDiffUtilCallback<I : BaseListItem> : DiffUtil.ItemCallback<I>() {

    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem.id == newItem.id && oldItem.typeId == newItem.typeId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean = oldItem == newItem
}
