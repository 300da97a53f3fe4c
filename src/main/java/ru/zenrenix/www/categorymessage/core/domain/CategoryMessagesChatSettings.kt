/*
 * Two flags, both off by default, saying whether messages may go to one driver or to drivers.
 */
package ru.zenrenix.www.categorymessage.core.domain

data class CategoryMessagesChatSettings(
    val isCanSendMessageToDriver: Boolean = false,
    val isCanSendMessageToDrivers: Boolean = false
)
