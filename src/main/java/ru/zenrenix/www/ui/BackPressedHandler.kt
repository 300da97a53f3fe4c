package ru.zenrenix.www.ui

import ru.zenrenix.www.interfaces.UpdateListener

/**
 * A screen of the main activity that may take the back key itself; backKeyDown returns true when
 * it handled the key.
 */
interface BackPressedHandler : UpdateListener {

    fun backKeyDown(): Boolean = false
}
