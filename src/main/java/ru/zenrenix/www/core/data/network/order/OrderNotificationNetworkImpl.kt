/*
 * Decodes order notification settings from a raw byte buffer and publishes them through a behavior
 * subject. receiveNotificationSettings parses a buffer and pushes the result, and
 * observeNotificationSettings gives each subscriber the latest value, then later changes.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.utils.Utils

class OrderNotificationNetworkImpl @Inject constructor() : BaseNetwork(), OrderNotificationNetwork {

    /**
     * Seeded with an all-default response, so subscribers get a value before any buffer arrives.
     */
    private val notificationSettingsSubject: BehaviorSubject<OrderNotificationResponse> = BehaviorSubject.createDefault(
            OrderNotificationResponse()
    )

    override fun observeNotificationSettings(): Observable<OrderNotificationResponse> {
        // distinctUntilChanged compares by data class equality, so an identical settings buffer
        // emits nothing.
        return notificationSettingsSubject.distinctUntilChanged()
    }

    override fun receiveNotificationSettings(inBuffer: ByteArray) {
        // A flag is true only for byte value 1, so 0 or 2 both read as false.
        val isUsedFreeOrdersNotification = inBuffer[0].toInt() == 1
        val isFreeOrdersNotifyEnabled = inBuffer[1].toInt() == 1
        val isFreePreOrdersNotifyEnabled = inBuffer[2].toInt() == 1
        val freeOrdersNotifyPeriod = Utils.ByteaToInt(inBuffer, 3)
        val freePreOrdersNotifyPeriod = Utils.ByteaToInt(inBuffer, 7)
        // The flags at offsets 11 and 12 require a buffer of at least 13 bytes, otherwise indexing
        // throws.
        val isFreeOrdersNotifyOnOrder = inBuffer[11].toInt() == 1
        val isFreePreOrdersNotifyOnOrder = inBuffer[12].toInt() == 1

        // The arguments are positional and their order differs from the byte order.
        notificationSettingsSubject.onNext(OrderNotificationResponse(
                isUsedFreeOrdersNotification,
                isFreeOrdersNotifyEnabled,
                freeOrdersNotifyPeriod,
                isFreeOrdersNotifyOnOrder,
                isFreePreOrdersNotifyEnabled,
                freePreOrdersNotifyPeriod,
                isFreePreOrdersNotifyOnOrder
        ))
    }
}
