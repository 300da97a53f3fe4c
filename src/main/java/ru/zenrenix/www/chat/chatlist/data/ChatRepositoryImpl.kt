/*
 * Implements the chat for a single injected opponent, branching on its subtype in every method:
 * operator, all drivers, one driver or a client. Messages are read from the matching DAO streams,
 * merged into ChatMessage lists and sorted by time. Sending only writes an undelivered outgoing
 * row. Marking read updates the DAO and reports the newest incoming remote id to the network. The
 * opponent is a val, so one instance serves exactly one chat.
 */
package ru.zenrenix.www.chat.chatlist.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.chat.R
import ru.zenrenix.www.chat.chatlist.domain.ChatMessage
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

class ChatRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val chatOpponent: ParcelableChatOpponent,
    private val userSource: UserSource,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val chatClientDao: ChatClientDao,
    private val chatNetwork: ChatNetwork
) : ChatRepository {

    /**
     * Read on each access, so queries use the user current when each call is made.
     */
    private val userId: Long
        get() = userSource.user.id

    /**
     * An operator with an empty name, as the hub passes, gets the default operator title. The
     * all-drivers chat always uses its fixed title.
     */
    override val opponentName: String
        get() = when (val opponent = chatOpponent) {
            is ParcelableChatOpponent.Operator -> opponent.name.ifEmpty { context.getString(R.string.opponent_name_disp) }
            is ParcelableChatOpponent.Drivers -> context.getString(R.string.chat_all_drivers)
            is ParcelableChatOpponent.Driver -> opponent.name
            is ParcelableChatOpponent.Client -> opponent.name
        }

    override fun observeMessages(): Observable<List<ChatMessage>> {
        // The final sort orders by date and, on equal dates, puts outgoing before incoming because
        // false sorts before true; a sent and a received message at the same instant show sent
        // first. For a client, every subscription also asks the network for that order's messages.
        return when (val opponent = chatOpponent) {
            is ParcelableChatOpponent.Operator -> Observable.combineLatest(
                chatOperatorDao.observeIncomingMessages(userId),
                chatOperatorDao.observeOutComingMessages(userId)
            ) { incoming, outComing ->
                incoming.map {
                    // Incoming rows pair the message entity with its operator, whose name is shown
                    // as the sender.
                    with(it.operatorIncomingMessageEntity) {
                        ChatMessage.Incoming(id, text, receiveDate, isRead, it.operator.name)
                    }
                } + outComing.map { ChatMessage.OutComing(it.id, it.text, it.sendDate, it.isDelivered, false) }
            }
            is ParcelableChatOpponent.Drivers -> chatDriversDao.observeOutComingMessages(userId).map { outComing ->
                outComing.map { ChatMessage.OutComing(it.id, it.text, it.sendDate, it.isDelivered, false) }
            }
            is ParcelableChatOpponent.Driver -> Observable.combineLatest(
                chatDriverDao.observeIncomingMessages(userId, opponent.id),
                chatDriverDao.observeOutComingMessages(userId, opponent.id)
            ) { incoming, outComing ->
                incoming.map {
                    with(it.driverIncomingMessageEntity) {
                        ChatMessage.Incoming(id, text, receiveDate, isRead, it.driver.name)
                    }
                } + outComing.map {
                    // Driver outgoing messages carry their own read flag, while operator and
                    // all-drivers ones always pass false.
                    with(it.driverOutComingMessageEntity) {
                        ChatMessage.OutComing(id, text, sendDate, isDelivered, isRead)
                    }
                }
            }
            is ParcelableChatOpponent.Client -> Observable.combineLatest(
                chatClientDao.observeIncomingMessages(userId, opponent.id),
                chatClientDao.observeOutComingMessages(userId, opponent.id)
            ) { incoming, outComing ->
                incoming.map { ChatMessage.Incoming(it.id, it.text, it.receiveDate, it.isRead, opponent.name) } +
                    outComing.map { ChatMessage.OutComing(it.id, it.text, it.sendDate, it.isDelivered, it.isRead) }
            }.doOnSubscribe { chatNetwork.requireClientMessages(opponent.orderId) }
        }.map { messages -> messages.sortedWith(compareBy({ it.date }, { it is ChatMessage.Incoming })) }
    }

    /**
     * fromAction defers the work to subscription, so the timestamp is the moment of subscribing,
     * not of calling sendMessage.
     */
    override fun sendMessage(text: String): Completable = Completable.fromAction {
        val now = LocalDateTime.now()
        // Every branch stores isDelivered false and a null remoteId, and a client message also
        // stores its order id converted to Long.
        when (val opponent = chatOpponent) {
            is ParcelableChatOpponent.Operator -> chatOperatorDao.insertOutComingMessage(
                OperatorsOutComingMessageEntity(sendDate = now, text = text, isDelivered = false, remoteId = null, userId = userId)
            )
            is ParcelableChatOpponent.Drivers -> chatDriversDao.insertOutComingMessage(
                DriversOutComingMessageEntity(sendDate = now, text = text, isDelivered = false, remoteId = null, userId = userId)
            )
            is ParcelableChatOpponent.Driver -> chatDriverDao.insertOutComingMessage(
                DriverOutComingMessageEntity(
                    sendDate = now, text = text, isDelivered = false, isRead = false, remoteId = null,
                    driverId = opponent.id, userId = userId
                )
            )
            is ParcelableChatOpponent.Client -> chatClientDao.insertOutComingMessage(
                ClientOutComingMessageEntity(
                    sendDate = now, text = text, isDelivered = false, isRead = false, orderId = opponent.orderId.toLong(),
                    remoteId = null, clientId = opponent.id, userId = userId
                )
            )
        }
    }

    /**
     * The server is told the last incoming message number, which marks it and the earlier ones
     * read.
     */
    override fun setMessagesRead(): Completable = Completable.fromAction {
        // The all-drivers chat has only outgoing messages, so its branch does nothing.
        when (val opponent = chatOpponent) {
            is ParcelableChatOpponent.Operator -> {
                // Local rows are marked read before the last remote id is fetched and sent.
                chatOperatorDao.setIncomingMessagesRead(userId)
                chatOperatorDao.getLastIncomingRemoteId(userId)?.let { chatNetwork.sendMessagesStatusIsRead(it) }
            }
            is ParcelableChatOpponent.Drivers -> Unit
            is ParcelableChatOpponent.Driver -> {
                // blockingFirst blocks the calling thread until the stream's first list arrives.
                // The newest id is the highest remoteId, or null for an empty list.
                val lastRemoteId = chatDriverDao.observeIncomingMessages(userId, opponent.id).blockingFirst()
                    .maxOfOrNull { it.driverIncomingMessageEntity.remoteId }
                chatDriverDao.setIncomingMessagesRead(userId, opponent.id)
                // With no incoming messages, nothing is sent to the network.
                lastRemoteId?.let { chatNetwork.sendMessagesStatusIsRead(it) }
            }
            is ParcelableChatOpponent.Client -> {
                // Same steps as the driver branch, reading the client's incoming rows.
                val lastRemoteId = chatClientDao.observeIncomingMessages(userId, opponent.id).blockingFirst()
                    .maxOfOrNull { it.remoteId }
                chatClientDao.setIncomingMessagesRead(userId, opponent.id)
                lastRemoteId?.let { chatNetwork.sendMessagesStatusIsRead(it) }
            }
        }
    }
}
