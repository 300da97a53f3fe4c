/*
 * Both subscriptions start in onCreate and are disposed on destroy. Versions of zero or less are
 * dropped on both streams before anything else. The stored version is read, and received lists are
 * written, on the io scheduler. concatMapCompletable stores received lists one at a time, in
 * arrival order.
 */
package ru.zenrenix.www.chat.controller

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.chat.TemplateMessagesSync
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * The server announces its template list version; a version other than the stored one asks for
 * the list, and the list received is stored with its version.
 */
class TemplateMessagesController @Inject constructor(
    private val templateMessagesNetwork: TemplateMessagesNetwork,
    private val templateMessagesSync: TemplateMessagesSync
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            templateMessagesNetwork.observeTemplateMessagesVersion()
                .filter { it.version > 0 }
                .observeOn(Schedulers.io())
                .filter { templateMessagesSync.getVersion() != it.version }
                .subscribeBy(
                    onNext = { templateMessagesNetwork.requireTemplateMessages() },
                    onError = LogUtils::error
                ),
            templateMessagesNetwork.observeTemplateMessages()
                .filter { it.version > 0 }
                .observeOn(Schedulers.io())
                .concatMapCompletable { response ->
                    Completable.fromAction {
                        // An exception thrown here ends this stream after logging, so later lists
                        // are not stored until onCreate runs again.
                        templateMessagesSync.sync(response.templateMessages, response.version)
                    }
                }
                .subscribeBy(onError = LogUtils::error)
        )
    }
}
