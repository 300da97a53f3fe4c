package ru.zenrenix.www.messages

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.chat.TemplateMessagesSync
import ru.zenrenix.www.chat.chatlist.data.ChatRepositoryImpl
import ru.zenrenix.www.chat.chatlist.domain.ChatModel
import ru.zenrenix.www.chat.controller.ChatController
import ru.zenrenix.www.chat.controller.TemplateMessagesController
import ru.zenrenix.www.chat.templatemessages.data.TemplateMessagesRepositoryImpl
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesModel
import ru.zenrenix.www.core.data.network.ChatNetworkImpl
import ru.zenrenix.www.core.data.network.TemplateMessagesNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The server's template list arrives after its version is announced, shows beside the driver's own
 * template, and a picked template is sent in the chat.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateMessagesJobTest {

    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val templatesNetwork = TemplateMessagesNetworkImpl(network)
    private val chatNetwork = ChatNetworkImpl(MessagesTestKit.context, network)
    private val userSource = MessagesTestKit.userSource(database)
    private lateinit var templatesController: TemplateMessagesController
    private lateinit var chatController: ChatController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        val sync = TemplateMessagesSync(userSource, database.templateMessagesDao)
        sync.tableVersionDao = database.tableVersionDao
        templatesController = TemplateMessagesController(templatesNetwork, sync)
        templatesController.userSource = userSource
        templatesController.onCreate()
        chatController = ChatController(
            MessagesTestKit.context, database.chatOperatorDao, database.chatDriversDao, database.chatDriverDao,
            database.chatClientDao, database.operatorDao, database.driverDao, database.clientDao, chatNetwork,
            AppPreferenceImpl(MessagesTestKit.context)
        )
        chatController.userSource = userSource
        chatController.onCreate()
    }

    @After
    fun tearDown() {
        templatesController.onDestroy()
        chatController.onDestroy()
        database.close()
    }

    @Test
    fun serverTemplatesArriveAndOneIsSent() {
        templatesNetwork.receiveTemplateMessages(Packet().i(4).b(0).get())
        MessagesTestKit.awaitUntil { network.sent.contains("templates") }
        templatesNetwork.receiveTemplateMessages(Packet().i(4).b(1).i(2).str("I am on my way.").str(" ").get())

        val model = TemplateMessagesModel(MessagesTestKit, TemplateMessagesRepositoryImpl(userSource, database.templateMessagesDao))
        model.templateAdded("Five minutes, please.").blockingAwait()
        MessagesTestKit.awaitUntil { model.getTemplates().blockingFirst().size == 2 }
        val templates = model.state.templates
        assertEquals(listOf("I am on my way." to true, "Five minutes, please." to false), templates.map { it.text to it.isFromServer })

        val chat = ChatModel(
            MessagesTestKit,
            ChatRepositoryImpl(
                MessagesTestKit.context, ParcelableChatOpponent.Driver(database.driverDao.getDriverInstance("205").id, "205"),
                userSource, database.chatOperatorDao, database.chatDriversDao, database.chatDriverDao, database.chatClientDao,
                chatNetwork
            )
        )
        chat.sendMessage(templates.first().text).blockingAwait()
        MessagesTestKit.awaitUntil { network.sent.contains("message 3 I am on my way.") }
        assertTrue(network.sent.indexOf("templates") < network.sent.indexOf("message 3 I am on my way."))
    }
}
