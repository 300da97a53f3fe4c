/*
 * Maps alarm settings received from the network to their alarm-enabled flag.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.network.alarm.AlarmSettingsResponse

internal object AlarmEnabledMapper : (AlarmSettingsResponse) -> Boolean {

    override fun invoke(settings: AlarmSettingsResponse): Boolean = settings.isAlarmEnabled
}
