/*
 * View contract of the navigator activity: it only renders TmNavigatorActivityState, as BaseView
 * declares.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityState

interface TmNavigatorActivityView : BaseView<TmNavigatorActivityState>
