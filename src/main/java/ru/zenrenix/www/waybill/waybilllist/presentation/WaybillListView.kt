/*
 * AddToEndSingle keeps only the latest list and progress for a reattached view, while OneExecution
 * runs closeWithResult once and does not replay it after recreation.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListState
import ru.zenrenix.www.waybill.waybilllist.presentation.adapter.WaybillListItem

interface WaybillListView : BaseView<WaybillListState> {

    @AddToEndSingle
    fun renderList(list: List<WaybillListItem>)

    @AddToEndSingle
    fun renderProgress(isInProgress: Boolean)

    @OneExecution
    fun closeWithResult(waybillId: Int)
}
