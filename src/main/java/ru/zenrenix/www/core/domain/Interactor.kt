/*
 * A source of state S: a current value plus a stream of its changes.
 */
package ru.zenrenix.www.core.domain

import io.reactivex.Observable

interface Interactor<S> {

    val state: S

    fun observeState(): Observable<S>
}
