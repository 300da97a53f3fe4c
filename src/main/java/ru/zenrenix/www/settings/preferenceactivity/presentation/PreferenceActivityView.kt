/*
 * The view the presenter drives. showScreen is kept as the last command of its kind and reapplied
 * to a recreated view, where the check in showScreen stops it from replacing the restored
 * fragment.
 */
package ru.zenrenix.www.settings.preferenceactivity.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityScreen
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityState

interface PreferenceActivityView : BaseView<PreferenceActivityState> {

    @AddToEndSingle
    fun showScreen(screen: PreferenceActivityScreen)
}
