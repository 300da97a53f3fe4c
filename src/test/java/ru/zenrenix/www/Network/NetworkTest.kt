/*
 * Drives the real Network against a loopback ServerSocket whose end the test answers itself
 * through ServerPeer, and checks sign-in, crew-state delivery and reconnection. setUp stores the
 * credentials and builds the authorization and crew-state parts over one Network. It then hands
 * both to startAgainst, which points the server address and port preferences at the socket and
 * restarts the connection. Each test accepts the app's connection itself and then reads or sends
 * raw packets. tearDown stops the Network before it closes the socket.
 */
package ru.zenrenix.www.Network

import androidx.test.core.app.ApplicationProvider
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AuthorizationNetworkImpl
import ru.zenrenix.www.core.data.network.CrewStateNetworkImpl
import ru.zenrenix.www.core.data.network.authorization.AuthResult
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.utils.Utils

/**
 * The real Network and parsers against a server socket that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * Port 0 lets the system choose a free port, and binding to loopback with a backlog of 1 keeps
     * the server local to this run.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    /**
     * Each test instance gets its own Network, unlike PlayedServer, which uses
     * Network.getInstance().
     */
    private val network = Network()
    private lateinit var authorization: AuthorizationNetworkImpl
    private lateinit var crewState: CrewStateNetworkImpl

    @Before
    fun setUp() {
        // The credentials are stored before the parts are built, and the first test reads
        // "driver1" and the password hash back out of the auth packet.
        Preferences.setLogin("driver1")
        Preferences.setPassword("1234")
        authorization = AuthorizationNetworkImpl(network, ApplicationProvider.getApplicationContext())
        crewState = CrewStateNetworkImpl(network)
        // This runs after both parts exist because startAgainst gives them to the proxy
        // NetworkProvider; every other provider it is asked for is a proxy that returns null.
        startAgainst(network, server, authorization, crewState)
    }

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
    }

    @Test
    fun signInAcceptedThenCrewStatesArrive() {
        // accept blocks until the app connects, for at most the 10-second soTimeout that
        // startAgainst sets.
        val peer = ServerPeer(server.accept())
        val auth = peer.readUntil(Consts.MSGID_AUTH.toInt())
        // The assertions read the auth payload as an int login length at offset 1, the login bytes
        // from offset 5, and the password hash int right after them. For "driver1" the length is
        // 7, so the hash starts at offset 12.
        assertEquals("driver1", Utils.ByteaToString(auth, 5, Utils.ByteaToInt(auth, 1), network.charsetName))
        assertEquals(Preferences.getPasswordHash(), Utils.ByteaToInt(auth, 5 + Utils.ByteaToInt(auth, 1)))

        peer.send(Consts.MSGID_AUTH.toInt(), byteArrayOf(0))
        // The filter drops empty Optionals and Skip so that blockingFirst waits for the real
        // verdict, and the timeout makes a missing answer fail the test instead of hanging it.
        val result = authorization.observeAuthorizationResultType().filter { it.isPresent && it.get() !is AuthResult.Skip }
            .timeout(5, TimeUnit.SECONDS).blockingFirst().get()
        assertTrue(result.isSuccess())
        assertTrue(network.isAuthorized)

        val caption = "Free".toByteArray(charset(network.charsetName))
        // The payload is version 3, count 1, then one record: id 7, a 0 byte that the test expects
        // as SYSTEM_STATE_WAITING, the length-prefixed caption, and a final 1 that it expects as
        // canSet.
        peer.sendUni(Consts.UNI_EXTRA_CREW_STATES.toInt(), le(3) + le(1) + le(7) + byteArrayOf(0) + le(caption.size) + caption + byteArrayOf(1))
        val states = crewState.observeCrewStates().filter { it.crewStates.isNotEmpty() }
            .timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(3, states.version)
        assertEquals(7, states.crewStates[0].remoteId)
        assertEquals("Free", states.crewStates[0].name)
        assertEquals(CrewSystemState.SYSTEM_STATE_WAITING, states.crewStates[0].systemState)
        assertTrue(states.crewStates[0].canSet)
    }

    @Test
    fun signInRefusedWithTheReason() {
        val peer = ServerPeer(server.accept())
        peer.readUntil(Consts.MSGID_AUTH.toInt())

        val reason = "Wrong login or password.".toByteArray(charset(network.charsetName))
        // The payload is byte 1 followed by the length-prefixed reason text; the test expects
        // LoginOrPassIncorrect with the text as the comment.
        peer.sendUni(Consts.UNI_EXTRA_AUTH_ERROR_CODE.toInt(), byteArrayOf(1) + le(reason.size) + reason)
        val result = authorization.observeAuthorizationResultType().filter { it.isPresent && it.get() !is AuthResult.Skip }
            .timeout(5, TimeUnit.SECONDS).blockingFirst().get()
        assertTrue(result is AuthResult.LoginOrPassIncorrect)
        val comment = authorization.observeAuthorizationComment().filter { it.isPresent }
            .timeout(5, TimeUnit.SECONDS).blockingFirst().get()
        assertEquals("Wrong login or password.", comment)
    }

    @Test
    fun connectsAgainAfterTheServerDropsIt() {
        // The first connection is closed at once, so the test passes only if the Network connects
        // again and sends its protocol version on the second socket.
        ServerPeer(server.accept()).socket.close()
        val peer = ServerPeer(server.accept())
        peer.readUntil(Consts.MSGID_PROTO_VERSION.toInt())
        assertTrue(network.observeIsConnected().filter { it }.timeout(5, TimeUnit.SECONDS).blockingFirst())
    }

    /**
     * Little-endian with the lowest byte first, so le(3) gives 03 00 00 00.
     */
    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
}
