/*
 * Keeps the add-bank-card form state and checks each field as it is set, recording failed fields
 * in an error set. Each setter writes its field and error flag, then recomputes the submit flag
 * from the whole state. Pay-gate settings must be loaded first, because the submit flag can only
 * turn on once they are present. addBankCard stores the creation result, and setConfirmationBySum
 * and isBankCardAuthorized read its id, so they must run after it succeeds.
 */
package ru.zenrenix.www.account.addbankcard.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.account.addbankcard.data.AddBankCardRepository
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.presentation.utils.isLuhnValid

internal class AddBankCardModel @Inject constructor(
    rxSchedulers: RxSchedulers,
    private val repository: AddBankCardRepository
) : BaseModel<AddBankCardState>(AddBankCardState(), rxSchedulers), AddBankCardInteractor {

    /**
     * The settings are saved on success, but the submit flag is not recomputed here; it changes
     * only on the next setter call.
     */
    override fun getPayGateSettings(): Single<PayGateSettings> {
        return repository.getPayGateSettings()
            .ioToMain()
            .doOnSuccess { settings ->
                updateState(state.copy(payGateSettings = Optional.of(settings)))
            }
    }

    override fun setPhone(phone: String, isMaskFilled: Boolean) {
        val state = this.state
        updateState(
            state.copy(
                phone = phone,
                errors = when {
                    // The phone is checked only for a filled mask; the rule that it must not be
                    // empty lives in updateIsAddBankCardEnabled.
                    isMaskFilled -> state.errors - AddBankCardError.PHONE
                    else -> state.errors + AddBankCardError.PHONE
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    override fun setEmail(email: String, isMaskFilled: Boolean) {
        val state = this.state
        updateState(
            state.copy(
                email = email,
                errors = when {
                    // An empty email clears its error, so email is optional, while a partly typed
                    // email counts as an error.
                    isMaskFilled || email.isEmpty() -> state.errors - AddBankCardError.EMAIL
                    else -> state.errors + AddBankCardError.EMAIL
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    override fun setCardNumber(cardNumber: String, isMaskFilled: Boolean) {
        val state = this.state
        updateState(
            state.copy(
                cardNumber = cardNumber,
                errors = when {
                    // The card number needs both a complete mask and a passing Luhn check.
                    isMaskFilled && isLuhnValid(cardNumber) -> state.errors - AddBankCardError.CARD_NUMBER
                    else -> state.errors + AddBankCardError.CARD_NUMBER
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    override fun setCardOwner(cardOwner: String) {
        val state = this.state
        updateState(
            state.copy(
                cardOwner = cardOwner,
                errors = when {
                    cardOwner.isNotBlank() -> state.errors - AddBankCardError.CARD_OWNER
                    else -> state.errors + AddBankCardError.CARD_OWNER
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    override fun setCardExpiryDate(cardExpiryDate: String, isMaskFilled: Boolean) {
        // Both parts come from the first slash: "07/25" gives month 7 and year 25. With no slash,
        // both calls return the whole string, so "1225" gives month 1225, which fails.
        val month = cardExpiryDate.substringBefore("/").toIntOrNull()
        val year = cardExpiryDate.substringAfter("/").toIntOrNull()

        val state = this.state
        updateState(
            state.copy(
                cardExpiryDate = cardExpiryDate,
                errors = when {
                    // Only ranges are checked: month 1 to 12 and year above 0. The date is not
                    // compared with today.
                    isMaskFilled &&
                            (month != null && month > 0 && month <= 12) &&
                            (year != null && year > 0) -> state.errors - AddBankCardError.CARD_EXPIRY_DATE
                    else -> state.errors + AddBankCardError.CARD_EXPIRY_DATE
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    override fun setCardCvv(cardCvv: String, isMaskFilled: Boolean) {
        val state = this.state
        updateState(
            state.copy(
                cardCvv = cardCvv,
                errors = when {
                    // The CVV has no check beyond a complete mask.
                    isMaskFilled -> state.errors - AddBankCardError.CARD_CVV
                    else -> state.errors + AddBankCardError.CARD_CVV
                }
            )
        )

        updateIsAddBankCardEnabled()
    }

    /**
     * The agreement adds no error entry; it only matters for the submit flag when the settings
     * require it.
     */
    override fun setAgreementAccept(isAgreementAccept: Boolean) {
        updateState(state.copy(isAgreementAccept = isAgreementAccept))
        updateIsAddBankCardEnabled()
    }

    override fun getAgreementText(): Single<String> {
        val state = this.state

        return when {
            // A cached text is returned without calling the repository. An empty response leaves
            // the cache empty, so the next call fetches again.
            state.agreementText.isNotEmpty() -> Single.fromCallable { state.agreementText }
            else -> repository.getAgreementText()
                .ioToMain()
                .doOnSuccess { agreementText -> updateState(this.state.copy(agreementText = agreementText)) }
        }
    }

    override fun addBankCard(): Completable {
        // Submit is disabled while the request runs and is turned back on only on success; after
        // an error it stays off until a setter recomputes it.
        updateState(state.copy(isAddBankCardEnabled = false))

        // The snapshot is read after the disable step; the success update copies the current state
        // so edits made during the request are kept.
        val state = this.state

        return repository.createBankCard(
            state.phone,
            state.email,
            state.cardNumber,
            state.cardOwner,
            state.cardExpiryDate,
            state.cardCvv
        )
            .ioToMain()
            .doOnSuccess { response ->
                updateState(
                    this.state.copy(
                        createBankCardResult = Optional.ofNullable(response),
                        isAddBankCardEnabled = true
                    )
                )
            }
            .ignoreElement()
    }

    override fun setConfirmationBySum(sum: Float): Completable {
        // get() throws if no creation result has been stored, so this requires a successful
        // addBankCard first.
        return repository.finishCreateBankCard(state.createBankCardResult.get().id, sum)
            .subscribeOn(schedulers.io())
            .ignoreElement()
    }

    override fun isBankCardAuthorized(): Single<Boolean> {
        return repository.getBankCardsAfterAdding()
            .ioToMain()
            .map { bankCards -> bankCards.any { it.id == state.createBankCardResult.get().id && it.isAuthorized } }
    }

    /**
     * Submit requires a valid phone that is not empty, an email that is valid or empty, and loaded
     * settings. For WEB_FORM, the card fields are skipped; otherwise each must be filled and
     * error-free. For example, WEB_FORM with a valid phone and no agreement needed enables submit
     * even with an empty card number.
     */
    private fun updateIsAddBankCardEnabled() {
        val state = this.state
        updateState(
            state.copy(
                isAddBankCardEnabled = state.phone.isNotEmpty() &&
                        !state.errors.contains(AddBankCardError.PHONE) &&
                        !state.errors.contains(AddBankCardError.EMAIL) &&
                        state.payGateSettings.isPresent &&
                        (state.payGateSettings.get().confirmationType == ConfirmationType.WEB_FORM || !(
                                state.cardNumber.isEmpty() ||
                                        state.errors.contains(AddBankCardError.CARD_NUMBER) ||
                                        state.cardOwner.isEmpty() ||
                                        state.errors.contains(AddBankCardError.CARD_OWNER) ||
                                        state.cardExpiryDate.isEmpty() ||
                                        state.errors.contains(AddBankCardError.CARD_EXPIRY_DATE) ||
                                        state.cardCvv.isEmpty() ||
                                        state.errors.contains(AddBankCardError.CARD_CVV))) &&
                        when {
                            // get() cannot throw here, because the earlier isPresent check
                            // short-circuits the && chain.
                            state.payGateSettings.get().isUseAgreement -> state.isAgreementAccept
                            else -> true
                        }
            )
        )
    }
}
