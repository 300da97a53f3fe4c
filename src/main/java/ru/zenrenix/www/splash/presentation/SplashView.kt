/*
 * Commands from SplashPresenter to the splash UI. Each is OneExecution, so Moxy runs it once and
 * does not replay it when a view reattaches.
 */
package ru.zenrenix.www.splash.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.splash.domain.SplashState

interface SplashView : BaseView<SplashState> {

    @OneExecution
    fun showUpdateApplicationDialog()

    @OneExecution
    fun showGooglePlay()

    @OneExecution
    fun showOnBoarding()

    @OneExecution
    fun showDriverManual()

    @OneExecution
    fun showAuthorization()

    @OneExecution
    fun showMainActivity()
}
