/*
 * Hosts the navigator map screen. A presenter drives it through the TmNavigatorView callbacks,
 * which redraw the route polyline, the route point markers and the road event markers on three map
 * layers. Map gestures, button clicks and picker results flow back to the presenter. The layers
 * are created in onViewCreated, and every access to them is null-safe, so render calls made before
 * then draw nothing on them. Incoming points are converted to TmNavigatorRoutePoint before
 * reaching the presenter; they arrive through two fragment result keys registered in onCreate and
 * through an activity result launcher.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.core.presentation.view.mapview.MapLongClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapMarker
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerLongClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapPolylineClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapperListener
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon
import ru.zenrenix.www.map.databinding.FragmentTmNavigatorBinding
import ru.zenrenix.www.map.mappointpicker.presentation.MapPointPickerActivity
import ru.zenrenix.www.map.roadevent.presentation.RoadEventFragment
import ru.zenrenix.www.map.roadeventviewer.presentation.RoadEventViewerFragment
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorState
import ru.zenrenix.www.map.tmroutepointpicker.presentation.TmRoutePointPickerFragment

/**
 * Request key the route point picker dialog answers under; onCreate and showRoutePicker use the
 * same text, so all three must stay equal.
 */
private const val ROUTE_PICKER_REQUEST = "ROUTE_PICKER_REQUEST"
private const val ROUTE_STROKE_WIDTH_DP = 8
private const val VIBRATION_DURATION = 100L
private const val BOUNDS_ZOOM_PERCENT = 0.98
private const val BOUNDS_ZOOM_DURATION = 500L
/**
 * Zoom settings for bounds holding a single marker: 0.8 and an instant move, the values
 * animateToRoutePoints applies in that case.
 */
private const val ONE_OBJECT_BOUNDS_ZOOM_PERCENT = 0.8
private const val ONE_OBJECT_BOUNDS_ZOOM_DURATION = 0L

/**
 * Turns parcelled route points from a fragment result into domain points, keeping id and list
 * order and converting type and map point per element; an empty list yields an empty list.
 */
private fun List<RoutePointParcelable>.mapToTmNavigatorRoutePoints() = map {
    TmNavigatorRoutePoint(
        id = it.id,
        type = it.type.toTmNavigatorRoutePointType(),
        mapPoint = it.mapPoint.toMapPoint()
    )
}

/**
 * Maps the three parcel types onto domain types and carries a Stop's index across unchanged, e.g.
 * Stop(2) becomes Stop(2).
 */
private fun RoutePointTypeParcelable.toTmNavigatorRoutePointType() = when (this) {
    RoutePointTypeParcelable.Start -> TmNavigatorRoutePointType.Start
    is RoutePointTypeParcelable.Stop -> TmNavigatorRoutePointType.Stop(
        index = this.index
    )
    RoutePointTypeParcelable.Finish -> TmNavigatorRoutePointType.Finish
}

