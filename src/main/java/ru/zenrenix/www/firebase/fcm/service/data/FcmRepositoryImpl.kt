/*
 * Builds the JSON registration payload for a push token and passes it to the network source, and
 * separately stores a token with the current time in preferences. The two methods do not call each
 * other. The stored time is what FcmService.checkToken later reads to decide whether the saved
 * token is too old to reuse.
 */
package ru.zenrenix.www.firebase.fcm.service.data

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable

import java.time.LocalDateTime

import javax.inject.Inject

import org.json.JSONObject

import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.firebase.fcm.service.data.network.FcmNetworkSource

class FcmRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @CoreModule.AppVersion private val appVersion: String,
    private val networkSource: FcmNetworkSource,
    private val appPreference: AppPreference
) : FcmRepository {

    /**
     * The body carries five fields: device id, token, package name, the fixed platform value and
     * the injected app version. The device id is also passed as its own argument to the network
     * call.
     */
    override fun sendToken(token: String): Completable = JSONObject().run {
        put(DEVICE_ID, getDeviceId())
        put(PUSH_TOKEN, token)
        put(APP_KEY, context.packageName)
        put(PLATFORM, ANDROID)
        put(RELEASE, appVersion)
        networkSource.sendToken(getDeviceId(), toString())
    }

    /**
     * fromAction runs the block only on subscription, so nothing is written until the returned
     * Completable is subscribed.
     */
    override fun saveToken(token: String): Completable = Completable.fromAction {
        appPreference.fcmToken = token
        // Stored as epoch millis so checkToken can convert it back and measure its age in days.
        appPreference.fcmTokenDate = LocalDateTime.now().toEpochMilli()
    }

    private fun getDeviceId(): String = appPreference.deviceId

    companion object {
        private const val DEVICE_ID = "device_id"
        private const val PUSH_TOKEN = "push_token"
        private const val APP_KEY = "app_key"
        private const val PLATFORM = "platform"
        private const val RELEASE = "release"
        private const val ANDROID = "android"
    }
}
