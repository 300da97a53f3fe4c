package ru.zenrenix.www.core.data.network.orderfiltersdistrs

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * A filter or distribution type the server offers, with whether it is on and its values.
 */
data class CollectionResponse(
    val type: Int,
    val use: Boolean,
    val viewType: Int,
    val values: List<String> = emptyList()
) : BaseListItem {

    override val id: Long
        get() = type.toLong()

    override val typeId: Int
        get() = viewType

    companion object {
        val comparator: Comparator<CollectionResponse> = compareBy { it.type }
    }
}
