/*
 * Holds the tariff screen's state and fills it from the repository, using the order id and
 * category injected from fragment arguments.
 */
package ru.zenrenix.www.order.markettariffinfo.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.core.domain.OrderCategory

class MarketTariffInfoModel @Inject constructor(
    schedulers: RxSchedulers,
    @MarketTariffInfoDomainModule.MarketTariffInfoOrderId private val orderId: Int,
    @MarketTariffInfoDomainModule.MarketTariffInfoOrderCategory private val orderCategory: OrderCategory,
    private val repository: MarketTariffInfoRepository
) : BaseModel<MarketTariffInfoState>(MarketTariffInfoState(), schedulers), MarketTariffInfoInteractor {

    /**
     * Each tariff the repository emits replaces the state's tariff. The Completable carries no
     * items, only completion or the error, and the subscription runs on the io scheduler.
     */
    override fun observeMarketTariff(): Completable =
        repository.observeMarketTariff(orderId, orderCategory)
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(tariff = it) } }
            .ignoreElements()
}
