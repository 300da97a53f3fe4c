/*
 * Moxy view for the payment method screen. AddToEndSingle commands keep only the latest call of
 * each command and replay it when a view reattaches, so rendering and progress survive recreation.
 * OneExecution commands, which cover dialogs and messages, run once and are not replayed.
 */
package ru.zenrenix.www.account.paymentmethod.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodAccount
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodState
import ru.zenrenix.www.core.presentation.BaseView

interface PaymentMethodView : BaseView<PaymentMethodState> {

    @AddToEndSingle
    fun renderPaymentMethodAccount(isAccountPresent: Boolean)

    @AddToEndSingle
    fun renderPaymentMethodDescription(isVisible: Boolean)

    @AddToEndSingle
    fun renderPaymentMethod(isVisible: Boolean, account: PaymentMethodAccount?)

    @OneExecution
    fun showEditPhoneDialog()

    @OneExecution
    fun showRemoveAccountDialog()

    @AddToEndSingle
    fun showProgressDialog()

    @AddToEndSingle
    fun hideProgressDialog()

    @OneExecution
    fun showMessage(message: String)
}
