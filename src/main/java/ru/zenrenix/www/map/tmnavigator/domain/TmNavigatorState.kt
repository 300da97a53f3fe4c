package ru.zenrenix.www.map.tmnavigator.domain

import java.util.Optional

/**
 * Immutable snapshot: change it with copy(), so equality tells when the map must redraw.
 */
data class TmNavigatorState(
    // Отображать или нет маршрут на карте
    val isDrawRoute: Boolean = false,
    // Маршрутные точки
    val routePoints: List<TmNavigatorRoutePoint> = emptyList(),
    // Получена ли моя геолокация
    val isMyLocationReceived: Boolean = false,
    // Выполняется ли получение моей геолокации
    val isLoadingMyLocation: Boolean = false,
    // Плавно ли перемещаться к моей геолокации
    val isAnimateToMyLocation: Boolean = false,
    // Рассчитанный маршрут
    val optionalRoute: Optional<TmNavigatorRoute> = Optional.empty(),
    // Удалось ли получить маршрут
    val isGetRouteSuccess: Boolean = true,
    // Выполняется ли прокладка маршрута сейчас
    val isLoadingRoute: Boolean = false,
    // Запрошен ли маршрут
    val isRouteRequested: Boolean = false,
    // Выбранная дорожная ситуация
    val chosenRoadEvent: Optional<TmNavigatorRoutePoint> = Optional.empty(),
    // Последняя маршрутная точка, которую поставил пользователь
    val lastManualRoutePoint: TmNavigatorRoutePoint? = null,
    // Можно ли добавлять дорожную ситуацию
    val isCanCreateRoadEvent: Boolean = false,
    // Рисовать ли дорожные ситуации
    val isCanViewRoadEvents: Boolean = false,
    // Дорожные ситуации
    val roadEvents: List<TmNavigatorRoutePoint> = emptyList()
)
