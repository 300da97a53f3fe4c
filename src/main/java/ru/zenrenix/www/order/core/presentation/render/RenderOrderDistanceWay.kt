/*
 * Builds the route line from the in-way label, " ~", an optional distance and an optional time.
 * Each part appears only when its flag is on and its value is positive. The row is hidden unless
 * the finish address is enabled and at least one part is present.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderDistanceWayBinding

fun renderOrderDistanceWay(binding: OrderDistanceWayBinding, item: OrderDistanceWayItem) {
    val distanceWay = when {
        item.isDistanceWayEnabled && item.distanceWay > 0 -> {
            if (item.isUsedMiles) {
                binding.root.context.getString(R.string.distance_ml, item.distanceWay)
            } else {
                binding.root.context.getString(R.string.distance_km, item.distanceWay)
            }
        }
        else -> null
    }

    val distanceWayTime = when {
        item.isDistanceWayTimeEnabled && item.distanceWayTime > 0 -> {
            binding.root.context.getString(R.string.distance_time_min, item.distanceWayTime)
        }
        else -> null
    }

    // For example, a distance with no time yields the label, " ~" and the distance only; the
    // leading space before each part keeps them separated.
    binding.textWay.text = buildString {
        append(binding.root.context.getString(R.string.in_way))
        append(" ~")
        if (distanceWay != null) {
            append(" $distanceWay")
        }
        if (distanceWayTime != null) {
            append(" $distanceWayTime")
        }
    }

    // The text is built even when the row ends up hidden.
    binding.root.visibility = if (item.isFinishAddressEnabled && (distanceWay != null || distanceWayTime != null)) {
        View.VISIBLE
    } else { View.GONE }
}
