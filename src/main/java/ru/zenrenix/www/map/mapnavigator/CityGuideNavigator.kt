/*
 * Builds the three kinds of intents for the CityGuide app: a plain launch, a geo view of one
 * point, and a text command that replaces the route with a list of points. Each intent is tied to
 * packageName, read through its getter, so a subclass that overrides it sends the same intents to
 * another app.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.map.R

open class CityGuideNavigator(protected val context: Context) : MapNavigator {

    override val name: String
        get() = context.getString(R.string.pref_route_app_city_guide)

    override fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoint: MapPointParcelable): Intent {
        // Locale.US keeps a dot as the decimal separator, so latitude 55.75 and longitude 37.62
        // give "55.750000,37.620000".
        val location = String.format(Locale.US, "%f,%f", mapPoint.latitude, mapPoint.longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$location?q=$location"))
        intent.setPackage(packageName)
        return intent
    }

    /**
     * Sends the whole route as a "cgcmd" command: the old route is deleted and a new one is set
     * through all the points in order.
     */
    override fun getIntent(mapPoints: List<MapPointParcelable>): Intent? {
        // Each point becomes "lat lon" and the points are joined by spaces; with the count in
        // front, two points read "2 55.750000 37.620000 56.000000 38.000000".
        val points = mapPoints.joinToString(" ") {
            String.format(Locale.US, "%f %f", it.latitude, it.longitude)
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "vnd.android.cursor.item/vnd.net.probki.cityguide.cmd"
        intent.putExtra(Intent.EXTRA_TEXT, "cgcmd delroute setroute ${mapPoints.size} $points 361 -1 100000")
        intent.setPackage(packageName)
        return intent
    }

    override val packageName: String
        get() = "cityguide.probki.net"

}
