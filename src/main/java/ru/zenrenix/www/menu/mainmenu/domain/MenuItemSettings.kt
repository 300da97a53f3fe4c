/*
 * Holds twenty-one independent Boolean switches as an immutable value; each switch defaults to
 * false, so MenuItemSettings() has all of them off.
 */
package ru.zenrenix.www.menu.mainmenu.domain

/**
 * Being a data class, equality and copy cover every flag; copy(useExit = true) turns on one switch
 * and leaves the rest as they were.
 */
data class MenuItemSettings(
    val useCarAttribute: Boolean = false,
    val useCarReservationCalendar: Boolean = false,
    val useCarReservation: Boolean = false,
    val useDistribFilters: Boolean = false,
    val useOrderFilters: Boolean = false,
    val useBalance: Boolean = false,
    val useOrderHistory: Boolean = false,
    val usePriority: Boolean = false,
    val useShift: Boolean = false,
    val useWayBill: Boolean = false,
    val useSettings: Boolean = false,
    val useCallCenter: Boolean = false,
    val useDispatcherPhone: Boolean = false,
    val useInstruction: Boolean = false,
    val useFeedBack: Boolean = false,
    val useNavigator: Boolean = false,
    val useOBD: Boolean = false,
    val useReturnHome: Boolean = false,
    val usePhotoInspection: Boolean = false,
    val useReferralCode: Boolean = false,
    val useExit: Boolean = false
)
