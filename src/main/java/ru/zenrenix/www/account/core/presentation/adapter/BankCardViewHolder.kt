/*
 * Shows one bank card as a radio button plus a remove button, passing its cardId to the select or
 * remove callback.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.databinding.ItemBankCardBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class BankCardViewHolder(
    itemView: View,
    private val onBankCardClick: (String) -> Unit,
    private val onRemoveBankCardClick: (String) -> Unit
) : BaseViewHolder<BankCardItem>(itemView) {

    private val binding = ItemBankCardBinding.bind(itemView)

    override fun bind(listItem: BankCardItem) {
        binding.radioButtonBankCard.apply {
            text = listItem.number
            isChecked = listItem.isChecked
            // Both listeners are set again on each bind and capture this item's cardId, so a
            // recycled holder reports the card it currently shows.
            setThrottleClickListener {
                onBankCardClick(listItem.cardId)
            }
        }

        binding.buttonRemoveBankCard.setThrottleClickListener {
            onRemoveBankCardClick(listItem.cardId)
        }
    }
}
