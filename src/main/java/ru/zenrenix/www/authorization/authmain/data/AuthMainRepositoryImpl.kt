/*
 * Backs the authorization host screen with data. It starts and restarts the authorization network,
 * and it merges server settings, the auth result, the link state and a connect timeout into one
 * connect result. It also picks the first sheet from stored preferences. Connect attempts go
 * through the shared AuthMainSource, so each call to connect restarts the timeout that
 * getConnectResult watches. Candidate data come from a lazily resolved CandidateSource, and the
 * SMS code is passed on through the shared AuthSms.
 */
package ru.zenrenix.www.authorization.authmain.data

import android.content.Context
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.authmain.domain.AuthSheet
import ru.zenrenix.www.authorization.core.data.AuthMainSource
import ru.zenrenix.www.authorization.core.data.AuthSms
import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData
import ru.zenrenix.www.core.data.candidate.CandidateSource
import ru.zenrenix.www.core.data.network.authorization.AuthResult
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.network.toAuthResult
import ru.zenrenix.www.core.data.preferences.AppPreference

class AuthMainRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreference: AppPreference,
    private val authMainSource: AuthMainSource,
    private val network: AuthorizationNetwork,
    private val authSms: AuthSms,
    private val driverCollisionNetwork: DriverCollisionNetwork,
    private val connection: Network
) : AuthMainRepository {

    /**
     * Field-injected and wrapped in Lazy, so CandidateSource is resolved only on the first get();
     * this lateinit field must not be used before injection fills it.
     */
    @Inject
    lateinit var candidateSource: Lazy<CandidateSource>

    /**
     * Read once when the repository is built; isUserChanged compares the current login with it.
     */
    private val loginAtStart = appPreference.login

    override fun onChangeTheme(): Observable<Unit> = appPreference.observeThemeChanged()

    /**
     * The need-auth flag is set before the network starts, so the start already sees it.
     */
    override fun startNetwork(sendAuth: Boolean) {
        network.setNeedAuth(sendAuth)
        network.startNetwork()
    }

    override val taxiPhone: Single<String>
        get() = Single.fromCallable { context.getString(R.string.taxi_phone) }

    override fun connect() {
        appPreference.connect()
        // Authorization is requested only when both login and password are stored.
        network.setNeedAuth(!appPreference.isEmptyLoginOrPass)
        // An already connected server only has its authorization reset; otherwise the network is
        // started.
        if (network.isConnectionServer()) {
            network.resetAuth()
        } else {
            network.startNetwork()
        }
        // Signalled last, after the network call, so the connect timeout in observeConnectError
        // counts from this attempt.
        authMainSource.setConnectAttempt()
    }

    /**
     * A connect counts while connected once the server has sent its auth settings (those of a lost
     * connection stay); the auth result, when one came, tells whether the login form is still
     * needed: it is once the sign-in is refused or when none is sent, not while one is on its way.
     * A server that stays unreachable for the connect timeout is an error.
     */
    override fun getConnectResult(): Observable<AuthConnectResultData> =
        Observable.combineLatest(
            network.observeAuthServerSettings(),
            network.observeAuthorizationResultType(),
            connection.observeIsConnected(),
            observeConnectError()
        ) { settings, result, connected, error ->
            val successConnect = connected && settings.isPresent && settings.get().accepted && !error
            val successAuth = result.isPresent && result.get().isSuccess()
            AuthConnectResultData(
                request = true,
                successConnect = successConnect,
                successAuth = successAuth && appPreference.authBeforeStart,
                showAuth = successConnect && !successAuth &&
                    (result.isPresent && result.get().isNotSkip() || appPreference.isEmptyLoginOrPass),
                showError = error,
                isAuthBeforeStart = appPreference.authBeforeStart,
                useCandidate = useCandidate()
            )
        }

    /**
     * Emits false while connected; when disconnected it emits false at once and true after
     * CONNECT_TIMEOUT_MS. startWith(Unit) stands in for a first attempt, because the attempts
     * subject replays nothing. switchMap drops the running timer on each new attempt and on each
     * connection change, and distinctUntilChanged keeps a repeated state from restarting it.
     * Example: a lost connection that comes back before the timeout gives false, false and no
     * true.
     */
    private fun observeConnectError(): Observable<Boolean> =
        authMainSource.observeConnectAttempts().startWith(Unit)
            .switchMap { connection.observeIsConnected().distinctUntilChanged() }
            .switchMap { connected ->
                if (connected) {
                    Observable.just(false)
                } else {
                    Observable.timer(Network.CONNECT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
                        .map { true }
                        .startWith(false)
                }
            }

    override fun applyDeepLinkObservable(): Observable<Optional<Boolean>> =
        appPreference.observeApplyDeepLink()

    /**
     * Only true values pass, so this emits SuccessCandidateStart each time the candidate is
     * reported as started and never on false.
     */
    override val candidateStateObservable: Observable<AuthSheet>
        get() = candidateSource.get().observeCandidateStartedWork()
            .filter { it }
            .map { AuthSheet.SuccessCandidateStart }

    override fun useCandidate(): Boolean = candidateSource.get().useCandidate()

    override fun isCandidateStartedWork(): Boolean = candidateSource.get().isCandidateStartedWork()

    override fun wasSuccessAuth(): Boolean = appPreference.wasSuccessAuthorization()

    /**
     * Stops the authorization network and also clears the apply-deep-link flag.
     */
    override fun finish() {
        network.finishNetwork()
        appPreference.resetApplyDeepLink()
    }

    override fun resetApplyDeepLink() {
        appPreference.resetApplyDeepLink()
    }

    override fun setInvisiblePreferences() {
        appPreference.setIsOpenedSettings(false)
    }

    override fun resetChangedPreferences() {
        appPreference.resetChangedPreferences()
    }

    override fun resetWasSuccessAuth() {
        appPreference.setSuccessAuthorization(false)
    }

    /**
     * An empty Optional counts as not connected.
     */
    override val connectStatus: Observable<Boolean>
        get() = network.observeSuccessConnect()
            .map { it.isPresent && it.get() }

    /**
     * Branches are checked in order. Missing network settings win over everything, and a candidate
     * already at work wins over the quest. The quest sheet needs both candidate mode and an empty
     * login, and anything else goes to connect.
     */
    override val startState: AuthSheet
        get() = when {
            appPreference.isEmptyNetworkConnectPreference -> AuthSheet.SettingsSheet
            isCandidateStartedWork() -> AuthSheet.SuccessCandidateStart
            useCandidate() && appPreference.login.isEmpty() -> AuthSheet.QuestSheet
            else -> AuthSheet.ConnectSheet
        }

    /**
     * False when the taxi_phone string resource is empty.
     */
    override fun needShowPhone(): Boolean = context.getString(R.string.taxi_phone).isNotEmpty()

    override val isTablet: Boolean
        get() = context.resources.getBoolean(R.bool.isTablet)

    override fun setSMSCode(code: String) {
        authSms.setSMSCode(code)
    }

    override fun authBeforeStart(): Boolean = appPreference.authBeforeStart

    /**
     * True once the stored login differs from the one read when this repository was created.
     */
    override val isUserChanged: Boolean
        get() = loginAtStart != appPreference.login

    override fun observeLoadingAuthSettingsMode(): Observable<Boolean> =
        authMainSource.observeLoadingAuthSettingsMode()

    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        authMainSource.setLoadingAuthSettingsMode(authMode)
    }

    /**
     * Each raw result code is converted with toAuthResult and reported as true only for
     * WrongVersion.
     */
    override fun observeAuthorizationWrongVersion(): Observable<Boolean> =
        network.observeAuthorizationResult()
            .map { it.toAuthResult() is AuthResult.WrongVersion }

    /**
     * An empty Optional counts as no duplicate.
     */
    override fun observeDuplicateDriver(): Observable<Boolean> =
        driverCollisionNetwork.observeDuplicateDriver()
            .map { it.isPresent && it.get() }

    /**
     * Empty settings are skipped, so nothing is emitted until the server settings arrive.
     */
    override fun getNewAuthType(): Observable<Boolean> =
        network.observeAuthServerSettings()
            .filter { it.isPresent }
            .map { it.get().useNewAuthType }
}
