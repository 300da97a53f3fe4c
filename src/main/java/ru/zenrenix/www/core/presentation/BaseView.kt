package ru.zenrenix.www.core.presentation

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Views receive state through setState. AddToEndSingle keeps only the latest call for replay to a
 * reattached view.
 */
interface BaseView<S> : MvpView {

    @AddToEndSingle
    fun setState(state: S)
}
