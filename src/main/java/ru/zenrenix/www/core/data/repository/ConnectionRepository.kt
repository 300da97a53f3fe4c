/*
 * Exposes network connectivity and location availability, each as a change stream and as a
 * current-value getter, passing straight through to AppNetwork and LocationSource.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.AppNetwork

class ConnectionRepository @Inject constructor(
    private val network: AppNetwork,
    private val locationSource: LocationSource
) {

    /**
     * No filtering or mapping is added here, so the stream's timing and repeats are whatever
     * AppNetwork emits.
     */
    fun observeIsNetworkConnected(): Observable<Boolean> {
        return network.observeIsNetworkConnected()
    }

    fun isNetworkConnected(): Boolean {
        return network.isNetworkConnected
    }

    fun observeIsLocationAvailable(): Observable<Boolean> {
        return locationSource.observeLocationStatus()
    }

    fun isLocationAvailable(): Boolean {
        return locationSource.lastStatus
    }
}
