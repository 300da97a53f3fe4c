/*
 * sendResult is OneExecution, so closing the dialog is not replayed when a view reattaches.
 */
package ru.zenrenix.www.order.clientrating.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.clientrating.domain.ClientRatingState

internal interface ClientRatingView : BaseView<ClientRatingState> {

    @OneExecution
    fun sendResult()
}
