package ru.zenrenix.www.core.presentation.taximeter

/**
 * A button that the tariff script of the running taximeter offers the driver.
 */
data class AppTaximeterTariffScriptButton(
    val name: String,
    val isLongClickable: Boolean,
    val action: () -> Unit
)
