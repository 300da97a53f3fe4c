package ru.zenrenix.www.onboard.driverwelcome.domain

/** Страница приветствия показывает только название приложения и кнопку «Далее» */
data class DriverWelcomeState(
    val isNextShown: Boolean = true
)
