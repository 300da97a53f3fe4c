/*
 * Every query is scoped to the current user's id. Stored entities become list items through
 * toListItem. Content items are built by merging a fixed list of types with the item's saved JSON
 * and the server's collections. The state getters read a special item or insert a new one built by
 * stateItem. Sends and flags delegate to the two network classes.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.order.controller.orderFilterDistr.toDistribEntity
import ru.zenrenix.www.order.controller.orderFilterDistr.toFilterEntity

/**
 * The driver's filters and distributions are kept in the database; the server's collections give
 * the options of each content item, and the selection is sent back through the networks.
 */
class OrderFiltersDistrsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val orderFiltersNetwork: OrderFiltersNetwork,
    private val orderDistribsNetwork: OrderDistribsNetwork,
    private val orderFiltersDao: OrderFiltersDao,
    private val userSource: UserSource,
    private val appPreference: AppPreference
) : OrderFiltersDistrsRepository {

    /**
     * Read on every access, so each call uses whichever user is current at that moment.
     */
    private val userId: Long
        get() = userSource.user.id

    /**
     * Filters follow the DAO's own Observable, while distributions are read once per subscription,
     * with a null result becoming an empty list.
     */
    override fun getFilterListItems(): Observable<List<OrderFilterDistrListItem>> =
        orderFiltersDao.selectAllOrderFilters(userId).map { list -> list.map { it.toListItem() } }

    override fun getDistribsListItems(): Observable<List<OrderFilterDistrListItem>> =
        Observable.fromCallable { orderFiltersDao.selectAllOrderDistributions(userId).orEmpty().map { it.toListItem() } }

    override fun updateEntity(
        itemId: Long,
        enabled: Boolean,
        entityType: DBOrderFilterDistrType,
        type: CollectionType
    ): Observable<Int> = Observable.fromCallable {
        // The entity type is passed to the DAO as its ordinal.
        orderFiltersDao.setEnabledState(itemId, enabled, entityType.ordinal, userId)
        // Enabling a distribution remembers its id per user; disabling leaves the remembered id as
        // it is.
        if (entityType == DBOrderFilterDistrType.DISTRIB && enabled) {
            appPreference.setLastSavedDistribId(userId.toInt(), itemId)
        }
        1
    }

    override fun deleteEntity(item: OrderFilterDistrListItem): Observable<Int> = Observable.fromCallable {
        // If the deleted item is the remembered distribution, the remembered id is cleared before
        // the row is deleted.
        if (appPreference.getLastSavedDistribId(userId.toInt()) == item.id) {
            appPreference.clearLastSavedDistribId(userId.toInt())
        }
        orderFiltersDao.delete(item.toFilterEntity())
    }

    override fun getFilterContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>> =
        Observable.fromCallable {
            // blockingFirst waits on the calling thread for the server's filters, using an empty
            // list when none are emitted. The presenter subscribes to this on the io scheduler.
            item.toContentItems(OrderFilterDistrListItem.filledFilters, orderFiltersNetwork.getOrderFilters().blockingFirst(emptyList()))
        }

    override fun getDistribContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>> =
        Observable.fromCallable {
            // Distributions use the network's current value without waiting; a null value gives no
            // server options.
            item.toContentItems(OrderFilterDistrListItem.filledDistribs, orderDistribsNetwork.getOrderDistribs().value.orEmpty())
        }

    /**
     * The action button is visible while the server's filter list is non-empty.
     */
    override fun observeActionBtnVisible(): Observable<Boolean> =
        orderFiltersNetwork.getOrderFilters().map { it.isNotEmpty() }

    override fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>) {
        orderFiltersNetwork.sendOrderFilters(list)
    }

    override fun sendDistribOrdersParams() {
        orderDistribsNetwork.sendDistribOrdersParams()
    }

    override fun sendDefaultDistribOrdersParams() {
        orderDistribsNetwork.sendDefaultDistribOrdersParams()
    }

    override fun sendDisabledDistribOrdersParams() {
        orderDistribsNetwork.sendDisabledDistribOrdersParams()
    }

    override fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>) {
        orderDistribsNetwork.sendOrderDistribs(list)
    }

    override fun getDisabledStateFilter(): Observable<OrderFilterDistrListItem> = Observable.fromCallable {
        // A found DISABLED item is returned as it is. Otherwise a new one carrying the server's
        // filter version is inserted, and the id from insert replaces the 0 from stateItem.
        orderFiltersDao.getUtilsFiltersSync(userId)?.find { it.filterType == CollectionType.DISABLED }?.toListItem()
            ?: stateItem(CollectionType.DISABLED, orderFiltersNetwork.getFiltersVersionSync()).let {
                it.copy(id = orderFiltersDao.insert(it.toFilterEntity()))
            }
    }

    override fun getDisabledStateDistrib(): Observable<OrderFilterDistrListItem> = Observable.fromCallable {
        orderFiltersDao.getUtilsDistributionsSync(userId)?.find { it.filterType == CollectionType.DISABLED }?.toListItem()
            ?: stateItem(CollectionType.DISABLED, orderFiltersNetwork.getDistribVersionSync()).let {
                it.copy(id = orderFiltersDao.insert(it.toDistribEntity()))
            }
    }

    /**
     * Same pattern for the default distribution, except the DAO query picks the item and a new one
     * gets the DEFAULT type.
     */
    override fun getDefaultStateDistrib(): Observable<OrderFilterDistrListItem> = Observable.fromCallable {
        orderFiltersDao.getDistributionForDefaultState(userId)?.toListItem()
            ?: stateItem(CollectionType.DEFAULT, orderFiltersNetwork.getDistribVersionSync()).let {
                it.copy(id = orderFiltersDao.insert(it.toDistribEntity()))
            }
    }

    override fun isFiltersEnabled(): Boolean = orderFiltersNetwork.isFiltersEnabled()

    override fun isDistribsEnabled(): Boolean = orderDistribsNetwork.isDistribsEnabled()

    override fun canTurnOffDistrib(): Boolean = orderDistribsNetwork.canTurnOffDistrib()

    override fun deleteOldDataFiles() {
        // Context.deleteFile returns false rather than throwing when a file is absent, so these
        // calls also work when the files are already gone.
        context.deleteFile(Consts.FILE_NAME_DISTRIBS_NEW)
        context.deleteFile(Consts.FILE_NAME_ORDER_FILTERS_NEW)
    }

    /**
     * The id stays 0 until the item is inserted; other fields keep the constructor's defaults.
     */
    private fun stateItem(type: CollectionType, version: Int) = OrderFilterDistrListItem(
        id = 0L,
        version = version,
        name = "",
        filterType = type,
        userId = userId
    )

    /**
     * Every known content type, with the saved use flag and values where the item has them and the
     * server's options for the types the server sent.
     */
    private fun OrderFilterDistrListItem.toContentItems(
        filled: List<OrderFilterDistrContentItemResponse>,
        collections: List<CollectionResponse>
    ): List<OrderFilterDistrContentItemResponse> {
        // selected holds the saved content items as JSON. Null or empty gives no saved items.
        val saved = selected?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson<List<OrderFilterDistrContentItemResponse>>(it, object : TypeToken<List<OrderFilterDistrContentItemResponse>>() {}.type)
        }.orEmpty()
        // The result has exactly the types in filled and in their order; saved types missing from
        // filled are dropped. For example, with filled types 0, 1 and 2, a saved type 0 with use
        // on, and a server collection for type 1 only: type 0 keeps use and its saved options,
        // type 1 gets the server's options, and type 2 has use off and null options. The presenter
        // shows only items with options, so it hides type 2.
        return filled.map { base ->
            val savedItem = saved.find { it.type == base.type }
            val collection = collections.find { it.type == base.type }
            base.copy(
                id = savedItem?.id ?: base.id,
                use = savedItem?.use ?: false,
                options = collection?.values ?: savedItem?.options,
                values = savedItem?.values
            )
        }
    }
}

/**
 * A null version becomes 0; every other field is copied as it is.
 */
private fun OrderFilterDistrEntity.toListItem() = OrderFilterDistrListItem(
    id = id,
    version = version ?: 0,
    name = name,
    enabled = enabled,
    filterType = filterType,
    selected = selected,
    userId = userId,
    userVersion = userVersion,
    invalid = invalid
)
