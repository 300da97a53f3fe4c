/*
 * Commands the car step presenter sends to its fragment. Under Moxy's strategies, each render
 * method keeps only its latest call and replays it when a view attaches again. routeToNextStep
 * runs once and is not replayed, so a recreated view does not navigate a second time.
 */
package ru.zenrenix.www.candidate.candidatecar.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCar
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCarState
import ru.zenrenix.www.candidate.candidatecar.domain.FieldError
import ru.zenrenix.www.candidate.candidatecar.domain.FieldVisibility
import ru.zenrenix.www.candidate.candidatecar.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateCarView : BaseView<CandidateCarState> {

    @AddToEndSingle
    fun renderCar(car: CandidateCar)

    @AddToEndSingle
    fun renderVisibility(visibility: FieldVisibility)

    @AddToEndSingle
    fun renderLists(colors: List<String>, marks: List<String>, models: List<String>)

    @AddToEndSingle
    fun renderFieldError(error: FieldError)

    @OneExecution
    fun routeToNextStep(router: Router)
}
