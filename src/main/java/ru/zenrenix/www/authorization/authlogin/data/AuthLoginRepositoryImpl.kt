/*
 * Serves the sign-in screen by combining AppPreference, the authorization and driver-collision
 * networks, the candidate source and AuthMainSource. Saved credentials and the phone go to
 * preferences. auth turns on the network's need-auth flag, then either resets the current
 * authorization or starts the network. The auth result, server settings, duplicate-driver flag and
 * deep-link events are passed out as Rx streams, some of them reshaped on the way.
 */
package ru.zenrenix.www.authorization.authlogin.data

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.core.data.AuthMainSource
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.core.data.candidate.CandidateSource
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference

class AuthLoginRepositoryImpl @Inject constructor(
    private val appPreference: AppPreference,
    private val network: AuthorizationNetwork,
    private val candidateSource: CandidateSource,
    private val authMainSource: AuthMainSource,
    private val driverCollisionNetwork: DriverCollisionNetwork
) : AuthLoginRepository {

    override fun getSavedLoginData(): AuthLogin = AuthLogin(
        login = appPreference.login,
        carId = appPreference.getCarId(),
        useCarId = appPreference.isShowCarIdBeforeAuth,
        isSuccessCandidate = candidateSource.isCandidateStartedWork(),
        candidatePasswordHash = if (appPreference.isEmptyPassword) "" else appPreference.getPassword().toString()
    )

    override fun saveLoginData(login: String, password: String, carId: String, visibleCarId: Boolean) {
        appPreference.setLogin(login)
        appPreference.setPassword(password)
        appPreference.setCarId(carId)
        appPreference.setIsShowCarId(visibleCarId)
        // Marked only after all four values are written.
        appPreference.setLoginChanged()
    }

    override fun saveLoginAndCarId(login: String, carId: String) {
        appPreference.setLogin(login)
        appPreference.setCarId(carId)
    }

    override fun savePhone(phone: String) {
        // The phone is stored in the login slot, so getSavedLoginData later returns it as the
        // login.
        appPreference.setLogin(phone)
    }

    override fun auth() {
        // Both flags are set before the connection is touched: an open connection is re-authorized
        // through resetAuth, and a closed one is started.
        network.setAuthByPhone(false)
        network.setNeedAuth(true)
        if (network.isConnectionServer()) {
            network.resetAuth()
        } else {
            network.startNetwork()
        }
        // A connection attempt is recorded in AuthMainSource after either branch.
        authMainSource.setConnectAttempt()
    }

    override fun observeAuthResult(): Observable<Int> = network.observeAuthorizationResult()

    /**
     * Empty Optionals are dropped, and the four flags of each present value are copied into the
     * domain AuthServerSettings.
     */
    override fun observeAuthServerSettings(): Observable<AuthServerSettings> =
        network.observeAuthServerSettings()
            .filter { it.isPresent }
            .map {
                with(it.get()) {
                    AuthServerSettings(accepted, useAuthSMS, usePasswordRecovery, useNewAuthType)
                }
            }

    /**
     * An empty Optional and false both map to false, so the stream only tells whether a duplicate
     * is known.
     */
    override fun observeDuplicateDriver(): Observable<Boolean> =
        driverCollisionNetwork.observeDuplicateDriver()
            .map { it.isPresent && it.get() }

    override fun clearDuplicateDriver() {
        driverCollisionNetwork.clearDuplicateDriver()
    }

    override fun observeApplyDeepLink(): Observable<Optional<Boolean>> =
        appPreference.observeApplyDeepLink()

    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        authMainSource.setLoadingAuthSettingsMode(authMode)
    }

    override fun isLoadingAuthSettingsMode(): Boolean = authMainSource.isLoadingAuthSettingsMode()

    override fun setSuccessAuthorization() {
        // Records the successful authorization, then updates the driver id in preferences.
        appPreference.setSuccessAuthorization(true)
        appPreference.updateDriverId()
    }

    override fun isConnectionServer(): Boolean = network.isConnectionServer()

    override fun resumeNetwork() {
        network.resumeNetwork()
    }
}
