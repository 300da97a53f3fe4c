package ru.zenrenix.www.authorization

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import ru.zenrenix.www.menu.profile.presentation.ProfileActivity
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * With "Sign in before start" the sign-in screen signs the driver in by itself and opens the main screen; the driver
 * stays signed in, so a later start with the option off opens the main screen. A start while the connection is up
 * and signed in (main closed with Back) reaches the main screen too. A sign-out in the profile opens the sign-in page
 * with the login, and so does a start while the connection is up but the server refused the sign-in.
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

    @Test
    fun signOutOpensTheSignInPage() {
        accept(signedInBeforeStart())                   // connected and signed in, as the sign-in screen leaves it
        Robolectric.buildActivity(MainActivity::class.java).setup()     // its presenter ends the connection on a sign-out

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        pass(profile, 1000)                             // the button's throttle counts from the clock's start
        profile.findViewById<View>(R.id.button_exit_account).performClick()
        val next = pass(profile, 500)
        assertEquals(AuthMainActivity::class.java.name, next?.component?.className)
        val signIn = Robolectric.buildActivity(AuthMainActivity::class.java, next).setup().get()
        assertNotEquals(MainActivity::class.java.name, pass(signIn, 1000)?.component?.className)
        assertEquals(R.id.fragment_auth_login, Navigation.findNavController(signIn, R.id.nav_auth_fragment).currentDestination?.id)
        assertEquals("driver1", signIn.findViewById<TextView>(R.id.edit_login).text.toString())
    }

    @Test
    fun aStartWithTheConnectionUpButNotSignedInShowsTheSignInPage() {
        accept(signedInBeforeStart(), 1)                // connected, the sign-in refused: wrong login or password
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = pass(splash, 2000)
        assertEquals(AuthMainActivity::class.java.name, next?.component?.className)

        val auth = Robolectric.buildActivity(AuthMainActivity::class.java, next).setup().get()
        pass(auth, 1000)
        assertEquals(R.id.fragment_auth_login, Navigation.findNavController(auth, R.id.nav_auth_fragment).currentDestination?.id)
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

    /** The server answers the app's sign-in: accepts it, or refuses it with [result]. */
    private fun accept(peer: ServerPeer, result: Byte = 0) {
        peer.readUntil(Consts.MSGID_AUTH.toInt())
        peer.send(Consts.MSGID_AUTH.toInt(), byteArrayOf(result))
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
