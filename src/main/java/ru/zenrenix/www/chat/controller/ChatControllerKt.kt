@file:JvmName("ChatControllerKt")

package ru.zenrenix.www.chat.controller

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.data.network.chat.ChatConfirmationOfDeliveringMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.network.chat.ChatResponseOpponent
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.notification.PushNotificationType
import ru.zenrenix.www.core.presentation.notification.chat.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.chat.NotificationChatOpponent
import ru.zenrenix.www.splash.presentation.SplashActivity

private const val OUT_COMING_MESSAGE_UUID_DIVIDER = "_"
/**
 * Joins two values with an underscore, for example "abc" and "7" become "abc_7".
 */
private const val OUT_COMING_MESSAGE_UUID_FORMAT = "%s$OUT_COMING_MESSAGE_UUID_DIVIDER%s"

/**
 * The opponent id is passed in separately because only the client and driver variants keep it; the
 * operator variant carries just a name.
 */
private fun ChatResponseOpponent.toNotificationChatOpponent(opponentId: Long): NotificationChatOpponent {
    return when (this) {
        is ChatResponseOpponent.Operator -> {
            NotificationChatOpponent.Operator(name = name)
        }

        is ChatResponseOpponent.Driver -> {
            NotificationChatOpponent.Driver(id = opponentId, name = name)
        }

        is ChatResponseOpponent.Client -> {
            NotificationChatOpponent.Client(id = opponentId, name = name, orderId = orderId)
        }
    }
}

private const val CHAT_MESSAGE_CHANNEL_ID = "tmdriver_chat_message_channel"

/**
 * Stores the chat messages that arrive, acknowledges them, and shows a notification; sends the
 * stored outgoing messages that are not delivered yet, with the guid "receiverKind_localId", and
 * marks them delivered when the server confirms that guid; stores the client chat history of an
 * order.
 */
