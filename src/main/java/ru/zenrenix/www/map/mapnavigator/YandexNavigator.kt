/*
 * Builds intents for Yandex Navigator through its yandexnavi scheme: one opens the app and one
 * builds a route to a single point given as the lat_to and lon_to query parameters. The list form
 * returns null, and every intent is restricted to packageName.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.map.R

class YandexNavigator(private val context: Context) : MapNavigator {

    override val name: String
        get() = context.getString(R.string.pref_route_app_yandex_navigate)

    override fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("yandexnavi://"))
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoint: MapPointParcelable): Intent {
        // Coordinates are written with Double's toString, so a point at 55.75, 37.62 gives
        // lat_to=55.75&lon_to=37.62.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("yandexnavi://build_route_on_map?lat_to=${mapPoint.latitude}&lon_to=${mapPoint.longitude}")
        )
        intent.setPackage(packageName)
        return intent
    }

    /**
     * Only one destination is passed to Yandex Navigator, so no multi-point route intent exists.
     */
    override fun getIntent(mapPoints: List<MapPointParcelable>): Intent? {
        return null
    }

    override val packageName: String
        get() = "ru.yandex.yandexnavi"

}
