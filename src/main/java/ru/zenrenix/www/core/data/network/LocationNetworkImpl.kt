/*
 * Forwards a LocationRequest to Network.sendGpsCoords field by field: coordinates, time, speed,
 * bearing and satellites. It returns whatever that call returns.
 */
package ru.zenrenix.www.core.data.network

import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.location.LocationNetwork
import ru.zenrenix.www.core.data.network.location.LocationRequest

class LocationNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), LocationNetwork {

    override fun sendLocation(location: LocationRequest): Boolean {
        return network.sendGpsCoords(
            location.latitude,
            location.longitude,
            location.time,
            location.speed,
            location.bearing,
            location.satellites
        )
    }
}
