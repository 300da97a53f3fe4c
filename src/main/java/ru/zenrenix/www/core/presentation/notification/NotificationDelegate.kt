package ru.zenrenix.www.core.presentation.notification

import io.reactivex.Observable

/**
 * Passes notifications from the background parts of the app to the screen that shows them.
 */
interface NotificationDelegate {

    fun showNotification(notification: Notification)

    fun observeNotification(): Observable<Notification>
}
