/*
 * Commands sent to the driver-attributes screen: the latest list is kept for Moxy to replay to a
 * re-attached view, and the route to the car runs once only.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributesState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface DriverAttributesView : BaseView<DriverAttributesState> {

    @AddToEndSingle
    fun renderAttributes(items: List<BaseListItem>)

    @OneExecution
    fun routeToCar(driverId: Long)
}
