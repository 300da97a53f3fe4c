/*
 * Drives one combined order card. setOrder fixes the order id and category, and observeOrder and
 * observeSettings copy repository streams into CombineOrderState. The order actions go to the
 * repository through inProgress, which raises isInProgress for their whole run. Each new order
 * rebuilds the chosen part (kept by remote id), the per-part button sets and the address list.
 */
package ru.zenrenix.www.order.combineorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus

class CombineOrderModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CombineOrderRepository
) : BaseModel<CombineOrderState>(CombineOrderState(), schedulers), CombineOrderInteractor {

    /**
     * Asked of the repository on each read, not stored.
     */
    override val useRefuseButton: Boolean
        get() = repository.getUseRefuseButton()

    /**
     * 0 until setOrder has run.
     */
    private val orderId: Int
        get() = state.orderId.orElse(0)

    /**
     * Without setOrder, the order counts as the current one.
     */
    private val orderCategory: OrderCategory
        get() = state.orderCategory.orElse(OrderCategory.CategoryCurrent)

    private val isCurrent: Boolean
        get() = orderCategory == OrderCategory.CategoryCurrent

    /**
     * Must run before observeOrder, observeSettings and the actions, which read the id and
     * category when they are called. The navigator settings and tariff script buttons are taken
     * only once, here.
     */
    override fun setOrder(orderId: Int, orderCategory: OrderCategory) {
        updateState {
            copy(
                orderId = Optional.of(orderId),
                orderCategory = Optional.of(orderCategory),
                navigatorSettings = Optional.of(repository.getNavigatorSettings()),
                tariffScriptButtons = repository.getTariffScriptButtons()
            )
        }
    }

    /**
     * Page 0 is the whole order, page n its n-th part.
     */
    override fun setCurrentPart(position: Int) {
        // position - 1 maps page 1 to the first part. Page 0 asks for index -1, which getOrNull
        // turns into none; so does a page past the last part, or any page before an order has
        // arrived.
        updateState { copy(currentPart = Optional.ofNullable(order.orElse(null)?.parts?.getOrNull(position - 1))) }
    }

    override fun observeOrder(): Completable {
        // The current order comes from its own stream, whatever the id; other categories look the
        // order up by id and category.
        val orders = if (isCurrent) repository.observeCurrentOrder() else repository.observeCombineOrder(orderId, orderCategory)
        return orders
            .subscribeOn(schedulers.io())
            .doOnNext { order ->
                updateState {
                    // The shown part is matched again by remote id in the new order; if it is
                    // gone, the card falls back to the whole order.
                    val partId = currentPart.orElse(null)?.remoteId
                    // At-place is offered to parts that are accepted or moving to the address, and
                    // finish to parts with the client inside. Inside copy, this.order is still the
                    // previous order, so the first emission is never terminated. After an order
                    // has arrived, an empty emission or a terminated status counts as terminated:
                    // an order followed by an empty emission gives true.
                    copy(
                        order = order,
                        currentPart = Optional.ofNullable(order.orElse(null)?.parts?.find { it.remoteId == partId }),
                        orderAddress = order.orElse(null)?.toAddresses().orEmpty(),
                        orderPartAtPlaceEnabled = order.partIds { it.status == OrderStatus.ACCEPTED || it.status == OrderStatus.MOVE_TO_ADDRESS },
                        orderPartFinishEnabled = order.partIds { it.status == OrderStatus.CLIENT_INSIDE },
                        isOrderTerminated = this.order.isPresent &&
                            order.map { it.status in TERMINATED_STATUSES }.orElse(true)
                    )
                }
            }
            .ignoreElements()
    }

    /**
     * An absent order yields an empty set.
     */
    private fun Optional<CombineOrder>.partIds(predicate: (CombineOrderPart) -> Boolean): Set<Int> =
        map { order -> order.parts.filter(predicate).map { it.remoteId }.toSet() }.orElse(emptySet())

    /**
     * Addresses are listed part by part, in route order; every point of a terminated part is
     * marked completed.
     */
    private fun CombineOrder.toAddresses(): List<CombineOrderAddress> =
        parts.flatMap { part ->
            part.route.map { CombineOrderAddress(part.remoteId, it, part.status in TERMINATED_STATUSES) }
        }

    /**
     * Merges eight streams, each writing its own field. The delayed accept stream gets the order
     * id and category as they are when observeSettings is called.
     */
    override fun observeSettings(): Completable = Observable.merge(
        listOf(
            repository.observeOrderSettings().doOnNext { updateState { copy(orderSettings = Optional.of(it)) } },
            repository.observeLocaleSettings().doOnNext { updateState { copy(localeSettings = Optional.of(it)) } },
            repository.observeIsCurrentOrderExist().doOnNext { updateState { copy(isCurrentOrderExist = it) } },
            repository.observeIsRefuseReasonsExist().doOnNext { updateState { copy(isRefuseReasonsExist = it) } },
            repository.observeIsAlarmEnabled().doOnNext { updateState { copy(isAlarmEnabled = it) } },
            repository.observeCrewState().doOnNext { updateState { copy(crewState = it) } },
            repository.observeOrdersInQueueCount().doOnNext { updateState { copy(ordersInQueueCount = it) } },
            repository.observeDelayedAcceptOrder(orderId, orderCategory).doOnNext { updateState { copy(delayedAcceptOrder = it) } }
        )
    ).subscribeOn(schedulers.io()).ignoreElements()

    override fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable = Completable.fromAction {
        // Only the free, free pre-order and parking categories have a subscription, and parking
        // uses its own parking id; any other category does nothing.
        when (val category = orderCategory) {
            OrderCategory.CategoryFree ->
                if (subscribe) repository.subscribeFreeOrders() else repository.unsubscribeFreeOrders()
            OrderCategory.CategoryFreePre ->
                if (subscribe) repository.subscribeFreePreOrders() else repository.unsubscribeFreePreOrders()
            is OrderCategory.CategoryParking ->
                if (subscribe) repository.subscribeParkingOrders(category.parkingId) else repository.unsubscribeParkingOrders(category.parkingId)
            else -> Unit
        }
    }.subscribeOn(schedulers.io())

    override fun acceptOrder(): Completable {
        // Minutes to the start address come from the loaded order, or 0 if none has arrived.
        val minutes = state.order.map { it.timeToStartAddress }.orElse(0)
        return inProgress(
            if (isCurrent) {
                repository.acceptCurrentOrder(orderId, minutes)
            } else {
                // Delayed accept is asked for only when the loaded settings allow it; missing
                // settings mean no.
                repository.acceptOrder(orderId, minutes, state.orderSettings.map { it.isUseDelayedAccept }.orElse(false))
            }
        )
    }

    override fun cancelOrder(refuseReasonId: Int, refuseReasonComment: String): Completable = inProgress(
        when (orderCategory) {
            OrderCategory.CategoryCurrent -> repository.cancelCurrentOrder(orderId, refuseReasonId, refuseReasonComment)
            OrderCategory.CategoryMyPre, OrderCategory.CategoryFreePre -> repository.cancelPreOrder(orderId, refuseReasonId, refuseReasonComment)
            else -> repository.cancelOrder(orderId, refuseReasonId, refuseReasonComment)
        }
    )

    override fun moveToAddress(): Completable = inProgress(repository.moveToAddress(orderId))

    /**
     * The confirm call is used only for a my-queue order whose loaded data says it is not yet
     * confirmed; an order not loaded yet takes the plain call.
     */
    override fun inQueueOrder(): Completable = inProgress(
        if (orderCategory != OrderCategory.CategoryMyQueue || state.order.map { it.isConfirmedInMyQueue }.orElse(true)) repository.inQueueOrder(orderId) else repository.inQueueOrderConfirm(orderId)
    )

    /**
     * My pre-orders go through the confirm call; any other category requests the pre-order.
     */
    override fun getPreOrder(): Completable = inProgress(
        if (orderCategory == OrderCategory.CategoryMyPre) repository.getPreOrderConfirm(orderId) else repository.getPreOrder(orderId)
    )

    /**
     * With the taximeter in use the client is in the car for the whole order: the taximeter takes
     * it over, as a regular order's, and its bill finishes the order.
     */
    override fun finishOrder(): Completable =
        repository.observeIsUsedTaximeter().first(true).flatMapCompletable { isUsedTaximeter ->
            inProgress(if (isUsedTaximeter == true) repository.clientInside(orderId) else repository.finishOrder())
        }

    override fun atPlaceOrderPart(orderPartId: Int): Completable = inProgress(repository.atPlaceOrderPart(orderPartId))

    override fun clientInsideOrderPart(orderPartId: Int): Completable = inProgress(repository.clientInsideOrderPart(orderPartId))

    override fun clientNotOutOrderPart(orderPartId: Int): Completable = inProgress(repository.clientNotOutOrderPart(orderPartId))

    /**
     * The part is added only after the call succeeds, and the set keeps each id once.
     */
    override fun setOrderPartStopChecked(orderPartId: Int): Completable =
        inProgress(repository.setOrderPartStopChecked(orderPartId))
            .doOnComplete { updateState { copy(orderPartStopChecked = orderPartStopChecked + orderPartId) } }

    override fun finishOrderPart(orderPartId: Int): Completable = inProgress(repository.finishOrderPart(orderPartId))

    override fun connectDriverAndDispatcher() {
        repository.connectDriverAndDispatcher()
    }

    override fun isNavigatorToAutoStart(orderId: Int): Boolean = repository.isNavigatorToAutoStart(orderId)

    /**
     * The flag goes up on subscribe and down on completion, error or disposal alike.
     */
    private fun inProgress(action: Completable): Completable =
        action
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isInProgress = true) } }
            .doFinally { updateState { copy(isInProgress = false) } }

    companion object {
        /**
         * Shared by the whole-order termination check and the per-part completion of addresses.
         */
        val TERMINATED_STATUSES = setOf(OrderStatus.CANCELED, OrderStatus.FINISHED, OrderStatus.CALCULATED, OrderStatus.WAIT_REMOVING)
    }
}
