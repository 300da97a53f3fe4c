/*
 * Describes a navigation app: display name, package, and intents to open it, route to one point,
 * or route through several, null if unsupported.
 */
package ru.zenrenix.www.map.mapnavigator

import android.content.Intent
import ru.zenrenix.www.core.presentation.map.MapPointParcelable

interface MapNavigator {

    val name: String

    val packageName: String

    fun getIntent(): Intent

    fun getIntent(mapPoint: MapPointParcelable): Intent

    fun getIntent(mapPoints: List<MapPointParcelable>): Intent?
}
