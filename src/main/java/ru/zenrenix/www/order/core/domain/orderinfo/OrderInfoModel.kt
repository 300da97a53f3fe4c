/*
 * Keeps one OrderInfoState for an order card and fills it from the repository. setOrderInfoTypes
 * chooses the order, category and combined-order part. The order-info, unread-count and
 * lease-contract streams watch that state and switch to a new repository stream only when their
 * key changes, then write each result back into the state. The settings streams need no key. Each
 * observe method returns a Completable that does nothing until subscribed. sendGetLeaseContract
 * fails until an order is set, and phoneConnectClientAndDriver does nothing until order info has
 * arrived.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

/**
 * A combineOrderPartId of 0 or less means the whole order.
 */
class OrderInfoModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OrderInfoRepository
) : BaseModel<OrderInfoState>(OrderInfoState(), schedulers), OrderInfoInteractor {

    override fun setOrderInfoTypes(
        orderId: Int,
        orderCategory: OrderInfoCategory,
        infoTypes: List<OrderInfoType>,
        combineOrderPartId: Int
    ) {
        // Parts of 0 or less become Optional.empty, and later readers turn empty back into 0. So
        // part -1 and part 0 both mean the whole order.
        updateState {
            copy(
                orderId = Optional.of(orderId),
                orderCategory = orderCategory,
                infoTypes = infoTypes,
                combineOrderPartId = if (combineOrderPartId > 0) Optional.of(combineOrderPartId) else Optional.empty()
            )
        }
    }

    /**
     * Waits until both orderId and category are set. distinctUntilChanged makes switchMap restart
     * only when the (order, category, part) key changes, not on unrelated updates such as new
     * orderInfo.
     */
    override fun observeOrderInfo(): Completable =
        observeState()
            .filter { it.orderId.isPresent && it.orderCategory != null }
            .map { Triple(it.orderId.get(), it.orderCategory!!, it.combineOrderPartId.orElse(0)) }
            .distinctUntilChanged()
            .switchMap { (orderId, category, partId) ->
                when {
                    // The current order is read without its id, and a part id above 0 selects one
                    // part of a combined order.
                    category == OrderInfoCategory.CategoryCurrent && partId > 0 ->
                        repository.observeCurrentCombineOrderPartInfo(partId)
                    category == OrderInfoCategory.CategoryCurrent ->
                        repository.observeCurrentOrderInfo()
                    // Other categories pass orderId and category. For example, (42, CategoryFree,
                    // 3) reads part 3 of order 42.
                    partId > 0 -> repository.observeCombineOrderPartInfo(orderId, partId, category)
                    else -> repository.observeOrderInfo(orderId, category)
                }
            }
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(orderInfo = it) } }
            .ignoreElements()

    override fun observeOrderSettings(): Completable =
        repository.observeOrderSettings()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(orderSettings = Optional.of(it)) } }
            .ignoreElements()

    override fun observeLocaleSettings(): Completable =
        repository.observeLocaleSettings()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(localeSettings = Optional.of(it)) } }
            .ignoreElements()

    /**
     * Keyed on (client id, remote order id). With no client, or a client id of 0, it emits 0
     * without asking the repository, which resets the count.
     */
    override fun observeUnreadClientMessagesCount(): Completable =
        observeState()
            .map { state -> state.orderInfo.map { (it.client?.id ?: 0L) to it.remoteId }.orElse(0L to 0) }
            .distinctUntilChanged()
            .switchMap { (clientId, orderId) ->
                if (clientId == 0L) Observable.just(0L) else repository.observeUnreadClientMessagesCount(clientId, orderId)
            }
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(unreadClientMessagesCount = it) } }
            .ignoreElements()

    /**
     * Restarts only on a new orderId. Every emitted uri marks the contract as received and clears
     * isLoading.
     */
    override fun observeLeaseContract(): Completable =
        observeState()
            .filter { it.orderId.isPresent }
            .map { it.orderId.get() }
            .distinctUntilChanged()
            .switchMap { repository.observeLeaseContract(it) }
            .subscribeOn(schedulers.io())
            .doOnNext { uri -> updateState { copy(leaseContract = leaseContract.copy(isLoading = false, isReceived = true, uri = uri)) } }
            .ignoreElements()

    override fun observeServerTimeSettings(): Completable =
        repository.observeServerTimeSettings()
            .subscribeOn(schedulers.io())
            .doOnNext { updateState { copy(serverTimeSettings = it) } }
            .ignoreElements()

    /**
     * defer reads orderId when the Completable is subscribed, not when this method is called.
     */
    override fun sendGetLeaseContract(): Completable = Completable.defer {
        val orderId = state.orderId.orElse(null)
            ?: return@defer Completable.error(IllegalStateException("No order to get the lease contract of"))
        // isLoading turns on at subscribe. A true result leaves it on until observeLeaseContract
        // delivers a uri. A false result clears it and throws, and the subscriber gets that as an
        // error.
        repository.sendGetLeaseContract(orderId)
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(leaseContract = leaseContract.copy(isLoading = true)) } }
            .doOnNext { isSuccess ->
                if (!isSuccess) {
                    updateState { copy(leaseContract = leaseContract.copy(isLoading = false)) }
                    throw IllegalStateException("Lease contract of order $orderId is not received")
                }
            }
            .doOnError { updateState { copy(leaseContract = leaseContract.copy(isLoading = false)) } }
            .ignoreElements()
    }

    /**
     * Uses the order's remoteId, and does nothing while orderInfo is empty.
     */
    override fun phoneConnectClientAndDriver() {
        state.orderInfo.ifPresent { repository.phoneConnectClientAndDriver(it.remoteId) }
    }
}
