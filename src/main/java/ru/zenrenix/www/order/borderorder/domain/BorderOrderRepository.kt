/*
 * Data sources for the border order model: streams for each start condition, a synchronous
 * taximeter check, and the start itself as a Completable.
 */
package ru.zenrenix.www.order.borderorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings

interface BorderOrderRepository {

    fun observeIsOnShift(): Observable<Boolean>

    fun observeIsConnected(): Observable<Boolean>

    fun observeIsCurrentOrderExist(): Observable<Boolean>

    fun observeAreMyQueueOrdersExist(): Observable<Boolean>

    fun observeOrderSettings(): Observable<OrderSettings>

    fun observeCrewState(): Observable<OrderCrewState>

    fun isUsedTaximeter(): Boolean

    fun startBorder(borderType: BorderOrderType): Completable
}
