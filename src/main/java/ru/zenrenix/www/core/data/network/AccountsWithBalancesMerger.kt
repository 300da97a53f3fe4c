/*
 * Builds the account list with balances: a made-up main entry first, then one entry per account in
 * input order, so the result always has accounts.size + 1 items. Each account's balance is found
 * by a linear search of the balances list.
 */
package ru.zenrenix.www.core.data.network

import ru.zenrenix.www.core.data.network.account.AccountBalanceResponse
import ru.zenrenix.www.core.data.network.account.AccountFullResponse
import ru.zenrenix.www.core.data.network.account.AccountResponse

internal object AccountsWithBalancesMerger : (List<AccountResponse>, List<AccountBalanceResponse>) -> List<AccountFullResponse> {
    override fun invoke(
        accounts: List<AccountResponse>,
        balances: List<AccountBalanceResponse>
    ): List<AccountFullResponse> {
        val accountFullList = mutableListOf<AccountFullResponse>()

        // Only the first balance flagged isMain is used; if there is none, the sum is 0f. The main
        // entry always has id 0 and an empty name.
        val mainBalance = balances.firstOrNull { it.isMain }?.sum ?: 0f

        val mainAccount = AccountFullResponse(
            id = 0,
            sum = mainBalance,
            isMain = true,
            name = ""
        )

        accountFullList.add(mainAccount)

        for (account in accounts) {
            // An account with no matching balance gets 0f. Example: accounts [id 5, id 7] and
            // balances [main 10, id 5 sum 3] give [id 0: 10, id 5: 3, id 7: 0].
            val balance = balances.firstOrNull { it.id == account.id }?.sum ?: 0f

            val accountFull = AccountFullResponse(
                id = account.id,
                sum = balance,
                isMain = false,
                name = account.name
            )

            accountFullList.add(accountFull)
        }

        return accountFullList
    }

}
