/*
 * Commands the car-attributes presenter sends to its screen. Under Moxy, AddToEndSingle keeps only
 * the latest list and replays it to a re-attached view, while OneExecution runs the route once and
 * never replays it.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributeRouter
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface CarAttributesView : BaseView<CarAttributesState> {

    @AddToEndSingle
    fun renderAttributes(items: List<BaseListItem>)

    @OneExecution
    fun routeToNextStep(router: CarAttributeRouter)
}
