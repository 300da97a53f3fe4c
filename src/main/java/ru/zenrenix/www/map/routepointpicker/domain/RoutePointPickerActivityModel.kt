/*
 * A model that holds the picker activity's result. setPickedMapPoint stores the point in state,
 * and once the point is non-null the activity returns it as the result and finishes.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.MapPoint

class RoutePointPickerActivityModel @Inject constructor(
    schedulers: RxSchedulers
) : BaseModel<RoutePointPickerActivityState>(RoutePointPickerActivityState(), schedulers), RoutePointPickerActivityInteractor {

    override fun setPickedMapPoint(mapPoint: MapPoint) {
        updateState { copy(pickedMapPoint = mapPoint) }
    }
}
