/*
 * Keeps a model's state in a BehaviorSubject seeded with initialState. state reads the latest
 * value, and observeState replays that value to each new subscriber, dropping values equal to the
 * previous one.
 */
package ru.zenrenix.www.core.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

abstract class BaseModel<S : Any>(
    initialState: S,
    protected val schedulers: RxSchedulers
) : Interactor<S> {

    private val stateSubject: BehaviorSubject<S> = BehaviorSubject.createDefault(initialState)

    override val state: S
        get() = stateSubject.value ?: error("State is not set")

    protected val reactiveState: Single<S>
        get() = Single.fromCallable { state }

    override fun observeState(): Observable<S> = stateSubject.distinctUntilChanged()

    @Synchronized
    protected fun updateState(newState: S) {
        stateSubject.onNext(newState)
    }

    @Synchronized
    protected fun updateState(update: S.() -> S) {
        // The read and the push happen under one lock, so two concurrent updates cannot both start
        // from the same old state.
        stateSubject.onNext(state.update())
    }
}
