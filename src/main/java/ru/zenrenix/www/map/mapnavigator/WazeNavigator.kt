/*
 * Builds Waze deep-link intents pinned to the com.waze package. One intent opens the app with an
 * empty ll parameter, and another starts navigation to a single point. The list variant always
 * returns null, so callers cannot get a multi-point route from Waze.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.map.R

class WazeNavigator(private val context: Context) : MapNavigator {

    override val name: String
        get() = context.getString(R.string.pref_route_app_waze)

    override fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll="))
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoint: MapPointParcelable): Intent {
        // Any comma is replaced with a dot so the ll value uses dot decimals; latitude 55.75 and
        // longitude 37.61 give ll=55.75,37.61 with navigate=yes.
        val latitude: String? = mapPoint.latitude.toString().replace(",".toRegex(), ".")
        val longitude: String? = mapPoint.longitude.toString().replace(",".toRegex(), ".")
        val location = String.format("%s,%s", latitude, longitude)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=$location&navigate=yes"))
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoints: List<MapPointParcelable>): Intent? {
        return null
    }

    override val packageName: String
        get() = "com.waze"

}
