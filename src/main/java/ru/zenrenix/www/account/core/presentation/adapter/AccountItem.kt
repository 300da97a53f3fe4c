/*
 * List row model for one account, copied field by field from a domain Account and handed to the
 * adapter as a BaseListItem.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class AccountItem(
    override val id: Long,
    val name: String,
    val sum: Float,
    val isMain: Boolean,
    val currency: String
): BaseListItem {

    companion object {
        fun fromAccount(account: Account): AccountItem {
            return AccountItem(
                account.id,
                account.name,
                account.sum,
                account.isMain,
                account.currency
            )
        }
    }

    /**
     * Stays 0 because the setter is private and nothing here assigns it, unlike the other row
     * types in this package, which use 100 to 202.
     */
    override var typeId: Int = 0
        private set
}
