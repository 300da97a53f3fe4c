/*
 * Reports whether the fragment with a given tag exists and is visible. No match gives false.
 */
package ru.zenrenix.www.core.presentation.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.isVisibleFragment(tag: String): Boolean {
    val fragment: Fragment? = findFragmentByTag(tag)
    return fragment?.isVisible ?: false
}
