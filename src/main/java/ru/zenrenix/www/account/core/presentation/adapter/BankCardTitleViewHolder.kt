/*
 * Sets the bank card title row's description from the item's payment type.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemBankCardTitleBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class BankCardTitleViewHolder(itemView: View) : BaseViewHolder<BankCardTitleItem>(itemView) {

    private val binding = ItemBankCardTitleBinding.bind(itemView)

    override fun bind(listItem: BankCardTitleItem) {
        binding.description.setText(
            when (listItem.paymentType) {
                BankCardPaymentType.REPLENISH -> R.string.set_bank_cards_for_replenish
                BankCardPaymentType.WITHDRAWAL -> R.string.set_bank_cards_for_withdrawal
            }
        )
    }
}
