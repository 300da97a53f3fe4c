/*
 * Title row of a bank card list; paymentType picks its text, and the view type is 100.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class BankCardTitleItem(
    override val id: Long = 0L,
    val paymentType: BankCardPaymentType
): BaseListItem {

    override val typeId: Int = 100
}
