/*
 * Declares the screen's view calls. The annotation on each method picks the Moxy strategy that the
 * generated view state uses to queue or drop that call.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationState

interface PermissionLocationView : BaseView<PermissionLocationState> {
    /**
     * One-shot calls: the dialog and the navigation are not replayed when a view reattaches.
     */
    @OneExecution
    fun showPermissionDialog(permissions: Array<String>)

    @OneExecution
    fun nextTab()

    @AddToEndSingle
    fun renderButtonNext()

    @AddToEndSingle
    fun renderButtonSwitchOn(visible: Boolean)

    @AddToEndSingle
    fun renderButtonSkip(visible: Boolean)
}
