/*
 * Wraps a system message's text as a Parcelable generated by @Parcelize.
 */
package ru.zenrenix.www.core.presentation.notification.systemmessage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationSystemMessage(val text: String) : Parcelable
