/*
 * Serves the SMS code screen from the authorization network. It sends the start and finish
 * requests, maps their network results to ResultStartAuthWithSMS and ResultFinishAuthWithSMS, and
 * stores the confirmed credentials on success. The SMS code arrives through the shared AuthSms,
 * which the host screen feeds.
 */
package ru.zenrenix.www.authorization.authsms.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.authorization.core.data.AuthSms
import ru.zenrenix.www.authorization.core.domain.ResultFinishAuthWithSMS
import ru.zenrenix.www.authorization.core.domain.ResultStartAuthWithSMS
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference

class AuthSmsRepositoryImpl @Inject constructor(
    private val network: AuthorizationNetwork,
    private val appPreference: AppPreference,
    private val authSms: AuthSms,
    private val driverCollisionNetwork: DriverCollisionNetwork,
    private val shiftNetwork: ShiftNetwork,
    private val candidateNetwork: CandidateNetwork
) : AuthSmsRepository {

    override val smsCodeObservable: Observable<String>
        get() = authSms.observeSmsCode()

    /**
     * The stored login, used as the phone number.
     */
    override val phone: String
        get() = appPreference.login

    override fun startAuthWithSMS(phone: String, recovery: Boolean) {
        network.sendStartAuthWithSMSConfirm(phone, recovery)
    }

    override fun finishAuthWithSMS(phone: String, recovery: Boolean, code: String) {
        network.finishAuthWithSMS(phone, recovery, code)
    }

    override fun getResultStartAuthWithSMSObservable(): Observable<ResultStartAuthWithSMS> =
        network.observeStartAuthWithSms()
            .map { ResultStartAuthWithSMS(it.success, it.errorCode, it.canSendSmsAgainAfterMin) }

    override fun getResultFinishAuthWithSMSObservable(): Observable<ResultFinishAuthWithSMS> =
        network.observeFinishAuthWithSms()
            .map { ResultFinishAuthWithSMS(it.success, it.errorCode, it.driverId, it.password) }

    override val isConnectionServer: Boolean
        get() = network.isConnectionServer()

    /**
     * Raw authorization result codes, passed through unchanged.
     */
    override fun observeAuthResult(): Observable<Int> = network.observeAuthorizationResult()

    /**
     * The confirmed phone becomes the login and the driver is signed in by phone from now on.
     */
    override fun saveResultAuthData(phone: String, driverId: String, password: String) {
        // Preferences are written before the network flags and resetAuth, so anything resetAuth
        // reads already sees the new phone and password.
        appPreference.setLogin(phone)
        appPreference.setPassword(password)
        appPreference.setSuccessAuthorization(true)
        driverCollisionNetwork.clearDuplicateDriver()
        candidateNetwork.resetAuthorization()
        network.setAuthByPhone(true)
        network.setNeedAuth(true)
        network.resetAuth()
    }

    override fun resumeNetwork() {
        network.resumeNetwork()
    }

    /**
     * Only clears the need-auth flag; it does not finish the network.
     */
    override fun stopNetwork() {
        network.setNeedAuth(false)
    }

    /**
     * True only when a success value is present and true and the server connection is also
     * reported at that moment; isConnectionServer is read on each emission.
     */
    override fun observeConnectionServer(): Observable<Boolean> =
        network.observeSuccessConnect()
            .map { it.isPresent && it.get() && network.isConnectionServer() }

    /**
     * Emits true for each duplicate report and nothing otherwise, so subscribers never see false.
     */
    override fun observeDuplicateAuthorization(): Observable<Boolean> =
        driverCollisionNetwork.observeDuplicateDriver()
            .filter { it.isPresent && it.get() }
            .map { true }
}
