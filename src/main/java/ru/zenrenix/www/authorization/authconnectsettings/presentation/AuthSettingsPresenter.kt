/*
 * Connects the settings view to its interactor. On first attach it shows the stored address and
 * port. It then renders the errors of each later state and routes to login once isSaved is set.
 * Next clicks go straight to the interactor.
 */
package ru.zenrenix.www.authorization.authconnectsettings.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsInteractor
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AuthSettingsPresenter @Inject constructor(
    interactor: AuthSettingsInteractor
) : BasePresenter<AuthSettingsState, AuthSettingsView, AuthSettingsInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.renderSettings(interactor.state.address, interactor.state.port)
        // The first state emitted is ignored; the stored address and port were already rendered
        // from the current state just above.
        interactor.observeState()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.renderErrors(it.addressError, it.portError)
                // Errors are rendered before routing, so a saved state also clears any error that
                // is still shown.
                if (it.isSaved) viewState.routeToLogin()
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onNextClick(address: String, port: String) {
        interactor.saveConnectionSettings(address, port)
    }
}
