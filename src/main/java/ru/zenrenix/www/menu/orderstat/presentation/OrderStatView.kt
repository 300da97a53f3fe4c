/*
 * Render commands of the order statistics screen. With AddToEndSingle, the view state keeps only
 * the latest call of each command, so a reattached view receives the last period list, statistics
 * and shimmer again.
 */
package ru.zenrenix.www.menu.orderstat.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.menu.orderstat.domain.OrderStat
import ru.zenrenix.www.menu.orderstat.domain.OrderStatState
import ru.zenrenix.www.menu.orderstat.domain.PeriodItem

interface OrderStatView : BaseView<OrderStatState> {

    @AddToEndSingle
    fun renderPeriodList(list: List<PeriodItem>, useOrderProfit: Boolean, width: Int)

    @AddToEndSingle
    fun renderOrderStat(orderStat: OrderStat, settings: LocaleSettings, useOrderProfit: Boolean, useOrdersSum: Boolean)

    @AddToEndSingle
    fun renderStartShimmer(useOrderProfit: Boolean)
}
