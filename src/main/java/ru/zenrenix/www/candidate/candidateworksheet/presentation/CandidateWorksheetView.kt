/*
 * Moxy view commands for the worksheet screen. A re-attached view receives the latest call of each
 * @AddToEndSingle render command. routeToNextStep is @OneExecution and is not replayed, so
 * navigation does not repeat when the view is re-created.
 */
package ru.zenrenix.www.candidate.candidateworksheet.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.CardState
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateWorksheetState
import ru.zenrenix.www.candidate.candidateworksheet.domain.CreationResultState
import ru.zenrenix.www.candidate.candidateworksheet.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateWorksheetView : BaseView<CandidateWorksheetState> {

    @AddToEndSingle
    fun renderCarCard(state: CardState)

    @AddToEndSingle
    fun renderDriverCard(state: CardState)

    @AddToEndSingle
    fun renderPhotoCard(state: CardState)

    @OneExecution
    fun routeToNextStep(router: Router)

    @AddToEndSingle
    fun renderPhotoCardVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderResultState(resultState: CreationResultState)

    /**
     * Takes the whole result state rather than a flag, leaving it to the view to decide which
     * states show the title.
     */
    @AddToEndSingle
    fun renderTitleVisibility(resultState: CreationResultState)

    @AddToEndSingle
    fun renderCardClickable(resultState: CreationResultState)
}
