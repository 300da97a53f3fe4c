/*
 * Turns WorkManager input Data, copied from an FCM message's data map, into a NotificationFcm
 * subtype chosen by its "type" value. It returns null when a field that type needs is missing or
 * cannot be parsed. Most known types read their own keys and take a fixed localized title from
 * resources. Any other non-null type falls back to a generic notification built from the header
 * and body or text.
 */
package ru.zenrenix.www.firebase.fcm.service.worker

import android.content.Context

import androidx.work.Data

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmClient
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmNews
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmOperatorDriver
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmOrder
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmPoll
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmSystem
import ru.zenrenix.www.core.presentation.notification.fcm.NotificationFcm.NotificationFcmUnknown
import ru.zenrenix.www.firebase.R

@Suppress("UNCHECKED_CAST")
fun Data.toNotificationFcmMessage(context: Context): NotificationFcm? = (keyValueMap as? Map<String, String>)?.run {
    when (this[TYPE]) {
        DRIVER_POLL -> {
            val msg = this[MSG]
            msg?.let {
                NotificationFcmPoll(
                    title = context.getString(R.string.s_poll),
                    text = it
                )
            }
        }

        DRIVER_MESSAGE -> {
            val text = this[TEXT]
            text?.let {
                NotificationFcmOperatorDriver(
                    title = context.getString(R.string.s_new_message),
                    text = it
                )
            }
        }

        SYSTEM_MESSAGE_FOR_DRIVER -> {
            val text = this[TEXT]
            text?.let {
                NotificationFcmSystem(
                    title = context.getString(R.string.s_new_message),
                    text = it
                )
            }
        }

        CLIENT_MESSAGE_FOR_DRIVER -> {
            val text = this[TEXT]
            // The order id must parse as an Int, so "42" gives 42. A missing or non-numeric value
            // makes the whole result null.
            val orderId = this[ORDER_ID]?.toIntOrNull()

            if (text != null && orderId != null) {
                NotificationFcmClient(
                    title = context.getString(R.string.s_new_message),
                    text = text,
                    orderId = orderId
                )
            } else {
                null
            }
        }

        DRIVER_ORDER_MESSAGE -> {
            val header = this[HEADER]
            val body = this[BODY]
            // Unlike the other types, the title and text come straight from the payload, with no
            // resource string.
            if (header != null && body != null) {
                NotificationFcmOrder(header, body)
            } else {
                null
            }
        }

        DRIVER_NEWS -> {
            val header = this[HEADER]
            val body = this[BODY]
            // change_time must match DATE_FORMAT exactly. A missing or badly formatted value
            // leaves changeTime null, which drops the news notification.
            val changeTime = this[CHANGE_TIME]?.let { getLocalDateTime(it) }
            // toBoolean on a nullable String is true only for "true" in any case. A missing flag
            // gives false and does not block the notification.
            val isImportant = this[NEWS_IS_IMPORTANT].toBoolean()

            if (header != null && body != null && changeTime != null) {
                NotificationFcmNews(
                    title = context.getString(R.string.news),
                    text = body,
                    newsTitle = header,
                    newsDate = changeTime,
                    newsIsImportant = isImportant
                )
            } else {
                null
            }
        }

        else -> {
            // Uses the header if present, otherwise the generic title. For the text, body is
            // preferred over text.
            val title = this[HEADER] ?: context.getString(R.string.s_new_message)
            val text = (this[BODY] ?: this[TEXT])

            // A payload with no "type" key at all returns null, even when it has a body.
            if (this[TYPE] != null && text != null) NotificationFcmUnknown(title, text) else null
        }
    }
}

/**
 * Any parse exception is swallowed and turned into null.
 */
private fun getLocalDateTime(changeTime: String): LocalDateTime? =
    runCatching {
        LocalDateTime.parse(changeTime, DateTimeFormatter.ofPattern(DATE_FORMAT))
    }.getOrNull()

/**
 * Keys read from the message data map.
 */
private const val ORDER_ID = "order_id"
private const val BODY = "body"
private const val HEADER = "header"
private const val CHANGE_TIME = "change_time"
private const val MSG = "msg"
private const val TEXT = "text"
private const val TYPE = "type"
private const val NEWS_IS_IMPORTANT = "is_important"

/**
 * Values of the "type" key that select a branch; all other values go to the fallback.
 */
private const val DRIVER_POLL = "driver_poll"
private const val DRIVER_MESSAGE = "driver_message"
private const val SYSTEM_MESSAGE_FOR_DRIVER = "system_message_for_driver"
private const val CLIENT_MESSAGE_FOR_DRIVER = "client_message_for_driver"
private const val DRIVER_ORDER_MESSAGE = "driver_order_message"
private const val DRIVER_NEWS = "driver_news"
private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
