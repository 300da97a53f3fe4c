/*
 * An interactor over OneButtonState whose observe methods return Completables that the presenter
 * merges and subscribes. Only the waybill stream yields data, and the two start methods act.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

interface OneButtonInteractor : Interactor<OneButtonState> {

    fun observeIsNetworkConnected(): Completable

    fun observeHasLocationCoordinates(): Completable

    fun observeShiftInfo(): Completable

    fun observeDriverBlockInfo(): Completable

    fun observeAuthorizationInfo(): Completable

    fun observePhotoInspectionInfo(): Completable

    fun observeCrewGroupSettings(): Completable

    /**
     * This is the one observe method that emits values. The presenter takes its first list to
     * decide how to start the shift.
     */
    fun observeWayBillsForStartShift(): Observable<List<Waybill>>

    fun observeCurrentMode(): Completable

    fun startShift()

    fun startShiftWithWaybill(waybill: Waybill)
}
