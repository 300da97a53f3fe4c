/*
 * Keeps the current user's order filters in the local database in step with the server and sends
 * the selected filter back to it. onCreate starts four independent Rx subscriptions. One sends a
 * distribution request when the server's system-filter version differs from the stored one. One
 * replaces the stored system filters with those received. One seeds a DISABLED filter when the
 * user has nothing enabled. The last combines the selected filter, the server's collections and
 * reconnection events to send the selection. Every subscription logs errors and is disposed when
 * the controller is destroyed.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Controller which inserts system order filters to the system tables and sends current selected filter
 */
class OrderFilterController @Inject constructor(
    private val orderFiltersDao: OrderFiltersDao,
    private val orderFiltersNetwork: OrderFiltersNetwork,
    private val shiftNetwork: ShiftNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    override fun onCreate() {

        // Collects the four disposables so they can be handed to disposeOnDestroy together.
        val subscriptions = mutableListOf<Disposable>()

        orderFiltersNetwork.getSystemOrderFiltersVersion()
            .observeOn(Schedulers.io())
            .doOnNext {
                val currentVersion = orderFiltersDao.getSystemFiltersVersion(currentUserId)
                // A null server version also triggers the request, so a missing version is treated
                // as out of date.
                if (it == null || it != currentVersion) {
                    orderFiltersNetwork.sendFilterDistribRequest()
                }
            }
            .subscribeBy(
                onError = LogUtils::error
            )
            .also { subscriptions.add(it) }

        // Each received filter is stamped with the user id read at this moment before it is
        // converted to a FILTER entity.
        orderFiltersNetwork.getSystemOrderFilters()
            .observeOn(Schedulers.io())
            .map { systemFilters -> systemFilters.map { it.copy(userId = currentUserId).toFilterEntity() } }
            .doOnNext {
                orderFiltersDao.updateCurrentSystemFilters(it, currentUserId)
                // After the replace, FILTER-type entities that belong to any other user id are
                // disabled.
                orderFiltersDao.setDisabledAllEntitiesAnotherUsers(DBOrderFilterDistrType.FILTER.ordinal, currentUserId)
            }
            .subscribeBy(
                onError = LogUtils::error
            )
            .also { subscriptions.add(it) }

        // Runs on every emission of the user's filters. Once a later emission contains the
        // inserted DISABLED entry, hasDisabledFilters stops the insert from repeating.
        orderFiltersDao.selectAllOrderFilters(currentUserId)
            .subscribeOn(Schedulers.io())
            .doOnNext { list ->
                val hasSelected = list.any { it.enabled == true }
                val hasDisabledFilters = list.any { item ->
                    item.filterType == CollectionType.DISABLED
                }

                if (!hasSelected && !hasDisabledFilters) {
                    val disabledFilterStateCollection = createDisabledStateCollection(currentUserId)
                    val filterId = orderFiltersDao.insert(disabledFilterStateCollection.toFilterEntity())
                    // The id returned by insert is what marks the new DISABLED entry as enabled.
                    orderFiltersDao.setEnabledState(filterId, true, DBOrderFilterDistrType.FILTER.ordinal, currentUserId)

                    //Send disabled state for current user
                    orderFiltersNetwork.sendOrderFilters(listOf())
                }
            }
            .subscribeBy(
                onError = LogUtils::error
            )
            .also { subscriptions.add(it) }

        // Emits only after all three sources have produced a value. The connection stream passes
        // only true values after distinctUntilChanged, so each false-to-true reconnect resends the
        // current selection. A new selected filter or a new server collection list also resends
        // it.
        Observable.combineLatest(
            orderFiltersDao.getSelectedFilter(currentUserId),
            orderFiltersNetwork.getOrderFilters(),
            shiftNetwork.observeIsConnected().distinctUntilChanged().filter { it }
        ) { filter: OrderFilterDistrEntity, filterCollections: List<CollectionResponse>, isConnected: Boolean ->
            Triple(filter, filterCollections, isConnected)
        }
            .subscribeOn(Schedulers.io())
            .doOnNext { (selectedFilter, filterItems) ->

                val selectedItem = OrderFilterDistrListItem(
                    id = selectedFilter.id,
                    version = 0,
                    name = selectedFilter.name,
                    enabled = selectedFilter.enabled,
                    filterType = selectedFilter.filterType,
                    selected = selectedFilter.selected,
                    userId = selectedFilter.userId,
                )

                // The unused isConnected is only a trigger. The version is fixed at 0 because only
                // the selected JSON is read.
                val currentSelectedFilter = updateContentList(selectedItem, filterItems)
                orderFiltersNetwork.sendOrderFilters(currentSelectedFilter)
            }
            .subscribeBy(
                onError = LogUtils::error
            )
            .also { subscriptions.add(it) }

        disposeOnDestroy(*subscriptions.toTypedArray())
    }

    /**
     * Pairs each saved content item with the server collection of the same type. The output
     * follows the order of the received list. Example: saved types [1, 3] and received types [1,
     * 2] give one entry of type 1, whose options come from the server and whose use and values
     * come from the saved item.
     */
    private fun updateContentList(
        selectedFilter: OrderFilterDistrListItem,
        receivedFilter: List<BaseListItem?>
    ): List<OrderFilterDistrContentItemResponse> {

        val list = mutableListOf<OrderFilterDistrContentItemResponse>()

        val selectedItems: List<OrderFilterDistrContentItemResponse>? = getSavedItems(selectedFilter.selected)
        selectedItems?.let { items ->
            for (i in 0 until receivedFilter.size) {
                // Null entries are skipped. A non-null entry that is not a CollectionResponse
                // throws on the cast, and the error reaches the stream's onError.
                receivedFilter[i]?.let { item ->
                    val filter = item as CollectionResponse
                    // Only the first saved item of a given type is used; received types with no
                    // saved match are dropped.
                    val distribItem = getDistribByType(items, filter.type)
                    distribItem?.let { distrib ->
                        list.add(
                            OrderFilterDistrContentItemResponse(
                                id = distrib.id,
                                type = distrib.type,
                                listItemType = distrib.listItemType,
                                use = distrib.use,
                                options = filter.values,
                                values = distrib.values
                            )
                        )
                    }
                }
            }
        }

        return list
    }

    private fun getDistribByType(
        items: List<OrderFilterDistrContentItemResponse>,
        searchingType: Int
    ) = items.find { it.type == searchingType }

    /**
     * Returns null for a null or empty string, which makes updateContentList return an empty list.
     */
    private fun getSavedItems(selected: String?): List<OrderFilterDistrContentItemResponse>? {
        selected?.let {
            if (it.isNotEmpty()) {
                val listType = object : TypeToken<List<OrderFilterDistrContentItemResponse>>() {}.type
                // Malformed JSON makes Gson throw, which ends the combined stream through its
                // onError.
                return Gson().fromJson<List<OrderFilterDistrContentItemResponse>>(it, listType)
            }
        }

        return null
    }

    /**
     * Read on every call, so each query uses whichever user is current at that moment.
     */
    private val currentUserId: Long
        get() = userSource.user.id

    /**
     * getFiltersVersionSync blocks. The only caller runs inside doOnNext on the io scheduler.
     */
    private fun createDisabledStateCollection(userId: Long): OrderFilterDistrListItem {
        return OrderFilterDistrListItem(
            id = 0L,
            version = 0,
            name = "",
            filterType = CollectionType.DISABLED,
            userId = userId,
            userVersion = orderFiltersNetwork.getFiltersVersionSync()
        )
    }
}

/**
 * Used for filter rows stored by this controller; the DISTRIB variant below serves
 * DistribItemsToEntitiesMapper.
 */
fun OrderFilterDistrListItem.toFilterEntity() = toEntity(DBOrderFilterDistrType.FILTER)

fun OrderFilterDistrListItem.toDistribEntity() = toEntity(DBOrderFilterDistrType.DISTRIB)

/**
 * A collection that comes with content items but no saved selection keeps its items as the
 * selection, in the JSON form the controllers read back.
 */
private fun OrderFilterDistrListItem.toEntity(entityType: DBOrderFilterDistrType) = OrderFilterDistrEntity(
    id = id,
    version = version,
    name = name,
    enabled = enabled,
    filterType = filterType,
    entityType = entityType,
    selected = if (selected.isNullOrEmpty() && contentItems.isNotEmpty()) Gson().toJson(contentItems) else selected,
    userId = userId,
    userVersion = userVersion,
    invalid = invalid
)
