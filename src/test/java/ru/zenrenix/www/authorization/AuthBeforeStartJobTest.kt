package ru.zenrenix.www.authorization

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * With "Sign in before start" the sign-in screen signs the driver in by itself and opens the main screen; the driver
 * stays signed in, so a later start with the option off opens the main screen. A start while the connection is up
 * and signed in (main closed with Back) reaches the main screen too.
 */
@RunWith(RobolectricTestRunner::class)
class AuthBeforeStartJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val played = PlayedServer()

    @Test
    fun signInBeforeStartKeepsTheDriverSignedIn() {
        val peer = signedInBeforeStart()
        val auth = Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
        accept(peer)
        assertEquals(MainActivity::class.java.name, pass(auth, 1000)?.component?.className)

        authBeforeStart(false)
        played.network.stopNetwork()                    // a new start: the connection is down
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, pass(splash, 2000)?.component?.className)
    }

    @Test
    fun withTheConnectionUpTheNextStartReachesMain() {
        accept(signedInBeforeStart())                   // connected and signed in, as after main closed with Back
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = pass(splash, 2000)
        assertEquals(AuthMainActivity::class.java.name, next?.component?.className)

        val auth = Robolectric.buildActivity(AuthMainActivity::class.java, next).setup().get()
        assertEquals(MainActivity::class.java.name, pass(auth, 1000)?.component?.className)
    }

    /** driver1 signed in earlier, the option on, and a played server that has sent its auth settings. */
    private fun signedInBeforeStart(): ServerPeer {
        RxAndroidPlugins.reset()                        // the screens render on the main looper
        Preferences.setUseStartOnBoarding(false)
        Preferences.setLogin("driver1")                 // as a sign-in leaves them
        Preferences.setPassword("1234")
        Preferences.setSuccessAuthorization(true)
        authBeforeStart(true)
        played.network.setNeedAuth(true)
        val peer = played.start(EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getAuthorizationNetwork())
        peer.socket.soTimeout = 5_000
        peer.sendUni(Consts.UNI_EXTRA_AUTH_SETTINGS.toInt(), byteArrayOf(0, 0, 0, 0))
        return peer
    }

    private fun authBeforeStart(on: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("authBeforeStart", on).commit()

    /** The server accepts the app's sign-in. */
    private fun accept(peer: ServerPeer) {
        peer.readUntil(Consts.MSGID_AUTH.toInt())
        peer.send(Consts.MSGID_AUTH.toInt(), byteArrayOf(0))
    }

    private fun pass(activity: Activity, millis: Long): Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }
}
