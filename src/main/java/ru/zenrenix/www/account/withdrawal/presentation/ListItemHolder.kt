/*
 * Bundles optional withdrawal settings, the bank cards and an optional current card into one
 * immutable value.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import java.util.Optional

import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSettings

data class ListItemHolder(
    val settings: Optional<WithdrawalSettings>,
    val bankCards: List<BankCard>,
    val currentBankCard: Optional<BankCard>
)
