/*
 * Contract for app-level network state: current car id, connection and server-time flags, and
 * shift-start ids.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

interface AppNetwork {

	var currentCarId: Int?

	val isNetworkConnected: Boolean
	val isServerTimeReceived: Boolean

	fun observeStartShiftId(): Observable<Int>
	fun observeIsNetworkConnected(): Observable<Boolean>

}
