package ru.zenrenix.www.order.combineorder.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.combineorder.domain.CombineOrderInteractor
import ru.zenrenix.www.order.combineorder.domain.CombineOrderState
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.presentation.toOrderCategory

/**
 * Shared by the combined-order screen and its pages: the order comes from the screen's arguments,
 * the state is published as LiveData, and a failed action is published once as an error.
 */
@HiltViewModel
class CombineOrderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val interactor: CombineOrderInteractor
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateData = MutableLiveData<CombineOrderState>()
    val state: LiveData<CombineOrderState> = stateData

    private val errorData = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = errorData

    val useRefuseButton: Boolean
        get() = interactor.useRefuseButton

    init {
        val orderId = savedStateHandle.get<Int>("ARGUMENT_ORDER_ID") ?: 0
        val orderCategory = savedStateHandle.get<OrderCategoryParcelable>("ARGUMENT_ORDER_CATEGORY")?.toOrderCategory()
            ?: OrderCategory.CategoryCurrent
        interactor.setOrder(orderId, orderCategory)
        disposables.add(
            interactor.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stateData.value = it }, LogUtils::error)
        )
        disposables.add(interactor.observeOrder().subscribe({}, LogUtils::error))
        disposables.add(interactor.observeSettings().subscribe({}, LogUtils::error))
        disposables.add(interactor.subscribeUnsubscribeOrders(true).subscribe({}, LogUtils::error))
    }

    fun onPageSelected(position: Int) = interactor.setCurrentPart(position)

    fun onAcceptClick() = execute(interactor.acceptOrder())

    fun onInQueueClick() = execute(interactor.inQueueOrder())

    fun onGetPreOrderClick() = execute(interactor.getPreOrder())

    fun onMoveToAddressClick() = execute(interactor.moveToAddress())

    fun onFinishOrderClick() = execute(interactor.finishOrder())

    fun onRefuse(refuseReasonId: Int = 0, refuseReasonComment: String = "") =
        execute(interactor.cancelOrder(refuseReasonId, refuseReasonComment))

    fun onAtPlaceClick(orderPartId: Int) = execute(interactor.atPlaceOrderPart(orderPartId))

    fun onClientInsideClick(orderPartId: Int) = execute(interactor.clientInsideOrderPart(orderPartId))

    fun onClientNotOutClick(orderPartId: Int) = execute(interactor.clientNotOutOrderPart(orderPartId))

    fun onStopCheckedClick(orderPartId: Int) = execute(interactor.setOrderPartStopChecked(orderPartId))

    fun onFinishPartClick(orderPartId: Int) = execute(interactor.finishOrderPart(orderPartId))

    fun onCallDispatcherClick() = interactor.connectDriverAndDispatcher()

    /**
     * "Start the navigator automatically" of the settings: true once per current order, however often its card opens.
     */
    fun isNavigatorToStart(state: CombineOrderState): Boolean {
        if (state.orderCategory.orElse(null) != OrderCategory.CategoryCurrent ||
            state.order.map { it.route.isEmpty() }.orElse(true) ||
            !state.navigatorSettings.map { it.isMapNavigatorsEnabled && it.isAutoStartEnabled }.orElse(false)
        ) return false
        return interactor.isNavigatorToAutoStart(state.order.get().remoteId)
    }

    fun onErrorShown() {
        errorData.value = null
    }

    private fun execute(action: Completable) {
        disposables.add(
            action
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { errorData.value = it; LogUtils.error(it) })
        )
    }

    override fun onCleared() {
        interactor.subscribeUnsubscribeOrders(false).subscribe({}, LogUtils::error)
        disposables.clear()
        super.onCleared()
    }
}
