/*
 * The view contract for road event creation, which only renders RoadEventState.
 */
package ru.zenrenix.www.map.roadevent.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.map.roadevent.domain.RoadEventState

interface RoadEventView : BaseView<RoadEventState>
