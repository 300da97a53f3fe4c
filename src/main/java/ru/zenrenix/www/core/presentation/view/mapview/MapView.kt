/*
 * Declares the map widget contract: layers, camera center and zoom, click and camera listeners,
 * camera moves, location following, and container lifecycle hooks.
 */
package ru.zenrenix.www.core.presentation.view.mapview

import ru.zenrenix.www.core.domain.location.LatLng

interface MapView {
    val mapLayers: List<MapLayer>
    val center: LatLng
    val zoom: Double

    fun addLayer() : MapLayer
    fun removeLayer(mapLayer: MapLayer)
    fun removeBalloons()
    fun invalidateMap()

    fun setClickListener(listener: MapClickListener?)
    fun setLongClickListener(listener: MapLongClickListener?)
    fun setCameraChangeListener(listener: MapCameraChangeListener?)

    fun setCenter(latitude: Double, longitude: Double, zoom: Double)
    fun zoomToBounds(northEast: LatLng, southWest: LatLng, zoomPercent: Double, animationDuration: Long)
    fun zoomIn()
    fun zoomOut()

    fun setFollowLocation(isEnabled: Boolean)
    fun animateToMyLocation()
    fun showMyLocation()

    /**
     * The wrapper calls these from its own onStart and onStop, so the map follows its host's
     * visible lifecycle.
     */
    fun onContainerStart()
    fun onContainerStop()

    fun setLogoPosition(isHorizontalLeft: Boolean, isVerticalTop: Boolean)
}
