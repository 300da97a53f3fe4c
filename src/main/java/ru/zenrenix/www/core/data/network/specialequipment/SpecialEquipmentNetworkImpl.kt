/*
 * Requests the special equipment type list with the version already held, and decodes each reply
 * into a SpecialEquipmentTypesResponse for subscribers, using the same version-then-list layout as
 * the refusal reasons.
 */
package ru.zenrenix.www.core.data.network.specialequipment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.order.OrderPacketReader
import ru.zenrenix.www.core.data.network.order.OrderPacketWriter

class SpecialEquipmentNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), SpecialEquipmentNetwork {

    /**
     * No replay: a list that arrives before anyone subscribes is lost.
     */
    private val specialEquipmentTypesSubject = PublishSubject.create<SpecialEquipmentTypesResponse>()

    override fun observeSpecialEquipmentTypes(): Observable<SpecialEquipmentTypesResponse> =
        specialEquipmentTypesSubject.hide()

    /**
     * [int the version the driver has]; the server answers with the list when its version differs.
     */
    override fun sendSpecialEquipmentTypesRequest(version: Int) {
        // The payload is a single int written by OrderPacketWriter in the connection charset.
        network.sendUniMessage(Consts.UNI_EXTRA_ORDER_BUNDLE_TYPE, OrderPacketWriter(network.charsetName).int(version).toByteArray())
    }

    /**
     * [int version][int count]{[int id][string name]}
     */
    override fun receiveSpecialEquipmentTypes(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // The version comes first; readList then reads the count and that many id-name pairs, so
        // an empty list arrives as a zero count.
        val version = reader.readInt()
        specialEquipmentTypesSubject.onNext(
            SpecialEquipmentTypesResponse(version, reader.readList { SpecialEquipmentTypeResponse(readInt(), readString()) })
        )
    }
}
