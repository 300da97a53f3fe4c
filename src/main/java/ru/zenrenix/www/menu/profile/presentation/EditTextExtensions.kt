/*
 * Shows the soft keyboard for this field, posted so it runs after the view's already queued work.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showSoftKeyboard() {
    post {
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
