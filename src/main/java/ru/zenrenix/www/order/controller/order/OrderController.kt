package ru.zenrenix.www.order.controller.order

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.Orders
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderAttributeEntity
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetwork
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter
import ru.zenrenix.www.order.core.data.calcTimeToStartAddress

/**
 * Keeps the driver's current order and the order settings in the database, where the order screens
 * read them: every change the server sends is stored, and the order is removed when it ends.
 */
class OrderController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val orderNetwork: OrderNetwork,
    private val orderSettingsNetwork: OrderSettingsNetwork,
    private val chatNetwork: ChatNetwork,
    private val taximeterNetwork: TaximeterNetwork,
    private val tariffDao: OrderTariffDao,
    private val marketTariffDao: OrderMarketTariffDao,
    private val currentOrderDao: CurrentOrderDao,
    private val currentOrderAttributeDao: CurrentOrderAttributeDao,
    private val currentCombineOrderPartDao: CurrentCombineOrderPartDao,
    private val attributeDao: AttributeDao,
    private val orderSettingsDao: OrderSettingsDao,
    private val localeSettingsDao: LocaleSettingsDao,
    private val clientDao: ClientDao,
    private val appTaximeter: AppTaximeter,
    private val orderNotificationDelegate: OrderNotificationDelegate,
    private val callNetwork: CallNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    private var lastOrderId = 0

    override fun onCreate() {
        disposeOnDestroy(
            Observable.combineLatest(
                orderSettingsNetwork.observeOrderSettings(),
                chatNetwork.observeChatSettings().map { it.clientMessagesIsAllowed }.startWith(false),
                callNetwork.observeUseCallCenter().startWith(false),
                Function3 { settings: OrderSettingsResponse, isClientChatEnabled: Boolean, useCallCenter: Boolean ->
                    settings.toOrderSettingsEntity(user.id, isClientChatEnabled, useCallCenter)
                }
            )
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { orderSettingsDao.updateOrderSettings(user.id, it) },
                    onError = LogUtils::error
                ),

            orderNetwork.observeCurrentOrder()
                .filter { it.isReceived }
                .map { it.value }
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = ::storeCurrentOrder,
                    onError = LogUtils::error
                ),

            orderNetwork.observeCurrentOrder()
                .filter { it.isReceived && it.value.orderId != 0 }
                .map { it.value }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        Orders.setCurrentOrder(it.toOrderListItem())
                        // an order given to the driver and not confirmed yet is a new order for the taximeter
                        if (!it.isConfirmed) taximeterNetwork.receiveTaximeterStateOnOrder(it.orderId, 0, 0)
                    },
                    onError = LogUtils::error
                ),

            orderNetwork.observeOrderFinishedResult()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { result ->
                        currentOrderDao.deleteCurrentOrder(user.id)
                        synchronized(this) { lastOrderId = 0 }
                        orderNotificationDelegate.notifyOrderFinished(result)
                    },
                    onError = LogUtils::error
                )
        )
    }

    private fun storeCurrentOrder(order: OrderResponse) {
        if (order.orderId == 0) {
            return
        }
        val stored = currentOrderDao.getCurrentOrder(user.id, order.orderId)
        val orderSettings = orderSettingsDao.getOrderSettings(user.id)
        val localeSettings = localeSettingsDao.getLocaleSettings()
        val timeToStartAddress = if (orderSettings != null && localeSettings != null) {
            calcTimeToStartAddress(
                order.timeToStartAddress,
                order.distanceToStartAddress,
                orderSettings,
                localeSettings,
                appPreference.getServerTimeDelta()
            )
        } else {
            order.timeToStartAddress
        }
        val client = order.clientName.takeIf { it.isNotEmpty() }
            ?.let { clientDao.getClientInstance(it, order.orderId.toLong()) }
        val entity = order.copy(timeToStartAddress = timeToStartAddress).toCurrentOrderEntity(
            userId = user.id,
            clientId = client?.id,
            clientGroupId = order.clientGroupId.toLong(),
            marketTariffId = order.marketTariffId?.toLong(),
            clientZoneId = order.startAddressZoneId,
            acceptDate = stored?.takeIf { it.isConfirmed }?.acceptDate?.takeIf { it != LocalDateTime.MIN } ?: LocalDateTime.now(),
            startWaitDate = if (order.startWaitDate != LocalDateTime.MIN) order.startWaitDate else stored?.startWaitDate ?: LocalDateTime.MIN,
            isAccepted = order.isConfirmed
        )
        currentOrderDao.updateCurrentOrder(user.id, entity)
        val localId = currentOrderDao.getCurrentOrder(user.id, order.orderId)?.id ?: return
        currentCombineOrderPartDao.updateOrderParts(localId, order.combineOrderParts.map { it.toCurrentCombineOrderPartEntity(localId) })
        // the stored value points at the attribute's own row, which the attribute join reads its name and type from
        val attributeIds = attributeDao.getAttributes().associate { it.attributeEntity.remoteId to it.attributeEntity.id }
        currentOrderAttributeDao.updateCurrentOrderAttributes(localId, order.attributes.map {
            CurrentOrderAttributeEntity(
                remoteId = it.id,
                attributeId = attributeIds[it.id] ?: 0L,
                orderId = localId,
                booleanValue = it.boolValue,
                stringValue = it.strValue,
                doubleValue = it.doubleValue
            )
        })
        synchronized(this) {
            if (order.orderId != lastOrderId) {
                lastOrderId = order.orderId
                orderNotificationDelegate.notifyNewCurrentOrder(order.orderId)
            }
        }
    }
}

/**
 * The legacy taximeter (TaximeterData, through Orders) follows the current order in this form.
 */
private fun OrderResponse.toOrderListItem() = OrderListItem().also {
    it.id = orderId
    it.tariffID = tariffId ?: -1
    it.cashless = isUsedAccountPay
    it.sourceAddress = startAddressFull
    it.destAddress = finishAddress
    it.customer = customerName
    it.clientPhone = customerPhone
    it.amount = sum
    it.isCombinedOrders = isCombineOrder
}
