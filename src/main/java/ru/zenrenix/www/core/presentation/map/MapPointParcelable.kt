/*
 * Parcelable form of a map point. from copies the point's address into title, and toMapPoint
 * passes title back as the first MapPoint argument.
 */
package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.zenrenix.www.core.domain.map.MapPoint

@Parcelize
data class MapPointParcelable(
    val title: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    fun toMapPoint() = MapPoint(title, latitude, longitude)

    companion object {
        fun from(mapPoint: MapPoint) = MapPointParcelable(mapPoint.address, mapPoint.latitude, mapPoint.longitude)
    }
}
