/*
 * Declares the commands the editor presenter sends to its screen. Moxy's strategies decide which
 * commands are replayed to a view that attaches again.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.OrderFiltersDistrsEditState
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

interface OrderFiltersDistrsEditView : BaseView<OrderFiltersDistrsEditState> {

    /**
     * AddToEndSingle keeps only the latest renderContent in the queue, so a recreated view gets
     * the current content once.
     */
    @AddToEndSingle
    fun renderContent(name: String, items: List<OrderFilterDistrContentItemResponse>, workMode: FilterDistribWorkMode, isReadOnly: Boolean, isInvalid: Boolean)

    /**
     * Skip commands are not queued: the picker, the toast and closing happen only while a view is
     * attached and are never repeated.
     */
    @Skip
    fun showContentPicker(item: OrderFilterDistrContentItemResponse, values: List<BaseContentValueResponse>)

    @Skip
    fun showNameRequired()

    @Skip
    fun close()
}
