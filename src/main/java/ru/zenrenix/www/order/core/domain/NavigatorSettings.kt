/*
 * Groups the map-navigator switches: whether they are enabled, the default navigator type, and
 * auto-start.
 */
package ru.zenrenix.www.order.core.domain

import ru.zenrenix.www.core.presentation.map.MapNavigatorType

data class NavigatorSettings(
    val isMapNavigatorsEnabled: Boolean,
    val defaultMapNavigatorPackage: MapNavigatorType,
    val isAutoStartEnabled: Boolean
)
