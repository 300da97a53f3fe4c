package ru.zenrenix.www.service;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.BillRow;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TariffButton;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {

    public static boolean useReplaceNotPaidByCallDisp = false;

    private long fullTripTimeSec;
    private int isPrintFiscalCheckId;
    private VMListRepository listRep;
    private double movingDistance;
    private int movingTimeSec;
    private StartStopModeTime startStopModeTime;
    private double tripDistance;
    private double tripDistanceBeforeTaximeter;
    private int tripTimeSec;
    private long waitTimeSec;

    private LocalDateTime lastPauseStartedTime;
    private long pauseTimeSec;
    private LocalDateTime startTaximeterTime;
    private LocalDateTime startTripCalcTime;

    private boolean stoppingMode;

    private float sum;
    private float totalSum;
    private boolean useTotalSum;
    private String sumStr;

    private float bankCardSum;
    private float fastAutoPaymentBankCardSum;
    private float orderBankCardSum;
    private ArrayList<PaymentInfo> paymentCashless;

    private String caption;

    private final ArrayList<TempString> tempStrings;
    private final ArrayList<TempInteger> tempIntegers;
    private final ArrayList<TempFloat> tempFloats;

    private final ArrayList<ExtConstString> extConstStrings;
    private final ArrayList<ExtConstInteger> extConstIntegers;
    private final ArrayList<ExtConstFloat> extConstFloats;

    private String taximeterExtraInfo;

    // Содержимое платежного чека
    private Bill bill;

    private OrderData orderData;

    private final ArrayList<MoreString> moreStrings;

    private float curHandSum;

    // флаг включен ли таксометр
    private boolean useTaximeter;
    private Enums.AmountModify amountModify;
    private volatile Enums.OrderState orderState;

    // Информация о водителе
    private DriverInfo drvInfo;

    private TariffButtons tariffButtons;

    private boolean handSumLessRestrict;

    // Параметры кнопок "пауза"/"стоп"
    private boolean showPausingBtn;
    private boolean showStopingBtn;

    private int startTaximeterSoundPlayRule;
    private int finishTaximeterSoundPlayRule;

    private int zonesPathGroupId;

    private String creatorTaxiPhone;

    private boolean useAutoPayment;

    private byte autoPaymentStatus;

    private boolean isDriverMovingToSourceAddress;

    // Параметры расчета времени подачи и маршрута
    private boolean useCalcTMRoute;
    private int calcTMRoutePeriodSec;
    private int calcTMRouteFinishTimeout;

    private BillDriverPayType driverPayType;

    private final Context context;

    private class TempString {
        String name;
        String value;
    }

    private class TempInteger {
        String name;
        int value;
    }

    private class TempFloat {
        String name;
        float value;
    }

    private class ExtConstString {
        String name;
        String value;
    }

    private class ExtConstInteger {
        String name;
        int value;
    }

    private class ExtConstFloat {
        String name;
        float value;
    }

    private class MoreString {
        int index;
        String text;
    }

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

        /**
         * Проверка, относится ли счетчик времени стоянки к заказу orderId.
         *
         * @return true - счетчик начат для этого заказа
         */
        boolean checkOrderId(int orderId) {
            return this.orderId == orderId;
        }


        void clear() {
            orderId = 0;
            time = 0;
        }

        int getDuration(int orderId) {
            return checkOrderId(orderId) ? (int) ((Core.getServerCurrentTimeMillis() - time) / 1000) : 0;
        }
    }


    private void load() {
        if (orderData == null) {
            if (isUseSystemLog())
                addLog("TaximeterData.load(): new OrderData()", false);
            orderData = new OrderData();
        }

        InputStream input = null;
        try {
            try {
                input = context.openFileInput("taximeter.dat");
            } catch (FileNotFoundException ignored) {
            }

            if (input == null) { // если файла нет
                return;
            }

            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = null;
            try {
                String sourceString = Utils.convertStreamToString(input);
                sourceString = Utils.XorString(sourceString, "");
                InputStream is = new ByteArrayInputStream(sourceString.getBytes());

                try {
                    doc = builder.parse(is);
                } catch (Exception e) {
                    Logger.error(e);
                    doc = null;
                }

                is.close();
            } catch (Exception e) {
                Logger.error(e);
            }
            input.close();
            if (doc == null) {
                return;
            }

            // order data
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("order");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);

                orderData = new OrderData();

                orderData.marketCity = null;
                orderData.attributes = new int[0];
                orderData.stops = new String[0];
                orderData.stopZones = new int[0];

                orderData.id = Utils.str2Int(element.getAttribute(""), -1);
                orderData.tariffID = Utils.str2Int(element.getAttribute("tariffId"), 0);
                orderData.blockAmount = Utils.str2Bool(element.getAttribute("blockAmount"), false);

                orderData.handSum = Utils.str2Bool(element.getAttribute("handSum"), false);
                orderData.minHandSum = Utils.str2Float(element.getAttribute("minHandSum"), 0.0f);

                orderData.operSum = Utils.str2Float(element.getAttribute("operSum"), 0.0f);

                orderData.orderParamName = element.getAttribute("serviceName");
                orderData.customer = element.getAttribute("customer");
                orderData.clientName = element.getAttribute("clientName");
                orderData.phone = element.getAttribute("phone");
                orderData.clientGroupName = element.getAttribute("clientGroupName");
                orderData.clientNumber = element.getAttribute("clientNumber");
                orderData.passenger = element.getAttribute("passenger");
                orderData.udsName = element.getAttribute("");

                orderData.discountCardName = element.getAttribute("discountCardName");

                orderData.sourceAddress = element.getAttribute("sourceAddress");
                orderData.destAddress = element.getAttribute("destAddress");
                creatorTaxiPhone = element.getAttribute("creatorTaxiPhone");

                orderData.sourceZoneId = Utils.str2Int(element.getAttribute("sourceZoneId"), -1);
                orderData.destZoneId = Utils.str2Int(element.getAttribute("destZoneId"), -1);

                orderData.discountId = Utils.str2Int(element.getAttribute("discountId"), -1);
                orderData.discountName = element.getAttribute("discountName");

                orderData.borderGUID = element.getAttribute("borderGuid");

                orderData.useFiscalization = Utils.str2Bool(element.getAttribute("useFiscalization"), false);
                orderData.isAuction = Utils.str2Bool(element.getAttribute("isAuction"), false);

                isPrintFiscalCheckId = Utils.str2Int(element.getAttribute("isPrintFiscalCheckId"), 0);

                useReplaceNotPaidByCallDisp = Utils.str2Bool(element.getAttribute("useReplaceNotPaidByCallDisp"), false);

                orderData.startNavigatorForAcceptedOrder = Utils.str2Bool(element.getAttribute("startNavigatorForAcceptedOrder"), false);
                orderData.startAutomaticForInsideOrder = Utils.str2Bool(element.getAttribute("startAutomaticForInsideOrder"), false);
                isDriverMovingToSourceAddress = Utils.str2Bool(element.getAttribute("isDriverMovingToSourceAddress"), false);
                try {
                    orderData.clientType = Byte.parseByte(element.getAttribute("clientType"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.creatorTaxiMarketId = Integer.parseInt(element.getAttribute("creatorTaxiMarketId"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.creatorTaxiMarketType = Integer.parseInt(element.getAttribute("creatorTaxiMarketType"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.marketTariffId = Integer.parseInt(element.getAttribute("marketTariffId"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.marketDiscountSum = Float.parseFloat(element.getAttribute("marketDiscountSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.marketDiscountPercent = Float.parseFloat(element.getAttribute("marketDiscountPercent"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.orderParamSum = Float.parseFloat(element.getAttribute("serviceSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.orderParamPercent = Float.parseFloat(element.getAttribute("servicePercent"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.sourceDistCountry = Float.parseFloat(element.getAttribute("sourceDistCountry"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.taxmZonesSum = Float.parseFloat(element.getAttribute("taxmZonesSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.yandexCreditCardPayment = Boolean.parseBoolean(
                            element.getAttribute("yandexCreditCardPayment"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.taxmTotalDiscSum = Float.parseFloat(element.getAttribute("taxmTotalDiscSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.taxmTotalDiscPercent = Float.parseFloat(element.getAttribute("taxmTotalDiscPercent"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.backFree = Boolean.parseBoolean(element.getAttribute("backFree"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.isHourly = Boolean.parseBoolean(element.getAttribute("isHourly"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.isCountry = Boolean.parseBoolean(element.getAttribute("isCountry"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.isPrizeOrder = Boolean.parseBoolean(element.getAttribute("isPrize"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.isBorderOrder = Boolean.parseBoolean(element.getAttribute("isBorder"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.isPrior = Boolean.parseBoolean(element.getAttribute("isPrior"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.isPersonalOrder = Boolean.parseBoolean(element.getAttribute("isPersonal"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientId = Integer.parseInt(element.getAttribute("clientId"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientGroupId = Utils.str2Int(element.getAttribute("clientGroupId"), 0);
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.creationWay = Enums.OrderCreationWayEnum.valueOf(
                            element.getAttribute("creationWay"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.cashless = Boolean.parseBoolean(
                            element.getAttribute("cashless"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.udsId = Integer.parseInt(element.getAttribute(""));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.canUseBonus = Boolean.parseBoolean(
                            element.getAttribute("canUseBonus"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.cashSum = Float.parseFloat(element.getAttribute("cashSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.cashlessSum = Float.parseFloat(element.getAttribute("cashlessSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.bonusSum = Float.parseFloat(element.getAttribute("bonusSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientUseBonus = Boolean.parseBoolean(
                            element.getAttribute("clientUseBonus"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientBonusBalance = Float.parseFloat(element.getAttribute("clientBonusBalance"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientBalance = Float.parseFloat(element.getAttribute("clientBalance"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientMinBalance = Float.parseFloat(element.getAttribute("clientMinBalance"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.clientUseMinBalance = Boolean.parseBoolean(element.getAttribute("clientUseMinBalance"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.useMaxBonusSum = Boolean.parseBoolean(
                            element.getAttribute("useMaxBonusSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.useBonusSumRounding = Boolean.parseBoolean(
                            element.getAttribute("useBonusSumRounding"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.bonusSumRounding = Float.parseFloat(element.getAttribute("bonusSumRounding"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.waitPayType = Boolean.parseBoolean(
                            element.getAttribute("waitPayType"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.waitPayTimeout = Integer.parseInt(element.getAttribute("waitPayTimeout"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.maxBonusSum = Float.parseFloat(element.getAttribute("maxBonusSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.marketChannel = Integer.parseInt(element.getAttribute("marketChannel"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.marketBonusSum = Float.parseFloat(element.getAttribute("marketBonusSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.startTime = Long.parseLong(element.getAttribute("startTimeMinuteOfDay"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    curHandSum = Float.parseFloat(element.getAttribute("curHandSum"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
                try {
                    orderData.costForDriver = Float.parseFloat(element.getAttribute("costForDriver"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.fiscalStatus = Enums.FiscalOperationStatusEnum.valueOf(
                            element.getAttribute("fiscalStatus"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                try {
                    zonesPathGroupId = Integer.parseInt(element.getAttribute("zonesPathGroupId"));
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }

                try {
                    useAutoPayment = Boolean.parseBoolean(
                            element.getAttribute("useAutoPayment"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

                try {
                    autoPaymentStatus = Byte.parseByte(
                            element.getAttribute("autoPaymentStatus"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

                try {
                    useCalcTMRoute = Boolean.parseBoolean(element.getAttribute("useCalcTMRoute"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                try {
                    calcTMRoutePeriodSec = Integer.parseInt(element.getAttribute("calcTMRoutePeriodSec"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                try {
                    calcTMRouteFinishTimeout = Integer.parseInt(element.getAttribute("calcTMRouteFinishTimeout"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

                try {
                    orderData.paymentPaySystem = Enums.PaymentSystemType.value(Utils.str2Int(element.getAttribute("paymentPaySystem"), 0));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

                try {
                    driverPayType = BillDriverPayType.Companion.value(Utils.str2Int(element.getAttribute("driverPayType"), 0));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

                try {
                    tripDistanceBeforeTaximeter = Float.parseFloat(element.getAttribute("tripDistanceBeforeTaximeter"));
                } catch (Exception ex) {
                    Logger.error(ex);
                }

            }

            // taximeter extra info
            nodeList = doc.getDocumentElement().getElementsByTagName("taximeterExtraInfo");
            NodeList childNodes = nodeList.item(0).getChildNodes();
            if (childNodes.getLength() > 0) {
                taximeterExtraInfo = childNodes.item(0).getNodeValue();
                fillTaximeterExtraInfoMap();
            }

            // stops zone
            nodeList = doc.getDocumentElement().getElementsByTagName("zoneStops");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                childNodes = element.getElementsByTagName("zoneStop");
                orderData.stopZones = new int[childNodes.getLength()];

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    orderData.stopZones[i] = Utils.str2Int(element.getAttribute(""), -1);
                }
            }

            // services
            nodeList = doc.getDocumentElement().getElementsByTagName("services");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                childNodes = element.getElementsByTagName("service");
                orderData.attributes = new int[childNodes.getLength()];

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    orderData.attributes[i] = Utils.str2Int(element.getAttribute(""), -1);
                }
            }

            // GlobalAttributes
            nodeList = doc.getDocumentElement().getElementsByTagName("attributes");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                childNodes = element.getElementsByTagName("attribute");
                orderData.orderAttributes = new GlobalAttributes();

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    int istID = Utils.str2Int(element.getAttribute(""), -1);
                    boolean istVisible = Utils.str2Bool(element.getAttribute("visible"), false);
                    boolean istBoolValue = Utils.str2Bool(element.getAttribute("boolValue"), false);
                    float istNumValue = Utils.str2Float(element.getAttribute("numValue"), 0.0f);
                    double istDoubleValue = Utils.str2Double(element.getAttribute("doubleValue"), 0.0);
                    String istStrValue = element.getAttribute("strValue");
                    GlobalAttribute inst = new GlobalAttribute(istID, istVisible, istBoolValue, istNumValue, istStrValue, istDoubleValue);
                    orderData.orderAttributes.add(inst);
                }
            }

            // stops
            nodeList = doc.getDocumentElement().getElementsByTagName("stops");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                childNodes = element.getElementsByTagName("stop");
                orderData.stops = new String[childNodes.getLength()];

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    try {
                        orderData.stops[i] = element.getAttribute("addr");
                    } catch (Exception ex) {
                        Logger.error(ex);
                    }
                }
            }

            // route coords
            nodeList = doc.getDocumentElement().getElementsByTagName("coords");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                childNodes = element.getElementsByTagName("");
                ArrayList<RoutePoint> coords = new ArrayList<>();

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    RoutePoint rp = new RoutePoint();
                    rp.name = element.getAttribute("name");
                    rp.lat = Utils.str2Float(element.getAttribute("lat"), 0.0f);
                    rp.lon = Utils.str2Float(element.getAttribute("lon"), 0.0f);
                    rp.checked = Utils.str2Bool(element.getAttribute("checked"), false);

                    coords.add(rp);
                }

                setCoords(coords, false);
            }

            // fact route
            nodeList = doc.getDocumentElement().getElementsByTagName("fact_route");
            if (nodeList.getLength() > 0) {
                try {
                    Element parentElement = (Element) nodeList.item(0);
                    childNodes = parentElement.getElementsByTagName("source");
                    if (childNodes.getLength() > 0) {
                        Element element = (Element) childNodes.item(0);
                        RoutePoint rp = new RoutePoint();
                        rp.name = element.getAttribute("name");
                        rp.lat = Utils.str2Float(element.getAttribute("lat"), 0.0f);
                        rp.lon = Utils.str2Float(element.getAttribute("lon"), 0.0f);
                        getOrderData().factSourceAddress = rp;
                    }

                    childNodes = ((Element) nodeList.item(0)).getElementsByTagName("");
                    RoutePoints coords = new RoutePoints();

                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Element element = (Element) childNodes.item(i);

                        RoutePoint rp = new RoutePoint();
                        rp.name = element.getAttribute("name");
                        String strTime = element.getAttribute("time");
                        rp.time = Long.parseLong(strTime);
                        rp.lat = Utils.str2Float(element.getAttribute("lat"), 0.0f);
                        rp.lon = Utils.str2Float(element.getAttribute("lon"), 0.0f);

                        coords.add(rp);
                    }
                    getOrderData().factStops = coords;

                    // stop durations
                    childNodes = ((Element) nodeList.item(0)).getElementsByTagName("stop_duration");
                    ArrayList<Integer> duration = new ArrayList<>();
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Element element = (Element) childNodes.item(i);
                        duration.add(Utils.str2Int(element.getAttribute("duration"), 0));
                    }
                    getOrderData().factStopDurations = duration;
                } catch (NullPointerException ex) {
                    Logger.error(ex);
                }
            }


            nodeList = doc.getDocumentElement().getElementsByTagName("startStopModeTime");
            if (nodeList.getLength() > 0) {
                Element timeElement = (Element) nodeList.item(0);
                long timeMs = Long.parseLong(timeElement.getAttribute("time"));
                startStopModeTime = new StartStopModeTime(getOrderId(), timeMs);
            }

            // marketCity
            nodeList = doc.getDocumentElement().getElementsByTagName("marketCity");
            if (nodeList.getLength() > 0) {
                Element city = (Element) nodeList.item(0);
                // парсим информацию о городе
                orderData.marketCity = new City();
                orderData.marketCity.id = Utils.str2Int(city.getAttribute(""), -1);
                orderData.marketCity.name = city.getAttribute("name");
                orderData.marketCity.points.clear();

                nodeList = doc.getDocumentElement().getElementsByTagName("Points");
                if (nodeList.getLength() > 0) {
                    Element points = (Element) nodeList.item(0);
                    childNodes = points.getElementsByTagName("");
                    // парсим полигон
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Element element = (Element) childNodes.item(i);
                        TMDriverClasses.MapPoint pt = new TMDriverClasses.MapPoint();
                        pt.lat = Utils.str2Float(element.getAttribute("lat"), 0.0f);
                        pt.lon = Utils.str2Float(element.getAttribute("lon"), 0.0f);
                        orderData.marketCity.points.add(pt);
                    }
                }
            }

            // taxm
            nodeList = doc.getDocumentElement().getElementsByTagName("taxm");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);

                setState(TaximeterState.parse(element.getAttribute("state")));
                stoppingMode = Utils.str2Bool(element.getAttribute("stoppingMode"), false);
                tripDistance = Utils.str2Double(element.getAttribute("tripDistance"), 0);
                tripTimeSec = Utils.str2Int(element.getAttribute("tripTimeSec"), 0);
                movingDistance = Utils.str2Int(element.getAttribute("movingDistance"), 0);
                movingTimeSec = Utils.str2Int(element.getAttribute("movingTimeSec"), 0);
                waitTimeSec = Utils.str2Int(element.getAttribute("waitTimeSec"), 0);
                sumStr = element.getAttribute("sumStr");
                bankCardSum = Utils.str2Float(element.getAttribute("bankCardSum"), 0);
                orderBankCardSum = Utils.str2Float(element.getAttribute("orderBankCardSum"), 0);
                fastAutoPaymentBankCardSum = Utils.str2Float(element.getAttribute("fastAutoPaymentBankCardSum"), 0);
                caption = element.getAttribute("caption");
                sum = Utils.str2Float(element.getAttribute("sum"), 0);
                totalSum = Utils.str2Float(element.getAttribute("totalSum"), 0);
                useTotalSum = Utils.str2Bool(element.getAttribute("useTotalSum"), false);

                long time = Long.parseLong(element.getAttribute("lastPauseStartedTime"));
                lastPauseStartedTime = LocalDateTime.ofEpochSecond(time, 0 , ZoneOffset.UTC);
                fullTripTimeSec = Utils.str2Int(element.getAttribute("fullTripTimeSec"), 0);
                pauseTimeSec = Utils.str2Int(element.getAttribute("pauseTimeSec"), 0);

                long  startTaximeterLongTime = Long.parseLong(element.getAttribute("startTaximeterTime"));
                startTaximeterTime = LocalDateTime.ofEpochSecond(startTaximeterLongTime,0, ZoneOffset.UTC);
                long  startTripCalcLongTime = Long.parseLong(element.getAttribute("startTripCalcTime"));
                startTripCalcTime = LocalDateTime.ofEpochSecond(startTripCalcLongTime,0, ZoneOffset.UTC);

            }

            // tempIntegers
            nodeList = doc.getDocumentElement().getElementsByTagName("tempIntegers");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                tempIntegers.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    TempInteger tempInteger = new TempInteger();
                    tempInteger.name = element.getAttribute("");
                    tempInteger.value = Utils.str2Int(element.getAttribute(""), 0);
                    tempIntegers.add(tempInteger);
                }
            }

            // tempFloats
            nodeList = doc.getDocumentElement().getElementsByTagName("tempFloats");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                tempFloats.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    TempFloat tempFloat = new TempFloat();
                    tempFloat.name = element.getAttribute("");
                    tempFloat.value = Utils.str2Float(element.getAttribute(""), 0);
                    tempFloats.add(tempFloat);
                }
            }

            // tempStrings
            nodeList = doc.getDocumentElement().getElementsByTagName("tempStrings");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                tempStrings.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    TempString tempString = new TempString();
                    tempString.name = element.getAttribute("");
                    tempString.value = element.getAttribute("");
                    tempStrings.add(tempString);
                }
            }

            // extConstIntegers
            nodeList = doc.getDocumentElement().getElementsByTagName("extConstIntegers");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                extConstIntegers.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    ExtConstInteger extConstInteger = new ExtConstInteger();
                    extConstInteger.name = element.getAttribute("");
                    extConstInteger.value = Utils.str2Int(element.getAttribute(""), 0);
                    extConstIntegers.add(extConstInteger);
                }
            }

            // extConstFloats
            nodeList = doc.getDocumentElement().getElementsByTagName("extConstFloats");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                extConstFloats.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    ExtConstFloat extConstFloat = new ExtConstFloat();
                    extConstFloat.name = element.getAttribute("");
                    extConstFloat.value = Utils.str2Float(element.getAttribute(""), 0);
                    extConstFloats.add(extConstFloat);
                }
            }

            // extConstStrings
            nodeList = doc.getDocumentElement().getElementsByTagName("extConstStrings");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                extConstStrings.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    ExtConstString extConstString = new ExtConstString();
                    extConstString.name = element.getAttribute("");
                    extConstString.value = element.getAttribute("");
                    extConstStrings.add(extConstString);
                }
            }

            // bill
            nodeList = doc.getDocumentElement().getElementsByTagName("bill");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                bill.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);
                    BillRow br = new BillRow();
                    br.code = element.getAttribute("");
                    br.text = element.getAttribute("");
                    br.value = element.getAttribute("");
                    br.sum = element.getAttribute("");
                    bill.add(br);
                }
            }

            // moreStrings
            nodeList = doc.getDocumentElement().getElementsByTagName("moreStrings");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                moreStrings.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);

                    MoreString moreString = new MoreString();
                    moreString.index = Utils.str2Int(element.getAttribute(""), 0);
                    moreString.text = element.getAttribute("");
                    moreStrings.add(moreString);
                }
            }
            // CashLess
            nodeList = doc.getDocumentElement().getElementsByTagName("cashLessPay");
            if (nodeList.getLength() > 0) {
                childNodes = ((Element) nodeList.item(0)).getElementsByTagName("PaymentInfo");
                paymentCashless.clear();
                for (int i = 0; i < childNodes.getLength(); i++) {

                    PaymentInfo paymentInfo = new PaymentInfo();
                    Element element = (Element) childNodes.item(i);
                    try {
                        paymentInfo.amount = Integer.parseInt(element.getAttribute("cashLessSum"));

                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }
                    paymentInfo.phone = element.getAttribute("phoneClient");
                    paymentInfo.approval = element.getAttribute("approval");
                    try {
                        paymentInfo.payment = element.getAttribute("payment");
                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }
                    paymentInfo.pan = element.getAttribute("cardInfo");
                    try {
                        paymentInfo.cardType = Integer.parseInt(element.getAttribute("cardType"));
                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }
                    try {
                        paymentInfo.date = Integer.parseInt(element.getAttribute("date"));
                    } catch (NumberFormatException ex) {
                        Logger.error(ex);
                    }

                    paymentCashless.add(paymentInfo);
                }

            }
            // properties
            nodeList = doc.getDocumentElement().getElementsByTagName("properties");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);

                amountModify = Enums.AmountModify.Always;
                orderState = Enums.OrderState.None;
                useTaximeter = Utils.str2Bool(element.getAttribute("useTaximeter"), true);
                amountModify = Enums.AmountModify.valueOf(element.getAttribute("amountModify"));
                orderState = Enums.OrderState.valueOf(element.getAttribute("currentOrderState"));
                handSumLessRestrict = Utils.str2Bool(element.getAttribute("handSumLessRestrict"), false);
                showPausingBtn = Utils.str2Bool(element.getAttribute("showPausingBtn"), false);
                showStopingBtn = Utils.str2Bool(element.getAttribute("showStopingBtn"), false);
                startTaximeterSoundPlayRule = Utils.str2Int(element.getAttribute("startTaximeterSoundPlayRules"), -1);
                finishTaximeterSoundPlayRule = Utils.str2Int(element.getAttribute("finishTaximeterSoundPlayRules"), -1);

            }

            // DriverInfo
            nodeList = doc.getDocumentElement().getElementsByTagName("DriverInfo");
            if (nodeList.getLength() > 0) {
                drvInfo = new DriverInfo();
                Element element = (Element) nodeList.item(0);
                try {
                    drvInfo.drvName = element.getAttribute("");
                    drvInfo.drvCrewCode = element.getAttribute("drvCrewCode");
                    drvInfo.drvCarMark = element.getAttribute("");
                    drvInfo.drvCarModel = element.getAttribute("");
                    drvInfo.drvCarColor = element.getAttribute("");
                    drvInfo.drvCarGosnumber = element.getAttribute("drvCarGosnumber");
                    drvInfo.drvGroupId = Integer.parseInt(element.getAttribute(""));
                    drvInfo.drvGroupName = element.getAttribute("drvGroupName");

                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }

            // tariffButtons
            nodeList = doc.getDocumentElement().getElementsByTagName("tariffButtons");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                tariffButtons.clear();
                childNodes = element.getElementsByTagName("");

                for (int i = 0; i < childNodes.getLength(); i++) {
                    element = (Element) childNodes.item(i);


                    TariffButton tb = new TariffButton(element.getAttribute("code"));
                    tb.setText(element.getAttribute("text"));
                    tb.setIconName(element.getAttribute("icon"));
                    tb.setEnabled(Utils.str2Bool(element.getAttribute("enabled"), true));
                    tb.setVisible(Utils.str2Bool(element.getAttribute("visible"), true));
                    tb.setLongClick(Utils.str2Bool(element.getAttribute("longClick"), false));

                    tariffButtons.add(tb);

                }
                if (tariffButtons.size() > 0) {
                    tariffButtons.setIndexLastSelectButton(0);
                }
            }

            // combined orders
            nodeList = doc.getDocumentElement().getElementsByTagName("combinedOrders");
            if (nodeList.getLength() > 0) {
                Element ordersElement = (Element) nodeList.item(0);
                orderData.combinedOrders.clear();
                NodeList ordersNodes = ordersElement.getElementsByTagName("combinedOrder");
                for (int i = 0; i < ordersNodes.getLength(); i++) {
                    Element orderElement = (Element) ordersNodes.item(i);

                    OrderListItem combinedItem = new OrderListItem();

                    combinedItem.id = Utils.str2Int(orderElement.getAttribute(""), -1);
                    combinedItem.clientGroupId = Utils.str2Int(orderElement.getAttribute("clientGroupId"), 0);
                    combinedItem.callBackToClientState = Utils.str2Int(orderElement.getAttribute("callBackToClientState"), -1);
                    combinedItem.clientSmsStatus = Utils.str2Int(orderElement.getAttribute("clientSmsStatus"), -1);
                    combinedItem.sourceTime = Utils.str2Int(orderElement.getAttribute("sourceTime"), 0);
                    combinedItem.gprsState = Enums.GPRSOrderStateEnum.value(Utils.str2Int(orderElement.getAttribute(""), 1));
                    combinedItem.clientNumber = orderElement.getAttribute("clientNumber");
                    combinedItem.clientPhone = orderElement.getAttribute("clientPhone");
                    combinedItem.clientName = orderElement.getAttribute("clientName");
                    combinedItem.customer = orderElement.getAttribute("customer");
                    combinedItem.passenger = orderElement.getAttribute("passenger");
                    combinedItem.clientGroupName = orderElement.getAttribute("clientGroupName");
                    combinedItem.comments = orderElement.getAttribute("comments");
                    combinedItem.sourceAddress = orderElement.getAttribute("sourceAddress");
                    combinedItem.source = combinedItem.sourceAddress;
                    combinedItem.destAddress = orderElement.getAttribute("destAddress");

                    Node item = orderElement.getNextSibling();
                    if (item != null) {
                        if (item.getNodeName().equals("combinedStops") && item.getChildNodes().getLength() > 0) {
                            combinedItem.stops = new String[item.getChildNodes().getLength()];
                            for (int a = 0; a < item.getChildNodes().getLength(); a++) {
                                Node stop = item.getChildNodes().item(a);
                                combinedItem.stops[a] = stop.getAttributes().item(0).getNodeValue();
                            }
                        }

                        // points
                        Node points = item.getNextSibling();
                        if (null != points) {
                            if (points.getNodeName().equals("combinedPoints")) {
                                for (int p = 0; p < points.getChildNodes().getLength(); p++) {
                                    Node pointNode = points.getChildNodes().item(p);
                                    RoutePoint waypoint = new RoutePoint();
                                    Node nodeName = pointNode.getAttributes().item(0);
                                    waypoint.name = nodeName.getNodeValue();

                                    nodeName = pointNode.getAttributes().item(1);
                                    waypoint.lat = Utils.str2Float(nodeName.getNodeValue(), 0.0f);

                                    nodeName = pointNode.getAttributes().item(2);
                                    waypoint.lon = Utils.str2Float(nodeName.getNodeValue(), 0.0f);

                                    combinedItem.route.add(waypoint);
                                }
                            }
                        }
                    }

                    orderData.combinedOrders.add(combinedItem);
                }
            }


            loadTariffFile();
            loadFiscalInfoFile();

            if (null == listRep)
            {
                listRep = new VMListRepository();
                addLog("create new VMListRepository() from load", false);
            }

            // загрузка данных из файлов, сохраненных ранее
            listRep.load();

            if (listRep != null && listRep.list != null)
                addLog("create new VMListRepository() from load, list.size = " + listRep.list.size(), false);

            prepareCitiesAndZones();

            restoreTaximeter();


            if (orderData.isBorderOrder && Core.getStartActivity() != null) {
                Core.showTaximeter();

                try {
                    Network.getInstance().sendStartBorderOrder(getBorderTariffType(), orderData.tariffID, orderData.startTime, orderData.borderGUID);
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

}
