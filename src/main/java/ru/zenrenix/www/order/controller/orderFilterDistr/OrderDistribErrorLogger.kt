/*
 * Sends each error it is handed to the injected LogUtils as an error entry.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import ru.zenrenix.www.core.domain.LogUtils

internal class OrderDistribErrorLogger(private val logUtils: LogUtils) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logUtils.error(throwable)
    }
}
