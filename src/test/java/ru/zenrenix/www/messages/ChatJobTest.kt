package ru.zenrenix.www.messages

import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.categorymessage.list.categorymessages.data.CategoryMessagesRepositoryImpl
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesModel
import ru.zenrenix.www.chat.chatlist.data.ChatRepositoryImpl
import ru.zenrenix.www.chat.chatlist.domain.ChatMessage
import ru.zenrenix.www.chat.chatlist.domain.ChatModel
import ru.zenrenix.www.chat.chatlist.presentation.ChatPresenter
import ru.zenrenix.www.chat.chatlist.presentation.ChatView
import ru.zenrenix.www.chat.controller.ChatController
import ru.zenrenix.www.core.data.network.ChatNetworkImpl
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * A message typed in the dispatcher chat goes to the server, the server's answer shows in the
 * chat, and the chat reports it read; a client's chat shows its history from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatJobTest {

    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val chatNetwork = ChatNetworkImpl(MessagesTestKit.context, network)
    private val disposables = CompositeDisposable()
    private lateinit var controller: ChatController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        controller = ChatController(
            MessagesTestKit.context, database.chatOperatorDao, database.chatDriversDao, database.chatDriverDao,
            database.chatClientDao, database.operatorDao, database.driverDao, database.clientDao, chatNetwork,
            MessagesTestKit.appPreference
        )
        controller.userSource = MessagesTestKit.userSource(database)
        controller.onCreate()
    }

    @After
    fun tearDown() {
        disposables.dispose()
        controller.onDestroy()
        database.close()
    }

    @Test
    fun typedMessageReachesServerAndItsAnswerShowsRead() {
        val repository = ChatRepositoryImpl(
            MessagesTestKit.context, ParcelableChatOpponent.Operator(""), MessagesTestKit.userSource(database),
            database.chatOperatorDao, database.chatDriversDao, database.chatDriverDao, database.chatClientDao, chatNetwork
        )
        val model = ChatModel(MessagesTestKit, repository)
        disposables.add(model.observeMessages().subscribe())

        model.sendMessage("  Where is the client?  ").blockingAwait()
        MessagesTestKit.awaitUntil { network.sent.contains("message 1 Where is the client?") }

        // the server numbers the message and the dispatcher answers it
        chatNetwork.receiveConfirmationOfDeliveringMessage(Packet().str(network.lastGuid).i(1001).get())
        chatNetwork.receiveMessage(Packet().i(1002).i(1).str("Dispatcher").i(0).str("At the entrance").get())

        MessagesTestKit.awaitUntil { model.state.messages.size == 2 && network.sent.contains("state 1002 4") }
        val (sent, answer) = model.state.messages
        assertEquals("Where is the client?", sent.text)
        assertTrue((sent as ChatMessage.OutComing).isDelivered)
        assertEquals("At the entrance", answer.text)
        assertEquals("Dispatcher", (answer as ChatMessage.Incoming).opponentName)
        MessagesTestKit.awaitUntil {
            database.chatOperatorDao.observeIncomingMessages(database.userDao.getUserInstance(101).id)
                .blockingFirst().all { it.operatorIncomingMessageEntity.isRead }
        }
        assertTrue(network.sent.contains("state 1002 3"))
        // the hub shows the answer, come within the second of the message, as the chat's last one
        val hub = CategoryMessagesRepositoryImpl(
            MessagesTestKit.userSource(database), database.newsDao, database.systemMessageDao, database.chatOperatorDao,
            database.chatDriversDao, database.chatDriverDao, chatNetwork
        )
        assertEquals("At the entrance", hub.observeCategoryOperators().blockingFirst().lastMessageText)
    }

    /**
     * The server lets the driver write to other drivers without a sound: the messages hub offers
     * writing to a driver; sound alone does not.
     */
    @Test
    fun hubOffersWritingToDriversAsTheServerAllows() {
        val hub = CategoryMessagesModel(MessagesTestKit, CategoryMessagesRepositoryImpl(
            MessagesTestKit.userSource(database), database.newsDao, database.systemMessageDao, database.chatOperatorDao,
            database.chatDriversDao, database.chatDriverDao, chatNetwork
        ))
        disposables.add(hub.observeChatSettings().subscribe())

        chatNetwork.receiveDriverSettings(Packet().b(1).b(0).get())
        assertTrue(hub.state.chatSettings.isCanSendMessageToDriver)
        chatNetwork.receiveDriverSettings(Packet().b(0).b(1).get())
        assertFalse(hub.state.chatSettings.isCanSendMessageToDriver)
    }

    /**
     * A message long enough to wrap in the field is sent from the io thread, and the field is
     * cleared back on the main thread, where the view may be touched.
     */
    @Test
    fun wrappedMessageIsShownAndTheFieldClearedOnTheMainThread() {
        val repository = ChatRepositoryImpl(
            MessagesTestKit.context, ParcelableChatOpponent.Operator(""), MessagesTestKit.userSource(database),
            database.chatOperatorDao, database.chatDriversDao, database.chatDriverDao, database.chatClientDao, chatNetwork
        )
        val schedulers = object : RxSchedulers {
            override fun main() = AndroidSchedulers.from(Looper.getMainLooper())
            override fun io() = Schedulers.newThread()
        }
        var clearedOn: Thread? = null
        val view = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "clearMessageText" -> { clearedOn = Thread.currentThread(); null }
                else -> null
            }
        } as ChatView
        val model = ChatModel(schedulers, repository)
        val presenter = ChatPresenter(model)
        presenter.attachView(view)
        val text = "The client asks to wait five more minutes at the second entrance, near the pharmacy doors."

        presenter.onSendClick(text)
        MessagesTestKit.awaitUntil { clearedOn != null && model.state.messages.isNotEmpty() }
        presenter.onDestroy()
        assertEquals(Looper.getMainLooper().thread, clearedOn)
        assertEquals(text, model.state.messages.single().text)
    }

    /**
     * An order's chat with its client asks the server for the chat's history as it opens, and the
     * history shows; once the chats are deleted on the device, opening the chat again brings it back.
     */
    @Test
    fun openedClientChatShowsItsHistoryEachTime() {
        val client = database.clientDao.getClientInstance("Anna Orlova", 501)
        val userId = database.userDao.getUserInstance(101).id
        // the driver's message and the client's answer, as the server keeps them
        val history = Packet().i(501).i(2)
            .i(1002).i(0).i(0).i(4).i(0).i(0).i(1_797_300_000).str("Second entrance")
            .i(1003).i(0).i(0).i(3).i(0).i(0).i(1_797_300_060).str("Coming down").get()
        repeat(2) {
            val model = ChatModel(MessagesTestKit, ChatRepositoryImpl(
                MessagesTestKit.context, ParcelableChatOpponent.Client(client.id, client.name, 501),
                MessagesTestKit.userSource(database), database.chatOperatorDao, database.chatDriversDao,
                database.chatDriverDao, database.chatClientDao, chatNetwork
            ))
            val opened = model.observeMessages().subscribe().also(disposables::add)
            assertArrayEquals(Packet().i(501).i(Int.MAX_VALUE).i(0).get(), network.uniPayloads.last())
            chatNetwork.receiveClientHistoryMessage(history)

            MessagesTestKit.awaitUntil { model.state.messages.size == 2 }
            val (sent, answer) = model.state.messages
            assertEquals("Second entrance", (sent as ChatMessage.OutComing).text)
            assertEquals("Coming down", (answer as ChatMessage.Incoming).text)
            // the driver leaves the chat and deletes the chats on the device
            opened.dispose()
            database.chatClientDao.deleteIncomingMessages(userId)
            database.chatClientDao.deleteOutComingMessages(userId)
        }
    }
}
