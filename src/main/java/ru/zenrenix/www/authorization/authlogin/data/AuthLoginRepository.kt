package ru.zenrenix.www.authorization.authlogin.data

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings

interface AuthLoginRepository {

    /** Сохранённые логин и номер автомобиля для заполнения полей */
    fun getSavedLoginData(): AuthLogin

    fun saveLoginData(login: String, password: String, carId: String, visibleCarId: Boolean)

    fun saveLoginAndCarId(login: String, carId: String)

    /** Запоминает номер телефона, на который будет отправлен код из СМС */
    fun savePhone(phone: String)

    /** Отправляет серверу авторизацию с сохранёнными логином и паролем */
    fun auth()

    fun observeAuthResult(): Observable<Int>

    fun observeAuthServerSettings(): Observable<AuthServerSettings>

    fun observeDuplicateDriver(): Observable<Boolean>

    fun clearDuplicateDriver()

    fun observeApplyDeepLink(): Observable<Optional<Boolean>>

    fun setLoadingAuthSettingsMode(authMode: Boolean)

    fun isLoadingAuthSettingsMode(): Boolean

    fun setSuccessAuthorization()

    fun isConnectionServer(): Boolean

    fun resumeNetwork()
}
