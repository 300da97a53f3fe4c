package ru.zenrenix.www.order.core.presentation.orderlist.render

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.zenrenix.www.order.R

/**
 * An order the driver can't take now is greyed; the others keep the card's own colour.
 */
fun CardView.renderOrderListCardBackground(item: OrderListCardBackgroundItem) {
    val color = if (item.isCanGetOrder) R.color.white else R.color.Gray_2
    setCardBackgroundColor(ContextCompat.getColor(context, color))
}
