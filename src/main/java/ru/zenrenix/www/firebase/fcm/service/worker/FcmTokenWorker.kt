package ru.zenrenix.www.firebase.fcm.service.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import ru.zenrenix.www.core.domain.LogUtils

/**
 * Sends the push token to the push service and keeps it with its date; a failure is retried by
 * WorkManager.
 */
class FcmTokenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val token = inputData.getString(FcmService.FCM_TOKEN) ?: return Result.failure()
        val repository = EntryPointAccessors.fromApplication(applicationContext, FcmProvider::class.java).getFcmRepository()
        return try {
            repository.sendToken(token)
                .andThen(repository.saveToken(token))
                .blockingAwait()
            Result.success()
        } catch (e: Exception) {
            LogUtils.error(e)
            Result.retry()
        }
    }
}
