/*
 * The picker activity state; pickedMapPoint stays null until a point is chosen.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import ru.zenrenix.www.core.domain.map.MapPoint

data class RoutePointPickerActivityState(
    val pickedMapPoint: MapPoint? = null
)
