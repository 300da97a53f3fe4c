/*
 * Welcome presenter. Next is forwarded straight to the view's nextTab with no state check, so the
 * page can always be passed.
 */
package ru.zenrenix.www.onboard.driverwelcome.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.driverwelcome.domain.DriverWelcomeInteractor
import ru.zenrenix.www.onboard.driverwelcome.domain.DriverWelcomeState

class DriverWelcomePresenter @Inject constructor(
    interactor: DriverWelcomeInteractor
) : BasePresenter<DriverWelcomeState, DriverWelcomeView, DriverWelcomeInteractor>(interactor) {

    fun onNextClick() {
        viewState.nextTab()
    }
}
