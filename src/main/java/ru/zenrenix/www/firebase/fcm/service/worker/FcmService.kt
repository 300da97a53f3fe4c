/*
 * Receives FCM callbacks and hands the work to WorkManager instead of doing it in the service. New
 * tokens go to FcmTokenWorker under a connected-network constraint. Incoming messages go to
 * FcmMessageWorker with their data map as input. checkToken reuses the stored token while it is
 * young enough; otherwise it asks Firebase for the current token asynchronously and enqueues that.
 */
package ru.zenrenix.www.firebase.fcm.service.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime

@AndroidEntryPoint(FirebaseMessagingService::class)
class FcmService : Hilt_FcmService() {

    /**
     * Hilt injects this field, and it is used only for message work. The companion's token path
     * calls WorkManager.getInstance(context) instead, because it cannot reach this field.
     */
    @Inject
    lateinit var workManager: WorkManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.debug("FCM: onNewToken")
        enqueueTokenWorkRequest(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        LogUtils.debug("FCM: onMessageReceived")
        enqueueMessageWorkRequest(message)
    }

    private fun enqueueMessageWorkRequest(message: RemoteMessage) {
        // The data map is copied into Data so the worker can rebuild the notification with
        // toNotificationFcmMessage.
        val data = Data.Builder()
            .putAll(message.data as Map<String, Any>)
            .build()

        // This request has no constraints, unlike the token request.
        val workRequest = OneTimeWorkRequest.Builder(FcmMessageWorker::class.java)
            .setInputData(data)
            .build()

        workManager.enqueue(workRequest)
    }

    companion object {
        /**
         * Input key that carries the token to FcmTokenWorker.
         */
        const val FCM_TOKEN = "FCM_TOKEN"

        /**
         * If the stored token is not blank and not expired, enqueue [FcmTokenWorker] to send it to the server.
         * Otherwise request a new token from Firebase and enqueue [FcmTokenWorker] with it.
         */
        fun checkToken(context: Context, appPreference: AppPreference) {
            val token = appPreference.fcmToken
            val tokenDate = appPreference.fcmTokenDate.epochMilliToLocalDateTime()
            if (
                token.isNotBlank()
                && !tokenDate.isTokenExpired()
            ) {
                enqueueTokenWorkRequest(context, token)
            } else {
                // Asynchronous: the listeners fire later. On failure the error is only logged and
                // no work is enqueued.
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener {
                        enqueueTokenWorkRequest(context, it)
                    }
                    .addOnFailureListener {
                        LogUtils.error(it)
                    }
            }
        }

        fun getInstallationId(): String {
            return FirebaseInstanceId.getInstance().id
        }

        private fun LocalDateTime.isTokenExpired(): Boolean {
            // Counts whole days. A token saved 47 hours ago gives 1 and is not expired; one saved
            // 48 hours ago gives 2 and is. A future date gives a negative count, so it is never
            // expired.
            val days = ChronoUnit.DAYS.between(this, LocalDateTime.now())
            return days > 1
        }

        private fun enqueueTokenWorkRequest(context: Context, token: String) {
            val data = Data.Builder()
                .putString(FCM_TOKEN, token)
                .build()

            // WorkManager holds the request until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(FcmTokenWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()

            // Each call enqueues a separate request with no unique name, so repeated calls can
            // queue several token sends.
            WorkManager
                .getInstance(context)
                .enqueue(workRequest)
        }
    }
}
