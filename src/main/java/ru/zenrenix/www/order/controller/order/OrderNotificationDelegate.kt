package ru.zenrenix.www.order.controller.order

import android.content.Context
import android.media.RingtoneManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.order.OrderFinishedResult
import ru.zenrenix.www.core.domain.LogUtils

/**
 * Tells the driver by sound that an order was given to him or taken away.
 */
class OrderNotificationDelegate @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun notifyNewCurrentOrder(orderId: Int) {
        LogUtils.debug("New current order $orderId")
        play()
    }

    fun notifyOrderFinished(result: OrderFinishedResult) {
        LogUtils.debug("Current order finished: $result")
        if (result != OrderFinishedResult.ORDER_TERMINATED) {
            play()
        }
    }

    private fun play() {
        runCatching {
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        }.onFailure(LogUtils::error)
    }
}
