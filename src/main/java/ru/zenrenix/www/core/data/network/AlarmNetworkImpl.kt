/*
 * Keeps the alarm settings decoded from server messages in a NetworkSubject and sends alarm
 * requests through Network. receiveAlarmSettings decodes a buffer and pushes the result.
 * observeAlarmSettings then streams it with consecutive duplicates dropped, and getAlarmSettings
 * returns the current value directly.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork
import ru.zenrenix.www.core.data.network.alarm.AlarmSettingsResponse

internal class AlarmNetworkImpl @Inject constructor(

	private val network: Network,

	) : BaseNetwork(), AlarmNetwork {

	private val alarmSettingsSubject = NetworkSubject(AlarmSettingsResponse())

	override fun observeAlarmSettings(): Observable<AlarmSettingsResponse> {

		return alarmSettingsSubject.observeValue()
			.distinctUntilChanged()

	}

	override fun getAlarmSettings(): AlarmSettingsResponse {

		return alarmSettingsSubject.getNotNullValue()

	}

	override fun sendAlarm() {

		network.sendAlarm()

	}

	/**
	 * Reads three flag bytes at offsets 0, 1 and 2, in the order the constructor takes them; each
	 * flag is true only when its byte equals 1. A buffer shorter than three bytes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	override fun receiveAlarmSettings(inBuffer: ByteArray) {

		var dataOffset = 0

		val isPotentialDisablingSignalsEnabled = inBuffer[dataOffset].toInt() == 1

		dataOffset += 1

		val isActiveDisablingSignalsEnabled = inBuffer[dataOffset].toInt() == 1

		dataOffset += 1

		val isSendGeoposEnabled = inBuffer[dataOffset].toInt() == 1

		alarmSettingsSubject.onNext(
			AlarmSettingsResponse(
				isPotentialDisablingSignalsEnabled,
				isActiveDisablingSignalsEnabled,
				isSendGeoposEnabled
			)
		)

	}

}
