/*
 * Declares what the LifePay replenish screen can be told to draw: the account, whether the
 * replenish button is enabled, and a one-time launch of the LifePay payment step with driver data
 * and a sum.
 */
package ru.zenrenix.www.account.lifepayreplenish.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.lifepayreplenish.domain.DriverInfo
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishState
import ru.zenrenix.www.core.presentation.BaseView

interface LifePayReplenishView : BaseView<LifePayReplenishState> {

    @AddToEndSingle
    fun renderAccount(account: Account)

    @AddToEndSingle
    fun renderButtonReplenish(isEnabled: Boolean)

    /**
     * OneExecution means Moxy runs this once and does not replay it when the view reattaches, so
     * the payment step is not launched twice.
     */
    @OneExecution
    fun showLifePayApplication(driverInfo: DriverInfo, replenishSum: Float)
}
