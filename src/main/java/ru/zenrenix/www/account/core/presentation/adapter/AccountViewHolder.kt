/*
 * Fills an account row: the main account shows a fixed label instead of its name, and the sum is
 * shown with its currency.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import android.view.View
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemAccountBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class AccountViewHolder(itemView: View) : BaseViewHolder<AccountItem>(itemView) {

    private val binding = ItemAccountBinding.bind(itemView)

    override fun bind(listItem: AccountItem) {
        binding.accountName.text = if (listItem.isMain) {
            itemView.context.getString(R.string.s_main_account)
        } else {
            listItem.name
        }

        // For example, sum 1234.5 with currency RUB gives "1234.50 RUB"; the decimal separator
        // follows the default locale.
        binding.accountSum.text = "${String.format("%.2f", listItem.sum)} ${listItem.currency}"
    }
}
