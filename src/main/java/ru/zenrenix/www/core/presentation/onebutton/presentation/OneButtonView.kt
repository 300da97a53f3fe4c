/*
 * Declares the screen's view contract. render keeps only its latest call for replay to a
 * reattached view, while each navigation or dialog call is delivered once and then dropped.
 * setState comes from BaseView.
 */
package ru.zenrenix.www.core.presentation.onebutton.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonState

interface OneButtonView : BaseView<OneButtonState> {

    @AddToEndSingle
    fun render(mode: OneButtonMode)

    @OneExecution
    fun showLocationSettings()

    @OneExecution
    fun showBalance()

    @OneExecution
    fun showPhotoInspection()

    @OneExecution
    fun navigateToMarket()

    @OneExecution
    fun showWaybillsForStartShift()

    @OneExecution
    fun showMessageWaybillNotOpened()

    @OneExecution
    fun finish()
}
