/*
 * Sends a lease contract request for an order and streams the server's contract answer, together
 * with an order-id-and-flag pair that matches the request's arguments.
 */
package ru.zenrenix.www.core.data.network.leasecontract

import io.reactivex.Observable

interface LeaseContractNetwork {

    fun observeLeaseContract(): Observable<LeaseContractResponse>

    fun observeGetLeaseContract(): Observable<Pair<Int, Boolean>>

    fun receiveLeaseContract(inBuffer: ByteArray)

    fun sendGetLeaseContract(orderId: Int, isCurrentOrder: Boolean)
}
