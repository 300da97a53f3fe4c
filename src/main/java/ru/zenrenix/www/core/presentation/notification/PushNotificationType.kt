package ru.zenrenix.www.core.presentation.notification

/**
 * One notification id per kind, so a new notification of a kind replaces the previous one.
 */
enum class PushNotificationType(val id: Int) {
    SERVICE(1),
    SYSTEM_MESSAGE(2),
    CHAT_MESSAGE(3),
    FCM_MESSAGE(4)
}
