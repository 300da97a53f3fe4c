/*
 * Declares the contract between the main menu screen and its domain logic, extending Interactor
 * typed with MenuState. Most members are observe methods that return RxJava Observable streams of
 * flags, counts, lists or optional values, so callers subscribe and get each new value as it is
 * emitted. A few getters return plain strings at once. User actions either return Completable,
 * which signals only completion or error, or return nothing. The interface holds no state and runs
 * no code itself.
 */
package ru.zenrenix.www.menu.mainmenu.domain

import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.Optional

import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

interface MainMenuInteractor : Interactor<MenuState> {
    /**
     * These getters return a value synchronously, unlike observeDispatcherPhone, which emits phone
     * values over time.
     */
    fun getDispatcherPhone(): String
    fun getFinishShiftName(): String
    fun getOrderFilterOffName(): String
    fun observeUseCarPhoto(): Observable<Boolean>
    fun observeChangingCarPhoto(): Observable<Boolean>
    fun observeIsSendingCarPhoto(): Observable<Boolean>
    fun observeIsVerifiedCarPhoto(): Observable<Boolean>
    fun observeCanSendCarPhoto(): Observable<Boolean>
    /**
     * RxJava 2 streams may not emit null, so an absent photo is sent as an empty Optional.
     */
    fun observeCarPhoto(): Observable<Optional<Uri>>
    fun observeWayBillsForStartShift(): Observable<List<Waybill>>
    fun observeWaybillError(): Observable<kotlin.Pair<Int, Boolean>>
    fun observeWaybillUri(): Observable<Optional<Uri>>

    fun observeUseStartShift(): Observable<Boolean>
    fun observeUseWayBill(): Observable<Int>
    fun observeIsOnShift(): Observable<Boolean>
    fun observeUseFinishShift(): Observable<Boolean>
    fun observeCrewStateList(): Observable<List<CrewState>>
    /**
     * Despite the observe prefix, this returns Completable, so subscribers get no values, only
     * completion or an error. The same holds for observeUseDriverPhoto and
     * observeIsMenuDistribVisible.
     */
    fun observeCrewGroupSettings(): Completable
    fun observeAllCrewStateList(): Observable<List<CrewState>>
    fun observeCurrentCrewState(): Observable<Int>
    fun observeUseShift(): Observable<Boolean>
    fun observeUseLoadWaybill(): Observable<Boolean>
    fun observeUseOpenWaybill(): Observable<Boolean>
    fun observeUseCarReservationCalendar(): Observable<Boolean>
    fun observeUseCarReservation(): Observable<Boolean>
    fun observeUseCallCenter(): Observable<Boolean>
    fun observeUseCarAttribute(): Observable<Boolean>
    fun observeUseDriverPhoto(): Completable
    fun observeUseDriverDistrib(): Observable<Boolean>
    fun observeUseDriverFilter(): Observable<Boolean>
    fun observeUseOrderHistory(): Observable<Boolean>
    fun observeUseOBD(): Observable<Boolean>
    fun observeUseReturnHome(): Observable<Boolean>
    fun observeHomePoint(): Observable<Optional<RoutePoint>>
    fun observeIsMenuDistribVisible(): Completable
    fun observeUsePhotoInspection(): Observable<Boolean>
    fun observeNeedPhotoInspectionNow(): Observable<Boolean>

    fun observeCurrentShift(): Observable<CurrentShift>
    fun observeBalance(): Observable<Float>
    fun observeRating(): Observable<Float>
    fun observeOrderFilterList(): Observable<List<OrderFilterItem>>
    fun observeOrderDistribList(): Observable<List<DistribFilterItem>>
    fun observeDispatcherPhone(): Observable<String>

    fun observeSystemMessages(): Observable<String>

    fun observeDriverInfo(): Observable<DriverInfo>
    fun observeCarInfo(): Observable<String>
    fun observeRemoteCarId(): Observable<Int>
    /**
     * Optional<Boolean> gives three states: empty, true or false.
     */
    fun observeTMConnect(): Observable<Optional<Boolean>>
    fun observeDriverPhoto(): Observable<Optional<Uri>>
    fun observeCurrentOrder(): Observable<Optional<Int>>
    fun observePriority(): Observable<Optional<Int>>
    fun observeIsPerformanceIndicatorEnabled(): Observable<Boolean>
    fun observeUseDistribSwitcher(): Observable<Boolean>
    /**
     * Both flags arrive in one emission, so a subscriber always sees the two values together.
     */
    fun observeDistribSwitchChecked(): Observable<kotlin.Pair<Boolean, Boolean>>
    fun observeReferralCode(): Observable<String>

    fun observeOrderFilters(): Observable<List<CollectionResponse>>
    fun observeOrderDistribs(): Observable<List<CollectionResponse>>

    /**
     * The Completable lets the caller learn when handling of the picked photo ends or fails.
     */
    fun onResultCarPhoto(uri: Uri): Completable
    fun setPhotoSending(): Completable
    /**
     * The result is not returned, so callers cannot tell whether sending succeeded.
     */
    fun sendCrewState(id: Int)
    fun onPhotoInspectionClick()
    fun sendGetWaybill()
    /**
     * Subscribing to the returned Completable is what shows the caller that the click was handled
     * or failed.
     */
    fun onOrderFilterItemClick(item: OrderFilterItem): Completable
    fun onOrderDistribItemClick(item: DistribFilterItem): Completable
    fun onPopupMenu()
    fun onDismissMenu()
    fun buildMoreMenuList()
    fun onCall()
    /**
     * Starts a shift with a chosen Waybill, while startShift below takes no arguments.
     */
    fun startShiftWithWaybill(waybill: Waybill)
    fun startShift()
    fun updateStartShiftMode(modeAll: Boolean)
    fun onSwitchDistribFilter(isChecked: Boolean): Completable
    /**
     * The car id is taken as a String here, while observeRemoteCarId emits an Int.
     */
    fun saveCarId(newCarId: String)
    fun observePhotoInspectionDescription(): Observable<String>
}
