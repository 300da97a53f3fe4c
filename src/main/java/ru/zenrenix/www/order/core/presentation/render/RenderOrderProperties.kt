/*
 * Rebuilds the order's property chips. The container is cleared, then, if the item is enabled, one
 * chip per set flag is inflated and appended in a fixed order: market, mobile app, prize,
 * intercity or country, and hourly. A local flag records whether any chip was added, and the
 * container is shown only when the item is enabled and that flag is set.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.LayoutInflater
import android.view.View
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderPropertiesBinding
import ru.zenrenix.www.order.databinding.OrderPropertyBinding

fun renderOrderProperties(binding: OrderPropertiesBinding, propertiesItem: OrderPropertiesItem) {
    val layoutInflater = LayoutInflater.from(binding.root.context)
    // Clearing runs before the enabled check, so a disabled item also removes chips left from an
    // earlier render.
    binding.orderProperties.removeAllViews()

    var isAtLeastOnePropertyAdded = false

    if (propertiesItem.isEnabled) {
        if (propertiesItem.isMarketOrder) {
            isAtLeastOnePropertyAdded = true

            val chipBinding = OrderPropertyBinding.inflate(layoutInflater)
            chipBinding.chipView.text = binding.root.context.getString(R.string.center_exchange_orders)
            chipBinding.chipView.setChipIconResource(R.drawable.ic_oec)
            binding.orderProperties.addView(chipBinding.root)
        }

        if (propertiesItem.isMobileAppOrder) {
            isAtLeastOnePropertyAdded = true

            val chipBinding = OrderPropertyBinding.inflate(layoutInflater)
            chipBinding.chipView.text = binding.root.context.getString(R.string.order_from_application)
            chipBinding.chipView.setChipIconResource(R.drawable.ic_smart_phone)
            binding.orderProperties.addView(chipBinding.root)
        }

        if (propertiesItem.isPrizeOrder) {
            isAtLeastOnePropertyAdded = true

            val chipBinding = OrderPropertyBinding.inflate(layoutInflater)
            chipBinding.chipView.text = binding.root.context.getString(R.string.order_comment_prize)
            chipBinding.chipView.setChipIconResource(R.drawable.ic_prize)
            binding.orderProperties.addView(chipBinding.root)
        }

        val stringAndIconRes =
            when {
                // Intercity and country share one chip slot, and intercity wins when both are set.
                // When neither is set, the result is a null pair that adds nothing.
                propertiesItem.isBetweenCityOrder -> R.string.order_comment_intercity to R.drawable.ic_intercity

                propertiesItem.isCountryOrder -> R.string.order_comment_country to R.drawable.ic_country

                else -> null to null
            }

        val (isOtherBranchRes, iconRes) = stringAndIconRes
        // Both parts are either null together or set together. Checking both lets the compiler
        // treat them as non-null Ints.
        if (isOtherBranchRes != null && iconRes != null) {
            isAtLeastOnePropertyAdded = true

            val chipBinding = OrderPropertyBinding.inflate(layoutInflater)
            chipBinding.chipView.text = binding.root.context.getString(isOtherBranchRes)
            chipBinding.chipView.setChipIconResource(iconRes)
            binding.orderProperties.addView(chipBinding.root)
        }

        if (propertiesItem.isHourlyOrder) {
            isAtLeastOnePropertyAdded = true

            val chipBinding = OrderPropertyBinding.inflate(layoutInflater)
            chipBinding.chipView.text = binding.root.context.getString(R.string.order_str_hourly)
            chipBinding.chipView.setChipIconResource(R.drawable.ic_hourly)
            binding.orderProperties.addView(chipBinding.root)
        }
    }

    // For example, an enabled item with every flag false leaves the container empty and GONE.
    binding.orderProperties.visibility =
        if (propertiesItem.isEnabled && isAtLeastOnePropertyAdded) View.VISIBLE else View.GONE
}
