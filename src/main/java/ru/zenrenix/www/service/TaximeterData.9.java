package ru.zenrenix.www.service;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.BillRow;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TariffButton;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {

    /**
     * This static flag is shared by every instance and is saved with each order.
     */
    public static boolean useReplaceNotPaidByCallDisp = false;

    private final Context context;
    private final ScriptManager scriptManager;
    public boolean taximeterLogIsUsed;

    private VMListRepository listRep;

    private final ArrayList<MoreString> moreStrings;
    private final ArrayList<TempString> tempStrings;
    private final ArrayList<TempInteger> tempIntegers;
    private final ArrayList<TempFloat> tempFloats;
    private final ArrayList<ExtConstString> extConstStrings;
    private final ArrayList<ExtConstInteger> extConstIntegers;
    private final ArrayList<ExtConstFloat> extConstFloats;

    private boolean useTaximeter;

    private long waitTimeSec;
    private double tripDistance;
    private double tripDistanceBeforeTaximeter;
    private double movingDistance;
    private int tripTimeSec;
    private int movingTimeSec;
    private StartStopModeTime startStopModeTime;
    private Enums.AmountModify amountModify;
    private volatile Enums.OrderState orderState;
    private Bill bill;
    private float sum;
    private String sumStr;

    private float bankCardSum;
    private float fastAutoPaymentBankCardSum;

    private ArrayList<PaymentInfo> paymentCashless;
    private long pauseTimeSec;
    private LocalDateTime lastPauseStartedTime;
    private LocalDateTime startTaximeterTime;
    private LocalDateTime startTripCalcTime;
    private long fullTripTimeSec;
    private TaximeterState state;
    private boolean stoppingMode;

    private boolean useTotalSum;
    private float totalSum;

    private String caption;

    private String taximeterExtraInfo;

    private OrderData orderData;
    private DriverInfo drvInfo;
    private TariffButtons tariffButtons;

    private boolean handSumLessRestrict;
    private boolean showPausingBtn;
    private boolean showStopingBtn;
    private int startTaximeterSoundPlayRule;
    private int finishTaximeterSoundPlayRule;
    private int zonesPathGroupId;
    private String creatorTaxiPhone;
    private boolean useAutoPayment;
    private byte autoPaymentStatus;
    private boolean isDriverMovingToSourceAddress;
    private boolean useCalcTMRoute;
    private int calcTMRoutePeriodSec;
    private int calcTMRouteFinishTimeout;
    private BillDriverPayType driverPayType;

    private float orderBankCardSum;
    private float curHandSum;
    private int isPrintFiscalCheckId;

    /**
     * Writes the full taximeter and order state as one XML document to taximeter.dat, then saves
     * the list repository. The element order here is the order in which the data is written.
     */
    public void save() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<taximeter>");

            // Enum fields driverPayType and paymentPaySystem are stored by ordinal, so reordering
            // those enum constants changes what a saved value means. Some text fields go through
            // textToXml twice, others once; keep each field as it is so saved files keep matching.
            sb.append("<order id=\"").append(orderData.getId()).append("\" ").append("tariffId=\"").append(orderData.tariffID).append("\" ").append("creatorTaxiMarketId=\"").append(orderData.creatorTaxiMarketId).append("\" ").append("creatorTaxiMarketType=\"").append(orderData.creatorTaxiMarketType).append("\" ").append("marketTariffId=\"").append(orderData.marketTariffId).append("\" ").append("marketDiscountSum=\"").append(orderData.marketDiscountSum).append("\" ").append("marketDiscountPercent=\"").append(orderData.marketDiscountPercent).append("\" ").append("serviceName=\"").append(Utils.textToXml(Utils.textToXml(orderData.orderParamName))).append("\" ").append("serviceSum=\"").append(orderData.orderParamSum).append("\" ").append("servicePercent=\"").append(orderData.orderParamPercent).append("\" ").append("sourceDistCountry=\"").append(orderData.sourceDistCountry).append("\" ").append("taxmZonesSum=\"").append(orderData.taxmZonesSum).append("\" ").append("yandexCreditCardPayment=\"").append(orderData.yandexCreditCardPayment).append("\" ").append("taxmTotalDiscSum=\"").append(orderData.taxmTotalDiscSum).append("\" ").append("taxmTotalDiscPercent=\"").append(orderData.taxmTotalDiscPercent).append("\" ").append("backFree=\"").append(orderData.backFree).append("\" ").append("isHourly=\"").append(orderData.isHourly).append("\" ").append("isCountry=\"").append(orderData.isCountry).append("\" ").append("isPrize=\"").append(orderData.isPrizeOrder).append("\" ").append("isBorder=\"").append(orderData.isBorderOrder).append("\" ").append("isPrior=\"").append(orderData.isPrior).append("\" ").append("isPersonal=\"").append(orderData.isPersonalOrder).append("\" ").append("blockAmount=\"").append(orderData.blockAmount).append("\" ").append("handSum=\"").append(orderData.handSum).append("\" ").append("operSum=\"").append(orderData.operSum).append("\" ").append("minHandSum=\"").append(orderData.minHandSum).append("\" ").append("phone=\"").append(orderData.phone).append("\" ").append("clientId=\"").append(orderData.clientId).append("\" ").append("customer=\"").append(Utils.textToXml(orderData.customer)).append("\" ").append("clientName=\"").append(Utils.textToXml(orderData.clientName)).append("\" ").append("clientType=\"").append(orderData.clientType).append("\" ").append("clientGroupId=\"").append(orderData.clientGroupId).append("\" ").append("clientGroupName=\"").append(Utils.textToXml(orderData.clientGroupName)).append("\" ").append("creationWay=\"").append(orderData.creationWay).append("\" ").append("clientNumber=\"").append(orderData.clientNumber).append("\" ").append("cashless=\"").append(orderData.cashless).append("\" ").append("passenger=\"").append(Utils.textToXml(orderData.passenger)).append("\" ").append("udsId=\"").append(orderData.udsId).append("\" ").append("udsName=\"").append(Utils.textToXml(orderData.udsName)).append("\" ").append("discountCardName=\"").append(Utils.textToXml(orderData.discountCardName)).append("\" ").append("canUseBonus=\"").append(orderData.canUseBonus).append("\" ").append("cashSum=\"").append(orderData.cashSum).append("\" ").append("cashlessSum=\"").append(orderData.cashlessSum).append("\" ").append("bonusSum=\"").append(orderData.bonusSum).append("\" ").append("clientUseBonus=\"").append(orderData.clientUseBonus).append("\" ").append("clientBonusBalance=\"").append(orderData.clientBonusBalance).append("\" ").append("clientBalance=\"").append(orderData.clientBalance).append("\" ").append("clientMinBalance=\"").append(orderData.clientMinBalance).append("\" ").append("clientUseMinBalance=\"").append(orderData.clientUseMinBalance).append("\" ").append("useMaxBonusSum=\"").append(orderData.useMaxBonusSum).append("\" ").append("useBonusSumRounding=\"").append(orderData.useBonusSumRounding).append("\" ").append("waitPayType=\"").append(orderData.waitPayType).append("\" ").append("waitPayTimeout=\"").append(orderData.waitPayTimeout).append("\" ").append("maxBonusSum=\"").append(orderData.maxBonusSum).append("\" ").append("bonusSumRounding=\"").append(orderData.bonusSumRounding).append("\" ").append("marketChannel=\"").append(orderData.marketChannel).append("\" ").append("marketBonusSum=\"").append(orderData.marketBonusSum).append("\" ").append("sourceAddress=\"").append(Utils.textToXml(orderData.sourceAddress)).append("\" ").append("destAddress=\"").append(Utils.textToXml(orderData.destAddress)).append("\" ").append("startTimeMinuteOfDay=\"").append(orderData.startTime).append("\" ").append("zonesPathGroupId=\"").append(zonesPathGroupId).append("\" ").append("sourceZoneId=\"").append(orderData.sourceZoneId).append("\" ").append("destZoneId=\"").append(orderData.destZoneId).append("\" ").append("discountId=\"").append(orderData.discountId).append("\" ").append("discountName=\"").append(Utils.textToXml(orderData.discountName)).append("\" ").append("creatorTaxiPhone=\"").append(Utils.textToXml(creatorTaxiPhone)).append("\" ").append("useAutoPayment=\"").append(useAutoPayment).append("\" ").append("autoPaymentStatus=\"").append(autoPaymentStatus).append("\" ").append("useCalcTMRoute=\"").append(useCalcTMRoute).append("\" ").append("calcTMRoutePeriodSec=\"").append(calcTMRoutePeriodSec).append("\" ").append("calcTMRouteFinishTimeout=\"").append(calcTMRouteFinishTimeout).append("\" ").append("costForDriver=\"").append(orderData.costForDriver).append("\" ").append("isPrintFiscalCheckId=\"").append(isPrintFiscalCheckId).append("\" ").append("fiscalStatus=\"").append(orderData.fiscalStatus).append("\" ").append("borderGuid=\"").append(orderData.borderGUID).append("\" ").append("useFiscalization=\"").append(orderData.useFiscalization).append("\" ").append("isAuction=\"").append(orderData.isAuction).append("\" ").append("useReplaceNotPaidByCallDisp=\"").append(useReplaceNotPaidByCallDisp).append("\" ").append("isDriverMovingToSourceAddress=\"").append(isDriverMovingToSourceAddress).append("\" ").append("startNavigatorForAcceptedOrder=\"").append(orderData.startNavigatorForAcceptedOrder).append("\" ").append("startAutomaticForInsideOrder=\"").append(orderData.startAutomaticForInsideOrder).append("\" ").append("driverPayType=\"").append(driverPayType.ordinal()).append("\" ").append("paymentPaySystem=\"").append(orderData.paymentPaySystem.ordinal()).append("\" ").append("tripDistanceBeforeTaximeter=\"").append(tripDistanceBeforeTaximeter).append("\" ").append("curHandSum=\"").append(curHandSum).append("\" ").append("/>");

            sb.append("<taximeterExtraInfo>");
            sb.append(Utils.textToXml(taximeterExtraInfo));
            sb.append("</taximeterExtraInfo>");

            if (orderData.stopZones != null) {
                sb.append("<zoneStops>");

                for (int i : orderData.stopZones) {
                    sb.append("<zoneStop  id=\"").append(i).append("\" />");
                }

                sb.append("</zoneStops>");
            }

            if (orderData.attributes != null) {
                sb.append("<services>");

                for (int id : orderData.attributes) {
                    sb.append("<service ").append(" id=\"").append(id).append("\" />");
                }

                sb.append("</services>");
            }

            // The attributes element is written only when the list is not empty, while zone stops
            // and services are written even when their arrays are empty.
            if (orderData.orderAttributes != null && orderData.orderAttributes.size() > 0) {
                sb.append("<attributes>");
                for (GlobalAttribute order_attribute : orderData.orderAttributes) {
                    sb.append("<attribute ").append(" id=\"").append(order_attribute.getId()).append("\" ").append(" visible=\"").append(order_attribute.isVisible()).append("\" ").append(" boolValue=\"").append(order_attribute.getBoolValue()).append("\" ").append(" numValue=\"").append(order_attribute.getNumberValueCommon()).append("\" ").append(" strValue=\"").append(Utils.textToXml(order_attribute.getStrValue())).append("\" />");

                }
                sb.append("</attributes>");
            }

            if (orderData.stops != null) {
                sb.append("<stops>");
                for (int i = 0; i < orderData.stops.length; i++) {
                    sb.append("<stop ").append("addr=\"").append(Utils.textToXml(orderData.stops[i])).append("\" />");
                }

                sb.append("</stops>");
            }

            // A NullPointerException while writing coordinates is logged and skipped, so the file
            // is still written without the coords element.
            try {
                if (getCoords() != null) {
                    StringBuilder coords_sb = new StringBuilder();
                    coords_sb.append("<coords>");

                    for (RoutePoint routePoint : getCoords()) {
                        coords_sb.append("<p name=\"").append(Utils.textToXml(routePoint.name)).append("\" ").append(" lat=\"").append(routePoint.lat).append("\" ").append(" lon=\"").append(routePoint.lon).append("\" ").append(" checked=\"").append(routePoint.checked).append("\" />");
                    }

                    sb.append(coords_sb.toString()).append("</coords>");
                }
            } catch (NullPointerException ex) {
                Logger.error(ex);
            }

            // The fact-route element is emitted only when planned coordinates exist, even though
            // its content comes from orderData's fact fields. A null inside it drops only this
            // element.
            try {
                if (getCoords() != null) {
                    StringBuilder coords_sb = new StringBuilder();
                    coords_sb.append("<fact_route>");

                    if (orderData.factSourceAddress != null) {
                        RoutePoint sourcePoint = orderData.factSourceAddress;
                        coords_sb.append("<source name=\"").append(Utils.textToXml(sourcePoint.name)).append("\" ").append(" lat=\"").append(sourcePoint.lat).append("\" ").append(" lon=\"").append(sourcePoint.lon).append("\" />");
                    }

                    if (orderData.factStops != null) {
                        for (int i = 0; i < getOrderData().factStops.size(); i++) {
                            RoutePoint routePoint = getOrderData().factStops.get(i);
                            coords_sb.append("<p name=\"").append(Utils.textToXml(routePoint.name)).append("\" ").append(" time=\"").append(routePoint.time).append("\" ").append(" lat=\"").append(routePoint.lat).append("\" ").append(" lon=\"").append(routePoint.lon).append("\" />");
                        }
                    }

                    if (orderData.factStopDurations != null) {
                        for (int duration : getOrderData().factStopDurations) {
                            coords_sb.append("<stop_duration duration=\"").append(duration).append("\" />");
                        }
                    }

                    sb.append(coords_sb.toString()).append("</fact_route>");
                }
            } catch (NullPointerException ex) {
                Logger.error(ex);
            }

            // The stop-mode start time is written only when it belongs to the current order, so a
            // leftover mark from an earlier order is not carried into the file.
            if (startStopModeTime != null && startStopModeTime.checkOrderId(getOrderId())) {
                sb.append("<startStopModeTime ").append("time=\"").append(startStopModeTime.time).append("\" />");
            }

            if (orderData.marketCity != null) {
                sb.append("<marketCity id=\"").append(orderData.marketCity.id).append("\" ").append("name=\"").append(Utils.textToXml(Utils.textToXml(orderData.marketCity.name))).append("\" ").append("/>");
                sb.append("<Points>");

                for (TMDriverClasses.MapPoint point : orderData.marketCity.points) {
                    sb.append("<p lat=\"").append(point.lat).append("\" ").append(" lon=\"").append(point.lon).append("\" ").append("/>");
                }

                sb.append("</Points>");
            }

            // A route-calculation state is saved as Inited, so a restored taximeter never resumes
            // in that state. The three LocalDateTime fields are written as epoch seconds read as
            // UTC wall-clock time, and all three must be non-null or the whole save fails.
            sb.append("<taxm state=\"").append(this.state.isCalcRouteByTM() ? TaximeterState.Inited : this.state).append("\" ").append("stoppingMode=\"").append(stoppingMode).append("\" ").append("tripDistance=\"").append(tripDistance).append("\" ").append("tripTimeSec=\"").append(tripTimeSec).append("\" ").append("movingDistance=\"").append(movingDistance).append("\" ").append("movingTimeSec=\"").append(movingTimeSec).append("\" ").append("waitTimeSec=\"").append(waitTimeSec).append("\" ").append("sumStr=\"").append(Utils.textToXml(sumStr)).append("\" ").append("bankCardSum=\"").append(bankCardSum).append("\" ").append("orderBankCardSum=\"").append(orderBankCardSum).append("\" ").append("fastAutoPaymentBankCardSum=\"").append(fastAutoPaymentBankCardSum).append("\" ").append("caption=\"").append(Utils.textToXml(caption)).append("\" ").append("totalSum=\"").append(totalSum).append("\" ").append("useTotalSum=\"").append(useTotalSum).append("\" ").append("pauseTimeSec=\"").append(pauseTimeSec).append("\" ").append("lastPauseStartedTime=\"").append(lastPauseStartedTime.toEpochSecond(ZoneOffset.UTC)).append("\" ").append("startTaximeterTime=\"").append(startTaximeterTime.toEpochSecond(ZoneOffset.UTC)).append("\" ").append("startTripCalcTime=\"").append(startTripCalcTime.toEpochSecond(ZoneOffset.UTC)).append("\" ").append("fullTripTimeSec=\"").append(fullTripTimeSec).append("\" ").append("sum=\"").append(sum).append("\" ").append("/>");

            sb.append("<tempIntegers>");
            for (int i = 0; i < tempIntegers.size(); i++) {
                sb.append("<t n=\"").append(Utils.textToXml(tempIntegers.get(i).name)).append("\" v=\"").append(tempIntegers.get(i).value).append("\" ").append("/>");
            }
            sb.append("</tempIntegers>");

            sb.append("<tempFloats>");
            for (int i = 0; i < tempFloats.size(); i++) {
                sb.append("<t n=\"").append(Utils.textToXml(tempFloats.get(i).name)).append("\" v=\"").append(tempFloats.get(i).value).append("\" ").append("/>");
            }
            sb.append("</tempFloats>");

            sb.append("<tempStrings>");
            for (int i = 0; i < tempStrings.size(); i++) {
                sb.append("<t n=\"").append(Utils.textToXml(tempStrings.get(i).name)).append("\" v=\"").append(Utils.textToXml(tempStrings.get(i).value)).append("\" ").append("/>");
            }
            sb.append("</tempStrings>");

            sb.append("<extConstIntegers>");
            for (int i = 0; i < extConstIntegers.size(); i++) {
                sb.append("<e n=\"").append(Utils.textToXml(extConstIntegers.get(i).name)).append("\" v=\"").append(extConstIntegers.get(i).value).append("\" ").append("/>");
            }
            sb.append("</extConstIntegers>");

            sb.append("<extConstFloats>");
            for (int i = 0; i < extConstFloats.size(); i++) {
                sb.append("<e n=\"").append(Utils.textToXml(extConstFloats.get(i).name)).append("\" v=\"").append(extConstFloats.get(i).value).append("\" ").append("/>");
            }
            sb.append("</extConstFloats>");

            sb.append("<extConstStrings>");
            for (int i = 0; i < extConstStrings.size(); i++) {
                sb.append("<e n=\"").append(Utils.textToXml(extConstStrings.get(i).name)).append("\" v=\"").append(Utils.textToXml(extConstStrings.get(i).value)).append("\" ").append("/>");
            }
            sb.append("</extConstStrings>");

            sb.append("<bill>");
            // The bill is iterated without a null check, so a null bill aborts the save.
            for (BillRow billRow : bill) {
                sb.append("<b c=\"").append(Utils.textToXml(billRow.code)).append("\" t=\"").append(Utils.textToXml(billRow.text)).append("\" v=\"").append(Utils.textToXml(billRow.value)).append("\" s=\"").append(Utils.textToXml(billRow.sum)).append("\" />");
            }

            sb.append("</bill>");

            sb.append("<moreStrings>");
            for (MoreString str : moreStrings) {
                sb.append("<m i=\"").append(str.index).append("\" t=\"").append(Utils.textToXml(str.text)).append("\" />");
            }
            sb.append("</moreStrings>");
            if (paymentCashless != null && paymentCashless.size() > 0) {
                sb.append("<cashLessPay>");
                for (PaymentInfo pi : paymentCashless) {
                    sb.append("<PaymentInfo ").append("cashLessSum=\"").append(pi.amount).append("\" ").append("phoneClient=\"").append(Utils.textToXml(pi.phone)).append("\" ").append("approval=\"").append(pi.approval).append("\" ").append("payment=\"").append(pi.payment).append("\" ").append("cardInfo=\"").append(pi.pan).append("\" ").append("date=\"").append(pi.date).append("\" ").append("cardType=\"").append(pi.cardType).append("\" ").append("/>");
                }
                sb.append("</cashLessPay>");
            }
            sb.append("<properties ").append("useTaximeter=\"").append(useTaximeter).append("\" ").append("amountModify=\"").append(amountModify).append("\" ").append("currentOrderState=\"").append(orderState).append("\" ").append("handSumLessRestrict=\"").append(handSumLessRestrict).append("\" ").append("showPausingBtn=\"").append(showPausingBtn).append("\" ").append("startTaximeterSoundPlayRules=\"").append(startTaximeterSoundPlayRule).append("\" ").append("finishTaximeterSoundPlayRules=\"").append(finishTaximeterSoundPlayRule).append("\" ").append("showStopingBtn=\"").append(showStopingBtn).append("\" ").append("/>");
            // Every text field of the driver info is passed through textToXml twice, unlike most
            // order fields.
            sb.append("<DriverInfo ").append("drvName=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvName))).append("\" ").append("drvCrewCode=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCrewCode))).append("\" ").append("drvCarMark=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarMark))).append("\" ").append("drvCarModel=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarModel))).append("\" ").append("drvCarColor=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarColor))).append("\" ").append("drvCarGosnumber=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarGosnumber))).append("\" ").append("drvGroupId=\"").append(drvInfo.drvGroupId).append("\" ").append("drvGroupName=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvGroupName))).append("\" ").append("/>");
            if (tariffButtons != null && tariffButtons.size() > 0) {
                sb.append("<tariffButtons>");
                for (TariffButton tb : tariffButtons) {
                    // The button text and icon name are written without textToXml, unlike the
                    // other text attributes.
                    sb.append("<tb ").append("code=\"").append(tb.getCode()).append("\" ").append("text=\"").append(tb.getText()).append("\" ").append("icon=\"").append(tb.getIconName()).append("\" ").append("visible=\"").append(tb.isVisible()).append("\" ").append("enabled=\"").append(tb.isEnabled()).append("\" ").append("longClick=\"").append(tb.isLongClick()).append("\" ").append("/>");
                }
                sb.append("</tariffButtons>");
            }
            // combinedOrders is read without a null check, so it must never be null here.
            if (!orderData.combinedOrders.isEmpty()) {
                sb.append("<combinedOrders>");
                for (OrderListItem item : orderData.combinedOrders.getList()) {
                    // Each combined order is written with its own stops and route nested right
                    // after it, so they belong to the order element before them.
                    sb.append("<combinedOrder id=\"").append(item.id).append("\" ").append("clientGroupId=\"").append(item.clientGroupId).append("\" ").append("callBackToClientState=\"").append(item.callBackToClientState).append("\" ").append("clientSmsStatus=\"").append(item.clientSmsStatus).append("\" ").append("sourceTime=\"").append(item.sourceTime).append("\" ").append("gprsState=\"").append(item.gprsState.getNumber()).append("\" ").append("clientNumber=\"").append(Utils.textToXml(Utils.textToXml(item.clientNumber))).append("\" ").append("clientPhone=\"").append(Utils.textToXml(Utils.textToXml(item.clientPhone))).append("\" ").append("clientName=\"").append(Utils.textToXml(Utils.textToXml(item.clientName))).append("\" ").append("customer=\"").append(Utils.textToXml(Utils.textToXml(item.customer))).append("\" ").append("passenger=\"").append(Utils.textToXml(Utils.textToXml(item.passenger))).append("\" ").append("clientGroupName=\"").append(Utils.textToXml(Utils.textToXml(item.clientGroupName))).append("\" ").append("comments=\"").append(Utils.textToXml(Utils.textToXml(item.comments))).append("\" ").append("sourceAddress=\"").append(Utils.textToXml(Utils.textToXml(item.sourceAddress))).append("\" ").append("destAddress=\"").append(Utils.textToXml(Utils.textToXml(item.destAddress))).append("\" ").append("/>");
                    if (item.stops != null) {
                        sb.append("<combinedStops>");
                        for (int i = 0; i < item.stops.length; i++) {
                            sb.append("<combinedStop ").append("addr=\"").append(Utils.textToXml(item.stops[i])).append("\" />");
                        }
                        sb.append("</combinedStops>");
                    }
                    if (item.route != null) {
                        sb.append("<combinedPoints>");
                        for (RoutePoint routePoint : item.route) {
                            sb.append("<combinedPoint name=\"").append(Utils.textToXml(routePoint.name)).append("\" ").append(" lat=\"").append(routePoint.lat).append("\" ").append(" lon=\"").append(routePoint.lon).append("\" />");
                        }
                        sb.append("</combinedPoints>");
                    }
                }
                sb.append("</combinedOrders>");
            }
            sb.append("</taximeter>");

            Utils.saveDatFile(context, "taximeter.dat", sb);

            // The repository is created on first use here, and the creation itself is written to
            // the taximeter log.
            if (listRep == null) {
                listRep = new VMListRepository();
                addLog("create new VMListRepository() from save", false);
            }
            // Runs only after taximeter.dat is written. Any exception earlier in the method skips
            // both writes.
            listRep.save();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Appends one line to taximeter.log in the app files directory. Lines from the script VM get
     * no timestamp and turn on taximeterLogIsUsed. Other lines get a dd.MM.yy kk:mm:ss.SSS prefix,
     * where kk is the hour from 1 to 24, for example "05.03.24 24:10:07.123 ".
     */
    public void addLog(String str, boolean fromVM) {
        try {
            if (fromVM) {
                if (!taximeterLogIsUsed) {
                    taximeterLogIsUsed = true;
                }
            }

            String path = context.getFilesDir().getPath();
            // The writer is opened in append mode, so the log keeps growing across calls. It is
            // not closed if append throws.
            FileWriter fWriter = new FileWriter(path + "/taximeter.log", true);
            java.util.Date date = new java.util.Date(System.currentTimeMillis());
            if (!fromVM) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy kk:mm:ss.SSS ");
                fWriter.append(sdf.format(date));
            }
            fWriter.append(str).append("\r\n");
            fWriter.flush();
            fWriter.close();
        } catch (IOException ex) {
            Logger.error(ex);
        }
    }

    /**
     * Reads the whole log, ending each line with \r\n. It returns "" when the file is missing,
     * empty or too large to fit in memory.
     */
    private String loadLog() {
        String dat = "";
        StringBuilder sb = new StringBuilder();

        boolean firstStr = false;
        try {
            try {
                FileInputStream inStream = context.openFileInput("taximeter.log");
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
                String readStr;
                while ((readStr = reader.readLine()) != null) {
                    firstStr = true;
                    sb.append(readStr).append("\r\n");
                }
            } catch (FileNotFoundException ex) {
                // ничего не делаем
            } catch (Exception ex) {
                Logger.error(ex);
            }
        } catch (OutOfMemoryError ex) {
            return "";
        }

        // A non-empty log marks the log as used only when the script manager asks for it or the
        // order is in error. Once set, the flag is never cleared here.
        if (firstStr) {
            if (!taximeterLogIsUsed) {
                if (scriptManager.isUseTaximeterLog() || isExistErrorInOrder()) {
                    taximeterLogIsUsed = true;
                }
            }
        }

        if (firstStr) {
            dat = sb.toString();
        }
        return dat;
    }

    /**
     * An order id of -1 counts as an error unless the order is a border one.
     */
    private boolean isExistErrorInOrder() {
        return getOrderId() == -1 && !isBorder();
    }

    private class MoreString {

        int index;
        String text;
    }

    // Moment the stop mode was entered, bound to a particular order
    private static class StartStopModeTime {

        private int orderId;
        private long time;

        /**
         * Stamps the current server time as the start of stop mode for this order.
         */
        StartStopModeTime(int id) {
            orderId = id;
            time = Core.getServerCurrentTimeMillis();
        }

        /**
         * Restores a mark with a known start time.
         */
        StartStopModeTime(int id, long time) {
            orderId = id;
            this.time = time;
        }

        boolean checkOrderId(int orderId) {
            return this.orderId == orderId;
        }

        /**
         * Clearing sets the order id to 0, so a later check matches only an order whose id is 0.
         */
        void clear() {
            orderId = 0;
            time = 0L;
        }

        // Seconds elapsed since the stop mode started, or 0 for another order
        int getDuration(int orderId) {
            if (checkOrderId(orderId)) {
                // Server time is used instead of device time. For example, 90500 ms elapsed gives
                // 90 seconds, with integer division dropping the fraction.
                return (int) ((Core.getServerCurrentTimeMillis() - time) / 1000L);
            }
            return 0;
        }
    }

}
