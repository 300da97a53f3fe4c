/*
 * Relays SMS codes through a PublishSubject: a code set while nobody observes is lost, and hide()
 * keeps observers from pushing codes themselves.
 */
package ru.zenrenix.www.authorization.core.data

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class AuthSmsImpl @Inject constructor() : AuthSms {

    private val smsCodeSubject = PublishSubject.create<String>()

    override fun setSMSCode(code: String) {
        smsCodeSubject.onNext(code)
    }

    override fun observeSmsCode(): Observable<String> = smsCodeSubject.hide()
}
