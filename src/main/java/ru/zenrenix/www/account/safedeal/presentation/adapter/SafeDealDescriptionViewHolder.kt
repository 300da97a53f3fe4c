/*
 * View holder for the description row.
 */
package ru.zenrenix.www.account.safedeal.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.databinding.ItemSafeDealDescriptionBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class SafeDealDescriptionViewHolder(itemView: View) :
    BaseViewHolder<SafeDealDescriptionItem>(itemView) {

    /**
     * The binding is created once per holder, when it is constructed from the item view.
     */
    private val binding = ItemSafeDealDescriptionBinding.bind(itemView)

    override fun bind(listItem: SafeDealDescriptionItem) {

    }
}
