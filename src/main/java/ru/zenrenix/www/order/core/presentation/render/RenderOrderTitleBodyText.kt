/*
 * Binds a plain title-and-body row, receiving the binding as a parameter rather than as a
 * receiver.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View
import ru.zenrenix.www.order.databinding.OrderTitleBodyTextBinding

fun renderOrderTitleBodyText(binding: OrderTitleBodyTextBinding, item: OrderTitleBodyTextItem) {
    // The row is shown only when it is enabled and both the title and the body are non-empty. The
    // texts are still set while it is hidden.
    binding.root.visibility = if (item.isEnabled && item.title.isNotEmpty() && item.body.isNotEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }

    binding.textTitle.text = item.title
    binding.textBody.text = item.body
}
