/*
 * Abstracts the main and IO schedulers that ioToMain and BaseModel receive.
 */
package ru.zenrenix.www.core.domain

import io.reactivex.Scheduler

interface RxSchedulers {

    fun main(): Scheduler

    fun io(): Scheduler
}
