/*
 * Opens turn-by-turn navigation in the external map app chosen in preferences, or in the in-app TM
 * navigator. The choice depends on the preference type and the number of route points: open the
 * app directly, let the user pick one point, or, for CITY_GUIDE and BGEO, request a route over the
 * network and launch once it arrives. The init block wires everything to the activity: a
 * subscription that matches route responses by cityGuidRequestRouteId, a listener for the
 * app-not-installed dialog, a broadcast receiver and the picker launcher. The subscription and
 * receiver are released at ON_DESTROY, and the launcher must be registered before the activity
 * reaches STARTED.
 */
package ru.zenrenix.www.map.mapnavigator

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.map.RoutePointRequest
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.mappointpicker.presentation.MapPointPickerActivity
import ru.zenrenix.www.map.routepointpicker.presentation.RoutePointPickerActivity

class MapNavigatorDelegateImpl @Inject constructor(
    private val locationSource: LocationSource,
    private val activity: Activity,
    private val router: RouterMediator,
    private val appPreference: AppPreference,
    private val mapNetwork: MapNetwork
) : MapNavigatorDelegate {

    /**
     * Holds the route response subscription and is disposed when the activity is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Id of the pending route request, with 0 meaning none is pending; requestRouteFromTM sets it,
     * and a matching response resets it.
     */
    private val cityGuidRequestRouteId = AtomicInteger(0)

    /**
     * Stays null when the activity is not an AppCompatActivity, and then the multi-point picker is
     * never shown.
     */
    private val routePointPickerLauncher: ActivityResultLauncher<Intent>?

    init {
        // Emissions are maps keyed by request id as a string. Only the entry for the current
        // pending id passes, so responses for other ids are ignored. A failed response becomes an
        // empty list, which opens the navigator with no destination.
        compositeDisposable.add(mapNetwork.observeRoute()
            .filter { it[cityGuidRequestRouteId.get().toString()] != null }
            .map { checkNotNull(it[cityGuidRequestRouteId.get().toString()]) }
            .map { if (it.isSuccess) it.routePoints else emptyList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { routePoints ->
                cityGuidRequestRouteId.set(0)

                // The preference is read again when the response arrives; if the user switched to
                // another type meanwhile, the result is dropped and only the id is cleared.
                val mapNavigator = getMapNavigator()
                if (mapNavigator is CityGuideNavigator || mapNavigator is BGeoNavigator) {
                    if (routePoints.isEmpty()) {
                        startNavigator(mapNavigator.getIntent(), mapNavigator.name, mapNavigator.packageName)
                    } else {
                        // A null intent here throws inside doOnNext, which ends the subscription
                        // through onError.
                        val intent = checkNotNull(
                            mapNavigator.getIntent(
                                routePoints.map { it.toMapPointParcelable() }
                            )
                        )

                        startNavigator(intent, mapNavigator.name, mapNavigator.packageName)
                    }
                }
            }
            .subscribeBy(onError = LogUtils::error)
        )

        (activity as? AppCompatActivity)?.supportFragmentManager?.setFragmentResultListener(
            "MESSAGE_DIALOG_REQUEST_CODE",
            activity as LifecycleOwner
        ) { _, bundle ->
            val result = bundle.get("MESSAGE_DIALOG_RESULT") as? MessageDialogResult
            val data = bundle.getString("MESSAGE_DIALOG_DATA")

            // OK with a package name opens the store page for the missing app, NEUTRAL opens the
            // settings screen to choose another navigator, and any other result does nothing.
            if (result == MessageDialogResult.OK && data != null) {
                router.openMarket(activity, data)
            } else if (result == MessageDialogResult.NEUTRAL) {
                router.navigateToPreferencesFunctional(activity)
            }
        }

        // Other parts of the app can request navigation to one point by broadcast; the point
        // becomes a single Finish route point with id 0, and no network route is requested.
        val mapNavigatorBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Failures while reading extras or starting navigation are logged instead of
                // propagating out of onReceive.
                try {
                    val argument: MapPointParcelable? = intent?.extras?.getParcelable("BROADCAST_MAP_NAVIGATOR_ARGUMENT")

                    if (argument != null) {
                        showNavigator(listOf(RoutePointParcelable(0L, RoutePointTypeParcelable.Finish, argument)), false)
                    }
                } catch (t: Throwable) {
                    LogUtils.error(t)
                }
            }
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            activity,
            mapNavigatorBroadcastReceiver,
            IntentFilter().apply {
                addAction("BROADCAST_MAP_NAVIGATOR_ACTION")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Both were set up in init, so each instance releases them once, together with its
                // activity.
                compositeDisposable.dispose()
                activity.unregisterReceiver(mapNavigatorBroadcastReceiver)
            }
        })

        // Receives the point chosen in RoutePointPickerActivity. A cancelled result or a missing
        // extra is ignored; otherwise the single point goes to the TM navigator or to the
        // preferred app.
        routePointPickerLauncher = (activity as? AppCompatActivity)?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.getParcelable<MapPointParcelable?>("RESULT_ROUTE_POINT")?.let { mapPoint ->
                    when (appPreference.mapNavigatorType) {
                        MapNavigatorType.TM_NAVIGATOR -> {
                            startTMNavigator(listOf(RoutePointParcelable(0L, RoutePointTypeParcelable.Finish, mapPoint)))
                        }

                        else -> {
                            // Throws if the preference is neither TM nor one of the six external
                            // app types.
                            val mapNavigator = checkNotNull(getMapNavigator())
                            startNavigator(mapNavigator.getIntent(mapPoint), mapNavigator.name, mapNavigator.packageName)
                        }
                    }
                }
            }
        }
    }

    override fun showNavigator(routePoints: List<RoutePointParcelable>, isRequestRouteFromTM: Boolean) {
        // Does nothing when navigation is disabled; types not listed below are ignored as well.
        if (!appPreference.isMapNavigatorEnabled) return

        val type = appPreference.mapNavigatorType
        when (type) {
            MapNavigatorType.TM_NAVIGATOR -> startTMNavigator(routePoints)

            MapNavigatorType.YANDEX,
            MapNavigatorType.GOOGLE,
            MapNavigatorType.DGIS,
            MapNavigatorType.WAZE,
            MapNavigatorType.CITY_GUIDE,
            MapNavigatorType.BGEO -> {
                val mapNavigator = checkNotNull(getMapNavigator())

                // Zero points open the app with no destination. One point goes straight to the app
                // or becomes a route from the current location. More points become a network route
                // or go to a picker where the user chooses one.
                if (routePoints.isEmpty()) {
                    startNavigator(mapNavigator.getIntent(), mapNavigator.name, mapNavigator.packageName)
                } else if (routePoints.size == 1) {
                    val location = locationSource.getLastLocation()

                    // A single point needs the current location to make a two-point route; without
                    // a location it falls back to the direct intent.
                    if ((type == MapNavigatorType.CITY_GUIDE || type == MapNavigatorType.BGEO)
                        && isRequestRouteFromTM
                        && location != null
                    ) {
                        requestRouteFromTM(location, routePoints)
                    } else {
                        startNavigator(
                            intent = mapNavigator.getIntent(routePoints.first().mapPoint),
                            navigatorName = mapNavigator.name,
                            navigatorPackage = mapNavigator.packageName
                        )
                    }
                } else {
                    if ((type == MapNavigatorType.CITY_GUIDE || type == MapNavigatorType.BGEO)
                        && isRequestRouteFromTM
                    ) {
                        // With several points the location is optional, because the route points
                        // alone already reach the two-point minimum.
                        val location = locationSource.getLastLocation()
                        requestRouteFromTM(location, routePoints)
                    } else {
                        routePointPickerLauncher?.let { launcher ->
                            RoutePointPickerActivity.show(activity, routePoints, launcher)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun showMapPointPicker(context: Context, title: String, mapPoint: MapPointParcelable?, launcher: ActivityResultLauncher<Intent>) {
        MapPointPickerActivity.show(context, title, mapPoint, launcher)
    }

    /**
     * Builds the request with the current location first, then the route points in order. Location
     * plus one point gives 2 entries and the request is sent; one point without a location gives 1
     * entry, and nothing is requested or opened.
     */
    private fun requestRouteFromTM(currentLocation: GeoLocation?, routePoints: List<RoutePointParcelable>) {
        val requestRoutePoints = mutableListOf<RoutePointRequest>()

        currentLocation?.let {
            requestRoutePoints.add(
                RoutePointRequest(
                    currentLocation.latitude,
                    currentLocation.longitude
                )
            )
        }

        requestRoutePoints.addAll(
            routePoints.map {
                RoutePointRequest(
                    it.mapPoint.latitude,
                    it.mapPoint.longitude
                )
            }
        )

        if (requestRoutePoints.size >= 2) {
            // The id is the list's hashCode, so identical point lists get the same id; removeRoute
            // runs for that id before the new request.
            cityGuidRequestRouteId.set(requestRoutePoints.hashCode())
            mapNetwork.removeRoute(cityGuidRequestRouteId.get())
            mapNetwork.requestRoute(cityGuidRequestRouteId.get(), requestRoutePoints)
        }
    }

    /**
     * Any failure to start the activity, such as the app not being installed, shows the install
     * dialog instead.
     */
    private fun startNavigator(intent: Intent, navigatorName: String, navigatorPackage: String) {
        try {
            activity.startActivity(intent)
        } catch (t: Throwable) {
            showMessageDialog(navigatorName, navigatorPackage)
        }
    }

    private fun startTMNavigator(route: List<RoutePointParcelable>) {
        router.navigateToTMNavigator(activity, route = route, isDrawRoute = true)
    }

    /**
     * Uses the same request key as the listener in init and passes the package name as data so
     * that OK can open the store page.
     */
    private fun showMessageDialog(navigatorName: String, navigatorPackage: String) {
        (activity as? AppCompatActivity)?.let { activity ->
            router.navigateToMessageDialog(
                activity.supportFragmentManager,
                "MESSAGE_DIALOG_REQUEST_CODE",
                activity.getString(R.string.warn_app_not_instal, navigatorName),
                activity.getString(R.string.warn_app_not_instal_comment, navigatorName),
                activity.getString(R.string.proceed),
                activity.getString(R.string.s_cancel),
                activity.getString(R.string.btn_setting),
                data = navigatorPackage
            )
        }
    }

    /**
     * Creates a new navigator on each call from the current preference and returns null for TM and
     * any other type.
     */
    private fun getMapNavigator(): MapNavigator? {
        return when (appPreference.mapNavigatorType) {
            MapNavigatorType.YANDEX -> YandexNavigator(activity)
            MapNavigatorType.GOOGLE -> GoogleNavigator(activity)
            MapNavigatorType.DGIS -> DGisNavigator(activity)
            MapNavigatorType.WAZE -> WazeNavigator(activity)
            MapNavigatorType.CITY_GUIDE -> CityGuideNavigator(activity)
            MapNavigatorType.BGEO -> BGeoNavigator(activity)
            else -> null
        }
    }

}
