/*
 * Immutable screen state: an optional loaded account and a busy flag.
 */
package ru.zenrenix.www.account.paymentmethod.domain

import java.util.Optional

data class PaymentMethodState(

  val account: Optional<PaymentMethodAccount> = Optional.empty(),

  val isInProgress: Boolean = false
)
