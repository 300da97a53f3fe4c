/*
 * Splash decisions for the presenter: whether to offer the update dialog, where to go next, and
 * how to apply connection settings from a link.
 */
package ru.zenrenix.www.splash.domain

import ru.zenrenix.www.core.domain.Interactor

interface SplashInteractor : Interactor<SplashState> {

    fun isNeedShowUpdateApplicationDialog(): Boolean

    fun setUpdateApplicationDialogShown(isShown: Boolean)

    fun dontAskUpdateApplicationAgain()

    fun getNextScreen(): SplashScreen

    fun applyConnectionSettings(settings: ConnectionSettings)
}
