package ru.zenrenix.www.account.balance.presentation

import ru.zenrenix.www.account.balance.domain.BalancePayGateSettings
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountItemStatus

/**
 * Undefined shows as in progress too, so an item spins until its settings arrive rather than
 * showing an error.
 */
private fun BalancePayGateSettings.toItemStatus(): BalanceManagementAccountItemStatus {
    return when (this) {
        BalancePayGateSettings.Undefined, BalancePayGateSettings.InProgress -> {
            BalanceManagementAccountItemStatus.IN_PROGRESS
        }
        is BalancePayGateSettings.Success -> BalanceManagementAccountItemStatus.SUCCESS
        is BalancePayGateSettings.Failure -> BalanceManagementAccountItemStatus.ERROR
    }
}
