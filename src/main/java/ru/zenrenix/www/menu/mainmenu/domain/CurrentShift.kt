package ru.zenrenix.www.menu.mainmenu.domain

/**
 * The driver's shift: its id (0: none), its name and whether the driver is on it.
 */
data class CurrentShift(
    val id: Int = 0,
    val name: String = "",
    val isOnShift: Boolean = false
)
