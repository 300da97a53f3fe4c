/*
 * Drives the SMS sign-in page's model through the real authorization network while a played server
 * peer reads the frames the app sends and answers them. setUp wires the model to an authorization
 * network built on the rule's network, subscribes to both result subjects and starts the peer
 * last. Both tests go through confirmCode, which checks the start request, answers it, waits for
 * the timer state and sends the entered code, before each test sends its own finish answer. The le
 * and str helpers build the little-endian ints and length-prefixed strings of the frames sent to
 * the app.
 */
package ru.zenrenix.www.authorization

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authsms.data.AuthSmsRepositoryImpl
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsModel
import ru.zenrenix.www.authorization.core.data.AuthSmsImpl
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AuthorizationNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.utils.Utils
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.none
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * Sign-in by phone and SMS code, and password recovery, through the SMS page's model and the real
 * Network against a server socket that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSmsJobTest {

    /**
     * Saved as the login in setUp; the start request and the auth frame are both checked to carry
     * it.
     */
    private val phone = "79990000001"
    @get:Rule
    val played = PlayedServer()
    private val network = played.network
    private lateinit var model: AuthSmsModel
    private lateinit var peer: ServerPeer

    @Before
    fun setUp() {
        MessagesTestKit.install()
        Preferences.setLogin(phone)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val authorization = AuthorizationNetworkImpl(network, context)
        network.setNeedAuth(false)
        model = AuthSmsModel(MessagesTestKit, AuthSmsRepositoryImpl(authorization, AppPreferenceImpl(context), AuthSmsImpl(), none(), none(), none()))
        model.getResultStartAuthSubject().subscribe()
        model.getResultFinishAuthSubject().subscribe()
        // Kept for confirmCode, which both tests call before sending their finish answer.
        peer = played.start(authorization)
    }

    @Test
    fun phoneAndCodeSignInByPhone() {
        val peer = confirmCode(recovery = false)
        // The finish answer is a 0 byte, then 101 as four little-endian bytes, then "1234" as a
        // length-prefixed string; the final assertion expects 101 back as the login.
        peer.sendUni(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(101) + str("1234"))

        // The auth frame's first byte is expected to be 1. The int at offset 1 is the phone's byte
        // length, the phone starts at offset 5, and the code's hash follows it; with a length of
        // 11 the hash is read at offset 16.
        val auth = peer.readUntil(Consts.MSGID_AUTH.toInt())
        assertEquals(1, auth[0].toInt())
        assertEquals(phone, Utils.ByteaToString(auth, 5, Utils.ByteaToInt(auth, 1), network.charsetName))
        assertEquals("1234".hashCode(), Utils.ByteaToInt(auth, 5 + Utils.ByteaToInt(auth, 1)))
        // Waits up to 5 seconds for the first state that holds a response, and fails with a
        // timeout if none comes.
        assertTrue(model.observeState().filter { it.response.isResponse }.timeout(5, TimeUnit.SECONDS).blockingFirst().response.login == 101)
    }

    @Test
    fun passwordRecoverySendsItsCode() {
        val peer = confirmCode(recovery = true)
        peer.sendUni(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(101) + str("5678"))

        val response = model.observeState().filter { it.response.isResponse }.timeout(5, TimeUnit.SECONDS).blockingFirst().response
        assertTrue(response.recovery)
        // The hash of the code from the recovery answer ends up in preferences.
        assertEquals("5678".hashCode(), Preferences.getPasswordHash())
    }

    /** The page asks for an SMS for the saved phone; the server sends it; the driver enters 4321. */
    private fun confirmCode(recovery: Boolean): ServerPeer {
        // Subscribing sends the start request, and its recovery flag goes into the frame.
        model.observeSuccessConnected(recovery).subscribe()
        val start = peer.readUntil(Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM.toInt())
        // The start frame begins with the phone's byte length, then the phone, then one flag byte;
        // with a length of 11 the flag sits at index 15.
        val phoneLength = Utils.ByteaToInt(start, 0)
        assertEquals(phone, Utils.ByteaToString(start, 4, phoneLength, network.charsetName))
        assertEquals(if (recovery) 1 else 0, start[4 + phoneLength].toInt())

        peer.sendUni(Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM.toInt(), byteArrayOf(0) + le(1))
        // the answer is handled on the network's thread; its last update (a new SMS in 1 minute) ends it
        model.observeState().filter { it.lastSuccessCodeReceived && it.startTimerCounter > 0 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        model.onEditText("4321")
        model.confirmCode("4321", false)
        val finish = peer.readUntil(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM.toInt())
        // In the finish frame the code's length sits at 5 plus the phone length and the code
        // follows 4 bytes later; with a phone length of 11 these are offsets 16 and 20.
        assertEquals("4321", Utils.ByteaToString(finish, 9 + phoneLength, Utils.ByteaToInt(finish, 5 + phoneLength), network.charsetName))
        return peer
    }

    /**
     * Low byte first: 101 gives [101, 0, 0, 0], and 300 gives [44, 1, 0, 0].
     */
    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    /**
     * Encoded in the network's charset and prefixed by its byte count; in a one-byte charset
     * "1234" becomes [4, 0, 0, 0] followed by its four bytes.
     */
    private fun str(s: String) = s.toByteArray(charset(network.charsetName)).let { le(it.size) + it }
}
