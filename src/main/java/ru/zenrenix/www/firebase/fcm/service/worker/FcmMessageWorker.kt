/*
 * Shows a push message as a notification that opens FcmMessageActivity. doWork maps the input data
 * to a NotificationFcm. When that gives one, it creates a high-importance channel on Android O and
 * later, puts the title, text and date into the activity's intent, and posts a notification whose
 * tap opens it. Both return paths report success, so WorkManager does not retry.
 */
package ru.zenrenix.www.firebase.fcm.service.worker

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.notification.PushNotificationType
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm
import ru.zenrenix.www.firebase.R
import ru.zenrenix.www.firebase.fcm.fcmmessage.presentation.FcmMessageActivity

/**
 * One channel id serves every message, so all of them share one channel.
 */
private const val FCM_MESSAGE_CHANNEL_ID = "tmdriver_fcm_message_channel"

/**
 * Turns a push message into a notification that opens FcmMessageActivity with the message.
 */
class FcmMessageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Input that maps to no message is dropped as a success.
        val message = inputData.toNotificationFcmMessage(applicationContext) ?: return Result.success()
        showNotification(message)
        return Result.success()
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(message: NotificationFcm) {
        val context = applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(FCM_MESSAGE_CHANNEL_ID, message.title, NotificationManager.IMPORTANCE_HIGH)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Only news messages carry their own title and date; any other type reuses the
        // notification title and gets LocalDateTime.MIN.
        val (messageTitle, messageDate) = when (message) {
            is NotificationFcm.NotificationFcmNews -> Pair(message.newsTitle, message.newsDate)
            else -> Pair(message.title, LocalDateTime.MIN)
        }
        val intent = Intent(context, FcmMessageActivity::class.java).apply {
            // NEW_TASK allows the start from a non-activity context. CLEAR_TOP closes the
            // activities above an existing FcmMessageActivity in its task instead of stacking
            // another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(FcmMessageActivity.ARGUMENT_TITLE, message.title)
            putExtra(FcmMessageActivity.ARGUMENT_MESSAGE_TITLE, messageTitle)
            putExtra(FcmMessageActivity.ARGUMENT_MESSAGE_TEXT, message.text)
            putExtra(FcmMessageActivity.ARGUMENT_MESSAGE_DATE, messageDate)
            putExtra(FcmMessageActivity.ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK, true)
        }
        // A fixed request code with FLAG_UPDATE_CURRENT makes each message overwrite the extras of
        // the previous pending intent.
        val pendingIntent = PendingIntent.getActivity(
            context, PushNotificationType.FCM_MESSAGE.id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, FCM_MESSAGE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_news)
            .setContentTitle(message.title)
            .setContentText(message.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id makes each new message replace the previous notification.
        NotificationManagerCompat.from(context).notify(PushNotificationType.FCM_MESSAGE.id, notification)
    }
}
