/*
 * A road event at one place, with its type id, address, comment and typed attributes.
 */
package ru.zenrenix.www.core.data.network.map

data class RoadEventResponse(
    val id: Long,
    val typeId: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val comment: String,
    val attributes: List<RoadEventAttributeResponse>
)

/**
 * One attribute of a road event, carried in every typed field at once.
 */
data class RoadEventAttributeResponse(
    val id: Int,
    val booleanValue: Boolean,
    val stringValue: String,
    val floatValue: Float,
    val doubleValue: Double
)
