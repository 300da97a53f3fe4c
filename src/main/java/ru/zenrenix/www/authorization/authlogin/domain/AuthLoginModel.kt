/*
 * Holds AuthLoginState for the sign-in screen and turns user input and network streams into state
 * changes. Input methods check the fields and save through the repository, then either start
 * authorization or emit a one-shot route. The stream methods update state in doOnNext, so they act
 * only while subscribed. Errors and routes are pulses: each is set and at once replaced by None or
 * StartRoute, so state observers see it once. A private collision flag is set by any collision
 * error, cleared by a new password sign-in, and sent with the password-recovery route.
 */
package ru.zenrenix.www.authorization.authlogin.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.authorization.authlogin.data.AuthLoginRepository
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.core.data.network.authorization.AuthResult
import ru.zenrenix.www.core.data.network.toAuthResult
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

/**
 * The digit count, not the string length, must fall in 10..15; for example "+7 (912) 345-67-89"
 * has 11 digits and passes.
 */
private const val MIN_PHONE_DIGITS = 10
private const val MAX_PHONE_DIGITS = 15

/** A candidate who started work waits for the sign-in with the password stored, or types one where none is. */
private fun AuthLogin.toCandidateStart(): AuthLogin =
    if (isSuccessCandidate) copy(isProgress = isNotBlankPassword(), isVisibleCandidatePassword = !isNotBlankPassword()) else this

/**
 * The first state is built from the saved login data, already adjusted for a candidate who started
 * work.
 */
class AuthLoginModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AuthLoginRepository
) : BaseModel<AuthLoginState>(AuthLoginState(loginData = repository.getSavedLoginData().toCandidateStart()), schedulers),
    AuthLoginInteractor {

    override fun checkPhone(login: String) {
        if (!login.isPhone()) {
            setError(FieldError.Phone)
            return
        }
        // A valid phone is saved as the login, then the recovery route carrying the current
        // collision flag is emitted and at once reset to StartRoute.
        repository.savePhone(login)
        updateState(state.copy(router = Router.RouteToPasswordRecovery(login, collision)))
        updateState(state.copy(router = Router.StartRoute))
    }

    override fun authWithSMS(login: String) {
        if (!login.isPhone()) {
            setError(FieldError.Phone)
            return
        }
        repository.savePhone(login)
        updateState(state.copy(router = Router.RouteToAuthSMS(login)))
        updateState(state.copy(router = Router.StartRoute))
    }

    override fun getAuthResult(): Observable<Int> =
        repository.observeAuthResult()
            .ioToMain(schedulers)
            // A page that waits from its start takes the answer, not the -1 (none yet) kept before it.
            .filter { state.waitConnect || state.loginData.isProgress && it != -1 }
            .doOnNext { code ->
                val result = code.toAuthResult()
                // Success records the authorization in the repository, ends waiting and clears any
                // error; successAuth stays true afterwards.
                if (result.isSuccess()) {
                    repository.setSuccessAuthorization()
                    updateState(state.copy(waitConnect = false, successAuth = true, dataError = FieldError.None))
                } else if (result.isNotSkip() && result !is AuthResult.DoubleAuthorization) {
                    updateState(state.copy(waitConnect = false, loginData = state.loginData.copy(
                        isProgress = false, isVisibleCandidatePassword = state.loginData.isSuccessCandidate)))
                    setError(result.toFieldError())
                }
            }

    /**
     * A second stream over the same auth results; it reacts only to double authorization, ending
     * the wait and pulsing the collision error.
     */
    override fun getDoubleAuthorization(): Completable =
        repository.observeAuthResult()
            .ioToMain(schedulers)
            .filter { it.toAuthResult() is AuthResult.DoubleAuthorization }
            .doOnNext {
                updateState(state.copy(waitConnect = false))
                setError(FieldError.Collision)
            }
            .ignoreElements()

    /**
     * Copies each server settings value into state; without a subscription here,
     * observeAuthServerSettings never sees new settings.
     */
    override fun getAuthServerSettings(): Completable =
        repository.observeAuthServerSettings()
            .ioToMain(schedulers)
            .doOnNext { updateState(state.copy(authServerSettings = it)) }
            .ignoreElements()

    /**
     * Built from state, not the repository: nothing passes while progress is shown, only accepted
     * settings pass, and a value equal to the last one is dropped.
     */
    override fun observeAuthServerSettings(): Observable<AuthServerSettings> =
        observeState()
            .filter { !it.loginData.isProgress }
            .map { it.authServerSettings }
            .filter { it.accepted }
            .distinctUntilChanged()

    /**
     * Reacts only to true: a known duplicate driver ends waiting and pulses the collision error,
     * as double authorization does.
     */
    override fun observeDuplicateDriver(): Completable =
        repository.observeDuplicateDriver()
            .ioToMain(schedulers)
            .filter { it }
            .doOnNext {
                updateState(state.copy(waitConnect = false))
                setError(FieldError.Collision)
            }
            .ignoreElements()

    /**
     * Clears the error only when one is set, which avoids an extra state emission.
     */
    override fun resetError() {
        if (state.dataError.isError()) {
            updateState(state.copy(dataError = FieldError.None))
        }
    }

    override fun saveLoginData(login: String, password: String, carId: String, visibleCarId: Boolean) {
        // Checks run in order and the first failure wins. A password is needed only when SMS
        // sign-in is off; for example a blank login with an empty password reports Login.
        val error = when {
            login.isBlank() -> FieldError.Login
            !state.authServerSettings.useAuthSMS && password.isEmpty() -> FieldError.Password
            visibleCarId && carId.isBlank() -> FieldError.CarId
            else -> FieldError.None
        }
        if (error.isError()) {
            setError(error)
            return
        }

        // A new attempt forgets any earlier collision, both in the network and in the local flag.
        repository.clearDuplicateDriver()
        collision = false
        // Login and car id are trimmed; the password is saved as typed.
        repository.saveLoginData(login.trim(), password, carId.trim(), visibleCarId)
        updateState(
            state.copy(
                loginData = state.loginData.copy(login = login.trim(), carId = carId.trim(), useCarId = visibleCarId),
                waitConnect = true,
                dataError = FieldError.None
            )
        )
        // auth is called last, after waitConnect is set to true, so an answer it brings passes the
        // waitConnect filter in getAuthResult.
        repository.auth()
    }

    override fun saveLoginAndCarId(login: String, carId: String) {
        // A login stored since the page was filled (a new driver's) is not overwritten by its old text.
        if (repository.getSavedLoginData().login != state.loginData.login) return
        // Otherwise the values are written as given, without trimming.
        repository.saveLoginAndCarId(login, carId)
        updateState(state.copy(loginData = state.loginData.copy(login = login, carId = carId)))
    }

    override fun getApplyDeepLinkObservable(): Observable<Optional<Boolean>> =
        repository.observeApplyDeepLink()
            .ioToMain(schedulers)
            .doOnNext {
                // Only a true value reloads the saved login data, again adjusted for a started
                // candidate, and turns on deep-link mode; empty or false values change nothing.
                if (it.isPresent && it.get()) {
                    updateState(state.copy(loginData = repository.getSavedLoginData().toCandidateStart(), applyDeepLinkMode = true))
                }
            }

    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        repository.setLoadingAuthSettingsMode(authMode)
    }

    /**
     * The network is resumed only when no server connection is up.
     */
    override fun onLoadingAuthSettingsMode() {
        if (!repository.isConnectionServer()) {
            repository.resumeNetwork()
        }
    }

    override fun onResume() {
        // A wait for an answer is dropped on resume if the server connection is gone, so the
        // screen leaves the waiting mode.
        if (state.waitConnect && !repository.isConnectionServer()) {
            updateState(state.copy(waitConnect = false))
        }
    }

    /**
     * Kept across calls until the next saveLoginData and sent with the password-recovery route.
     */
    private var collision = false

    // Set and then cleared, so the same error given twice still reaches the screen.
    private fun setError(error: FieldError) {
        // Any collision error also sets the collision flag before the pulse.
        if (error.isCollision()) collision = true
        updateState(state.copy(dataError = error))
        updateState(state.copy(dataError = FieldError.None))
    }

    private fun String.isPhone(): Boolean {
        val digits = count { it.isDigit() }
        // Besides the digit count, only digits, "+", "-", "(", ")" and space are allowed; for
        // example "8912abc4567" fails on its letters.
        return isNotBlank() && all { it.isDigit() || it in "+-() " } && digits in MIN_PHONE_DIGITS..MAX_PHONE_DIGITS
    }

    /**
     * Maps each known failure result to its field error; any other result becomes Unknown.
     */
    private fun AuthResult.toFieldError(): FieldError = when (this) {
        is AuthResult.LoginOrPassIncorrect -> FieldError.IncorrectLoginOrPass
        is AuthResult.Fired -> FieldError.Fired
        is AuthResult.Blocked -> FieldError.Blocked
        is AuthResult.CarDeleted -> FieldError.CarDeleted
        is AuthResult.CrewDeleted -> FieldError.CrewDeleted
        is AuthResult.NoShift -> FieldError.NoShift
        is AuthResult.CrewNotFound -> FieldError.NotFoundCrew
        is AuthResult.CarNotFound -> FieldError.NotFoundCar
        is AuthResult.ConnectionsLimit -> FieldError.ConnectionLimiting
        is AuthResult.DriverDeleted -> FieldError.Deleted
        is AuthResult.WrongVersion -> FieldError.VersionDontSupport
        else -> FieldError.Unknown
    }
}
