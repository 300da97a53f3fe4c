/*
 * Streams the driver's optional priority and the priorities offered for sale, both fed through
 * receivePriority with a size and buffer.
 */
package ru.zenrenix.www.core.data.network.driverpriority

import io.reactivex.Observable
import java.util.Optional

interface DriverPriorityNetwork {

    fun observeDriverPriority(): Observable<Optional<DriverPriorityResponse>>

    fun observeSellPriorities(): Observable<List<SellPriorityResponse>>

    fun receivePriority(size: Int, inBuffer: ByteArray)
}
