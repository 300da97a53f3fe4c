/*
 * Checks that MapViewModule gives a YandexMapView once the map type preference is Yandex. It then
 * checks that taps reach the right listener: a marker at the centre, a polyline a little west of
 * it, and the map for a tap where nothing is drawn. Layers drawn on the view are cleared before
 * the last tap, so that tap falls through to the map.
 */
package ru.zenrenix.www.map

import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapType
import ru.zenrenix.www.map.core.presentation.MapViewModule
import ru.zenrenix.www.map.core.presentation.yandex.YandexMapView

/**
 * With the Yandex map type chosen, the map view is MapKit's: a layer's marker and route line are on
 * its map and take the taps on them; a tap beside them goes to the map.
 */
@RunWith(RobolectricTestRunner::class)
class YandexMapJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun yandexMapTypeDrawsLayersOnMapKit() {
        // commit writes the value at once, before provideMapView reads the map type.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mapType", MapType.YANDEX.value).commit()
        val noLocation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationSource::class.java)) { _, _, _ -> null } as LocationSource
        val mapView = MapViewModule.provideMapView(View(app), AppPreferenceImpl(app), noLocation)
        assertTrue(mapView is YandexMapView)
        (mapView as View).layout(0, 0, 480, 800)
        mapView.setCenter(55.75, 37.61, 15.0)

        val taps = mutableListOf<Any?>()
        val layer = mapView.addLayer()
        // The marker sits on the centre, so the first tap hits it and logs 7.
        layer.addMarker(55.75, 37.61).run { setUserData(7L); setClickListener { taps.add(it) } }
        // A north–south line at longitude 37.608, 0.002° west of the centre.
        layer.addPolyline(listOf(LatLng(55.74, 37.608), LatLng(55.76, 37.608))).run { setUserData("route"); setClickListener { taps.add(it) } }
        // Latitude is rounded to two places, so a tap at the centre logs 55.75.
        mapView.setClickListener { latitude, _ -> taps.add(Math.round(latitude * 100) / 100.0) }

        tap(mapView, 240f, 400f)
        // At zoom 15 one degree of longitude spans 256·2^15/360 pixels, so 0.002° is about 46.6 px
        // left of centre. The tap at y 300 lies on the line's latitude span.
        tap(mapView, 240f - 0.002f * 256 * 32768 / 360, 300f)
        layer.clear()
        // With the marker and line gone, the same centre tap reaches the map listener.
        tap(mapView, 240f, 400f)

        assertEquals(listOf(7L, "route", 55.75), taps)
    }

    private fun tap(view: View, x: Float, y: Float) {
        // Down and up at the same point 50 ms apart make a tap, not a drag.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
