/*
 * Binds a title-and-body block, picking the link rendering for the body by isBodyClickable and
 * capping the body's line count.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.text.TextUtils
import android.view.View
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.renderLinksLocation
import ru.zenrenix.www.order.databinding.OrderTitleBodyBackgroundTextBinding

fun OrderTitleBodyBackgroundTextBinding.renderOrderTitleBodyBackgroundText(
    item: OrderTitleBodyBackgroundTextItem
) {
    val binding = this
    binding.root.visibility = if (item.isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }

    binding.textTitle.text = item.title

    if (item.isBodyClickable) {
        binding.textBody.renderLinks(item.body)
    } else {
        binding.textBody.renderLinksLocation(item.body, false)
    }

    binding.textBody.maxLines = item.bodyMaxLines
    // Int.MAX_VALUE means no limit and no ellipsis. Any smaller bodyMaxLines, such as 3, cuts the
    // body after three lines and ends it with an ellipsis.
    binding.textBody.ellipsize =
        if (item.bodyMaxLines < Int.MAX_VALUE) TextUtils.TruncateAt.END else null
}
