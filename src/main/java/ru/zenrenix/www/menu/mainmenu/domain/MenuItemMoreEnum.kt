/*
 * Lists ten entries, each named as in MenuItemEnum but of a separate type.
 */
package ru.zenrenix.www.menu.mainmenu.domain

enum class MenuItemMoreEnum {
    ABOUT,
    CALL,
    FEEDBACK,
    PHOTO_INSPECTION,
    INSTRUCTION,
    INVITE_FRIEND,
    NAVIGATION,
    RETURN_HOME,
    SETTINGS,
    ON_BOARD_COMP,
}
