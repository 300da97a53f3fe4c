/*
 * Holds the driver-side state of one order on top of the inherited order fields. The state comes
 * either from a blank order the driver creates, or from a copy of an OrderListItem taken from the
 * order list. The list-item constructor decides whether the amount is locked (blockAmount) or
 * entered by hand (handSum), and records the starting sum as minHandSum when hand entry stays
 * open. The factual addresses, stops and stop durations sit next to the planned ones for the later
 * stages of the trip. The cashless getters report costForDriver instead of the client's cashless
 * sum when isUseCostForDriver says so.
 */
package ru.zenrenix.www.misc;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;

import ru.zenrenix.www.Order;
import ru.zenrenix.www.OrderList;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.utils.Utils;

public class OrderData extends Order {
    /**
     * True when the driver types the amount by hand; the list-item constructor turns it off in
     * every branch that locks the amount or uses a market tariff.
     */
    public boolean handSum;
    /**
     * Set to true by the list-item constructor when a market fixed sum or the AmountModify setting
     * forbids changing the amount.
     */
    public boolean blockAmount;
    /**
     * Equals operSum only in the last branch of the list-item constructor; every other path leaves
     * it at 0.
     */
    public float minHandSum;
    /**
     * The order amount copied from the list item; 0 for an order the driver creates.
     */
    public float operSum;
    public float sourceDistCountry;
    public float taxmZonesSum;
    public float taxmTotalDiscSum;
    public float taxmTotalDiscPercent;
    public String phone;
    public RoutePoint factSourceAddress;
    public RoutePoint factDestAddress;
    public RoutePoints factStops;
    public ArrayList<Integer> factStopDurations;
    public long startTime;
    public boolean startNavigatorForAcceptedOrder;
    public boolean startAutomaticForInsideOrder;
    public boolean backFree;

    public OrderData() {

    }

    /**
     * Builds an order the driver creates: creationWay is Driver and isBorderOrder is true. Market,
     * tariff, zone and discount ids get -1, text fields get empty strings and arrays get length 0,
     * so no copied field is left null except marketCity and factSourceAddress.
     */
    public OrderData(boolean isHandSum, boolean isHourly, boolean isCountry, long time) {
        handSum = isHandSum;
        this.isHourly = isHourly;
        this.isCountry = isCountry;
        startTime = time;
        // Set from the fiscal settings, so fiscalization follows the server settings.
        useFiscalization = ServerSettings.useFiscalization() || ServerSettings.hasOwnFiscalBox();
        blockAmount = false;
        this.creatorTaxiMarketId = -1;
        this.creatorTaxiMarketType = 0;
        this.marketTariffId = -1;
        this.marketCity = null;
        this.marketDiscountSum = 0;
        this.marketDiscountPercent = 0;
        minHandSum = 0;
        operSum = 0;
        isBorderOrder = true;
        borderGUID = "";
        phone = "";
        this.clientId = 0;
        this.clientGroupId = 0;
        this.clientGroupName = "";
        creationWay = Enums.OrderCreationWayEnum.Driver;
        customer = "";
        clientName = "";
        clientNumber = "";
        cashless = false;
        passenger = "";
        udsId = 0;
        udsName = "";
        discountCardName = "";
        clientType = 1;
        cashlessSum = 0;
        bonusSum = 0;
        clientUseBonus = false;
        clientBonusBalance = 0;
        clientBalance = 0;
        clientMinBalance = 0;
        clientUseMinBalance = false;
        useMaxBonusSum = false;
        maxBonusSum = 0;
        marketChannel = 0;
        marketBonusSum = 0;
        costForDriver = 0;
        fiscalStatus = Enums.FiscalOperationStatusEnum.None;
        factSourceAddress = null;
        yandexCreditCardPayment = false;
        sourceAddress = "";
        destAddress = "";
        attributes = new int[0];
        stops = new String[0];
        sourceZoneId = -1;
        destZoneId = -1;
        discountId = -1;
        discountName = "";
        stopZones = new int[0];
        sourceTime = 0;
        startNavigatorForAcceptedOrder = false;
        startAutomaticForInsideOrder = false;
        isAuction = false;
    }

