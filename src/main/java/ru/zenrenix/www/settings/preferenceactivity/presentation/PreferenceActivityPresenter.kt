/*
 * Shows the start screen once, when the view first attaches. A recreated view gets that command
 * replayed from the view state, not from another call here.
 */
package ru.zenrenix.www.settings.preferenceactivity.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityInteractor
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityState

class PreferenceActivityPresenter @Inject constructor(
    interactor: PreferenceActivityInteractor
) : BasePresenter<PreferenceActivityState, PreferenceActivityView, PreferenceActivityInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showScreen(interactor.state.startScreen)
    }
}
