/*
 * Sends and saves a push token, each as a Completable.
 */
package ru.zenrenix.www.firebase.fcm.service.data

import io.reactivex.Completable

interface FcmRepository {

    fun sendToken(token: String): Completable

    fun saveToken(token: String): Completable
}
