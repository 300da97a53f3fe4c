/*
 * Keeps the last city-ranges version, read from the first 4 bytes of a packet, and returns it on
 * demand; it starts at 0 before any packet arrives.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork
import ru.zenrenix.www.utils.Utils

class CityRangeNetworkImpl @Inject constructor() : CityRangeNetwork {
    private val cityRangeVersionSubject = BehaviorSubject.createDefault(0)

    override fun getCityRangeVersion() =
        cityRangeVersionSubject.value ?: 0

    override fun receiveCityRangesVersion(inBuffer: ByteArray) {
        cityRangeVersionSubject.onNext(Utils.ByteaToInt(inBuffer, 0))
    }

}
