/*
 * Declares the domain contract for the SMS code authorization screen, with state typed as
 * AuthSmsState through Interactor. It has no implementation. It exposes start and finish results,
 * the auth result, duplicate-driver checks and timers as Rx streams. It also has fire-and-forget
 * commands for sending the SMS, handling text input and confirming a code.
 */
package ru.zenrenix.www.authorization.authsms.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.authorization.core.domain.ResultFinishAuthWithSMS
import ru.zenrenix.www.authorization.core.domain.ResultStartAuthWithSMS
import ru.zenrenix.www.core.domain.Interactor

interface AuthSmsInteractor : Interactor<AuthSmsState> {
    fun getResultStartAuthSubject(): Observable<ResultStartAuthWithSMS>
    fun getResultFinishAuthSubject(): Observable<ResultFinishAuthWithSMS>
    fun startSendSms()
    fun getSMSData()
    fun onEditText(text: String)
    /**
     * The parameter is named in seconds, while getSmsTimer takes minutes, so callers must pass the
     * matching unit.
     */
    fun startTimerObservable(sec: Int): Observable<Long>
    fun confirmCode(code: String, fromSms: Boolean)
    fun observeAuthResult(): Observable<Int>
    /**
     * Returns a Completable, so callers get only completion or an error, with no value.
     */
    fun observeSuccessConnected(isRecovery: Boolean): Completable
    fun observeDuplicateDriver(): Observable<Boolean>
    fun startSmsWaitingTimer(): Completable
    fun getSmsTimer(minutes: Int): Observable<Long>
    /** Слушает сообщения, поступающие в виде СМС, и производит автоматический ввод кода авторизации */
    fun observeSmsCode(): Observable<String>
}
