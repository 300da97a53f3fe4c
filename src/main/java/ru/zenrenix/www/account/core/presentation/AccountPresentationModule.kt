/*
 * Converts between the parcelable account and the domain Account by copying id, name, sum, isMain
 * and currency one field at a time.
 */
package ru.zenrenix.www.account.core.presentation

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.core.presentation.account.AccountParcelable

fun AccountParcelable.toAccount(): Account {
    return Account(id, name, sum, isMain, currency)
}

fun Account.toAccountParcelable(): AccountParcelable {
    return AccountParcelable(id, name, sum, isMain, currency)
}
