/*
 * A versioned list of special equipment types, each a server id and a name.
 */
package ru.zenrenix.www.core.data.network.specialequipment

data class SpecialEquipmentTypesResponse(
    val version: Int = 0,
    val types: List<SpecialEquipmentTypeResponse> = emptyList()
)

data class SpecialEquipmentTypeResponse(
    val remoteId: Int,
    val name: String
)
