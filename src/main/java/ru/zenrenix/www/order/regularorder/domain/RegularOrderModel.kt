package ru.zenrenix.www.order.regularorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.time.Duration
import java.time.LocalDateTime
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.getTimeToStartAddress
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType

class RegularOrderModel @Inject constructor(
    schedulers: RxSchedulers,
    @RegularOrderDomainModule.RegularOrderId orderId: Int,
    @RegularOrderDomainModule.RegularOrderCategory orderCategory: OrderCategory,
    private val repository: RegularOrderRepository
) : BaseModel<RegularOrderState>(RegularOrderState(orderId, orderCategory), schedulers), RegularOrderInteractor {

    override val currentTimeInMillis: Long
        get() = repository.getCurrentTimeInMillis()

    override val useRefuseButton: Boolean
        get() = repository.getUseRefuseButton()

    private val isCurrent: Boolean
        get() = state.orderCategory == OrderCategory.CategoryCurrent

    private val ticks: Observable<Long>
        get() = Observable.interval(0, 1, TimeUnit.SECONDS)

    override fun observeOrder(): Completable {
        val orders = if (isCurrent) {
            repository.observeCurrentOrder()
        } else {
            repository.observeOrder(state.orderId, state.orderCategory)
        }
        return orders
            .subscribeOn(schedulers.io())
            .doOnNext { order ->
                updateState {
                    val current = order.filter { it.orderId == orderId }
                    copy(
                        order = if (isCurrent) current else order,
                        orderInfoTypes = order.map { it.toOrderInfoTypes() }.orElse(emptyList()),
                        // The current order ends when it leaves the database or is closed by the server
                        isOrderTerminated = isCurrent && this.order.isPresent &&
                            current.map { it.status in TERMINATED_STATUSES }.orElse(true)
                    )
                }
            }
            .ignoreElements()
    }

    private fun RegularOrder.toOrderInfoTypes(): List<OrderInfoType> =
        OrderInfoType.values().filter { it != OrderInfoType.LEASE_CONTRACT || useLeaseContract }

    override fun observeOrdersInQueueCount(): Completable =
        repository.observeOrdersInQueueCount()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(ordersInQueueCount = it) } }
            .ignoreElements()

    override fun observeIsAlarmEnabled(): Completable =
        repository.observeIsAlarmEnabled()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(isAlarmEnabled = it) } }
            .ignoreElements()

    override fun observeLeaseContract(): Completable =
        repository.observeLeaseContract(state.orderId)
            .subscribeOn(schedulers.io())
            .doOnNext { uri -> updateState { copy(leaseContract = leaseContract.copy(isLoading = false, isReceived = true, uri = uri)) } }
            .ignoreElements()

    override fun sendGetLeaseContract(): Completable =
        repository.sendGetLeaseContract(state.orderId)
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(leaseContract = leaseContract.copy(isLoading = true)) } }
            .doOnNext { isSuccess ->
                if (!isSuccess) {
                    updateState { copy(leaseContract = leaseContract.copy(isLoading = false)) }
                    throw IllegalStateException("Lease contract of order ${state.orderId} is not received")
                }
            }
            .doOnError { updateState { copy(leaseContract = leaseContract.copy(isLoading = false)) } }
            .ignoreElements()

    override fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable = Completable.fromAction {
        when (val category = state.orderCategory) {
            OrderCategory.CategoryFree ->
                if (subscribe) repository.subscribeFreeOrders() else repository.unsubscribeFreeOrders()
            OrderCategory.CategoryFreePre ->
                if (subscribe) repository.subscribeFreePreOrders() else repository.unsubscribeFreePreOrders()
            is OrderCategory.CategoryParking ->
                if (subscribe) {
                    repository.subscribeParkingOrders(category.parkingId)
                } else {
                    repository.unsubscribeParkingOrders(category.parkingId)
                }
            else -> Unit
        }
    }.subscribeOn(schedulers.io())

    /**
     * Without a minute count the order's own time to the start address is offered.
     */
    override fun setAcceptOrder(minute: Int?): Completable = withOrder { order ->
        val settings = state.orderSettings.orElse(null)
        val minutes = minute
            ?: settings?.let { getTimeToStartAddress(order.timeToStartAddress, it) }
            ?: order.timeToStartAddress
        if (isCurrent) {
            repository.acceptCurrentOrder(order.orderId, minutes)
        } else {
            repository.acceptOrder(order.orderId, minutes, settings?.isUseDelayedAccept == true)
        }
    }

    override fun setCancelOrder(): Completable = setCancelOrderByReason(0, "")

    override fun setCancelOrderByReason(refuseReasonId: Int, refuseReasonComment: String): Completable =
        inProgress(
            when (state.orderCategory) {
                OrderCategory.CategoryCurrent ->
                    repository.cancelCurrentOrder(state.orderId, refuseReasonId, refuseReasonComment)
                OrderCategory.CategoryMyPre, OrderCategory.CategoryFreePre ->
                    repository.cancelPreOrder(state.orderId, refuseReasonId, refuseReasonComment)
                else ->
                    repository.cancelOrder(state.orderId, refuseReasonId, refuseReasonComment)
            }
        )

    override fun setAtPlaceOrder(): Completable = inProgress(
        repository.atPlaceOrder(state.orderId, state.orderSettings.map { it.useStartWaitingState }.orElse(false))
    )

    override fun setClientNotOut(): Completable = inProgress(repository.clientNotOut(state.orderId))

    override fun setClientInside(): Completable = inProgress(
        repository.clientInside(state.orderId, state.waitTime.orElse(0L).coerceAtLeast(0L).toInt())
    )

    override fun setInQueueOrderConfirm(): Completable = inProgress(repository.inQueueOrderConfirm(state.orderId))

    override fun setInQueueOrder(): Completable = inProgress(repository.inQueueOrder(state.orderId))

    override fun setMoveToAddress(): Completable = inProgress(repository.moveToAddress(state.orderId))

    override fun getPreOrder(): Completable = inProgress(repository.getPreOrder(state.orderId))

    override fun getPreOrderConfirm(): Completable = inProgress(repository.getPreOrderConfirm(state.orderId))

    override fun startTaximeterWaiting(): Completable = Completable.fromAction {
        repository.startTaximeterWaiting()
        updateState { copy(startTaximeterWaiting = true) }
    }.subscribeOn(schedulers.io())

    override fun startClientWaiting(time: LocalDateTime): Completable =
        repository.startClientWaiting(state.orderId, time)
            .subscribeOn(schedulers.io())
            .doOnComplete { updateState { copy(startWaiting = Pair(true, time)) } }

    override fun observeCrewState(): Completable =
        repository.observeCrewState()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(crewState = it) } }
            .ignoreElements()

    override fun observeOrderSettings(): Completable =
        repository.observeOrderSettings()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(orderSettings = Optional.of(it)) } }
            .ignoreElements()

    override fun observeClientNotOutSettings(): Completable = Completable.fromAction {
        updateState { copy(clientNotOutSettings = Optional.of(repository.getClientNotOutSettings())) }
    }.subscribeOn(schedulers.io())

    override fun observeServerTimeSettings(): Completable =
        repository.observeServerTimeSettings()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(serverTimeSettings = it) } }
            .ignoreElements()

    /**
     * Seconds left until the time the driver promised to be at the start address (negative when late),
     * and whether the "I'm here" button may be pressed yet.
     */
    override fun observeGetTime(): Completable =
        ticks
            .doOnNext {
                val order = state.order.orElse(null)
                val now = LocalDateTime.now()
                val getTime = order
                    ?.takeIf { it.status == OrderStatus.ACCEPTED || it.status == OrderStatus.MOVE_TO_ADDRESS }
                    ?.let {
                        val arrival = if (it.isPreOrder) {
                            it.driverStartAddressDate
                        } else {
                            it.acceptDate.plusMinutes(it.timeToStartAddress.toLong())
                        }
                        Duration.between(now, arrival).seconds
                    }
                updateState { copy(getTime = Optional.ofNullable(getTime), isAtPlaceEnabled = isAtPlaceEnabled(now)) }
            }
            .ignoreElements()

    private fun RegularOrderState.isAtPlaceEnabled(now: LocalDateTime): Boolean {
        val settings = orderSettings.orElse(null) ?: return true
        val order = order.orElse(null) ?: return false
        val rules = mutableListOf<Boolean>()
        if (settings.isUseEnableAtPlaceInTime) {
            rules += Duration.between(order.acceptDate, now).seconds >= settings.enableAtPlaceInTime * 60L
        }
        if (settings.isUseEnableAtPlaceInDistance) {
            val location = repository.getCurrentLocation()
            val start = order.route.firstOrNull()?.mapPoint
            val distance = if (location == null) null else start?.let {
                repository.getDistanceBetween(location.latitude, location.longitude, it.latitude, it.longitude)
            }
            rules += distance != null && distance <= settings.enableAtPlaceInDistance
        }
        return rules.isEmpty() || rules.any { it }
    }

    /**
     * Seconds since the order was accepted, or for an order of the driver's queue since it was put
     * there (its status date): refusing is allowed only for a while after that, so the card draws
     * again each second.
     */
    override fun observeDurationRefuseAfterAccept(): Completable =
        ticks
            .doOnNext {
                val order = state.order.orElse(null)
                val since = if (state.orderCategory == OrderCategory.CategoryMyQueue) order?.statusDate else order?.acceptDate
                val duration = since
                    ?.takeIf { it.isAfter(LocalDateTime.MIN) }
                    ?.let { Duration.between(it, LocalDateTime.now()).seconds }
                    ?: 0L
                updateState { copy(durationEnableRefuseAfterAccept = duration) }
            }
            .ignoreElements()

    /**
     * Seconds the driver has waited at the start address; waiting is paid once the free time is over.
     */
    override fun observeWaitTime(): Completable =
        ticks
            .doOnNext {
                val order = state.order.orElse(null)
                val waitTime = order
                    ?.takeIf { it.status == OrderStatus.AT_PLACE || it.status == OrderStatus.CLIENT_NOT_OUT }
                    ?.let {
                        val start = if (state.startWaiting.first) state.startWaiting.second else it.startWaitDate
                        Duration.between(start, LocalDateTime.now()).seconds
                    }
                // The taximeter keeps the moment the free waiting ends, in server milliseconds
                val isPayWaiting = waitTime != null && (repository.isUsePayWaiting() ||
                    (repository.isUseFreeWaitingTime() && repository.getCurrentTimeInMillis() > repository.getFreeWaitingTime()))
                updateState { copy(waitTime = Optional.ofNullable(waitTime), isPayWaiting = isPayWaiting) }
            }
            .ignoreElements()

    override fun observeIsRefuseReasonsExist(): Completable =
        repository.observeIsRefuseReasonsExist()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(isRefuseReasonsExist = it) } }
            .ignoreElements()

    override fun observeDelayedAcceptOrder(): Completable =
        repository.observeDelayedAcceptOrder(state.orderId, state.orderCategory)
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(delayedAcceptOrder = it) } }
            .ignoreElements()

    override fun observeIsCurrentOrderExist(): Completable =
        repository.observeIsCurrentOrderExist()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(isCurrentOrderExist = it) } }
            .ignoreElements()

    override fun getNavigatorSettings() {
        updateState { copy(navigatorSettings = Optional.of(repository.getNavigatorSettings())) }
    }

    override fun getTariffScriptButtons() {
        updateState { copy(tariffScriptButtons = repository.getTariffScriptButtons()) }
    }

    override fun connectDriverAndDispatcher() {
        repository.connectDriverAndDispatcher()
    }

    override fun getIsAlarmLongPress(): Boolean = repository.getIsAlarmLongPress()

    override fun isNavigatorToAutoStart(orderId: Int): Boolean = repository.isNavigatorToAutoStart(orderId)

    private fun withOrder(action: (RegularOrder) -> Completable): Completable = Completable.defer {
        val order = state.order.orElse(null)
            ?: return@defer Completable.error(IllegalStateException("Order ${state.orderId} is not loaded"))
        inProgress(action(order))
    }

    private fun inProgress(action: Completable): Completable =
        action
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isInProgress = true) } }
            .doFinally { updateState { copy(isInProgress = false) } }

    private companion object {
        val TERMINATED_STATUSES = setOf(OrderStatus.CANCELED, OrderStatus.FINISHED, OrderStatus.CALCULATED, OrderStatus.WAIT_REMOVING)
    }
}
