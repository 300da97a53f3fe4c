/*
 * Function object that hands each Throwable it receives to LogUtils.error and returns nothing.
 */
package ru.zenrenix.www.service

import ru.zenrenix.www.core.domain.LogUtils

internal class ServiceErrorLogger(
    private val logUtils: LogUtils
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        return logUtils.error(throwable)
    }
}
