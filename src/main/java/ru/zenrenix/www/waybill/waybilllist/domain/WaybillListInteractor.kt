/*
 * Contract for the waybill list screen: it loads the list into WaybillListState and records which
 * waybill was chosen.
 */
package ru.zenrenix.www.waybill.waybilllist.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

interface WaybillListInteractor : Interactor<WaybillListState> {

    fun observeWaybillList(): Completable

    fun setCurrentWaybill(waybill: Waybill)
}
