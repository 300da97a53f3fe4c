/*
 * Runs a ClientRatingPresenter over the real repository and network classes, backed by a
 * RecordingNetwork. This lets the test compare the exact uni payload against a Packet built by
 * hand. The view is a dynamic proxy that only counts sendResult calls.
 */
package ru.zenrenix.www.order

import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.order.clientrating.data.ClientRatingRepositoryImpl
import ru.zenrenix.www.order.clientrating.domain.ClientRatingModel
import ru.zenrenix.www.order.clientrating.presentation.ClientRatingPresenter
import ru.zenrenix.www.order.clientrating.presentation.ClientRatingView

/**
 * After the bill, the driver's rating of the client and the comment go to the server for that
 * order, and only then the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientRatingJobTest {

    /**
     * Counts the proxy view's sendResult calls; one Done must give exactly 1.
     */
    private var results = 0

    /**
     * hashCode and equals are answered by identity so the proxy acts as one distinct object; every
     * other call returns null, which fits only methods returning Unit or a nullable type.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientRatingView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "sendResult" -> results++
        }
        null
    } as ClientRatingView

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun theRatingAndCommentAreSentForTheOrder() {
        val network = RecordingNetwork()
        val repository = ClientRatingRepositoryImpl(DriverInfoNetworkImpl(network, CarAttributeNetworkImpl(network)))
        val presenter = ClientRatingPresenter(ClientRatingModel(MessagesTestKit, 417, repository))
        presenter.attachView(view)

        presenter.onRatingChanged(4)
        presenter.onCommentChanged("Polite")
        presenter.onDoneClick()

        // Exactly one uni payload means the rating and the comment travel together in a single
        // message.
        assertEquals(1, network.uniPayloads.size)
        // Payload layout: int order id 417, byte rating 4, then the comment string.
        assertArrayEquals(Packet().i(417).b(4).str("Polite").get(), network.uniPayloads[0])
        assertEquals(1, results)
    }
}