    /**
     * Copies an order from the list, then picks the amount mode from its market data and
     * amountModify; the time and the hand-sum and border flags come from the caller.
     */
    public OrderData(final OrderListItem order, boolean isHandSum, boolean isBorderOrder, long time, Enums.AmountModify amountModify) {
        id = order.id;
        handSum = isHandSum;
        startTime = time;
        this.isBorderOrder = isBorderOrder;
        blockAmount = false;
        minHandSum = 0;
        factSourceAddress = null;

        tariffID = order.tariffID;
        // operSum and amount both take order.amount; the amount-mode checks below test operSum.
        operSum = order.amount;

        creatorTaxiMarketId = order.creatorTaxiMarketId;
        creatorTaxiMarketType = order.creatorTaxiMarketType;
        marketTariffId = order.marketTariffId;
        marketCity = order.marketCity;
        marketDiscountSum = order.marketDiscountSum;
        marketDiscountPercent = order.marketDiscountPercent;

        orderParamName = order.orderParamName;
        orderParamSum = order.orderParamSum;
        orderParamPercent = order.orderParamPercent;

        sourceDistCountry = order.sourceOutOfCity;
        taxmZonesSum = order.taximeterZonesSum;
        yandexCreditCardPayment = order.yandexCreditCardPayment;

        taxmTotalDiscSum = order.totalAbsDisc;
        taxmTotalDiscPercent = order.totalRelDisc;
        backFree = order.backWay;

        this.isHourly = order.isHourly;
        this.isCountry = order.isCountry;
        this.isPrizeOrder = order.isPrizeOrder;
        this.isPrior = order.isPrior;
        this.isPersonalOrder = order.isPersonalOrder;
        phone = order.clientPhone;
        clientId = order.clientId;
        clientGroupId = order.clientGroupId;
        this.clientGroupName = order.clientGroupName;
        creationWay = order.creationWay;
        customer = order.customer;
        clientName = order.clientName;
        clientNumber = order.clientNumber;
        cashless = order.cashless;
        passenger = order.passenger;
        udsId = order.udsId;
        udsName = order.udsName;
        discountCardName = order.discountCardName;
        clientType = order.clientType;
        cashlessSum = order.cashlessSum;
        bonusSum = order.bonusSum;
        clientUseBonus = order.clientUseBonus;
        clientBonusBalance = order.clientBonusBalance;
        clientBalance = order.clientBalance;
        clientMinBalance = order.clientMinBalance;
        clientUseMinBalance = order.clientUseMinBalance;
        useMaxBonusSum = order.useMaxBonusSum;
        maxBonusSum = order.maxBonusSum;
        useBonusSumRounding = order.useBonusSumRounding;
        bonusSumRounding = order.bonusSumRounding;
        marketChannel = order.marketChannel;
        marketBonusSum = order.marketBonusSum;

        // When the item carries existExtra37, the wait-pay type and timeout come from it.
        // Otherwise the type is worked out by isTPOrderAndUseBonusOrBankCard and the timeout is
        // the server's taxophone block time.
        if (order.existExtra37) {
            waitPayType = order.waitPayType;
            waitPayTimeout = order.waitPayTimeout;
        } else {
            waitPayType = order.isTPOrderAndUseBonusOrBankCard();
            waitPayTimeout = ServerSettings.getTaxophoneOrderTimeBlock();
        }

        this.useFiscalization = order.useFiscalization;
        fiscalStatus = order.fiscalStatus;
        sourceAddress = order.sourceAddress;
        destAddress = order.destAddress;
        // attributes and stops are assigned by reference, so this order and the list item share
        // those arrays.
        attributes = order.attributes;
        stops = order.stops;
        sourceZoneId = order.sourceZoneId;
        destZoneId = order.destZoneId;
        discountId = order.discountId;
        discountName = order.discountName;
        // Unlike attributes and stops, stopZones is cloned, so editing it here leaves the list
        // item's array untouched.
        stopZones = order.stopZones.clone();
        sourceTime = order.sourceTime;
        isAuction = order.isAuction;
        amount = order.amount;

        startNavigatorForAcceptedOrder = false;
        startAutomaticForInsideOrder = false;

        // First match wins. A market order (creatorTaxiMarketId 5) with marketFixedSum 300 locks
        // the amount and disables hand entry, and copies costForDriver only when it is positive. A
        // market order with a tariff id instead keeps the amount editable by the tariff but not by
        // hand.
        if (order.creatorTaxiMarketId > 0 && order.marketFixedSum > 0) {
            if (order.costForDriver > 0)
                costForDriver = order.costForDriver;
            blockAmount = true;
            handSum = false;
        } else if (order.creatorTaxiMarketId > 0 && order.marketTariffId > 0) {
            blockAmount = false;
            handSum = false;
        } else if ((amountModify.isIfZero() && operSum != 0) || amountModify.isNever()) {
            blockAmount = true;
            handSum = false;
        } else {
            minHandSum = operSum;
        }
        // Runs last, so the combined-order list mirrors the item's list after all other fields are
        // set.
        setOrUpdateCombinedOrders(order.isCombinedOrders, order.combinedOrders);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the bill label, the order id and the current time (not the order time) in
     * parentheses. The id is left out when it is not positive or the server settings hide order
     * ids.
     */
    public String getBillNumber(Context context) {
        final String nowTime = Utils.unixDateTime2Text(context, new Date());
        final String orderNumber = (id > 0 && ServerSettings.isShowOrderId()) ? String.valueOf(id) : "";
        return context.getString(R.string.bill_sharp) + orderNumber + " (" + nowTime + ")";
    }

    public boolean isCashSumNotNull() {
        return cashSum > 0.0f;
    }

    public boolean isCanUseBonus() {
        // A market order with a positive market bonus sum allows bonuses even when canUseBonus is
        // false.
        return (isMarketOrder() && marketBonusSum > 0) || canUseBonus;
    }

    public boolean isMarketOrder() {
        // A positive creator market id alone is not enough: creatorTaxiMarketType 0 means not a
        // market order.
        return creatorTaxiMarketId > 0 && creatorTaxiMarketType != 0;
    }

    @Override
    public boolean isOECOrder() {
        return creatorTaxiMarketId > 0 && creatorTaxiMarketType == 3;
    }

    public String getCashlessSumForBill() {
        // The bill shows costForDriver in place of the client's cashless sum whenever
        // isUseCostForDriver is true, the same choice getCashlessSum makes.
        float cashlessSum = isUseCostForDriver() ? costForDriver : this.cashlessSum;
        return Utils.amnt2Str(cashlessSum);
    }

    public float getCashlessSum() {
        return isUseCostForDriver() ? costForDriver : this.cashlessSum;
    }

    /**
     * Clears and refills the existing combinedOrders list, so any holder of that list object sees
     * the new contents.
     */
    public void setOrUpdateCombinedOrders(boolean isCombinedOrders, OrderList combinedOrders){
        this.combinedOrders.clear();
        this.combinedOrders.addAll(combinedOrders);
        this.isCombinedOrders = isCombinedOrders;
    }
}
