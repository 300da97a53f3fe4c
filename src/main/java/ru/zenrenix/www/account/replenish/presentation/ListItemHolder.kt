/*
 * Groups optional replenish settings, the list of bank cards and an optional selected card into
 * one immutable value.
 */
package ru.zenrenix.www.account.replenish.presentation

import java.util.Optional

import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.replenish.domain.ReplenishSettings

private data class ListItemHolder(
    val settings: Optional<ReplenishSettings>,
    val bankCards: List<BankCard>,
    val currentBankCard: Optional<BankCard>
)
