/*
 * Sends a device's token data as a string and returns a Completable.
 */
package ru.zenrenix.www.firebase.fcm.service.data.network

import io.reactivex.Completable

interface FcmNetworkSource {

    fun sendToken(deviceId: String, data: String): Completable
}
