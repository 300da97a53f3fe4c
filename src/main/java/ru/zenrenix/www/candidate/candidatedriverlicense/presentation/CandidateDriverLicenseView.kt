/*
 * View contract for the driver-licence step. With Moxy's AddToEndSingle the latest licence and
 * error renders are kept and replayed to a recreated view, while routeToNextStep is OneExecution,
 * so a navigation is delivered once and not replayed.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicense
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicenseState
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateDriverLicenseView : BaseView<CandidateDriverLicenseState> {

    @AddToEndSingle
    fun renderLicense(license: CandidateDriverLicense, categories: List<String>)

    @AddToEndSingle
    fun renderErrors(numberError: Boolean, categoryError: Boolean, dateError: Boolean)

    @OneExecution
    fun routeToNextStep(router: Router)
}
