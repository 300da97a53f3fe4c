/*
 * Holds one immutable snapshot of the data the main screen works from: the current, queued and
 * auction orders, network and location flags, shift, block and authorization data, car, poll and
 * taximeter details, and several boolean flags. Values that may be absent are wrapped in
 * java.util.Optional rather than nullable types, so readers check isPresent instead of comparing
 * with null.
 */
package ru.zenrenix.www.mainactivity.domain

import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationInfo
import ru.zenrenix.www.core.domain.usecase.crewgroup.CrewGroupSettings
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo
import ru.zenrenix.www.core.domain.usecase.photoinspection.PhotoInspectionInfo
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo
import ru.zenrenix.www.order.core.domain.OrderSettings

/**
 * Every property except autoStartShiftInfo has a default, so a new state needs only that argument;
 * launchApp starts true and the other flags false. As a data class, it is changed through copy(),
 * which keeps unchanged fields, and states compare by value.
 */
data class MainActivityState(
    val currentOrder: Optional<MainActivityOrder> = Optional.empty(),
    val combineOrderParts: MainActivityCombineOrderParts = MainActivityCombineOrderParts(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val myQueueOrders: List<MainActivityOrder> = emptyList(),
    val auctionOrder: Optional<MainActivityAuctionOrder> = Optional.empty(),

    val isNetworkConnected: Boolean = false,
    val hasLocationCoordinates: Boolean = false,
    val photoInspectionInfo: Optional<PhotoInspectionInfo> = Optional.empty(),
    val shiftInfo: Optional<ShiftInfo> = Optional.empty(),
    val isOnStartShift: Boolean = false,
    val blockInfo: Optional<DriverBlockInfo> = Optional.empty(),
    val authorizationInfo: Optional<AuthorizationInfo> = Optional.empty(),

    val availableCarsInfo: Optional<MainActivityAvailableCarsInfo> = Optional.empty(),
    val carAttributesInfo: Optional<MainActivityCarAttributesInfo> = Optional.empty(),
    val pollInfo: Optional<MainActivityPollInfo> = Optional.empty(),
    val taximeterInfo: Optional<MainActivityTaximeterInfo> = Optional.empty(),

    val crewGroupSettings: Optional<CrewGroupSettings> = Optional.empty(),
    val wasAuctionTrading: Boolean = false,
    val wasConnectSettingsChanged: Boolean = false,
    val isNeedFinishShift: Boolean = false,
    val showShiftList: Boolean = false,
    val launchApp: Boolean = true,

    val autoStartShiftInfo: MainActivityAutoStartShift,
    val startShiftResult: Optional<MainActivityStartShiftResult> = Optional.empty()
)
