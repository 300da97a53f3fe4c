package ru.zenrenix.www.order.core.domain

/**
 * Кнопка тарифного скрипта.
 * @param name название кнопки
 * @param isLongClickable признак наличия долгого нажатия
 * @param action действие по нажатию кнопки
 */
data class OrderTariffScriptButton(
    val name: String,
    val isLongClickable: Boolean,
    val action: () -> Unit
)
