/*
 * Implements the app's map view on osmdroid. Construction loads the osmdroid configuration,
 * replaces the tile overlay with one whose source matches the map type, and registers camera, tap
 * and touch handlers. Gesture detection spans two handlers: the touch listener records a
 * finger-down, and the delayed scroll callback passes that flag to the camera listener and then
 * clears it. Layers are folder overlays created by addLayer and tracked in mapLayers, and
 * container start and stop map onto osmdroid's onResume and onPause.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.content.Context
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.widget.Toast
import java.io.File
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.infowindow.InfoWindow
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.view.mapview.MapCameraChangeListener
import ru.zenrenix.www.core.presentation.view.mapview.MapClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.core.presentation.view.mapview.MapLongClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapType
import ru.zenrenix.www.map.R

class OsmDroidMapView(context: Context,
                      private val mapType: MapType,
                      locationSource: LocationSource)
    : MapView(context), ru.zenrenix.www.core.presentation.view.mapview.MapView {

    override val mapLayers = mutableListOf<MapLayer>()

    /**
     * The location overlay is built up front but is drawn only after showMyLocation adds it;
     * animateToMyLocation and follow mode use it either way.
     */
    private val myLocationOverlay = OsmDroidMyLocationOverlay(OsmDroidLocationProvider(locationSource), this)

    private var mapCameraChangeListener: MapCameraChangeListener? = null
    private var mapClickListener: MapClickListener? = null
    private var mapLongClickListener: MapLongClickListener? = null

    /**
     * Set by any finger-down and cleared after each delayed scroll callback, so onCameraChanged
     * can tell moves that follow a touch from programmatic ones.
     */
    private var isCameraChangeByGesture: Boolean = false

    init {
        // A configuration failure only shows a toast, and construction goes on; the tile cache is
        // placed in a tiles folder under the app cache directory.
        try {
            Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))
            Configuration.getInstance().osmdroidTileCache = File("${context.cacheDir.path}/tiles")
        } catch (t: Throwable) {
            Toast.makeText(context, "Osm load map configuration error", Toast.LENGTH_LONG).show()
        }

        // Tile size scaled by screen density, for example a 256-pixel tile at density 2.0 gives
        // 512; the custom and Google sources receive it.
        val densityPixelSize = (tileProvider.tileSource.tileSizePixels * resources.displayMetrics.density).toInt()

        overlayManager.run {
            tilesOverlay = TilesOverlay(MapTileProviderBasic(context).apply {
                // Giving the new provider the view's tile completion handler lets finished tile
                // downloads trigger a redraw.
                setTileRequestCompleteHandler(tileRequestCompleteHandler)

                // Any type other than CUSTOM, MAPNIK and GOOGLE throws, matching the types
                // MapViewModule sends to this view.
                tileSource = when (mapType) {
                    MapType.CUSTOM -> OsmDroidTileSourceFactory.getCustomTileSource(densityPixelSize,
                            listOf(context.getString(R.string.custom_tile_host)))

                    MapType.MAPNIK -> OsmDroidTileSourceFactory.getMapnikTileSource()

                    MapType.GOOGLE -> OsmDroidTileSourceFactory.getGoogleTileSource(densityPixelSize)

                    else -> throw IllegalStateException("OsmDroidMapView unsupported map type")
                }
            }, context)
        }

        setTilesScaledToDpi(true)
        isClickable = true
        setMultiTouchControls(true)
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        // DelayedMapListener batches scroll events, so the camera listener runs once after
        // movement settles rather than on every frame; zoom-only events never reach it.
        addMapListener(DelayedMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                val result = mapCameraChangeListener?.onCameraChanged(isCameraChangeByGesture) ?: false
                // Cleared after every delivery so that a later programmatic move is not reported
                // as a gesture.
                isCameraChangeByGesture = false

                return result
            }

            override fun onZoom(event: ZoomEvent?): Boolean {
                return false
            }

        }))

        // A tap or long press on the map first turns off follow mode and closes open info windows,
        // then passes the coordinates to the listener; with no listener the event is left
        // unconsumed.
        overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                setFollowLocation(false)
                removeBalloons()

                return mapClickListener?.onClick(p.latitude, p.longitude) ?: false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                setFollowLocation(false)
                removeBalloons()

                return mapLongClickListener?.onLongClick(p.latitude, p.longitude) ?: false
            }
        }))

        setOnTouchListener { _, event: MotionEvent? ->
            if (event?.action == 0) {
                isCameraChangeByGesture = true
            }

            return@setOnTouchListener false
        }

    }

    override fun onContainerStart() {
        onResume()
    }

    override fun onContainerStop() {
        onPause()
    }

    override fun setLogoPosition(isHorizontalLeft: Boolean, isVerticalTop: Boolean) {
        // NOP
    }

    override fun zoomIn() {
        controller.zoomIn()
    }

    override fun zoomOut() {
        controller.zoomOut()
    }

    override val zoom: Double
        get() = zoomLevelDouble

    override fun zoomToBounds(northEast: LatLng,
                              southWest: LatLng,
                              zoomPercent: Double,
                              animationDuration: Long) {
        // The box is built north, east, south, west from the two corners, with a 40 dp border and
        // a maximum zoom of 22 times zoomPercent, so 0.5 caps the zoom at 11.
        zoomToBoundingBox(BoundingBox(northEast.latitude,
                northEast.longitude,
                southWest.latitude,
                southWest.longitude),
                true,
                context.dpToPixel(40),
                22 * zoomPercent,
                animationDuration)
    }

    override val center: LatLng
        get() = LatLng(mapCenter.latitude, mapCenter.longitude)

    override fun setCenter(latitude: Double, longitude: Double, zoom: Double) {
        controller.setCenter(GeoPoint(latitude, longitude))
        // The zoom is clamped to the view's range, so a request of 25 with a maximum of 22 becomes
        // 22.
        controller.setZoom(when {
            zoom > maxZoomLevel -> maxZoomLevel
            zoom < minZoomLevel -> minZoomLevel
            else -> zoom
        })
    }

    override fun animateToMyLocation() {
        // Does nothing until the location overlay has a fix.
        val myLocation = myLocationOverlay.myLocation ?: return
        controller.animateTo(myLocation)
    }

    override fun showMyLocation() {
        overlays.add(myLocationOverlay)
    }

    override fun setFollowLocation(isEnabled: Boolean) {
        if (isEnabled) {
            myLocationOverlay.enableFollowLocation()
        } else {
            myLocationOverlay.disableFollowLocation()
        }
    }

    override fun addLayer(): MapLayer {
        val folderOverlay = FolderOverlay()
        overlays.add(folderOverlay)
        val mapLayer = OsmDroidMapLayer(this, folderOverlay)
        mapLayers.add(mapLayer)

        return mapLayer
    }

    override fun removeLayer(mapLayer: MapLayer) {
        // Only layers made by addLayer may be passed, since any other MapLayer fails the cast;
        // removing the folder overlay hides everything in that layer.
        overlays.remove((mapLayer as OsmDroidMapLayer).folderOverlay)
        mapLayers.remove(mapLayer)
    }

    override fun invalidateMap() {
        invalidate()
    }

    override fun removeBalloons() {
        // Closes every osmdroid info window attached to this view, including those opened by
        // marker taps.
        InfoWindow.closeAllInfoWindowsOn(this)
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

}
