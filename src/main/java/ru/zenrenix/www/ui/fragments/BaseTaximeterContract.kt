/*
 * Declares what a taximeter view implements: a plain refresh, and a refresh driven by state and
 * button flags.
 */
package ru.zenrenix.www.ui.fragments

import ru.zenrenix.www.misc.TaximeterState

interface BaseTaximeterContract {

    fun updateView()

    fun updateByState(
        state: TaximeterState,
        visibilityPausingBtn: Boolean,
        visibilityStoppingBtn: Boolean,
        stoppingMode: Boolean,
        startPausing: Boolean
    )
}
