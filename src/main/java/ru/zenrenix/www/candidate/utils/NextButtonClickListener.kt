package ru.zenrenix.www.candidate.utils

/** Шаг анкеты, который откликается на общую кнопку «Далее» экрана анкеты */
interface NextButtonClickListener {
    fun onNextButtonClick()
}
