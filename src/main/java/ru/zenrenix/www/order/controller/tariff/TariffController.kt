package ru.zenrenix.www.order.controller.tariff

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketTariffParamType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketType
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffParamDao
import ru.zenrenix.www.core.data.database.entity.order.OrderTariffEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffParamEntity
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffParamResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffParamTypeResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffResponse
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork
import ru.zenrenix.www.core.data.network.ordertariff.TariffResponse
import ru.zenrenix.www.core.data.network.ordertariff.TariffVersionResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

private const val ORDER_MARKETS_TABLE_NAME = "OrderMarkets"

/**
 * Keeps the tariffs, the order markets and the market tariffs in the database: compares the
 * versions the server announces with the stored ones, asks for what changed and stores the answers.
 */
class TariffController @Inject constructor(
    private val marketNetwork: OrderMarketNetwork,
    private val tariffNetwork: TariffNetwork,
    private val database: AppDatabase,
    private val marketDao: OrderMarketDao,
    private val tariffDao: OrderTariffDao,
    private val marketTariffDao: OrderMarketTariffDao,
    private val marketTariffParamDao: OrderMarketTariffParamDao,
    private val marketDelegate: OrderMarketDelegate,
    private val tableVersionDao: TableVersionDao
) : BaseSimpleController() {

    /**
     * The hash announced for each tariff asked for, stored with the tariff when it arrives.
     */
    private val requestedTariffHashes = ConcurrentHashMap<Int, Int>()

    override fun onCreate() {
        disposeOnDestroy(
            marketNetwork.observeOrderMarketsVersion()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { version ->
                        if (version != tableVersionDao.getTableVersion(ORDER_MARKETS_TABLE_NAME)?.version) {
                            marketNetwork.sendGetOrderMarkets()
                        }
                    },
                    onError = LogUtils::error
                ),
            marketNetwork.observeOrderMarkets()
                .filter { it.isReceived }
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { database.runInTransaction(Runnable { marketDelegate.syncOrderMarkets(it.value) }) },
                    onError = LogUtils::error
                ),
            marketNetwork.observeOrderMarketConnect()
                .filter { it.isReceived }
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { marketDelegate.updateOrderMarketsConnect(it.value) },
                    onError = LogUtils::error
                ),
            tariffNetwork.observeTariffVersions()
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::syncTariffVersions, onError = LogUtils::error),
            tariffNetwork.observeTariff()
                .filter { it.id > 0 }
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveTariff, onError = LogUtils::error),
            tariffNetwork.observeMarketTariffVersions()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { response ->
                        response.markets.forEach { market ->
                            val stored = marketTariffDao.getTariffs(market.marketId)
                            val removed = stored.filter { tariff -> market.tariffVersions.none { it.id == tariff.remoteId } }
                            if (removed.isNotEmpty()) marketTariffDao.deleteList(removed)
                            market.tariffVersions
                                .filter { version -> stored.none { it.remoteId == version.id } }
                                .forEach { tariffNetwork.requestMarketTariff(market.marketId, it.id) }
                        }
                    },
                    onError = LogUtils::error
                ),
            tariffNetwork.observeMarketTariff()
                .filter { it.tariffId > 0 }
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveMarketTariff, onError = LogUtils::error)
        )
    }

    /**
     * Asks for every tariff that is new or whose hash changed and deletes the ones no longer sent.
     */
    private fun syncTariffVersions(versions: List<TariffVersionResponse>) {
        val stored = tariffDao.getTariffs()
        val removed = stored.filter { tariff -> versions.none { it.id == tariff.remoteId } }
        if (removed.isNotEmpty()) tariffDao.deleteList(removed)
        versions
            .filter { version -> stored.none { it.remoteId == version.id && it.hash == version.hash } }
            .forEach { version ->
                requestedTariffHashes[version.id] = version.hash
                tariffNetwork.requestTariff(version.id)
            }
    }

    private fun saveTariff(response: TariffResponse) {
        val entity = OrderTariffEntity(
            remoteId = response.id,
            name = response.name,
            hash = requestedTariffHashes.remove(response.id) ?: 0,
            flags = response.flags,
            data = response.data
        )
        val stored = tariffDao.getTariff(response.id)
        if (stored == null) tariffDao.insert(entity) else tariffDao.update(entity.copy(id = stored.id))
    }

    /**
     * Stores the tariff of a market and replaces its parameters.
     */
    private fun saveMarketTariff(response: MarketTariffResponse) {
        database.runInTransaction(Runnable {
            val stored = marketTariffDao.getTariffs(response.marketId).firstOrNull { it.remoteId == response.tariffId }
            val entity = OrderMarketTariffEntity(remoteId = response.tariffId, marketId = response.marketId, name = response.name)
            val tariffId = if (stored == null) {
                marketTariffDao.insert(entity)
            } else {
                marketTariffDao.update(entity.copy(id = stored.id))
                stored.id
            }
            val oldParams = marketTariffParamDao.getTariffParams(tariffId)
            if (oldParams.isNotEmpty()) marketTariffParamDao.delete(oldParams)
            if (response.parameters.isNotEmpty()) {
                marketTariffParamDao.insert(response.parameters.map { it.toOrderMarketTariffParamEntity(tariffId) })
            }
        })
    }
}

fun OrderMarketResponse.toOrderMarketEntity() = OrderMarketEntity(
    remoteId = id,
    name = name,
    type = DBOrderMarketType.valueOf(type.name)
)

private fun MarketTariffParamResponse.toOrderMarketTariffParamEntity(tariffId: Long) = OrderMarketTariffParamEntity(
    code = code,
    tariffId = tariffId,
    type = when (type) {
        MarketTariffParamTypeResponse.BOOLEAN -> DBOrderMarketTariffParamType.BOOLEAN
        MarketTariffParamTypeResponse.INTEGER,
        MarketTariffParamTypeResponse.FLOAT -> DBOrderMarketTariffParamType.NUMBER
        MarketTariffParamTypeResponse.STRING -> DBOrderMarketTariffParamType.STRING
        MarketTariffParamTypeResponse.UNKNOWN -> DBOrderMarketTariffParamType.UNKNOWN
    },
    description = response,
    defaultValue = value
)
