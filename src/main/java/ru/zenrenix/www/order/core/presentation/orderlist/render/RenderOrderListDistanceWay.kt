/*
 * Fills the travel row of an order-list entry: shows or hides its root by isVisible, then sets one
 * text built from the in-way label, " ~", and the distance and minute parts when they exist.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderDistanceWayBinding

fun OrderDistanceWayBinding.renderOrderListDistanceWay(item: OrderListDistanceWayItem) {
    val binding = this
    binding.root.visibility = if (item.isVisible) View.VISIBLE else View.GONE

    // Non-positive values drop their part; with distance 0 and time 0 the text is just the label
    // followed by " ~".
    val distance = if (item.distanceWay > 0) {
        val distanceValueResId = if (item.isUsedMiles) R.string.distance_ml else R.string.distance_km
        binding.root.context.getString(distanceValueResId, item.distanceWay)
    } else null
    val time = if (item.distanceWayTime > 0) binding.root.context.getString(R.string.distance_time_min, item.distanceWayTime) else null
    val text = StringBuilder().apply {
        append(binding.root.context.getString(R.string.in_way))
        append(" ~")
        if (distance != null) append(" $distance")
        if (time != null) append(" $time")
    }
    binding.textWay.text = text
}
