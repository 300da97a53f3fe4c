/*
 * Implements the waybill list interactor by listening for repository waybills, requesting them,
 * and mirroring the results into WaybillListState.
 */
package ru.zenrenix.www.waybill.waybilllist.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

class WaybillListModel @Inject constructor(
    schedulers: RxSchedulers,
    private val waybillRepository: WaybillRepository,
    private val waybillListRepository: WaybillListRepository
) : BaseModel<WaybillListState>(WaybillListState(), schedulers), WaybillListInteractor {

    /**
     * Progress is turned on at subscription. The request is merged after the observation, so it is
     * sent only once listening has begun. Each emitted list replaces the state and clears
     * progress.
     */
    override fun observeWaybillList(): Completable {
        return waybillRepository.observeWaybillsForStartShift()
            .doOnSubscribe {
                updateState(state.copy(isInProgress = true))
            }
            .mergeWith(Completable.fromAction { waybillRepository.sendGetWaybillsForStartShift() })
            .timeout(Observable.timer(15, TimeUnit.SECONDS)) { Observable.never<Long>() }
            .observeOn(schedulers.main())
            .doOnNext { updateState(state.copy(waybillList = it, isInProgress = false)) }
            .doOnError { updateState(state.copy(isInProgress = false)) }
            .ignoreElements()
    }

    override fun setCurrentWaybill(waybill: Waybill) {
        // Only the waybill's id and carId are stored.
        waybillListRepository.setCurrentWaybill(waybill.id, waybill.carId)
    }
}
