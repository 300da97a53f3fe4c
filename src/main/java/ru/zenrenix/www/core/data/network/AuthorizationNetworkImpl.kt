/*
 * Links the authorization flow to Network: outgoing calls are forwarded to it, and incoming
 * authorization and SMS-login messages are decoded from byte buffers and published through Rx
 * subjects. PublishSubjects carry one-off SMS responses and connection status and deliver them
 * only to current subscribers. BehaviorSubjects hold Optional values, empty at start, and keep the
 * last result, type, text, comment and server settings for late subscribers. The stored result,
 * shared by receiveAuthorizationResult and resetAuth, decides whether a new result republishes the
 * type and text. Accepted server settings are also written to Preferences.
 */
package ru.zenrenix.www.core.data.network

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.network.authorization.AuthNetworkStatusData
import ru.zenrenix.www.core.data.network.authorization.AuthResult
import ru.zenrenix.www.core.data.network.authorization.AuthServerSettingsResponse
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.authorization.FinishAuthWithSmsResponse
import ru.zenrenix.www.core.data.network.authorization.StartAuthWithSmsResponse
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils

class AuthorizationNetworkImpl @Inject constructor(
    private val network: Network,
    @ApplicationContext private val context: Context
) : AuthorizationNetwork {

    private val resultStartAuthWithSMSSubject = PublishSubject.create<StartAuthWithSmsResponse>()
    private val resultFinishAuthWithSMSSubject = PublishSubject.create<FinishAuthWithSmsResponse>()

    private val networkStatusDataSubject = PublishSubject.create<AuthNetworkStatusData>()
    private val authServerSettingsSubject =
        BehaviorSubject.createDefault<Optional<AuthServerSettingsResponse>>(Optional.empty())

    /**
     * Last numeric result seen; used only to detect repeats in receiveAuthorizationResult, and
     * emptied by a -1 result and by resetAuth.
     */
    private val authorizationResultSubject = BehaviorSubject.createDefault<Optional<Int>>(Optional.empty())
    private val authorizationTextSubject = BehaviorSubject.createDefault<Optional<String>>(Optional.empty())
    private val authorizationCommentSubject = BehaviorSubject.createDefault<Optional<String>>(Optional.empty())
    private val authorizationTypeSubject = BehaviorSubject.createDefault<Optional<AuthResult>>(Optional.empty())

    override fun getLastAuthText(): String = Core.getWrongAuthText()

    override fun observeAuthorizationText(): Observable<Optional<String>> =
        authorizationTextSubject

    override fun observeAuthorizationComment(): Observable<Optional<String>> =
        authorizationCommentSubject

    override fun observeAuthorizationResultType(): Observable<Optional<AuthResult>> =
        authorizationTypeSubject

    override fun observeNetworkStatusData(): Observable<AuthNetworkStatusData> =
        networkStatusDataSubject.hide()

    /**
     * Streams Network's own result subject, not the local authorizationResultSubject.
     */
    override fun observeAuthorizationResult(): Observable<Int> =
        network.resultAuthSubject

    override fun getAuthServerSettings(): Optional<AuthServerSettingsResponse> =
        authServerSettingsSubject.value ?: Optional.empty()

    override fun observeAuthServerSettings(): Observable<Optional<AuthServerSettingsResponse>> =
        authServerSettingsSubject.hide()

    override fun checkConnect() {
        network.checkConnect()
    }

    override fun observeStartAuthWithSms(): Observable<StartAuthWithSmsResponse> =
        resultStartAuthWithSMSSubject.hide()

    override fun observeFinishAuthWithSms(): Observable<FinishAuthWithSmsResponse> =
        resultFinishAuthWithSMSSubject.hide()

    override fun isConnectionServer(): Boolean {
        return network.isConnectionServer()
    }

    override fun resumeNetwork() {
        network.resumeNetwork()
    }

    override fun startNetwork() {
        network.startNetwork()
    }

    override fun stopNetwork() {
        network.stopNetwork()
    }

    override fun setNeedAuth(needAuth: Boolean) {
        network.setNeedAuth(needAuth)
    }

    override fun setAuthByPhone(isAuthByPhone: Boolean) {
        network.setConnectParamsAuthByPhone(isAuthByPhone)
    }

    /**
     * Makes the same Network call as sendFinishAuthWithSMSConfirm.
     */
    override fun finishAuthWithSMS(phone: String, recovery: Boolean, code: String) {
        network.sendFinishAuthWithSMSConfirm(phone, recovery, code)
    }

    override fun sendStartAuthWithSMSConfirm(phone: String, recovery: Boolean) {
        Logger.info("sendStartAuthWithSMSConfirm phone = $phone")
        network.sendStartAuthWithSMSConfirm(phone, recovery)
    }

    override fun updateConnectServerStatus(
        isConnect: Boolean, isLoaded: Boolean
    ) {
        // The subject does not replay, so status sent before anyone subscribes is lost.
        networkStatusDataSubject.onNext(
            AuthNetworkStatusData(isConnect, isLoaded)
        )
    }

    override fun finishNetwork() {
        network.finish()
    }

    override fun resetConnection() {
        network.resetConnection()
    }

    override fun receiveAuthorizationResult(result: Int) {
        // A -1 result empties the stored result and reports Skip with empty text. Because the
        // stored result is then empty, the next real result is always published, even if it equals
        // the one before.
        if (result == -1) {
            authorizationResultSubject.onNext(Optional.empty())
            authorizationTypeSubject.onNext(Optional.of(AuthResult.Skip()))
            authorizationTextSubject.onNext(Optional.of(""))
            return
        }
        // The subject starts with a default, so value is non-null here. The new result is stored
        // before the comparison: 3 after 3 changes nothing else, while 3 after 5 publishes
        // 3.toAuthResult() and clears the text.
        val lastValue = checkNotNull(authorizationResultSubject.value)
        authorizationResultSubject.onNext(Optional.of(result))
        if (lastValue.isPresent && lastValue.get() == result) return // unchanged result is not published again

        authorizationTypeSubject.onNext(Optional.of(result.toAuthResult()))
        authorizationTextSubject.onNext(Optional.of(""))
    }

    override fun receiveAuthorizationResultError(inBuffer: ByteArray, size: Int) {
        // Buffer layout is a signed result byte at 0, then, only if size exceeds 1, an int text
        // length at 1 and the text from offset 5 in Network's charset. The result is handled
        // first, so type observers fire before the comment changes.
        val result = inBuffer[0].toInt()
        receiveAuthorizationResult(result)
        if (1 < size) {
            val dataSize = Utils.ByteaToInt(inBuffer, 1)
            val errorText: String =
                Utils.ByteaToString(inBuffer, 5, dataSize, network.getCharsetName())
            authorizationCommentSubject.onNext(Optional.of(errorText))
        }
    }

    override fun recvFinishAuthWithSMSConfirm(inBuffer: ByteArray) {
        // Buffer layout is a result byte at 0 (0 means success), an int SMS number at 1, an int
        // phone length at 5 and the phone text from offset 9.
        val authResult = inBuffer[0].toInt()
        Logger.info("recvFinishAuthWithSMSConfirm authResult = $authResult")
        val smsNum = Utils.ByteaToInt(inBuffer, 1)
        val phone = Utils.ByteaToString(inBuffer, 9, Utils.ByteaToInt(inBuffer, 5), network.getCharsetName())

        resultFinishAuthWithSMSSubject.onNext(
            FinishAuthWithSmsResponse(
                authResult == 0,
                authResult, smsNum, phone
            )
        )
    }

    override fun recvStartAuthWithSMSConfirm(inBuffer: ByteArray) {
        // Buffer layout is a status byte at 0, where 0 means success, then an int at 1 giving the
        // minutes until another SMS may be requested.
        val isSuccess = inBuffer[0].toInt()
        val canSendSmsAgainAfterMin = Utils.ByteaToInt(inBuffer, 1)
        Logger.info(
            "recvStartAuthWithSMSConfirm " + isSuccess + " " +
                    "canSendSmsAgainAfterMin = " + canSendSmsAgainAfterMin
        )

        resultStartAuthWithSMSSubject.onNext(
            StartAuthWithSmsResponse(
                isSuccess?.let { it == 0 }
                    ?: false, isSuccess, canSendSmsAgainAfterMin
            )
        )
    }

    override fun recvOldAuthSettings(inBuffer: ByteArray, size: Int) {
        // Each flag is a byte equal to 1: SMS at 0, password recovery at 1, and new auth type at
        // 3, which is read only when size exceeds 3. Byte 2 is not read. This overload always
        // publishes the settings as accepted and overwrites earlier ones.
        val useAuthSMS = inBuffer[0].toInt() == 1
        val usePasswordRecovery = inBuffer[1].toInt() == 1
        var useNewAuthType = false
        if (2 < size && 3 < size && inBuffer[3].toInt() == 1) {
            useNewAuthType = true
        }
        authServerSettingsSubject.onNext(
            Optional.of(
                AuthServerSettingsResponse(
                    true,
                    useAuthSMS,
                    usePasswordRecovery,
                    useNewAuthType
                )
            )
        )

        Preferences.setNewAuthorization(useNewAuthType)
    }

    override fun recvOldAuthSettings(
        accepted: Boolean,
        useAuthSMS: Boolean,
        usePasswordRecovery: Boolean,
        useNewAuthType: Boolean
    ) {
        //Принудительно указываем новую авторизацию, если сервер выбрал такой тип
        val lastItem = authServerSettingsSubject.value
        if (lastItem != null && lastItem.isPresent && lastItem.get()?.useNewAuthType == true)
            return

        authServerSettingsSubject.onNext(
            Optional.of(
                AuthServerSettingsResponse(
                    accepted,
                    useAuthSMS,
                    usePasswordRecovery,
                    useNewAuthType
                )
            )
        )

        //Принудительно указываем новую авторизацию, если сервер выбрал такой тип.
        Preferences.setNewAuthorization(useNewAuthType)
    }

    override fun observeSuccessConnect(): Observable<Optional<Boolean>> =
        network.existSuccessConnectSubject.hide()

    override fun resetAuth() {
        // Emptying the stored result makes the next result count as changed, so its type and text
        // are published.
        authorizationResultSubject.onNext(Optional.empty())

        network.resetAuth()
    }

    override fun sendFinishAuthWithSMSConfirm(phone: String, recovery: Boolean, code: String) {
        network.sendFinishAuthWithSMSConfirm(phone, recovery, code)
    }

    override fun sendAuthByPhoneOrId() {
        network.sendAuthByPhoneOrId()
    }
}
