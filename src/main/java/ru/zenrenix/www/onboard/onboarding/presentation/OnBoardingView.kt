/*
 * Pager view contract. renderPages is AddToEndSingle, so Moxy replays the latest layout to a
 * re-created view. The navigation calls are OneExecution and are never replayed.
 */
package ru.zenrenix.www.onboard.onboarding.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingState

interface OnBoardingView : BaseView<OnBoardingState> {

    @AddToEndSingle
    fun renderPages(pageCount: Int, useWrite: Boolean, useNotification: Boolean, useOverlay: Boolean, useLocation: Boolean)

    @OneExecution
    fun showDriverManual()

    @OneExecution
    fun showAuthorization()

    @OneExecution
    fun showMainActivity()
}
