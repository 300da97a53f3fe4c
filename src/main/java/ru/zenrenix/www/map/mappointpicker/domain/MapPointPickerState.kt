/*
 * Picker screen state: the chosen point, search results, and whether a lookup is running.
 */
package ru.zenrenix.www.map.mappointpicker.domain

import ru.zenrenix.www.core.domain.map.MapPoint

data class MapPointPickerState(
    val mapPoint: MapPoint,
    val addresses: List<MapPoint> = emptyList(),
    val isLoading: Boolean = false
)
