/*
 * Takes system messages from the network and brings them to the user: each non-blank message is
 * stored for the current user, acknowledged to the server as delivered, then announced by an
 * ordered broadcast inside the app. Observation starts in onCreate with the user id read at that
 * moment, and its subscription is handed to disposeOnDestroy.
 */
package ru.zenrenix.www.systemmessage.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.notification.systemmessage.NotificationSystemMessage

class SystemMessageController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val systemMessageDao: SystemMessageDao,
    private val systemMessageNetwork: SystemMessageNetwork,
) : BaseSimpleController() {

    /**
     * Per-message errors are logged and swallowed inside observeMessages, so only a failure of the
     * network stream itself reaches onError and ends observation.
     */
    override fun onCreate() {
        disposeOnDestroy(observeMessages(
            userId = user.id
        ).subscribeBy(
            onError = LogUtils::error
        ))
    }

    /**
     * Blank texts are dropped before storing, so they are neither saved nor acknowledged nor
     * shown. The messages are handled one after another, in the order they came.
     */
    private fun observeMessages(userId: Long): Observable<SystemMessageResponse> = systemMessageNetwork
        .observeMessages()
        .filter { systemMessageResponse -> systemMessageResponse.text.isNotBlank() }
        .concatMapCompletable { systemMessageResponse ->
            systemMessageDao
                .insertIncomingMessage(
                    message = systemMessageResponse.toSystemIncomingMessageEntity(
                        userId = userId
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction {
                    // Runs on the main thread only after the insert completes; if the insert
                    // fails, the message is neither acknowledged nor shown, and onErrorComplete
                    // lets the next message proceed.
                    systemMessageNetwork.sendMessagesStatusIsDelivered(systemMessageResponse.id)
                })
                .doOnComplete {
                    sendBroadcastShowSystemNotification(
                        systemMessage = NotificationSystemMessage(systemMessageResponse.text)
                    )
                }
                .doOnError(LogUtils::error)
                .onErrorComplete()
        }
        .toObservable()

    /**
     * setPackage limits delivery to this app's receivers; being ordered, the broadcast reaches
     * them one at a time by priority, so one may stop it. The extra key is the argument key
     * followed by "bundle".
     */
    private fun sendBroadcastShowSystemNotification(systemMessage: NotificationSystemMessage) {
        val bundle = Bundle()
        bundle.putParcelable("BROADCAST_SYSTEM_MESSAGE_ARGUMENT", systemMessage)
        val intent = Intent("BROADCAST_SYSTEM_MESSAGE_ACTION")
        intent.putExtra("BROADCAST_SYSTEM_MESSAGE_ARGUMENT" + "bundle", bundle)
        intent.setPackage(context.packageName)
        context.sendOrderedBroadcast(intent,null)

    }
}
