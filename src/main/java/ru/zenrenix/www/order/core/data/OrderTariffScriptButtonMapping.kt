/*
 * Copies a taximeter tariff script button's name, long-click flag and action one to one into the
 * order-domain button.
 */
package ru.zenrenix.www.order.core.data

import ru.zenrenix.www.core.presentation.taximeter.AppTaximeterTariffScriptButton
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton

fun AppTaximeterTariffScriptButton.toOrderTariffScriptButton() = OrderTariffScriptButton(
    name = name,
    isLongClickable = isLongClickable,
    action = action
)
