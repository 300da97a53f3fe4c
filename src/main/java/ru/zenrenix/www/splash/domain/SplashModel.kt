/*
 * Splash logic that combines the repository's stored flags with the in-memory SplashState. The
 * state holds only whether the update dialog was shown. Persistent changes are passed straight to
 * the repository.
 */
package ru.zenrenix.www.splash.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.splash.data.SplashRepository

class SplashModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: SplashRepository
) : BaseModel<SplashState>(SplashState(), schedulers), SplashInteractor {

    /**
     * Both conditions must hold. Once the state marks the dialog shown, this stays false until
     * setUpdateApplicationDialogShown(false), whatever the stored flag says.
     */
    override fun isNeedShowUpdateApplicationDialog(): Boolean =
        !state.isUpdateApplicationDialogShown && repository.isShowUpdateApplicationDialog()

    override fun setUpdateApplicationDialogShown(isShown: Boolean) {
        updateState { copy(isUpdateApplicationDialogShown = isShown) }
    }

    override fun dontAskUpdateApplicationAgain() {
        repository.resetShowUpdateApplicationDialog()
    }

    /**
     * Checked in order and the first true wins. For example, when both the manual and
     * authorization are needed, the result is DRIVER_MANUAL.
     */
    override fun getNextScreen(): SplashScreen = when {
        repository.isUseStartOnBoarding() -> SplashScreen.ON_BOARDING
        repository.isNeedWatchDriverManual() -> SplashScreen.DRIVER_MANUAL
        repository.isNeedAuthorization() -> SplashScreen.AUTHORIZATION
        else -> SplashScreen.MAIN
    }

    override fun applyConnectionSettings(settings: ConnectionSettings) {
        repository.saveConnectionSettings(settings.address, settings.port)
    }
}
