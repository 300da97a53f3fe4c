/*
 * Records each call the presenter makes on MainMenuView as a command object and, when views are
 * attached, forwards the call straight to each of them. Moxy keeps these commands in a queue, so a
 * view that attaches later is brought up to date by replaying it. Each override builds its command
 * and passes it to viewCommands.beforeApply, which lets the chosen strategy update the queue. It
 * then returns early if no view is attached; otherwise it calls the same method on every view and
 * finishes with afterApply. Screen state (render* and setState) uses AddToEndSingleStrategy, so
 * only the latest command of each kind is replayed. Navigation, messages, the popup menu and the
 * click statistic use OneExecutionStateStrategy, so each is delivered once.
 */
package ru.zenrenix.www.menu.mainmenu.presentation

import android.net.Uri
import java.util.Optional
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.menu.mainmenu.domain.DriverInfo
import ru.zenrenix.www.menu.mainmenu.domain.MenuState
import ru.zenrenix.www.menu.mainmenu.domain.RoutePoint
import ru.zenrenix.www.menu.mainmenu.domain.WaybillInfo
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.CrewStateItem

// Moxy locates the view state class by this name
class `MainMenuView$$State` : MvpViewState<MainMenuView>(), MainMenuView {

    /**
     * Queued under AddToEndSingleStrategy: when a new crew-state list arrives, the earlier
     * RenderCrewStatesCommand is removed and the new one is appended, so a view attaching later
     * gets only the newest list. Declared inner, so each instance also keeps a reference to this
     * view state. The command stores the list reference it was given and does not copy it.
     */
    inner class RenderCrewStatesCommand(val list: List<CrewStateItem>) :
            ViewCommand<MainMenuView>("renderCrewStates", AddToEndSingleStrategy::class.java) {

        /**
         * Moxy calls this when it replays the queue to a newly attached view. Live calls in
         * renderCrewStates do not go through here; they call the views directly.
         */
        override fun apply(view: MainMenuView) {
            view.renderCrewStates(list)
        }
    }

    override fun renderCrewStates(list: List<CrewStateItem>) {
        // The command is built before the view check, so the call is recorded even while no view
        // is attached.
        val command = RenderCrewStatesCommand(list)
        // beforeApply lets the strategy edit the queue first, and here it drops any earlier
        // command of the same class. Example: renderCrewStates(a) followed by renderCrewStates(b)
        // with no view leaves only the command for b queued.
        viewCommands.beforeApply(command)
        // With no view attached, the method stops after recording. The screen is filled in later
        // from the queue when a view attaches.
        if (hasNotView()) return

        // Every attached view receives the same list instance.
        views.forEach { it.renderCrewStates(list) }
        // afterApply runs only after live delivery. For AddToEndSingleStrategy it leaves the queue
        // unchanged, so the command stays for later replays.
        viewCommands.afterApply(command)
    }

