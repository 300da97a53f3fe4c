/*
 * Groups profile flags, login, car id, rating, driver info and photo into one data class that
 * compares by value and can be updated through copy().
 */
package ru.zenrenix.www.menu.profile.domain

/**
 * login, carId and isEmptyPassword have no defaults, so every construction must pass them. carId
 * is a var, so it can change in place, which also changes equals and hashCode results.
 */
data class ProfileState(
    val canDeleteAccount: Boolean = false,
    val isDriverDeleted: Boolean = false,
    val isOnOrder: Boolean = false,
    val showOnOrderMessage: Boolean = false,
    val showCarCamera: Boolean = false,
    val showDriverCamera: Boolean = false,
    val login: String,
    var carId: String,
    val rating: Float = 0f,
    val driverInfo: DriverInfo = DriverInfo(),
    val isCarIdEnable: Boolean = false,
    val driverPhoto: Photo = Photo(),
    val isEmptyPassword: Boolean,
    val useDriverPhoto: Boolean = false,
    val isVerifiedDriverPhoto: Boolean = true,
    val isSendingPhoto: Boolean = false,
    val readyToSendPhoto: Boolean = false,
    val useChangingDriverPhoto: Boolean = false,
    val applyExitAccount: Boolean = false,
    val isLoginChanged: Boolean = false
)
