/*
 * Picker operations over MapPointPickerState: set a chosen point, look up the address at
 * coordinates, and search addresses near the current point.
 */
package ru.zenrenix.www.map.mappointpicker.domain

import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.map.MapPoint

interface MapPointPickerInteractor : Interactor<MapPointPickerState> {

    fun setMapPoint(mapPoint: MapPoint)

    fun findAddress(latitude: Double, longitude: Double): Single<MapPoint>

    fun searchAddresses(query: String): Single<List<MapPoint>>
}
