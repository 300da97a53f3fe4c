/*
 * Builds the message hub's categories from local database streams. These cover news, system
 * messages, the operator chat, the all-drivers chat and one entry per driver chat, with chat
 * permissions taken from the network. Each multi-source category merges its streams with
 * combineLatest, so it emits nothing until every source has emitted once. After that, any source
 * change re-sorts the messages by time and recomputes the unread count before the toCategory
 * mappers run.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.categorymessage.core.domain.CategoryMessagesChatSettings
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesRepository
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.usersource.UserSource

class CategoryMessagesRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val newsDao: NewsDao,
    private val systemMessageDao: SystemMessageDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val chatNetwork: ChatNetwork
) : CategoryMessagesRepository {

    /**
     * Read from UserSource on each access, so every observe call binds its queries to the user
     * current at that moment.
     */
    private val userId: Long
        get() = userSource.user.id

    /**
     * Messages with a null date sort ahead of dated ones. The unread count comes from its own
     * query, not from the list.
     */
    override fun observeCategoryNews(): Observable<CategoryMessage.CategoryNews> {
        return Observable.combineLatest(
            newsDao.observeNews(userId),
            newsDao.observeUnreadNewsCount(userId)
        ) { news, notReadCount ->
            news.sortedWith(compareBy(nullsFirst()) { it.date }).toCategoryNews(notReadCount)
        }
    }

    /**
     * Received messages are sorted by receive date, and the separate unread count is converted
     * with toInt before mapping.
     */
    override fun observeCategorySystem(): Observable<CategoryMessage.CategorySystem> {
        return Observable.combineLatest(
            systemMessageDao.getIncomingMessages(userId),
            systemMessageDao.getUnreadIncomingMessagesCount(userId)
        ) { messages, notReadCount ->
            messages.sortedBy { it.receiveDate }.toCategorySystem(notReadCount.toInt())
        }
    }

    override fun observeCategoryOperators(): Observable<CategoryMessage.CategoryOperators> {
        return Observable.combineLatest(
            chatOperatorDao.observeIncomingMessages(userId),
            chatOperatorDao.observeOutComingMessages(userId)
        ) { incoming, outComing ->
            // an answer stored within the second of the message sent counts as after it, as in the chat
            val messages = outComing.map { it.toOperatorsOutComingMessage() } +
                incoming.map { it.toOperatorIncomingMessage() }
            // Only incoming operator messages whose entity is not marked read add to the unread
            // count; outgoing ones never count.
            messages.sortedBy { it.sendReceiveDate }
                .toCategoryOperators(incoming.count { !it.operatorIncomingMessageEntity.isRead })
        }
    }

    override fun observeCategoryDrivers(): Observable<CategoryMessage.CategoryDrivers> {
        // The all-drivers chat is built from outgoing messages only, so no unread count is passed.
        return chatDriversDao.observeOutComingMessages(userId)
            .map { messages -> messages.sortedBy { it.sendDate }.toCategoryDrivers() }
    }

    override fun observeDriverCategories(): Observable<List<CategoryMessage.CategoryDriver>> {
        return Observable.combineLatest(
            chatDriverDao.observeIncomingMessages(userId),
            chatDriverDao.observeOutComingMessages(userId)
        ) { incoming, outComing ->
            val messages: List<DriverMessage> = outComing.map { it.toDriverOutComingMessage() } +
                incoming.map { it.toDriverIncomingMessage() }
            // Example: driver 7 with one sent and two unread received messages yields one category
            // with count 2. The categories are then ordered by last message date, newest first,
            // which replaces the order groupBy produced.
            messages.groupBy { it.driverId }
                .values
                .map { driverMessages ->
                    driverMessages.sortedBy { it.sendReceiveDate }.toCategoryDriver(
                        driverMessages.count { it is DriverMessage.DriverIncomingMessage && !it.isRead }
                    )
                }
                .sortedByDescending { it.lastMessageDate }
        }
    }

    /**
     * Copies only the two send permissions from the network settings into the domain type.
     */
    override fun observeChatSettings(): Observable<CategoryMessagesChatSettings> {
        return chatNetwork.observeChatSettings()
            .map {
                CategoryMessagesChatSettings(
                    isCanSendMessageToDriver = it.isCanSendMessageToDriver,
                    isCanSendMessageToDrivers = it.isCanSendMessageToDrivers
                )
            }
    }
}
