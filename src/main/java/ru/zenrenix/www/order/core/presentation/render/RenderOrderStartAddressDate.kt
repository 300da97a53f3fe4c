/*
 * Binds an order's start-address time to its row, showing or hiding the row and writing the
 * formatted time after an offset prefix.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View
import ru.zenrenix.www.order.databinding.OrderStartAddressDateBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private const val DATE_FORMAT = "HH:mm dd.MM.yy"

fun OrderStartAddressDateBinding.renderOrderStartAddressDate(
    item: OrderStartAddressDateItem
) {
    val binding = this
    val dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)

    binding.root.visibility = if (item.isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }

    // LocalDateTime.MIN means no time is set, so only a later value is shown, with zoneOffset
    // placed directly before it. Otherwise the text is cleared, and visibility still follows
    // isVisible.
    binding.textView.text = if (item.startAddressDate.isAfter(LocalDateTime.MIN)) {
        item.zoneOffset + dateTimeFormatter.format(item.startAddressDate)
    } else {
        null
    }
}
