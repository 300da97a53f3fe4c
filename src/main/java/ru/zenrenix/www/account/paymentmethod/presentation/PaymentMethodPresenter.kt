/*
 * Presents the payment method screen, where at most one payment account is shown and can be added,
 * removed or switched to payment to account. It renders each PaymentMethodState from the
 * interactor and loads the account once on first attach. Clicks choose a dialog based on whether
 * an account is present. Dialog results run interactor requests through execute, which gives them
 * shared error handling and disposal.
 */
package ru.zenrenix.www.account.paymentmethod.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodInteractor
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class PaymentMethodPresenter @Inject constructor(
    interactor: PaymentMethodInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<PaymentMethodState, PaymentMethodView, PaymentMethodInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Runs once per presenter, after the state subscription is already in place.
        interactor.getAccount().execute()
    }

    fun onAddRemoveAccountClick() {
        // One button toggles: with an account present it asks to remove it, and without one it
        // asks for a phone number to add one.
        if (interactor.state.account.isPresent) {
            viewState.showRemoveAccountDialog()
        } else {
            viewState.showEditPhoneDialog()
        }
    }

    fun onEditPhoneDialogResult(phone: String) {
        interactor.addAccount(phone).execute()
    }

    fun onRemoveAccountDialogOkResult() {
        // Checked again because the dialog result arrives later, and the state may no longer hold
        // an account; without one, nothing is sent.
        if (interactor.state.account.isPresent) {
            interactor.revomeAccount().execute()
        }
    }

    fun onPaymentMethodChanged(isPaymentToAccount: Boolean) {
        if (interactor.state.account.isPresent) {
            interactor.setPaymentMethod(isPaymentToAccount).execute()
        }
    }

    /**
     * Subscribes, logs any failure and shows the pay_gate_request_failed string; the subscription
     * is disposed with the presenter.
     */
    private fun Completable.execute() {
        subscribe({}, { error ->
            LogUtils.error(error)
            viewState.showMessage(context.getString(R.string.pay_gate_request_failed))
        }).disposeOnDestroy()
    }

    private fun render(state: PaymentMethodState) {
        // The account row and the method switch show only when an account exists, and the
        // description shows only when none does.
        val account = state.account.orElse(null)
        viewState.renderPaymentMethodAccount(account != null)
        viewState.renderPaymentMethodDescription(account == null)
        viewState.renderPaymentMethod(account != null, account)
        if (state.isInProgress) viewState.showProgressDialog() else viewState.hideProgressDialog()
    }
}
