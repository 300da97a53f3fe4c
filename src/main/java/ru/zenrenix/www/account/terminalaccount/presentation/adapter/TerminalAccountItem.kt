/*
 * List row for one terminal account; its fixed typeId 0 is what the fragment's single view holder
 * creator registers.
 */
package ru.zenrenix.www.account.terminalaccount.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TerminalAccountItem(
    override val id: Long,
    val terminalNumber: String,
    val accountNumber: String
) : BaseListItem {

    override val typeId: Int = 0
}
