package ru.zenrenix.www.core.data.network.attribute

/**
 * The attribute list of UNI_EXTRA_ORDER_PARAMS and its version.
 */
data class AttributesResponse(
    val version: Int = 0,
    val attributes: List<AttributeResponse> = emptyList()
)
