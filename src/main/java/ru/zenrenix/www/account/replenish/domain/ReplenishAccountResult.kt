package ru.zenrenix.www.account.replenish.domain

import ru.zenrenix.www.account.core.domain.PaymentStatus

/**
 * A payment waiting for confirmation carries the bank's page in confirmationUrl; an empty url
 * means the bank asks for a code instead.
 */
data class ReplenishAccountResult(
    val paymentId: String,
    val status: PaymentStatus,
    val confirmationUrl: String
)
