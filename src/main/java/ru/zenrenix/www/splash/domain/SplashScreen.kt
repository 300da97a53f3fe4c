/*
 * Screens the splash can open next; getNextScreen tests them in this same order.
 */
package ru.zenrenix.www.splash.domain

enum class SplashScreen {
    ON_BOARDING,
    DRIVER_MANUAL,
    AUTHORIZATION,
    MAIN
}
