/*
 * Drives the sign-in view from the interactor. On first attach it renders the saved login data,
 * then subscribes to the state and to the derived server settings for rendering. It also
 * subscribes to the interactor's other streams only so that their state updates run; every
 * subscription is disposed with the presenter. render compares each state with the last one, so
 * data, waiting and success are sent only on change, while errors and routes, which the interactor
 * pulses, are sent whenever present.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginInteractor
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginState
import ru.zenrenix.www.authorization.authlogin.domain.FieldError
import ru.zenrenix.www.authorization.authlogin.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AuthLoginPresenter @Inject constructor(
    interactor: AuthLoginInteractor
) : BasePresenter<AuthLoginState, AuthLoginView, AuthLoginInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.renderData(interactor.state.loginData)

        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.observeAuthServerSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderServerSettings(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Subscribed for their effects only: each stream writes into interactor state, which the
        // state subscription above then renders; errors are logged.
        interactor.getAuthServerSettings().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.getAuthResult().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.getDoubleAuthorization().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.observeDuplicateDriver().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        // A true deep-link value re-renders the login data straight from the interactor state.
        interactor.getApplyDeepLinkObservable()
            .subscribe({ if (it.isPresent && it.get()) viewState.renderData(interactor.state.loginData) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * Last state rendered. Until the first one is seen it is null, so the first render skips
     * renderData but still sends waitConnect and, if set, success.
     */
    private var lastState: AuthLoginState? = null

    private fun render(state: AuthLoginState) {
        val previous = lastState
        lastState = state
        if (previous != null && previous.loginData != state.loginData) viewState.renderData(state.loginData)
        if (previous?.waitConnect != state.waitConnect) viewState.renderWaitConnect(state.waitConnect)
        if (state.dataError.isError()) {
            // The password is cleared first: clearing it afterwards would also clear its error.
            if (state.dataError == FieldError.IncorrectLoginOrPass) viewState.renderClearPassword()
            viewState.renderFieldError(state.dataError)
        }
        // Every route other than StartRoute is forwarded; the interactor resets the route right
        // after, so each one fires once.
        if (state.router != Router.StartRoute) viewState.routeToNextStep(state.router)
        // Success is reported only on the change to true; for example a later state with
        // successAuth still true sends nothing.
        if (state.successAuth && previous?.successAuth != true) viewState.renderResultAuth(true)
    }

    /** A sign-in page shown again carries the login kept last and none of the errors that this one showed. */
    override fun destroyView(view: AuthLoginView) {
        viewState.renderData(interactor.state.loginData)
        viewState.renderFieldError(FieldError.None)
        super.destroyView(view)
    }

    fun setLoadingAuthSettingsMode(authMode: Boolean) {
        interactor.setLoadingAuthSettingsMode(authMode)
    }

    fun onLoadingAuthSettingsMode() {
        interactor.onLoadingAuthSettingsMode()
    }

    fun onResume() {
        interactor.onResume()
    }

    fun onEnterButtonClick(login: String, password: String, carId: String, useCarId: Boolean) {
        // Any error still set is cleared before the new attempt.
        interactor.resetError()
        // With SMS sign-in on, a filled login goes to SMS authorization and a blank one to
        // saveLoginData, which then reports the Login error; with SMS sign-in off, all input goes
        // to saveLoginData.
        if (interactor.state.authServerSettings.useAuthSMS) {
            if (login.isBlank()) {
                interactor.saveLoginData(login, password, carId, useCarId)
            } else {
                interactor.authWithSMS(login)
            }
        } else {
            interactor.saveLoginData(login, password, carId, useCarId)
        }
    }

    fun checkPhone(login: String) {
        interactor.checkPhone(login)
    }

    fun saveLoginAndCarId(login: String, carId: String) {
        interactor.saveLoginAndCarId(login, carId)
    }
}
