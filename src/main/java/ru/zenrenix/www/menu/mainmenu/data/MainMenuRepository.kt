/*
 * Defines what the main menu reads and changes: localized labels and the car id preference as
 * properties; streams for crew state, shift, driver and car details, menu switches, photos,
 * waybill and order filters; and calls that send shift, crew-state, distribution and filter
 * changes. Plain calls return Unit, while photo and filter changes return Completable for the
 * caller to subscribe and schedule.
 */
package ru.zenrenix.www.menu.mainmenu.data

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.menu.mainmenu.domain.CrewState
import ru.zenrenix.www.menu.mainmenu.domain.CurrentShift
import ru.zenrenix.www.menu.mainmenu.domain.DriverInfo
import ru.zenrenix.www.menu.mainmenu.domain.MenuItemEnum
import ru.zenrenix.www.menu.mainmenu.domain.RoutePoint
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

interface MainMenuRepository {
    val finishShiftName: String
    val orderFilterOffName: String
    val photoInspectionNeededText: String
    /**
     * Read and written through on every access; the implementation keeps it in preferences, not in
     * memory.
     */
    var carId: String
    /**
     * Each MenuItemEnum value has its own label; the implementation's when has no else branch, so
     * a new value needs a title there.
     */
    fun getMenuItemTitle(item: MenuItemEnum): String
    val isCarIdEnabled: Boolean

    fun observeCrewStates(): Observable<List<CrewState>>
    fun observeCurrentCrewStateId(): Observable<Int>
    fun sendCrewState(id: Int)

    fun observeCurrentShift(): Observable<CurrentShift>
    fun observeIsCanStartShift(): Observable<Boolean>
    fun observeUseShift(): Observable<Boolean>
    fun sendStartShift()
    /**
     * Also records the waybill and car as current before asking to start, which changes the car
     * that later photo queries use.
     */
    fun sendStartShiftWithWaybill(waybillId: Int, carId: Int)
    fun sendFinishShift()

    fun observeDriverInfo(): Observable<DriverInfo>
    fun observeRating(): Observable<Float>
    fun observeCarInfo(): Observable<String>
    fun observeRemoteCarId(): Observable<Int>
    fun observeIsPerformanceIndicatorEnabled(): Observable<Boolean>
    fun observeBalance(): Observable<Float>
    /**
     * Empty when the priority response has no value.
     */
    fun observePriority(): Observable<Optional<Int>>

    fun observeUseCallCenter(): Observable<Boolean>
    fun observeDispatcherPhone(): Observable<String>
    fun startCalling()

    fun observeCurrentOrder(): Observable<Optional<Int>>
    /**
     * Wraps a connection flag in Optional; the implementation always sends a present value.
     */
    fun observeTMConnect(): Observable<Optional<Boolean>>
    fun observeDriverBlock(): Observable<Boolean>
    fun observeSystemMessages(): Observable<String>

    fun observeUseCarReservation(): Observable<Boolean>
    fun observeUseCarReservationCalendar(): Observable<Boolean>
    fun observeUseCarAttribute(): Observable<Boolean>
    fun observeUseOrderHistory(): Observable<Boolean>
    fun observeUseOBD(): Observable<Boolean>
    fun observeUseReturnHome(): Observable<Boolean>
    fun observeHomePoint(): Observable<Optional<RoutePoint>>
    fun observeReferralCode(): Observable<String>

    fun observeUsePhotoInspection(): Observable<Boolean>
    fun observeNeedPhotoInspectionNow(): Observable<Boolean>
    fun observeDriverPhoto(): Observable<Optional<Uri>>
    fun observeCarPhoto(): Observable<Optional<Uri>>
    fun observeUseCarPhoto(): Observable<Boolean>
    fun observeIsVerifiedCarPhoto(): Observable<Boolean>
    fun observeIsSendingCarPhoto(): Observable<Boolean>
    /**
     * Stores a new car photo for sending; setCarPhotoSending then queues it, and does nothing if
     * no photo row exists yet.
     */
    fun updateCarPhoto(uri: Uri): Completable
    fun setCarPhotoSending(): Completable

    fun observeUseWaybill(): Observable<Boolean>
    fun observeWaybillUri(): Observable<Optional<Uri>>
    fun observeWaybillId(): Observable<Int>
    fun sendGetWaybill()

    fun observeOrderFilters(): Observable<List<CollectionResponse>>
    fun observeOrderDistribs(): Observable<List<CollectionResponse>>
    fun observeOrderFilterList(): Observable<List<OrderFilterItem>>
    fun observeOrderDistribList(): Observable<List<DistribFilterItem>>
    fun observeUseDistribSwitcher(): Observable<Boolean>
    fun observeDistribSwitchChecked(): Observable<Boolean>
    /**
     * True when no distribution is saved for the user, meaning the saved id is zero or below.
     */
    fun isDefaultDistrib(): Boolean
    fun setOrderFilterEnabled(id: Long, isEnabled: Boolean): Completable
    fun setOrderDistribEnabled(id: Long, isEnabled: Boolean): Completable
    fun switchDistrib(isChecked: Boolean): Completable
}
