/*
 * View contract for the partner step: spinner contents and the forward button state are
 * AddToEndSingle and replayed to a recreated view, while navigation and the connection error fire
 * once.
 */
package ru.zenrenix.www.candidate.candidatepartner.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerState
import ru.zenrenix.www.core.presentation.BaseView

interface CandidatePartnerView : BaseView<CandidatePartnerState> {

    @AddToEndSingle
    fun renderPartners(names: List<String>, selectedIndex: Int)

    @AddToEndSingle
    fun renderForwardButtonEnabled(enabled: Boolean)

    @OneExecution
    fun routeToWorksheet(driverId: Long)

    @OneExecution
    fun renderErrorConnection()
}
