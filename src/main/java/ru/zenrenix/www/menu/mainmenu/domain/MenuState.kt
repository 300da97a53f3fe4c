/*
 * Holds a single immutable snapshot of everything the main menu screen shows: shift and crew
 * status, car and driver details, balance and rating, photo-verification flags, filter and
 * distribution lists, and remote settings. Because it is a data class, a new state is made with
 * copy(), and two states compare equal field by field, with lists compared element by element.
 * Most fields have defaults, so a state can be built from only the two required values.
 */
package ru.zenrenix.www.menu.mainmenu.domain

import android.net.Uri
import java.util.Optional
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.domain.usecase.crewgroup.CrewGroupSettings
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.MenuViewItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

/**
 * Only carId and menuSettings have no default, so every construction must pass both. Optional
 * fields can be empty, which is a distinct case from false or zero. For example, isConnectTM may
 * be empty, false or true, while rating starts at 0f with no separate empty case. Just two
 * booleans default to true: isMenuDismissed and isPopupMenuEnabled. Every other boolean starts
 * false.
 */
data class MenuState(
    val isOnShift: Boolean = false,
    val useFinishShift: Boolean = false,
    val useStartShift: Boolean = false,
    val isCarIdVisible: Boolean = false,
    val currentCrewState: CurrentCrewState = CurrentCrewState(),
    val allCrewStateList: List<CrewState> = emptyList(),
    val currentOrderId: Optional<Int> = Optional.empty(),
    val currentShift: CurrentShift = CurrentShift(),
    val carInfo: String = "",
    val carId: String,
    val remoteCarId: Int = 0,
    val driver: DriverInfo = DriverInfo(),
    val photoInspectionDescription: String = "",
    val menuSettings: MenuItemSettings,
    val menuRemoteSettings: MenuItemRemoteSettings = MenuItemRemoteSettings(),
    val priority: Optional<Int> = Optional.empty(),
    val rating: Float = 0f,
    val balance: Float = 0f,
    val dispatcherPhone: String = "",
    val needPhotoInspectionNow: Boolean = false,
    val routeToCall: Boolean = false,
    val routeToPhotoInspection: Boolean = false,
    val showOnCallMessage: Boolean = false,
    val showOnPhotoInspectionWarningMessage: Boolean = false,
    val isPopupMenu: Optional<Boolean> = Optional.empty(),
    val isMenuDismissed: Boolean = true,
    val menuList: List<MenuViewItem> = emptyList(),
    val orderFilterList: List<OrderFilterItem> = emptyList(),
    val distribFilterList: List<DistribFilterItem> = emptyList(),
    val orderFilterCollectionList: List<CollectionResponse> = emptyList(),
    val orderDistribCollectionList: List<CollectionResponse> = emptyList(),
    val driverIsBlocked: Boolean = false,
    val isConnectTM: Optional<Boolean> = Optional.empty(),
    val isStartShiftMode: Boolean = false,
    val homePoint: Optional<RoutePoint> = Optional.empty(),
    val referralCode: String = "",
    val useCarPhoto: Boolean = false,
    val useDriverPhoto: Boolean = false,
    val useChangingCarPhoto: Boolean = false,
    val verifiedState: VerifiedPhotoInfo = VerifiedPhotoInfo(),
    val carPhoto: Optional<Uri> = Optional.empty(),
    val driverPhoto: Optional<Uri> = Optional.empty(),
    val waybillInfo: WaybillInfo = WaybillInfo(),
    val isPerformanceIndicatorEnabled: Boolean = false,
    val useDistribSwitcher: Boolean = false,
    val isRemoteDistribSwitchChecked: Optional<Boolean> = Optional.empty(),
    val isDefaultDistrib: Optional<Boolean> = Optional.empty(),
    val isPopupMenuEnabled: Boolean = true,
    val canSendCarPhoto: Boolean = false,
    val isMenuDistribVisible: Boolean = false,
    val systemMessage: String = "",
    val crewGroupSettings: Optional<CrewGroupSettings> = Optional.empty(),
)
