package ru.zenrenix.www.authorization.core.data

import io.reactivex.Observable

/** Общее состояние экранов авторизации: режим загрузки настроек авторизации с сервера */
interface AuthMainSource {

    fun setLoadingAuthSettingsMode(authMode: Boolean)

    fun isLoadingAuthSettingsMode(): Boolean

    fun observeLoadingAuthSettingsMode(): Observable<Boolean>

    /** A connect attempt, from the host screen or the sign-in page: each gets its own connect timeout. */
    fun setConnectAttempt()

    fun observeConnectAttempts(): Observable<Unit>
}
