/*
 * Maps a server account to the domain Account, widening id to Long and taking the currency name
 * from the caller rather than from the response.
 */
package ru.zenrenix.www.account.core.data

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.core.data.network.account.AccountFullResponse

fun AccountFullResponse.toAccount(currencyName: String): Account {
    return Account(
        id = id.toLong(),
        name = name,
        sum = sum,
        isMain = isMain,
        currency = currencyName
    )
}
