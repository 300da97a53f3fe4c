/*
 * Raises an alarm from a view press. It opens the alarm screen through the router when a wait
 * timer is set, and otherwise sends the alarm straight over the network. The settings decide
 * whether a short or a long press fires it.
 */
package ru.zenrenix.www.core.presentation.alarm

import android.content.Context
import android.view.View

import javax.inject.Inject

import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork
import ru.zenrenix.www.core.data.network.alarm.AlarmSettingsResponse
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

class AlarmDelegate @Inject constructor(
    private val router: RouterMediator,
    private val alarmNetwork: AlarmNetwork
) {

    fun getAlarmSettings(): AlarmSettingsResponse = alarmNetwork.getAlarmSettings()

    fun setClickListener(view: View, onClick: (() -> Unit)? = null) {
        // Settings are read once, when the listeners are attached, so later changes do not reach
        // this view.
        val alarmSettings = getAlarmSettings()
        view.setOnClickListener {
            if (!alarmSettings.isUsedLongClick) {
                showAlarm(view.context)
                onClick?.invoke()
            }
        }
        view.setOnLongClickListener {
            if (alarmSettings.isUsedLongClick) {
                showAlarm(view.context)
                onClick?.invoke()
            }
            // The long press is always consumed, even when it does not fire the alarm.
            true
        }
    }

    fun showAlarm(context: Context) {
        if (getAlarmSettings().isUsedWaitTimer) {
            router.navigateToAlarm(context)
        } else {
            alarmNetwork.sendAlarm()
        }
    }
}
