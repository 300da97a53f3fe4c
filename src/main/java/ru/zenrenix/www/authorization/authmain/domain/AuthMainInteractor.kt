/*
 * Declares the domain-layer contract for the main authorization screen, extending Interactor typed
 * on AuthMainState. Several members mirror AuthMainRepository's streams. It adds screen callbacks
 * such as onStartAuth, onCandidateStart, onChangedSheet and onDestroy.
 */
package ru.zenrenix.www.authorization.authmain.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Optional

import kotlin.Unit

import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData
import ru.zenrenix.www.core.domain.Interactor

interface AuthMainInteractor : Interactor<AuthMainState> {
    fun onChangeTheme(): Observable<Unit>
    val connectResult: Observable<AuthConnectResultData>
    fun applyDeepLinkObservable(): Observable<Optional<Boolean>>
    val candidateStateObservable: Observable<AuthSheet>
    fun onStartAuth()
    fun onCandidateStart()
    fun useCandidate(): Boolean
    val taxiPhone: Single<String>
    fun onChangedSheet(destination: Int)
    val connectStatus: Observable<Boolean>
    fun setFinishAuth()
    fun onDestroy()
    fun setSMSCode(code: String)
    fun setInvisiblePreferences()
    fun resetChangedPreferences()
    fun setLoadingAuthSettingsMode(authMode: Boolean)
    fun observeLoadingAuthSettingsMode(): Observable<Boolean>
    fun observeAuthorizationWrongVersion(): Observable<Boolean>
    /**
     * The repository's version of this call returns Observable<Boolean>, but this one returns a
     * Completable, which signals only completion or an error and carries no value.
     */
    fun observeDuplicateDriver(): Completable
    val newAuthType: Observable<Boolean>
}
