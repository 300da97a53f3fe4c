/*
 * List item for the description row; its type id is the enum ordinal, and the id defaults to 0.
 */
package ru.zenrenix.www.account.safedeal.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class SafeDealDescriptionItem(
    override val id: Long = 0L
) : BaseListItem {

    override val typeId: Int
        get() = SafeDealItemType.DESCRIPTION.ordinal
}
