/*
 * Binds a terminal account row. The view binding is made once per holder, and each bind fills two
 * format strings: one with the terminal number in textPaySystem and one with the account number.
 */
package ru.zenrenix.www.account.terminalaccount.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemTerminalAccountBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class TerminalAccountViewHolder(itemView: View) : BaseViewHolder<TerminalAccountItem>(itemView) {

    private val binding = ItemTerminalAccountBinding.bind(itemView)

    override fun bind(listItem: TerminalAccountItem) {
        binding.textPaySystem.text = itemView.context.getString(R.string.terminal_number, listItem.terminalNumber)
        binding.textAccount.text = itemView.context.getString(R.string.terminal_account_number, listItem.accountNumber)
    }
}
