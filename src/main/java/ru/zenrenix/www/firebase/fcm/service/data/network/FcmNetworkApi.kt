package ru.zenrenix.www.firebase.fcm.service.data.network

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface FcmNetworkApi {

    /**
     * Registers the device's push token with the push service.
     */
    @PUT("push/devices/{deviceId}")
    fun sendToken(@Path("deviceId") deviceId: String, @Body body: RequestBody): Completable
}
