/*
 * Decides what a tap on the create button does, using the interactor's current state. Once the
 * border order has started, it opens the taximeter or the hand-sum screen.
 */
package ru.zenrenix.www.order.borderorder.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.borderorder.domain.BorderOrderInteractor
import ru.zenrenix.www.order.borderorder.domain.BorderOrderState

/**
 * A border order starts only on shift, online and with no other order (current or in the queue);
 * where the driver may choose, the trip type is asked first.
 */
class BorderOrderPresenter @Inject constructor(
    interactor: BorderOrderInteractor
) : BasePresenter<BorderOrderState, BorderOrderView, BorderOrderInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Start conditions are watched once for the presenter's whole life; the Completable
        // carries only errors, which are logged.
        interactor.observeStartConditions().subscribe({}, LogUtils::error).disposeOnDestroy()
    }

    fun onCreateBorderClick() {
        val state = interactor.state
        // Checks run in order and the first failing one wins; unknown Optional values count as
        // false. With alwaysCanStartBorder, queued orders no longer block but a current order
        // still does. So no current order with two queued ones goes on to the type choice.
        when {
            !state.isConnected -> viewState.showMessageNoConnection()
            !state.isOnShift.orElse(false) -> viewState.showMessageNoShift()
            !state.alwaysCanStartBorder &&
                (state.isCurrentOrderExist.orElse(false) || state.areMyQueueOrdersExist.orElse(false)) ->
                viewState.showMessageThereAreOrders()
            state.isCurrentOrderExist.orElse(false) -> viewState.showMessageThereAreOrders()
            // The dialog appears only when more than one type is offered; otherwise the current
            // type starts directly.
            state.isAllowedSelectBorderType.orElse(false) && state.borderTypes.size > 1 ->
                viewState.showBorderTypeDialog(state.borderTypes)
            else -> startBorder()
        }
    }

    fun onBorderTypeDialogResult(index: Int) {
        // An out-of-range index keeps the previous type, and the start still goes ahead.
        interactor.setBorderType(index)
        startBorder()
    }

    private fun startBorder() {
        interactor.startBorder()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (interactor.state.isUsedTaximeter) viewState.showTaximeter() else viewState.showHandSum()
            }, LogUtils::error)
            .disposeOnDestroy()
    }
}
