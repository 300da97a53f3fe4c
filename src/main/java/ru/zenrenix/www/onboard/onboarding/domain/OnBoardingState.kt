package ru.zenrenix.www.onboard.onboarding.domain

/**
 * The welcome page is always shown; each permission page only while its permission is missing.
 */
data class OnBoardingState(
    val useWrite: Boolean = false,
    val useNotification: Boolean = false,
    val useOverlay: Boolean = false,
    val useLocation: Boolean = false
) {
    val pageCount: Int
        get() = 1 + listOf(useWrite, useNotification, useOverlay, useLocation).count { it }
}
