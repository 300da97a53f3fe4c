/*
 * Keeps the border order screen's state. observeStartConditions copies every repository stream
 * into it, and the type list is filled from the order settings it delivers. setBorderType picks
 * from that list, and startBorder uses the picked type and then records the start.
 */
package ru.zenrenix.www.order.borderorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class BorderOrderModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: BorderOrderRepository
) : BaseModel<BorderOrderState>(BorderOrderState(), schedulers), BorderOrderInteractor {

    /**
     * The Completable carries no values. It completes only when all six streams complete, and it
     * fails as soon as any one fails, which ends the rest.
     */
    override fun observeStartConditions(): Completable =
        Observable.merge(
            listOf(
                repository.observeIsOnShift().doOnNext { updateState { copy(isOnShift = Optional.of(it)) } },
                repository.observeIsConnected().doOnNext { updateState { copy(isConnected = it) } },
                repository.observeIsCurrentOrderExist().doOnNext { updateState { copy(isCurrentOrderExist = Optional.of(it)) } },
                repository.observeAreMyQueueOrdersExist().doOnNext { updateState { copy(areMyQueueOrdersExist = Optional.of(it)) } },
                repository.observeCrewState().doOnNext { updateState { copy(crewState = it) } },
                repository.observeOrderSettings().doOnNext { settings ->
                    updateState {
                        copy(
                            isAllowedSelectBorderType = Optional.of(settings.isAllowedSelectBorderType),
                            borderTypes = if (settings.isAllowedSelectBorderType) {
                                listOf(BorderOrderType.CITY, BorderOrderType.COUNTY, BorderOrderType.HOURLY)
                            } else {
                                listOf(BorderOrderType.CITY_COUNTRY)
                            }
                        )
                    }
                }
            )
        )
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isUsedTaximeter = repository.isUsedTaximeter()) } }
            .ignoreElements()

    override fun setBorderType(index: Int) {
        // An index outside the list is ignored, and the previous type stays.
        val type = state.borderTypes.getOrNull(index) ?: return
        updateState { copy(currentBorderType = type) }
    }

    override fun startBorder(): Completable =
        repository.startBorder(state.currentBorderType)
            .subscribeOn(schedulers.io())
            .doOnComplete { updateState { copy(startBorder = true, isUsedTaximeter = repository.isUsedTaximeter()) } }
}