class ChatController @Inject constructor(
    private val context: Context,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val chatClientDao: ChatClientDao,
    private val operatorDao: OperatorDao,
    private val driverDao: DriverDao,
    private val clientDao: ClientDao,
    private val chatNetwork: ChatNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    /**
     * Guids sent during this run, so that each outgoing message goes out once per run.
     */
    private val sentGuids: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    override fun onCreate() {
        val userId = user.id
        disposeOnDestroy(
            chatNetwork.observeMessage()
                .filter { it.text.isNotEmpty() }
                .observeOn(Schedulers.io())
                .concatMapCompletable { message -> saveIncomingMessage(userId, message) }
                .subscribeBy(onError = LogUtils::error),
            chatNetwork.observeConfirmationOfDeliveringMessage()
                .filter { it.guid.isNotEmpty() }
                .observeOn(Schedulers.io())
                .concatMapCompletable { Completable.fromAction { setOutComingMessageDelivered(userId, it) } }
                .subscribeBy(onError = LogUtils::error),
            chatNetwork.observeConfirmationOfClientReadMessages()
                .filter { it.lastReadMessageId > 0 }
                .observeOn(Schedulers.io())
                .concatMapCompletable {
                    Completable.fromAction { chatClientDao.setOutComingMessageRead(userId, it.lastReadMessageId) }
                }
                .subscribeBy(onError = LogUtils::error),
            chatNetwork.observeClientHistoryMessages()
                .filter { it.messages.isNotEmpty() }
                .observeOn(Schedulers.io())
                .concatMapCompletable { Completable.fromAction { saveClientHistory(userId, it) } }
                .subscribeBy(onError = LogUtils::error),
            observeOutComingMessages(userId)
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::sendMessage, onError = LogUtils::error)
        )
    }

    private fun saveIncomingMessage(userId: Long, message: ChatMessageResponse): Completable {
        return Completable.fromAction {
            val opponentId = when (val opponent = message.opponent) {
                is ChatResponseOpponent.Operator -> {
                    val operatorId = operatorDao.getOperatorInstance(opponent.name).id
                    chatOperatorDao.insertIncomingMessage(message.toOperatorIncomingMessageEntity(userId, operatorId))
                    operatorId
                }
                is ChatResponseOpponent.Driver -> {
                    val driverId = driverDao.getDriverInstance(opponent.name).id
                    chatDriverDao.insertIncomingMessage(message.toDriverIncomingMessageEntity(userId, driverId))
                    driverId
                }
                is ChatResponseOpponent.Client -> {
                    val clientId = getClientId(opponent.name, opponent.orderId.toLong())
                    if (chatClientDao.getIncomingMessage(userId, message.id) == null) {
                        chatClientDao.insertIncomingMessage(message.toClientIncomingMessageEntity(userId, clientId))
                    }
                    clientId
                }
            }
            chatNetwork.sendMessagesStatusIsDelivered(message.id)
            if (appPreference.isNotificationNewMessage()) {
                val opponent = message.opponent.toNotificationChatOpponent(opponentId)
                showNotification(message.toNotificationChatMessage(text = message.text, opponent = opponent))
            }
        }
    }

    /**
     * The server names the client of an order in its own way, so the client already met in the
     * order is taken first.
     */
    private fun getClientId(name: String, orderId: Long): Long =
        (clientDao.getClientByOrderId(orderId) ?: clientDao.getClientInstance(name, orderId)).id

    private fun setOutComingMessageDelivered(userId: Long, response: ChatConfirmationOfDeliveringMessageResponse) {
        val parts = response.guid.split(OUT_COMING_MESSAGE_UUID_DIVIDER)
        val receiver = parts.getOrNull(0)?.toIntOrNull()
            ?.let { code -> ChatControllerMessageReceiver.values().firstOrNull { it.code == code } } ?: return
        val id = parts.getOrNull(1)?.toLongOrNull() ?: return
        val remoteId = response.numberOfDeliveredMessage
        when (receiver) {
            ChatControllerMessageReceiver.Operators -> chatOperatorDao.setOutComingMessageDelivered(userId, id, remoteId)
            ChatControllerMessageReceiver.Drivers -> chatDriversDao.setOutComingMessageDelivered(userId, id, remoteId)
            ChatControllerMessageReceiver.Driver -> chatDriverDao.setOutComingMessageDelivered(userId, id, remoteId)
            ChatControllerMessageReceiver.Client -> chatClientDao.setOutComingMessageDelivered(userId, id, remoteId)
        }
    }

    private fun saveClientHistory(userId: Long, response: ChatClientHistoryMessagesResponse) {
        val opponent = response.opponent
        val orderId = opponent.orderId.toLong()
        val clientId = getClientId(opponent.name, orderId)
        val known = chatClientDao.observeOutComingMessages(userId, clientId).blockingFirst()
            .mapNotNull { it.remoteId }.toSet()
        response.messages.forEach { message ->
            if (message.isFromCarrier) {
                if (message.code !in known) {
                    chatClientDao.insertOutComingMessage(message.toClientOutComingMessageEntity(userId, clientId, orderId))
                }
            } else if (chatClientDao.getIncomingMessage(userId, message.code) == null) {
                chatClientDao.insertIncomingMessage(message.toClientIncomingMessageEntity(userId, clientId, orderId))
            }
        }
    }

    private fun observeOutComingMessages(userId: Long): Observable<OutComingMessage> {
        val operators = chatOperatorDao.observeOutComingMessages(userId).map { list ->
            list.filter { !it.isDelivered }.map {
                OutComingMessage(ChatControllerMessageReceiver.Operators, it.id, "", 0, it.text)
            }
        }
        val drivers = chatDriversDao.observeOutComingMessages(userId).map { list ->
            list.filter { !it.isDelivered }.map {
                OutComingMessage(ChatControllerMessageReceiver.Drivers, it.id, "", 0, it.text)
            }
        }
        val driver = chatDriverDao.observeOutComingMessages(userId).map { list ->
            list.filter { !it.driverOutComingMessageEntity.isDelivered }.map {
                OutComingMessage(
                    ChatControllerMessageReceiver.Driver, it.driverOutComingMessageEntity.id,
                    it.driver.name, 0, it.driverOutComingMessageEntity.text
                )
            }
        }
        val clients = chatClientDao.observeAllOutComingMessages(userId).map { list ->
            list.filter { !it.isDelivered }.map {
                OutComingMessage(ChatControllerMessageReceiver.Client, it.id, "", it.orderId.toInt(), it.text)
            }
        }
        return Observable.merge(operators, drivers, driver, clients)
            .concatMapIterable { it }
            .filter { sentGuids.add(it.guid) }
    }

    private fun sendMessage(message: OutComingMessage) {
        val receiver = message.receiver
        val oldSenderName = receiver.oldSenderName.ifEmpty { message.receiverCode }
        chatNetwork.sendMessage(
            guid = message.guid,
            receiverKind = receiver.code,
            receiverCode = receiver.senderName.ifEmpty { message.receiverCode },
            oldSenderName = oldSenderName,
            orderId = message.orderId,
            text = message.text
        )
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(message: NotificationChatMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHAT_MESSAGE_CHANNEL_ID,
                context.getString(R.string.s_new_message),
                NotificationManager.IMPORTANCE_HIGH
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
        val openIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context, PushNotificationType.CHAT_MESSAGE.id, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHAT_MESSAGE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_news)
            .setContentTitle(message.opponent.name)
            .setContentText(message.text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        AndroidSchedulers.mainThread().scheduleDirect {
            try {
                NotificationManagerCompat.from(context).notify(PushNotificationType.CHAT_MESSAGE.id, notification)
            } catch (e: SecurityException) {
                LogUtils.error(e)
            }
        }
    }

    private class OutComingMessage(
        val receiver: ChatControllerMessageReceiver,
        val id: Long,
        val receiverCode: String,
        val orderId: Int,
        val text: String
    ) {
        val guid: String = String.format(OUT_COMING_MESSAGE_UUID_FORMAT, receiver.code, id)
    }
}
