/*
 * Decodes binary server payloads for order filters and distribution sets and republishes them
 * through RxJava BehaviorSubjects, so a new subscriber gets the latest value at once.
 * recvDistribAndFilters reads a header with a flag and two versions. On flag 1 it also parses the
 * distribution list, then the filter list, and publishes both before the versions.
 * receiveOrderFilters parses the active filter set into filtersSubject, which the enabled and
 * exists checks read synchronously. Outgoing filters go to Network and are echoed on
 * filterSendSubject.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionViewTypeEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.utils.Utils
import ru.zenrenix.www.utils.Utils.ByteaToInt
import ru.zenrenix.www.utils.Utils.ByteaToString

class OrderFiltersNetworkImpl @Inject constructor(
    private val network: Network
) : OrderFiltersNetwork {

    /**
     * Holds the active filter set from receiveOrderFilters and has no value until the first
     * receive. getOrderFilters, isFiltersEnabled and isSystemFiltersExists all read it.
     */
    private val filtersSubject: BehaviorSubject<List<CollectionResponse>> = BehaviorSubject.create()

    // версии фильтров и раск с сервера
    private val orderSystemFiltersVersionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Both version subjects start empty and are filled only by recvDistribAndFilters, in either
     * branch of its header flag.
     */
    private val orderSystemDistrsVersionSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    // наборы эталонных фильтров разверсток
    private val orderSystemFiltersSubject: BehaviorSubject<List<OrderFilterDistrListItem>> =
        BehaviorSubject.create()
    /**
     * Filled together with orderSystemFiltersSubject only when the header flag is 1; any other
     * flag leaves both lists at their previous value.
     */
    private val orderSystemDistribSubject: BehaviorSubject<List<OrderFilterDistrListItem>> =
        BehaviorSubject.create()
    /**
     * Replays the last non-null list passed to sendOrderFilters.
     */
    private val filterSendSubject: BehaviorSubject<List<OrderFilterDistrContentItemResponse>> =
        BehaviorSubject.create()

    override fun getOrderFilters(): Observable<List<CollectionResponse>> = filtersSubject

    override fun getSystemOrderFiltersVersion() = orderSystemFiltersVersionSubject

    override fun getSystemOrderDistribVersion() = orderSystemDistrsVersionSubject

    /**
     * Returns 0 until recvDistribAndFilters first publishes a version; getDistribVersionSync below
     * follows the same rule.
     */
    override fun getFiltersVersionSync(): Int = orderSystemFiltersVersionSubject.value ?: 0

    override fun getDistribVersionSync(): Int = orderSystemDistrsVersionSubject.value ?: 0

    override fun getSystemOrderFilters() = orderSystemFiltersSubject

    override fun getSystemOrderDistribs() = orderSystemDistribSubject

    /**
     * False before any receiveOrderFilters call, and also after one that kept no known filter
     * types, since that path publishes an empty list.
     */
    override fun isFiltersEnabled(): Boolean {
        val filters: List<CollectionResponse>? = filtersSubject.value
        return !(filters == null || filters.isEmpty())
    }

    /**
     * The header is one flag byte followed by two 4-byte ints (fv, then ff), so with flag 1 the
     * distribution count starts at offset 9. Every onNext call comes after all parsing. An
     * exception anywhere, such as indexing past the buffer end, is only printed and leaves every
     * subject unchanged.
     */
    override fun recvDistribAndFilters(inBuffer: ByteArray) {
        try {
            var ili = 0
            var i: Int
            var nFiltType: Int // тип фильтра
            var nFiltContValuesCnt: Int // кол-во значений внутри фильтра/разверстки
            var newDistribName: String // имя разверстки
            var distribFilterName: String // имя фильтра разверстки
            val Version: Boolean = inBuffer[ili].toInt() == 1
            ili++
            val fv: Int = ByteaToInt(inBuffer, ili)
            ili += 4
            val ff: Int = ByteaToInt(inBuffer, ili)
            ili += 4
            lateinit var name: String
            lateinit var newFilter: OrderFilterDistrListItem
            lateinit var newDistrib: OrderFilterDistrListItem

            // Only a flag byte of exactly 1 means full lists follow; any other value publishes
            // just the two versions.
            if (Version) {
                val distribsCount: Int = ByteaToInt(inBuffer, ili)
                ili += 4
                val mutableDistribList = ArrayList<OrderFilterDistrListItem>()
                i = 0
                while (i < distribsCount) {
                    // A distribution record is an int name length, the name bytes, 4 skipped
                    // bytes, an int entry count and then the entries. For a 6-byte name that is
                    // 4+6+4+4 = 18 bytes before the first entry.
                    val nNameLen: Int = ByteaToInt(inBuffer, ili)
                    ili += 4
                    newDistribName = ByteaToString(inBuffer, ili, nNameLen, network.getCharsetName())
                    ili += nNameLen
                    // пропускаем 4 байта
                    ili += 4
                    nFiltContValuesCnt = ByteaToInt(inBuffer, ili)
                    ili += 4
                    // Every distribution is stamped with fv and built from filledDistribs; its
                    // entries are applied afterwards through getContentItemByType.
                    newDistrib = OrderFilterDistrListItem(
                        0,
                        0,
                        newDistribName,
                        false,
                        CollectionType.SYSTEM,
                        OrderFilterDistrListItem.filledDistribs,
                        "",
                        0,
                        fv,
                    )
                    var j = 0
                    while (j < nFiltContValuesCnt) {
                        // An entry is an int type, one use byte (1 means true), an int string
                        // length and the string bytes. A 7-byte string therefore makes a 4+1+4+7 =
                        // 16-byte entry.
                        nFiltType = ByteaToInt(inBuffer, ili)
                        ili += 4
                        val valuesList: MutableList<String> = ArrayList()
                        val isUse = inBuffer[ili].toInt() == 1
                        ili++
                        val nLen: Int = ByteaToInt(inBuffer, ili)
                        ili += 4
                        name = ByteaToString(inBuffer, ili, nLen, network.getCharsetName())
                        ili += nLen

                        // множественное значение для фильтра - разделяем по ";"
                        for (value in name.split(";")) {
                            val tmp = value.trim()
                            if (tmp.isNotEmpty()) {
                                valuesList.add(tmp)
                            }
                        }
                        // If getContentItemByType returns null the entry is ignored. Its bytes
                        // were already consumed, so the offset stays aligned for the next entry.
                        val itemContent = newDistrib.getContentItemByType(nFiltType)
                        itemContent?.apply {
                            use = isUse
                            // Each value is wrapped with true and an empty string, whatever the
                            // entry's use flag is.
                            values = valuesList.map { value ->
                                BaseContentValueResponse(value, true, "")
                            }
                        }
                        j++
                    }
                    mutableDistribList.add(newDistrib)
                    i++
                }
                // Filter records follow the last distribution with the same layout, except that
                // nothing is skipped after the name. They are stamped with ff and built from
                // filledFilters.
                val filters: Int = ByteaToInt(inBuffer, ili)
                ili += 4
                val mutableFilterList = ArrayList<OrderFilterDistrListItem>()
                i = 0
                while (i < filters) {
                    val nNameLen: Int = ByteaToInt(inBuffer, ili)
                    ili += 4
                    distribFilterName = ByteaToString(inBuffer, ili, nNameLen, network.getCharsetName())
                    ili += nNameLen
                    nFiltContValuesCnt = ByteaToInt(inBuffer, ili)
                    ili += 4
                    newFilter = OrderFilterDistrListItem(
                        0,
                        0,
                        distribFilterName,
                        false,
                        CollectionType.SYSTEM,
                        OrderFilterDistrListItem.filledFilters,
                        "",
                        0,
                        ff,
                    )
                    var j = 0
                    while (j < nFiltContValuesCnt) {
                        nFiltType = ByteaToInt(inBuffer, ili)
                        ili += 4
                        val valuesList: MutableList<String> = ArrayList()
                        val isUse = inBuffer[ili].toInt() == 1
                        ili++
                        val nLen: Int = ByteaToInt(inBuffer, ili)
                        ili += 4
                        name = ByteaToString(inBuffer, ili, nLen, network.getCharsetName())
                        ili += nLen

                        // множественное значение для фильтра - разделяем по ";"
                        for (value in name.split(";")) {
                            val tmp = value.trim()
                            if (tmp.isNotEmpty()) {
                                valuesList.add(tmp)
                            }
                        }

                        val itemContent = newFilter.getContentItemByType(nFiltType)
                        itemContent?.apply {
                            use = isUse
                            values = valuesList.map { value ->
                                BaseContentValueResponse(value, true, "")
                            }
                        }
                        j++
                    }
                    mutableFilterList.add(newFilter)
                    i++
                }
                // Lists are published before versions, so a subscriber reacting to a version
                // change can already read the matching list from the other subject's value.
                orderSystemDistribSubject.onNext(mutableDistribList)
                orderSystemFiltersSubject.onNext(mutableFilterList)
                orderSystemFiltersVersionSubject.onNext(ff)
                orderSystemDistrsVersionSubject.onNext(fv)
            } else {
                // версии фильтра и разверстки совпадают - только версии прочитали...
                orderSystemDistrsVersionSubject.onNext(fv)
                orderSystemFiltersVersionSubject.onNext(ff)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sendFilterDistribRequest() {
        network.sendDistribAndFilterCollection()
    }

    /**
     * A null list is neither sent nor echoed. Otherwise the network send happens before
     * filterSendSubject emits.
     */
    override fun sendOrderFilters(filters: List<OrderFilterDistrContentItemResponse>?) {
        filters?.let {
            network.sendOrderFilters(it)
            filterSendSubject.onNext(it)
        }
    }

    /**
     * Same test as isFiltersEnabled: true only when filtersSubject holds a non-empty list.
     */
    override fun isSystemFiltersExists(): Boolean = filtersSubject.value?.isNotEmpty() ?: false

    override fun getFilterSendEvent(): BehaviorSubject<List<OrderFilterDistrContentItemResponse>> {
        return filterSendSubject
    }

    /**
     * The layout is an int count, then per filter an int type, a use byte, an int string length
     * and the string bytes. The subject is updated only after the whole buffer parses, so an
     * exception keeps the previous filter set.
     */
    override fun receiveOrderFilters(inBuffer: ByteArray) {
        try {
            var offset = 0
            val cntFilters: Int = ByteaToInt(inBuffer, offset)
            offset += 4
            val mutableFilterList = ArrayList<CollectionResponse>()
            for (i in 0..<cntFilters) {
                // тип фильтра
                val filtType: Int = ByteaToInt(inBuffer, offset)
                offset += 4

                // логическое
                val isUse = inBuffer[offset].toInt() == 1
                offset++
                val nLen: Int = ByteaToInt(inBuffer, offset)
                offset += 4
                //array of string
                val name: String = ByteaToString(inBuffer, offset, nLen, network.getCharsetName())
                offset += nLen

                // множественное значение для фильтра - разделяем по ";"
                var valuesList: MutableList<String> = ArrayList()
                // Only distance filters have their string split into values and passed through
                // Utils.sortDistance; the cast holds because the list was created as an ArrayList.
                // Every other type reads its string only to advance the offset and gets an empty
                // values list.
                if (OrderFiltersEnum.fromInt(filtType) == OrderFiltersEnum.ORDER_DISTANCES) {
                    for (value in name.split(";")) {
                        val tmp = value.trim()
                        if (tmp.isNotEmpty()) {
                            valuesList.add(tmp)
                        }
                    }

                    // sort distance filters
                    valuesList = Utils.sortDistance(valuesList as ArrayList<String>)
                }
                // Unknown types are dropped only after their bytes are consumed, so later filters
                // still parse from the right offset. viewType is the ordinal of the matching
                // CollectionViewTypeEnum.
                if (OrderFiltersEnum.isKnown(filtType)) {
                    val viewType = CollectionViewTypeEnum.fromOrderFiltersType(filtType).ordinal
                    val item = CollectionResponse(
                        type = filtType,
                        use = isUse,
                        viewType = viewType,
                        values = valuesList,
                    )
                    mutableFilterList.add(item)
                }
            }
            // An empty result still emits emptyList, clearing any earlier set so isFiltersEnabled
            // turns false. A non-empty one is first sorted with CollectionResponse.comparator, so
            // the server's order is not kept.
            if (mutableFilterList.isNotEmpty()) {
                Collections.sort(mutableFilterList, CollectionResponse.comparator)
                filtersSubject.onNext(mutableFilterList)
            } else {
                filtersSubject.onNext(emptyList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
