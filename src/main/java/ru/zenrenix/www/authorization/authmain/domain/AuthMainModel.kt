/*
 * Keeps the authorization screen's state in one AuthMainState, seeded from the repository at
 * construction and changed afterwards only through updateState. Each repository stream is moved to
 * the main scheduler by ioToMain or observeOn and folded into that state in doOnNext or
 * doOnSuccess, so nothing changes until the caller subscribes. The handlers share fields:
 * isLoadingAuthSettingsMode, currentSheet, startState and applyDeepLinkMode are written by one
 * handler and read by others, so the order in which events arrive shapes the result. Caller-driven
 * methods such as onStartAuth, onCandidateStart and setLoadingAuthSettingsMode update the state
 * and forward to the repository.
 */
package ru.zenrenix.www.authorization.authmain.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.authorization.authmain.data.AuthMainRepository
import ru.zenrenix.www.authorization.authmain.presentation.toAuthSheet
import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

/**
 * The repository is queried once, here, for the initial state; later changes to those repository
 * values reach the state only through the streams below.
 */
internal class AuthMainModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AuthMainRepository
) : BaseModel<AuthMainState>(
    initialState = AuthMainState(
        isTablet = repository.isTablet,
        startState = repository.startState,
        needShowPhone = repository.needShowPhone(),
        successAuthorization = repository.wasSuccessAuth(),
        authBeforeStart = repository.authBeforeStart()
    ),
    schedulers = schedulers
), AuthMainInteractor {

    override fun onDestroy() {
        with (repository) {
            // Finishes through the repository when the screen closes with neither a successful
            // authorization nor a setFinishAuth call; in every other case only the deep-link apply
            // flag is reset.
            if (!state.successAuthorization && !state.finishActivity) {
                finish()
            } else {
                resetApplyDeepLink()
            }
        }
    }

    override val connectResult: Observable<AuthConnectResultData>
        get() = repository.getConnectResult()
            .ioToMain(schedulers)
            .doOnNext {
                with (state) {
                    val stateSheet = state.currentSheet

                    // Runs on a failed reply that asked for a request, or whenever no sheet is
                    // shown yet; a successful connect on a loading sheet goes to the branch below
                    // instead. A connect signed in before start (to the main screen) or not signed in
                    // (to the sign-in page) is drawn out of the loading-settings mode too, which a
                    // start with the connection up never has, unless the screen already finishes on
                    // its way to main.
                    if (!it.successConnect && it.request || stateSheet.isEmptySheet) {
                        // Captured before the update below, so the request formula sees the
                        // loading mode as it was when the reply arrived.
                        val loadingSettingsMode = state.isLoadingAuthSettingsMode

                        // Inside this lambda, bare fields such as finishActivity come from the
                        // state being copied. Example: a failed reply with request=true, no
                        // loading mode and a sheet that is neither error nor settings keeps
                        // request=true. The same reply while loading settings keeps request only
                        // if the current sheet is not an error.
                        updateState {
                            copy(
                                connectResult = it.copy(
                                    request = (!it.successConnect && !loadingSettingsMode &&
                                        stateSheet.isNotError && stateSheet.isNotSettings) ||
                                        loadingSettingsMode && this@AuthMainModel.state.currentSheet.isNotError ||
                                        it.successConnect && (it.successAuth || it.showAuth) && !finishActivity
                                )
                            )
                        }

                        // The update above does not touch isLoadingAuthSettingsMode, so this reads
                        // the same value as loadingSettingsMode.
                        if (!state.isLoadingAuthSettingsMode)
                            updateState { copy(connectFinished = true) }

                        // A successful connect clears loading mode and the progress bar and sets
                        // connectFinished, even when loading mode had skipped the step above.
                        if (it.successConnect) {
                            updateState {
                                copy(
                                    isLoadingAuthSettingsMode = false,
                                    isVisibleProgressBar = false,
                                    connectFinished = true
                                )
                            }

                            // When the repository reports a changed user, the sign-in page is
                            // forced even though the reply did not ask for it.
                            if (it.showAuth.not() && repository.isUserChanged)
                                updateState { copy(connectResult = it.copy(showAuth = true)) }
                        }
                    } else if (it.successConnect && stateSheet.isEmptySheetOrLoading()) {
                        // Unlike the first branch, showAuth is forced to true whatever the reply
                        // carried.
                        updateState {
                            copy(
                                connectResult = it.copy(showAuth = true),
                                isLoadingAuthSettingsMode = false,
                                isVisibleProgressBar = false,
                                connectFinished = true
                            )
                        }
                    }

                    // Recorded for every reply, whichever branch ran or whether none did.
                    updateState { copy(wasSuccessAuth = it.successAuth) }
                }
            }

    override val connectStatus: Observable<Boolean>
        get() = repository.connectStatus
            .ioToMain(schedulers)
            .doOnNext {
                // Loading mode is on only for a ConnectSheet start with the connection down.
                // Example: ConnectSheet and status false gives true; any other start sheet gives
                // false.
                updateState { copy(isLoadingAuthSettingsMode = repository.startState == AuthSheet.ConnectSheet && !it) }
            }

    override val taxiPhone: Single<String>
        get() = repository.taxiPhone
            .ioToMain(schedulers)
            .doOnSuccess { updateState { copy(dispPhone = it) } }

    override fun onChangedSheet(destination: Int) {
        // The navigation destination id becomes a sheet; how it maps depends on whether the start
        // state is a success candidate.
        val sheet = destination.toAuthSheet(state.startState.isSuccessCandidate)
        updateState { copy(currentSheet = sheet) }

        // Reaching the success-candidate sheet also makes it the start state.
        if (sheet == AuthSheet.SuccessCandidateStart)
            updateState { copy(startState = sheet) }
    }

    override val candidateStateObservable: Observable<AuthSheet>
        get() = repository.candidateStateObservable
            .ioToMain()
            .doOnNext {
                // Once the stored connect result reports a successful authorization, candidate
                // state updates no longer move the start sheet.
                if (state.connectResult.successAuth)
                    return@doOnNext

                updateState { copy(startState = it) }
            }

    override fun observeLoadingAuthSettingsMode(): Observable<Boolean> {
        return repository.observeLoadingAuthSettingsMode()
            .observeOn(schedulers.main())
            .doOnNext {
                // Only a switch from off to on clears the stored reply's success and request
                // flags; a repeated true while already loading leaves them as they are.
                if (it && !state.isLoadingAuthSettingsMode)
                    updateState { copy(connectResult = connectResult.copy(successConnect = false, request = false)) }

                updateState { copy(
                    isLoadingAuthSettingsMode = it,
                    isVisibleProgressBar = it
                ) }
            }
    }

    override fun useCandidate(): Boolean = repository.useCandidate()

    override fun onChangeTheme(): Observable<Unit> {
        return repository.onChangeTheme()
            .ioToMain()
            .doOnNext {
                // Raise the flag and reset it right away so it acts as a one-shot event
                updateState { copy(needRecreate = true) }
                updateState { copy(needRecreate = false) }
            }
    }

    override fun onStartAuth() {
        repository.connect()

        // Connect is always requested, but loading mode is raised only while no sheet is shown
        // yet.
        if (state.currentSheet is AuthSheet.EmptySheet)
            updateState { copy(isLoadingAuthSettingsMode = true) }
    }

    override fun setFinishAuth() {
        updateState { copy(finishActivity = true) }
    }

    override fun setSMSCode(code: String) {
        repository.setSMSCode(code)
    }

    override fun applyDeepLinkObservable(): Observable<Optional<Boolean>> {
        return repository.applyDeepLinkObservable()
            .ioToMain()
            .doOnNext {
                // Deep links are ignored when the candidate flow is in use and the user was not
                // authorized before start.
                if (repository.useCandidate() && !repository.authBeforeStart())
                    return@doOnNext

                if (it.isPresent) {
                    val connectResult = state.connectResult

                    if (it.get()) {
                        // The mode is written false and then true in two updates, so it changes
                        // even when it was already true; newAuthType later consumes it.
                        updateState { copy(applyDeepLinkMode = false) }

                        updateState {
                            copy(
                                applyDeepLinkMode = true,
                                connectResult = connectResult.copy(request = false)
                            )
                        }

                        // With no sheet shown, the start-login sheet is chosen; otherwise the
                        // plain login sheet is.
                        val sheet = if (state.currentSheet.isEmptySheet) {
                            AuthSheet.StartLoginSheet
                        } else {
                            AuthSheet.LoginSheet
                        }

                        updateState { copy(startState = sheet) }

                        repository.connect()
                    } else {
                        // A present false value returns to the connect sheet; an empty Optional
                        // changes nothing.
                        updateState {
                            copy(
                                startState = AuthSheet.ConnectSheet,
                                connectResult = connectResult.copy(request = false)
                            )
                        }
                    }
                }
            }
    }

    /**
     * Called only from newAuthType, when a deep link left applyDeepLinkMode set.
     */
    private fun connectAndStart() {
        repository.connect()
        repository.startNetwork(sendAuth = true)
    }

    override fun onCandidateStart() {
        updateState { copy(startState = AuthSheet.LoginSheet) }

        repository.connect()
    }

    /**
     * Local state changes first, then the repository is told, so both flags match the argument
     * before any repository reaction.
     */
    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        updateState {
            copy(
                isLoadingAuthSettingsMode = authMode,
                isVisibleProgressBar = authMode
            )
        }
        repository.setLoadingAuthSettingsMode(authMode)
    }

    override val newAuthType: Observable<Boolean>
        get() = repository.getNewAuthType()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updateState { copy(isNewAuthType = it) }

                // The pending deep-link flag is cleared before connecting, so the next
                // new-auth-type value does not connect again.
                if (state.applyDeepLinkMode) {
                    updateState { copy(applyDeepLinkMode = false) }

                    connectAndStart()
                }
            }

    override fun observeDuplicateDriver(): Completable {
        return repository.observeDuplicateDriver()
            .observeOn(schedulers.main())
            .doOnNext {
                // Only true values act; false passes through unchanged.
                if (it) {
                    if (state.currentSheet != AuthSheet.StartLoginSheet) {
                        // navigateToLogin is cleared, then raised only when startState was already
                        // LoginSheet, where the update below leaves startState unchanged.
                        updateState { copy(navigateToLogin = false) }

                        if (state.startState == AuthSheet.LoginSheet) {
                            updateState { copy(navigateToLogin = true) }
                        }

                        updateState {
                            copy(
                                startState = AuthSheet.LoginSheet,
                                connectResult = state.connectResult.copy(request = false),
                                applyDeepLinkMode = false
                            )
                        }
                    }

                    // The error flag is set for every true value, including when the start-login
                    // sheet is showing.
                    updateState { copy(isDuplicateDriverError = true) }
                }
            }.ignoreElements()
    }

    override fun observeAuthorizationWrongVersion(): Observable<Boolean> {
        return repository.observeAuthorizationWrongVersion()
            .observeOn(schedulers.main())
            .doOnNext {
                // A true value switches the start sheet to the wrong-version error; false leaves
                // it unchanged.
                if (it)
                    updateState { copy(startState = AuthSheet.ErrorSheet(isWrongVersion = true)) }
            }
    }

    override fun resetChangedPreferences() {
        repository.resetChangedPreferences()
    }

    override fun setInvisiblePreferences() {
        repository.setInvisiblePreferences()
    }
}
