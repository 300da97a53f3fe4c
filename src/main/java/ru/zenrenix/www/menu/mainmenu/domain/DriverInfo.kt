package ru.zenrenix.www.menu.mainmenu.domain

/**
 * The driver as the menu shows him: name, crew code and performance indicator, empty until the
 * server sends them.
 */
data class DriverInfo(
    val name: String = "",
    val code: String = "",
    val performanceIndicator: Float = 0f
)
