/*
 * Carries decoded notification settings; the defaults, all flags off and periods 0, form the seed
 * value published before any buffer is read.
 */
package ru.zenrenix.www.core.data.network.order

data class OrderNotificationResponse(
        val isUsedFreeOrdersNotification: Boolean = false,
        val isFreeOrdersNotifyEnabled: Boolean = false,
        val freeOrdersNotifyPeriod: Int = 0,
        val isFreeOrdersNotifyOnOrder: Boolean = false,
        val isFreePreOrdersNotifyEnabled: Boolean = false,
        val freePreOrdersNotifyPeriod: Int = 0,
        val isFreePreOrdersNotifyOnOrder: Boolean = false
)
