/*
 * Data access for the LifePay top-up: a single read of driver info.
 */
package ru.zenrenix.www.account.lifepayreplenish.data

import io.reactivex.Single
import ru.zenrenix.www.account.lifepayreplenish.domain.DriverInfo

interface LifePayReplenishRepository {

    fun getDriverInfo(): Single<DriverInfo>
}
