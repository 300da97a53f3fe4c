package ru.zenrenix.www.map.tmnavigator.data

/**
 * Ошибка формирования маршрута.
 */
class GetRouteException : Exception()
