package ru.zenrenix.www.core.data.network.specialequipment

import io.reactivex.Observable

/**
 * The special equipment types (order bundle types) the server lists.
 */
interface SpecialEquipmentNetwork {

    fun observeSpecialEquipmentTypes(): Observable<SpecialEquipmentTypesResponse>

    fun sendSpecialEquipmentTypesRequest(version: Int)

    fun receiveSpecialEquipmentTypes(inBuffer: ByteArray)
}
