/*
 * Reads the current driver from the shared driver info stream and reshapes it into DriverInfo.
 */
package ru.zenrenix.www.account.lifepayreplenish.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.lifepayreplenish.domain.DriverInfo
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork

class LifePayReplenishRepositoryImpl @Inject constructor(
    private val driverInfoNetwork: DriverInfoNetwork
) : LifePayReplenishRepository {

    /**
     * firstOrError takes only the first emission, so the Single succeeds once. If the stream
     * completes without emitting, the Single fails instead.
     */
    override fun getDriverInfo(): Single<DriverInfo> {
        return driverInfoNetwork.observeDriverInfo()
            .firstOrError()
            .map { DriverInfo(name = it.driverName, code = it.crewCode, phone = it.phone) }
    }
}
