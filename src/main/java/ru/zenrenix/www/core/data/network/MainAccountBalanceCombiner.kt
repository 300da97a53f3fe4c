/*
 * Picks the main account balance from a balance list, or uses a separately supplied value instead.
 */
package ru.zenrenix.www.core.data.network

import ru.zenrenix.www.core.data.network.account.AccountBalanceResponse

internal object MainAccountBalanceCombiner : (List<AccountBalanceResponse>, Float) -> Float {
    override fun invoke(accounts: List<AccountBalanceResponse>, mainBalance: Float): Float {
        // The fallback applies only to an empty list; a non-empty list without a main entry gives
        // 0f, not mainBalance.
        return if (accounts.isNotEmpty()) {
            accounts.firstOrNull { it.isMain }?.sum ?: 0f
        } else {
            mainBalance
        }
    }
}
