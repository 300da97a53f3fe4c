/*
 * Tracks lease contract requests and the replies that come back. sendGetLeaseContract first
 * records the requested order id and whether it is the current order, then sends the request.
 * receiveLeaseContract decodes the reply (a 4-byte order id, a 1-byte status, a 4-byte text length
 * and the text) into a LeaseContractResponse. Both subjects start from the defaults passed to
 * NetworkSubject, and neither observe method filters out repeated values.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractResponse
import ru.zenrenix.www.utils.Utils

internal class LeaseContractNetworkImpl @Inject constructor(
    private val network: Network
) : LeaseContractNetwork {

    private val leaseContractSubject = NetworkSubject(LeaseContractResponse())
    private val getLeaseContractSubject = NetworkSubject<Pair<Int, Boolean>>(Pair(-1, false))

    override fun observeLeaseContract(): Observable<LeaseContractResponse> = leaseContractSubject.observeValue()

    override fun observeGetLeaseContract(): Observable<Pair<Int, Boolean>> = getLeaseContractSubject.observeValue()

    override fun receiveLeaseContract(inBuffer: ByteArray) {
        var index = 0

        val id = Utils.ByteaToInt(inBuffer, index)
        index += 4

        // The request counts as successful only when the status byte equals 1.
        val status = inBuffer[index].toInt() == 1
        index += 1

        val length = Utils.ByteaToInt(inBuffer, index)
        index += 4

        // The text is trimmed of leading and trailing whitespace before it is published.
        val text = Utils.ByteaToString(inBuffer, index, length, network.getCharsetName()).trim()

        leaseContractSubject.onNext(
            LeaseContractResponse(
                orderId = id,
                success = status,
                text = text
            )
        )
    }

    override fun sendGetLeaseContract(orderId: Int, isCurrentOrder: Boolean) {
        // The pending request is recorded before the call to Network, so it is already in place by
        // the time a reply is decoded.
        getLeaseContractSubject.onNext(orderId to isCurrentOrder)

        network.sendGetLeaseContract(orderId, isCurrentOrder)
    }
}
