/*
 * Builds intents for the 2GIS app: a launch through the bare dgis scheme and a car route search to
 * a single point, while the multi-point form returns null. Every intent is restricted to
 * packageName, so only that app can take it.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.map.R

class DGisNavigator(private val context: Context) : MapNavigator {

    override val name: String
        get() = context.getString(R.string.pref_route_app_dgis)

    override fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dgis://"))
        intent.setPackage(packageName)
        return intent
    }

    override fun getIntent(mapPoint: MapPointParcelable): Intent {
        // 2GIS takes the point as longitude first, then latitude.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/to/${mapPoint.longitude},${mapPoint.latitude}")
        )
        intent.setPackage(packageName)
        return intent
    }

    /**
     * Only one destination is passed to 2GIS, so no multi-point route intent exists.
     */
    override fun getIntent(mapPoints: List<MapPointParcelable>): Intent? {
        // A null result means callers get no intent for a list of points and must handle that
        // case.
        return null
    }

    override val packageName: String
        get() = "ru.dublgis.dgismobile"

}
