package ru.zenrenix.www.authorization.authsms.data

import io.reactivex.Observable
import ru.zenrenix.www.authorization.core.domain.ResultFinishAuthWithSMS
import ru.zenrenix.www.authorization.core.domain.ResultStartAuthWithSMS

/**
 * Contract for the SMS sign-up and password-recovery flow. The recovery flag selects recovery over
 * registration and is passed to both the start and finish calls, so the same phone and flag should
 * be given to each step. Results do not come back from the calls; they arrive on the two result
 * observables.
 */
interface AuthSmsRepository {

    /** Слушатель ввода СМС - кода для автоматического его ввода из сообщения*/
    val smsCodeObservable: Observable<String>

    /** Номер телефона водителя, указанный для авторизации */
    val phone: String

    /** Начало регистрации/восстановления пароля с указанием номера телефона водителя */
    fun startAuthWithSMS(phone: String, recovery: Boolean)

    /** Завершение регистрации/восстановления пароля с указанием кода, полученного в
     * СМС сообщении, которое пришло на указанный в [startAuthWithSMS] номер */
    fun finishAuthWithSMS(phone: String, recovery: Boolean, code: String)

    /** Результат отправки запроса регистрация/на восстановление пароля */
    fun getResultStartAuthWithSMSObservable(): Observable<ResultStartAuthWithSMS>

    /** Результат завершения регистрации/восстановления пароля с указанием кода, полученного в СМС */
    fun getResultFinishAuthWithSMSObservable(): Observable<ResultFinishAuthWithSMS>

    /** Проверяет статус соединения с сервером */
    val isConnectionServer: Boolean

    /** Возвращает результат авторизации */
    fun observeAuthResult(): Observable<Int>

    /** Сохраняет данные (номер телефона, идентификатор водителя и пароль), необходимые для дальнейшей авторизации водителя */
    fun saveResultAuthData(phone: String, driverId: String, password: String)

    /** Уведомляет сеть об открытии окна ввода кода подтверждения */
    fun resumeNetwork()

    /** Уведомляет сеть о закрытии окна ввода кода подтверждения */
    fun stopNetwork()

    /** Слушает статус подключения к серверу; true - соединение есть, false - соединение разорвано */
    fun observeConnectionServer(): Observable<Boolean>

    /** Проверяет наличие дубликата в базе серверов */
    fun observeDuplicateAuthorization(): Observable<Boolean>
}
