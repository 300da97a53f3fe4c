package ru.zenrenix.www.menu.mainmenu.domain

/**
 * The driver as the menu shows him: name and crew code, empty until the server sends them.
 */
data class DriverInfo(
    val name: String = "",
    val code: String = ""
)
