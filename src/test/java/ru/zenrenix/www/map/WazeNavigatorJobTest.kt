/*
 * Checks that MapNavigatorDelegateImpl, with the route app preference set to Waze's value, starts
 * an intent for the Waze package. The intent carries a waze: URI built from the finish point's
 * coordinates. A Robolectric activity records the started intents, and the location source answers
 * null to every call.
 */
package ru.zenrenix.www.map

import android.app.Activity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.MapNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl
import ru.zenrenix.www.map.mapnavigator.MapNavigatorDelegateImpl

/**
 * With Waze chosen in the functional settings, an order's point opens Waze on that point.
 */
@RunWith(RobolectricTestRunner::class)
class WazeNavigatorJobTest {

    @Test
    fun pointOpensWazeChosenInTheSettings() {
        // the navigator list of the functional settings keeps "6" for Waze
        Preferences.setValue("routeApp", "6")
        // A set-up activity is needed so its shadow records the intent the delegate starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the device position is not known yet
        val location = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationSource::class.java)) { _, _, _ -> null } as LocationSource
        val delegate = MapNavigatorDelegateImpl(location, activity, RouterMediatorImpl, AppPreferenceImpl(activity), MapNetworkImpl(Network.getInstance()))

        // One finish point is enough; its latitude and longitude go into the URI.
        delegate.showNavigator(listOf(RoutePointParcelable(1L, RoutePointTypeParcelable.Finish, MapPointParcelable("Lenina 1", 55.75, 37.61))), true)

        // nextStartedActivity returns the intent the delegate started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.waze", intent.`package`)
        // The ll parameter is latitude then longitude, 55.75 and 37.61 from the point.
        assertEquals("waze://?ll=55.75,37.61&navigate=yes", intent.dataString)
    }
}
