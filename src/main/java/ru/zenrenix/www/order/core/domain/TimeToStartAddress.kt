package ru.zenrenix.www.order.core.domain

/**
 * Minutes offered for reaching the start address: the order's own estimate, or the settings'
 * default when the order has none.
 */
fun getTimeToStartAddress(timeToStartAddress: Int, orderSettings: OrderSettings): Int =
    if (timeToStartAddress > 0) timeToStartAddress else orderSettings.defaultTimeToStartAddress
