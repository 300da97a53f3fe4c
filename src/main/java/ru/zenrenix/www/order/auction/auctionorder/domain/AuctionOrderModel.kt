/*
 * Holds the screen state for one auction order, identified by orderId, and keeps it in step with
 * repository streams and user actions. Each observe method takes a repository stream, moves it to
 * the main scheduler and folds every emission into the state through updateState. Several streams
 * read flags that other streams set: hasCurrentOrder from observeCurrentOrderId is read by
 * observeOrder and observeFreeOrders, and driverAssignedToOrder makes observeOrder skip updates.
 * The Completable methods discard elements, so they act only through the state. onChangeCost and
 * onAddCost edit confirmOrderCost and its range flag, and onConfirmOrder sends that cost only when
 * the flag is clear. autoCloseOrder is set to true on several paths and is never cleared here.
 */
package ru.zenrenix.www.order.auction.auctionorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderRepository

/**
 * The initial state is built from orderCategory alone, and orderId is fixed for the model's
 * lifetime through the qualified injection.
 */
class AuctionOrderModel @Inject constructor(
    rxSchedulers: RxSchedulers,
    private val repository: AuctionOrderRepository,
    @AuctionOrderDomainModule.AuctionOrderId override val orderId: Int,
    private val orderCategory: AuctionOrderCategory
) : BaseModel<AuctionOrderState>(
    AuctionOrderState(orderCategory),
    rxSchedulers
), AuctionOrderInteractor {

    /**
     * Reads the value last stored by getCostByDriver, onChangeCost or onAddCost.
     */
    override fun getOrderConfirmCost() = state.confirmOrderCost

    override fun refuseOrder() {
        // The state is marked for closing before the refusal is sent, and the call returns
        // nothing, so no result of the request reaches the state here.
        updateState(state.copy(autoCloseOrder = true))
        repository.refuseOrder(orderId)
    }

    override fun observeAuctionSettings(): Completable {
        // These settings supply minValue, maxValue and incrementValue, which onChangeCost and
        // onAddCost check against; until the first emission those methods use whatever the state
        // already holds.
        return repository.observeAuctionSettings()
            .observeOn(schedulers.main())
            .doOnNext { auctionSettings ->
                updateState(state.copy(auctionSettings = auctionSettings))
            }
            .ignoreElements()

    }

    override fun observeCurrentOrderId(): Observable<Optional<Int>> {
        return repository.observeCurrentOrder()
            .ioToMain()
            .doOnNext {
                // An empty optional means the driver has no current order. driverAssignedToOrder
                // is set only when the current order is this one, and from then on observeOrder
                // ignores new order data.
                if (it.isPresent && it.get() == orderId) {
                    updateState(
                        state.copy(
                            orderInfo = state.orderInfo.copy(driverAssignedToOrder = true)
                        )
                    )
                }

                // Runs for every emission. For example, with orderId 7, Optional.of(5) sets
                // hasCurrentOrder and hides both changing the cost and taking the order, while an
                // empty optional enables both.
                updateState(
                    state.copy(
                        isVisibleChangingCost = !it.isPresent,
                        canGetOrder = !it.isPresent,
                        hasCurrentOrder = it.isPresent
                    )
                )
            }
    }

    override fun observeOrder(): Observable<AuctionOrderInfo> {
        return repository.observeAuctionOrderInfo(orderId)
            .observeOn(schedulers.main())
            .doOnNext { orderInfo ->
                if (state.orderInfo.driverAssignedToOrder) {
                    // Once the driver is assigned, incoming info is dropped, so the state keeps
                    // the last snapshot taken before assignment.
                    return@doOnNext
                }
                // Counts as a new order under the same id only when the old and new costs are both
                // positive and differ. Old 300 and new 350 with orderId 12 gives true, while old 0
                // and new 350 (the first load) gives false.
                val haveNewOrderWithSameId =
                    state.orderInfo.orderCost != orderInfo.orderCost && state.orderInfo.orderCost > 0 && orderInfo.orderCost > 0 && orderInfo.orderId > 0
                // The driver timeout is only taken from the new data for a new order or when it was not set yet
                val updateDriverTimeout = haveNewOrderWithSameId || state.orderInfo.driverTimeout == 0L
                updateState(
                    state.copy(
                        orderInfo = orderInfo.copy(
                            driverTimeout = if (updateDriverTimeout) orderInfo.driverTimeout
                            else state.orderInfo.driverTimeout
                        ),
                        countDownIdleDriverTimer = haveNewOrderWithSameId
                    )
                )
                // The flag is reset right away, so it is true only in the state set by the
                // previous call.
                updateState(state.copy(countDownIdleDriverTimer = false))
                state.lastClientOrderCost
                if (orderInfo.orderId > 0) {
                    // While the driver is trading, the remote id is remembered and taking the
                    // order is blocked.
                    if (orderInfo.driverIsTrading) {
                        updateState(
                            state.copy(
                                remoteOrderId = orderInfo.orderId,
                                getOrderIsBlocked = true
                            )
                        )
                        // The waiting dialog is raised automatically at most once, and not while a
                        // confirmation is already waiting for the client's response.
                        if (!state.autoShowWaitingStatusDialog) {
                            updateState(
                                state.copy(autoShowWaitingStatusDialog = !state.isWaitingClientTimeoutResponse)
                            )
                        }
                    } else if (state.remoteOrderId != orderInfo.orderId && orderCategory == AuctionOrderCategory.CategoryFree) {
                        orderInfo.clientOrderCost
                    }
                }
                // A zero client cost does not overwrite the last known one.
                if (orderInfo.clientOrderCost > 0) {
                    updateState(state.copy(lastClientOrderCost = orderInfo.clientOrderCost))
                }
                // Для биржевых заказов изменение стоимости и взятие заказа доступны, только если нет текущего заказа.
                if (orderCategory.isIncomingAuction) {
                    // hasCurrentOrder is written only by observeCurrentOrderId, so this result
                    // depends on that stream having emitted.
                    val noCurrentOrder = !state.hasCurrentOrder
                    updateState(
                        state.copy(
                            isVisibleChangingCost = noCurrentOrder,
                            canGetOrder = noCurrentOrder
                        )
                    )
                }
            }
    }


    override fun observeFreeOrders(): Completable {
        return repository.observeFreeOrders(orderId)
            .observeOn(schedulers.main())
            .doOnNext {
                // For categories other than the incoming auction, an empty optional closes the
                // order and clears remoteOrderId. The add-cost buttons are hidden only if the
                // order was never assigned to the driver.
                if (!it.isPresent && !orderCategory.isIncomingAuction) {
                    updateState(state.copy(autoCloseOrder = true, remoteOrderId = 0))
                    val orderInfo = state.orderInfo
                    val wasAssignedToDriver = orderInfo.wasAssignedToDriver
                    if (!orderInfo.driverAssignedToOrder && !wasAssignedToDriver) {
                        updateState(state.copy(showAddOrderCostBtns = false))
                    }
                } else if (it.isPresent && !orderCategory.isIncomingAuction && it.get().isCanGetOrder != state.isVisibleChangingCost) {
                    // The cost editor follows isCanGetOrder but stays hidden while another order
                    // is current.
                    updateState(
                        state.copy(
                            isVisibleChangingCost = it.get().isCanGetOrder && !state.hasCurrentOrder
                        )
                    )
                }
                // Unlike the branches above, this also applies to the incoming auction category.
                if (it.isPresent && state.canGetOrder != it.get().isCanGetOrder) {
                    updateState(state.copy(canGetOrder = it.get().isCanGetOrder && !state.hasCurrentOrder))
                }
            }
            .ignoreElements()
    }

    override fun observeRefusedOrder(): Completable {
        return repository.observeRefusedOrderId()
            .observeOn(schedulers.main())
            .doOnNext {
                // Only the auction category closes on a refusal of this id. Refusals of other ids,
                // or orders in other categories, leave the state unchanged.
                if (it == orderId && orderCategory == AuctionOrderCategory.CategoryAuction) {
                    updateState(state.copy(autoCloseOrder = true))
                }
            }
            .ignoreElements()
    }

    /**
     * Stores the client's cost, and the same value is still passed on to the subscriber.
     */
    override fun getCostByClient(): Single<Float> {
        return repository.getClientSum(orderId, orderCategory)
            .observeOn(schedulers.main())
            .doOnSuccess { cost ->
                updateState(
                    state.copy(clientOrderCost = cost)
                )
            }
    }

    override fun getCostByDriver(): Single<Float> {
        // The driver's cost also becomes confirmOrderCost, the base that onAddCost steps from.
        return repository.getDriverSum(orderId, orderCategory)
            .observeOn(schedulers.main())
            .doOnSuccess { cost ->
                updateState(
                    state.copy(
                        driverOrderCost = cost,
                        confirmOrderCost = cost
                    )
                )
            }
    }

    override fun observeChangedOrderCost(): Observable<Float> {
        return repository.observeChangedSumOrder(orderId)
            .observeOn(schedulers.main())
            .doOnNext { cost ->
                if (state.clientOrderCost != cost) {
                    updateState(
                        state.copy(clientOrderCost = cost, orderStatus = AuctionOrderStatus.ORDER_SUM_CHANGED)
                    )
                }
            }
    }

    override fun observeOrderDriverTimeExpired(): Completable {
        return repository.observeOrderDriverTimeExpired(orderId)
            .observeOn(schedulers.main())
            .doOnNext {
                // Closes only when expiry is reported, no local driver timeout has been stored and
                // the order is an incoming auction.
                if (it && state.orderInfo.driverTimeout == 0L && orderCategory.isIncomingAuction) {
                    updateState(
                        state.copy(autoCloseOrder = true, remoteOrderId = 0)
                    )
                }
            }
            .ignoreElements()
    }

    override fun observeOrderStatus(): Observable<AuctionOrderStatus> {
        return repository.observeAuctionOrderStatus(orderId)
            .ioToMain(schedulers)
            .doOnNext { status ->
                if (status.isClosed && orderCategory.isIncomingAuction || status.orderWasCancelled()) {
                    updateState(
                        state.copy(orderStatus = status)
                    )
                    updateState(
                        state.copy(autoCloseOrder = true, remoteOrderId = 0)
                    )
                }
                // remoteOrderId is positive only after observeOrder saw trading, and a cancelled
                // status then ends the wait that onConfirmOrder began.
                if (state.remoteOrderId > 0 && status.isCancelled) {
                    updateState(
                        state.copy(isWaitingClientTimeoutResponse = false)
                    )
                }
            }
    }

    override fun onChangeCost(costStr: String) {
        // A blank input is read as zero and is then flagged out of range. A non-numeric string
        // is read as zero in the same way.
        val cost = if (costStr.isBlank()) "0.00".toFloat() else costStr.toFloatOrNull() ?: 0f
        val confirmOrderCost = cost
        val auctionSettings = state.auctionSettings

        // With min 100 and max 0, 50 is out of range and 150 is in range, because a max of 0 sets
        // no upper limit. A cost of zero or below is always out of range.
        val outOfMinMaxValue = confirmOrderCost < auctionSettings.minValue || confirmOrderCost <= 0 || (confirmOrderCost > auctionSettings.maxValue && auctionSettings.maxValue > 0)
        updateState(
            state.copy(confirmOrderCost = confirmOrderCost, outRangeMinMax = outOfMinMaxValue)
        )
    }

    override fun onAddCost(isSubtract: Boolean) {
        val auctionSettings = state.auctionSettings
        val step: Float = auctionSettings.incrementValue
        // For example, confirmOrderCost 120 with step 10 and subtract gives 110.
        val addSum = if (isSubtract) step.unaryMinus() else step

        val changedCost = state.confirmOrderCost + addSum
        val isOutOfMinMaxValue = changedCost < auctionSettings.minValue || changedCost <= 0 || (changedCost > auctionSettings.maxValue && auctionSettings.maxValue > 0)

        // A result at or below zero is stored as 0 but stays flagged as out of range.
        updateState(
            state.copy(
                driverOrderCost = if (changedCost > 0) changedCost else .0f,
                confirmOrderCost = if (changedCost > 0) changedCost else .0f,
                outRangeMinMax = isOutOfMinMaxValue,
            )
        )
    }

    override fun onConfirmOrder() {
        // a cost outside the limits stays on the screen, as its disabled button shows
        if (state.outRangeMinMax) return
        // openWaitingDialog is raised and then reset at once, so it is true only in a single
        // state.
        updateState(state.copy(isWaitingClientTimeoutResponse = true, openWaitingDialog = true))
        updateState(state.copy(openWaitingDialog = false))
        // The cost sent is the one in the state after both updates, which leave confirmOrderCost
        // unchanged.
        repository.sendConfirmOrder(orderId, state.confirmOrderCost)
    }

    override fun tryCloseOrder() {
        // When the state does not allow closing, nothing happens.
        if (state.canCloseOrder) {
            updateState(
                state.copy(autoCloseOrder = true)
            )
        }
    }

    override fun saveOrder(): Completable {
        // confirmOrderCost is read when saveOrder is called, not when the Completable is
        // subscribed. With no observeOn, completion arrives on an io thread.
        return repository.saveDriverOrderCost(orderId, state.confirmOrderCost)
            .subscribeOn(Schedulers.io())
    }

    override fun subscribeOrders() {
        // The category is passed to the repository. unsubscribeOrders is the matching call.
        repository.subscribeOrders(orderCategory)
    }

    override fun unsubscribeOrders() {
        repository.unsubscribeOrders()
    }

    override fun onFinishWaitingDialog() {
        // Keeps the waiting flag set and raises the finish flag together in one state.
        updateState(
            state.copy(isWaitingClientTimeoutResponse = true, finishWaitingForClientTimeout = true)
        )
    }
}
