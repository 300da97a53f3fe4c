/*
 * Moxy view contract for the overlay permission page. It matches the notification page, but the
 * dialog command takes the device type. One-shot commands are not replayed, and button renders
 * keep only their latest call for a re-attached view.
 */
package ru.zenrenix.www.onboard.permissionoverlay.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum
import ru.zenrenix.www.onboard.permissionoverlay.domain.PermissionOverlayState

interface PermissionOverlayView : BaseView<PermissionOverlayState> {

    @OneExecution
    fun showPermissionDialog(type: DeviceTypeEnum)

    @OneExecution
    fun nextTab()

    @AddToEndSingle
    fun renderButtonNext()

    @AddToEndSingle
    fun renderButtonSkip(visible: Boolean)

    @AddToEndSingle
    fun renderButtonSwitchOn(visible: Boolean)
}
