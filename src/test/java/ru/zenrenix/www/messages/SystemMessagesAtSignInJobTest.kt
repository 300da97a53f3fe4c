/*
 * Sends system messages through SystemMessageNetworkImpl before anything listens and checks what
 * each listener later sees. The first test starts the controller only afterward and expects both
 * messages stored for the user and both state lines recorded. The second builds
 * MainMenuRepositoryImpl by reflection and checks that each of three subscriptions sees only the
 * message that arrives after it subscribed. `install()` is called at the start of each test,
 * because there is no `@Before`.
 */
package ru.zenrenix.www.messages

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.SystemMessageNetworkImpl
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork
import ru.zenrenix.www.menu.mainmenu.data.MainMenuRepositoryImpl
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.systemmessage.controller.SystemMessageController

/**
 * Two system messages that come at sign-in, before the controller listens, are both stored and
 * both reported delivered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SystemMessagesAtSignInJobTest {

    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val systemMessageNetwork = SystemMessageNetworkImpl(network)
    private val userSource = MessagesTestKit.userSource(database)
    /**
     * Built when the test instance is made, before `install()` runs; the second test never starts
     * it.
     */
    private val controller = SystemMessageController(MessagesTestKit.context, database.systemMessageDao, systemMessageNetwork)

    @After
    fun tearDown() {
        controller.onDestroy()
        database.close()
    }

    @Test
    fun messagesBeforeTheControllerListensAreAllKept() {
        MessagesTestKit.install()
        // Both messages arrive before the controller has a user source or has run `onCreate`.
        systemMessageNetwork.receiveMessage(Packet().i(501).i(2).str("").i(0).str("Check your car attributes.").get())
        systemMessageNetwork.receiveMessage(Packet().i(502).i(2).str("").i(0).str("The airport queue is open.").get())

        controller.userSource = userSource
        controller.onCreate()

        // Waiting for both state lines shows the controller handled each early message, not only
        // the last one.
        MessagesTestKit.awaitUntil { network.sent.containsAll(listOf("state 501 3", "state 502 3")) }
        // The stored incoming messages for this user come back in the order 501, 502.
        val stored = database.systemMessageDao.getIncomingMessages(userSource.user.id).blockingFirst()
        assertEquals(listOf(501, 502), stored.map { it.remoteId })
    }

    /** The menu, opened again and again after them, shows none of them, only one that comes while it is open. */
    @Test
    fun menuShowsOnlyTheMessagesThatComeWhileItIsOpen() {
        MessagesTestKit.install()
        systemMessageNetwork.receiveMessage(Packet().i(501).i(2).str("").i(0).str("Check your car attributes.").get())
        systemMessageNetwork.receiveMessage(Packet().i(502).i(2).str("").i(0).str("The airport queue is open.").get())
        // The single constructor's parameters are filled by type: the network wrapper, the
        // context, otherwise the first database method returning that type (invoked on the
        // database), and if there is none, what `MessagesTestKit.none` gives for it.
        val menu = MainMenuRepositoryImpl::class.java.constructors.single().let { c ->
            c.newInstance(*c.parameterTypes.map {
                when (it) {
                    SystemMessageNetwork::class.java -> systemMessageNetwork
                    Context::class.java -> MessagesTestKit.context
                    else -> database.javaClass.methods.firstOrNull { m -> m.returnType == it }?.invoke(database) ?: MessagesTestKit.none(it)
                }
            }.toTypedArray()) as MainMenuRepositoryImpl
        }

        // Three subscriptions are opened after 501 and 502 arrived, standing for the menu being
        // opened three times.
        val openings = List(3) { menu.observeSystemMessages().test() }
        systemMessageNetwork.receiveMessage(Packet().i(503).i(2).str("").i(0).str("Road works on Tverskaya.").get())

        // `assertValue` requires exactly one value, so any subscription that also got 501 or 502
        // fails the test.
        openings.forEach { it.assertValue("Road works on Tverskaya.") }
    }
}
