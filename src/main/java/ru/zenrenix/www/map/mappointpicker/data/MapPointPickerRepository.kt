/*
 * Address lookup by coordinates and address search near a point, each delivered as one result or
 * an error.
 */
package ru.zenrenix.www.map.mappointpicker.data

import io.reactivex.Single
import ru.zenrenix.www.core.domain.map.MapPoint

interface MapPointPickerRepository {

    fun findAddress(latitude: Double, longitude: Double): Single<MapPoint>

    fun getAddressesLike(latitude: Double, longitude: Double, query: String): Single<List<MapPoint>>
}
