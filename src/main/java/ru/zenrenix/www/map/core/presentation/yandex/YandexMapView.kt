package ru.zenrenix.www.map.core.presentation.yandex

import android.content.Context
import android.graphics.PointF
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import java.util.UUID
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapCameraChangeListener
import ru.zenrenix.www.core.presentation.view.mapview.MapClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.core.presentation.view.mapview.MapLongClickListener

/**
 * MapKit is initialized with the context before the map view is built, as MapKit requires.
 */
class YandexMapView(context: Context)
    : MapView(context.also(MapKitFactory::initialize)), ru.zenrenix.www.core.presentation.view.mapview.MapView {

    override val mapLayers = mutableListOf<MapLayer>()

    /**
     * Each layer's own collection by layer id, so a removed layer takes its objects off the map.
     */
    private val layerCollections = mutableMapOf<String, MapObjectCollection>()

    private val userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(mapWindow)

    private var mapCameraChangeListener: MapCameraChangeListener? = null
    private var mapClickListener: MapClickListener? = null
    private var mapLongClickListener: MapLongClickListener? = null

    /**
     * MapKit holds its listeners weakly, so they are kept in fields. A camera change is reported once
     * the move ends; a drag reports it as made by a gesture.
     */
    private val cameraListener = CameraListener { _, _, reason, finished ->
        if (finished) {
            mapCameraChangeListener?.onCameraChanged(reason == CameraUpdateReason.GESTURES)
        }
    }

    /**
     * Any tap or long tap on the map stops following the location and closes open balloons before
     * the listener runs.
     */
    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            setFollowLocation(false)
            removeBalloons()

            mapClickListener?.onClick(point.latitude, point.longitude)
        }

        override fun onMapLongTap(map: Map, point: Point) {
            setFollowLocation(false)
            removeBalloons()

            mapLongClickListener?.onLongClick(point.latitude, point.longitude)
        }
    }

    init {
        map.addCameraListener(cameraListener)
        map.addInputListener(inputListener)
    }

    override fun onContainerStart() {
        MapKitFactory.getInstance().onStart()
    }

    override fun onContainerStop() {
        MapKitFactory.getInstance().onStop()
    }

    override fun setLogoPosition(isHorizontalLeft: Boolean, isVerticalTop: Boolean) {
        map.logo.setAlignment(Alignment(
            if (isHorizontalLeft) HorizontalAlignment.LEFT else HorizontalAlignment.RIGHT,
            if (isVerticalTop) VerticalAlignment.TOP else VerticalAlignment.BOTTOM
        ))
    }

    override fun zoomIn() {
        moveCamera(zoom = map.cameraPosition.zoom + 1)
    }

    override fun zoomOut() {
        moveCamera(zoom = map.cameraPosition.zoom - 1)
    }

    override val zoom: Double
        get() = map.cameraPosition.zoom.toDouble()

    /**
     * The zoom that fits the box is scaled by zoomPercent, e.g. 0.98 of 15 gives 14.7. The camera
     * moves at once, so animationDuration is not used.
     */
    override fun zoomToBounds(northEast: LatLng,
                              southWest: LatLng,
                              zoomPercent: Double,
                              animationDuration: Long) {
        val position = map.cameraPosition(BoundingBox(
            Point(southWest.latitude, southWest.longitude),
            Point(northEast.latitude, northEast.longitude)
        ))
        moveCamera(position.target, (position.zoom * zoomPercent).toFloat())
    }

    override val center: LatLng
        get() = LatLng(map.cameraPosition.target.latitude, map.cameraPosition.target.longitude)

    override fun setCenter(latitude: Double, longitude: Double, zoom: Double) {
        moveCamera(Point(latitude, longitude), zoom.toFloat())
    }

    /**
     * Does nothing until the user location layer has a fix.
     */
    override fun animateToMyLocation() {
        userLocationLayer.cameraPosition()?.let { moveCamera(target = it.target) }
    }

    override fun showMyLocation() {
        userLocationLayer.isVisible = true
    }

    /**
     * Following anchors the location at the middle of the map.
     */
    override fun setFollowLocation(isEnabled: Boolean) {
        if (isEnabled) {
            val anchor = PointF(width * .5f, height * .5f)
            userLocationLayer.setAnchor(anchor, anchor)
        } else {
            userLocationLayer.resetAnchor()
        }
    }

    override fun addLayer(): MapLayer {
        val mapObjectCollection = map.mapObjects.addCollection()
        val mapLayer = YandexMapLayer(context, UUID.randomUUID().toString(), mapObjectCollection)
        layerCollections[mapLayer.id] = mapObjectCollection
        mapLayers.add(mapLayer)

        return mapLayer
    }

    /**
     * Takes only layers from addLayer, since the cast fails for any other MapLayer.
     */
    override fun removeLayer(mapLayer: MapLayer) {
        layerCollections.remove((mapLayer as YandexMapLayer).id)?.let { map.mapObjects.remove(it) }
        mapLayers.remove(mapLayer)
    }

    override fun invalidateMap() {
        invalidate()
    }

    override fun removeBalloons() {
        mapLayers.forEach { mapLayer -> mapLayer.markers.forEach { it.removeBalloon() } }
    }

    override fun setCameraChangeListener(listener: MapCameraChangeListener?) {
        mapCameraChangeListener = listener
    }

    override fun setClickListener(listener: MapClickListener?) {
        mapClickListener = listener
    }

    override fun setLongClickListener(listener: MapLongClickListener?) {
        mapLongClickListener = listener
    }

    private fun moveCamera(target: Point = map.cameraPosition.target, zoom: Float = map.cameraPosition.zoom) {
        map.move(CameraPosition(target, zoom, 0f, 0f))
    }
}
