/*
 * Row kinds of the menu lists; their ordinals serve as view type ids.
 */
package ru.zenrenix.www.menu.mainmenu.presentation.adapter

enum class MainMenuItemType {
    CREW_STATE,
    ORDER_FILTER,
    DISTRIB_FILTER,
    MENU_ITEM
}
