/*
 * Model for the add-bank-card row, with view type 102 and id 0 unless given.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class AddBankCardItem(
    override val id: Long = 0L
): BaseListItem {

    override val typeId: Int = 102
}
