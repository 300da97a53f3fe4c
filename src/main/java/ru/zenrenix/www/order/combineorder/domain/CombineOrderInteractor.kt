/*
 * Contract for the combined order card. It picks the order and the page shown, watches the order
 * and its settings, and sends the driver's actions, either for the whole order or for one part by
 * its id. setOrder comes first, because the watch and action calls work on the order it sets.
 */
package ru.zenrenix.www.order.combineorder.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.order.core.domain.OrderCategory

interface CombineOrderInteractor : Interactor<CombineOrderState> {

    val useRefuseButton: Boolean

    fun setOrder(orderId: Int, orderCategory: OrderCategory)

    fun setCurrentPart(position: Int)

    fun observeOrder(): Completable

    fun observeSettings(): Completable

    fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable

    fun acceptOrder(): Completable

    fun cancelOrder(refuseReasonId: Int, refuseReasonComment: String): Completable

    fun moveToAddress(): Completable

    fun inQueueOrder(): Completable

    fun getPreOrder(): Completable

    fun finishOrder(): Completable

    fun atPlaceOrderPart(orderPartId: Int): Completable

    fun clientInsideOrderPart(orderPartId: Int): Completable

    fun clientNotOutOrderPart(orderPartId: Int): Completable

    fun setOrderPartStopChecked(orderPartId: Int): Completable

    fun finishOrderPart(orderPartId: Int): Completable

    fun connectDriverAndDispatcher()

    /**
     * True once per order, for this card and the regular order card alike.
     */
    fun isNavigatorToAutoStart(orderId: Int): Boolean
}
