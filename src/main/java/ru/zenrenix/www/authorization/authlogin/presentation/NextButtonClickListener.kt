/*
 * One-method callback contract reacting to a click, with no arguments or result.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

interface NextButtonClickListener {

    fun onNextButtonClick()
}
