/*
 * Field edits go to the interactor, whose state stream drives field visibility, error marks and
 * the add button through render. On first attach the presenter also loads the pay-gate settings
 * and then the agreement text, and renders them together. Adding a card ends by closing the
 * screen, opening a web confirmation page or opening a by-sum dialog, and the results come back
 * through onWebConfirmationResult and onConfirmationBySumResult. Every failure is logged and shown
 * as the same add-failed message.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardError
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardInteractor
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardState
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

internal class AddBankCardPresenter @Inject constructor(
    interactor: AddBankCardInteractor,
    @ApplicationContext private val context: Context
) : BasePresenter<AddBankCardState, AddBankCardView, AddBankCardInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // There is no observeOn here, so render runs on whatever thread the interactor's state
        // stream emits on.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // The agreement text is requested only after the settings arrive; a failure in either call
        // shows the add-failed message.
        interactor.getPayGateSettings()
            .flatMap { settings ->
                interactor.getAgreementText().map { text -> settings.isUseAgreement to text }
            }
            .subscribe(
                { (isUseAgreement, text) -> viewState.renderAgreement(text, isUseAgreement) },
                { showError(it) }
            )
            .disposeOnDestroy()
    }

    /**
     * isMaskFilled tells the interactor whether the masked input is complete, and the presenter
     * passes it through unchanged.
     */
    fun onPhoneChanged(phone: String, isMaskFilled: Boolean) = interactor.setPhone(phone, isMaskFilled)

    fun onEmailChanged(email: String, isMaskFilled: Boolean) = interactor.setEmail(email, isMaskFilled)

    fun onCardNumberChanged(cardNumber: String, isMaskFilled: Boolean) =
        interactor.setCardNumber(cardNumber, isMaskFilled)

    fun onCardOwnerChanged(cardOwner: String) = interactor.setCardOwner(cardOwner)

    fun onCardExpiryDateChanged(cardExpiryDate: String, isMaskFilled: Boolean) =
        interactor.setCardExpiryDate(cardExpiryDate, isMaskFilled)

    fun onCardCvvChanged(cardCvv: String, isMaskFilled: Boolean) = interactor.setCardCvv(cardCvv, isMaskFilled)

    fun onAgreementAcceptChanged(isAccept: Boolean) = interactor.setAgreementAccept(isAccept)

    /**
     * The text is requested again on every click rather than reused from the one loaded on attach.
     */
    fun onAgreementClick() {
        interactor.getAgreementText()
            .subscribe({ viewState.showAgreementText(it) }, { showError(it) })
            .disposeOnDestroy()
    }

    /**
     * The pay gate says how the new card is confirmed: on its web page, by the sum it held on the
     * card, or in the bank's app, after which the card is ready.
     */
    fun onAddBankCardClick() {
        interactor.addBankCard()
            .subscribe(
                {
                    // The result is read from interactor state after addBankCard completes; when
                    // it is empty, nothing is shown.
                    val result = interactor.state.createBankCardResult.orElse(null) ?: return@subscribe
                    // isAuthorized is checked first, so an authorized card closes the screen
                    // whatever its type, and any type other than WEB_FORM or AMOUNT also closes
                    // it.
                    when {
                        result.isAuthorized -> viewState.closeWithSuccess()
                        result.type == ConfirmationType.WEB_FORM -> viewState.showAddBankCardWebConfirmation(result.url)
                        result.type == ConfirmationType.AMOUNT -> viewState.showDialogConfirmationBySum()
                        else -> viewState.closeWithSuccess()
                    }
                },
                { showError(it) }
            )
            .disposeOnDestroy()
    }

    /**
     * The page may be left without confirming the card: the pay gate says whether it is added.
     */
    fun onWebConfirmationResult(isSuccess: Boolean) {
        // A false result is ignored: the screen stays open and nothing is requested.
        if (isSuccess) {
            interactor.isBankCardAuthorized()
                .subscribe(
                    { isAuthorized ->
                        if (isAuthorized) {
                            viewState.closeWithSuccess()
                        } else {
                            viewState.showMessage(context.getString(R.string.add_bank_card_failed))
                        }
                    },
                    { showError(it) }
                )
                .disposeOnDestroy()
        }
    }

    fun onConfirmationBySumResult(sum: String) {
        // A decimal comma becomes a point, so both separators parse: "12,50" becomes 12.5. Text
        // that still fails to parse, such as an empty field, returns without any message.
        val value = sum.replace(',', '.').toFloatOrNull() ?: return
        interactor.setConfirmationBySum(value)
            .subscribe({ viewState.closeWithSuccess() }, { showError(it) })
            .disposeOnDestroy()
    }

    private fun showError(error: Throwable) {
        LogUtils.error(error)
        viewState.showMessage(context.getString(R.string.add_bank_card_failed))
    }

    private fun render(state: AddBankCardState) {
        // Card fields show only once settings are loaded and confirmation is not WEB_FORM. Before
        // settings arrive they stay hidden, AMOUNT shows them, and WEB_FORM hides them.
        val isCardFieldsVisible = state.payGateSettings.map { it.confirmationType != ConfirmationType.WEB_FORM }.orElse(false)
        // Phone and email are always shown; only their error flags change.
        viewState.renderPhone(state.errors.contains(AddBankCardError.PHONE))
        viewState.renderEmail(state.errors.contains(AddBankCardError.EMAIL))
        viewState.renderCardNumber(isCardFieldsVisible, state.errors.contains(AddBankCardError.CARD_NUMBER))
        viewState.renderCardOwner(isCardFieldsVisible, state.errors.contains(AddBankCardError.CARD_OWNER))
        viewState.renderCardExpiryDate(isCardFieldsVisible, state.errors.contains(AddBankCardError.CARD_EXPIRY_DATE))
        viewState.renderCardCvv(isCardFieldsVisible, state.errors.contains(AddBankCardError.CARD_CVV))
        viewState.renderButtonAddBankCard(state.isAddBankCardEnabled)
    }
}
