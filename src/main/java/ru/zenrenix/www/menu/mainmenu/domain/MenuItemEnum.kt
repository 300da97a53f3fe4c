/*
 * Lists the main menu's entries. Their order sets each ordinal and the order that values()
 * returns.
 */
package ru.zenrenix.www.menu.mainmenu.domain

enum class MenuItemEnum {
    CAR_RESERVATION,
    CAR_RESERVATION_CALENDAR,
    PHOTO_INSPECTION,
    ATTRIBUTES,
    DISTRIB,
    FILTER,
    NAVIGATION,
    INVITE_FRIEND,
    PRIORITY,
    CALL,
    BALANCE,
    SHIFTS,
    ON_BOARD_COMP,
    ORDERS_HIST,
    SETTINGS,
    INSTRUCTION,
    FEEDBACK,
    ABOUT,
    WAY_BILL,
    RETURN_HOME,
    EXIT,
}
