/*
 * Passes each throwable it is invoked with to LogUtils.error, usable wherever a (Throwable) ->
 * Unit callback is expected.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import ru.zenrenix.www.core.domain.LogUtils

internal class DistribVersionErrorLogger(private val logUtils: LogUtils)
    : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logUtils.error(throwable)
    }
}
