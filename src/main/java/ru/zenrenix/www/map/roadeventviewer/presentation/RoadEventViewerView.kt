/*
 * The view contract for the road event viewer, which only renders RoadEventViewerState.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventViewerState

interface RoadEventViewerView : BaseView<RoadEventViewerState>
