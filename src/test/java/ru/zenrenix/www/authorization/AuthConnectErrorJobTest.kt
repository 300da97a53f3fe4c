package ru.zenrenix.www.authorization

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.plugins.RxAndroidPlugins
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.menu.profile.presentation.ProfileActivity
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * A server that can't be reached for the connect timeout gives the connection-error sheet; from
 * there a new driver reaches the sign-up through the questionnaire, and a driver whose sign-in met
 * it tries again on the sign-in page; Try again against a server that went down after sending its
 * auth settings gives the sheet again, and so does a sign-in on the sign-in page reached back from it.
 * The password recovery's result page goes on to the main screen.
 * A fresh install with the server up starts on the Sign in / Registration page and stays there, connected;
 * Back there leaves the app. With a stored login (a sign-out's) it starts on the sign-in page, and Back there leaves the app;
 * after a sign-out in the profile the next start opens it again.
 */
@RunWith(RobolectricTestRunner::class)
class AuthConnectErrorJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val played = PlayedServer()

    @After
    fun tearDown() = Network.getInstance().stopNetwork()

    @Test
    fun unreachableServerShowsErrorThenSignUp() {
        val auth = startAgainstDeadServer()

        pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
        assertEquals(app.getString(R.string.server_is_not_responding), (shown(auth, "text_hint") as TextView).text.toString())

        shown(auth, "button_repeat").performClick()
        pass(auth, 500)
        shown(auth, "button_registry").performClick()
        assertEquals(CandidateMainActivity::class.java.name, pass(auth, 500)?.component?.className)
    }

    @Test
    fun tryAgainWithServerStillDownShowsErrorAgain() {
        val auth = errorAfterServerWentDown()

        shown(auth, "button_repeat").performClick()
        pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
        assertEquals(app.getString(R.string.server_is_not_responding), (shown(auth, "text_hint") as TextView).text.toString())
    }

    @Test
    fun signInWithServerStillDownShowsErrorAgain() {
        val auth = errorAfterServerWentDown()
        auth.onBackPressedDispatcher.onBackPressed()    // back to Sign in / Registration, its Sign in to the sign-in page
        pass(auth, 500)
        shown(auth, "button_enter").performClick()
        pass(auth, 500)

        (shown(auth, "edit_login") as TextView).text = "driver1"
        (shown(auth, "edit_password") as TextView).text = "1234"
        shown(auth, "button_enter").performClick()
        pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
        assertEquals(app.getString(R.string.server_is_not_responding), (shown(auth, "text_hint") as TextView).text.toString())
    }

    private fun errorAfterServerWentDown(): AuthMainActivity {
        val (auth, peer) = startAgainstServer()
        peer.socket.close()                             // the server goes away, its auth settings stay
        played.server.close()
        pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
        assertEquals(app.getString(R.string.server_is_not_responding), (shown(auth, "text_hint") as TextView).text.toString())
        return auth
    }

    @Test
    fun storedLoginStartsOnTheSignInPageAndBackLeavesTheApp() {
        Preferences.setLogin("driver1")                 // as a sign-out leaves it
        val auth = startAgainstServer().first
        assertEquals(R.id.fragment_auth_login, Navigation.findNavController(auth, R.id.nav_auth_fragment).currentDestination?.id)

        auth.onBackPressedDispatcher.onBackPressed()
        assertTrue(auth.isFinishing)
    }

    @Test
    fun afterASignOutTheNextStartOpensTheSignInPage() {
        Preferences.setUseStartOnBoarding(false)
        Preferences.setLogin("driver1")                 // signed in, then signed out in the profile
        Preferences.setSuccessAuthorization(true)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        pass(profile, 1000)                             // the button's throttle counts from the clock's start
        shown(profile, "button_exit_account").performClick()
        assertEquals(AuthMainActivity::class.java.name, pass(profile, 500)?.component?.className)
        val auth = startAgainstServer().first
        auth.onBackPressedDispatcher.onBackPressed()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AuthMainActivity::class.java.name, pass(splash, 2000)?.component?.className)
    }

    /** The screen against a played server that has sent its auth settings. */
    private fun startAgainstServer(): Pair<AuthMainActivity, ServerPeer> {
        RxAndroidPlugins.reset()
        val peer = played.start(EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getAuthorizationNetwork())
        val auth = Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
        peer.sendUni(Consts.UNI_EXTRA_AUTH_SETTINGS.toInt(), byteArrayOf(0, 0, 0, 0))
        pass(auth, 500)
        return auth to peer
    }

    @Test
    fun freshInstallStartsOnSignInOrRegistration() {
        RxAndroidPlugins.reset()                        // the screen renders on the main looper, not on an earlier class's trampoline
        // a server that takes the connection
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Preferences.setServerAddress1("127.0.0.1")
            Preferences.setServerPort1(server.localPort.toString())
            val auth = Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
            val navigation = Navigation.findNavController(auth, R.id.nav_auth_fragment)

            pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
            assertEquals(R.id.fragment_auth_quest, navigation.currentDestination?.id)
            shown(auth, "button_registry").performClick()
            assertEquals(CandidateMainActivity::class.java.name, pass(auth, 500)?.component?.className)

            shown(auth, "button_enter").performClick()
            pass(auth, 500)
            assertEquals(R.id.fragment_auth_login, navigation.currentDestination?.id)

            // Back to Sign in / Registration, and Back there leaves the app
            auth.onBackPressedDispatcher.onBackPressed()
            pass(auth, 500)
            assertEquals(R.id.fragment_auth_quest, navigation.currentDestination?.id)

            auth.onBackPressedDispatcher.onBackPressed()
            assertTrue(auth.isFinishing)
        }
    }

    @Test
    fun triedSignInTriesAgainOnTheSignInPage() {
        Preferences.setLogin("driver1")
        Preferences.setPassword("1234")
        val auth = startAgainstDeadServer()
        val navigation = Navigation.findNavController(auth, R.id.nav_auth_fragment)

        pass(auth, Network.CONNECT_TIMEOUT_MS + 2000L)
        shown(auth, "button_repeat").performClick()
        pass(auth, 500)
        assertEquals(R.id.fragment_auth_login, navigation.currentDestination?.id)
    }

    @Test
    fun recoveryResultOkOpensTheMainScreen() {
        val auth = startAgainstDeadServer()
        Navigation.findNavController(auth, R.id.nav_auth_fragment)
            .navigate(R.id.fragment_auth_result, bundleOf("ARGUMENT_LOGIN" to 101, "ARGUMENT_PASSWORD" to "1234"))
        pass(auth, 300)

        shown(auth, "button_ok").performClick()
        assertEquals(MainActivity::class.java.name, pass(auth, 300)?.component?.className)
    }

    private fun startAgainstDeadServer(): AuthMainActivity {
        RxAndroidPlugins.reset()                        // the screen renders on the main looper, not on an earlier class's trampoline (its timers' threads, after the test)
        val deadPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        Preferences.setServerAddress1("127.0.0.1")
        Preferences.setServerPort1(deadPort.toString())
        return Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
    }

    private fun shown(activity: Activity, name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return views(activity.window.decorView).first { it.id == id && it.isShown }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun pass(activity: Activity, millis: Long): Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }
}
