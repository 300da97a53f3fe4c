/*
 * Binds a refuse reason row to a radio button, showing its name and checked state and passing taps
 * on as the item's id.
 */
package ru.zenrenix.www.order.refusereason.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.order.databinding.ItemRefuseReasonBinding

internal class RefuseReasonViewHolder(
    itemView: View,
    private val itemClick: (Long) -> Unit
) : BaseViewHolder<RefuseReasonItem>(itemView) {

    private val binding = ItemRefuseReasonBinding.bind(itemView)

    override fun bind(listItem: RefuseReasonItem) {

        with(binding.radioButton) {
            text = listItem.name
            // The state is set from the item on every bind, so a recycled view keeps no earlier
            // row's selection.
            isChecked = listItem.isChecked
            // The listener is replaced on each bind, so it reports the current item's id.
            setThrottleClickListener { itemClick.invoke(listItem.id) }
        }

    }

}
