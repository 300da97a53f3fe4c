/*
 * Binds a date header row. It shows the day in the locale's long date style and the day's total
 * sum to two decimals, each set on every bind.
 */
package ru.zenrenix.www.account.operations.presentation.adapter

import android.view.View
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import ru.zenrenix.www.account.databinding.ItemOperationDateBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class OperationDateViewHolder(itemView: View) : BaseViewHolder<OperationsDateItem>(itemView) {

    private val binding = ItemOperationDateBinding.bind(itemView)
    private val dateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)

    override fun bind(listItem: OperationsDateItem) {
        renderDate(listItem)
        renderSum(listItem)
    }

    private fun renderDate(listItem: OperationsDateItem) {
        binding.textDate.text = listItem.date.format(dateTimeFormatter)
    }

    private fun renderSum(listItem: OperationsDateItem) {
        // Kotlin's String.format uses the default locale, so 1234.5 shows as 1234.50, or with a
        // comma separator in some locales.
        binding.textTotalSum.text = String.format("%.2f", listItem.totalSum)
    }
}
