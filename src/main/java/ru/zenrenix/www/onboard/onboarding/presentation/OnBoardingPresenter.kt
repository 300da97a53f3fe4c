/*
 * Presenter of the on-boarding pager. On first attach it renders the pages from the interactor
 * state, whose pageCount is one welcome page plus one page per missing permission. Finishing asks
 * the interactor, which saves completion, and maps the chosen screen to a single view navigation.
 */
package ru.zenrenix.www.onboard.onboarding.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingInteractor
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingNextScreen
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingState

class OnBoardingPresenter @Inject constructor(
    interactor: OnBoardingInteractor
) : BasePresenter<OnBoardingState, OnBoardingView, OnBoardingInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(interactor.state) {
            // Example: with write and location missing, pageCount is 3 and only those two flags
            // are true.
            viewState.renderPages(pageCount, useWrite, useNotification, useOverlay, useLocation)
        }
    }

    /** Назад с первой страницы ничего не делает: знакомство нельзя пропустить */
    fun onPreviousTab(isFirstTab: Boolean) = Unit

    /** Кнопка «Далее» на последней странице завершает знакомство */
    fun onNextTab(isLastTab: Boolean) {
        // Next on any page but the last does nothing here.
        if (isLastTab) finishOnBoarding()
    }

    fun finishOnBoarding() {
        // The when is exhaustive over the enum, so a new next screen must be mapped here.
        when (interactor.finishOnBoarding()) {
            OnBoardingNextScreen.DRIVER_MANUAL -> viewState.showDriverManual()
            OnBoardingNextScreen.AUTHORIZATION -> viewState.showAuthorization()
            OnBoardingNextScreen.MAIN -> viewState.showMainActivity()
        }
    }
}
