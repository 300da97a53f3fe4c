/*
 * Screen interactor whose one action keeps MarketTariffInfoState filled with the order's tariff.
 */
package ru.zenrenix.www.order.markettariffinfo.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface MarketTariffInfoInteractor : Interactor<MarketTariffInfoState> {

    fun observeMarketTariff(): Completable
}
