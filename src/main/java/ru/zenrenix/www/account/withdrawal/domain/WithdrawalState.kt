/*
 * Snapshot of the withdrawal screen: the account, optional settings, the cards and the chosen
 * card, the entered sum with its validation error, and two boolean flags.
 */
package ru.zenrenix.www.account.withdrawal.domain

import java.util.Optional
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard

data class WithdrawalState(
    val account: Account,
    val settings: Optional<WithdrawalSettings> = Optional.empty(),
    val bankCards: List<BankCard> = emptyList(),
    val currentBankCard: Optional<BankCard> = Optional.empty(),
    val sum: Float = 0f,
    val sumError: Optional<WithdrawalSumError> = Optional.empty(),
    val isWithdrawalEnabled: Boolean = false,
    val isInProgress: Boolean = false
)
