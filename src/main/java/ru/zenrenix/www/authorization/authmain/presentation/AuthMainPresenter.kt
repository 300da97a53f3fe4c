/*
 * Moxy presenter for the authorization host screen. It renders each AuthMainState from the
 * interactor on the main thread and turns user events back into interactor calls. On first attach
 * it also subscribes, with empty handlers, to the connect, candidate, settings, version,
 * deep-link, theme and duplicate-driver streams, so they stay active until destroy; only their
 * errors are logged. Rendering remembers the last start sheet and connect result it drew, so
 * repeated states with the same values do not navigate or show the connect outcome again.
 */
package ru.zenrenix.www.authorization.authmain.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.authorization.authmain.domain.AuthMainInteractor
import ru.zenrenix.www.authorization.authmain.domain.AuthMainState
import ru.zenrenix.www.authorization.authmain.domain.AuthSheet
import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AuthMainPresenter @Inject constructor(
    interactor: AuthMainInteractor
) : BasePresenter<AuthMainState, AuthMainView, AuthMainInteractor>(interactor) {

    /**
     * Last start sheet and connect result handed to the view; null until the first one is drawn.
     */
    private var renderedStartState: AuthSheet? = null
    private var renderedConnectResult: AuthConnectResultData? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        listOf(
            interactor.connectResult,
            interactor.connectStatus,
            interactor.candidateStateObservable,
            interactor.observeLoadingAuthSettingsMode(),
            interactor.observeAuthorizationWrongVersion(),
            interactor.newAuthType,
            interactor.applyDeepLinkObservable(),
            interactor.onChangeTheme()
        ).forEach { stream ->
            stream.subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        }

        interactor.observeDuplicateDriver()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.taxiPhone
            .subscribe({ viewState.renderButtonPhone(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    private fun render(state: AuthMainState) {
        viewState.onChangedCurrentSheet(state.currentSheet)
        // The progress bar shows only when the state asks for it and the current sheet is empty or
        // loading; the settings loader needs an empty sheet.
        viewState.renderProgressBar(state.isVisibleProgressBar && state.currentSheet.isEmptySheetOrLoading())
        viewState.renderLoadingAuthSettings(state.isLoadingAuthSettingsMode && state.currentSheet.isEmptySheet)

        // The start sheet is drawn once for each new value, so state updates that keep it do not
        // navigate again.
        if (state.startState != renderedStartState && state.startState != AuthSheet.Unknown) {
            renderedStartState = state.startState
            viewState.renderFirstFragment(
                state.startState,
                state.applyDeepLinkMode,
                state.isDuplicateDriverError
            )
        }

        // Results with request false are not drawn, and a result equal to the last drawn one is
        // skipped.
        if (state.connectResult.request && state.connectResult != renderedConnectResult) {
            renderedConnectResult = state.connectResult
            with(state.connectResult) {
                viewState.renderConnectToServer(
                    successAuth = successAuth,
                    showAuth = showAuth,
                    showError = showError,
                    isAuthBeforeStart = isAuthBeforeStart,
                    useCandidate = useCandidate,
                    isDeepLinkMode = state.applyDeepLinkMode,
                    currentSheet = state.currentSheet
                )
            }
        }

        // These two flags are not compared with earlier states, so each state that carries them
        // triggers the call again.
        if (state.needRecreate) viewState.onChangeTheme()
        if (state.navigateToLogin) viewState.navigateToLogin()
    }

    fun onChangedSheet(destination: Int) {
        interactor.onChangedSheet(destination)
    }

    fun onStartAuth() {
        interactor.onStartAuth()
    }

    fun onShowMainActivity() {
        interactor.setFinishAuth()
    }

    fun onCandidateStart() {
        interactor.onCandidateStart()
    }

    /**
     * A connection error ends the loading auth settings mode.
     */
    fun onErrorConnection() {
        interactor.setLoadingAuthSettingsMode(false)
    }

    fun setSMSCode(code: String) {
        interactor.setSMSCode(code)
    }

    /**
     * The interactor is told before the base class handles destroy.
     */
    override fun onDestroy() {
        interactor.onDestroy()
        super.onDestroy()
    }
}
