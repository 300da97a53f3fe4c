package ru.zenrenix.www.waybill.waybilllist.data

import javax.inject.Inject
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListRepository

class WaybillListRepositoryImpl @Inject constructor(
    private val waybillNetwork: WaybillNetwork,
    private val appNetwork: AppNetwork
) : WaybillListRepository {

    /**
     * The chosen waybill and its car become the current ones for the shift that starts with them.
     */
    override fun setCurrentWaybill(waybillId: Int, carId: Int) {
        waybillNetwork.currentWaybillId = waybillId
        appNetwork.currentCarId = carId
    }
}
