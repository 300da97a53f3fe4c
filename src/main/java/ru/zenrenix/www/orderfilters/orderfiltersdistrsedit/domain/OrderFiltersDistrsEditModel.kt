/*
 * Implements the edit interactor on top of BaseModel and keeps one OrderFiltersDistrsEditState,
 * which starts from its defaults. The loaders take the repository's streams and move them to the
 * main thread. On each emission they copy the state with the new data before passing it on, so
 * subscribers and getCurrentState see the same lists. Zone and parking lists are first rebuilt
 * with a selection flag taken from the current content item. Saving, updating, permission checks
 * and sends are plain delegations that leave the state as it is.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data.OrderFiltersDistrsEditRepository

class OrderFiltersDistrsEditModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OrderFiltersDistrsEditRepository
) : BaseModel<OrderFiltersDistrsEditState>(OrderFiltersDistrsEditState(), schedulers), OrderFiltersDistrsEditInteractor {

    /**
     * Returns the state as last set through updateState; this call makes no copy of it.
     */
    override fun getCurrentState() = state

    /**
     * Each emission stores the item and its loaded content together, so a null item also clears
     * currentListItem while contentItems takes the new list.
     */
    override fun getFilterContentItems(item: OrderFilterDistrListItem?) =
        repository.getFilterContentItems(item).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateState(state.copy(currentListItem = item, contentItems = it)) }

    /**
     * Works like the filter loader but reads distribution content. Both loaders write the same
     * state fields, so whichever emitted last decides what the state holds.
     */
    override fun getDistribContentItems(item: OrderFilterDistrListItem?) =
        repository.getDistribContentItems(item).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateState(state.copy(currentListItem = item, contentItems = it)) }

    override fun getListContentCityCountry(currentContentItem: OrderFilterDistrContentItemResponse?) = repository.getListContentCityCountry(currentContentItem)

    override fun getMarketOrderClassContent(currentContentItem: OrderFilterDistrContentItemResponse?) = repository.getMarketOrderClassContent(currentContentItem)

    // Each zone is marked as selected when the current content item already contains it
    override fun getZonesList() =
        repository.observeZonesList().observeOn(schedulers.main()).map { zones ->
            zones.map { zone ->
                BaseContentValueResponse(
                    zone.identity, state.currentContentItem?.values?.contains(zone) ?: false, zone.name
                )
            }
        }.doOnNext { updateState(state.copy(zones = it)) }

    // Each parking is marked as selected when the current content item already contains it
    override fun getParkingList() =
        repository.observeParkingList().observeOn(schedulers.main()).map { parks ->
            parks.map { park ->
                BaseContentValueResponse(
                    park.identity, state.currentContentItem?.values?.contains(park) ?: false, park.name
                )
            }
        }.doOnNext { updateState(state.copy(parks = it)) }

    override fun canCreateNewFilter() = repository.isFiltersEnabled()

    override fun canCreateNewDistrib() = repository.isDistribsEnabled()

    /**
     * Returns the repository's Observable without observeOn and without a state update, so the
     * subscriber decides which thread receives the result.
     */
    override fun saveListItem(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int> = repository.insertEntity(item, isFilter)

    override fun updateListItem(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int> = repository.updateEntity(item, isFilter)

    override fun getCurrentUserId() = repository.getCurrentUserId()

    override fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>) = repository.sendOrderFilter(list)

    override fun sendDistribOrdersParams() = repository.sendDistribOrdersParams()

    override fun sendDefaultDistribOrdersParams() = repository.sendDefaultDistribOrdersParams()

    override fun sendDisabledDistribOrdersParams() = repository.sendDisabledDistribOrdersParams()

    override fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>) = repository.sendOrderDistrib(list)
}
