package ru.zenrenix.www.messages

import android.app.NotificationManager
import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.categorymessage.list.categorymessages.data.CategoryMessagesRepositoryImpl
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesModel
import ru.zenrenix.www.core.data.network.ChatNetworkImpl
import ru.zenrenix.www.core.data.network.NewsNetworkImpl
import ru.zenrenix.www.core.data.network.SystemMessageNetworkImpl
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.news.controller.NewsController
import ru.zenrenix.www.news.newslist.data.NewsRepositoryImpl
import ru.zenrenix.www.news.newslist.domain.NewsModel
import ru.zenrenix.www.systemmessage.controller.SystemMessageController
import ru.zenrenix.www.systemmessage.messagelist.data.SystemMessageRepositoryImpl
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageModel
import ru.zenrenix.www.systemmessage.receiver.SystemMessageNotificationReceiver

/**
 * News and a system message from the server are stored, show in their lists, the message hub
 * counts them unread, and the system message is notified.
 */
@RunWith(RobolectricTestRunner::class)
class NewsAndSystemMessagesJobTest {

    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val newsNetwork = NewsNetworkImpl(network)
    private val systemMessageNetwork = SystemMessageNetworkImpl(network)
    private val userSource = MessagesTestKit.userSource(database)
    private val disposables = CompositeDisposable()
    private lateinit var newsController: NewsController
    private lateinit var systemMessageController: SystemMessageController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        newsController = NewsController(newsNetwork, database.newsDao)
        newsController.userSource = userSource
        newsController.onCreate()
        systemMessageController = SystemMessageController(MessagesTestKit.context, database.systemMessageDao, systemMessageNetwork)
        systemMessageController.userSource = userSource
        systemMessageController.onCreate()
    }

    @After
    fun tearDown() {
        disposables.dispose()
        newsController.onDestroy()
        systemMessageController.onDestroy()
        database.close()
    }

    @Test
    fun newsAndSystemMessageShowAndHubCountsThemUnread() {
        val hub = CategoryMessagesModel(
            MessagesTestKit,
            CategoryMessagesRepositoryImpl(
                userSource, database.newsDao, database.systemMessageDao, database.chatOperatorDao, database.chatDriversDao,
                database.chatDriverDao, ChatNetworkImpl(MessagesTestKit.context, network)
            )
        )
        disposables.add(hub.observeCategoryMessages().subscribe())

        // the news list names two news; their texts are asked for and arrive
        newsNetwork.receiveNews(
            Packet().i(900).b(1).i(2).i(11).i(1).str("New airport tariff").i(12).i(1).str("Car inspection").b(0).b(0).get(), 0
        )
        MessagesTestKit.awaitUntil { network.sent.containsAll(listOf("news 11", "news 12")) }
        newsNetwork.receiveNewsDetail(Packet().i(11).i(1).i(0).i(1714550400).str("New airport tariff").str("Fixed boarding price.").b(0).get(), 0)
        // a system message (type 2, shown to the driver)
        systemMessageNetwork.receiveMessage(Packet().i(501).i(2).str("").i(0).str("Check your car attributes.").get())

        MessagesTestKit.awaitUntil { network.sent.contains("state 501 3") }
        val news = NewsModel(MessagesTestKit, NewsRepositoryImpl(userSource, database.newsDao)).getNews().blockingFirst()
        assertEquals(setOf("New airport tariff", "Car inspection"), news.map { it.title }.toSet())
        assertEquals("Fixed boarding price.", news.first { it.id == 11L }.text)

        MessagesTestKit.awaitUntil {
            val categories = hub.state.categoryMessages
            categories.size >= 2 && categories[1].notReadIncomingMessagesCount == 1
        }
        val (newsCategory, systemCategory) = hub.state.categoryMessages
        assertTrue(newsCategory is CategoryMessage.CategoryNews)
        assertEquals(2, newsCategory.notReadIncomingMessagesCount)
        assertEquals("Check your car attributes.", systemCategory.lastMessageText)

        val systemModel = SystemMessageModel(MessagesTestKit, SystemMessageRepositoryImpl(userSource, database.systemMessageDao))
        disposables.add(systemModel.observeMessages().subscribe())
        assertEquals(listOf("Check your car attributes."), systemModel.state.messages.map { it.text })
        MessagesTestKit.awaitUntil { hub.state.categoryMessages[1].notReadIncomingMessagesCount == 0 }

        // the stored message is broadcast, and the receiver shows it as a notification
        val broadcast = shadowOf(MessagesTestKit.context as android.app.Application).broadcastIntents
            .last { it.action == SystemMessageNotificationReceiver.BROADCAST_SYSTEM_MESSAGE_ACTION }
        SystemMessageNotificationReceiver().onReceive(MessagesTestKit.context, broadcast)
        val notificationManager = MessagesTestKit.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Check your car attributes.", shadowOf(notification).contentText)
    }
}
