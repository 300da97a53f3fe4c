package ru.zenrenix.www.authorization

import android.os.Looper
import androidx.navigation.Navigation
import io.reactivex.android.plugins.RxAndroidPlugins
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity

/** "Wrong number" on the SMS page goes back to the phone, leaving no SMS page (and its sign-in) behind. */
@RunWith(RobolectricTestRunner::class)
class AuthSmsWrongNumberJobTest {

    @After
    fun tearDown() = Network.getInstance().stopNetwork()

    @Test
    fun wrongNumberLeavesNoSmsPageBehind() {
        RxAndroidPlugins.reset()                        // the screen renders on the main looper, not on an earlier class's trampoline (its timers' threads, after the test)
        Preferences.setServerAddress1("127.0.0.1")
        Preferences.setServerPort1(ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }.toString())
        val auth = Robolectric.buildActivity(AuthMainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(auth, R.id.nav_auth_fragment)
        navController.navigate(R.id.action_start_to_fragment_login)
        navController.navigate(R.id.action_fragment_auth_sms)
        shadowOf(Looper.getMainLooper()).idle()

        auth.findViewById<android.view.View>(R.id.text_wrong_number).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragment_auth_login, navController.currentDestination?.id)
        assertTrue(runCatching { navController.getBackStackEntry(R.id.fragment_auth_sms) }.isFailure)
    }
}
