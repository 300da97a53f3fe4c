/*
 * Binds one management-account row. bind picks the text and icon from the item's type, then lets
 * ERROR status override the description, its colour and the arrow. It stores the type in
 * itemView.tag, where the shared click listener reads it back and passes it to onItemClick.
 * IN_PROGRESS rows render into the shimmer placeholder while the real layout is hidden, and other
 * statuses use the real layout. renderItem then writes the collected values into whichever partial
 * binding was chosen.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemBalanceManagementAccountBinding
import ru.zenrenix.www.account.databinding.PartialItemBalanceManagementAccountBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

internal class BalanceManagementAccountViewHolder(
    itemView: View,
    private val onItemClick: (BalanceManagementAccountItemType) -> Unit
) : BaseViewHolder<BalanceManagementAccountItem>(itemView) {
    /**
     * Created once per holder and reused across binds; it reads the type from the tag that bind
     * sets, so bind must run before a click can fire.
     */
    private val clickListener = View.OnClickListener {
        val type = itemView.tag as BalanceManagementAccountItemType
        onItemClick.invoke(type)
    }

    private val binding = ItemBalanceManagementAccountBinding.bind(itemView)

    override fun bind(listItem: BalanceManagementAccountItem) {
        // These defaults suit SUCCESS and IN_PROGRESS rows; the when and the ERROR check overwrite
        // them.
        var text: String
        var description = ""
        var iconRes: Int
        var isDescriptionBold = false
        var textColor = ContextCompat.getColor(itemView.context, R.color.uikit_text)
        var navigateNextRes = R.drawable.ic_navigate_next

        // The when is exhaustive over all seven types, so text and iconRes are always assigned;
        // only SAFE_DEAL sets a description.
        when (listItem.type) {
            BalanceManagementAccountItemType.OPERATIONS -> {
                text = itemView.context.getString(R.string.detail)
                iconRes = R.drawable.ic_item
            }
            BalanceManagementAccountItemType.REPLENISH -> {
                text = itemView.context.getString(R.string.btn_put_balance)
                iconRes = R.drawable.ic_add
            }
            BalanceManagementAccountItemType.LIFE_PAY_REPLENISH -> {
                text = itemView.context.getString(R.string.replenish_by_life_pay)
                iconRes = R.drawable.ic_add
            }
            BalanceManagementAccountItemType.WITHDRAWAL -> {
                text = itemView.context.getString(R.string.get_balance)
                iconRes = R.drawable.ic_get
            }
            BalanceManagementAccountItemType.SAFE_DEAL -> {
                text = itemView.context.getString(R.string.safe_deal)
                description = itemView.context.getString(R.string.money_from_order_to_your_card)
                iconRes = R.drawable.ic_get
            }
            BalanceManagementAccountItemType.VIRTUAL_CARD -> {
                text = itemView.context.getString(R.string.payments_to_bank_card)
                iconRes = R.drawable.ic_get
            }
            BalanceManagementAccountItemType.TERMINAL_ACCOUNTS -> {
                text = itemView.context.getString(R.string.s_term_account)
                iconRes = R.drawable.ic_terminal
            }
        }

        // ERROR replaces any description, for example SAFE_DEAL's, with bold no-access text in the
        // error colour, and sets the arrow to 0 so that renderItem hides it.
        if (listItem.status == BalanceManagementAccountItemStatus.ERROR) {
            description = itemView.context.getString(R.string.no_access)
            isDescriptionBold = true
            textColor = ContextCompat.getColor(itemView.context, R.color.uikit_error)
            navigateNextRes = 0
        }

        // Rebinding a recycled holder overwrites the previous row's type, so clicks always report
        // the current row.
        itemView.tag = listItem.type

        val itemBinding: PartialItemBalanceManagementAccountBinding

        // Starting or stopping the shimmer on every bind keeps a recycled holder from animating
        // after its row has finished loading.
        if (listItem.status == BalanceManagementAccountItemStatus.IN_PROGRESS) {
            binding.shimmerLayout.visibility = VISIBLE
            binding.shimmerLayout.startShimmer()
            binding.itemLayout.root.visibility = GONE

            itemBinding = binding.shimmerItemLayout
        } else {
            binding.shimmerLayout.visibility = GONE
            binding.shimmerLayout.stopShimmer()
            binding.itemLayout.root.visibility = VISIBLE

            itemBinding = binding.itemLayout
        }

        // Only SUCCESS rows get the listener; IN_PROGRESS and ERROR rows pass null, which clears
        // any listener left by an earlier bind of this holder.
        renderItem(
            binding = itemBinding,
            text = text,
            description = description,
            descriptionColor = textColor,
            isDescriptionBold = isDescriptionBold,
            drawableLeftRes = iconRes,
            drawableRightRes = navigateNextRes,
            clickListener = if (listItem.status == BalanceManagementAccountItemStatus.SUCCESS)
                clickListener
            else
                null
        )
    }

    /**
     * Sets every field on each call so that no value from a recycled row survives; a blank
     * description or a zero resource id hides its view.
     */
    private fun renderItem(
        binding: PartialItemBalanceManagementAccountBinding,
        text: String,
        description: String,
        descriptionColor: Int,
        isDescriptionBold: Boolean,
        drawableLeftRes: Int,
        drawableRightRes: Int,
        clickListener: View.OnClickListener?,
    ) {
        binding.root.setOnClickListener(clickListener)
        binding.textItem.text = text
        binding.textItemDescription.visibility = with(description.isNotBlank()) { if (this) VISIBLE else GONE }
        binding.textItemDescription.text = description
        binding.textItemDescription.setTextColor(descriptionColor)
        binding.textItemDescription.setTypeface(if (isDescriptionBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.imageIcon.visibility = with(drawableLeftRes > 0) { if (this) VISIBLE else GONE }
        binding.imageIcon.setImageResource(drawableLeftRes)
        // drawableRightRes is 0 only for ERROR rows, so only those rows lose the arrow.
        binding.imageNavigationIcon.visibility = with(drawableRightRes > 0) { if (this) VISIBLE else GONE }
        binding.imageNavigationIcon.setImageResource(drawableRightRes)
    }
}
