/*
 * Moxy view contract for the notification permission onboarding page. The OneExecution commands
 * open the dialog and switch tabs once and are not replayed. The AddToEndSingle button renders
 * keep only their latest call, so a re-attached view gets the current buttons.
 */
package ru.zenrenix.www.onboard.permissionnotification.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.permissionnotification.domain.PermissionNotificationState

interface PermissionNotificationView : BaseView<PermissionNotificationState> {

    @OneExecution
    fun showPermissionDialog()

    @OneExecution
    fun nextTab()

    @AddToEndSingle
    fun renderButtonNext()

    @AddToEndSingle
    fun renderButtonSkip(visible: Boolean)

    @AddToEndSingle
    fun renderButtonSwitchOn(visible: Boolean)
}
