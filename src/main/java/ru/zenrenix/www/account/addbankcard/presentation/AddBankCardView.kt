/*
 * Defines what the presenter can ask of the add-card screen. Each method's annotation picks how
 * AddBankCardView$$State keeps the call: AddToEndSingle render calls keep only their latest values
 * and replay them to a recreated view, while OneExecution calls run once.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardState
import ru.zenrenix.www.core.presentation.BaseView

internal interface AddBankCardView : BaseView<AddBankCardState> {

    @AddToEndSingle
    fun renderPhone(isError: Boolean)

    @AddToEndSingle
    fun renderEmail(isError: Boolean)

    @AddToEndSingle
    fun renderCardNumber(isVisible: Boolean, isError: Boolean)

    @AddToEndSingle
    fun renderCardOwner(isVisible: Boolean, isError: Boolean)

    @AddToEndSingle
    fun renderCardExpiryDate(isVisible: Boolean, isError: Boolean)

    @AddToEndSingle
    fun renderCardCvv(isVisible: Boolean, isError: Boolean)

    @AddToEndSingle
    fun renderAgreement(agreementText: String, isVisible: Boolean)

    @AddToEndSingle
    fun renderButtonAddBankCard(isEnabled: Boolean)

    /**
     * Each method from here on shows a message, opens a screen or closes this one, which must not
     * happen again on replay.
     */
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showAgreementText(text: String)

    @OneExecution
    fun showAddBankCardWebConfirmation(url: String)

    @OneExecution
    fun showDialogConfirmationBySum()

    @OneExecution
    fun closeWithSuccess()
}
