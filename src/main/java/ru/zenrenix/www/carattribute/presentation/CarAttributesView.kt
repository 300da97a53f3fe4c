/*
 * View contract for the car-attribute screen; it only receives CarAttributesState.
 */
package ru.zenrenix.www.carattribute.presentation

import ru.zenrenix.www.carattribute.domain.CarAttributesState
import ru.zenrenix.www.core.presentation.BaseView

interface CarAttributesView : BaseView<CarAttributesState>
