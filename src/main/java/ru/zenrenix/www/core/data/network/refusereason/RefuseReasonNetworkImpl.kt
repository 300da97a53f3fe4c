/*
 * Asks the server for refusal reasons by sending the version already held, and turns each reply
 * packet into a RefuseReasonsResponse pushed to subscribers; requests and replies are not matched,
 * and every decoded packet is emitted.
 */
package ru.zenrenix.www.core.data.network.refusereason

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.order.OrderPacketReader
import ru.zenrenix.www.core.data.network.order.OrderPacketWriter

class RefuseReasonNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), RefuseReasonNetwork {

    /**
     * PublishSubject: replies emitted before anyone subscribes are lost.
     */
    private val refuseReasonsSubject = PublishSubject.create<RefuseReasonsResponse>()

    /**
     * [int version][int count]{[int id][string name]}
     */
    override fun receiveRefuseReasons(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        // Read first because the version comes before the list; read order must follow the packet
        // layout.
        val version = reader.readInt()
        refuseReasonsSubject.onNext(
            RefuseReasonsResponse(version, reader.readList { RefuseReasonResponse(readInt(), readString()) })
        )
    }

    /**
     * hide() keeps callers from casting back to the subject and emitting.
     */
    override fun observeRefuseReasons(): Observable<RefuseReasonsResponse> = refuseReasonsSubject.hide()

    /**
     * [int the version the driver has]; the server answers with the list when its version differs.
     */
    override fun sendRefuseReasonsRequest(version: Int) {
        network.sendUniMessage(Consts.UNI_EXTRA_REFUSAL_REASONS, OrderPacketWriter(network.charsetName).int(version).toByteArray())
    }
}
