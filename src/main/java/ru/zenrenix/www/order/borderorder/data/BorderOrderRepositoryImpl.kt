/*
 * Collects what the border order screen needs to decide whether a border order may start, and
 * starts it through the taximeter. The sources are the shift and order networks, the current order
 * and order settings DAOs keyed by the user id, and the crew state DAO. Each observe method maps
 * its source to one flag or value, which the model merges into its state.
 */
package ru.zenrenix.www.order.borderorder.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.order.borderorder.domain.BorderOrderRepository
import ru.zenrenix.www.order.borderorder.domain.BorderOrderType
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.regularorder.data.OrderCrewStateMapper

/**
 * A border order is a trip the driver starts himself: the taximeter starts it and tells the server.
 */
class BorderOrderRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val shiftNetwork: ShiftNetwork,
    private val orderNetwork: OrderNetwork,
    private val crewStateNetwork: CrewStateNetwork,
    private val crewStateDao: CrewStateDao,
    private val currentOrderDao: CurrentOrderDao,
    private val orderSettingsDao: OrderSettingsDao
) : BorderOrderRepository {

    /**
     * Read once at construction, so every query here uses the user present when the repository was
     * built.
     */
    private val userId = userSource.user.id

    override fun observeIsOnShift(): Observable<Boolean> = shiftNetwork.observeShiftState().map { it.isOnShift }

    override fun observeIsConnected(): Observable<Boolean> = shiftNetwork.observeIsConnected()

    override fun observeIsCurrentOrderExist(): Observable<Boolean> =
        currentOrderDao.observeCurrentOrder(userId).map { it.isPresent }

    override fun observeAreMyQueueOrdersExist(): Observable<Boolean> =
        orderNetwork.observeMyQueueOrdersCount().map { it > 0 }

    override fun observeOrderSettings(): Observable<OrderSettings> =
        orderSettingsDao.observeOrderSettings(userId).map { it.toOrderSettings() }

    /**
     * switchMap drops the previous crew state's DAO stream whenever the current crew state id
     * changes.
     */
    override fun observeCrewState(): Observable<OrderCrewState> =
        crewStateNetwork.observeCurrentCrewStateId()
            .switchMap { crewStateDao.observeCrewState(it) }
            .map(OrderCrewStateMapper)

    /**
     * Without taximeter data the taximeter counts as used; otherwise the answer is the negation of
     * isNotUseTaximeter.
     */
    override fun isUsedTaximeter(): Boolean = Core.getTaximeterDataNullable()?.isNotUseTaximeter?.not() ?: true

    /**
     * fromAction defers the call until subscription, so the taximeter starts on whatever scheduler
     * the caller subscribes on.
     */
    override fun startBorder(borderType: BorderOrderType): Completable = Completable.fromAction {
        val taximeterData = Core.getTaximeterData()
        // HOURLY sets the first flag and COUNTY the second; CITY and CITY_COUNTRY pass false for
        // both.
        taximeterData.startBorder(borderType == BorderOrderType.HOURLY, borderType == BorderOrderType.COUNTY)
    }
}
