package ru.zenrenix.www.core.presentation.map

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the navigator chosen in the settings on a route, and the map point picker.
 */
interface MapNavigatorDelegate {

    fun showNavigator(routePoints: List<RoutePointParcelable>, isRequestRouteFromTM: Boolean)

    fun showMapPointPicker(context: Context, title: String, mapPoint: MapPointParcelable?, launcher: ActivityResultLauncher<Intent>)
}
