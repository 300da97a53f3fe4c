/*
 * Holds the immutable safe-deal state; every field has a default, so SafeDealState() means no
 * settings, no cards, no selected card and no work in progress.
 */
package ru.zenrenix.www.account.safedeal.domain

import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.PayGateSettings
import java.util.Optional

data class SafeDealState(
    val payGateSettings: Optional<PayGateSettings> = Optional.empty(),
    val bankCards: List<BankCard> = emptyList(),
    val currentBankCard: Optional<BankCard> = Optional.empty(),
    val isInProgress: Boolean = false
)
