package ru.zenrenix.www.order.core.presentation

import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.isOrderAccessGranted
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * Определяет активные (доступные для отображения на карте) точки маршрута для навигатора заказа.
 * @param orderRoute Все точки маршрута.
 * @param routeType Тип логики задания маршрутных точек для навигатора.
 * @param orderAccessStatus Статус доступности адресов заказа.
 * @param orderSettings Настройки заказа.
 * @param navigatorType Тип навигатора.
 *
 * @return Активные (доступные для отображения на карте) точки маршрута.
 */
internal fun getEnabledRoute(
    orderRoute: List<RoutePoint>,
    routeType: MapNavigatorRouteType,
    orderAccessStatus: OrderAccessStatus,
    orderSettings: OrderSettings,
    navigatorType: MapNavigatorType
): List<RoutePoint> {
    // Start points are hidden only when the short start address setting is on and access has not
    // yet reached AFTER_CONFIRM.
    val enabledStartPoints = if (
        !orderSettings.isUseShortStartAddressBeforeConfirm || orderAccessStatus >= OrderAccessStatus.AFTER_CONFIRM
    ) {
        orderRoute.filter { it.type is RoutePointType.Start }
    } else {
        emptyList()
    }
    val enabledFinishAndStopPoints = if (isOrderAccessGranted(orderSettings.stopAndFinishAddressAccess, orderAccessStatus)) {
        val stops = orderRoute.filter { it.type is RoutePointType.Stop }
        val finishes = orderRoute.filter { it.type is RoutePointType.Finish }
        // Stops come before finishes regardless of their order in orderRoute.
        stops + finishes
    } else {
        emptyList()
    }

    // Start points always precede stop and finish points in the result.
    val enabledRoute = enabledStartPoints + enabledFinishAndStopPoints

    // Логика для навигатора ТМ не нуждается в дополнительной фильтрации маршрута.
    if (navigatorType == MapNavigatorType.TM_NAVIGATOR) {
        // For the TM navigator the routeType is ignored and all enabled points are returned.
        return enabledRoute
    }

    return when (routeType) {
        // Keeps at most the first start point; empty if start points were filtered out above.
        MapNavigatorRouteType.START -> {
            enabledRoute
                .find { it.type == RoutePointType.Start }
                ?.let { listOf(it) }
                .orEmpty()
        }
        MapNavigatorRouteType.START_STOP_FINISH -> enabledRoute
        MapNavigatorRouteType.STOP_FINISH -> {
            // Start points are dropped here even if access allowed them.
            enabledRoute.filter { it.type is RoutePointType.Stop || it.type == RoutePointType.Finish }
        }
    }
}

/**
 * Возвращает тип логики задания маршрутных точек для навигатора.
 *
 * @return Тип логики задания маршрутных точек для навигатора.
 */
internal fun OrderStatus.toMapNavigatorRouteType(): MapNavigatorRouteType {
    // Exhaustive over OrderStatus, so a new status must be assigned a route type before this
    // compiles.
    return when (this) {
        OrderStatus.NEW,
        OrderStatus.WAIT_ACCEPT,
        OrderStatus.ACCEPTED,
        OrderStatus.MOVE_TO_ADDRESS -> MapNavigatorRouteType.START
        OrderStatus.AT_PLACE,
        OrderStatus.CLIENT_NOT_OUT -> MapNavigatorRouteType.START_STOP_FINISH
        OrderStatus.CLIENT_INSIDE,
        OrderStatus.CALCULATED,
        OrderStatus.CANCELED,
        OrderStatus.FINISHED,
        OrderStatus.WAIT_REMOVING -> MapNavigatorRouteType.STOP_FINISH
    }
}

/**
 * Возвращает активные (доступные для отображения на карте) точки маршрута текущего заказа для навигатора заказа из [CurrentOrderEntity].
 *
 * @param order Заказ.
 * @param orderSettings Настройки заказа.
 * @param mapNavigatorType Тип навигатора.
 *
 * @return Активные (доступные для отображения на карте) точки маршрута для навигатора текущего заказа.
 */
fun getCurrentOrderRouteForMapNavigator(
    order: CurrentOrderEntity,
    orderSettings: OrderSettingsEntity,
    mapNavigatorType: MapNavigatorType
): List<RoutePointParcelable> {
    // Combined orders bypass access and status filtering and show every route point.
    val route = if (order.isCombineOrder) {
        order.route.map { it.toRoutePoint() }
    } else {
        getEnabledRoute(
            orderRoute = order.route.map { it.toRoutePoint() },
            routeType = OrderStatus.valueOf(order.status.name).toMapNavigatorRouteType(),
            orderAccessStatus = order.status.toOrderAccessStatus(),
            orderSettings = orderSettings.toOrderSettings(),
            navigatorType = mapNavigatorType,
        )
    }
    return route.map { RoutePointParcelable.from(it) }
}
