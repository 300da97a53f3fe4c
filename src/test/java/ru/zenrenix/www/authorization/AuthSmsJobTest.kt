package ru.zenrenix.www.authorization

import androidx.test.core.app.ApplicationProvider
import java.io.DataInputStream
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authsms.data.AuthSmsRepositoryImpl
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsModel
import ru.zenrenix.www.authorization.core.data.AuthSmsImpl
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AuthorizationNetworkImpl
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.utils.Utils

/**
 * Sign-in by phone and SMS code, and password recovery, through the SMS page's model and the real
 * Network against a server socket that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSmsJobTest {

    private val phone = "79990000001"
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val network = Network.getInstance()
    private lateinit var model: AuthSmsModel

    @Before
    fun setUp() {
        EntryTestRx.install()
        server.soTimeout = 10_000
        Preferences.setServerAddress1("127.0.0.1")
        Preferences.setServerPort1(server.localPort.toString())
        Preferences.setLogin(phone)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val authorization = AuthorizationNetworkImpl(network, context)
        network.setNetworks(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkProvider::class.java)) { _, method, _ ->
            if (method.returnType.isInstance(authorization)) authorization else idle(method.returnType)
        } as NetworkProvider)
        network.setNeedAuth(false)
        model = AuthSmsModel(EntryTestRx, AuthSmsRepositoryImpl(authorization, AppPreferenceImpl(context), AuthSmsImpl(),
            idle(ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork::class.java),
            idle(ru.zenrenix.www.core.data.network.shift.ShiftNetwork::class.java),
            idle(ru.zenrenix.www.core.data.network.candidate.CandidateNetwork::class.java)))
        model.getResultStartAuthSubject().subscribe()
        model.getResultFinishAuthSubject().subscribe()
        network.startNetwork()
    }

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
    }

    @Test
    fun phoneAndCodeSignInByPhone() {
        val peer = confirmCode(recovery = false)
        peer.sendUni(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(101) + str("1234"))

        val auth = peer.readUntil(Consts.MSGID_AUTH.toInt())
        assertEquals(1, auth[0].toInt())
        assertEquals(phone, Utils.ByteaToString(auth, 5, Utils.ByteaToInt(auth, 1), network.charsetName))
        assertEquals("1234".hashCode(), Utils.ByteaToInt(auth, 5 + Utils.ByteaToInt(auth, 1)))
        assertTrue(model.observeState().filter { it.response.isResponse }.timeout(5, TimeUnit.SECONDS).blockingFirst().response.login == 101)
    }

    @Test
    fun passwordRecoverySendsItsCode() {
        val peer = confirmCode(recovery = true)
        peer.sendUni(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(101) + str("5678"))

        val response = model.observeState().filter { it.response.isResponse }.timeout(5, TimeUnit.SECONDS).blockingFirst().response
        assertTrue(response.recovery)
        assertEquals("5678".hashCode(), Preferences.getPasswordHash())
    }

    /** The page asks for an SMS for the saved phone; the server sends it; the driver enters 4321. */
    private fun confirmCode(recovery: Boolean): Peer {
        val peer = Peer(server.accept())
        model.observeSuccessConnected(recovery).subscribe()
        val start = peer.readUni(Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM.toInt())
        val phoneLength = Utils.ByteaToInt(start, 0)
        assertEquals(phone, Utils.ByteaToString(start, 4, phoneLength, network.charsetName))
        assertEquals(if (recovery) 1 else 0, start[4 + phoneLength].toInt())

        peer.sendUni(Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(1))
        model.observeState().filter { it.lastSuccessCodeReceived }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        model.onEditText("4321")
        model.confirmCode("4321", false)
        val finish = peer.readUni(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt())
        assertEquals("4321", Utils.ByteaToString(finish, 9 + phoneLength, Utils.ByteaToInt(finish, 5 + phoneLength), network.charsetName))
        return peer
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> idle(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    private fun str(s: String) = s.toByteArray(charset(network.charsetName)).let { le(it.size) + it }

    /** The server end: [byte id][int length] or [byte 43][short extra id][int length], then the payload. */
    private class Peer(val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())

        fun readUntil(msgId: Int, extraId: Int = -1): ByteArray {
            while (true) {
                val id = input.readByte().toInt()
                val head = ByteArray(if (id == Consts.MSGID_UNI_MESSAGE.toInt()) 6 else 4)
                input.readFully(head)
                val payload = ByteArray(Utils.ByteaToInt(head, head.size - 4))
                input.readFully(payload)
                if (id == msgId && (extraId < 0 || Utils.ByteaToShort(head, 0).toInt() == extraId)) return payload
            }
        }

        fun readUni(extraId: Int) = readUntil(Consts.MSGID_UNI_MESSAGE.toInt(), extraId)

        fun sendUni(extraId: Int, payload: ByteArray) {
            val size = payload.size
            socket.getOutputStream().write(byteArrayOf(Consts.MSGID_UNI_MESSAGE, extraId.toByte(), (extraId shr 8).toByte(),
                size.toByte(), (size shr 8).toByte(), (size shr 16).toByte(), (size shr 24).toByte()) + payload)
            socket.getOutputStream().flush()
        }
    }
}
