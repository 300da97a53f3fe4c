package ru.zenrenix.www.core.data.orderfiltersdistrs

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * A filter or distribution collection as the lists and the controllers handle it; contentItems
 * holds one item per known content type.
 */
data class OrderFilterDistrListItem(
    override val id: Long,
    val version: Int,
    val name: String,
    val enabled: Boolean = false,
    val filterType: CollectionType,
    val contentItems: List<OrderFilterDistrContentItemResponse> = emptyList(),
    val selected: String? = null,
    val userId: Long = 0,
    val userVersion: Int = 0,
    val invalid: Boolean = false
) : BaseListItem {

    override val typeId: Int
        get() = filterType.ordinal

    fun getContentItemByType(type: Int): OrderFilterDistrContentItemResponse? = contentItems.firstOrNull { it.type == type }

    companion object {

        /**
         * A new item for every known distribution type, none of them used.
         */
        val filledDistribs: List<OrderFilterDistrContentItemResponse>
            get() = OrderDistribsEnum.values().filter { it != OrderDistribsEnum.UNKNOWN }.map {
                OrderFilterDistrContentItemResponse(
                    type = it.ordinal,
                    listItemType = CollectionViewTypeEnum.fromOrderDistribType(it.ordinal).ordinal
                )
            }

        /**
         * A new item for every known filter type, none of them used.
         */
        val filledFilters: List<OrderFilterDistrContentItemResponse>
            get() = OrderFiltersEnum.values().filter { it != OrderFiltersEnum.UNKNOWN }.map {
                OrderFilterDistrContentItemResponse(
                    type = it.ordinal,
                    listItemType = CollectionViewTypeEnum.fromOrderFiltersType(it.ordinal).ordinal
                )
            }
    }
}
