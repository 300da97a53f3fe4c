/*
 * Where the user goes after on-boarding, as chosen by OnBoardingModel.finishOnBoarding.
 */
package ru.zenrenix.www.onboard.onboarding.domain

enum class OnBoardingNextScreen {
    DRIVER_MANUAL,
    AUTHORIZATION,
    MAIN
}
