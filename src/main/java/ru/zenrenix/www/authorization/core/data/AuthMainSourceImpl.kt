/*
 * Holds shared authorization state in two subjects: a BehaviorSubject for the loading auth
 * settings mode, starting false, and a PublishSubject of connect attempts.
 */
package ru.zenrenix.www.authorization.core.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class AuthMainSourceImpl @Inject constructor() : AuthMainSource {

    private val loadingAuthSettingsModeSubject = BehaviorSubject.createDefault(false)

    private val connectAttemptsSubject = PublishSubject.create<Unit>()

    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        loadingAuthSettingsModeSubject.onNext(authMode)
    }

    override fun isLoadingAuthSettingsMode(): Boolean = loadingAuthSettingsModeSubject.value == true

    /**
     * New observers get the current mode at once, and setting the same value again emits nothing.
     */
    override fun observeLoadingAuthSettingsMode(): Observable<Boolean> =
        loadingAuthSettingsModeSubject.distinctUntilChanged()

    override fun setConnectAttempt() {
        connectAttemptsSubject.onNext(Unit)
    }

    /**
     * Replays nothing, so only attempts made after subscribing reach an observer.
     */
    override fun observeConnectAttempts(): Observable<Unit> = connectAttemptsSubject
}
