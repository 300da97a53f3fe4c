/*
 * Builds intents for Google Maps: a plain map view, turn-by-turn navigation to one point through
 * the google.navigation scheme, and null for a list of points. Each intent is restricted to
 * packageName, so only Google Maps can resolve it.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.map.R

class GoogleNavigator(private val context: Context) : MapNavigator {

    override val name: String
        get() = context.getString(R.string.pref_route_app_google_maps)

    override fun getIntent(): Intent {
        // Opens Google Maps with no destination.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"))
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoint: MapPointParcelable): Intent {
        // The navigation scheme takes latitude first, the reverse of the 2GIS order; values use
        // Double's toString, e.g. q=55.75,37.62.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${mapPoint.latitude},${mapPoint.longitude}")
        )
        intent.setPackage(packageName)
        return intent
    }

    /**
     * Only one destination is passed to Google Maps, so no multi-point route intent exists.
     */
    override fun getIntent(mapPoints: List<MapPointParcelable>): Intent? {
        return null
    }

    override val packageName: String
        get() = "com.google.android.apps.maps"

}
