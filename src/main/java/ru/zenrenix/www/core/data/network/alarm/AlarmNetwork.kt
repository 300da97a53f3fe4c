/*
 * Exposes alarm settings as a stream and as a current value, sends an alarm, and takes received
 * settings bytes.
 */
package ru.zenrenix.www.core.data.network.alarm

import io.reactivex.Observable

interface AlarmNetwork {

    fun observeAlarmSettings(): Observable<AlarmSettingsResponse>

    fun getAlarmSettings(): AlarmSettingsResponse

    fun sendAlarm()

    fun receiveAlarmSettings(inBuffer: ByteArray)
}
