/*
 * Immutable state of the replenish flow, changed only through copies. Optional fields stay empty
 * until loaded or chosen. isReplenishEnabled is derived by ReplenishModel's validate, and
 * replenishResult holds the started payment until cancelReplenish empties it.
 */
package ru.zenrenix.www.account.replenish.domain

import java.util.Optional
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.PayGateSettings

data class ReplenishState(
    val account: Account,
    val payGateSettings: Optional<PayGateSettings> = Optional.empty(),
    val settings: Optional<ReplenishSettings> = Optional.empty(),
    val bankCards: List<BankCard> = emptyList(),
    val currentBankCard: Optional<BankCard> = Optional.empty(),
    val sum: Float = 0f,
    val isReplenishEnabled: Boolean = false,
    val isInProgress: Boolean = false,
    val replenishResult: Optional<ReplenishAccountResult> = Optional.empty()
)
