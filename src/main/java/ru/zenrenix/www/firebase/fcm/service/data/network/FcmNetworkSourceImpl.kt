/*
 * Wraps the repository's JSON string in a request body with the application/json media type and
 * returns the API's Completable for it, along with the device id.
 */
package ru.zenrenix.www.firebase.fcm.service.data.network

import io.reactivex.Completable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class FcmNetworkSourceImpl @Inject constructor(
    private val networkApi: FcmNetworkApi
) : FcmNetworkSource {

    override fun sendToken(deviceId: String, data: String): Completable {
        val body = RequestBody.create(MediaType.parse("application/json"), data)
        return networkApi.sendToken(deviceId, body)
    }
}
