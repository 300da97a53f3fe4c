/*
 * Moxy view contract for the write permission page. One-shot dialog and tab commands are not
 * replayed, and the AddToEndSingle button renders keep only their latest call.
 */
package ru.zenrenix.www.onboard.permissionwrite.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.permissionwrite.domain.PermissionWriteState

interface PermissionWriteView : BaseView<PermissionWriteState> {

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
