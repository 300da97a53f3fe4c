package ru.zenrenix.www.onboard.onboarding.domain

import ru.zenrenix.www.core.domain.Interactor

interface OnBoardingInteractor : Interactor<OnBoardingState> {

    /** Завершает знакомство с приложением и возвращает следующий экран */
    fun finishOnBoarding(): OnBoardingNextScreen
}
