package ru.zenrenix.www.core.data.network.refusereason

import io.reactivex.Observable

/**
 * The reasons a driver may give for refusing an order, as the server lists them.
 */
interface RefuseReasonNetwork {
    fun receiveRefuseReasons(inBuffer: ByteArray)
    fun observeRefuseReasons(): Observable<RefuseReasonsResponse>
    fun sendRefuseReasonsRequest(version: Int)
}
