/*
 * Implements AppNetwork by passing each call to Network, to the shift subject in Core or to
 * AvailableCarStorage, so it holds no state of its own.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage

internal class AppNetworkImpl @Inject constructor(

	private val network: Network

) : AppNetwork {

	override var currentCarId: Int?
		get() = AvailableCarStorage.getCurrentCarId()
		set(value) = AvailableCarStorage.setCurrentCarId(value)

	override fun observeIsNetworkConnected(): Observable<Boolean> {
		return network.observeIsConnected()
	}

	override fun observeStartShiftId(): Observable<Int> {
		// hide() hands out the subject as a plain Observable, so callers cannot push values into
		// it.
		return Core.startShiftWithIdSubject.hide()
	}

	/**
	 * Reads the server connection flag isConnectionServer, not a general device connectivity
	 * check.
	 */
	override val isNetworkConnected: Boolean
		get() = network.isConnectionServer

	override val isServerTimeReceived: Boolean
		get() = network.isServerTimeReceived

}
