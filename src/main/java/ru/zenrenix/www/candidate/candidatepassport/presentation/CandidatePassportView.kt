/*
 * Passport screen commands. Under Moxy, the AddToEndSingle commands keep only their latest call
 * and replay it to a re-attached view. routeToNextStep runs once and is never replayed.
 */
package ru.zenrenix.www.candidate.candidatepassport.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassport
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassportState
import ru.zenrenix.www.candidate.candidatepassport.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidatePassportView : BaseView<CandidatePassportState> {

    @AddToEndSingle
    fun renderPassport(passport: CandidatePassport)

    @AddToEndSingle
    fun renderErrors(numberError: Boolean, dateError: Boolean)

    @OneExecution
    fun routeToNextStep(router: Router)
}
