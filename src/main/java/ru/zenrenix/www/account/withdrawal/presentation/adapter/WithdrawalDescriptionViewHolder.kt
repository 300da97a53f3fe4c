/*
 * Binds a WithdrawalDescriptionItem to the description row, which has two amount lines and an
 * information text. Each of these is hidden when its value is zero, negative or empty.
 */
package ru.zenrenix.www.account.withdrawal.presentation.adapter

import android.text.Html
import android.view.View
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemWithdrawalDescriptionBinding
import ru.zenrenix.www.core.presentation.extensions.renderLinksWeb
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class WithdrawalDescriptionViewHolder(itemView: View) : BaseViewHolder<WithdrawalDescriptionItem>(itemView) {

    private val binding = ItemWithdrawalDescriptionBinding.bind(itemView)

    override fun bind(listItem: WithdrawalDescriptionItem) {
        renderMinSum(listItem)
        renderLimitSum(listItem)
        renderInformation(listItem)
    }

    private fun renderMinSum(listItem: WithdrawalDescriptionItem) {
        binding.apply {
            // The amount is formatted to two decimals in the default locale and joined to the
            // currency by a non-breaking space, so 1500f with RUB gives "1500.00 RUB" on one line;
            // the result fills the resource's placeholder and is parsed as HTML.
            textMinSum.text = Html.fromHtml(itemView.resources.getString(R.string.min_withdrawal_sum, String.format("%.2f", listItem.minSum) + "\u00a0" + listItem.currency))
            // The text is set before visibility even when the row ends up hidden, so a reused
            // holder never keeps a stale amount.
            textMinSum.visibility = if (listItem.minSum > 0) View.VISIBLE else View.GONE
        }
    }

    private fun renderLimitSum(listItem: WithdrawalDescriptionItem) {
        binding.apply {
            textMaxSum.text = Html.fromHtml(itemView.resources.getString(R.string.max_withdrawal_sum, String.format("%.2f", listItem.limitSum) + "\u00a0" + listItem.currency))
            textMaxSum.visibility = if (listItem.limitSum > 0) View.VISIBLE else View.GONE
        }
    }

    private fun renderInformation(listItem: WithdrawalDescriptionItem) {
        binding.apply {
            textInformation.renderLinksWeb(listItem.information, true)
            textInformation.visibility = if (listItem.information.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
