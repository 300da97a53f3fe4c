/*
 * Checks the current user's stored order filters and distributions against server data and repairs
 * them. onCreate starts three independent streams on the io scheduler. The first fetches
 * distribution and filter definitions and hands them, with this controller, to a validator. The
 * other two compare server version numbers with stored ones and stamp the new version on the
 * user's selected items. The validate methods all follow one pattern: decode each entity's saved
 * JSON, flag items that no longer fit the server data, rewrite the entity without them, disable
 * the flagged entities and mark them invalid, enable a fallback, and return a fresh read.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.parking.ParkingNameResponse
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork
import ru.zenrenix.www.core.data.network.zone.ZoneResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderDistribsEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.order.controller.zone.toZoneResponse

/**
 * Holds the DAO, network sources and preferences used for the repair, and scopes every lookup and
 * write by the user id from userSource in the base class. zoneNetwork and parkingNetwork are
 * internal, so other code in the module that holds this controller, such as the validator built in
 * onCreate, can reach them.
 */
class FilterDistribValidationController @Inject constructor(
    private val orderFiltersDistribsDao: OrderFiltersDao,
    private val orderFiltersNetwork: OrderFiltersNetwork,
    private val orderDistribsNetwork: OrderDistribsNetwork,
    internal val zoneNetwork: ZoneNetwork,
    private val zoneDao: ZoneDao,
    internal val parkingNetwork: ParkingNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    /**
     * Starts three subscriptions, each passed to disposeOnDestroy. None waits for another, so
     * version stamping may run before or after content validation.
     */
    override fun onCreate() {
        // The first chain fetches distribution definitions, then fetches filter definitions for
        // each emission and passes both to StoredFilterDistribValidator. With switchMap, a newer
        // emission drops the earlier inner request. Errors go to the given logger.
        disposeOnDestroy(
            //1.) Получаем параметры фильтров и распределений
            orderDistribsNetwork.getOrderDistribs()
                .subscribeOn(Schedulers.io())
                .switchMap { distribs ->
                    orderFiltersNetwork.getOrderFilters()
                        .subscribeOn(Schedulers.io())
                        .switchMap(StoredFilterDistribValidator(this, distribs))
                }
                .subscribeBy(onError = FilterDistribValidationErrorLogger(LogUtils)),

            orderFiltersNetwork.getSystemOrderDistribVersion()
                .subscribeOn(Schedulers.io())
                .doOnNext { systemVersion ->
                    val rVersion = orderFiltersDistribsDao.getSystemDistribVersion(getCurrentUserId())
                    // A null server version also counts as a change, so null is then written as
                    // the version. Example: a server version of 5 with a stored 4 stamps 5 on
                    // every selected distribution, while equal versions skip the write.
                    if (systemVersion == null || systemVersion != rVersion) {

                        val selectedDistribs =
                            orderFiltersDistribsDao
                                .getUtilsDistributionsSync(getCurrentUserId())

                        selectedDistribs?.let { list ->
                            val ids = list.map { it.id }
                            // An empty selection skips the write, so setVersion never gets an
                            // empty id list from here.
                            if (ids.isNotEmpty()) {
                                orderFiltersDistribsDao.setVersion(ids, systemVersion)
                            }
                        }
                    }
                }
                .subscribeBy(onError = DistribVersionErrorLogger(LogUtils)),

            orderFiltersNetwork.getSystemOrderFiltersVersion()
                .subscribeOn(Schedulers.io())
                .doOnNext { systemVersion ->
                    val rVersion =
                        orderFiltersDistribsDao.getSystemFiltersVersion(getCurrentUserId())
                    // Same rule as for distributions, but compared with the stored filters version
                    // and applied to the selected filters.
                    if (systemVersion == null || systemVersion != rVersion) {
                        val selectedFilters =
                            orderFiltersDistribsDao.getUtilsFiltersSync(getCurrentUserId())

                        selectedFilters?.let { list ->

                            val ids = list.map { it.id }
                            if (ids.isNotEmpty()) {
                                orderFiltersDistribsDao.setVersion(ids, systemVersion)
                            }
                        }
                    }
                }
                .subscribeBy(onError = FiltersVersionErrorLogger(LogUtils))
        )
    }

    /**
     * Decodes an entity's saved JSON into content items using the list type from
     * SavedContentItemsTypeToken. Null or empty input returns null. Malformed JSON makes Gson
     * throw, and nothing here catches it.
     */
    private fun getSavedContentItems(selected: String?): List<OrderFilterDistrContentItemResponse>? {
        var contentItems: List<OrderFilterDistrContentItemResponse>? = null

        if (selected.isNullOrEmpty().not()) {
            val itemsType =
                SavedContentItemsTypeToken().type
            contentItems = Gson().fromJson<MutableList<OrderFilterDistrContentItemResponse>>(
                selected,
                itemsType
            )
        }

        return contentItems
    }

    /**
     * Linear search of the parkings by numeric id. A non-numeric id becomes -1, so it can only
     * match a parking whose id is -1; otherwise the result is null and the caller treats the value
     * as missing.
     */
    private fun getParkingById(parks: List<ParkingNameResponse>, id: String): ParkingNameResponse? {
        val parkingId = try {
            id.toLong()
        } catch (e: NumberFormatException) {
            -1L
        }

        parks.forEach { item ->
            if (item.id == parkingId) {
                return item
            }
        }

        return null
    }

    /**
     * Same lookup for zones, parsing the id as Int. Null entries in the list never match.
     */
    private fun getZoneById(zones: List<ZoneResponse?>, id: String): ZoneResponse? {
        val zoneId = try {
            id.toInt()
        } catch (e: NumberFormatException) {
            -1
        }

        zones.forEach { item ->
            if (item?.id == zoneId) {
                return item
            }
        }

        return null
    }

    /**
     * Returns the first item with the given type code, or null when the list is null or empty, the
     * type is negative, or nothing matches.
     */
    private fun getCommonContentByType(
        content: List<OrderFilterDistrContentItemResponse>?,
        type: Int
    ): OrderFilterDistrContentItemResponse? {
        if (content.isNullOrEmpty().not() && type >= 0) {
            content?.let { list ->
                list.forEach { response ->
                    if (response.type == type) {
                        return response
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the first server collection with the given type code, or null. The validators treat
     * null as the server no longer offering that kind of option.
     */
    private fun getCollectionResponseByType(
        collection: List<CollectionResponse>,
        type: Int
    ): CollectionResponse? {

        collection.forEach { response ->
            if (response.type == type) {
                return response
            }
        }

        return null
    }

    /**
     * Returns false only when a server collection is present and isIndexChanged reports that the
     * saved names differ from it. A null selection, empty values or a missing collection all give
     * true. Every pass of the loop computes the same result, so the first pass decides.
     */
    private fun isSelectedOptionAvailable(
        available: CollectionResponse?,
        selected: OrderFilterDistrContentItemResponse?
    ): Boolean {
        LogUtils.debug("isSelectedOptionAvailable selected == $selected")
        LogUtils.debug("isSelectedOptionAvailable available == $available")
        if (selected != null && selected.values.isNullOrEmpty().not()) {
            selected.values!!.forEach {

                val changed = available != null && isIndexChanged(selected.values, available.values)

                if (changed) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Compares saved value names with the server strings position by position, ignoring case under
     * the root locale and surrounding spaces. Example: ["Near ", "FAR"] against ["near", "far"] is
     * unchanged, while two names against three strings is changed. A null on either side counts as
     * unchanged.
     */
    private fun isIndexChanged(
        selected: List<BaseContentValueResponse>?,
        available: List<String>?
    ): Boolean {

        if (selected != null && available != null) {
            LogUtils.debug("isIndexChanged selected== ${selected.size}")
            LogUtils.debug("isIndexChanged available == ${available.size}")

            if (selected.size != available.size) {
                return true
            }

            for (i in selected.indices) {
                if (selected[i].name.toLowerCase(Locale.ROOT).trim() != available[i].toLowerCase(
                        Locale.ROOT
                    ).trim()
                ) {
                    return true
                }
            }
        }

        return false
    }

    private fun toSavedItems(items: List<OrderFilterDistrContentItemResponse>): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(items)
    }

    /**
     * Distances are the only filter content removed when its values drift from the server; other
     * filter content with changed values is kept.
     */
    private fun isVolatileFilterContent(content: OrderFilterDistrContentItemResponse?): Boolean {
        return (content != null) && (content.type == OrderFiltersEnum.ORDER_DISTANCES.ordinal)
    }

    /**
     * For distributions, source address radius and source time limit are the only content removed
     * on value drift.
     */
    private fun isVolatileDistribContent(content: OrderFilterDistrContentItemResponse?): Boolean {
        return (content != null) &&
                ((content.type == OrderDistribsEnum.SOURCE_ADDRESS_RADIUS.ordinal) || (content.type == OrderDistribsEnum.SOURCE_TIME_LIMIT.ordinal))
    }

    /**
     * Every DAO query and preference key below depends on this id. The preferences take it
     * truncated to Int.
     */
    private fun getCurrentUserId() = userSource.user.id

    //Если все фильтры деактивированы, то нужно при необходимости сразу активировать пустой фильтр / Важная деталь!
    private fun getDefaultFilterId(userId: Long): Long {
        // Reuses the stored default-state filter when the DAO has one. Otherwise it inserts a new
        // DISABLED-type collection and uses the id insert returns, so callers always get an id to
        // enable.
        var defaultFilterId =
            orderFiltersDistribsDao.getFilterForDefaultState(userId)?.id ?: -1L
        if (defaultFilterId == -1L) {
            defaultFilterId =
                orderFiltersDistribsDao.insert(
                    createDisabledStateCollection(userId).toFilterEntity()
                )
        }
        return defaultFilterId
    }

    /**
     * Builds a DISABLED-type collection with an empty name, used only as the inserted fallback
     * filter.
     */
    private fun createDisabledStateCollection(userId: Long): OrderFilterDistrListItem {
        return OrderFilterDistrListItem(
            0L, 0, name = "", filterType = CollectionType.DISABLED, userId = userId
        )
    }

    //Если все распределения деактивированы, то нужно при необходимости сразу активировать распределение по умолчанию / Важная деталь!
    private fun getDefaultDistribId(userId: Long): Long {
        // Preference order: the last saved distribution if it still exists, then the DAO's
        // default-state distribution, then a newly inserted DEFAULT-type one. The existence check
        // uses the current user's id, while the later lookups use the userId argument.
        var defaultDistribId =
            appPreference.getLastSavedDistribId(getCurrentUserId().toInt())

        if (defaultDistribId == -1L ||
            !orderFiltersDistribsDao.checkDistributionExists(
                getCurrentUserId(),
                defaultDistribId
            )
        ) {
            defaultDistribId =
                orderFiltersDistribsDao.getDistributionForDefaultState(userId)?.id ?: -1L
        }

        if (defaultDistribId == -1L ) {
            defaultDistribId =
                orderFiltersDistribsDao.insert(
                    createDefaultStateCollection(userId).toDistribEntity()
                )
        }
        return defaultDistribId
    }

    private fun createDefaultStateCollection(userId: Long): OrderFilterDistrListItem {
        return OrderFilterDistrListItem(
            0L, 0, name = "", filterType = CollectionType.DEFAULT, userId = userId
        )
    }

    /**
     * Checks only FILTER entities against the server filter collections. A saved item is dropped
     * when the server has no collection of its type, or when its values changed and it is distance
     * content. Entities that lost content are rewritten, disabled and marked invalid, and then the
     * default filter is enabled.
     */
    internal fun validateFiltersCommonParams(
        entities: List<OrderFilterDistrEntity>,
        filters: List<CollectionResponse>
    ): List<OrderFilterDistrEntity> {

        val invalidEntities: MutableList<OrderFilterDistrEntity> = mutableListOf()

        entities.filter { it.entityType == DBOrderFilterDistrType.FILTER }.forEach { entity ->

            val invalidContent: MutableList<OrderFilterDistrContentItemResponse> = mutableListOf()
            val selectedContentItems = getSavedContentItems(entity.selected)

            selectedContentItems?.forEach { item ->
                val collection = getCollectionResponseByType(filters, item.type)
                // This reads back from the entity's own saved items. If several items share a
                // type, each of them is compared using the first saved item of that type.
                val available = getCommonContentByType(selectedContentItems, item.type)

                if ((collection == null) ||
                    (isSelectedOptionAvailable(collection, available).not() && isVolatileFilterContent(
                        available
                    ))
                ) {
                    // The contains checks keep each item and each entity once, even when several
                    // passes flag them.
                    if (invalidContent.contains(item).not()) {
                        invalidContent.add(item)
                    }
                    if (invalidEntities.contains(entity).not()) {
                        invalidEntities.add(entity)
                    }
                }
            }

            // Only entities that lost content are rewritten. The filter removes every saved item
            // equal to a flagged one, duplicates included.
            if (selectedContentItems.isNullOrEmpty().not() && invalidContent.isNotEmpty()) {
                val newContentItems =
                    selectedContentItems!!.toMutableList().filter { invalidContent.contains(it).not() }

                val newEntity = entity.copy(
                    selected = toSavedItems(newContentItems)
                )

                orderFiltersDistribsDao.update(newEntity)
            }
        }

        if (invalidEntities.isNotEmpty()) {
            val ids = invalidEntities.map { it.id }

            // setEnabled runs after these calls, so its state is the one left on the default id,
            // even if that id is among the flagged ones.
            orderFiltersDistribsDao.setDisabledState(ids)
            orderFiltersDistribsDao.setInvalid(ids)
            val defaultFilters = invalidEntities.filter { it.entityType == DBOrderFilterDistrType.FILTER }

            // Every entity here is a FILTER, so this branch runs whenever anything was flagged.
            if (defaultFilters.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultFilterId(getCurrentUserId()),
                    1
                )
            }
        }

        return getAllEntitiesSync()
    }

    /**
     * Same flow as the filter check, applied to DISTRIB entities and the server distribution
     * collections.
     */
    internal fun validateDistributionsCommonParams(
        entities: List<OrderFilterDistrEntity>,
        distribs: List<CollectionResponse>
    ): List<OrderFilterDistrEntity> {

        val invalidEntities: MutableList<OrderFilterDistrEntity> = mutableListOf()

        entities.filter { it.entityType == DBOrderFilterDistrType.DISTRIB }.forEach { entity ->
            //Обрабатываем ContentItems
            val invalidContent: MutableList<OrderFilterDistrContentItemResponse> = mutableListOf()

            val selectedContentItems = getSavedContentItems(entity.selected)
            selectedContentItems?.forEach { item ->
                val collection = getCollectionResponseByType(distribs, item.type)
                val available = getCommonContentByType(selectedContentItems, item.type)

                if ((collection == null) ||
                    (isSelectedOptionAvailable(collection, available).not() && isVolatileDistribContent(
                        available
                    ))
                ) {
                    if (invalidContent.contains(item).not()) {
                        invalidContent.add(item)
                    }

                    if (invalidEntities.contains(entity).not()) {
                        invalidEntities.add(entity)
                    }
                }

            }

            if (selectedContentItems.isNullOrEmpty().not() && invalidContent.isNotEmpty()) {
                val newContentItems =
                    selectedContentItems!!.toMutableList().filter { invalidContent.contains(it).not() }

                val newEntity = entity.copy(
                    selected = toSavedItems(newContentItems)
                )

                orderFiltersDistribsDao.update(newEntity)
            }


        }

        if (invalidEntities.isNotEmpty()) {

            val ids = invalidEntities.map { it.id }
            orderFiltersDistribsDao.setDisabledState(ids)

            // The saved distribution id is cleared when it was just disabled. This must happen
            // before getDefaultDistribId, which prefers the saved id whenever
            // checkDistributionExists accepts it.
            val lastSavedDistribId = appPreference.getLastSavedDistribId(getCurrentUserId().toInt())
            if ((lastSavedDistribId > -1L) && ids.contains(lastSavedDistribId)) {
                appPreference.clearLastSavedDistribId(getCurrentUserId().toInt())
            }

            orderFiltersDistribsDao.setInvalid(ids)
            val defaultDistribs = invalidEntities.filter { it.entityType == DBOrderFilterDistrType.DISTRIB }
            if (defaultDistribs.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultDistribId(getCurrentUserId()),
                    1
                )
            }
        }


        return getAllEntitiesSync()
    }

    /**
     * Maps every stored zone into ZoneResponse, the type validateZonesParams takes.
     */
    internal fun selectAllZonesFromDB() = zoneDao.selectAllZones().map { it.toZoneResponse() }

    /**
     * Checks zone content of both filters and distributions: a filter's source and destination
     * zones, and a distribution's source zones. Each value whose identity is not "0" must name a
     * zone in the list. A single missing id drops the whole content item and flags the entity.
     */
    internal fun validateZonesParams(
        entities: List<OrderFilterDistrEntity>,
        zones: List<ZoneResponse>
    ): List<OrderFilterDistrEntity> {

        val invalidEntities: MutableList<OrderFilterDistrEntity> = mutableListOf()

        entities.forEach { entity ->
            val invalidContent: MutableList<OrderFilterDistrContentItemResponse> = mutableListOf()
            val selectedContentItems = getSavedContentItems(entity.selected)

            selectedContentItems?.forEach { contentItem ->
                if ((entity.isFilter() && contentItem.isZoneTypeForFilter()) ||
                    (entity.isDistribution() && contentItem.isZoneTypeForDistribution())
                ) {
                    contentItem.values?.forEach { value ->
                        if (value.identity != "0") {
                            if (getZoneById(zones, value.identity) == null) {
                                if (invalidEntities.contains(entity).not()) {
                                    invalidEntities.add(entity)
                                }

                                if (invalidContent.contains(contentItem).not()) {
                                    invalidContent.add(contentItem)
                                }
                            }
                        }
                    }
                }
            }

            if (selectedContentItems.isNullOrEmpty().not() && invalidContent.isNotEmpty()) {
                val newContentItems =
                    selectedContentItems!!.toMutableList().filter { invalidContent.contains(it).not() }

                val newEntity = entity.copy(
                    selected = toSavedItems(newContentItems)
                )

                orderFiltersDistribsDao.update(newEntity)
            }

        }

        if (invalidEntities.isNotEmpty()) {
            val ids = invalidEntities.map { it.id }
            orderFiltersDistribsDao.setDisabledState(ids)

            val lastSavedDistribId = appPreference.getLastSavedDistribId(getCurrentUserId().toInt())
            if ((lastSavedDistribId > -1L) && ids.contains(lastSavedDistribId)) {
                appPreference.clearLastSavedDistribId(getCurrentUserId().toInt())
            }

            orderFiltersDistribsDao.setInvalid(ids)
            // The default filter is always enabled. The default distribution is enabled only when
            // canTurnOffDistrib returns true; otherwise the flagged distributions stay disabled
            // and nothing here enables one in their place.
            val defaultsAllowed = orderDistribsNetwork.canTurnOffDistrib()
            val defaultFilters = invalidEntities.filter { it.entityType == DBOrderFilterDistrType.FILTER }
            val defaultDistribs =
                invalidEntities.filter { it.entityType == DBOrderFilterDistrType.DISTRIB }

            if (defaultFilters.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultFilterId(getCurrentUserId()),
                    1
                )
            }

            if (defaultsAllowed && defaultDistribs.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultDistribId(getCurrentUserId()),
                    1
                )
            }
        }

        return getAllEntitiesSync()
    }

    /**
     * Same flow as validateZonesParams, with parking content of filters and distributions checked
     * against parking ids parsed as Long.
     */
    internal fun validateParkingsParams(
        entities: List<OrderFilterDistrEntity>,
        parkings: List<ParkingNameResponse>
    ): List<OrderFilterDistrEntity> {

        val invalidEntities: MutableList<OrderFilterDistrEntity> = mutableListOf()

        entities.forEach { entity ->
            //Обрабатываем ContentItems
            val invalidContent: MutableList<OrderFilterDistrContentItemResponse> = mutableListOf()
            val selectedContentItems = getSavedContentItems(entity.selected)

            selectedContentItems?.forEach { contentItem ->
                if ((entity.isFilter() && contentItem.isParkingTypeForFilter()) ||
                    (entity.isDistribution() && contentItem.isParkingTypeForDistribution())
                ) {
                    contentItem.values?.forEach { value ->
                        if (value.identity != "0") {
                            if (getParkingById(parkings, value.identity) == null) {
                                if (invalidEntities.contains(entity).not()) {
                                    invalidEntities.add(entity)
                                }

                                if (invalidContent.contains(contentItem).not()) {
                                    invalidContent.add(contentItem)
                                }
                            }
                        }
                    }
                }
            }

            if (selectedContentItems.isNullOrEmpty().not() && invalidContent.isNotEmpty()) {
                val newContentItems =
                    selectedContentItems!!.toMutableList().filter { invalidContent.contains(it).not() }

                val newEntity = entity.copy(
                    selected = toSavedItems(newContentItems)
                )

                orderFiltersDistribsDao.update(newEntity)
            }

        }

        if (invalidEntities.isNotEmpty()) {
            val ids = invalidEntities.map { it.id }
            orderFiltersDistribsDao.setDisabledState(ids)

            val lastSavedDistribId = appPreference.getLastSavedDistribId(getCurrentUserId().toInt())
            if ((lastSavedDistribId > -1L) && ids.contains(lastSavedDistribId)) {
                appPreference.clearLastSavedDistribId(getCurrentUserId().toInt())
            }

            orderFiltersDistribsDao.setInvalid(ids)
            val defaultsAllowed = orderDistribsNetwork.canTurnOffDistrib()
            val defaultFilters = invalidEntities.filter { it.entityType == DBOrderFilterDistrType.FILTER }
            val defaultDistribs =
                invalidEntities.filter { it.entityType == DBOrderFilterDistrType.DISTRIB }

            if (defaultFilters.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultFilterId(getCurrentUserId()),
                    1
                )
            }

            if (defaultsAllowed && defaultDistribs.isNotEmpty()) {
                orderFiltersDistribsDao.setEnabled(
                    getDefaultDistribId(getCurrentUserId()),
                    1
                )
            }
        }


        return getAllEntitiesSync()
    }

    /**
     * A null from the DAO becomes an empty list, so every validator returns a list.
     */
    internal fun getAllEntitiesSync() = orderFiltersDistribsDao.getAllEntitiesSync(getCurrentUserId()) ?: emptyList()
}

/**
 * These helpers match stored type codes against enum ordinals, so reordering OrderFiltersEnum or
 * OrderDistribsEnum changes which codes they match.
 */
internal fun OrderFilterDistrEntity.isFilter() = entityType == DBOrderFilterDistrType.FILTER

internal fun OrderFilterDistrEntity.isDistribution() = entityType == DBOrderFilterDistrType.DISTRIB

/**
 * Filters store zones under two type codes, source and destination; distributions use only the
 * source code.
 */
internal fun OrderFilterDistrContentItemResponse.isZoneTypeForFilter() =
    type == OrderFiltersEnum.SOURCE_ZONES.ordinal || type == OrderFiltersEnum.DESTINATION_ZONES.ordinal

internal fun OrderFilterDistrContentItemResponse.isZoneTypeForDistribution() = type == OrderDistribsEnum.SOURCE_ZONES.ordinal

internal fun OrderFilterDistrContentItemResponse.isParkingTypeForFilter() = type == OrderFiltersEnum.PARKINGS.ordinal

internal fun OrderFilterDistrContentItemResponse.isParkingTypeForDistribution() = type == OrderDistribsEnum.PARKINGS.ordinal
