/*
 * Holds one immutable snapshot of the add-bank-card form, which is replaced by copy on each
 * change.
 */
package ru.zenrenix.www.account.addbankcard.domain

import java.util.Optional
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings

/**
 * The defaults give an empty form with no errors, no settings and submit disabled.
 */
data class AddBankCardState(
    val payGateSettings: Optional<PayGateSettings> = Optional.empty(),
    val createBankCardResult: Optional<CreateBankCardResult> = Optional.empty(),
    val phone: String = "",
    val email: String = "",
    val cardNumber: String = "",
    val cardOwner: String = "",
    val cardExpiryDate: String = "",
    val cardCvv: String = "",
    val errors: Set<AddBankCardError> = emptySet(),
    val isAgreementAccept: Boolean = false,
    val agreementText: String = "",
    val isAddBankCardEnabled: Boolean = false
)
