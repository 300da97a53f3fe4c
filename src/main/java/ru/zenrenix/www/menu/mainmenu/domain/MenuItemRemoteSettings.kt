/*
 * Groups eight menu feature flags in one immutable data class. Each flag defaults to false, so
 * MenuItemRemoteSettings() has them all off, and copy() changes only the flags it is given.
 */
package ru.zenrenix.www.menu.mainmenu.domain

data class MenuItemRemoteSettings(
    val useShift: Boolean = false,
    val useCarReservationCalendar: Boolean = false,
    val useCarReservation: Boolean = false,
    val useCarAttribute: Boolean = false,
    val useDistribFilters: Boolean = false,
    val useOrderFilters: Boolean = false,
    val useOrderHistory: Boolean = false,
    val useOBD: Boolean = false
)
