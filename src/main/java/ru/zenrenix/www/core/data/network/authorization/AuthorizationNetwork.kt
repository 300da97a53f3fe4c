/*
 * Defines the contract for an authorization connection. Lifecycle calls start, stop, resume,
 * finish and reset it. Send methods push authorization and SMS confirmation requests, and the
 * recv/receive methods take incoming raw byte buffers or already decoded values. State is exposed
 * both as RxJava Observables for subscribers and as synchronous getters such as isConnectionServer
 * and getAuthServerSettings.
 */
package ru.zenrenix.www.core.data.network.authorization

import io.reactivex.Observable
import java.util.Optional

interface AuthorizationNetwork {

    fun observeNetworkStatusData(): Observable<AuthNetworkStatusData>

    fun updateConnectServerStatus(isConnect: Boolean, isLoaded: Boolean)

    fun observeAuthorizationResult(): Observable<Int>

    fun setNeedAuth(needAuth: Boolean)
    fun setAuthByPhone(isAuthByPhone: Boolean)
    fun sendAuthByPhoneOrId()
    fun startNetwork()
    fun stopNetwork()
    fun resumeNetwork()
    fun finishNetwork()
    fun resetConnection()

    fun isConnectionServer(): Boolean

    fun getLastAuthText(): String

    /**
     * Optional wraps these values because RxJava 2 streams cannot emit null, so an absent comment,
     * flag or text must be sent as an empty Optional.
     */
    fun observeAuthorizationComment(): Observable<Optional<String>>

    fun observeSuccessConnect(): Observable<Optional<Boolean>>

    fun observeAuthorizationText(): Observable<Optional<String>>

    fun getAuthServerSettings(): Optional<AuthServerSettingsResponse>

    fun observeAuthServerSettings(): Observable<Optional<AuthServerSettingsResponse>>

    fun observeAuthorizationResultType(): Observable<Optional<AuthResult>>

    fun observeStartAuthWithSms(): Observable<StartAuthWithSmsResponse>

    fun observeFinishAuthWithSms(): Observable<FinishAuthWithSmsResponse>

    fun sendStartAuthWithSMSConfirm(phone: String, recovery: Boolean)

    fun sendFinishAuthWithSMSConfirm(phone: String, recovery: Boolean, code: String)

    fun finishAuthWithSMS(phone: String, recovery: Boolean, code: String)

    fun receiveAuthorizationResult(result: Int)

    fun receiveAuthorizationResultError(inBuffer: ByteArray, size: Int)

    fun recvOldAuthSettings(inBuffer: ByteArray, size: Int)

    /**
     * Overload that receives the four settings flags already separated, in the same order as the
     * AuthServerSettingsResponse fields.
     */
    fun recvOldAuthSettings(
        accepted: Boolean,
        useAuthSMS: Boolean,
        usePasswordRecovery: Boolean,
        useNewAuthType: Boolean,
    )

    fun recvStartAuthWithSMSConfirm(inBuffer: ByteArray)

    fun recvFinishAuthWithSMSConfirm(inBuffer: ByteArray)

    fun resetAuth()

    fun checkConnect()
}
