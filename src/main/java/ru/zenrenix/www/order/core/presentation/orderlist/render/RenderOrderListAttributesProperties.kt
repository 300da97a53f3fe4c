/*
 * Rebuilds a ChipGroup of order attribute chips from scratch on every call. Each attribute becomes
 * a text chip tinted with its own color. Icon-only chips are then appended in a fixed order:
 * comment, market, mobile app, prize, intercity or country, and hourly. Each marker after the
 * comment needs both its feature flag and the order's own flag. Every chip is inflated from the
 * same attribute layout, and icon chips get zeroed text padding and a transparent background.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.view.isVisible

import com.google.android.material.chip.ChipGroup

import ru.zenrenix.www.core.presentation.utils.textColorOnBackgroundColor
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderListAttributeBinding

fun ChipGroup.renderOrderListAttributesProperties(item: OrderListAttributePropertiesItem) {
    val chipGroup = this
    val layoutInflater = LayoutInflater.from(chipGroup.context)

    // Visibility is set before the rebuild, so a hidden group is still filled with chips.
    chipGroup.isVisible = item.isVisible

    // Clearing first stops chips from an earlier call from piling up, since every chip below is
    // newly inflated and added.
    chipGroup.removeAllViews()

    // Отрисовываем атрибуты
    item.attributes.forEach { attribute ->
        val orderAttributeBinding = OrderListAttributeBinding.inflate(layoutInflater)

        orderAttributeBinding.chipOrderAttribute.text = attribute.shortName
        // Text color is computed from the same shortNameColor that becomes the chip background on
        // the next line.
        orderAttributeBinding.chipOrderAttribute.setTextColor(attribute.shortNameColor.textColorOnBackgroundColor())
        orderAttributeBinding.chipOrderAttribute.chipBackgroundColor = ColorStateList.valueOf(attribute.shortNameColor)

        chipGroup.addView(orderAttributeBinding.root)
    }

    // В конце всех служебных атрибутов отображаем иконку комментария
    if (item.isShowCommentIcon) {
        val iconCommentBinding = OrderListAttributeBinding.inflate(layoutInflater)

        // No text is set on icon chips, so both text paddings are zeroed to leave just the icon.
        iconCommentBinding.chipOrderAttribute.textStartPadding = 0f
        iconCommentBinding.chipOrderAttribute.textEndPadding = 0f
        iconCommentBinding.chipOrderAttribute.setChipIconResource(R.drawable.ic_comment)
        // The background must be reset explicitly here, unlike the attribute chips, which get a
        // color from their data.
        iconCommentBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconCommentBinding.root)
    }

    // Отрисовываем маркер ОЕК заказа
    if (item.isMarketOrderEnabled && item.isMarketOrder) {
        val iconOecBinding = OrderListAttributeBinding.inflate(layoutInflater)

        iconOecBinding.chipOrderAttribute.textStartPadding = 0f
        iconOecBinding.chipOrderAttribute.textEndPadding = 0f
        iconOecBinding.chipOrderAttribute.setChipIconResource(R.drawable.ic_oec)
        iconOecBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconOecBinding.root)
    }

    // Отрисовываем маркер MobileApp заказа
    if (item.isMobileAppOrderEnabled && item.isMobileAppOrder) {
        val iconMobileAppBinding = OrderListAttributeBinding.inflate(layoutInflater)

        iconMobileAppBinding.chipOrderAttribute.textStartPadding = 0f
        iconMobileAppBinding.chipOrderAttribute.textEndPadding = 0f
        iconMobileAppBinding.chipOrderAttribute.setChipIconResource(R.drawable.ic_smart_phone)
        iconMobileAppBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconMobileAppBinding.root)
    }

    // Отрисовываем маркер призового заказа
    if (item.isPrizeOrderEnabled && item.isPrizeOrder) {
        val iconPrizeBinding = OrderListAttributeBinding.inflate(layoutInflater)

        iconPrizeBinding.chipOrderAttribute.textStartPadding = 0f
        iconPrizeBinding.chipOrderAttribute.textEndPadding = 0f
        iconPrizeBinding.chipOrderAttribute.setChipIconResource(R.drawable.ic_prize)
        iconPrizeBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconPrizeBinding.root)
    }

    // Отрисовываем маркер Intercity / Countrywide заказа
    val (isIconEnabled, icon) = if (item.isBetweenCityOrder) {
        item.isBetweenCityOrderEnabled to R.drawable.ic_intercity
    } else if (item.isCountryOrder) {
        item.isCountryOrderEnabled to R.drawable.ic_country
    } else {
        // An order of neither kind gives a false flag and a null icon, which the check below
        // skips.
        false to null
    }

    // The null check also narrows icon to a non-null resource id for setChipIconResource.
    if (isIconEnabled && icon != null) {
        val iconBinding = OrderListAttributeBinding.inflate(layoutInflater)

        iconBinding.chipOrderAttribute.textStartPadding = 0f
        iconBinding.chipOrderAttribute.textEndPadding = 0f
        iconBinding.chipOrderAttribute.setChipIconResource(icon)
        iconBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconBinding.root)
    }

    // Отрисовываем маркер Hourly заказа
    if (item.isHourlyOrderEnabled && item.isHourlyOrder) {
        val iconHourlyBinding = OrderListAttributeBinding.inflate(layoutInflater)

        iconHourlyBinding.chipOrderAttribute.textStartPadding = 0f
        iconHourlyBinding.chipOrderAttribute.textEndPadding = 0f
        iconHourlyBinding.chipOrderAttribute.setChipIconResource(R.drawable.ic_hourly)
        iconHourlyBinding.chipOrderAttribute.setChipBackgroundColorResource(android.R.color.transparent) // Сбрасываем цвет фона на прозрачный цвет

        chipGroup.addView(iconHourlyBinding.root)
    }
}
