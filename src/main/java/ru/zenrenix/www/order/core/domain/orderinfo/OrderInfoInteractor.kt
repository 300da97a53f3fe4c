/*
 * Domain contract whose state is an OrderInfoState and whose observe and send operations are
 * Completables; setOrderInfoTypes chooses which order, category, info types and combined-order
 * part the state describes.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface OrderInfoInteractor : Interactor<OrderInfoState> {
    /**
     * The observe methods take no order id, so the order they refer to has to come from what is
     * set here.
     */
    fun setOrderInfoTypes(orderId: Int, orderCategory: OrderInfoCategory, infoTypes: List<OrderInfoType>, combineOrderPartId: Int)
    fun observeOrderInfo(): Completable
    fun observeOrderSettings(): Completable
    fun observeLocaleSettings(): Completable
    fun observeUnreadClientMessagesCount(): Completable
    fun observeLeaseContract(): Completable
    fun observeServerTimeSettings(): Completable
    fun sendGetLeaseContract(): Completable
    fun phoneConnectClientAndDriver()
}
