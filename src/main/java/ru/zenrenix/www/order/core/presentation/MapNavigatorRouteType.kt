package ru.zenrenix.www.order.core.presentation

/**
 * Тип логики задания маршрутных точек для навигатора заказа.
 */
enum class MapNavigatorRouteType {
    START,
    START_STOP_FINISH,
    STOP_FINISH
}