/**
 * The generic arguments bind the view binding, domain state, the empty parcelable state and the
 * presenter to the base fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class TmNavigatorFragment : Hilt_TmNavigatorFragment<FragmentTmNavigatorBinding, TmNavigatorState, TmNavigatorParcelableState, TmNavigatorPresenter>(), TmNavigatorView {

    companion object {
        /**
         * Stores the draw-route flag in the arguments; TmNavigatorPresentationModule reads it back
         * under the same key text and provides it as the IsDrawRoute boolean.
         */
        fun newInstance(isDrawRoute: Boolean) =
            TmNavigatorFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_IS_DRAW_ROUTE to isDrawRoute
                )
            }

        /**
         * Fragment result key under which a new route point list is posted in
         * ARGUMENT_ROUTE_POINTS; the listener is set in onCreate.
         */
        const val ROUTE_POINTS_REQUEST = "ROUTE_POINTS_REQUEST"
        const val ARGUMENT_IS_DRAW_ROUTE = "ARGUMENT_IS_DRAW_ROUTE"
        const val ARGUMENT_ROUTE_POINTS = "ARGUMENT_ROUTE_POINTS"
    }

    /**
     * Injected by Hilt; onLocationClick reads its lastStatus to warn when no location is known.
     */
    @Inject
    lateinit var locationSource: LocationSource

    /**
     * Null until onViewCreated adds it; every render method uses null-safe calls, so nothing is
     * drawn on a missing layer.
     */
    private var roadEventsLayer: MapLayer? = null

    private var routeLayer: MapLayer? = null
    private var routePointsLayer: MapLayer? = null

    /**
     * Main-looper handler used to post camera moves, so they run after the main-thread message
     * currently executing has finished.
     */
    private val handler = Handler(Looper.getMainLooper())

    // VibratorManager on API 31+, Vibrator below
    private val systemVibrator: Any by unsafeLazy {
        // Resolved on the first vibrate call, which needs an attached fragment because
        // requireContext throws otherwise; vibrate repeats this same SDK check before casting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Handles taps on the route polyline through the RouteInfo stored as its user data; other
     * polylines are not consumed. Each line is added only when its value is positive. For example,
     * distance 12.5 with time 0 shows only the distance line. When both are zero nothing is shown,
     * but the click still counts as consumed.
     */
    private val routeClickListener = MapPolylineClickListener { overlayId ->
        var isClickConsumed = false
        val userData = (overlayId as? RouteInfo)
        if (userData != null) {
            val message = StringBuilder()
            if (userData.routeDistance > 0) {
                // Distance is formatted with the s_km string; the newline separates it from an
                // optional time line.
                message.append("${getString(R.string.route_distance)}: ${getString(R.string.s_km, userData.routeDistance)}")
                message.append("\n")
            }
            if (userData.routeTime > 0) {
                message.append("${getString(R.string.route_duration)}: ${userData.routeTime} ${getString(R.string.s_min)}")
            }
            val messageText = message.toString()
            // Needed because both parts may be skipped, leaving the builder empty.
            if (messageText.isNotBlank()) {
                showMessage(messageText)
            }
            isClickConsumed = true
        }
        return@MapPolylineClickListener isClickConsumed
    }

    /**
     * The marker's user data is the route point id set in renderRoutePoints, so the Long cast
     * matches markers on this layer.
     */
    private val routePointLongClickListener = MapMarkerLongClickListener { overlayId ->
        presenter.onRoutePointLongClick(overlayId as Long)
        vibrate()
        return@MapMarkerLongClickListener true
    }

    /**
     * User data here is the road event id stored in renderRoadEvents.
     */
    private val roadEventClickListener = MapMarkerClickListener { overlayId ->
        presenter.onRoadEventClick(overlayId as Long)
        return@MapMarkerClickListener true
    }

    private val roadEventLongClickListener = MapMarkerLongClickListener { overlayId ->
        presenter.onRoadEventLongClick(overlayId as Long)
        vibrate()
        return@MapMarkerLongClickListener true
    }

    /**
     * A long press on the map passes the x and y the map reports to the presenter, then vibrates.
     */
    private val mapLongClickListener = MapLongClickListener { x, y ->
        presenter.onMapLongClick(x, y)
        vibrate()
        return@MapLongClickListener true
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A picked point comes back as a Finish point with id 0. A
     * cancelled result or a missing RESULT_MAP_POINT extra never reaches the presenter.
     */
    private val mapPointPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val mapPointParcelable =
                    result.data?.extras?.getParcelable<MapPointParcelable>("RESULT_MAP_POINT")
                if (mapPointParcelable != null) {
                    val point = TmNavigatorRoutePoint(
                        0L,
                        TmNavigatorRoutePointType.Finish,
                        mapPointParcelable.toMapPoint()
                    )
                    presenter.onMapPointPickerResult(point)
                }
            }
        }

    /**
     * Inflated without attaching; the base fragment decides where the root goes.
     */
    override fun inflateBinding(container: ViewGroup?): FragmentTmNavigatorBinding {
        return FragmentTmNavigatorBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Listeners are set in onCreate, so they are in place before results are delivered and survive
     * view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each element is cast to RoutePointParcelable; if the list is missing, the result is
        // ignored.
        setFragmentResultListener(ROUTE_POINTS_REQUEST) { _, bundle ->
            @Suppress("DEPRECATION")
            val routePoints =
                bundle.getParcelableArrayList<Parcelable>(ARGUMENT_ROUTE_POINTS)?.let { it ->
                    it.map { it as RoutePointParcelable }.mapToTmNavigatorRoutePoints()
                }
            if (routePoints != null) {
                presenter.onRoutePointsChanged(routePoints)
            }
        }
        // Flags are checked in order and only the first true branch runs. For example, with both
        // draw-route-to-point and show-point set and a point present, only
        // onRoutePickerResultGetRouteTo is called. The first two branches need RESULT_ROUTE_POINT;
        // without it they fall through to the later flags. If no flag is set, nothing happens.
        setFragmentResultListener("ROUTE_PICKER_REQUEST") { _, bundle ->
            val routePoint =
                bundle.getParcelable<MapPointParcelable>("RESULT_ROUTE_POINT")?.let {
                    TmNavigatorRoutePoint(
                        0L,
                        TmNavigatorRoutePointType.Finish,
                        it.toMapPoint()
                    )
                }
            when {
                bundle.getBoolean("RESULT_DRAW_ROUTE_TO_ROUTE_POINT") && routePoint != null -> presenter.onRoutePickerResultGetRouteTo(
                    routePoint
                )
                bundle.getBoolean("RESULT_SHOW_ROUTE_POINT") && routePoint != null -> presenter.onRoutePickerResultShowRoutePoint(
                    routePoint
                )
                bundle.getBoolean("RESULT_DRAW_ALL_ROUTE") -> presenter.onRoutePickerResultDrawAllRoute()
                bundle.getBoolean("RESULT_SHOW_ALL_ROUTE_POINTS") -> presenter.onRoutePickerResultShowAllRoutePoints()
                bundle.getBoolean("RESULT_SET_ROUTE_POINT_MANUAL") -> presenter.onRoutePickerResultSetRoutePointManual()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The map wrapper is created here, and onStart and onStop below forward the matching
            // lifecycle calls to it.
            mapViewWrapper.onCreate()
            mapViewWrapper.setListener(object : MapViewWrapperListener {
                override fun onBackClick() {
                    requireActivity().onBackPressed()
                }

                // Following is switched on even without a known location; the message only warns.
                override fun onLocationClick() {
                    if (!locationSource.lastStatus) {
                        showMessageNoMyLocation()
                    }
                    mapViewWrapper.mapView.setFollowLocation(true)
                }
            })

            // All three layer fields are assigned here and nowhere else in this class.
            routeLayer = mapViewWrapper.mapView.addLayer()
            roadEventsLayer = mapViewWrapper.mapView.addLayer()
            routePointsLayer = mapViewWrapper.mapView.addLayer()

            mapViewWrapper.mapView.showMyLocation()
            mapViewWrapper.mapView.setLongClickListener(mapLongClickListener)
            with(buttonDrawRoute) {
                val orientation = this.resources.configuration.orientation
                // In any orientation other than portrait, the button gets new constraints. It is
                // centred horizontally on the map with bias 0.5 and pinned to the map's bottom,
                // with 16 dp side margins and a 32 dp bottom margin. In portrait, the layout
                // file's params stay.
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        leftToLeft = binding.mapViewWrapper.id
                        rightToRight = binding.mapViewWrapper.id
                        bottomToBottom = binding.mapViewWrapper.id
                        horizontalBias = 0.5f
                        val context = this@with.context
                        setMargins(
                            context.dpToPixel(16),
                            0,
                            context.dpToPixel(16),
                            context.dpToPixel(32),
                        )
                    }
                    this.layoutParams = layoutParams
                }
                this.setThrottleClickListener {
                    presenter.onButtonDrawRouteClick()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapViewWrapper.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapViewWrapper.onStop()
    }

    /**
     * Replaces any previous route. The layer is cleared, then one 8 dp green polyline joins the
     * given points in order. It carries RouteInfo so that routeClickListener can report distance
     * and time. Afterwards following is switched off, open balloons are removed and the map is
     * redrawn.
     */
    override fun renderRoute(routePoints: List<TmNavigatorRoutePoint>, routeDistance: Float, routeTime: Int) {
        routeLayer?.clear()
        routeLayer?.let {
            val latLngList =
                routePoints.map { LatLng(it.mapPoint.latitude, it.mapPoint.longitude) }
            // addPolyline may return null; in that case no style, data or listener is attached.
            val polyLineOverlay = it.addPolyline(latLngList)
            if (polyLineOverlay != null) {
                with(polyLineOverlay) {
                    setStrokeWidth(requireContext().dpToPixel(8))
                    setStrokeColor(Color.parseColor("#17AE60"))
                    setUserData(RouteInfo(routeDistance, routeTime))
                    setClickListener(routeClickListener)
                }
            }
        }
        with(binding.mapViewWrapper.mapView) {
            setFollowLocation(false)
            removeBalloons()
            invalidateMap()
        }
    }

    /**
     * Clears the layer and redraws every route point marker. Start, Stop, Finish and Current get a
     * string resource as title and the address as description. Between shows latitude as title and
     * longitude as description. Any other type, including RoadEvent, throws.
     */
    override fun renderRoutePoints(routePoints: List<TmNavigatorRoutePoint>) {
        routePointsLayer?.clear()
        routePoints.forEach { routePoint ->
            val (title, description) =
                if (routePoint.type is TmNavigatorRoutePointType.Start) {
                    getString(R.string.address_start_route) to routePoint.mapPoint.address
                } else if (routePoint.type is TmNavigatorRoutePointType.Stop) {
                    getString(R.string.nav_stop) to routePoint.mapPoint.address
                } else if (routePoint.type is TmNavigatorRoutePointType.Between) {
                    routePoint.mapPoint.latitude.toString() to routePoint.mapPoint.longitude.toString()
                } else if (routePoint.type is TmNavigatorRoutePointType.Finish) {
                    getString(R.string.address_finish_route) to routePoint.mapPoint.address
                } else if (routePoint.type is TmNavigatorRoutePointType.Current) {
                    getString(R.string.start_route) to routePoint.mapPoint.address
                } else {
                    throw IllegalStateException("RoadEvent must use renderRoadEventOverlay()")
                }

            // Stop and Between reach the else branch. Between gets the platform help icon; Stop's
            // value goes unused, because a numbered circle replaces it below.
            val icon = when (routePoint.type) {
                is TmNavigatorRoutePointType.Current -> R.drawable.ic_map_route_current
                is TmNavigatorRoutePointType.Start -> R.drawable.ic_map_route_start
                is TmNavigatorRoutePointType.Finish -> R.drawable.ic_map_route_finish
                is TmNavigatorRoutePointType.RoadEvent -> throw IllegalStateException("RoadEvent must use renderRoadEventOverlay()")
                else -> android.R.drawable.ic_menu_help
            }

            val iconDrawable =
                if (routePoint.type is TmNavigatorRoutePointType.Stop) {
                    // For example, Stop(3) gets a circle icon numbered 3.
                    MapMarker.getCircleNumberIcon(
                        requireContext(),
                        (routePoint.type as TmNavigatorRoutePointType.Stop).index
                    )
                } else {
                    // Throws if the drawable resource cannot be loaded.
                    requireNotNull(ContextCompat.getDrawable(requireContext(), icon))
                }

            routePointsLayer?.addMarker(
                latitude = routePoint.mapPoint.latitude,
                longitude = routePoint.mapPoint.longitude
            )?.let {
                it.setTitle(title)
                it.setDescription(description)
                it.setIcon(iconDrawable)
                // routePointLongClickListener casts this id back to Long.
                it.setUserData(routePoint.id)
                it.setLongClickListener(routePointLongClickListener)
            }
        }

        with(binding.mapViewWrapper.mapView) {
            setFollowLocation(false)
            removeBalloons()
            invalidateMap()
        }
    }

    /**
     * Posted so the move runs after pending main-thread work such as a redraw.
     */
    override fun animateToMyLocation() {
        handler.post {
            binding.mapViewWrapper.mapView.animateToMyLocation()
        }
    }

    /**
     * Uses only the first polyline on the route layer; with none, nothing happens. Bounds are
     * computed now, and the zoom runs later on the main looper with 0.98 over 500 ms.
     */
    override fun animateToRoute() {
        routeLayer?.polylines?.firstOrNull()?.let { polyline ->
            val (topLeftPoint, bottomRightPoint) = polyline.getPolylineBounds()
            handler.post {
                zoomToBounds(
                    topLeftPoint = topLeftPoint,
                    bottomRightPoint = bottomRightPoint,
                    zoomPercent = 0.98,
                    animationDuration = 500
                )
            }
        }
    }

    /**
     * Returns early when getMarkersBounds gives null. The marker count is captured before posting.
     * One marker zooms at 0.8 with no animation; several zoom at 0.98 over 500 ms.
     */
    override fun animateToRoutePoints() {
        routePointsLayer?.let {
            val (topLeftPoint, bottomRightPoint) = it.getMarkersBounds() ?: return@let
            val isSingle = it.markers.size == 1
            handler.post {
                zoomToBounds(
                    topLeftPoint = topLeftPoint,
                    bottomRightPoint = bottomRightPoint,
                    zoomPercent = if (isSingle) 0.8 else 0.98,
                    animationDuration = if (isSingle) 0 else 500
                )
            }
        }
    }

    /**
     * While progress shows, the button's text, icon and icon padding are cleared, so only the
     * progress bar conveys state. Hiding progress restores the text, the route icon and 16 dp
     * padding.
     */
    override fun renderRouteProgress(isProgressVisible: Boolean) {
        binding.buttonDrawRouteProgressBar.isVisible = isProgressVisible
        binding.buttonDrawRoute.apply {
            text = if (isProgressVisible) "" else getString(R.string.route_to_point_text)
            setCompoundDrawablesWithIntrinsicBounds(
                if (isProgressVisible) 0 else R.drawable.ic_map_route, 0, 0, 0
            )
            compoundDrawablePadding =
                if (isProgressVisible) 0 else requireContext().dpToPixel(16)
        }
    }

    override fun renderDrawRouteEnabled(isEnabled: Boolean) {
        binding.buttonDrawRoute.isEnabled = isEnabled
    }

    override fun showMessageNoMyLocation() {
        showMessage(getString(R.string.route_no_my_location))
    }

    override fun showMessageGetRouteFailed() {
        showMessage(getString(R.string.failed_calc_route))
    }

    /**
     * toRoutePointParcelable throws for any type other than Start, Stop and Finish. The dialog
     * answers under the key handled in onCreate.
     */
    override fun showRoutePicker(routePoints: List<TmNavigatorRoutePoint>) {
        val routePointParcelables = routePoints.map { routePoint -> routePoint.toRoutePointParcelable() }
        TmRoutePointPickerFragment.newInstance(
            "ROUTE_PICKER_REQUEST",
            routePointParcelables
        ).show(parentFragmentManager, TmRoutePointPickerFragment::class.simpleName)
    }

    /**
     * Prefills the picker with the given point's location when one is passed; the choice returns
     * through mapPointPickerLauncher.
     */
    override fun showMapPointPicker(routePoint: TmNavigatorRoutePoint?) {
        MapPointPickerActivity.show(
            requireContext(),
            getString(R.string.route_to_point),
            mapPointParcelable = routePoint?.mapPoint?.let { MapPointParcelable.from(it) },
            launcher = mapPointPickerLauncher
        )
    }

    /**
     * Clears the layer and redraws the road event markers. A point that is not a RoadEvent, or
     * that has an unmapped icon, yields a null or unknown iconType and throws. Unlike the route
     * renders, following and balloons are left alone; the map is only redrawn.
     */
    override fun renderRoadEvents(routeEvents: List<TmNavigatorRoutePoint>) {
        roadEventsLayer?.clear()
        routeEvents.forEach { roadEventPoint ->
            val iconType = (roadEventPoint.type as? TmNavigatorRoutePointType.RoadEvent)?.typeIcon

            val iconId = when (iconType) {
                RoadEventTypeIcon.ACCIDENT -> R.drawable.ic_road_sign_accident
                RoadEventTypeIcon.CONGESTION -> R.drawable.ic_road_sign_congestion
                RoadEventTypeIcon.DETOUR -> R.drawable.ic_road_sign_detour
                RoadEventTypeIcon.FAULTY_TRAFFIC_LIGHT -> R.drawable.ic_road_sign_faulty_traffic_light
                RoadEventTypeIcon.LOW_VISIBILITY -> R.drawable.ic_road_sign_low_visibility
                RoadEventTypeIcon.NO_WAY -> R.drawable.ic_road_sign_stop
                RoadEventTypeIcon.OTHER -> R.drawable.ic_road_sign_exclamation
                RoadEventTypeIcon.ROAD_DAMAGED -> R.drawable.ic_road_sign_road_damaged
                RoadEventTypeIcon.ROAD_DIFFICULT -> R.drawable.ic_road_sign_road_difficult
                RoadEventTypeIcon.ROAD_ICE -> R.drawable.ic_road_sign_ice
                RoadEventTypeIcon.ROAD_WORK -> R.drawable.ic_road_sign_work
                else -> throw IllegalStateException("Only road events must use")
            }

            val iconDrawable = requireNotNull(ContextCompat.getDrawable(requireContext(), iconId))

            roadEventsLayer?.addMarker(
                latitude = roadEventPoint.mapPoint.latitude,
                longitude = roadEventPoint.mapPoint.longitude
            )?.let { marker ->
                marker.setIcon(iconDrawable)
                // The stored event id is what both road event listeners cast back to Long.
                marker.setUserData(roadEventPoint.id)
                marker.setClickListener(roadEventClickListener)
                marker.setLongClickListener(roadEventLongClickListener)
            }
        }
        binding.mapViewWrapper.mapView.invalidateMap()
    }

    /**
     * Opens the road event creation dialog at the given coordinates on the parent fragment
     * manager.
     */
    override fun createRouteEvent(latitude: Double, longitude: Double) {
        RoadEventFragment.newInstance(latitude, longitude)
            .show(parentFragmentManager, RoadEventFragment::class.simpleName)
    }

    override fun showRoadEvent(roadEventId: Long) {
        RoadEventViewerFragment.newInstance(roadEventId)
            .show(parentFragmentManager, RoadEventViewerFragment::class.simpleName)
    }

    override fun showMessageNoRightsToCreateRoadEvent() {
        showMessage(getString(R.string.no_rights_to_create_road_event))
    }

    /**
     * Wraps the map's zoomToBounds and logs any Throwable it raises, so a posted zoom ends without
     * propagating the error.
     */
    private fun zoomToBounds(
        topLeftPoint: LatLng,
        bottomRightPoint: LatLng,
        zoomPercent: Double,
        animationDuration: Long
    ) {
        try {
            binding.mapViewWrapper.mapView.zoomToBounds(
                topLeftPoint,
                bottomRightPoint,
                zoomPercent,
                animationDuration
            )
        } catch (e: Throwable) {
            LogUtils.error(e)
        }
    }

    /**
     * Snackbar shown through the base fragment's router and anchored to the draw-route button.
     */
    private fun showMessage(message: String) {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            anchorView = binding.buttonDrawRoute,
            message = message
        )
    }

    /**
     * Vibrates once for 100 ms. It repeats the SDK check used when systemVibrator was created, so
     * each cast matches the object built for that API level.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (systemVibrator as VibratorManager).defaultVibrator.vibrate(
                VibrationEffect.createOneShot(
                    100,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            (systemVibrator as Vibrator).vibrate(100)
        }
    }
}
