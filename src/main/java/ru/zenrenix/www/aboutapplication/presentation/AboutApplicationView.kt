/*
 * Moxy view commands: AddToEndSingle keeps only the last call of each render method and replays it
 * on reattach, while OneExecution runs the clipboard copy once and never replays it.
 */
package ru.zenrenix.www.aboutapplication.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.aboutapplication.domain.AboutApplicationState
import ru.zenrenix.www.aboutapplication.domain.PermissionsState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

interface AboutApplicationView : BaseView<AboutApplicationState> {

    @AddToEndSingle
    fun renderDriverPayId(driverPayId: String)

    @AddToEndSingle
    fun renderPermissions(permissionsState: PermissionsState)

    @OneExecution
    fun copySettingsToClipBoard(text: String)

    @AddToEndSingle
    fun applyClickListener(deviceType: DeviceTypeEnum)
}
