/*
 * Drives the order information card. On first attach it starts every interactor stream that fills
 * OrderInfoState, then renders each state emission on the main thread. setOrderInfoTypes passes
 * the order, category, wanted sections and combined-order part to the interactor. Nothing renders
 * until the order, order settings, locale settings and category are all present. Each emission
 * recomputes every section, gated by whether the card asked for it and by isOrderAccessGranted
 * against the order's access status. Click handlers read the interactor's current state and ask
 * the view to dial, open chat, or fetch and open the lease contract.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderAccessType
import ru.zenrenix.www.order.core.domain.OrderClientConnectType
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.isOrderAccessGranted
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfo
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoInteractor
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoState
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.getZoneOffset
import ru.zenrenix.www.order.core.presentation.render.OrderClientItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceWayItem
import ru.zenrenix.www.order.core.presentation.render.OrderIdItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderPropertiesItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem

/**
 * Shows the sections of the order that its card asked for, each only as far as the access rules
 * of the order's stage allow.
 */
internal class OrderInfoPresenter @Inject constructor(
    interactor: OrderInfoInteractor
) : BasePresenter<OrderInfoState, OrderInfoView, OrderInfoInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each loading stream is subscribed on its own, so an error ends only that stream and is
        // logged. All are disposed with the presenter.
        listOf(
            interactor.observeOrderInfo(),
            interactor.observeOrderSettings(),
            interactor.observeLocaleSettings(),
            interactor.observeUnreadClientMessagesCount(),
            interactor.observeLeaseContract(),
            interactor.observeServerTimeSettings()
        ).forEach { it.subscribe({}, LogUtils::error).disposeOnDestroy() }

        // Render subscribes to the whole state, so any change, even just the unread count or the
        // lease contract, redraws every section. View calls are kept on the main thread.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * Part 0 is the default, which the model treats as the whole order.
     */
    fun setOrderInfoTypes(orderId: Int, orderCategory: OrderInfoCategory, infoTypes: List<OrderInfoType>, combineOrderPartId: Int = 0) =
        interactor.setOrderInfoTypes(orderId, orderCategory, infoTypes, combineOrderPartId)

    /**
     * Each early return leaves the view showing what it last drew until all four inputs exist.
     */
    private fun render(state: OrderInfoState) {
        val order = state.orderInfo.orElse(null) ?: return
        val settings = state.orderSettings.orElse(null) ?: return
        val locale = state.localeSettings.orElse(null) ?: return
        val category = state.orderCategory ?: return
        // A set serves the many membership checks below and ignores duplicate types.
        val types = state.infoTypes.toSet()
        // Local helper so each section checks its access type against this order's access status.
        fun granted(access: OrderAccessType) = isOrderAccessGranted(access, order.orderAccessStatus)

        // The ID section's visibility comes from the card's request, while isOrderIdEnabled
        // travels inside the item for the view.
        viewState.renderOrderId(OrderInfoType.ID in types, OrderIdItem(settings.isOrderIdEnabled, order.remoteId))
        viewState.renderOrderClient(order.toClientItem(OrderInfoType.CLIENT in types, settings, state.unreadClientMessagesCount))
        // The customer phone row needs all three: it was requested, access is granted, and the
        // number is non-empty.
        viewState.renderCustomerPhone(
            OrderInfoType.CLIENT_CALL in types && granted(settings.customerPhoneAccess) && order.customerPhone.isNotEmpty(),
            order.customerPhone
        )
        // The start date shows for pre-orders, or for other orders only if the order enables it.
        // Distance shows only when above 0. For tariffs, auction orders always qualify, market
        // orders need marketOrderAccess and a non-blank marketTariff, and other orders need
        // tariffAccess and a non-blank tariff. So a market order with a blank marketTariff hides
        // the section even if tariff is filled.
        viewState.renderStartAddressDateDistanceTariffPayment(
            orderId = order.remoteId,
            orderCategory = category,
            startAddressItem = OrderStartAddressDateItem(
                isVisible = OrderInfoType.START_ADDRESS_DATE in types &&
                    (order.isPreOrder || order.isStartAddressDateEnabledForNotPreOrder),
                startAddressDate = order.startAddressDate,
                zoneOffset = getZoneOffset(
                    state.serverTimeSettings.crewGroupTimeOffset,
                    state.serverTimeSettings.serverTimeZone,
                    order.serverTimeOffset
                )
            ),
            distanceItem = OrderDistanceItem(
                isVisible = OrderInfoType.DISTANCE in types && order.distanceToStartAddress > 0,
                isUsedMiles = locale.isUsedMiles,
                distanceToStartAddress = order.distanceToStartAddress,
                timeToStartAddress = order.timeToStartAddress
            ),
            tariffItem = OrderTariffItem(
                isVisible = OrderInfoType.TARIFF in types && (
                    order.isAuctionOrder ||
                        if (order.isMarketOrder) granted(settings.marketOrderAccess) && order.marketTariff.isNotBlank()
                        else granted(settings.tariffAccess) && order.tariff.isNotBlank()
                    ),
                tariff = order.tariff,
                marketTariff = order.marketTariff,
                isAuctionOrder = order.isAuctionOrder,
                isMarketOrder = order.isMarketOrder
            ),
            paymentItem = order.toPaymentItem(OrderInfoType.PAYMENT in types, settings, locale)
        )
        // Each flag repeats the DISTANCE_WAY check. The finish address uses
        // stopAndFinishAddressAccess, while distance and time each need their own access and a
        // value above 0.
        viewState.renderOrderDistanceWay(
            OrderDistanceWayItem(
                isUsedMiles = locale.isUsedMiles,
                isFinishAddressEnabled = OrderInfoType.DISTANCE_WAY in types && granted(settings.stopAndFinishAddressAccess),
                isDistanceWayEnabled = OrderInfoType.DISTANCE_WAY in types && granted(settings.distanceWayAccess) && order.distanceWay > 0,
                isDistanceWayTimeEnabled = OrderInfoType.DISTANCE_WAY in types && granted(settings.distanceWayTimeAccess) && order.distanceWayTime > 0,
                distanceWay = order.distanceWay,
                distanceWayTime = order.distanceWayTime
            )
        )
        // This does not look at the ADDRESS request; isEnabled below covers that.
        val isStopsEnabled = granted(settings.stopAndFinishAddressAccess)
        // The short start address is used only when settings ask for it and the order has not
        // passed the confirm gate. That gate is a fixed ENABLED_AFTER_CONFIRM, not a settings
        // value.
        val isFullStartAddress = !settings.isUseShortStartAddressBeforeConfirm ||
            isOrderAccessGranted(OrderAccessType.ENABLED_AFTER_CONFIRM, order.orderAccessStatus)
        val withZones = settings.isAddZoneToAddress
        // The start zone needs only isAddZoneToAddress. Stop and finish zones also need stops
        // allowed, and blanked parts are passed as empty strings or lists.
        viewState.renderOrderAddress(
            isEnabled = OrderInfoType.ADDRESS in types,
            startAddress = if (isFullStartAddress) order.startAddressFull else order.startAddressShort,
            startAddressZone = if (withZones) order.startAddressZone else "",
            stopAddress = if (isStopsEnabled) order.stopAddress else emptyList(),
            stopAddressZones = if (isStopsEnabled && withZones) order.stopAddressZones else emptyList(),
            finishAddress = if (isStopsEnabled) order.finishAddress else "",
            finishAddressZone = if (isStopsEnabled && withZones) order.finishAddressZone else ""
        )
        // Hidden means an empty name is passed, not a visibility flag.
        viewState.renderMarketServiceName(
            if (OrderInfoType.SERVICE_CREATOR in types && granted(settings.serviceCreatorAccess)) order.marketServiceName else ""
        )
        // The SMS and call status rows are each requested and access-checked separately.
        viewState.renderSmsStatus(OrderInfoType.SMS_STATUS in types && granted(settings.smsStatusAccess), order.clientSmsStatus)
        viewState.renderCallStatus(OrderInfoType.CALL_STATUS in types && granted(settings.callStatusAccess), order.clientCallStatus)
        // The comment needs the COMMENT request, commentAccess and non-blank text.
        viewState.renderOrderComment(
            OrderInfoType.COMMENT in types && granted(settings.commentAccess) && order.comment.isNotBlank(),
            order.comment
        )
        // The flight number rides on the COMMENT request but is not checked against commentAccess.
        viewState.renderFlightNumber(OrderInfoType.COMMENT in types && order.flightNumber.isNotBlank(), order.flightNumber)
        // Special equipment rows need a special-equipment order and non-blank text.
        viewState.renderSpecialEquipmentType(
            OrderInfoType.SPECIAL_EQUIPMENT_TYPE in types && order.isSpecialEquipmentOrder && order.specialEquipmentType.isNotBlank(),
            order.specialEquipmentType
        )
        viewState.renderSpecialEquipmentComment(
            OrderInfoType.SPECIAL_EQUIPMENT_COMMENT in types && order.isSpecialEquipmentOrder && order.specialEquipmentComment.isNotBlank(),
            order.specialEquipmentComment
        )
        // This compares the enum by declaration order. AFTER_CONFIRM and later stages enable the
        // meeting attribute, while OTHER and HANGING_ORDER do not. Attributes not requested are
        // passed as an empty list.
        viewState.renderOrderAttributes(
            orderId = order.remoteId,
            attributes = if (OrderInfoType.ATTRIBUTES in types) order.attributes else emptyList(),
            meetingAttributeId = settings.meetingAttributeId,
            isMeetingAttributeEnabled = order.orderAccessStatus >= OrderAccessStatus.AFTER_CONFIRM
        )
        // Country, hourly and between-city flags pass as they are. Prize, mobile-app and market
        // flags also need their access.
        viewState.renderOrderProperties(
            OrderPropertiesItem(
                isEnabled = OrderInfoType.PROPERTIES in types,
                isCountryOrder = order.isCountryOrder,
                isHourlyOrder = order.isHourlyOrder,
                isBetweenCityOrder = order.isBetweenCityOrder,
                isPrizeOrder = order.isPrizeOrder && granted(settings.prizeOrderAccess),
                isMobileAppOrder = order.isMobileAppOrder && granted(settings.mobileAppOrderAccess),
                isMarketOrder = order.isMarketOrder && granted(settings.marketOrderAccess)
            )
        )
        // When this is false, renderLeaseContract is not called at all, so the view keeps whatever
        // it had. The load button is disabled while a request is in flight.
        if (OrderInfoType.LEASE_CONTRACT in types && order.useLeaseContract) {
            viewState.renderLeaseContract(
                isReceived = state.leaseContract.isReceived,
                loadContractEnabled = !state.leaseContract.isLoading
            )
        }
    }

    /**
     * Builds the client section. Names, rating and comment become empty or 0 when access is not
     * granted.
     */
    private fun OrderInfo.toClientItem(isVisible: Boolean, settings: OrderSettings, unreadMessagesCount: Long): OrderClientItem {
        fun granted(access: OrderAccessType) = isOrderAccessGranted(access, orderAccessStatus)
        // A local copy lets the nullable property smart-cast after the null checks below.
        val client = client
        // Looks up client name access by the client's groupId. A null result, from no client or no
        // entry for the group, falls back to customerNameAccess.
        val clientNameAccess = client?.let { settings.clientNameAccess[it.groupId] } ?: settings.customerNameAccess
        return OrderClientItem(
            isEnabled = isVisible,
            clientName = if (client != null && granted(clientNameAccess)) client.name else "",
            customerName = if (granted(settings.customerNameAccess)) customerName else "",
            passengerName = if (granted(settings.customerNameAccess)) passengerName else "",
            clientType = client?.type,
            clientRating = if (client != null && granted(settings.clientRatingAccess)) client.rating else 0F,
            isPhoneEnabled = settings.clientConnectType != OrderClientConnectType.FORBIDDEN &&
                granted(settings.customerPhoneAccess),
            clientComment = if (client != null && granted(settings.clientCommentAccess)) client.info else "",
            isButtonChatVisible = client != null && client.id != 0L && settings.isClientChatEnabled,
            unreadMessagesCount = unreadMessagesCount,
            orderId = remoteId
        )
    }

    /**
     * Builds the payment section with its sum and per-method enabled flags.
     */
    private fun OrderInfo.toPaymentItem(isVisible: Boolean, settings: OrderSettings, locale: LocaleSettings): OrderPaymentItem {
        fun granted(access: OrderAccessType) = isOrderAccessGranted(access, orderAccessStatus)
        val isAccountPayEnabled = granted(settings.accountPayAccess)
        val isBonusPayEnabled = granted(settings.bonusPayAccess)
        val isBankCardPayEnabled = granted(settings.bankCardPayAccess)
        // Auction orders show their cost even without sumAccess; otherwise a denied sum becomes 0.
        val sum = if (isAuctionOrder || granted(settings.sumAccess)) cost else 0F
        // && binds tighter than ||. The section shows if any granted method was used, cash or QR
        // was used (these have no access check), or a positive sum has a currency name. For
        // example, a cash order with sumAccess denied still shows, with sum 0.
        return OrderPaymentItem(
            isVisible = isVisible && (
                isAccountPayEnabled && usedAccountPay || isBonusPayEnabled && usedBonusPay ||
                    isBankCardPayEnabled && usedBankCardPay || usedCashPay || usedQrCodePay ||
                    sum > 0 && locale.currencyName.isNotBlank()
                ),
            isAccountPay = usedAccountPay,
            isAccountPayEnabled = isAccountPayEnabled,
            isBonusPay = usedBonusPay,
            isBonusPayEnabled = isBonusPayEnabled,
            isBankCardPay = usedBankCardPay,
            isBankCardPayEnabled = isBankCardPayEnabled,
            isCashPay = usedCashPay,
            isCashPayEnabled = true,
            isQrCodePay = usedQrCodePay,
            isQrCodePayEnabled = true,
            sum = sum,
            currency = locale.currencyName
        )
    }

    /**
     * Does nothing until order info and order settings have both arrived.
     */
    fun onPhoneClick() {
        val state = interactor.state
        val order = state.orderInfo.orElse(null) ?: return
        val settings = state.orderSettings.orElse(null) ?: return
        // The client is called directly only where allowed; otherwise the server connects the two
        when (settings.clientConnectType) {
            OrderClientConnectType.FORBIDDEN -> Unit
            OrderClientConnectType.CLIENT ->
                if (order.customerPhone.isNotEmpty()) viewState.showCallPhone(order.customerPhone)
            OrderClientConnectType.OPERATOR -> viewState.showCallPhone(settings.operatorPhone)
            // The message appears at once, since phoneConnectClientAndDriver returns nothing to
            // wait on.
            OrderClientConnectType.CALL_CENTER -> {
                interactor.phoneConnectClientAndDriver()
                viewState.showMessageConnectClientAndDriver()
            }
        }
    }

    /**
     * Dials the customer directly whatever clientConnectType says. Render alone gates whether this
     * row is visible.
     */
    fun onCustomerPhoneClick() {
        interactor.state.orderInfo.ifPresent { if (it.customerPhone.isNotEmpty()) viewState.showCallPhone(it.customerPhone) }
    }

    /**
     * Needs a client and passes its id, its name and the order's remoteId to the chat screen.
     */
    fun onChatClick() {
        val order = interactor.state.orderInfo.orElse(null) ?: return
        val client = order.client ?: return
        viewState.showClientChat(client.id, client.name, order.remoteId)
    }

    /**
     * The subscription is disposed with the presenter. Errors, including a false server answer,
     * are only logged, and the button state follows isLoading through render.
     */
    fun onLoadLeaseContractClick() {
        interactor.sendGetLeaseContract().subscribe({}, LogUtils::error).disposeOnDestroy()
    }

    /**
     * Does nothing until a contract uri has been received.
     */
    fun onOpenLeaseContractClick() {
        interactor.state.leaseContract.uri?.let { viewState.openLeaseContract(it) }
    }
}
