/*
 * Keeps the current user's locally stored order distributions in step with the server and sends
 * the selected one back. onCreate starts four Rx chains, each handed to disposeOnDestroy. The
 * first makes sure a default entry and a disabled entry exist in the DAO. The second asks for a
 * refresh when the system distribution version differs from the local one. The third writes
 * incoming system distributions for the current user and then calls two DAO updates keyed on that
 * user's id. The fourth joins the selected distribution, the remote collections and the connection
 * state, then sends the matching parameters. The private helpers build the default and disabled
 * items, decode the saved JSON selection with Gson and merge it with the remote collections.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class OrderDistribController @Inject constructor(
    private val orderFiltersDao: OrderFiltersDao,
    private val orderFiltersNetwork: OrderFiltersNetwork,
    private val orderDistribsNetwork: OrderDistribsNetwork,
    private val shiftNetwork: ShiftNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            // Makes sure the user has a default and a disabled distribution stored locally
            orderDistribsNetwork.observeCanTurnOffDistrib()
                .switchMap {
                    // switchMap drops the previous getOrderDistribs subscription on each new
                    // emission, so only the latest one drives the check; the emitted flag itself
                    // is not read.
                    orderDistribsNetwork.getOrderDistribs()
                }
                .observeOn(Schedulers.io())
                .doOnNext {
                    val userDistributionsInDatabase =
                        orderFiltersDao.selectAllOrderDistributions(getCurrentUserId()) ?: emptyList()
                    val listDefaultItems = userDistributionsInDatabase.filter { it.filterType.isDefault() }
                    val hasEnabledCollection = userDistributionsInDatabase.any { it.enabled }
                    val hasDisableCollection = userDistributionsInDatabase.any { it.filterType == CollectionType.DISABLED }

                    // A default id is resolved only when no default-type row exists, and that step
                    // may insert one. The id is marked enabled only if no row is enabled, so an
                    // existing choice is kept. For example, with one enabled SYSTEM row an id is
                    // resolved but not enabled.
                    if (listDefaultItems.isEmpty()) {
                        val defaultId = getDefaultDistribId(getCurrentUserId())
                        if (!hasEnabledCollection) {
                            orderFiltersDao.setEnabledState(
                                defaultId,
                                true,
                                DBOrderFilterDistrType.DISTRIB.ordinal,
                                getCurrentUserId()
                            )
                        }
                    }
                    // Because the check uses any, a disabled entry is inserted only once, and
                    // later emissions add no duplicates.
                    if (!hasDisableCollection) {
                        orderFiltersDao.insert(createDisabledStateCollection(getCurrentUserId()).toDistribEntity())
                    }
                }
                .subscribeBy(onError = LogUtils::error),

            orderFiltersNetwork.getSystemOrderDistribVersion()
                .observeOn(Schedulers.io())
                .doOnNext { systemDistribVersion ->
                    val localVersion = orderFiltersDao.getSystemDistribVersion(getCurrentUserId())
                    // A null remote version or any mismatch triggers the request. For example,
                    // remote 3 against local 2 sends it, while 3 against 3 does not.
                    if (systemDistribVersion == null || systemDistribVersion != localVersion) {
                        orderFiltersNetwork.sendFilterDistribRequest()
                    }
                }
                .subscribeBy(onError = LogUtils::error),

            orderFiltersNetwork.getSystemOrderDistribs()
                .observeOn(Schedulers.io())
                .map { collections ->
                    collections.map { collection ->
                        collection.copy(userId = getCurrentUserId())
                    }
                }
                .map { it.map { item -> item.toDistribEntity() } }
                .doOnNext { systemDistribs ->
                    orderFiltersDao.updateCurrentSystemDistribs(systemDistribs, getCurrentUserId())
                    // These two updates run only after the current user's system distributions
                    // have been stored.
                    orderFiltersDao.setDisabledAllEntitiesAnotherUsers(DBOrderFilterDistrType.DISTRIB.ordinal, getCurrentUserId())
                    orderFiltersDao.setEnabledDefaultDistributionForAnotherUsers(getCurrentUserId())
                }
                .subscribeBy(onError = LogUtils::error),

            // Sends the selected distribution to the server whenever the connection is (re)established
            Observable.combineLatest(
                orderFiltersDao.getSelectedDistribution(getCurrentUserId()),
                orderDistribsNetwork.getOrderDistribs(),
                shiftNetwork.observeIsConnected().distinctUntilChanged().filter { it }
            ) { distrib, collectionDistribs, isConnected ->
                return@combineLatest Triple(distrib, collectionDistribs, isConnected)
            }
                .subscribeOn(Schedulers.io())
                .doOnNext { (distrib, collectionDistribs, _) ->
                    val updatedDistrib = OrderFilterDistrListItem(
                        distrib.id,
                        0,
                        distrib.name,
                        distrib.enabled,
                        distrib.filterType,
                        selected = distrib.selected,
                        userId = distrib.userId
                    )

                    // Execution reaches this point only once all three sources have emitted and
                    // the connection stream has produced true. Because distinctUntilChanged comes
                    // before the filter, every reconnect after a false emits again. The merged
                    // list is empty when the selection holds no saved JSON.
                    val distribItems = updateContentList(updatedDistrib, collectionDistribs)

                    // SYSTEM and USER send the general parameters. DEFAULT and DISABLED send their
                    // own parameters and fall back to filledDistribs when the merge gives an empty
                    // list. Any other type sends nothing.
                    when (updatedDistrib.filterType) {
                        CollectionType.SYSTEM, CollectionType.USER -> {
                            orderDistribsNetwork.sendDistribOrdersParams()
                            orderDistribsNetwork.sendOrderDistribs(distribItems)
                        }
                        CollectionType.DEFAULT -> {
                            orderDistribsNetwork.sendDefaultDistribOrdersParams()
                            orderDistribsNetwork.sendOrderDistribs(
                                if (distribItems.isNullOrEmpty()) OrderFilterDistrListItem.filledDistribs else distribItems
                            )
                        }
                        CollectionType.DISABLED -> {
                            orderDistribsNetwork.sendDisabledDistribOrdersParams()
                            orderDistribsNetwork.sendOrderDistribs(
                                if (distribItems.isNullOrEmpty()) OrderFilterDistrListItem.filledDistribs else distribItems
                            )
                        }
                        else -> {
                        }
                    }
                }
                .subscribeBy(onError = LogUtils::error)
        )
    }

    /**
     * The id is resolved in this order: the saved preference id, if it is not -1 and its row still
     * exists; then the DAO's default-state distribution; then a newly inserted default row. The
     * only caller passes the current user id, so userId and getCurrentUserId() agree.
     */
    private fun getDefaultDistribId(userId: Long): Long {
        var defaultDistribId = appPreference.getLastSavedDistribId(getCurrentUserId().toInt())
        if (defaultDistribId == -1L || !orderFiltersDao.checkDistributionExists(getCurrentUserId(), defaultDistribId)) {
            defaultDistribId = orderFiltersDao.getDistributionForDefaultState(userId)?.id ?: -1L
        }

        if (defaultDistribId == -1L) {
            // The value returned by insert becomes the result, so this method never returns -1
            // from this branch.
            defaultDistribId = orderFiltersDao.insert(createDefaultStateCollection(userId = userId).toDistribEntity())
        }

        return defaultDistribId
    }

    /**
     * Builds an unsaved item with id 0 and an empty name. It reads the version with a synchronous
     * network call, and its caller runs on the io scheduler.
     */
    private fun createDefaultStateCollection(userId: Long): OrderFilterDistrListItem {
        return OrderFilterDistrListItem(
            0L,
            name = "",
            filterType = CollectionType.DEFAULT,
            version = orderFiltersNetwork.getDistribVersionSync(),
            userId = userId
        )
    }

    /**
     * Same shape as the default item but typed DISABLED; onCreate inserts it only when no DISABLED
     * row exists.
     */
    private fun createDisabledStateCollection(userId: Long): OrderFilterDistrListItem {
        return OrderFilterDistrListItem(
            0L,
            name = "",
            filterType = CollectionType.DISABLED,
            version = orderFiltersNetwork.getDistribVersionSync(),
            userId = userId
        )
    }

    /**
     * Null or empty input gives null, which makes updateContentList return an empty list.
     * Otherwise Gson parses a JSON array; malformed JSON throws inside the chain and ends at
     * LogUtils::error.
     */
    private fun getSavedItems(items: String?): List<OrderFilterDistrContentItemResponse>? {
        return if (!items.isNullOrEmpty()) {
            val type = object : TypeToken<List<OrderFilterDistrContentItemResponse>>() {}.type
            Gson().fromJson<List<OrderFilterDistrContentItemResponse>>(items, type)
        } else {
            null
        }
    }

    private fun getDistribByType(
        list: List<OrderFilterDistrContentItemResponse>,
        type: Int
    ): OrderFilterDistrContentItemResponse? {
        // Returns the first entry with a matching type, or null if there is none; with duplicate
        // types the earlier one wins.
        return list.find { it.type == type }
    }

    /**
     * Each non-null remote entry is read as a CollectionResponse and keeps its id, type and
     * values. Its use flag and saved values come from the saved entry with the same type, or false
     * and null when none exists. For example, remote types 1 and 2 with a saved type 2 marked use
     * give two items: type 1 unused, type 2 used with its saved values.
     */
    private fun updateContentList(
        distrib: OrderFilterDistrListItem,
        remote: List<BaseListItem?>
    ): MutableList<OrderFilterDistrContentItemResponse> {
        val result = mutableListOf<OrderFilterDistrContentItemResponse>()
        val savedItems = getSavedItems(distrib.selected)

        savedItems?.let { items ->
            for (item in remote) {
                (item as CollectionResponse?)?.let { collection ->
                    val existedItem = getDistribByType(items, collection.type)
                    result.add(
                        OrderFilterDistrContentItemResponse(
                            collection.id,
                            collection.type,
                            CollectionViewTypeEnum.fromOrderFiltersType(collection.type).ordinal,
                            null,
                            existedItem?.use ?: false,
                            collection.values,
                            existedItem?.values
                        )
                    )
                }
            }
        }

        return result
    }

    /**
     * The id is read from userSource on every call, so each chain step uses whichever user is
     * current when it runs.
     */
    private fun getCurrentUserId(): Long {
        return userSource.user.id
    }
}
