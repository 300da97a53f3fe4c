/*
 * Moxy view state for the map point picker screen, and the object the presenter talks to in place
 * of a real view. Each interface call is wrapped in a command and offered to the command queue
 * before anything else. It is then forwarded to every attached view, and the queue is told
 * afterwards that it was applied. Per-command strategies decide what stays queued. When a view
 * attaches later, the surviving commands are replayed through each command's apply, so the view
 * rebuilds its screen from them.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerState
import ru.zenrenix.www.map.mappointpicker.presentation.adapter.MapPointPickerItem

/**
 * Every method follows the same order: create the command, call beforeApply, return if there is no
 * view, forward to all views, then call afterApply.
 */
open class `MapPointPickerView$$State` : MvpViewState<MapPointPickerView>(), MapPointPickerView {
    override fun setMapCenter(mapPoint: MapPoint) {
        val command = SetMapCenterCommand(mapPoint)
        // Queued before the view check so the command exists even while no view is attached. Under
        // AddToEndSingleStrategy it replaces any earlier command with the same tag.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return
        views.forEach { it.setMapCenter(mapPoint) }
        // Lets the strategy act after delivery. OneExecutionStateStrategy removes the command
        // here, while AddToEndSingleStrategy keeps it for replay.
        viewCommands.afterApply(command)
    }

    override fun renderBottomSheetState(isCollapse: Boolean) {
        val command = RenderBottomSheetStateCommand(isCollapse)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderBottomSheetState(isCollapse) }
        viewCommands.afterApply(command)
    }


    /**
     * The only render method queued one-execution, so a view attached later does not get the last
     * address text replayed.
     */
    override fun renderAddress(address: String) {
        val command = RenderAddressCommand(address)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderAddress(address) }
        viewCommands.afterApply(command)
    }

    /**
     * The whole list is held in the command, so a reattached view receives the latest list as one
     * item.
     */
    override fun renderAddressList(list: List<MapPointPickerItem>) {
        val command = RenderAddressListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderAddressList(list) }
        viewCommands.afterApply(command)
    }

    override fun renderAddressEnabled(isEnabled: Boolean) {
        val command = RenderAddressEnabledCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderAddressEnabled(isEnabled) }
        viewCommands.afterApply(command)
    }


    override fun renderDoneEnabled(isEnabled: Boolean) {
        val command = RenderDoneEnabledCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderDoneEnabled(isEnabled) }
        viewCommands.afterApply(command)
    }

    override fun renderProgress(isProgressVisible: Boolean) {
        val command = RenderProgressCommand(isProgressVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderProgress(isProgressVisible) }
        viewCommands.afterApply(command)
    }

    override fun showMessageNoMyLocation() {
        val command = ShowMessageNoMyLocationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessageNoMyLocation() }
        viewCommands.afterApply(command)
    }

    override fun showMessageGetAddressFailed() {
        val command = ShowMessageGetAddressFailedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessageGetAddressFailed() }
        viewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeKeyboard() }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution, so once a view has taken the result, the close is not replayed to a view
     * attached afterwards.
     */
    override fun closeWithResult(mapPoint: MapPoint) {
        val command = CloseWithResultCommand(mapPoint)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeWithResult(mapPoint) }
        viewCommands.afterApply(command)
    }

    /**
     * setState comes from BaseView and is queued add-to-end-single here, so only the newest state
     * is replayed.
     */
    override fun setState(state: MapPointPickerState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string identifies commands of the same kind. Add-to-end-single uses it to drop the
     * previous setMapCenter command when a new one is queued.
     */
    inner class SetMapCenterCommand(val mapPoint: MapPoint) :
        ViewCommand<MapPointPickerView>("setMapCenter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.setMapCenter(mapPoint)
        }
    }

    inner class RenderBottomSheetStateCommand(val isCollapse: Boolean) :
        ViewCommand<MapPointPickerView>("renderBottomSheetState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderBottomSheetState(isCollapse)
        }
    }

    /**
     * Keeps the address so apply can deliver it if the command is still queued when a view
     * attaches.
     */
    inner class RenderAddressCommand(val address: String) :
        ViewCommand<MapPointPickerView>("renderAddress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderAddress(address)
        }
    }

    inner class RenderAddressListCommand(val list: List<MapPointPickerItem>) :
        ViewCommand<MapPointPickerView>("renderAddressList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderAddressList(list)
        }
    }

    inner class RenderAddressEnabledCommand(val isEnabled: Boolean) :
        ViewCommand<MapPointPickerView>("renderAddressEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderAddressEnabled(isEnabled)
        }
    }

    inner class RenderDoneEnabledCommand(val isEnabled: Boolean) :
        ViewCommand<MapPointPickerView>("renderDoneEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderDoneEnabled(isEnabled)
        }
    }

    inner class RenderProgressCommand(val isProgressVisible: Boolean) :
        ViewCommand<MapPointPickerView>("renderProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.renderProgress(isProgressVisible)
        }
    }

    /**
     * Has no arguments, so the command only records that the message is due until some view
     * applies it.
     */
    inner class ShowMessageNoMyLocationCommand :
        ViewCommand<MapPointPickerView>("showMessageNoMyLocation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.showMessageNoMyLocation()
        }
    }

    inner class ShowMessageGetAddressFailedCommand :
        ViewCommand<MapPointPickerView>("showMessageGetAddressFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.showMessageGetAddressFailed()
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<MapPointPickerView>("closeKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.closeKeyboard()
        }
    }

    inner class CloseWithResultCommand(val mapPoint: MapPoint) :
        ViewCommand<MapPointPickerView>("closeWithResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.closeWithResult(mapPoint)
        }
    }

    inner class SetStateCommand(val state: MapPointPickerState) :
        ViewCommand<MapPointPickerView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapPointPickerView) {
            view.setState(state)
        }
    }
}
