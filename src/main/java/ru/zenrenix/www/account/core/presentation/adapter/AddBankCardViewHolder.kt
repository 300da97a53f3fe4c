/*
 * Shows the add-bank-card row and passes taps on its text to the callback given at construction,
 * so the holder itself decides nothing about what happens next.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.databinding.ItemAddBankCardBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class AddBankCardViewHolder(itemView: View, private val onAddBankCardClick: () -> Unit) :
    BaseViewHolder<AddBankCardItem>(itemView) {

    private val binding = ItemAddBankCardBinding.bind(itemView)

    override fun bind(listItem: AddBankCardItem) {
        // Set again on every bind, replacing the previous listener.
        binding.textAddBankCard.setThrottleClickListener {
            onAddBankCardClick()
        }
    }
}
