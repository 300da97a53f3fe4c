/*
 * Declares every command the main menu presenter can send to its screen, each tagged with a Moxy
 * view-state strategy. AddToEndSingle commands keep only the latest call of each command and
 * replay it when a view attaches again, so a recreated screen gets its lists, visibility flags and
 * photos back without asking the presenter. OneExecution commands run once on the attached view
 * and are never replayed, which fits navigation, toasts, dialogs and analytics that must not
 * repeat after a rotation. MainMenuFragment implements each command.
 */
package ru.zenrenix.www.menu.mainmenu.presentation

import android.net.Uri
import java.util.Optional
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.menu.mainmenu.domain.DriverInfo
import ru.zenrenix.www.menu.mainmenu.domain.MenuState
import ru.zenrenix.www.menu.mainmenu.domain.RoutePoint
import ru.zenrenix.www.menu.mainmenu.domain.WaybillInfo
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.CrewStateItem

interface MainMenuView : BaseView<MenuState> {

    @OneExecution
    fun routeToReturnHome(routePoint: RoutePoint)

    @AddToEndSingle
    fun renderCrewStateEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun renderCrewStates(crewStatesListItems: List<CrewStateItem>)

    @AddToEndSingle
    fun renderCarInfo(carInfo: String)

    @AddToEndSingle
    fun renderOrderFiltersVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderOrderFilters(filtersList: List<BaseListItem>)

    @AddToEndSingle
    fun renderDistribFiltersVisibility(
            isVisible: Boolean,
            isSwitchChecked: Boolean,
            isMenuDistribVisible: Boolean
    )

    @AddToEndSingle
    fun renderDistribFiltersMenuVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderDistribFilters(filtersList: List<BaseListItem>)

    @AddToEndSingle
    fun renderDistribSwitcher(checked: Boolean, isVisible: Boolean, isDefault: Boolean)

    @AddToEndSingle
    fun renderProfile(driver: DriverInfo, rating: Float)

    @AddToEndSingle
    fun renderPopupMenuProgress(isVisible: Boolean)

    /**
     * All crew-state inputs come in one call, so the replayed state stays consistent. The fragment
     * also rebinds the shift button's click from these same values.
     */
    @AddToEndSingle
    fun renderCurrentCrewState(
            stateName: String,
            singleShiftName: String,
            systemState: CrewSystemState,
            isOnShift: Boolean,
            isOnOrder: Boolean,
            hasCrewStates: Boolean,
            useStartShift: Boolean,
            useFinishShift: Boolean
    )

    @AddToEndSingle
    fun renderMenuMore(menuGroups: List<BaseListItem>)

    @OneExecution
    fun routeToCall(phoneNumber: String)

    @AddToEndSingle
    fun renderWaybill(waybillInfo: WaybillInfo)

    /**
     * One-shot so an error toast is not shown again when a view reattaches; the lasting error mark
     * comes from renderWaybill.
     */
    @OneExecution
    fun showWaybillError()

    @OneExecution
    fun routeToWaybill(uri: Uri)

    @AddToEndSingle
    fun renderCarAttributes(isVisible: Boolean)

    @AddToEndSingle
    fun renderCarChange(canSee: Boolean, canChange: Boolean)

    @AddToEndSingle
    fun renderCarId(isCarIdMenuItemVisible: Boolean)

    /**
     * One-shot so the car ID dialog does not reopen after recreation; its answer comes back
     * through a fragment result.
     */
    @OneExecution
    fun showCarIdDialog(carId: String)

    @OneExecution
    fun showCallMessage()

    @OneExecution
    fun showDisconnectMessage()

    /**
     * One-shot, so after recreation the crew-state popup is not reopened. The fragment closes any
     * open popup in onDestroyView.
     */
    @OneExecution
    fun onPopupMenu(shouldShow: Boolean)

    @OneExecution
    fun showSystemMessage(messageText: String)

    /**
     * Replayed as a whole, so all four values must be passed together on each update.
     */
    @AddToEndSingle
    fun renderAccount(balanceBonuses: Optional<Int>, balanceLimit: Float, isNeedUpdateAccount: Boolean, isHidden: Boolean)

    @AddToEndSingle
    fun renderShift(shiftBadgeText: String)

    @AddToEndSingle
    fun renderOrderHistItem(useOrderHistoryItem: Boolean)

    @AddToEndSingle
    fun renderCloseApplicationButton(isVisible: Boolean)

    @AddToEndSingle
    fun renderOrderShiftsItem(useOrderShifts: Boolean)

    @OneExecution
    fun showWaybillsForStartShift()

    @AddToEndSingle
    fun renderPerformanceIndicator(useOrderPerformance: Boolean, orderPerformance: Float)

    @AddToEndSingle
    fun renderCarItem(useCarReservation: Boolean, useCarReservationCalendar: Boolean, isCarInfoVisible: Boolean)

    @AddToEndSingle
    fun renderCarPhoto(photo: Optional<Uri>)

    /**
     * One-shot so a replayed view state never counts the same shift click twice.
     */
    @OneExecution
    fun sendShiftClickStat(isStartClick: Boolean)

    @AddToEndSingle
    fun renderDriverPhoto(uri: Uri)

    @AddToEndSingle
    fun renderCarPhotoOnSending(isSending: Boolean)

    @AddToEndSingle
    fun renderCarPhotoEnable(isEnabled: Boolean)

    @AddToEndSingle
    fun renderCarPhotoOnVerified(isVisible: Boolean)

    @OneExecution
    fun routeToPhotoInspection()

    @AddToEndSingle
    fun renderCarPhotoSendButton(visible: Boolean)

    @OneExecution
    fun showNotNeedPhotoInspectionMessage()

    @OneExecution
    fun routeToShareReferralCode(referralCode: String)

    @OneExecution
    fun showMessageWaybillNotOpened()
}
