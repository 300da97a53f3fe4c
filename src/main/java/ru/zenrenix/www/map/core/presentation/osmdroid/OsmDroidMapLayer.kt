/*
 * Implements one map layer on osmdroid as a parent folder overlay holding two child folders, one
 * for markers and one for polylines. Each added item goes both into its child folder, which
 * osmdroid draws, and into a public list that callers read, and clear empties both.
 * OsmDroidMapView creates the parent folder, adds it to the map and removes it again in
 * removeLayer.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.core.presentation.view.mapview.MapMarker
import ru.zenrenix.www.core.presentation.view.mapview.MapPolyline

class OsmDroidMapLayer(private val mapView: MapView,
                       val folderOverlay: FolderOverlay) : MapLayer {

    override val markers = mutableListOf<MapMarker>()
    override val polylines = mutableListOf<MapPolyline>()

    private val markersFolderOverlay = FolderOverlay()
    private val polylinesFolderOverlay = FolderOverlay()

    init {
        folderOverlay.add(markersFolderOverlay)
        folderOverlay.add(polylinesFolderOverlay)
    }

    /**
     * Bounds come from osmdroid's bounding box of the marker folder only, returned as the pair
     * (north-east, south-west).
     */
    override fun getMarkersBounds(): Pair<LatLng, LatLng> {
        return Pair(markersFolderOverlay.bounds.run { LatLng(latNorth, lonEast) },
                    markersFolderOverlay.bounds.run { LatLng(latSouth, lonWest) })
    }

    override fun addMarker(latitude: Double, longitude: Double): MapMarker {
        val marker = OsmDroidMapMarker(mapView, latitude, longitude)
        markersFolderOverlay.add(marker)
        markers.add(marker)

        return marker
    }

    override fun addPolyline(points: List<LatLng>): MapPolyline {
        val polyline = OsmDroidMapPolyline()
        polyline.setPoints(points.map { GeoPoint(it.latitude, it.longitude) })
        polylinesFolderOverlay.add(polyline)
        polylines.add(polyline)

        LogUtils.debug("addPolyline $points")

        return polyline
    }

    override fun clear() {
        clearFolderOverlay(markersFolderOverlay)
        clearFolderOverlay(polylinesFolderOverlay)

        markers.clear()
        polylines.clear()
    }

    private fun clearFolderOverlay(folderOverlay: FolderOverlay) {
        // Items are removed through the iterator, so the same folder objects stay attached to the
        // parent and can be refilled; a null item list is skipped.
        folderOverlay.items?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
    }
}
