/*
 * Binds the tariff row of an order, choosing its text, colour and click behaviour. A when picks
 * the text and an optional listener. Whether that listener exists then sets the colour and
 * clickability, so the three stay in step.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderTariffBinding

fun OrderTariffBinding.renderOrderTariff(
    item: OrderTariffItem,
    onMarketTariffClick: (() -> Unit)? = null
) {
    val binding = this
    // Branch order matters: an auction order shows the auction string even when isMarketOrder is
    // also true.
    val (tariffText: CharSequence?, tariffOnClickListener: View.OnClickListener?) = when {
        item.isAuctionOrder -> {
            binding.root.context.getString(R.string.auction) to null
        }

        item.isMarketOrder -> {
            // A market tariff becomes an underlined link only when its text is non-blank and a
            // callback was passed. Otherwise it stays plain text with no listener.
            if (item.marketTariff.isBlank() || onMarketTariffClick == null) {
                item.marketTariff to null
            } else {
                SpannableString(item.marketTariff)
                    .apply { setSpan(UnderlineSpan(), 0, item.marketTariff.length, 0) } to
                        View.OnClickListener { onMarketTariffClick() }
            }
        }

        else -> {
            item.tariff to null
        }
    }

    val tariffTextColorId: Int = if (tariffOnClickListener == null) {
        R.color.uikit_gray3_gray4
    } else {
        R.color.Blue_2
    }

    binding.root.visibility = if (item.isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }

    binding.textView.text = tariffText
    binding.textView.setTextColor(ContextCompat.getColor(binding.root.context, tariffTextColorId))
    binding.textView.setOnClickListener(tariffOnClickListener)
    // Android's setOnClickListener makes the view clickable even when given null, so this line
    // resets clickability for plain text.
    binding.textView.isClickable = tariffOnClickListener != null
}
