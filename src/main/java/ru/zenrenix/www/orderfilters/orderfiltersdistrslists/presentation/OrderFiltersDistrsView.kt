/*
 * Moxy view contract for the list screen: the latest list is replayed to a reattached view, while
 * the item menu and the editor opening are one-time commands.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.OrderFiltersDistrsState

interface OrderFiltersDistrsView : BaseView<OrderFiltersDistrsState> {

    /**
     * Only the latest list is kept in the view state, so a recreated view shows it again.
     */
    @AddToEndSingle
    fun renderList(items: List<OrderFilterDistrListItem>)

    /**
     * Not stored, so the menu is lost if no view is attached when it is called.
     */
    @Skip
    fun showItemMenu(item: OrderFilterDistrListItem, canTurnOff: Boolean)

    /**
     * A null item opens the editor for a new collection.
     */
    @Skip
    fun showEditor(item: OrderFilterDistrListItem?, workMode: FilterDistribWorkMode, isReadOnly: Boolean)
}