    /**
     * An empty Optional is a valid payload and is replayed like any other. A later empty photo
     * therefore replaces an earlier present one in the queue.
     */
    inner class RenderCarPhotoCommand(val photo: Optional<Uri>) :
            ViewCommand<MainMenuView>("renderCarPhoto", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarPhoto(photo)
        }
    }

    /**
     * Follows the same record, check, deliver and finish order as renderCrewStates; only the
     * payload differs.
     */
    override fun renderCarPhoto(photo: Optional<Uri>) {
        val command = RenderCarPhotoCommand(photo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarPhoto(photo) }
        viewCommands.afterApply(command)
    }

    inner class RenderCarPhotoSendButtonCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderCarPhotoSendButton", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarPhotoSendButton(isVisible)
        }
    }

    /**
     * Boolean-only commands still replace each other. Calling renderCarPhotoSendButton(true) and
     * then (false) while detached replays only false.
     */
    override fun renderCarPhotoSendButton(isVisible: Boolean) {
        val command = RenderCarPhotoSendButtonCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarPhotoSendButton(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike renderCarPhoto, the photo here is a plain non-null Uri, so this command cannot carry
     * an absent photo.
     */
    inner class RenderDriverPhotoCommand(val photo: Uri) :
            ViewCommand<MainMenuView>("renderDriverPhoto", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderDriverPhoto(photo)
        }
    }

    override fun renderDriverPhoto(photo: Uri) {
        val command = RenderDriverPhotoCommand(photo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderDriverPhoto(photo) }
        viewCommands.afterApply(command)
    }

    /**
     * Replay follows queue order, and a replaced command moves to the end. Example:
     * renderShift("A"), then renderCarId(true), then renderShift("B") leaves RenderCarIdCommand
     * first and RenderShiftCommand("B") last.
     */
    inner class RenderShiftCommand(val name: String) :
            ViewCommand<MainMenuView>("renderShift", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderShift(name)
        }
    }

    /**
     * Only the newest shift name survives in the queue. Names are not validated here; an empty
     * string is stored and replayed as given.
     */
    override fun renderShift(name: String) {
        val command = RenderShiftCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderShift(name) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps all eight values from one crew-state call together, so a replay restores them as one
     * consistent snapshot. A newer call replaces the whole set, never a single field.
     */
    inner class RenderCurrentCrewStateCommand(
            val stateName: String,
            val singleShiftName: String,
            val systemState: CrewSystemState,
            val isOnShift: Boolean,
            val isOnOrder: Boolean,
            val hasCrewStates: Boolean,
            val useStartShift: Boolean, // можно ли начинать смену
            val useFinishShift: Boolean // можно ли закрывать смену
    ) : ViewCommand<MainMenuView>("renderCurrentCrewState", AddToEndSingleStrategy::class.java) {

        /**
         * Arguments are passed by position, and five of them are adjacent Booleans. Reordering the
         * fields here, or in the calls below, would swap values without any compile error.
         */
        override fun apply(view: MainMenuView) {
            view.renderCurrentCrewState(
                    stateName,
                    singleShiftName,
                    systemState,
                    isOnShift,
                    isOnOrder,
                    hasCrewStates,
                    useStartShift,
                    useFinishShift
            )
        }
    }

    override fun renderCurrentCrewState(
            stateName: String,
            singleShiftName: String,
            systemState: CrewSystemState,
            isOnShift: Boolean,
            isOnOrder: Boolean,
            hasCrewStates: Boolean,
            useStartShift: Boolean,
            useFinishShift: Boolean
    ) {
        // The argument order must mirror the parameter list exactly, because the Boolean values
        // can be swapped without any type error.
        val command = RenderCurrentCrewStateCommand(
                stateName,
                singleShiftName,
                systemState,
                isOnShift,
                isOnOrder,
                hasCrewStates,
                useStartShift,
                useFinishShift
        )
        // The whole snapshot is recorded before the view check, so a crew state set while detached
        // is not lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            // The live path passes the parameters directly rather than through command.apply. When
            // the view method changes, both this call and apply above must be updated together.
            it.renderCurrentCrewState(
                    stateName,
                    singleShiftName,
                    systemState,
                    isOnShift,
                    isOnOrder,
                    hasCrewStates,
                    useStartShift,
                    useFinishShift
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * priority may be an empty Optional. The balance and the two visibility flags are replayed
     * exactly as given, with no rounding or checks in this class.
     */
    inner class RenderAccountCommand(
            val priority: Optional<Int>,
            val balance: Float,
            val isBalanceVisible: Boolean,
            val isPriorityVisible: Boolean
    ) : ViewCommand<MainMenuView>("renderAccount", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderAccount(priority, balance, isBalanceVisible, isPriorityVisible)
        }
    }

    override fun renderAccount(
            priority: Optional<Int>,
            balance: Float,
            isBalanceVisible: Boolean,
            isPriorityVisible: Boolean
    ) {
        val command = RenderAccountCommand(priority, balance, isBalanceVisible, isPriorityVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        // The four values reach every attached view in one call, in the same order as apply uses.
        views.forEach { it.renderAccount(priority, balance, isBalanceVisible, isPriorityVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Profile and rating travel in one command, so a replay never pairs a newer driver with an
     * older rating.
     */
    inner class RenderProfileCommand(val driver: DriverInfo, val rating: Float) :
            ViewCommand<MainMenuView>("renderProfile", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderProfile(driver, rating)
        }
    }

    override fun renderProfile(driver: DriverInfo, rating: Float) {
        val command = RenderProfileCommand(driver, rating)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderProfile(driver, rating) }
        viewCommands.afterApply(command)
    }

    inner class RenderCarIdCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderCarId", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarId(isVisible)
        }
    }

    /**
     * Same pattern as the other flag commands; only the latest visibility value is replayed.
     */
    override fun renderCarId(isVisible: Boolean) {
        val command = RenderCarIdCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarId(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy: the command is appended on every call and removed once
     * delivered, so a reattached view does not get the popup again.
     */
    inner class OnPopupMenuCommand(val needPopup: Boolean) :
            ViewCommand<MainMenuView>("onPopupMenu", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.onPopupMenu(needPopup)
        }
    }

    override fun onPopupMenu(needPopup: Boolean) {
        val command = OnPopupMenuCommand(needPopup)
        viewCommands.beforeApply(command)
        // If no view is attached, afterApply is skipped and the command stays queued, so the first
        // view to attach receives it once. Two calls made while detached queue two commands, and
        // both are delivered in order.
        if (hasNotView()) return

        views.forEach { it.onPopupMenu(needPopup) }
        // For OneExecutionStateStrategy this removes the command just delivered, which is why it
        // must come after the forEach.
        viewCommands.afterApply(command)
    }

    inner class RenderCrewStateEnabledCommand(val isEnabled: Boolean) :
            ViewCommand<MainMenuView>("renderCrewStateEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCrewStateEnabled(isEnabled)
        }
    }

    /**
     * The enabled flag has its own command class, so it is replayed alongside the crew-state list
     * and the current crew state without replacing either.
     */
    override fun renderCrewStateEnabled(isEnabled: Boolean) {
        val command = RenderCrewStateEnabledCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCrewStateEnabled(isEnabled) }
        viewCommands.afterApply(command)
    }

    /**
     * The list is replaced as a whole on each call. Items are never merged with the previously
     * queued list.
     */
    inner class RenderMenuMoreCommand(val list: List<BaseListItem>) :
            ViewCommand<MainMenuView>("renderMenuMore", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderMenuMore(list)
        }
    }

    override fun renderMenuMore(list: List<BaseListItem>) {
        val command = RenderMenuMoreCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderMenuMore(list) }
        viewCommands.afterApply(command)
    }

    /**
     * Each visibility flag has its own command class, so it replaces only itself.
     * renderOrderHistItem(false) does not remove a queued RenderOrderShiftsItemCommand or
     * RenderCarAttributesCommand.
     */
    inner class RenderOrderHistItemCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderOrderHistItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderOrderHistItem(isVisible)
        }
    }

    override fun renderOrderHistItem(isVisible: Boolean) {
        val command = RenderOrderHistItemCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderOrderHistItem(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class RenderOrderShiftsItemCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderOrderShiftsItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderOrderShiftsItem(isVisible)
        }
    }

    override fun renderOrderShiftsItem(isVisible: Boolean) {
        val command = RenderOrderShiftsItemCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderOrderShiftsItem(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class RenderCarAttributesCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderCarAttributes", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarAttributes(isVisible)
        }
    }

    override fun renderCarAttributes(isVisible: Boolean) {
        val command = RenderCarAttributesCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarAttributes(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * The three flags are stored together, so a newer renderCarItem call replaces all three at
     * once.
     */
    inner class RenderCarItemCommand(
            val useCarReservation: Boolean,
            val useCarReservationCalendar: Boolean,
            val isCarInfoVisible: Boolean
    ) : ViewCommand<MainMenuView>("renderCarItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarItem(useCarReservation, useCarReservationCalendar, isCarInfoVisible)
        }
    }

    override fun renderCarItem(
            useCarReservation: Boolean,
            useCarReservationCalendar: Boolean,
            isCarInfoVisible: Boolean
    ) {
        // Arguments follow the view method's order. The two reservation flags are adjacent
        // Booleans and are easy to swap by mistake.
        val command =
                RenderCarItemCommand(useCarReservation, useCarReservationCalendar, isCarInfoVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.renderCarItem(useCarReservation, useCarReservationCalendar, isCarInfoVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * canSee and canChange are stored as a pair and replayed together; this class does not
     * interpret their combination.
     */
    inner class RenderCarChangeCommand(val canSee: Boolean, val canChange: Boolean) :
            ViewCommand<MainMenuView>("renderCarChange", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarChange(canSee, canChange)
        }
    }

    override fun renderCarChange(canSee: Boolean, canChange: Boolean) {
        val command = RenderCarChangeCommand(canSee, canChange)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarChange(canSee, canChange) }
        viewCommands.afterApply(command)
    }

    /**
     * The text is forwarded as given; an empty string is queued and replayed like any other value.
     */
    inner class RenderCarInfoCommand(val carInfo: String) :
            ViewCommand<MainMenuView>("renderCarInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarInfo(carInfo)
        }
    }

    override fun renderCarInfo(carInfo: String) {
        val command = RenderCarInfoCommand(carInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarInfo(carInfo) }
        viewCommands.afterApply(command)
    }

    inner class RenderCarPhotoOnVerifiedCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderCarPhotoOnVerified", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarPhotoOnVerified(isVisible)
        }
    }

    override fun renderCarPhotoOnVerified(isVisible: Boolean) {
        val command = RenderCarPhotoOnVerifiedCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarPhotoOnVerified(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Each car-photo flag (verified, sending, enabled, send button) is a separate command class,
     * so the queue can hold the latest value of each at the same time.
     */
    inner class RenderCarPhotoOnSendingCommand(val isSending: Boolean) :
            ViewCommand<MainMenuView>("renderCarPhotoOnSending", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarPhotoOnSending(isSending)
        }
    }

    override fun renderCarPhotoOnSending(isSending: Boolean) {
        val command = RenderCarPhotoOnSendingCommand(isSending)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarPhotoOnSending(isSending) }
        viewCommands.afterApply(command)
    }

    inner class RenderCarPhotoEnableCommand(val isEnabled: Boolean) :
            ViewCommand<MainMenuView>("renderCarPhotoEnable", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCarPhotoEnable(isEnabled)
        }
    }

    /**
     * Setting the enabled flag leaves the queued sending and verified flags in place.
     */
    override fun renderCarPhotoEnable(isEnabled: Boolean) {
        val command = RenderCarPhotoEnableCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCarPhotoEnable(isEnabled) }
        viewCommands.afterApply(command)
    }

    inner class RenderCloseApplicationButtonCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderCloseApplicationButton", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderCloseApplicationButton(isVisible)
        }
    }

    /**
     * Follows the same pattern; a reattached view restores the last visibility sent.
     */
    override fun renderCloseApplicationButton(isVisible: Boolean) {
        val command = RenderCloseApplicationButtonCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderCloseApplicationButton(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the WaybillInfo reference it was given; a replay hands that same object to the view.
     */
    inner class RenderWaybillCommand(val waybillInfo: WaybillInfo) :
            ViewCommand<MainMenuView>("renderWaybill", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderWaybill(waybillInfo)
        }
    }

    override fun renderWaybill(waybillInfo: WaybillInfo) {
        val command = RenderWaybillCommand(waybillInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderWaybill(waybillInfo) }
        viewCommands.afterApply(command)
    }

    /**
     * Visibility and the performance value are replayed together, so a hidden indicator still
     * carries the last value sent with it.
     */
    inner class RenderPerformanceIndicatorCommand(
            val isVisible: Boolean,
            val performance: Float
    ) : ViewCommand<MainMenuView>("renderPerformanceIndicator", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderPerformanceIndicator(isVisible, performance)
        }
    }

    override fun renderPerformanceIndicator(isVisible: Boolean, performance: Float) {
        val command = RenderPerformanceIndicatorCommand(isVisible, performance)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderPerformanceIndicator(isVisible, performance) }
        viewCommands.afterApply(command)
    }

    /**
     * checked, isVisible and isDefault form one triple; replacing the command replaces all three.
     */
    inner class RenderDistribSwitcherCommand(
            val checked: Boolean,
            val isVisible: Boolean,
            val isDefault: Boolean
    ) : ViewCommand<MainMenuView>("renderDistribSwitcher", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderDistribSwitcher(checked, isVisible, isDefault)
        }
    }

    override fun renderDistribSwitcher(checked: Boolean, isVisible: Boolean, isDefault: Boolean) {
        val command = RenderDistribSwitcherCommand(checked, isVisible, isDefault)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderDistribSwitcher(checked, isVisible, isDefault) }
        viewCommands.afterApply(command)
    }

    /**
     * This is a separate class from RenderDistribFiltersVisibilityCommand below, so each keeps its
     * own latest value in the queue.
     */
    inner class RenderDistribFiltersMenuVisibilityCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>(
                    "renderDistribFiltersMenuVisibility",
                    AddToEndSingleStrategy::class.java
            ) {

        override fun apply(view: MainMenuView) {
            view.renderDistribFiltersMenuVisibility(isVisible)
        }
    }

    override fun renderDistribFiltersMenuVisibility(isVisible: Boolean) {
        val command = RenderDistribFiltersMenuVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderDistribFiltersMenuVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the switch state and the menu visibility alongside the filter visibility, so a
     * replay applies all three values from the same call.
     */
    inner class RenderDistribFiltersVisibilityCommand(
            val isVisible: Boolean,
            val isSwitchChecked: Boolean,
            val isMenuDistribVisible: Boolean
    ) :
            ViewCommand<MainMenuView>(
                    "renderDistribFiltersVisibility",
                    AddToEndSingleStrategy::class.java
            ) {

        override fun apply(view: MainMenuView) {
            view.renderDistribFiltersVisibility(isVisible, isSwitchChecked, isMenuDistribVisible)
        }
    }

    override fun renderDistribFiltersVisibility(
            isVisible: Boolean,
            isSwitchChecked: Boolean,
            isMenuDistribVisible: Boolean
    ) {
        val command =
                RenderDistribFiltersVisibilityCommand(
                        isVisible,
                        isSwitchChecked,
                        isMenuDistribVisible
                )
        // Recorded before the view check, like every other override here, so the triple survives a
        // detached period.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.renderDistribFiltersVisibility(
                    isVisible,
                    isSwitchChecked,
                    isMenuDistribVisible
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * The distribution-filter and order-filter lists use distinct command classes, so setting one
     * list does not drop the other from the queue.
     */
    inner class RenderDistribFiltersCommand(val list: List<BaseListItem>) :
            ViewCommand<MainMenuView>("renderDistribFilters", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderDistribFilters(list)
        }
    }

    override fun renderDistribFilters(list: List<BaseListItem>) {
        val command = RenderDistribFiltersCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderDistribFilters(list) }
        viewCommands.afterApply(command)
    }

    inner class RenderOrderFiltersVisibilityCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderOrderFiltersVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderOrderFiltersVisibility(isVisible)
        }
    }

    override fun renderOrderFiltersVisibility(isVisible: Boolean) {
        val command = RenderOrderFiltersVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderOrderFiltersVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class RenderOrderFiltersCommand(val list: List<BaseListItem>) :
            ViewCommand<MainMenuView>("renderOrderFilters", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderOrderFilters(list)
        }
    }

    override fun renderOrderFilters(list: List<BaseListItem>) {
        val command = RenderOrderFiltersCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderOrderFilters(list) }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the popup menu itself, this uses AddToEndSingleStrategy. After a reattach, the view
     * gets the last progress flag, while onPopupMenu is delivered only once.
     */
    inner class RenderPopupMenuProgressCommand(val isVisible: Boolean) :
            ViewCommand<MainMenuView>("renderPopupMenuProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.renderPopupMenuProgress(isVisible)
        }
    }

    override fun renderPopupMenuProgress(isVisible: Boolean) {
        val command = RenderPopupMenuProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.renderPopupMenuProgress(isVisible) }
        viewCommands.afterApply(command)
    }


    /**
     * Navigation commands use OneExecutionStateStrategy, so a reattached view does not repeat the
     * action. The phone string is forwarded unchanged.
     */
    inner class RouteToCallCommand(val phone: String) :
            ViewCommand<MainMenuView>("routeToCall", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.routeToCall(phone)
        }
    }

    override fun routeToCall(phone: String) {
        val command = RouteToCallCommand(phone)
        viewCommands.beforeApply(command)
        // If no view is attached, the call waits in the queue and runs once on the first view to
        // attach.
        if (hasNotView()) return

        views.forEach { it.routeToCall(phone) }
        viewCommands.afterApply(command)
    }

    /**
     * Has no payload, yet each call creates a new instance. Two calls made while detached queue
     * two routes, delivered one after another.
     */
    inner class RouteToPhotoInspectionCommand :
            ViewCommand<MainMenuView>("routeToPhotoInspection", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.routeToPhotoInspection()
        }
    }

    override fun routeToPhotoInspection() {
        val command = RouteToPhotoInspectionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.routeToPhotoInspection() }
        viewCommands.afterApply(command)
    }

    inner class RouteToReturnHomeCommand(val routePoint: RoutePoint) :
            ViewCommand<MainMenuView>("routeToReturnHome", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.routeToReturnHome(routePoint)
        }
    }

    /**
     * The RoutePoint passes through untouched; this class does no checks on it.
     */
    override fun routeToReturnHome(routePoint: RoutePoint) {
        val command = RouteToReturnHomeCommand(routePoint)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.routeToReturnHome(routePoint) }
        viewCommands.afterApply(command)
    }

    inner class RouteToShareReferralCodeCommand(val code: String) :
            ViewCommand<MainMenuView>(
                    "routeToShareReferralCode",
                    OneExecutionStateStrategy::class.java
            ) {

        override fun apply(view: MainMenuView) {
            view.routeToShareReferralCode(code)
        }
    }

    /**
     * The code string is forwarded with no validation in this class.
     */
    override fun routeToShareReferralCode(code: String) {
        val command = RouteToShareReferralCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.routeToShareReferralCode(code) }
        viewCommands.afterApply(command)
    }

    inner class RouteToWaybillCommand(val uri: Uri) :
            ViewCommand<MainMenuView>("routeToWaybill", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.routeToWaybill(uri)
        }
    }

    override fun routeToWaybill(uri: Uri) {
        val command = RouteToWaybillCommand(uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        // The waybill Uri goes to every attached view, and afterApply then drops the command so it
        // is not opened again on reattach.
        views.forEach { it.routeToWaybill(uri) }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot message: it is delivered to all views attached at call time, or otherwise to the
     * first view that attaches later, and then removed.
     */
    inner class ShowCallMessageCommand :
            ViewCommand<MainMenuView>("showCallMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showCallMessage()
        }
    }

    override fun showCallMessage() {
        val command = ShowCallMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showCallMessage() }
        viewCommands.afterApply(command)
    }

    inner class ShowNotNeedPhotoInspectionMessageCommand :
            ViewCommand<MainMenuView>(
                    "showNotNeedPhotoInspectionMessage",
                    OneExecutionStateStrategy::class.java
            ) {

        override fun apply(view: MainMenuView) {
            view.showNotNeedPhotoInspectionMessage()
        }
    }

    /**
     * Same one-shot handling as showCallMessage. Repeated calls while detached show the message
     * once per call.
     */
    override fun showNotNeedPhotoInspectionMessage() {
        val command = ShowNotNeedPhotoInspectionMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showNotNeedPhotoInspectionMessage() }
        viewCommands.afterApply(command)
    }

    inner class ShowCarIdDialogCommand(val carId: String) :
            ViewCommand<MainMenuView>("showCarIdDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showCarIdDialog(carId)
        }
    }

    /**
     * The car id is forwarded unchanged to the dialog; it is not kept for later replays once
     * delivered.
     */
    override fun showCarIdDialog(carId: String) {
        val command = ShowCarIdDialogCommand(carId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showCarIdDialog(carId) }
        viewCommands.afterApply(command)
    }

    inner class ShowDisconnectMessageCommand :
            ViewCommand<MainMenuView>("showDisconnectMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showDisconnectMessage()
        }
    }

    /**
     * Queued and removed like the other one-shot messages; nothing in this class limits how many
     * pile up while detached.
     */
    override fun showDisconnectMessage() {
        val command = ShowDisconnectMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showDisconnectMessage() }
        viewCommands.afterApply(command)
    }

    inner class ShowWaybillErrorCommand :
            ViewCommand<MainMenuView>("showWaybillError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showWaybillError()
        }
    }

    override fun showWaybillError() {
        val command = ShowWaybillErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showWaybillError() }
        viewCommands.afterApply(command)
    }

    /**
     * isStart is forwarded unchanged. As a one-shot command, a statistic raised while detached is
     * still delivered once a view attaches, not lost.
     */
    inner class SendShiftClickStatCommand(val isStart: Boolean) :
            ViewCommand<MainMenuView>("sendShiftClickStat", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.sendShiftClickStat(isStart)
        }
    }

    override fun sendShiftClickStat(isStart: Boolean) {
        val command = SendShiftClickStatCommand(isStart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.sendShiftClickStat(isStart) }
        viewCommands.afterApply(command)
    }

    inner class ShowWaybillsForStartShiftCommand :
            ViewCommand<MainMenuView>("showWaybillsForStartShift", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showWaybillsForStartShift()
        }
    }

    /**
     * Shown once per call; a reattached view does not reopen the list.
     */
    override fun showWaybillsForStartShift() {
        val command = ShowWaybillsForStartShiftCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showWaybillsForStartShift() }
        viewCommands.afterApply(command)
    }

    /**
     * Each message text is queued separately. Identical texts sent twice are shown twice, because
     * this strategy removes nothing before appending.
     */
    inner class ShowSystemMessageCommand(val text: String) :
            ViewCommand<MainMenuView>("showSystemMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showSystemMessage(text)
        }
    }

    override fun showSystemMessage(text: String) {
        val command = ShowSystemMessageCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSystemMessage(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageWaybillNotOpenedCommand :
            ViewCommand<MainMenuView>("showMessageWaybillNotOpened", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.showMessageWaybillNotOpened()
        }
    }

    /**
     * Same one-shot pattern as the other messages.
     */
    override fun showMessageWaybillNotOpened() {
        val command = ShowMessageWaybillNotOpenedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showMessageWaybillNotOpened() }
        viewCommands.afterApply(command)
    }

    /**
     * setState counts as screen state: only the newest MenuState is replayed, placed at the end of
     * the queue as of the call.
     */
    inner class SetStateCommand(val state: MenuState) :
            ViewCommand<MainMenuView>("setState", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainMenuView) {
            view.setState(state)
        }
    }

    override fun setState(state: MenuState) {
        val command = SetStateCommand(state)
        // Recording comes before the view check here as in every override; without it, a state set
        // while detached would be lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }
}
