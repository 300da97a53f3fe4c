/*
 * Builds the editor's data for one filter or distribution and stores the result. Each known
 * content type is merged with the item's saved selection and the server's options. Choice lists
 * come from zones, parkings or fixed string resources. The edited item is written with its content
 * items serialized to JSON in selected. The send and isEnabled methods only forward to the network
 * objects. Loads run inside Observable.fromCallable, so their blocking work happens on the
 * subscribing scheduler.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.order.controller.orderFilterDistr.toDistribEntity
import ru.zenrenix.www.order.controller.orderFilterDistr.toFilterEntity
import ru.zenrenix.www.orderfilters.R

/**
 * Reads the content of one filter or distribution (saved selection plus the server's options),
 * the zones and parkings to choose from, and stores the edited collection in the database.
 */
class OrderFiltersDistrsEditRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val orderFiltersNetwork: OrderFiltersNetwork,
    private val orderDistribsNetwork: OrderDistribsNetwork,
    private val orderFiltersDao: OrderFiltersDao,
    private val zoneDao: ZoneDao,
    private val parkingNetwork: ParkingNetwork,
    private val userSource: UserSource,
    localeSettingsNetwork: LocaleSettingsNetwork
) : OrderFiltersDistrsEditRepository {

    override fun getFilterContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>> =
        Observable.fromCallable {
            // blockingFirst waits for the first list of filter collections, and uses an empty list
            // if the stream completes without one.
            item.toContentItems(OrderFilterDistrListItem.filledFilters, orderFiltersNetwork.getOrderFilters().blockingFirst(emptyList()))
        }

    override fun getDistribContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>> =
        Observable.fromCallable {
            // Distribs come from the value the network object currently holds, and are empty when
            // it holds none.
            item.toContentItems(OrderFilterDistrListItem.filledDistribs, orderDistribsNetwork.getOrderDistribs().value.orEmpty())
        }

    /**
     * Zones are offered sorted by name and unchecked, with the id as the string identity.
     */
    override fun observeZonesList(): Observable<List<BaseContentValueResponse>> =
        zoneDao.observeAllZones().map { zones ->
            zones.sortedBy { it.name }.map { BaseContentValueResponse(it.id.toString(), false, it.name) }
        }

    /**
     * Unlike zones, parkings keep the order the network gives them.
     */
    override fun observeParkingList(): Observable<List<BaseContentValueResponse>> =
        parkingNetwork.observeParkingNameList().map { parks ->
            parks.map { BaseContentValueResponse(it.id.toString(), false, it.name) }
        }

    /**
     * A new collection that is on becomes the only one on of its kind.
     */
    override fun insertEntity(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int> = Observable.fromCallable {
        // The selection is serialized before conversion so that the stored entity carries it.
        val entity = item.withSelection().toEntity(isFilter)
        val id = orderFiltersDao.insert(entity)
        // setEnabledState needs the row id that insert returns, so it must run after insert. An
        // item created switched off is stored as it is.
        if (item.enabled) orderFiltersDao.setEnabledState(id, true, entity.entityType.ordinal, item.userId)
        id.toInt()
    }

    override fun updateEntity(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int> = Observable.fromCallable {
        orderFiltersDao.update(item.withSelection().toEntity(isFilter))
        // An update creates no new row, so the item's existing id is returned.
        item.id.toInt()
    }

    override fun getCurrentUserId(): Int = userSource.user.id.toInt()

    override fun getListContentCityCountry(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse> =
        listOf(
            CITY_COUNTRY_ALL to R.string.s_city_country,
            CITY_COUNTRY_CITY to R.string.s_city,
            CITY_COUNTRY_COUNTRY to R.string.s_country
        ).toContentValues(currentContentItem)

    override fun getMarketOrderClassContent(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse> =
        listOf(
            MARKET_ORDER_CLASS_ALL to R.string.filter_market_order_class_all,
            MARKET_ORDER_CLASS_OWN to R.string.filter_market_order_class_own,
            MARKET_ORDER_CLASS_MARKET to R.string.center_exchange_orders
        ).toContentValues(currentContentItem)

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

    override fun isFiltersEnabled(): Boolean = orderFiltersNetwork.isFiltersEnabled()

    override fun isDistribsEnabled(): Boolean = orderDistribsNetwork.isDistribsEnabled()

    /**
     * One value per (identity, name) pair; a value is checked when the content item already holds
     * it, the first one when the item holds none.
     */
    private fun List<Pair<String, Int>>.toContentValues(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse> {
        // Only the checked values of the current item count. A null item, or one with nothing
        // checked, leaves this empty.
        val selected = currentContentItem?.values.orEmpty().filter { it.checked }.map { it.identity }
        // Example with city/country: if the current item has CITY_COUNTRY_COUNTRY checked, only
        // that entry is checked; if nothing is checked, index 0, CITY_COUNTRY_ALL, is checked
        // instead.
        return mapIndexed { index, (identity, nameId) ->
            BaseContentValueResponse(
                identity,
                if (selected.isEmpty()) index == 0 else identity in selected,
                context.getString(nameId)
            )
        }
    }

    /**
     * The edited content items become the saved selection, in the JSON form the controllers read.
     */
    private fun OrderFilterDistrListItem.withSelection() =
        if (contentItems.isNotEmpty()) copy(selected = Gson().toJson(contentItems)) else this

    /**
     * The flag picks which mapper runs, because filters and distribs are stored as different
     * entity kinds.
     */
    private fun OrderFilterDistrListItem.toEntity(isFilter: Boolean) = if (isFilter) toFilterEntity() else toDistribEntity()

    /**
     * Every known content type, with the saved use flag and values where the item has them and the
     * server's options for the types the server sent; a new item (null) starts with none used.
     */
    private fun OrderFilterDistrListItem?.toContentItems(
        filled: List<OrderFilterDistrContentItemResponse>,
        collections: List<CollectionResponse>
    ): List<OrderFilterDistrContentItemResponse> {
        // A non-empty saved JSON string wins. Otherwise the item's contentItems are used, and a
        // null item gives an empty list.
        val saved = this?.selected?.takeIf { it.isNotEmpty() }?.let {
            // The anonymous TypeToken subclass keeps the generic List type for Gson, which erasure
            // would otherwise lose.
            Gson().fromJson<List<OrderFilterDistrContentItemResponse>>(it, object : TypeToken<List<OrderFilterDistrContentItemResponse>>() {}.type)
        } ?: this?.contentItems.orEmpty()
        // The result follows filled, one entry per base type in the same order. Saved types that
        // are not in filled are dropped.
        return filled.map { base ->
            val savedItem = saved.find { it.type == base.type }
            val collection = collections.find { it.type == base.type }
            // Server options replace the saved ones when the server sent that type. With nothing
            // saved, as for a new item, use is false and values are null.
            base.copy(
                id = savedItem?.id ?: base.id,
                use = savedItem?.use ?: false,
                options = collection?.values ?: savedItem?.options,
                values = savedItem?.values
            )
        }
    }

    private companion object {
        const val CITY_COUNTRY_ALL = "0"
        const val CITY_COUNTRY_CITY = "1"
        const val CITY_COUNTRY_COUNTRY = "2"
        const val MARKET_ORDER_CLASS_ALL = "0"
        const val MARKET_ORDER_CLASS_OWN = "1"
        const val MARKET_ORDER_CLASS_MARKET = "2"
    }
}
