/*
 * Holds three photo flags; by default only isVerifiedCarPhoto is true.
 */
package ru.zenrenix.www.menu.mainmenu.domain

data class VerifiedPhotoInfo(
    val isVerifiedCarPhoto: Boolean = true,
    val isSendingPhoto: Boolean = false,
    val readyToSendPhoto: Boolean = false
)
