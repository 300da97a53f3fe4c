/*
 * Gives Observable, Single, Maybe and Completable the same ioToMain step: upstream work is
 * subscribed on an IO scheduler and results are delivered on the main thread. Each type has two
 * forms. One uses the fixed Android and RxJava schedulers, and the other takes RxSchedulers so the
 * caller supplies them.
 */
package ru.zenrenix.www.core.domain.extensions

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.core.domain.RxSchedulers

/**
 * subscribeOn sets where the source runs regardless of its place in the chain. observeOn moves
 * only the operators after it, so a map added after ioToMain runs on the main thread.
 */
fun <T> Observable<T>.ioToMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.ioToMain(schedulers: RxSchedulers): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.main())

fun <T> Single<T>.ioToMain(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.ioToMain(schedulers: RxSchedulers): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.main())

fun <T> Maybe<T>.ioToMain(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.ioToMain(schedulers: RxSchedulers): Maybe<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.main())

fun Completable.ioToMain(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.ioToMain(schedulers: RxSchedulers): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.main())
