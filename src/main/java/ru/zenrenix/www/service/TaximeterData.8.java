package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Tariff.TariffStorage;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.core.data.database.entity.zones.ZonePathEntity;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.ui.fragments.TaximeterUpdateType;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.OrderStorage;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {
    public static PublishSubject<TaximeterUpdateType> updateTaximeterSubject = PublishSubject.create();

    private final Context context;
    private Handler updateTaximeterHandler;

    private Disposable calcRouteDisposable;
    private Disposable routeDisposable;

    private long fullTripTimeSec;
    private double tripDistance;
    private int tripTimeSec;
    private long pauseTimeSec;
    private LocalDateTime startTaximeterTime;
    private LocalDateTime lastPauseStartedTime;

    private Location onStopLocation;
    private Location onPauseLocation;
    private Location lastLocation;

    private TaximeterState state;
    private OrderData orderData;
    private volatile Enums.OrderState orderState;
    private Tariff tariff;

    private final EverySecTimer timer;
    private EverySecTimer timerAutoClose, timerRelease;
    private EverySecTimer timerGetFiscalInfo;

    private final EverySecTimer timerBlockFinishButton;

    private Bill bill;

    private List<ZonePath> zonePaths;

    private final LocalDateTime MIN_DATE;

    private boolean useCalcTMRoute;
    private int calcTMRoutePeriodSec;

    private int autoStartTaximeterOnStopRadius;
    private boolean stoppingMode;

    private Optional<TripCalcOrderState> tripCalcState;

    private boolean showingPrintMode;

    private int finishTaximeterOrderId;

    private StartStopModeTime startStopModeTime;

    private static class StartStopModeTime {
        private int orderId;
        private long time;

        StartStopModeTime(int orderId) {
            this.orderId = orderId;
            this.time = Core.getServerCurrentTimeMillis();
        }

        StartStopModeTime(int orderId, long time) {
            this.orderId = orderId;
            this.time = time;
        }

        boolean checkOrderId(int orderId) {
            return this.orderId == orderId;
        }

        void clear() {
            orderId = 0;
            time = 0;
        }

        /**
         * Returns elapsed whole seconds since construction only if the stop belongs to the same
         * order; a stop started for another order, or cleared (orderId 0), yields 0. Example: time
         * 10 000 ms, now 14 999 ms gives 4.
         */
        int getDuration(int orderId) {
            if(checkOrderId(orderId)) {
                final long nowMillis = Core.getServerCurrentTimeMillis();
                return (int) ((nowMillis - time) / 1000);
            }
            return 0;
        }
    }

    public void start() {
        if (isUseSystemLog())
            addLog("Before Start taximeter", false);

        if (state.isNone())
            reset();

        if (isUseSystemLog())
            addLog("Start taximeter", false);

        setState(TaximeterState.Started);

        try {
            if (Network.getInstance() != null) {
                Network.getInstance().sendTaximeterState(state);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        save();
    }

    public void startWaiting() {
        if (!state.isCanNotStartWaiting() && !state.isFinish()) {
            if (state.isNone())
                reset();

            setState(TaximeterState.Waiting);
        }
    }

    public void stopWaiting() {
        if (state.isNone())
            reset();

        if(updateTaximeterHandler == null)
            timer.stop();
    }

    public void stop() {
        if(state == TaximeterState.None)
            reset();

        // The pause start time and location are captured before switching to Stoped, so the pause
        // can later be measured and compared against this point.
        lastPauseStartedTime = LocalDateTime.now();
        onPauseLocation = lastLocation;
        setState(TaximeterState.Stoped);

        try {
            if (Network.getInstance() != null) {
                Network.getInstance().sendTaximeterState(state);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // The per-second timer is stopped here only when no UI update handler is attached;
        // otherwise the handler keeps driving it.
        if (updateTaximeterHandler == null) {
            timer.stop();
        }
        save();
    }

    public void startOrEndStoppingMode() {
        if (getStoppingMode()) {
            endStoppingMode();
        } else {
            startStoppingMode();
        }
    }

    public void startStoppingMode() {
        if (!stoppingMode && isUseScript()) {
            stoppingMode = true;
            getScriptManager().runVM("StartStop");
        }
        // A new start time is taken on every call, even when stoppingMode was already true, so a
        // repeated start restarts the measured stop duration.
        startStopModeTime = new StartStopModeTime(getOrderId());
        if(getOrderData().factStops == null){
            getOrderData().factStops = new RoutePoints();
        }

        final RoutePoint factStopPoint = new RoutePoint(getLat(), getLon(), Core.getServerCurrentTimeMillis());

        // The fix counts as valid if either coordinate is nonzero; 0,0 means no position. The stop
        // point itself is still added to factStops regardless.
        if (getLat() != 0 || getLon() != 0) {
            boolean needFindAddress = defineFactAddresses() || defineFactAddressesForBorder();
            if (needFindAddress) {
                findStopsAddressByGeoPoint(getOrderData().getId(), factStopPoint);
            }
        }
        getOrderData().factStops.add(factStopPoint);
        // The stop position is remembered only when auto-start on leaving the stop radius is
        // enabled (radius > 0).
        if(autoStartTaximeterOnStopRadius > 0){
            onStopLocation = lastLocation;
        }
        // A period of 0 means route recalculation is tied to stops rather than to a timer, so it
        // is triggered here.
        if(useCalcTMRoute && calcTMRoutePeriodSec == 0){
            calcRouteInTM(true);
        }
    }

    public void endStoppingMode() {
        if (stoppingMode && isUseScript()) {
            stoppingMode = false;
            getScriptManager().runVM("EndStop");
        }
        // The stop duration is recorded even if stoppingMode was already false; clear() afterwards
        // makes a second call add 0 rather than the same duration again.
        if(startStopModeTime != null) {
            final int stopDuration = startStopModeTime.getDuration(getOrderId());
            if (getOrderData().factStopDurations == null) {
                getOrderData().factStopDurations = new ArrayList<>();
            }
            getOrderData().factStopDurations.add(stopDuration);

            startStopModeTime.clear();
        }
    }

    public void handlerSwitchTaximeterState(int orderID, byte taximeterStateValue, int newOrderTimeout) {
        // Any one of three conditions forces taximeterStateValue to -1, so the switch below falls
        // to default: the current order matches orderID and is past Confirmed/None, the order
        // state is Border, or the current order already exists in OrderStorage. Note that && binds
        // tighter than ||, so the first clause is the whole first three comparisons together.
        if (Orders.getCurrentOrder() != null && orderID == Orders.getCurrentOrder().id &&
                getOrderState() != Enums.OrderState.Confirmed
                        && getOrderState() != Enums.OrderState.None
                || getOrderState() == Enums.OrderState.Border ||
                (Orders.getCurrentOrder() != null &&
                        OrderStorage.getInstance().orderExists(Orders.getCurrentOrder().id))) {
            taximeterStateValue = -1;
        }

        switch (taximeterStateValue) {
            // New order
            case 0:
                if (!getOrderState().isBorder()) {
                    // The new-order timeout is applied here only for servers with extra protocol
                    // version below 173; newer servers leave it untouched.
                    if(ServerSettings.getExtraProtoVersion() < 173){
                        Orders.setTimeoutNewOrder(newOrderTimeout);
                    }
                    setOrderState(Enums.OrderState.NewOrder);
                }
                break;

            // Confirmed
            case 1:
                setOrderState(Enums.OrderState.Confirmed);
                break;

            // Accepted
            case 2:
                if (Orders.getCurrentOrder() != null && !getOrderState().isAccepted()
                        && !getOrderState().isAtPlace() && !getOrderState().isInside()) {
                    if (isUseSystemLog())
                        addLog("TaximeterData.recvDataHandler(): HANDLER_ORDER_INCOMING: setAcceptState()", false);

                    Orders.setAcceptState(getOrderState().isAtPlace());
                }
                break;

            // At place
            case 3:
                if (Orders.getCurrentOrder() != null && !getOrderState().isInside()) {
                    setOrderState(Enums.OrderState.AtPlace);

                    if (getState().isNone()) {
                        if (isUseSystemLog())
                            addLog("TaximeterData.recvDataHandler(): HANDLER_ORDER_INCOMING: reset()", false);

                        reset();
                    }
                }
                break;

            // Inside
            case 4:
                // Если есть заказы в очереди, не меняем состояние
                if (OrderStorage.getInstance().getSimpleOrderCount() == 0 &&
                        !getOrderState().isBorder()) {
                    if (Orders.getCurrentOrder() != null) {
                        setOrderState(Enums.OrderState.Inside);

                        if (getState().isNone()) {
                            if (isUseSystemLog())
                                addLog("TaximeterData.recvDataHandler(): HANDLER_ORDER_INCOMING: reset()", false);

                            // reset() followed by init() only when the taximeter has never run for
                            // this order (state None); an already running taximeter keeps its
                            // values.
                            reset();
                            init();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every branch, including the forced -1 case, still reaches restoreTaximeter() below.
        Logger.info("loadTariff TaxiometerData restore");

        restoreTaximeter();
    }

    public void handlerStartWaiting(int updatedOrderID) {
        if (updatedOrderID == getOrderId()) {
            Orders.getCurrentOrder().needStartWaiting = ServerSettings.isUseStartWaitingOrderState();
        }
    }

    public void handlerAtPlace() {
        if (Orders.getCurrentOrder() != null && getOrderState().isAccepted()) {
            Orders.setLastAtPlaceOrderTime(Orders.getCurrentOrder().id);
        }

        if (isUseSystemLog())
            addLog("TaximeterData.recvDataHandler(): HANDLER_ATPLACE: state=AtPlace", false);

        setOrderState(Enums.OrderState.AtPlace);
        // Called unconditionally, so getCurrentOrder() must not be null here even though the check
        // above allows for null.
        Orders.setLastAtPlaceOrderTime(Orders.getCurrentOrder().id);
    }

    public void handlerCancelOrder() {
        // A cancel for an order with a border GUID is ignored entirely; border orders are closed
        // through their own path.
        if(getOrderData() != null && !getOrderData().borderGUID.isEmpty()) {
            return;
        }

        // Border status is read before the state is reset to None, because afterwards isBorder()
        // could no longer be told.
        final boolean isBorder = getOrderState().isBorder();

        setOrderState(Enums.OrderState.None);
        try {
            Orders.setCurrentOrder(null);
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }

        if (isBorder) {
            Core.closeOrder();
        }
    }

    private void handlerNoOrderAfterAuth() {
        if (!getOrderState().isNone() && !getOrderState().isBorder()) {
            try {
                Orders.setCurrentOrder(null);
            } catch (CloneNotSupportedException e) {
                Logger.error(e);
            }
            off();
        } else if (getOrderState().isBorder() && !getOrderData().borderGUID.isEmpty() &&
                getOrderId() > 0) {
            Network.getInstance().sendGetLostOrderReason(getOrderId(),
                    getOrderData().borderGUID);
        }
    }

    public void handlerTerminateOrder() {
        if (isUseSystemLog())
            addLog("TaximeterData.recvDataHandler(): handlerTerminateOrder", false);

        setOrderState(Enums.OrderState.None);
    }

    public void handlerMarketOrderReq() {
        setOrderState(Enums.OrderState.None);
    }

    public void handlerFiscalInfo(int orderId, int value) {
        if (getOrderId() == orderId) {
            setFiscalStatus(value);
            // The detailed fiscal operation info is requested only once: the waiting flag is
            // cleared before sending.
            if (Enums.FiscalOperationStatusEnum.value(value).isCompleted() && isWaitingForFiscOperation()) {
                setWaitingForFiscOperation(false);
                Network.getInstance().sendGetFiscalOperationInfo(orderId);
            }
        }
    }

    public void handlerFiscalOperation(FiscalOperation fiscalOp) {
        if (getOrderId() == fiscalOp.orderId && fiscalOp.fiscSuccess) {
            setFiscalOperationInfo(fiscalOp);
        }
    }

    public void handlerInside() {
        if (Orders.getCurrentOrder() != null && (getOrderState().isAccepted()
                || getOrderState().isAtPlace())) {
            Network.getInstance().sendInside();

            if (isUseSystemLog())
                addLog("Network.recvDataHandler(): HANDLER_INSIDE: state=Inside", false);
            setOrderState(Enums.OrderState.Inside);

            if (getState().isNone()) {
                if (isUseSystemLog())
                    addLog("Network.recvDataHandler(): HANDLER_INSIDE: reset()", false);
                reset();
                init();
            } else {
                stopWaiting();
                init();
            }

            Core.showTaximeter();
            Orders.closeOrderView();
        }
    }

    public void handlerAccepted() {
        if (Orders.getCurrentOrder() != null && !getOrderState().isAtPlace()
                && !getOrderState().isInside()) {
            Orders.setAcceptState(true);
            if (isUseSystemLog())
                addLog("Network.recvDataHandler(): HANDLER_ORDER_ACCEPTED: state=Accepted", false);
            Core.showOrder();
        }
    }

    private void prepareTariffAndResetTariff() {
        final Tariff newTariff = TariffStorage.prepareTariff(orderData, true);
        getScriptManager().clearInfo(true);
        if (newTariff != null) {
            loadTariff(newTariff.id, newTariff.name, newTariff.exec);
        }
        prepareCitiesAndZones();
        if (isUseSystemLog()) {
            if (newTariff != null) {
                addLog("ResetCalc from prepareTariffAndResetTariff newTariff name == " + newTariff.name + ", " + newTariff.id, false);
                if(tariff != null) {
                    addLog("ResetCalc from prepareTariffAndResetTariff tariff name == " + tariff.name + ", " + tariff.id, false);
                }
            }
        }
        Logger.info("loadTariff runVM ResetCalc");
        getScriptManager().runVM("ResetCalc");
    }

    public void updateOrderData(OrderListItem orderItem) {
        if (orderItem != null) {
            orderData.operSum = orderItem.amount;

            // Border data is copied only for the border order whose id matches the item; other
            // items update just operSum.
            boolean isBorder = isBorder() && (orderItem.id == getOrderId());
            if (getOrderState().isInsideOrAtPlaceOrAccepted() || isBorder) {
                orderData.orderParamName = orderItem.orderParamName;
                orderData.attributes = orderItem.attributes;
                orderData.orderAttributes = orderItem.orderAttributes;
                orderData.orderParamSum = orderItem.orderParamSum;
                orderData.orderParamPercent = orderItem.orderParamPercent;
                orderData.taxmTotalDiscSum = orderItem.totalAbsDisc;
                orderData.taxmTotalDiscPercent = orderItem.totalRelDisc;
                orderData.taxmZonesSum = orderItem.taximeterZonesSum;
                orderData.yandexCreditCardPayment = orderItem.yandexCreditCardPayment;
                orderData.clientGroupId = orderItem.clientGroupId;
                orderData.clientGroupName = orderItem.clientGroupName;
                orderData.creationWay = orderItem.creationWay;
                orderData.phone = orderItem.clientPhone;
                orderData.sourceZoneId = orderItem.sourceZoneId;
                orderData.destZoneId = orderItem.destZoneId;
                orderData.stopZones = orderItem.stopZones;
                orderData.discountId = orderItem.discountId;
                orderData.discountName = orderItem.discountName;
                orderData.setOrUpdateCombinedOrders(orderItem.isCombinedOrders, orderItem.combinedOrders);
                orderData.fiscalStatus = orderItem.fiscalStatus;
                orderData.useFiscalization = orderItem.useFiscalization;
                orderData.destAddress = orderItem.destAddress;
                orderData.sourceAddress = orderItem.sourceAddress;
                orderData.source = orderItem.source;
                orderData.comments = orderItem.comments;
                orderData.customer = orderItem.customer;
                orderData.clientUseBankCard = orderItem.clientUseBankCard;
                if(orderItem.existExtra37) {
                    orderData.waitPayTimeout = orderItem.waitPayTimeout;
                    orderData.waitPayType = orderItem.waitPayType;
                }
                // Both flags must be computed before paymentPaySystem is overwritten.
                // isDiffCashSum is true only when the stored cash sum was still 0 and the item
                // brings a different one.
                final boolean isChangePayment = orderData.paymentPaySystem != orderItem.paymentPaySystem;
                final boolean isDiffCashSum = orderData.cashSum != orderItem.cashSum && orderData.cashSum == 0;
                orderData.paymentPaySystem = orderItem.paymentPaySystem;

                // Set route coords
                setCoords(orderItem.route, true);

                // Compute sum part's
                orderRecalcSumParts();

                // While the print screen is shown, the driver pay type is not changed.
                if (!showingPrintMode) {
                    orderChangeDriverPayType(isChangePayment, isDiffCashSum);
                }

                if (orderData.blockAmount || orderData.isAuction) {
                    if(orderItem.creatorTaxiMarketId > 0 && orderItem.marketFixedSum > 0) {
                        if(orderItem.costForDriver > 0) {
                            orderData.costForDriver = orderItem.costForDriver;
                        }
                        setSum(orderItem.marketFixedSum);
                        // Total equals fixed sum minus absolute discount minus percentage
                        // discount. Example: sum 500, discount 50, 10% gives 500 - 50 - 50 = 400.
                        setTotalSum(getSum() - orderItem.marketDiscountSum
                                - (getSum() * orderItem.marketDiscountPercent / 100));
                        setSumStr(Utils.convertFloatToString(getTotalSum()));
                    } else {
                        setSum(orderItem.amount);
                        setSumStr(Utils.convertFloatToString(orderItem.amount));
                    }
                }
            }
            save();
        }

        updateAllBillFragment();

        updateTaximeterSubject.onNext(TaximeterUpdateType.ORDER);
    }

    private Bill configureFixedSumBill(Context context) {
        final Bill tmpBill = new Bill();

        tmpBill.addRow("FIXED_SUM", context.getString(R.string.order_str_fixed_sum), getSum());

        if (orderData.marketDiscountSum != 0) {
            // A positive value is shown as a discount, a negative one as a markup; the row always
            // shows the magnitude.
            tmpBill.addRow("DISCOUNT_SUM", context.getString(orderData.marketDiscountSum > 0
                            ? R.string.order_str_discount : R.string.order_str_markup)
                    , Math.abs(orderData.marketDiscountSum));
        }

        if (orderData.marketDiscountPercent != 0) {
            tmpBill.addRow("DISCOUNT_PERCENT", context.getString(orderData.marketDiscountPercent > 0
                            ? R.string.order_str_discount : R.string.order_str_markup)
                    , Math.abs(orderData.marketDiscountPercent) + "%"
                    , Math.abs(getSum() * orderData.marketDiscountPercent / 100f));
        }

        // The total row appears only when discounts change the amount.
        if (getTotalSum() != getSum()) {
            tmpBill.addRow("TOTAL_SUM", context.getString(R.string.s_summ), getTotalSum());
        }

        return tmpBill;
    }

    public void setOrderId(int orderId, String curBorderGuid) {
        // The server id is adopted only for the border order with a matching GUID that has no id
        // yet (-1).
        if (getOrderData().borderGUID.equals(curBorderGuid) && isBorder() && getOrderId() == -1) {
            if (isUseSystemLog())
                addLog("Taximeter.setOrderId() " + orderData.id + " >>> " + orderId, false);

            int oldOrderId = orderData.id;
            orderData.id = orderId;
            // A calculation that finished before the id was known could not be reported (see
            // finishTaximeterWorking), so it is sent now that the id exists.
            if (oldOrderId == -1 && state.isTerminated()) {
                Logger.info(" setOrderId  borderGUID = " + curBorderGuid);
                Network.getInstance().sendCalcCompleted(getOrderBox(true));
            }
        }
    }

    public void terminate() {
        // A taximeter still in None is reset, and any running state is stopped first, so pause
        // time and location are recorded before termination.
        if (state == TaximeterState.None) {
            reset();
        } else if (state != TaximeterState.Stoped) {
            stop();
        }

        if (!getOrderData().combinedOrders.isEmpty()) {
            Orders.successTermCombinedOrders(getOrderData().combinedOrders);
        }

        endStoppingMode();

        // With route calculation in use the state goes to CalcRoute instead of Terminated, leaving
        // the final step to that calculation.
        if (useCalcTMRoute) {
            setState(TaximeterState.CalcRoute);
        } else {
            setState(TaximeterState.Terminated);
        }
        timer.stop();
        timerAutoClose.stop();
        timerBlockFinishButton.stop();
    }

    public void finishTaximeterWorking() {
        // Runs only once per order
        if(getOrderId() != finishTaximeterOrderId) {
            finishTaximeterOrderId = getOrderId();
            if (isUseScript()) {
                if (isUseSystemLog() && orderData != null)
                    addLog("orderData blockAmount = " + orderData.blockAmount
                            + ", isAuction = " + orderData.isAuction
                            + ", tripTime = " + getTripTimeSecInStr()
                            + ", Sum = " + getSum()
                            + ", tripTime = " + getTotalSum()
                            + ", cashSum = " + orderData.cashSum
                            + ", needBlockFinishButton == " + needBlockCashButton()
                            + ", needWaitPayment == " + needWaitPayment(), false);
                getScriptManager().runVM("TermCalc");
                if (isUseSystemLog() && orderData != null)
                    addLog("After TermCalc orderData blockAmount = " + orderData.blockAmount
                            + ", isAuction = " + orderData.isAuction
                            + ", tripTime = " + getTripTimeSecInStr()
                            + ", Sum = " + getSum()
                            + ", tripTime = " + getTotalSum()
                            + ", cashSum = " + orderData.cashSum, false);
            } else if (orderData.handSum) {
                bill = Bill.createStandBill(context, tripTimeSec, tripDistance, getCurHandSum());
                setSumStr(Utils.amnt2Str(getCurHandSum()));
            }

            // MIN_DATE marks a taximeter that was never started, giving a full trip time of 0.
            if (startTaximeterTime.equals(MIN_DATE)) {
                fullTripTimeSec = 0;
            } else {
                // Wall-clock seconds since start minus paused seconds. Example: 1200 s elapsed,
                // 300 s paused gives 900. Both ends use UTC so the offset cancels.
                fullTripTimeSec = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
                        - startTaximeterTime.toEpochSecond(ZoneOffset.UTC)
                        - pauseTimeSec;
            }

            // Compute sum part's
            orderRecalcSumParts();

            save();

            // For border orders the result is sent only once the server id is positive; otherwise
            // setOrderId sends it later.
            if (isBorder()) {
                if (getOrderId() > 0)
                    Network.getInstance().sendCalcCompleted(getOrderBox(true));
            } else {
                Network.getInstance().sendCalcCompleted(getOrderBox(true));
            }

            // Unlike stops, the destination requires both coordinates nonzero.
            if (getLat() != 0 && getLon() != 0) {
                getOrderData().factDestAddress = new RoutePoint(getLat(), getLon(), Core.getServerCurrentTimeMillis());
                if (defineFactAddresses() || defineFactAddressesForBorder()) {
                    findDestAddressByGeoPoint();
                }
            }

            execTimerBlockFinishBtnIfNeed(true);
        }
    }

    public void off() {
        // The current order is cleared only when it is the border order owned by this taximeter.
        if(isBorder() && Orders.getCurrentOrder() != null && getOrderId() == Orders.getCurrentOrder().id){
            try {
                Orders.setCurrentOrder(null);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        // The order data and states are replaced before files are deleted and timers stopped, so
        // nothing saves the old order afterwards.
        orderData = new OrderData();
        setState(TaximeterState.None);
        orderState = Enums.OrderState.None;

        deleteFiles(true);

        getScriptManager().clearInfo(false);

        timer.stop();
        timerAutoClose.stop();
        timerBlockFinishButton.stop();
        timerGetFiscalInfo.stop();
        timerRelease.stop();

        tripCalcState = Optional.empty();
        clearCoords();
        clearInfo();

        // The route subscription is disposed only in the corporate build flag, while the
        // calc-route subscription is always disposed.
        if(Core.getBoolean(R.bool.use_coorp)){
            if (routeDisposable != null && !routeDisposable.isDisposed()) {
                routeDisposable.dispose();
                routeDisposable = null;
            }
        }

        if (calcRouteDisposable != null) {
            calcRouteDisposable.dispose();
            calcRouteDisposable = null;
        }
    }

    private void deleteFiles(boolean deleteLog) {
        // Without a context, neither the saved state nor the log is removed.
        if (context != null) {
            context.deleteFile("taximeter.dat");

            if (deleteLog) {
                context.deleteFile("taximeter.log");
            }
        }
    }

    private void fetchZonePaths(List<ZonePathEntity> zonePathList) {
        // The list is replaced, not appended to, so each call reflects only the given entities.
        zonePaths = new ArrayList<>();
        zonePathList.forEach(z -> {
            ZonePath path = new ZonePath();
            path.id = z.getId();
            path.fromZone = z.getFromZone();
            path.toZone = z.getToZone();
            // A missing cost becomes 0 and a missing group id becomes 0, so every path has usable
            // numbers.
            path.cost = z.getCost() == null ? 0.0F : z.getCost().floatValue();
            path.groupId = z.getGroupId() == null ? 0 : z.getGroupId().intValue();
            zonePaths.add(path);
        });
    }
}
