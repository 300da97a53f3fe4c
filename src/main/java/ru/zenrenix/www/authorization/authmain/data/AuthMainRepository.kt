/*
 * Declares the data-layer contract for the main authorization screen. It offers RxJava streams for
 * theme changes, connection results, deep links, candidate state and auth flags. It also has plain
 * getters and setters for preference and auth-state flags.
 */
package ru.zenrenix.www.authorization.authmain.data

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Optional

import kotlin.Unit

import ru.zenrenix.www.authorization.authmain.domain.AuthSheet
import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData

interface AuthMainRepository {
    fun onChangeTheme(): Observable<Unit>
    fun startNetwork(sendAuth: Boolean)
    /**
     * A Single emits one value or an error, so each subscriber receives the phone once rather than
     * as an ongoing stream.
     */
    val taxiPhone: Single<String>
    fun connect()
    fun getConnectResult(): Observable<AuthConnectResultData>
    /**
     * Optional lets the stream signal an empty value, because RxJava 2 streams cannot emit null.
     */
    fun applyDeepLinkObservable(): Observable<Optional<Boolean>>
    val candidateStateObservable: Observable<AuthSheet>
    fun useCandidate(): Boolean
    fun isCandidateStartedWork(): Boolean
    fun wasSuccessAuth(): Boolean
    fun finish()
    fun resetApplyDeepLink()
    fun setInvisiblePreferences()
    fun resetChangedPreferences()
    fun resetWasSuccessAuth()
    val connectStatus: Observable<Boolean>
    val startState: AuthSheet
    fun needShowPhone(): Boolean
    val isTablet: Boolean
    fun setSMSCode(code: String)
    fun authBeforeStart(): Boolean
    val isUserChanged: Boolean
    fun observeLoadingAuthSettingsMode(): Observable<Boolean>
    fun setLoadingAuthSettingsMode(authMode: Boolean)
    fun observeAuthorizationWrongVersion(): Observable<Boolean>
    fun observeDuplicateDriver(): Observable<Boolean>
    fun getNewAuthType(): Observable<Boolean>
}
