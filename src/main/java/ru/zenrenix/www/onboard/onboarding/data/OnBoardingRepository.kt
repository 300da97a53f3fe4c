/*
 * Permission checks and stored on-boarding flags, used by OnBoardingModel to choose the pages and
 * the screen that follows.
 */
package ru.zenrenix.www.onboard.onboarding.data

interface OnBoardingRepository {

    fun isWritePermissionGranted(): Boolean

    fun isNotificationPermissionGranted(): Boolean

    fun isOverlayPermissionGranted(): Boolean

    fun isLocationPermissionGranted(): Boolean

    fun finishOnBoarding()

    fun isNeedWatchDriverManual(): Boolean

    fun isNeedAuthorization(): Boolean
}
