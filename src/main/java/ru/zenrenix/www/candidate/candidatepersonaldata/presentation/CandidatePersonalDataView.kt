/*
 * Commands the personal data presenter sends to its screen. Under Moxy, AddToEndSingle keeps only
 * each command's latest call and replays it to a re-attached view, so data, visibility and error
 * survive recreation.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataState
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.FieldVisibility
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.PersonalDataFieldError
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidatePersonalDataView : BaseView<CandidatePersonalDataState> {

    @AddToEndSingle
    fun renderPersonalData(data: CandidatePersonalData)

    @AddToEndSingle
    fun renderVisibility(visibility: FieldVisibility, cities: List<String>)

    @AddToEndSingle
    fun renderFieldError(error: PersonalDataFieldError)

    /**
     * OneExecution delivers a route once without replay, so a recreated view does not navigate
     * again.
     */
    @OneExecution
    fun routeToNextStep(router: Router)
}
