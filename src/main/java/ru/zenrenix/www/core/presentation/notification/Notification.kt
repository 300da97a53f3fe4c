package ru.zenrenix.www.core.presentation.notification

/**
 * A message shown over the main screen (a snackbar), such as a new order or a server notice.
 */
data class Notification(
    val title: String,
    val text: String
)
