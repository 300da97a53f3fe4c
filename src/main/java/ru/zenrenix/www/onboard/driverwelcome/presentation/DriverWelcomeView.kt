/*
 * Welcome view contract. nextTab is OneExecution, so a re-attached view does not advance a second
 * time.
 */
package ru.zenrenix.www.onboard.driverwelcome.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.driverwelcome.domain.DriverWelcomeState

interface DriverWelcomeView : BaseView<DriverWelcomeState> {

    @OneExecution
    fun nextTab()
}
