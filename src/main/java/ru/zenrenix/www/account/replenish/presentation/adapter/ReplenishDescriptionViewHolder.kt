/*
 * Binds a description row of the replenish list. The minimum sum is formatted with its currency
 * and placed into a string resource that is rendered as HTML. The comment is shown through
 * renderLinks. Each part is hidden when it has nothing to show.
 */
package ru.zenrenix.www.account.replenish.presentation.adapter

import android.view.View
import android.text.Html
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemReplenishDescriptionBinding
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class ReplenishDescriptionViewHolder(itemView: View) :
    BaseViewHolder<ReplenishDescriptionItem>(itemView) {

    private val binding = ItemReplenishDescriptionBinding.bind(itemView)

    override fun bind(listItem: ReplenishDescriptionItem) {
        renderMinSum(listItem)
        renderComment(listItem)
    }

    private fun renderMinSum(listItem: ReplenishDescriptionItem) {
        binding.apply {
            // Two decimals and a non-breaking space keep the amount and currency on one line; for
            // example, 150f and RUB give 150.00 RUB in a locale that uses a dot separator.
            val currency = String.format("%.2f", listItem.minSum) + "\u00A0" + listItem.currency
            textMinSum.text = Html.fromHtml(
                itemView.resources.getString(
                    R.string.min_replenishment_sum,
                    currency
                )
            )

            // The text is set even when minSum is zero or negative; in that case only the
            // visibility hides it.
            textMinSum.visibility = if (listItem.minSum > 0) View.VISIBLE else View.GONE
        }
    }

    private fun renderComment(listItem: ReplenishDescriptionItem) {
        binding.apply {
            textComment.renderLinks(listItem.comment)

            // An empty comment is still passed to renderLinks, and the view is then hidden.
            textComment.visibility = if (listItem.comment.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
