package ru.zenrenix.www.systemmessage.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.notification.PushNotificationType
import ru.zenrenix.www.core.presentation.notification.systemmessage.NotificationSystemMessage
import ru.zenrenix.www.splash.presentation.SplashActivity

private const val SYSTEM_MESSAGE_CHANNEL_ID = "tmdriver_system_message_channel"

/**
 * Receives the ordered broadcast "BROADCAST_SYSTEM_MESSAGE_ACTION" that SystemMessageController
 * sends after storing a message, and shows the message as a notification that opens the app.
 * A screen that shows the message itself can register with a higher priority and abort the
 * broadcast.
 */
class SystemMessageNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BROADCAST_SYSTEM_MESSAGE_ACTION) return
        val bundle = intent.getBundleExtra(BROADCAST_SYSTEM_MESSAGE_ARGUMENT + "bundle") ?: return
        val systemMessage = bundle.getSystemMessage() ?: return
        showNotification(context, systemMessage)
    }

    @Suppress("DEPRECATION")
    private fun Bundle.getSystemMessage(): NotificationSystemMessage? {
        classLoader = NotificationSystemMessage::class.java.classLoader
        return getParcelable(BROADCAST_SYSTEM_MESSAGE_ARGUMENT)
    }

    private fun showNotification(context: Context, systemMessage: NotificationSystemMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                SYSTEM_MESSAGE_CHANNEL_ID,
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
            context, PushNotificationType.SYSTEM_MESSAGE.id, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, SYSTEM_MESSAGE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_news)
            .setContentTitle(context.getString(R.string.s_new_message))
            .setContentText(systemMessage.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(systemMessage.text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(PushNotificationType.SYSTEM_MESSAGE.id, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: the message stays in the system message list.
        }
    }

    companion object {
        const val BROADCAST_SYSTEM_MESSAGE_ACTION = "BROADCAST_SYSTEM_MESSAGE_ACTION"
        const val BROADCAST_SYSTEM_MESSAGE_ARGUMENT = "BROADCAST_SYSTEM_MESSAGE_ARGUMENT"
    }
}
