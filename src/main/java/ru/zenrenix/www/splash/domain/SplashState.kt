/*
 * In-memory splash state; it records only whether the update dialog was already shown.
 */
package ru.zenrenix.www.splash.domain

data class SplashState(
    val isUpdateApplicationDialogShown: Boolean = false
)
