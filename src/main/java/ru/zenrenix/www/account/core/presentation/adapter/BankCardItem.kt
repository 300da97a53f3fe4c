/*
 * One bank card row: cardId identifies the card in callbacks, number is the shown label, and the
 * view type is 101.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class BankCardItem(
    override val id: Long = 0L,
    val cardId: String,
    val number: String,
    val isChecked: Boolean
): BaseListItem {

    override val typeId: Int = 101
}
