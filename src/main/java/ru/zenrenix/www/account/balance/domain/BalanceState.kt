/*
 * Holds an immutable snapshot of the balance screen: three pay-gate settings that start Undefined,
 * the account list and selected account, and feature flags that all start false.
 */
package ru.zenrenix.www.account.balance.domain

import java.util.Optional

import ru.zenrenix.www.account.core.domain.Account

internal data class BalanceState(
    val replenishPayGateSettings: BalancePayGateSettings = BalancePayGateSettings.Undefined,
    val withdrawalPayGateSettings: BalancePayGateSettings = BalancePayGateSettings.Undefined,
    val safeDealPayGateSettings: BalancePayGateSettings = BalancePayGateSettings.Undefined,

    val accounts: List<Account> = emptyList(),
    val currentAccount: Optional<Account> = Optional.empty(),
    val isReplenishEnabled: Boolean = false,
    val isWithdrawalEnabled: Boolean = false,
    val isLifePayReplenishEnabled: Boolean = false,
    val isOperationsEnabled: Boolean = false,
    val isTerminalAccountsExist: Boolean = false,
    val isVirtualCardEnabled: Boolean = false
)
