package ru.zenrenix.www.authorization.core

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates only when the action is known from the current destination and does not lead to the
 * destination already shown, so repeated calls do not stack copies or throw.
 */
fun NavController.safeNavigate(@IdRes actionId: Int, navOptions: NavOptions? = null) {
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId) ?: return
    if (currentDestination?.id != action.destinationId) {
        navigate(actionId, null, navOptions)
    }
}
