/*
 * Drives the LifePay screen. It renders the account and button state on first attach, keeps the
 * sum in the interactor as the user types, and launches the app on click.
 */
package ru.zenrenix.www.account.lifepayreplenish.presentation

import javax.inject.Inject
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishInteractor
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class LifePayReplenishPresenter @Inject constructor(
    interactor: LifePayReplenishInteractor
) : BasePresenter<LifePayReplenishState, LifePayReplenishView, LifePayReplenishInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.renderAccount(interactor.state.account)
        viewState.renderButtonReplenish(interactor.state.sum > 0f)
    }

    fun onSumChanged(text: String) {
        // Commas become dots, so "12,5" parses as 12.5. Text that still fails, such as "" or
        // "12.5.1", counts as 0 and disables the button.
        val sum = text.replace(',', '.').toFloatOrNull() ?: 0f
        interactor.setSum(sum)
        viewState.renderButtonReplenish(sum > 0f)
    }

    fun onReplenishClick() {
        // The sum is read before the request, so the link carries the value at click time. The
        // guard repeats the button rule, so a zero or negative sum never starts a request.
        val sum = interactor.state.sum
        if (sum <= 0f) return

        // A failed driver info read is only logged; the app is not opened.
        interactor.getDriverInfo()
            .subscribe({ viewState.showLifePayApplication(it, sum) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
