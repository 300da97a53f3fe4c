/*
 * Implements the interactor by passing nearly every call straight to OrderFiltersDistrsRepository,
 * with no threading added to those streams, so callers choose the schedulers. The exception is
 * observeActionBtnVisible, the only method that writes state: it runs the repository's visibility
 * stream through ioToMain and copies each value into the state held by BaseModel. Whether
 * distributions can be created is read from the repository once, when the model is built.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data.OrderFiltersDistrsRepository

class OrderFiltersDistrsModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OrderFiltersDistrsRepository
) : BaseModel<OrderFiltersDistrsState>(
    OrderFiltersDistrsState(canCreateDistrib = repository.isDistribsEnabled()),
    schedulers
), OrderFiltersDistrsInteractor {

    override fun getFilterListItems() = repository.getFilterListItems()

    override fun getDistribListItems() = repository.getDistribsListItems()

    override fun canCreateNewFilter() = repository.isFiltersEnabled()

    override fun updateListItem(
        itemId: Long,
        enabled: Boolean,
        entityType: DBOrderFilterDistrType,
        type: CollectionType
    ) = repository.updateEntity(itemId, enabled, entityType, type)

    override fun deleteListItem(item: OrderFilterDistrListItem) = repository.deleteEntity(item)

    override fun getFilterContentItems(item: OrderFilterDistrListItem) =
        repository.getFilterContentItems(item)

    override fun getDistribContentItems(item: OrderFilterDistrListItem) =
        repository.getDistribContentItems(item)

    /**
     * copy keeps the selected list and content items and replaces only isActionBtnVisible.
     * ignoreElements then drops the booleans, so the Completable only ends or fails when the
     * repository stream does, and state updates happen only while it is subscribed.
     */
    override fun observeActionBtnVisible(): Completable =
        repository.observeActionBtnVisible()
            .ioToMain(schedulers)
            .doOnNext { isActionBtnVisible -> updateState(state.copy(isActionBtnVisible = isActionBtnVisible)) }
            .ignoreElements()

    override fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>) =
        repository.sendOrderFilter(list)

    override fun sendDistribOrdersParams() = repository.sendDistribOrdersParams()

    override fun sendDefaultDistribOrdersParams() = repository.sendDefaultDistribOrdersParams()

    override fun sendDisabledDistribOrdersParams() = repository.sendDisabledDistribOrdersParams()

    override fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>) =
        repository.sendOrderDistrib(list)

    override fun getDisabledStateFilter() = repository.getDisabledStateFilter()

    override fun getDisabledStateDistrib() = repository.getDisabledStateDistrib()

    override fun getDefaultStateDistrib() = repository.getDefaultStateDistrib()

    override fun canTurnOffDistrib() = repository.canTurnOffDistrib()

    override fun deleteOldDataFiles() = repository.deleteOldDataFiles()
}
