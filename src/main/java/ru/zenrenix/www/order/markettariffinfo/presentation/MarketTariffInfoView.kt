/*
 * View contract of the tariff screen, adding nothing to BaseView over MarketTariffInfoState.
 */
package ru.zenrenix.www.order.markettariffinfo.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoState

internal interface MarketTariffInfoView : BaseView<MarketTariffInfoState>
