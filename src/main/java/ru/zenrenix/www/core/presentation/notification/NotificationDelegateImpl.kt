/*
 * Relays notifications through a PublishSubject. showNotification pushes one in, and
 * observeNotification hands out the stream.
 */
package ru.zenrenix.www.core.presentation.notification

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NotificationDelegateImpl @Inject constructor() : NotificationDelegate {

    /**
     * PublishSubject keeps no history, so a notification sent while nothing is subscribed is lost.
     */
    private val notificationSubject = PublishSubject.create<Notification>()

    override fun showNotification(notification: Notification) {
        notificationSubject.onNext(notification)
    }

    override fun observeNotification(): Observable<Notification> = notificationSubject.hide()
}
