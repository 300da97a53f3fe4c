/*
 * Holds a controller that receives the core network and the city range network by injection, and
 * does nothing when it is created.
 */
package ru.zenrenix.www.core.presentation.controller.city_range

import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

class CityRangeController @Inject constructor(
    private val network: Network,
    private val cityRangeNetwork: CityRangeNetwork
) : BaseSimpleController() {

    override fun onCreate() {

    }
}
