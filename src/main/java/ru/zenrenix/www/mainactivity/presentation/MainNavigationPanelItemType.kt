/*
 * Lists four navigation panel items; valueOf picks one by ordinal index, falling back to MAIN.
 */
package ru.zenrenix.www.mainactivity.presentation

enum class MainNavigationPanelItemType(val id: Int) {

    MAIN(0),
    MY_ORDER(1),
    MESSAGES(2),
    MENU(3);

    companion object {

        fun valueOf(index: Int) = MainNavigationPanelItemType.values().getOrNull(index) ?: MAIN
    }
}
