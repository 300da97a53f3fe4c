/*
 * Domain contract for the LifePay screen: it exposes state, stores the entered sum and fetches
 * driver info.
 */
package ru.zenrenix.www.account.lifepayreplenish.domain

import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface LifePayReplenishInteractor : Interactor<LifePayReplenishState> {

    fun setSum(sum: Float)

    fun getDriverInfo(): Single<DriverInfo>
}
