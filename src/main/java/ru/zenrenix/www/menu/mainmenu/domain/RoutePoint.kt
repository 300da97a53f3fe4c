package ru.zenrenix.www.menu.mainmenu.domain

/**
 * A point of a route: the driver's home for "return home".
 */
data class RoutePoint(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
