/*
 * Defines the login screen's operations on top of an Interactor over AuthLoginState: Unit
 * commands, Completable tasks and Observable streams for auth results, server settings and
 * deep-link mode.
 */
package ru.zenrenix.www.authorization.authlogin.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.core.domain.Interactor

interface AuthLoginInteractor : Interactor<AuthLoginState> {

    fun checkPhone(login: String)
    fun authWithSMS(login: String)
    fun getAuthResult(): Observable<Int>
    fun getDoubleAuthorization(): Completable
    fun getAuthServerSettings(): Completable
    fun observeAuthServerSettings(): Observable<AuthServerSettings>
    fun observeDuplicateDriver(): Completable
    fun resetError()
    fun saveLoginData(login: String, password: String, carId: String, visibleCarId: Boolean)
    fun saveLoginAndCarId(login: String, carId: String)
    /**
     * Optional lets the stream signal no value, because RxJava 2 Observables reject null items.
     */
    fun getApplyDeepLinkObservable(): Observable<Optional<Boolean>>
    fun setLoadingAuthSettingsMode(authMode: Boolean)
    fun onLoadingAuthSettingsMode()
    fun onResume()
}
