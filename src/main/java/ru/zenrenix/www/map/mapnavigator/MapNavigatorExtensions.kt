/*
 * Turns a network route point into a parcelable with its coordinates and an empty address.
 */
package ru.zenrenix.www.map.mapnavigator

import ru.zenrenix.www.core.data.network.map.RoutePointResponse
import ru.zenrenix.www.core.presentation.map.MapPointParcelable

fun RoutePointResponse.toMapPointParcelable() = MapPointParcelable("", latitude, longitude)
