/*
 * Tests the connection settings page's model, and the sign-in's use of the stored port, with real
 * preferences. The first test swaps the network for a proxy that logs method names. That shows an
 * invalid port reaching no network call and a valid save resetting and restarting in that order.
 * The second test listens on a new loopback port and waits for the sign-in message there.
 */
package ru.zenrenix.www.authorization

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authconnectsettings.data.AuthSettingsRepositoryImpl
import ru.zenrenix.www.authorization.authlogin.data.AuthLoginRepositoryImpl
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AuthorizationNetworkImpl
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsModel
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.none

@RunWith(RobolectricTestRunner::class)
class AuthSettingsJobTest {

    @get:Rule
    val played = PlayedServer()

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun settingsPageSavesServerAddressAndReconnects() {
        val calls = mutableListOf<String>()
        // Logs the name of each called method and answers null.
        val network = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizationNetwork::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as AuthorizationNetwork
        val preference = AppPreferenceImpl(ApplicationProvider.getApplicationContext())
        val model = AuthSettingsModel(MessagesTestKit, AuthSettingsRepositoryImpl(preference, network))

        // 99999 is above the largest TCP port, 65535, so the port is refused and no network call
        // is made.
        model.saveConnectionSettings("10.0.0.5", "99999")
        assertTrue(model.state.portError)
        assertTrue(calls.isEmpty())

        model.saveConnectionSettings("10.0.0.5", "7000")
        assertTrue(model.state.isSaved)
        assertEquals("10.0.0.5", preference.serverAddress1)
        assertEquals("7000", preference.serverPort1)
        // The connection is reset before the network starts again.
        assertEquals(listOf("resetConnection", "startNetwork"), calls)
    }

    @Test
    fun signInAfterThePortChangedGoesToTheNewServer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val authorization = AuthorizationNetworkImpl(played.network, context)
        played.start(authorization)
        // Port 0 lets the system pick a free loopback port, and the socket closes when use ends.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { moved ->
            moved.soTimeout = 10_000
            // Moves the stored port away from the played server's. accept then waits up to 10
            // seconds and fails the test with a timeout if nothing connects.
            Preferences.setServerPort1(moved.localPort.toString())

            AuthLoginRepositoryImpl(AppPreferenceImpl(context), authorization, none(), none(), none()).auth()
            // The test passes only once the new port receives the sign-in message.
            ServerPeer(moved.accept()).readUntil(Consts.MSGID_AUTH.toInt())
        }
    }
}
