/*
 * Row holder filled by bind. recycle is an optional hook that does nothing by default.
 */
package ru.zenrenix.www.core.presentation.listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<I>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(listItem: I)

    open fun recycle() {
    }
}
