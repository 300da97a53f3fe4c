/*
 * Holds one screen's OrderListState and keeps it current. The observe methods push repository
 * streams into the state through updateState, and the action methods wrap repository requests with
 * a per-order progress mark. acceptOrder and chooseOrder look orders up in state.orders, so they
 * only find an order after observeOrders has delivered a list that holds it.
 */
package ru.zenrenix.www.order.orderlist.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.core.domain.getTimeToStartAddress

/**
 * The category is injected and fixed in the initial state, and every repository call reads it back
 * from state.orderCategory.
 */
class OrderListModel @Inject constructor(
    schedulers: RxSchedulers,
    orderCategory: OrderListCategory,
    private val repository: OrderListRepository
) : BaseModel<OrderListState>(OrderListState(orderCategory), schedulers), OrderListInteractor {

    override fun observeOrders(): Completable {
        return repository.observeOrders(state.orderCategory)
            .subscribeOn(schedulers.io())
            .doOnNext { orders ->
                updateState {
                    // Each new list replaces the old one. chosenOrder is swapped for the fresh
                    // copy with the same remoteId, or emptied if that order has left the list.
                    // delayedAcceptOrders is rebuilt from the orders flagged
                    // driverSentOrderAcceptRequest, so a timer disappears together with its order.
                    copy(
                        orders = orders,
                        chosenOrder = chosenOrder.flatMap { chosen ->
                            Optional.ofNullable(orders.find { it.remoteId == chosen.remoteId })
                        },
                        delayedAcceptOrders = orders.filter { it.driverSentOrderAcceptRequest }
                            .map { OrderListDelayedAcceptOrder(it.remoteId, it.firstRequestAcceptedTime, true) }
                    )
                }
            }
            .ignoreElements()
    }

    /**
     * Four streams each write their own field. merge ends at the first error, which stops all
     * four. Navigator settings are read once, at subscription.
     */
    override fun observeSettings(): Completable {
        return Observable.merge(
            listOf(
                repository.observeOrderSettings().doOnNext { updateState { copy(orderSettings = Optional.of(it)) } },
                repository.observeLocaleSettings().doOnNext { updateState { copy(localeSettings = Optional.of(it)) } },
                repository.observeIsCurrentOrderExist().doOnNext { updateState { copy(isCurrentOrderExist = it) } },
                repository.observeOrdersInQueueCount().doOnNext { updateState { copy(ordersInQueueCount = it) } }
            )
        )
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(navigatorSettings = Optional.of(repository.getNavigatorSettings())) } }
            .ignoreElements()
    }

    override fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable = Completable.fromAction {
        if (subscribe) repository.subscribeOrders(state.orderCategory) else repository.unsubscribeOrders(state.orderCategory)
    }.subscribeOn(schedulers.io())

    override fun chooseOrder(orderId: Int): Completable = Completable.fromAction {
        updateState { copy(chosenOrder = Optional.ofNullable(orders.find { it.remoteId == orderId })) }
    }

    /**
     * Takes a free order, offering the order's own time to the start address or the default one.
     */
    override fun acceptOrder(orderId: Int): Completable = Completable.defer {
        // Inside defer, the lookup runs at subscribe time against the current state. An id that is
        // not in the list gives an error, and nothing is sent.
        val order = state.orders.find { it.remoteId == orderId }
            ?: return@defer Completable.error(IllegalStateException("Order $orderId is not in the list"))
        val settings = state.orderSettings.orElse(null)
        // With settings loaded, minutes is getTimeToStartAddress of the order's time and those
        // settings. With no settings yet, an order 7 minutes away sends 7 and delayed accept is
        // false.
        val minutes = settings?.let { getTimeToStartAddress(order.timeToStartAddress, it) } ?: order.timeToStartAddress
        val isUsedDelayAccept = settings?.isUseDelayedAccept == true
        inProgress(orderId, repository.acceptOrder(orderId, minutes, isUsedDelayAccept))
    }

    override fun inQueueOrder(orderId: Int): Completable = inProgress(orderId, repository.inQueueOrder(orderId))

    override fun inQueueOrderConfirm(orderId: Int): Completable = inProgress(orderId, repository.inQueueOrderConfirm(orderId))

    override fun getPreOrder(orderId: Int): Completable = inProgress(orderId, repository.getPreOrder(orderId))

    override fun getPreOrderConfirm(orderId: Int): Completable = inProgress(orderId, repository.getPreOrderConfirm(orderId))

    /**
     * Marks which order is busy so its card can show progress. doFinally resets the mark on
     * completion, error or disposal, and 0 means no order.
     */
    private fun inProgress(orderId: Int, action: Completable): Completable =
        action
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isInProgress = true, acceptingOrderId = orderId) } }
            .doFinally { updateState { copy(isInProgress = false, acceptingOrderId = 0) } }
}
