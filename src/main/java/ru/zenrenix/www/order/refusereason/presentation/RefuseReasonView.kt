package ru.zenrenix.www.order.refusereason.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.refusereason.domain.RefuseReasonState
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonItem

internal interface RefuseReasonView : BaseView<RefuseReasonState> {

    @AddToEndSingle
    fun renderReasons(items: List<RefuseReasonItem>, isCommentVisible: Boolean)

    @OneExecution
    fun sendResult(refuseReasonId: Int, refuseReasonComment: String)
}
