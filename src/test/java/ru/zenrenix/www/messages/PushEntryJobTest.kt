/*
 * Enters FcmService the way Firebase does, through `handleIntent` with a receive intent whose
 * extras carry the message type and text, rather than calling its message callback directly. The
 * work is queued, so the test waits for the notification and then reads the PendingIntent that
 * Robolectric saved behind it.
 */
package ru.zenrenix.www.messages

import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.firebase.fcm.fcmmessage.presentation.FcmMessageActivity
import ru.zenrenix.www.firebase.fcm.service.worker.FcmService

/**
 * A driver message pushed through Firebase's own entry of the messaging service queues its work,
 * which shows the notification that opens the push message screen with its text.
 */
@RunWith(RobolectricTestRunner::class)
class PushEntryJobTest {

    @Test
    fun pushThroughTheMessagingServiceShowsItsNotification() {
        // Robolectric creates the service and runs its `onCreate`, so it is in the same state a
        // pushed message would find.
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "driver_message").putExtra("text", "Come to the office.")
        )

        val notifications = shadowOf(MessagesTestKit.context.getSystemService(NotificationManager::class.java))
        // The notification shows up later than `handleIntent` returns, so the test waits for it.
        MessagesTestKit.awaitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Come to the office.", shadowOf(notification).contentText)
        // The shadow exposes the intent wrapped in the notification's PendingIntent, so both its
        // target class and its extra can be checked.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FcmMessageActivity::class.java.name, intent.component?.className)
        assertEquals("Come to the office.", intent.getStringExtra(FcmMessageActivity.ARGUMENT_MESSAGE_TEXT))
    }
}
