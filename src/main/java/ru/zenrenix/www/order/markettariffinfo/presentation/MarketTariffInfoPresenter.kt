package ru.zenrenix.www.order.markettariffinfo.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoInteractor
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoState

/**
 * Keeps the order's market tariff up to date while the screen is open; the view draws it from the
 * state.
 */
internal class MarketTariffInfoPresenter @Inject constructor(
    interactor: MarketTariffInfoInteractor
) : BasePresenter<MarketTariffInfoState, MarketTariffInfoView, MarketTariffInfoInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeMarketTariff()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }
}
