/*
 * Builds PrimaryLocationSource from a standard provider, a fused provider and an AppPreference
 * made as a dynamic proxy, then feeds GPS fixes through Robolectric's shadow LocationManager. The
 * first test turns the Google-services preference off, announces it on a subject and sends one
 * fix. It checks that the fix reached both the observed stream and lastLocation, and that a later
 * switch emission adds no value. The second test routes the computation scheduler to a
 * TestScheduler and advances it one minute to end the reset delay. It then checks that a fix still
 * arrives. Each test calls connect before sending and disconnect at the end.
 */
package ru.zenrenix.www.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.location.provider.FusedLocationProvider
import ru.zenrenix.www.location.provider.StandardLocationProvider

/**
 * A fix of the device's GPS reaches the app's location source once the driver switches the Google
 * services off (the Google provider reports nothing without them), and only once.
 */
@RunWith(RobolectricTestRunner::class)
class GpsFixJobTest {

    /** The reset test's clock goes, pass or fail: a later test's timers run on the computation scheduler. */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun gpsFixReachesTheSourceAfterGoogleServicesAreSwitchedOff() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Fine location permission lets the standard provider request GPS updates from the shadow
        // LocationManager.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The proxy lambda captures this var, so isUseGoogleService returns its value at each
        // call; it must be false before switched emits.
        var useGoogle = true
        val switched = PublishSubject.create<Boolean>()
        // Only the four named methods get answers; any other AppPreference call returns null.
        val preference = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreference::class.java)) { _, method, _ ->
            when (method.name) {
                "isUseGoogleService" -> useGoogle
                "observeIsUsedGooglePlayServices" -> switched
                "getDelayResetAGPS" -> 0
                "observeAGPSResetInterval" -> Observable.never<Long>()
                else -> null
            }
        } as AppPreference
        val source = sourceOf(context, preference)
        // Subscribed before connect, so no fix emitted after connecting is missed.
        val fixes = source.observeLocation().test()
        source.connect()

        useGoogle = false
        switched.onNext(false)
        sendGpsFix(context)
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws unless exactly one fix was emitted, so this also checks there was no
        // duplicate.
        assertEquals(37.62, fixes.values().single().longitude, 1e-9)
        assertEquals(55.75, source.lastLocation!!.latitude, 1e-9)
        // a GPS reset connects the provider again: its last location is no new fix
        switched.onNext(false)
        // Still 1 after the repeated emission: the reconnect must not re-emit the provider's last
        // location.
        assertEquals(1, fixes.valueCount())
        source.disconnect()
    }

    /** A GPS reset's minute runs out on an Rx background thread: the provider is connected again and fixes come on. */
    @Test
    fun gpsFixReachesTheSourceAfterAGpsReset() {
        // Clears any main-thread scheduler override left by an earlier class, so main-thread work
        // runs on the Robolectric looper idled below.
        RxAndroidPlugins.reset()
        val clock = TestScheduler()
        // The reset delay's timer now waits for advanceTimeBy; tearDown restores the real
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A reset delay of 1 matches the one minute the clock is advanced below.
        val preference = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreference::class.java)) { _, method, _ ->
            when (method.name) {
                "isUseGoogleService" -> false
                "getDelayResetAGPS" -> 1
                "observeIsUsedGooglePlayServices", "observeAGPSResetInterval" -> Observable.never<Any>()
                else -> null
            }
        } as AppPreference
        val source = sourceOf(context, preference)
        val fixes = source.observeLocation().test()
        source.connect()

        // Advancing on another thread runs the timer's work off the main thread, as on a real Rx
        // background thread; join makes sure it finished before the looper is idled.
        thread { clock.advanceTimeBy(1, TimeUnit.MINUTES) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        sendGpsFix(context)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fixes.valueCount())
        source.disconnect()
    }

    private fun sourceOf(context: Application, preference: AppPreference) = PrimaryLocationSource(context,
        StandardLocationProvider(context, 1000, 0F), FusedLocationProvider(context, 1000, 0F), preference)

    /**
     * The fix's 55.75 and 37.62 are the values the assertions compare; time and
     * elapsedRealtimeNanos are set to now so the fix is current.
     */
    private fun sendGpsFix(context: Application) =
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.75; longitude = 37.62; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
}
