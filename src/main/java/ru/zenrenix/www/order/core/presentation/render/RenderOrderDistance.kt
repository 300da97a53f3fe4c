/*
 * Shows the distance and time to the start address as one line, using the mile string or the
 * default string. It shows "..." unless both values are positive.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View.GONE
import android.view.View.VISIBLE
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderDistanceBinding

fun OrderDistanceBinding.renderOrderDistance(item: OrderDistanceItem) {
    val binding = this
    // Both values must be positive; for example, distance 2.5 with time 0 falls through to "...".
    val distanceTime = when {
        (item.distanceToStartAddress > 0f && item.timeToStartAddress > 0) -> {
            if (item.isUsedMiles) {
                binding.root.context.getString(
                    R.string.order_distance_mile,
                    item.distanceToStartAddress,
                    item.timeToStartAddress
                )
            } else {
                binding.root.context.getString(
                    R.string.order_distance,
                    item.distanceToStartAddress,
                    item.timeToStartAddress
                )
            }
        }
        else -> "..."
    }

    with(binding) {
        // Visibility depends only on isVisible, and the text is set either way.
        root.visibility = if (item.isVisible) VISIBLE else GONE
        textDistance.text = distanceTime
    }
}
