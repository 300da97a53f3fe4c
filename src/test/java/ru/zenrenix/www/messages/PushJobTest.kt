package ru.zenrenix.www.messages

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.firebase.fcm.fcmmessage.presentation.FcmMessageActivity
import ru.zenrenix.www.firebase.fcm.service.worker.FcmMessageWorker

/**
 * A push message of the system-message kind shows a notification that opens the push message
 * screen with its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushJobTest {

    @Test
    fun pushMessageShowsItsNotificationAndOpensItsScreen() {
        val context = MessagesTestKit.context
        val input = Data.Builder()
            .putString("type", "system_message_for_driver")
            .putString("text", "The airport queue is open.")
            .build()
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )

        val result = FcmMessageWorker(context, parameters).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("The airport queue is open.", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FcmMessageActivity::class.java.name, intent.component?.className)
        assertEquals("The airport queue is open.", intent.getStringExtra(FcmMessageActivity.ARGUMENT_MESSAGE_TEXT))
    }
}
