/*
 * The view contract for the picker activity, which only renders RoutePointPickerActivityState.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerActivityState

interface RoutePointPickerActivityView : BaseView<RoutePointPickerActivityState>
