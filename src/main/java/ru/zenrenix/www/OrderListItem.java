/*
 * Holds one order as shown in the driver's order list, adding display, monitoring and market
 * fields to the inherited order data. parseOrder splits incoming control-character text into
 * fields; configurePreTime and configureRoute then derive the prior-order time and the route
 * points from sourceTime, coords and stops. The list row text is cached in orderInfo and rebuilt
 * from a server template when changeType is Diff or the cache is empty, after which changeType
 * returns to None. equals and getChangeText compare two copies field by field, and gprsState
 * drives the next-step button text, icon and order state.
 */
package ru.zenrenix.www;

import android.content.Context;
import android.text.Spannable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

import ru.zenrenix.www.Storage.Market.MarketTariff;
import ru.zenrenix.www.Storage.Market.MarketTariffParamType;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.MarketChannel;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class OrderListItem extends Order implements Serializable, Cloneable {

    /**
     * Marks how an order differs from the list's previous copy; getRowInfo only reacts to Diff,
     * and each constant carries a number so it can be restored with value.
     */
    public enum ChangeType {
        None(0), Add(1), Delete(2), Diff(3);

        private int number;

        ChangeType(int setNumber) {
            number = setNumber;
        }

        /**
         * Finds the constant by scanning all values for a matching number; an unknown number such
         * as 7 yields None instead of an exception.
         */
        public static ChangeType value(int i) {
            for (ChangeType item : ChangeType.values()) {
                if (item.number == i) {
                    return item;
                }
            }
            return None;
        }
    }

    public boolean useBalanceChange;
    public ChangeType changeType; // Маркер для отслеживания изменения заказа (для отрисовки)
    /**
     * Prior-order time in epoch milliseconds, 0 when there is none. It is set by configurePreTime
     * and parseOrder and is part of equals.
     */
    public long preTimeMsec;
    public String counterName;

    public boolean clientTariff = false; // клиентский тариф

    public float taximeterZonesSum = 0;  // сумма по зонам таксометра

    public boolean isRealPrior = false;

    public float totalAbsDisc = 0; // абс и отн скидка, сумма всех скидок клиента на заказе
    public float totalRelDisc = 0; // абс и отн скидка, сумма всех скидок клиента на заказе

    public byte systemState = 0;

    // время окончания отработки заказа
    public int finishTime = 0;
    public boolean backWay = false; // заказ туда-обратно

    /**
     * Cached list-row text built by generateOrderInfo; an empty value makes getRowInfo rebuild it.
     */
    private String orderInfo = "";

    public float sourceOutOfCity = 0;
    /**
     * Copy of avgTimeOfSource used for the minutes button; setDistFromCrew may cap it, while
     * setAvgTime keeps the two equal.
     */
    int avgTimeOfSourceForButton;

    public boolean virtualMarketOrder = false; // признак того, что заказ является виртуальным

    public String marketOrderId = "";

    public String creatorTaxiMarketName = "";

    public int creatorTaxiId = 0;

    public String marketTariffParams = "";

    public float bankCardSum = 0;

    /**
     * Route coordinates in order: the first is the source, the last the destination and the ones
     * between match stops. The empty default makes isEmptyCoords return true.
     */
    public TMDriverClasses.MapPoint[] coords = {};

    public boolean needStartWaiting = false;

    public boolean isDistanceFromReleaseCoord = false;

    /**
     * Driver-side order state that picks the next-step button text and icon and maps to
     * Enums.OrderState; the constructor starts it at Confirmed.
     */
    public Enums.GPRSOrderStateEnum gprsState;

    public long gprsStateTime;

    public float balanceChangeSum;

    /**
     * Reference time in epoch milliseconds from which getTimeDelayedOrderFirstAccept counts the
     * seconds left to accept or decline.
     */
    public long firstAcceptTime;

    /**
     * Once set, isCanGetOrder returns false even when the crew is otherwise allowed to take the
     * order.
     */
    public boolean driverSentOrderAcceptRequest;

    /** Данные для мониторинга. Время движения до точки подачи. */
    public int movingToSourceAddressTime;

    /** Данные для мониторинга. Время нахождения на точке подачи. */
    public int atPlaceTime;

    /** Данные для мониторинга. Время нахождения в машине. */
    public int clientInsideTime;

    /** Признак заказа из очереди. */
    public boolean isOrderFromQueue;

    /** Признак того, что экипаж получает заказ из очереди. */
    public boolean isGettingOrderFromQueue;

    public float distanceWay;

    public int distanceWayTime;

    /** Тип объединения заказа. */
    public Orders.StatePartCombinedEnum combineOrderState;

    /**
     * Resets state and monitoring fields; most repeat the field initializers, but gprsState and
     * combineOrderState get their starting values only here, so a new item counts as Confirmed and
     * as not combined.
     */
    public OrderListItem() {

        clientTariff = false;
        isRealPrior = false;

        taximeterZonesSum = 0;

        gprsState = Enums.GPRSOrderStateEnum.Confirmed;
        gprsStateTime = 0;
        balanceChangeSum = 0;
        systemState = 0;
        finishTime = 0;
        firstAcceptTime = 0;
        driverSentOrderAcceptRequest = false;

        movingToSourceAddressTime = 0;
        atPlaceTime = 0;
        clientInsideTime = 0;

        isOrderFromQueue = false;
        isGettingOrderFromQueue = false;

        distanceWay = 0;
        distanceWayTime = 0;

        combineOrderState = Orders.StatePartCombinedEnum.None;
    }

    /**
     * Returns the cached row text, rebuilding it when the order is marked Diff or nothing is
     * cached. Rebuilding sets changeType back to None, so one Diff mark causes one rebuild; if
     * generation leaves orderInfo empty, every call rebuilds again.
     */
    public String getRowInfo(boolean isCars) {
        if (changeType == ChangeType.Diff || orderInfo.equals("")) {
            generateOrderInfo(isCars);
            changeType = ChangeType.None;
        }
        return orderInfo;
    }

    /**
     * History row text: the source address, prefixed with the number sign, the id and a colon only
     * when the id is positive and the server settings allow showing ids.
     */
    public String getRowInfoForHist() {
        return (id > 0 && ServerSettings.isShowOrderId() ? "№" + id + ": " : "") + sourceAddress;
    }

    /**
     * Uses the same id rule as getRowInfoForHist, so id 42 gives the order string followed by a
     * space, the number sign and 42.
     */
    public String getOrderTitle(Context context) {
        return context.getString(R.string.s_order) + ((id > 0 && ServerSettings.isShowOrderId()) ? " №" + id : "");
    }

    /**
     * Joins stops with a semicolon and space, so stops A and B give "A; B"; the separator is added
     * only once text exists, so there is none in front. stops must not be null.
     */
    String getStopString() {
        final StringBuilder res = new StringBuilder();
        for (final String stop : stops) {
            res.append(res.length() > 0 ? "; " : "");
            res.append(stop);
        }
        return res.toString();
    }

    /**
     * Rebuilds route from coords, pairing each coordinate with an address by position. Example
     * with four coords and one stop: index 0 takes sourceAddress, 1 takes stops[0], 2 gets "?"
     * because the stops ran out, and 3 takes destAddress. With a single coordinate only the source
     * is used, because index 0 is tested first.
     */
    public void configureRoute() {
        // Without coordinates or stops the existing route is left unchanged.
        if ((coords == null) || (stops == null)) {
            return;
        }

        final RoutePoints localRoute = new RoutePoints();
        String tempS;
        int stopPtIndex = 0;

        for (int idx = 0; idx < coords.length; idx++) {
            if (idx == 0) {
                tempS = sourceAddress;
            } else if (idx == coords.length - 1) {
                tempS = destAddress;
            } else {
                if (stopPtIndex < stops.length) {
                    tempS = stops[stopPtIndex];
                } else {
                    tempS = "?";
                }
                stopPtIndex++;
            }

            // For a combined order the points come from the member orders that contain this
            // address, so each point keeps its own order id, client and pick-up or drop-off type;
            // "?" placeholders are skipped here.
            if (isCombinedOrders) {
                for (final OrderListItem order : combinedOrders.getList()) {
                    if (order.isExistAddress(tempS) && !tempS.equals("?")) {
                        final RoutePoint routePoint = order.getRoutePointByAddress(tempS);
                        if (routePoint != null) {
                            routePoint.lat = coords[idx].lat;
                            routePoint.lon = coords[idx].lon;

                            if (routePoint.isStop()) {
                                // Stop visibility is read from the route still held before the
                                // replacement at the end of the method, which is why that
                                // assignment comes last.
                                routePoint.visible = route.isVisiblePoint(routePoint);
                            }

                            // Points that localRoute.checkExist reports as present are not added
                            // again, so one address found in several member orders does not
                            // produce duplicate entries by that test.
                            if (!localRoute.checkExist(routePoint)) {
                                localRoute.add(routePoint);
                            }
                        }
                    }
                }
            } else {
                // A plain order gets exactly one point per coordinate, "?" addresses included.
                localRoute.add(new RoutePoint(coords[idx], tempS));
            }
        }

        // The new list replaces route only after every coordinate has been processed.
        this.route = localRoute;
    }

    /**
     * True when the address equals the source, the destination or any stop; stops must be non-null
     * because it is iterated directly.
     */
    private boolean isExistAddress(String withAddress) {
        boolean isExist = false;
        if (withAddress.equals(sourceAddress) || withAddress.equals(destAddress)) {
            isExist = true;
        } else {
            for (String stop : stops) {
                if (withAddress.equals(stop)) {
                    isExist = true;
                    break;
                }
            }
        }

        return isExist;
    }

    /**
     * Builds a point for this order from an address: the source becomes GotIn, the destination
     * GotOut and anything else a Stop. The source is tested first, so an address equal to both
     * source and destination gives GotIn. The client label joins client name and customer with a
     * space, so Ann and Ltd give "Ann Ltd"; coordinates are filled in by the caller.
     */
    private RoutePoint getRoutePointByAddress(String withAddress) {
        final RoutePoint routePoint;

        if (withAddress.equals(sourceAddress)) {
            routePoint = new RoutePoint(withAddress, RoutePoint.PointType.GotIn);
        } else if (withAddress.equals(destAddress)) {
            routePoint = new RoutePoint(withAddress, RoutePoint.PointType.GotOut);
        } else {
            routePoint = new RoutePoint(withAddress, RoutePoint.PointType.Stop);
        }

        routePoint.name = withAddress;

        routePoint.orderId = id;
        routePoint.routeOrderId = id;
        routePoint.gprsState = gprsState;

        if ((clientName != null) && (!clientName.equals(""))) {
            routePoint.clientName = clientName + " ";
        } else {
            routePoint.clientName = "";
        }

        if ((customer != null) && (!customer.equals(""))) {
            routePoint.clientName += customer;
        }

        return routePoint;
    }

    /**
     * Converts the unix-time sourceTime to epoch milliseconds for prior orders; every other order
     * gets 0.
     */
    public void configurePreTime() {
        if (isPrior) {
            preTimeMsec = Utils.unixTime2Date(sourceTime).getTime();
        } else {
            preTimeMsec = 0;
        }
    }

    /**
     * Orders not from a market may always be queued; market orders defer to the setting stored for
     * their market id.
     */
    public boolean isCanPutOrdersInQueue(){
        return !isMarket() || MarketsStorage.isCanPutOrdersInQueueByMarketId(creatorTaxiMarketId);
    }

    /**
     * An order counts as a market order when its creator market id is positive.
     */
    boolean isMarket() {
        return creatorTaxiMarketId > 0;
    }

    public String getFinishTimeStr() {
        return formateTimeToText(finishTime);
    }

    public boolean isNone() {
        return gprsState.equals(Enums.GPRSOrderStateEnum.None);
    }

    public boolean isConfirmed() {
        return gprsState.equals(Enums.GPRSOrderStateEnum.Confirmed);
    }

    boolean isUnConfirmed() {
        return gprsState.equals(Enums.GPRSOrderStateEnum.UnConfirmed);
    }

    public boolean isCancelledDrv() {
        return gprsState.equals(Enums.GPRSOrderStateEnum.CancelledDrv);
    }

    /**
     * Stores the distance and derives the arrival estimate in minutes. With automatic calculation
     * the average-speed settings compute it, and the button value is replaced by
     * Orders.getLastMinutesTemplates() whenever the estimate is above 256 or above that value.
     * Otherwise the distance is divided by 13 or 23 depending on isUseMilesAndFeet, scaled by 60
     * and rounded half up: 11.5 with 23 gives 11.5 / 23 * 60 + 0.5 = 30.5, cast to 30.
     */
    public void setDistFromCrew(float distFromCrew) {
        this.distFromCrew = distFromCrew;

        if (ServerSettings.getAvgSpeedSettings().useAutoCalcDriverSourceTime) {
            avgTimeOfSource = ServerSettings.getAvgSpeedSettings().calcSourceTime(Core.isRushHour, this.distFromCrew, Core.getServerCurrentTime());
            avgTimeOfSourceForButton = (avgTimeOfSource > 256) || (avgTimeOfSource > Orders.getLastMinutesTemplates()) ? Orders.getLastMinutesTemplates() : avgTimeOfSource;
        } else {
            avgTimeOfSource = (int) (distFromCrew / (ServerSettings.isUseMilesAndFeet() ? 13.0f : 23.0f) * 60 + 0.5);
            avgTimeOfSourceForButton = avgTimeOfSource;
        }
    }

    /**
     * Converts seconds to whole minutes, rounding any remainder up and never going below 1: 61 s
     * gives 1 minute plus a remainder, so 2; 120 s gives 2; 0 or a negative input gives 1, since a
     * negative remainder is not above zero.
     */
    public void setAvgTime(int seconds) {
        long secondTmp = seconds;
        int minutes = (int)(secondTmp / 60);
        if (secondTmp % 60 > 0) minutes ++;
        avgTimeOfSource = Math.max(minutes, 1);
        avgTimeOfSourceForButton = avgTimeOfSource;
    }

    /**
     * Coordinates count as empty when missing, or when the first point has a latitude or longitude
     * of exactly 0, even if later points are set.
     */
    public boolean isEmptyCoords() {
        return (coords == null)
                || (coords.length <= 0)
                || ((coords[0].lat == 0) || (coords[0].lon == 0));
    }


    /**
     * Amount shown to the driver: costForDriver when isUseCostForDriver says so, otherwise the
     * order amount; it fills %sum% in the row template.
     */
    float getAmount() {
        return isUseCostForDriver() ? costForDriver : amount;
    }

    // true если просто другое, т.ё. клиент другой
    boolean isClientChanged(int _clientId, String _customer) {
        // customer must be non-null since equals is called on it; a null argument therefore counts
        // as a changed client.
        return clientId != _clientId || !customer.equals(_customer);
    }

    /**
     * Reports removal of the meeting attribute: true only when attrs contains it and this order's
     * attributes do not. Example: old {5, M} against new {5} gives true; old {5} against new {M}
     * gives false, since an added meeting is not reported.
     */
    boolean isMeetingAttributeChanged(int[] attrs) {
        boolean isMeetingOld = false;
        boolean isMeetingNew = false;

        for (int attribute : attrs) {
            if (attribute == ServerSettings.getMeetingAttribute()) {
                isMeetingOld = true;
                break;
            }
        }

        // Without the attribute in attrs nothing can have been removed, so the second scan is
        // skipped.
        if (!isMeetingOld) {
            return false;
        }

        for (int attribute : attributes) {
            if (attribute == ServerSettings.getMeetingAttribute()) {
                isMeetingNew = true;
                break;
            }
        }

        return !isMeetingNew;
    }

    /**
     * @return Возвращает строку из полей, в которых произошли изменения
     * */
    public StringBuilder getChangeText(final Context context, final OrderListItem comp) {
        // Compares this copy with comp and appends one label per changed group, each followed by a
        // line break; an empty result means no reported change. Source time, feed point and order
        // parameters are always reported; every other group only when comp grants OEC access or
        // the server settings show that field in the current taximeter state, so a change the
        // driver cannot see is not announced.
        final StringBuilder changesStr = new StringBuilder();
        final Enums.OrderState currentOrderState = Core.getTaximeterData().getOrderState();

        if((this.timeOffset != comp.timeOffset) || (this.sourceTime != comp.sourceTime)){
            changesStr.append(context.getString(R.string.order_str_source_time)).append("\n");
        }

        if(!stringEquals(this.sourceAddress, comp.sourceAddress)
            || !stringEquals(this.sourcePointDescription, comp.sourcePointDescription)
            || (this.sourceZoneId != comp.sourceZoneId) || !stringEquals(this.shortSourceAddress, comp.shortSourceAddress)){
            changesStr.append(context.getString(R.string.order_str_feed)).append("\n");
        }

        // Stops and their zones are compared element by element here, unlike equals, which checks
        // only their lengths.
        if (    (!Arrays.equals(this.stops, comp.stops) || !Arrays.equals(this.stopZones, comp.stopZones))
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleDestAdr(currentOrderState, true)))) {
            changesStr.append(context.getString(R.string.order_str_stops)).append("\n");
        }

        if(   (!stringEquals(this.destAddress, comp.destAddress)
                || !stringEquals(this.destPointDescription, comp.destPointDescription) || (this.destZoneId != comp.destZoneId))
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleDestAdr(currentOrderState, true)))){
            changesStr.append(context.getString(R.string.order_str_destination)).append("\n");
        }

        if(    !stringEquals(this.clientPhone, comp.clientPhone)
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisiblePhone(currentOrderState, true, comp.clientAbsent)))){
            changesStr.append(context.getString(R.string.order_str_phone)).append("\n");
        }

        // Any difference in the cashless, bank card, bonus or card-payment flags is reported as a
        // single payment-type change.
        if(((this.isCashless() != comp.isCashless()) || (this.clientUseBankCard != comp.clientUseBankCard)
                || (this.isUseBonus() != comp.isUseBonus()) || (this.yandexCreditCardPayment != comp.yandexCreditCardPayment))
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisiblePaymentType(currentOrderState, true)))){
            changesStr.append(context.getString(R.string.order_str_payment_type)).append("\n");
        }

        if(((this.amount != comp.amount) || (this.taximeterZonesSum != comp.taximeterZonesSum))
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleAmount(currentOrderState, true)))){
            changesStr.append(context.getString(R.string.order_str_sum)).append("\n");
        }

        // Tariff names are compared as formatted for the current state, so two tariffs that render
        // the same name report nothing.
        if(!stringEquals(this.getTariffName(currentOrderState, true), comp.getTariffName(currentOrderState, true))
                && ((comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleTariff(currentOrderState, true)))){
            changesStr.append(context.getString(R.string.order_str_tariff)).append("\n");
        }

        if(!stringEquals(this.orderParamName, comp.orderParamName)){
            changesStr.append(context.getString(R.string.order_str_parameters)).append("\n");
        }

        if( ((this.isPersonalOrder != comp.isPersonalOrder) || (this.isPrizeOrder != comp.isPrizeOrder) || (this.isPrior != comp.isPrior)
                || (this.isBorderOrder != comp.isBorderOrder) || (this.isHourly != comp.isHourly) || (this.isCountry != comp.isCountry))
                && (comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleOrderType(currentOrderState, true))){
            changesStr.append(context.getString(R.string.order_str_type)).append("\n");
        }

        if(!stringEquals(this.comments, comp.comments)
                && (comp.isOECOrderWithAccess(currentOrderState, true)
                || ServerSettings.isVisibleComment(currentOrderState, true))){
            changesStr.append(context.getString(R.string.order_str_comment)).append("\n");
        }

        return changesStr;
    }

    @Override
    public String toString() {
        // Short label: the time text and a space only when sourceTime is positive and shown, then
        // an asterisk for personal orders, then the source address.
        String text = "";
        if (sourceTime > 0 && isShowSourceTime) text = getSourceTimeStr() + " ";
        if (isPersonalOrder) text += "*";
        text += sourceAddress;
        return text;
    }


    /**
     * Compares the fields that affect the list display; text fields go through stringEquals, so
     * texts that are both empty match. stops and stopZones are compared by length only, so
     * renaming a stop keeps two copies equal here, while route uses its own equals. gprsState and
     * coords are not part of the comparison. The argument must be a non-null OrderListItem, as it
     * is cast directly.
     */
    @Override
    public boolean equals(Object object) {
        OrderListItem comp = (OrderListItem) object;

        return (id == comp.id)
                && stringEquals(sourceAddress, comp.sourceAddress) && stringEquals(shortSourceAddress, comp.shortSourceAddress)
                && stringEquals(customer, comp.customer) && stringEquals(destAddress, comp.destAddress)
                && (preTimeMsec == comp.preTimeMsec)
                && stringEquals(counterName, comp.counterName) && stringEquals(counterTariff, comp.counterTariff)
                && stringEquals(comments, comp.comments) && (stops.length == comp.stops.length) && (amount == comp.amount)
                && (isHourly == comp.isHourly) && (isCountry == comp.isCountry)
                && stringEquals(clientPhone, comp.clientPhone)
                && (isPersonalOrder == comp.isPersonalOrder) && (tariffID == comp.tariffID)
                && (clientTariff == comp.clientTariff) && (isPrizeOrder == comp.isPrizeOrder)
                && (taximeterZonesSum == comp.taximeterZonesSum) && (isPrior == comp.isPrior)
                && (totalAbsDisc == comp.totalAbsDisc) && (totalRelDisc == comp.totalRelDisc)

                && stringEquals(orderParamName, comp.orderParamName) && (orderParamSum == comp.orderParamSum)
                && (orderParamPercent == comp.orderParamPercent)

                && (clientAbsent == comp.clientAbsent) && (systemState == comp.systemState)

                && (sourceTime == comp.sourceTime)
                && (finishTime == comp.finishTime) && (isBorderOrder == comp.isBorderOrder)
                && (backWay == comp.backWay)

                && stringEquals(sourcePointDescription, comp.sourcePointDescription)
                && stringEquals(destPointDescription, comp.destPointDescription)
                && (sourceOutOfCity == comp.sourceOutOfCity)
                && (clientType == comp.clientType) && (cashless == comp.cashless)
                && (bankCardSum == comp.bankCardSum)
                && (cashSum == comp.cashSum) && (cashlessSum == comp.cashlessSum)
                && (bonusSum == comp.bonusSum)

                && (clientUseBonus == comp.clientUseBonus)
                && (clientBonusBalance == comp.clientBonusBalance) && (clientBalance == comp.clientBalance)
                && (clientMinBalance == comp.clientMinBalance)
                && (clientUseMinBalance == comp.clientUseMinBalance) && (canUseBonus == comp.canUseBonus)

                && (creationWay == comp.creationWay) && (clientGroupId == comp.clientGroupId)
                && stringEquals(clientGroupName, comp.clientGroupName)

                && (sourceZoneId == comp.sourceZoneId) && (destZoneId == comp.destZoneId)
                && (stopZones.length == comp.stopZones.length) && (discountId == comp.discountId)
                && stringEquals(discountName, comp.discountName)

                && (route.equals(comp.route))
                && (yandexCreditCardPayment == comp.yandexCreditCardPayment)
                && (marketBonusSum == comp.marketBonusSum)
                && (marketChannel == comp.marketChannel);
    }

    /**
     * Two texts match when both are empty by Utils.isEmpty, or when the first is non-empty and
     * equal to the second.
     */
    private boolean stringEquals(final String a, final String b) {
        return (Utils.isEmpty(a) && Utils.isEmpty(b)) || (!Utils.isEmpty(a) && a.equals(b));
    }

    /**
     * Sets orderInfo first to the source address plus, when shown, the source time, then replaces
     * it with the template result. If the template is empty or generation throws, the error is
     * logged and that plain text stays as the row.
     */
    private void generateOrderInfo(boolean isCars) {
        final String template = isPrior ? ServerSettings.getTemplatePriorOrder() : ServerSettings.getTemplateNormalOrder();

        orderInfo = getSourceAddress(Enums.OrderState.NewOrder, isCars);

        if (isShowSourceTime) {
            orderInfo += "\n" + getSourceTimeStr();
        }

        try {
            orderInfo = generateOrderInfo(template, isCars);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Placeholders are replaced through replaceAll; the substituted texts are quoted, so '$' and
     * '\' in them are kept as they are.
     */
    public String generateOrderInfo(final String template, final boolean isCars) throws Exception {
        final String sourceAddr = getSourceAddress(Enums.OrderState.NewOrder, isCars);
        final String emptyString = "";
        String sourceZoneName;

        // An empty template is refused with an exception, letting the caller keep its plain
        // fallback text.
        if (template.equals("")) {
            throw new Exception("template is empty");
        }

        // The zone name is used only when the id is positive and the service, the zone storage and
        // the zone itself all exist.
        if ((sourceZoneId > 0) && (Core.getTMService() != null) && (Core.getTMService().getZonesStorage() != null)
                && (Core.getTMService().getZonesStorage().getZoneById(sourceZoneId) != null)) {
            sourceZoneName = Core.getTMService().getZonesStorage().getZoneById(sourceZoneId).name;
        } else {
            // Без известной зоны подставляется адрес подачи, если в шаблоне нет %source%
            sourceZoneName = (!template.contains("%source%")) ? sourceAddr : emptyString;
        }

        // The tariff name is computed only when the template asks for it. "%source%" is not a
        // substring of "%source_zone%", so replacing the source first leaves the zone placeholder
        // intact. Example: "%source% - %dest%" with Main St and Airport gives "Main St - Airport".
        if (template.contains("%tariff_name%")) {
            return template.replaceAll("%tariff_name%", quoteValue(getTariffName(Enums.OrderState.NewOrder, isCars)))
                    .replaceAll("%source%", quoteValue(sourceAddr))
                    .replaceAll("%dest%", quoteValue(destAddress))
                    .replaceAll("%source_time%", quoteValue((isShowSourceTime) ? getSourceTimeStr() : emptyString))
                    .replaceAll("%sum%", quoteValue(Utils.amnt2Str(getAmount())))
                    .replaceAll("%source_zone%", quoteValue(sourceZoneName));
        } else {
            return template
                    .replaceAll("%source%", quoteValue(sourceAddr))
                    .replaceAll("%dest%", quoteValue(destAddress))
                    .replaceAll("%source_time%", quoteValue((isShowSourceTime) ? getSourceTimeStr() : emptyString))
                    .replaceAll("%sum%", quoteValue(Utils.amnt2Str(getAmount())))
                    .replaceAll("%source_zone%", quoteValue(sourceZoneName));
        }
    }

    /**
     * Null texts become empty, then Matcher.quoteReplacement escapes them for use as a replaceAll
     * replacement.
     */
    private static String quoteValue(final String value) {
        return Matcher.quoteReplacement(value == null ? "" : value);
    }

    /**
     * Shown only for orders with a market fixed sum or market tariff, and only when OEC access is
     * granted for the state.
     */
    public boolean isVisibleOECButton(Enums.OrderState orderState, boolean isOldGUI) {
        return (marketFixedSum > 0 || marketTariffId > 0) && isOECOrderWithAccess(orderState, isOldGUI);
    }

    /**
     * Minute buttons appear only for current orders, when no accept button is used and the order
     * has no combined orders.
     */
    public boolean isVisibleMinuteButton () {
        return !isPrior && !ServerSettings.isUseAcceptButton() && combinedOrders.isEmpty();
    }

    /**
     * True for orders created from the taxophone that pay with bonuses or a bank card.
     */
    public boolean isTPOrderAndUseBonusOrBankCard(){
        return this.creationWay.isFromTaxophone() && (this.clientUseBonus || this.clientUseBankCard);
    }

    /**
     * Signed amount with two decimals and a dot regardless of device locale: -12.5 gives "-12.50",
     * while 0 and positive values get a plus, e.g. "+0.00".
     */
    public String getBalanceChangeSumStr() {
		final String sign = (balanceChangeSum < 0) ? "-" : "+";
		return sign + String.format(Locale.ENGLISH, "%.2f", Math.abs(balanceChangeSum));
	}

    /**
     * @return Сумма и тарифная сетка в едином цветовом формате
     */
    Spannable getOECTariffText(final Context context){
        // A fixed sum takes precedence; otherwise the market tariff is parsed from
        // marketTariffParams and each parameter is added as a description and value pair,
        // separated by line breaks with none after the last. Boolean values read "true" in any
        // letter case as yes, and zone-path group values are parsed as int, 0 on failure, and
        // shown by group name.
        final TwoTypesText tariffText = new TwoTypesText(context);

        if(marketFixedSum > 0){
            tariffText.addFirst(R.string.order_str_fixed_sum);
            tariffText.addSecond(Utils.convertFloatToString(marketFixedSum));
        } else {
            final MarketTariff tariff = MarketsStorage.parseMarketTariffParamsValues(creatorTaxiMarketId, marketTariffId, marketTariffParams);
            // When the tariff cannot be parsed only the not-found text is returned, so the
            // discount and markup lines below are skipped too.
            if(tariff == null || tariff.tariffParams == null){
                tariffText.addSecond(R.string.order_str_tarrif_not_found);
                return tariffText.getSpannable();
            }

            tariffText.addFirst(context.getString(R.string.order_str_tariff) + ":");
            tariffText.addSecond(tariff.name + "\r\n\r\n");

            for (int i = 0; i < tariff.tariffParams.size(); i++) {
                tariffText.addFirst(tariff.tariffParams.get(i).descr + ": ");

                switch (MarketTariffParamType.value(tariff.tariffParams.get(i).type)) {
                    case Boolean:
                        tariffText.addSecond(tariff.tariffParams.get(i).value.equalsIgnoreCase("true")
                                ? R.string.s_yes
                                : R.string.s_no);

                        break;
                    case ZonesPathsGroup:
                        tariffText.addSecond(MarketsStorage.getZonesPathsGroupNameById(creatorTaxiMarketId, Utils.str2Int(tariff.tariffParams.get(i).value, 0)));
                        break;
                    default:
                        tariffText.addSecond(tariff.tariffParams.get(i).value);
                        break;
                }

                if (i < tariff.tariffParams.size() - 1) {
                    tariffText.addFirst("\r\n");
                }
            }
        }

        // A positive sum is a discount, with the compensation note added for the 1331 channel; a
        // negative one is a markup. The absolute value is shown, so -50 appears as a markup of 50.
        if (marketDiscountSum != 0) {
            if (marketDiscountSum > 0) {
                String str = context.getString(R.string.order_str_discount);
                if (isMarket1331()) str += context.getString(R.string.to_be_compensated);

                tariffText.addFirst(str + ": ");
            } else {
                tariffText.addFirst(R.string.order_str_markup);
            }

            tariffText.addSecond(Utils.amnt2Str(Math.abs(marketDiscountSum)));
        }

        // The percent is handled the same way with " %" appended; when both a sum and a percent
        // are nonzero, two lines are produced.
        if (marketDiscountPercent != 0) {
            if (marketDiscountPercent > 0) {
                String str = context.getString(R.string.order_str_discount);
                if (isMarket1331()) str += context.getString(R.string.to_be_compensated);

                tariffText.addFirst(str + ": ");
            } else {
                tariffText.addFirst(R.string.order_str_markup);
            }

            tariffText.addSecond(Utils.amnt2Str(Math.abs(marketDiscountPercent)) + " %");
        }

        return tariffText.getSpannable();
    }

    private boolean isMarket1331() {
        return marketChannel == MarketChannel.mc1331.getNumber();
    }

    /**
     * The crew may take the order only while no accept request has been sent for it.
     */
    public boolean isCanGetOrder() {
        return crewCanGetOrder && !driverSentOrderAcceptRequest;
    }

    /**
     * Возвращает оставшееся время над возможностью принятия/отклонения заказа
     *
     * @return – оставшееся время над возможностью принятия/отклонения заказа
     */
    public int getTimeDelayedOrderFirstAccept() {
        // Elapsed whole seconds since firstAcceptTime are subtracted from the allowed delay: with
        // 30 s allowed and 12400 ms elapsed, 12400 / 1000 = 12, so 18 remains. The result turns
        // negative once time runs out, and Math.abs makes a firstAcceptTime ahead of server time
        // count as elapsed too.
        final long timeDelayedOrderFirstAccept = Core.getServerCurrentTimeMillis() - firstAcceptTime;
        final int leftTime = (int) (timeDelayedOrderFirstAccept / 1000);

        return ServerSettings.getTimeDelayedOrderAcceptOptions() - Math.abs(leftTime);
    }

    /**
     * Splits a text message into fields: control characters 1, 2, 3, 5, 6, 7, 8, 9, 10 and 11
     * select source, customer, destination, pre-time, params, two identifier fields, cost, order
     * type and phone in that order. Characters before the first selector and other control codes
     * except 13 are dropped. Example: char 1, Main St, char 3, Airport, char 9, 150,5, char 10, H
     * gives source Main St, destination Airport, amount 150.5 and an hourly order.
     */
    public void parseOrder(String orderText) {
        char[] source_ch = orderText.toCharArray();
        int tabs_count = 0;
        char orderType = 'O';
        StringBuilder src_address = new StringBuilder();
        StringBuilder customer = new StringBuilder();
        StringBuilder dest_address = new StringBuilder();
        StringBuilder pre_time = new StringBuilder();
        StringBuilder params = new StringBuilder();
        StringBuilder guid_1 = new StringBuilder();
        StringBuilder guid_2 = new StringBuilder();
        StringBuilder cost = new StringBuilder();
        StringBuilder phone = new StringBuilder();

        int i = 0;
        while (i < source_ch.length) {
            char ch = source_ch[i];
            if (ch < 32) {
                // Управляющие символы переключают текущее поле и сами не сохраняются
                switch (ch) {
                    case 1:
                        tabs_count = 1;
                        i++;
                        continue;
                    case 2:
                        tabs_count = 2;
                        i++;
                        continue;
                    case 3:
                        tabs_count = 3;
                        i++;
                        continue;
                    case 5:
                        tabs_count = 4;
                        i++;
                        continue;
                    case 6:
                        tabs_count = 5;
                        i++;
                        continue;
                    case 7:
                        tabs_count = 6;
                        i++;
                        continue;
                    case 8:
                        tabs_count = 7;
                        i++;
                        continue;
                    case 9:
                        tabs_count = 8;
                        i++;
                        continue;
                    case 10:
                        tabs_count = 9;
                        i++;
                        continue;
                    case 11:
                        tabs_count = 10;
                        i++;
                        continue;
                    case 13:
                        // CR записывается как перевод строки, следующий за ним символ пропускается
                        i++;
                        ch = '\n';
                        break;
                    default:
                        i++;
                        continue;
                }
            }

            switch (tabs_count) {
                case 1:
                    src_address.append(ch);
                    break;
                case 2:
                    customer.append(ch);
                    break;
                case 3:
                    dest_address.append(ch);
                    break;
                case 4:
                    pre_time.append(ch);
                    break;
                case 5:
                    params.append(ch);
                    break;
                case 6:
                    guid_1.append(ch);
                    break;
                case 7:
                    guid_2.append(ch);
                    break;
                case 8:
                    cost.append(ch);
                    break;
                case 9:
                    // The type field keeps only its last character; without that field the default
                    // 'O' stands.
                    orderType = ch;
                    break;
                case 10:
                    phone.append(ch);
                    break;
                default:
                    break;
            }
            i++;
        }

        this.sourceAddress = src_address.toString();
        this.source = src_address.toString();
        this.destAddress = dest_address.toString();
        this.preTimeMsec = 0;
        this.sourceTime = 0;
        // The pre-time must match dd.MM.yy HH:mm in the default time zone; if parsing fails,
        // preTimeMsec and sourceTime stay 0 and isShowSourceTime keeps its previous value.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm");
        try {
            Date date = sdf.parse(pre_time.toString());

            preTimeMsec = date.getTime();
            sourceTime = Utils.date2UnixTime(date);
            isShowSourceTime = true;
        } catch (Exception e) {
        }
        this.counterName = params.toString();
        this.counterTariff = guid_1.toString();
        this.comments = guid_2.toString();
        this.customer = customer.toString();
        this.clientPhone = phone.toString();
        // A decimal comma becomes a dot, so "150,5" parses as 150.5; an empty or unparsable cost
        // gives 0.
        StringBuilder amount = new StringBuilder(cost.toString().replace(",", "."));
        try {
            if (!amount.toString().equals("")) {
                this.amount = Float.parseFloat(amount.toString());
            } else {
                this.amount = 0f;
            }
        } catch (Exception e) {
            this.amount = 0f;
        }

        // The default type 'O' makes the order a country order, 'H' makes it hourly, and any other
        // character leaves both false.
        this.isCountry = (orderType == 'O');
        this.isHourly = (orderType == 'H');
    }

    /**
     * Определяет текст для кнопки перехода к следующему состоянию заказа.
     */
    public int getTextForNextButton(boolean coorp) {
        // Accepted and None lead to the at-place step, AtPlace to the inside step, and Inside to
        // finish when coorp is set or to the calculation step otherwise; any other state returns
        // -1.
        if ((gprsState.equals(Enums.GPRSOrderStateEnum.Accepted)) || (gprsState.equals(Enums.GPRSOrderStateEnum.None))) {
            return R.string.s_im_here;
        } else if (gprsState.equals(Enums.GPRSOrderStateEnum.AtPlace)) {
            return R.string.inside;
        } else if (gprsState.equals(Enums.GPRSOrderStateEnum.Inside)) {
            return coorp ? R.string.btn_finish : R.string.btn_calc;
        }

        return -1;
    }

    /**
     * Определяет иконку для кнопки перехода к следующему состоянию заказа.
     */
    public int getDrawableForNextButton() {
        // Icons follow the same state grouping as getTextForNextButton, returning -1 for every
        // other state.
        if ((gprsState.equals(Enums.GPRSOrderStateEnum.Accepted)) || (gprsState.equals(Enums.GPRSOrderStateEnum.None))) {
            return R.drawable.ic_order_at_place;
        } else if (gprsState.equals(Enums.GPRSOrderStateEnum.AtPlace)) {
            return R.drawable.ic_order_inside;
        } else if (gprsState.equals(Enums.GPRSOrderStateEnum.Inside)) {
            return R.drawable.ic_taxm_term;
        }

        return -1;
    }

    /**
     * Only four in-progress states have a matching order state; None, UnConfirmed, CancelledDrv
     * and any other value map to OrderState.None.
     */
    public Enums.OrderState getOrderStateByGPRSState() {
        switch (gprsState) {
            case Accepted:
                return Enums.OrderState.Accepted;
            case AtPlace:
                return Enums.OrderState.AtPlace;
            case Confirmed:
                return Enums.OrderState.Confirmed;
            case Inside:
                return Enums.OrderState.Inside;
            default:
                return Enums.OrderState.None;
        }
    }

    /**
     * Delegates to the parent's clone; the class declares Cloneable, which Object.clone requires
     * to succeed.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
