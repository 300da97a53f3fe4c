/*
 * Defines one top-level constant, -1, named for finishing a shift.
 */
package ru.zenrenix.www.menu.mainmenu.domain

const val MENU_FINISH_SHIFT_ID = -1
