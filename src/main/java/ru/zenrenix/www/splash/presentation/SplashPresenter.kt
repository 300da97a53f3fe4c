/*
 * Drives the splash screen. On first attach it either offers the update dialog or routes straight
 * on. Any dialog answer is handled and then routing happens. Routing asks the interactor for the
 * next screen and maps it to a view command.
 */
package ru.zenrenix.www.splash.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.splash.domain.ConnectionSettings
import ru.zenrenix.www.splash.domain.SplashInteractor
import ru.zenrenix.www.splash.domain.SplashScreen
import ru.zenrenix.www.splash.domain.SplashState

class SplashPresenter @Inject constructor(
    interactor: SplashInteractor
) : BasePresenter<SplashState, SplashView, SplashInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (interactor.isNeedShowUpdateApplicationDialog()) {
            // Marked before showing, so isNeedShowUpdateApplicationDialog returns false from here
            // on in this model.
            interactor.setUpdateApplicationDialogShown(true)
            viewState.showUpdateApplicationDialog()
        } else {
            showNextScreen()
        }
    }

    /**
     * OK opens the store listing and NEUTRAL stops future prompts; any other result just
     * continues. Every branch then routes on, so after OK both showGooglePlay and the next-screen
     * command are issued.
     */
    fun onUpdateApplicationDialogResult(result: MessageDialogResult) {
        when (result) {
            MessageDialogResult.OK -> viewState.showGooglePlay()
            MessageDialogResult.NEUTRAL -> interactor.dontAskUpdateApplicationAgain()
            else -> Unit
        }
        showNextScreen()
    }

    fun onConnectionSettingsDeepLink(settings: ConnectionSettings?) {
        // A null (unparsable link) is ignored. Nothing here routes after applying settings.
        settings?.let { interactor.applyConnectionSettings(it) }
    }

    private fun showNextScreen() {
        when (interactor.getNextScreen()) {
            SplashScreen.ON_BOARDING -> viewState.showOnBoarding()
            SplashScreen.DRIVER_MANUAL -> viewState.showDriverManual()
            SplashScreen.AUTHORIZATION -> viewState.showAuthorization()
            SplashScreen.MAIN -> viewState.showMainActivity()
        }
    }
}
