/*
 * View contract of the meeting sign screen. OneExecution makes the save confirmation run once
 * rather than being replayed on reattach.
 */
package ru.zenrenix.www.order.meetinglogo.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoState

interface MeetingLogoView : BaseView<MeetingLogoState> {

    @OneExecution
    fun showSaved()
}
