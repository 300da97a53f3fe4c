package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * One item of a filter or distribution: its type, whether it is used, the values the server
 * offers and the values chosen. Stored as JSON in the selected field of the collection.
 */
data class OrderFilterDistrContentItemResponse(
    val id: Long = 0,
    val type: Int,
    val listItemType: Int = 0,
    val name: String? = null,
    var use: Boolean = false,
    val options: List<String>? = null,
    var values: List<BaseContentValueResponse>? = null
)
