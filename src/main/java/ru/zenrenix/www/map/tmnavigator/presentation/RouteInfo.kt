package ru.zenrenix.www.map.tmnavigator.presentation

/**
 * Параметры маршрута.
 */
internal data class RouteInfo(

    /**
     * Расстояние маршрута.
     */
    val routeDistance: Float,

    /**
     * Время в пути.
     */
    var routeTime: Int
)
