/*
 * Actions the about screen can request from its state holder, on top of what Interactor provides.
 */
package ru.zenrenix.www.aboutapplication.domain

import io.reactivex.Observable

import ru.zenrenix.www.core.domain.Interactor

interface AboutApplicationInteractor : Interactor<AboutApplicationState> {

    fun getDriverPayId(): Observable<String>

    fun copySettingsToClipBoard()

    fun onResume()

    fun onPermissionResult()
}
