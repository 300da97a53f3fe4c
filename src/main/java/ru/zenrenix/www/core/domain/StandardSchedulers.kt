/*
 * Default RxSchedulers: main() is Android's main-thread scheduler and io() is RxJava's shared IO
 * pool. The empty @Inject constructor lets Dagger build it without a module.
 */
package ru.zenrenix.www.core.domain

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StandardSchedulers @Inject constructor() : RxSchedulers {

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()
}
