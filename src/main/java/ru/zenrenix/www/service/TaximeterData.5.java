package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import android.view.View;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.core.data.location.GeoLocation;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TariffButton;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.Check;
import ru.zenrenix.www.standout.StandOutWrapper;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {

    private static boolean canChatWithClient = false;
    private final Context context;
    private final LocationSource primaryLocationSource;

    private final LocalDateTime MIN_DATE;

    private long fullTripTimeSec;
    private double tripDistance;
    private Location atPlaceLocation;
    private Location lastLocation;
    private LocalDateTime startTaximeterTime;
    private LocalDateTime startTripCalcTime;
    private TaximeterState state;
    private double speed;
    private Zones zones;

    private Disposable routeDisposable;
    private boolean useAutoStartAfterInside;
    private float curHandSum;
    private ArrayList<City> cities;
    private boolean cityRangesExists;
    private boolean useTaximeter;
    private Enums.AmountModify amountModify;
    private volatile Enums.OrderState orderState;
    private Tariff tariff;
    private DriverInfo drvInfo;
    private int satellitesCount;
    private TariffButtons tariffButtons;
    private UpdateListener updateOrderViewListener;
    private ArrayList<TMDriverClasses.ListItem> scriptButtons;
    private boolean handSumLessRestrict;
    private boolean showPausingBtn;
    private boolean showStopingBtn;
    private boolean buttonClientAbsentEnabled;
    private boolean buttonClientAbsentVisible;
    private int zonesPathGroupId;
    private List<ZonePath> zonePaths;
    private boolean useFreeWaitingTime;
    private long freeWaitingTimeSec;
    private String creatorTaxiPhone;
    private String taximeterExtraInfo;
    private final Map<String, String> taximeterExtraStrings;

    public long getWaitTimeSec() {
        return waitTimeSec;
    }

    public double getMovingDistance() {
        return movingDistance;
    }

    public int getMovingTimeSec() {
        return movingTimeSec;
    }

    public int getTripTimeSec() {
        // The taximeter's own trip seconds plus the time spent before it started; the long is cast
        // to int.
        return tripTimeSec + (int) getTripTimeSecBeforeTaximeter();
    }

    // time spent on the trip before the taximeter was started
    private long getTripTimeSecBeforeTaximeter() {
        long result = 0;
        // A trip-calc start equal to MIN_DATE means no pre-taximeter interval is known, so the
        // result stays 0.
        if (!startTripCalcTime.equals(MIN_DATE)) {
            // Once the taximeter has started, the pre-taximeter part is frozen at the interval
            // from trip-calc start to taximeter start; otherwise it keeps growing with the current
            // time.
            if (state.isAfterTaximeterStarted() && !startTaximeterTime.equals(MIN_DATE)) {
                // Both times are read as UTC epoch seconds only to subtract them, so the offset
                // cancels: a start at 10:00:00 and a taximeter start at 10:03:20 give 200 seconds.
                result = startTaximeterTime.toEpochSecond(ZoneOffset.UTC) - startTripCalcTime.toEpochSecond(ZoneOffset.UTC);
            } else {
                result = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - startTripCalcTime.toEpochSecond(ZoneOffset.UTC);
            }
        }

        return result;
    }

    public int getFullTripTimeSec() {
        // Same sum as getTripTimeSec, but built on the full trip time counter instead of
        // tripTimeSec.
        return (int) (fullTripTimeSec + getTripTimeSecBeforeTaximeter());
    }

    public String getTripTimeSecInStr() {
        return Utils.sec2String(getTripTimeSec());
    }

    private final ArrayList<MoreString> moreStrings;

    private class MoreString {
        int index;
        String text;
    }

    private double movingDistance;
    private int movingTimeSec;
    private int tripTimeSec;
    private long waitTimeSec;

    public Bill getBill() {
        // A driver cost set on the order replaces the computed bill with a fixed-cost bill built
        // from trip time and distance; otherwise the stored bill is returned, which may be null.
        if (getOrderData().isUseCostForDriver()) {
            return Bill.createStandBill(context, tripTimeSec, tripDistance, getOrderData().costForDriver);
        } else {
            return bill;
        }
    }

    private Bill bill;

    public OrderData getOrderData() {
        return orderData;
    }

    public int getTariffId() {
        return orderData.tariffID;
    }

    private OrderData orderData;

    /**
     * Linear lookup by index; an index never set yields a single space rather than null or an
     * empty string.
     */
    public String getMoreString(int index) {
        for (int i = 0; i < moreStrings.size(); i++) {
            if (moreStrings.get(i).index == index) {
                return moreStrings.get(i).text;
            }
        }
        return " ";
    }

    /**
     * Each index holds at most one entry: an existing entry is overwritten, and a new one is
     * appended only when none matches.
     */
    public void setMoreString(int index, String text) {
        for (int i = 0; i < moreStrings.size(); i++) {
            if (moreStrings.get(i).index == index) {
                moreStrings.get(i).text = text;
                return;
            }
        }

        MoreString moreString = new MoreString();
        moreString.index = index;
        moreString.text = text;
        moreStrings.add(moreString);
    }

    public float getCurHandSum() {
        // A hand sum of exactly 0 counts as unset and falls back to the order's minimum hand sum.
        return curHandSum == 0 ? orderData.minHandSum : curHandSum;
    }

    public void setCurHandSum(float value) {
        curHandSum = value;
    }

    public boolean getCityRangesExists() {
        return cityRangesExists;
    }

    private Check check;

    /**
     * The check is filled from the order before the PrintCheck script runs, so the script sees
     * these values; the new check replaces any earlier one returned by getCheck.
     */
    public Check createCheck() {
        check = new Check(drvInfo);
        check.setPhone(orderData.phone);
        check.setEmail(orderData.clientEmail);
        check.setCashSum(orderData.cashSum);
        check.setBankCardSum(getBankCardSum());
        check.setTotalSum(getTotalSum());
        check.setFiscal(isFiscal());
        getScriptManager().runVM("PrintCheck");
        return check;
    }

    public Check getCheck() {
        if (check == null) {
            check = new Check(drvInfo);
        }

        return check;
    }

    public boolean isNotUseTaximeter() {
        return !useTaximeter;
    }

    public void setUseTaximeter(boolean val) {
        useTaximeter = val;
    }

    private Enums.AmountModify getAmountModify() {
        return amountModify;
    }

    public boolean canNotAmountModifyOrUseTaximeter(float cashSum) {
        // Modifying the amount is blocked when the mode allows it only for a zero sum and the sum
        // is non-zero, when it is never allowed, or when the taximeter is not used.
        if ((getAmountModify().isIfZero() && cashSum != 0) || getAmountModify().isNever() || isNotUseTaximeter()) {
            return true;
        } else {
            return false;
        }
    }

    public void setAmountModify(Enums.AmountModify amountModify) {
        this.amountModify = amountModify;
    }

    public Enums.OrderState getOrderState() {
        // A null order state is normalised to None on first read, so callers never receive null.
        if (orderState == null) {
            orderState = Enums.OrderState.None;
        }
        return orderState;
    }

    public Enums.OrderState getOrderState(int id) {
        if (orderState == null) {
            orderState = Enums.OrderState.None;
        }
        // The real state is reported only for the current order's id; any other id reads as None.
        if (id == getOrderId()) {
            return orderState;
        } else {
            return Enums.OrderState.None;
        }
    }

    public boolean isExistOrder() {
        return getOrderState() != Enums.OrderState.None && getState() != TaximeterState.Finish;
    }

    public boolean isEnableCalcButton() {
        boolean byRadius = true;
        boolean bySpeed = true;
        // Each server restriction applies only when enabled; a disabled check leaves its flag
        // true, so both must pass.
        if (ServerSettings.isUseEnableButtonCalcInRadius() && !isEnableButtonCalcInRadius()) {
            byRadius = false;
        }
        if (ServerSettings.useEnableButtonCalcInSpeed() && !isEnableButtonCalcInSpeed()) {
            bySpeed = false;
        }

        return byRadius && bySpeed;
    }

    private boolean isEnableButtonCalcInRadius() {
        boolean result = true;

        RoutePoint destPoint = getDestRoutePoint();
        // Without a destination point matching the order's destination address there is no radius
        // limit and the button stays enabled.
        if (destPoint != null && !destPoint.isEmpty()) {
            // With a destination but no current coordinates the distance cannot be measured, so
            // the button is disabled.
            if (Core.isNotCurrentCoords()) {
                return false;
            }
            double val = Utils.segmentLength(getLon(), getLat(), destPoint.lon, destPoint.lat);
            // The distance is converted to the server's unit, feet or metres, before comparing
            // with the configured radius: 1.2 km gives 1200 in metres.
            int distToDestPoint = (int) (ServerSettings.isUseMilesAndFeet() ? Utils.km2Feet(val) : val * 1000);
            if (ServerSettings.getEnableButtonCalcInRadius() < distToDestPoint) {
                result = false;
            }
        }

        return result;
    }

    private boolean isEnableButtonCalcInSpeed() {
        // A configured speed limit of zero or below means no limit.
        return ServerSettings.getEnableButtonCalcInSpeed() <= 0 || speed <= ServerSettings.getEnableButtonCalcInSpeed();
    }

    private RoutePoint getDestRoutePoint() {
        // The destination point is matched by name against the destination address; an empty
        // address never matches.
        if (coords != null && !"".equals(orderData.destAddress)) {
            for (RoutePoint point : coords) {
                if (point.name.equals(orderData.destAddress)) {
                    return point;
                }
            }
        }

        return null;
    }

    public boolean isExistOrderAndTaximeter() {
        return isExistOrder() && getState() != TaximeterState.None;
    }

    public boolean isExistOrder(int id) {
        return getOrderState() != Enums.OrderState.None && getState() != TaximeterState.Finish
                && getOrderData() != null && id == getOrderData().id;
    }

    public int getOrderId() {
        return getOrderData().id;
    }

    public boolean isNeedShowStandOutTaximeter() {
        return ((getOrderState().isInside() || getOrderState().isAtPlace() || getOrderState().isBorder())
                && (getState().isStarted() || getState().isStoped())) && !orderData.handSum;
    }

    public synchronized void setOrderState(Enums.OrderState orderState) {
        Logger.info("setOrderState " + this.orderState + ">>>" + orderState);
        if (this.orderState != orderState) {
            Orders.startTimerByOrderState(orderState);
        }
        if (isUseSystemLog()) {
            addLog("TaximeterData.setOrderState(): orderId: " + getOrderId() + " new " + orderState + ", old " + this.orderState + ", taximeterState = " + state, false);
        }
        this.orderState = orderState;

        if (this.orderState.isNewOrder() && Core.isApplicationBroughtToBackground()) {
            StandOutWrapper.showNewOrder(false);
        } else {
            StandOutWrapper.closeNewOrder();
        }

        if (this.orderState.isDeleteSave()) {
            deleteFiles(false);
        }

        if (this.orderState.isAccepted() && !ServerSettings.isCanSetMovingToSourceAddressState()) {
            if (isUseSystemLog())
                addLog("TaximeterData.setOrderState(): before reset(): " + getOrderId() + ", currentState " + this.orderState, false);
            reset();
            setState(TaximeterState.Moving);
        }

        if (this.orderState.isAtPlace()) {
            if (isNeedAutoStartAfterAtPlace() && getOrderData().factSourceAddress == null) {
                findSourceAddressByGeoPoint();
            }
            atPlaceLocation = lastLocation;
        }

        boolean isAcceptButtonCanClick = ServerSettings.isUseAcceptButton() && Orders.getCurrentOrder() != null && Orders.calcAcceptTimer(Orders.getCurrentOrder()) != 0;

        if (this.orderState.isConfirmedOrAccepted() && !orderData.startNavigatorForAcceptedOrder && (!Orders.isAtPlaceButtonClicked() || isAcceptButtonCanClick)) {
            orderData.startNavigatorForAcceptedOrder = true;
        }

        if (this.orderState.isInside()) {
            orderData.startNavigatorForAcceptedOrder = true;
            if (useAutoStartAfterInside && getState().isInited()) {
                start();
            }
            if (!orderData.startAutomaticForInsideOrder) {
                orderData.startAutomaticForInsideOrder = true;
            }
        }

        if (this.orderState.isSaveOrder()) {
            save();
        }

        if (updateOrderViewListener != null) {
            updateOrderViewListener.update();
        }

        Orders.sendMyOrdersSize();

        updateTaximeterTripParams();
    }

    public Tariff getTariff() {
        return tariff;
    }

    public DriverInfo getDrvInfo() {
        if (drvInfo == null) {
            drvInfo = new DriverInfo();
        }
        return drvInfo;
    }

    public void setDrvInfo(DriverInfo value) {
        drvInfo.drvCarMark = value.drvCarMark;
        drvInfo.drvCarModel = value.drvCarModel;
        drvInfo.drvCarColor = value.drvCarColor;
        drvInfo.drvCarGosnumber = value.drvCarGosnumber;
        drvInfo.drvGroupId = value.drvGroupId;
        drvInfo.drvGroupName = value.drvGroupName;
    }

    public void setClientEmail(String email) {
        if (orderData != null) {
            orderData.clientEmail = email;
        }
    }

    public int getSatellitesCount() {
        return satellitesCount;
    }

    public void setSatellitesCount(int value) {
        satellitesCount = value;
    }

    public void setLastSelectButton(String code) {
        tariffButtons.select(code);
    }

    public String getCodeLastClickButton() {
        return tariffButtons.selectCode();
    }

    public ArrayList<TMDriverClasses.ListItem> getScriptBtnsList() {
        if ((tariffButtons != null && context != null) && (scriptButtons == null || tariffButtons.getChanged())) {
            scriptButtons = tariffButtons.getListItems(context, this::onClickTariffButton);
            tariffButtons.setChanged(false);
        }
        return scriptButtons;
    }

    public TariffButton getLastSelectButton() {
        return tariffButtons.getSelect();
    }

    public void setTextLastSelectButton(String text) {
        tariffButtons.setTextForSelectButton(text);
    }

    public void setIconLastSelectButton(String iconName) {
        tariffButtons.setIconNameForSelectButton(iconName);
    }

    public void setEnableLastSelectButton(boolean isEnable) {
        tariffButtons.setEnableForSelectButton(isEnable);
    }

    public void setVisibleLastSelectButton(boolean isVisible) {
        tariffButtons.setVisibleForSelectButton(isVisible);
    }

    public void setLongClickLastSelectButton(boolean isLongClick) {
        tariffButtons.setLongClickForSelectButton(isLongClick);
    }

    public boolean getTariffButtonsChanged() {
        return tariffButtons.getChanged();
    }

    public void setTariffButtonsChanged(boolean changed) {
        tariffButtons.setChanged(changed);
    }


    public ArrayList<RoutePoint> getCoords() {
        return coords;
    }

    private volatile ArrayList<RoutePoint> coords;

    // marks route points of the current order within 500 units of the current position as passed
    public void updateRoutePoint() {
        // Runs only with a running service, current coordinates and a route; a null last location
        // falls back to 0,0.
        if (Core.getTMService() != null && !Core.isNotCurrentCoords() && coords != null) {
            GeoLocation geoLocation = primaryLocationSource.getLastLocation();
            double lat = geoLocation == null ? 0 : geoLocation.getLatitude();
            double lon = geoLocation == null ? 0 : geoLocation.getLongitude();
            for (RoutePoint point : coords) {
                // Only unchecked points of the current order are tested, and a point once checked
                // is never unchecked here.
                if (point.routeOrderId == orderData.id && !point.checked) {
                    double val = Utils.segmentLength(lon, lat, point.lon, point.lat);
                    // The 500 threshold is compared in metres or feet depending on the server's
                    // unit setting, so its reach differs between the two.
                    int distMeters = (int) (ServerSettings.isUseMilesAndFeet() ? Utils.km2Feet(val) : val * 1000);
                    if (distMeters <= 500) {
                        point.checked = true;
                    }
                }
            }
        }
    }

    private synchronized void setCoords(ArrayList<RoutePoint> points, Boolean needUpdateStops) {
        // An empty or null list leaves the current route untouched.
        if (points != null && points.size() > 0) {
            boolean useCoorp = Core.getBoolean(R.bool.use_coorp);
            // The old route is copied before clearCoords empties it, so the checked flags of
            // former stops can be carried over to the new points.
            ArrayList<RoutePoint> currentCoords = (useCoorp && !coords.isEmpty() && needUpdateStops) ? new ArrayList<>(coords) : null;

            clearCoords();
            coords.addAll(points);
            int position = 0;
            for (RoutePoint point : coords) {
                // Positions are renumbered from 0 and every point is tagged with the current order
                // id; updateRouteStops matches on both.
                point.position = position++;
                point.routeOrderId = orderData.id;
            }
            if (useCoorp && currentCoords != null) {
                for (RoutePoint tempRoutePoint : currentCoords) {
                    updateRouteStops(tempRoutePoint);
                }
            }
            if (useCoorp) {
                // Each call subscribes again and overwrites routeDisposable without disposing the
                // previous subscription.
                routeDisposable = Core.routeSubject.subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::updateRouteStops);

            }
        }
    }

    private void updateRouteStops(final RoutePoint routePoint) {
        if (routePoint != null && !coords.isEmpty()) {
            for (RoutePoint point : coords) {
                // A stop matches only if it is equal, at the same position and of the same order;
                // only the first match is updated.
                if (point.equals(routePoint) && point.position == routePoint.position && point.routeOrderId == routePoint.routeOrderId) {
                    point.checked = routePoint.checked;
                    break;
                }
            }
        }
    }

    private void clearCoords() {
        // Lazily creates the list so later calls can clear and refill the same instance.
        if (coords == null) {
            coords = new ArrayList<>();
        } else {
            coords.clear();
        }
    }

    public String getReleaseTimeText() {
        return Core.getReleaseBtnText();
    }

    public void setHandSumLessRestrict(boolean useLessRestrict) {
        handSumLessRestrict = useLessRestrict;
    }

    public boolean getHandSumLessRestrict() {
        return handSumLessRestrict;
    }

    public boolean getVisibilityStopingBtn() {
        return showStopingBtn && !orderData.isAuction;
    }

    public void setVisibilityStopingBtn(final boolean pVisible) {
        showStopingBtn = pVisible;
    }

    public boolean getVisibilityPausingBtn() {
        return (showPausingBtn && !orderData.isAuction) || (orderData.creatorTaxiMarketId > 0 && orderData.marketTariffId > 0);
    }

    public void setVisibilityPausingBtn(final boolean pVisible) {
        showPausingBtn = pVisible;
    }

    public boolean isButtonClientAbsentEnabled() {
        return buttonClientAbsentEnabled;
    }

    public int buttonClientAbsentVisibility() {
        return buttonClientAbsentVisible ? View.VISIBLE : View.GONE;
    }

    public boolean buttonClientAbsentVisible() {
        return buttonClientAbsentVisible;
    }

    public void setButtonClientAbsentEnabled(boolean buttonClientAbsentEnabled) {
        this.buttonClientAbsentEnabled = buttonClientAbsentEnabled;
    }

    public void setButtonClientAbsentVisible(boolean buttonClientAbsentVisible) {
        this.buttonClientAbsentVisible = buttonClientAbsentVisible;
    }

    public boolean isUseSystemLog() {
        return tariff != null;
    }

    private int getZonesPathGroupId() {
        return zonesPathGroupId;
    }

    public void setZonesPathGroupId(int value) {
        zonesPathGroupId = value;
    }

    // stores the moment (in milliseconds) when the free waiting time ends
    public void setFreeWaingTime(int timeSec) {
        // Despite the field name, this holds an absolute time in milliseconds: 120 seconds
        // requested at clock 1,000,000 gives 1,120,000. The multiplication is done in int before
        // widening.
        freeWaitingTimeSec = (timeSec * 1000) + System.currentTimeMillis();
        useFreeWaitingTime = true;
    }

    public boolean isUseFreeWaitingTime() {
        return useFreeWaitingTime;
    }

    public long getFreeWaitingTime() {
        return freeWaitingTimeSec;
    }

    public Zone getZoneById(int id) {
        return zones.getById(id);
    }

    public String getCityNameById(int id) {
        String nameRegion = "";
        for (City city : cities) {
            if (city.id == id) {
                nameRegion = city.name;
                break;
            }
        }

        return nameRegion;
    }

    public float getZonePathCost(int fromZone, int toZone) {
        // market orders take zone paths from the market storage
        if (getOrderData().creatorTaxiMarketId > 0 && getOrderData().marketTariffId > 0) {
            ArrayList<ZonePath> marketZonePaths = MarketsStorage.getZonesPathsById(getOrderData().creatorTaxiMarketId,
                    getZonesPathGroupId());
            if (marketZonePaths != null) {
                for (ZonePath path : marketZonePaths) {
                    if (path.fromZone == fromZone && path.toZone == toZone) {
                        return path.cost;
                    }
                }
            }
            return 0;
        }
        // Local paths must match both zones and the current group id; no match gives a cost of 0.
        for (ZonePath path : zonePaths) {
            if (path.toZone == toZone && path.fromZone == fromZone && path.groupId == zonesPathGroupId) {
                return path.cost;
            }
        }
        return 0;
    }

    public void setCreatorTaxiPhone(String creatorTaxiPhone) {
        this.creatorTaxiPhone = creatorTaxiPhone;
    }

    public boolean isExistClientChat(int orderId) {
        return canChatWithClient && orderId == getOrderId();
    }

    public void setTaximeterExtraInfo(String taxmInfo) {
        taximeterExtraInfo = taxmInfo;
        // The map is rebuilt only once the taximeter has started; before that the text is just
        // stored.
        if (state.isTaximeterStarted()) {
            fillTaximeterExtraInfoMap();
        }
    }

    private void fillTaximeterExtraInfoMap() {
        // The map is cleared first, so empty or unparsable text leaves it empty rather than stale.
        taximeterExtraStrings.clear();
        String taxmInfo = taximeterExtraInfo;
        if (Utils.isEmpty(taxmInfo)) {
            return;
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Doctype declarations are refused when the parser supports the feature; an
                // unsupported feature is ignored and parsing goes on.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the feature is not supported by every parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = null;

            // The string is encoded with the platform default charset.
            InputStream is = new ByteArrayInputStream(taxmInfo.getBytes());
            try {
                // A parse failure is logged and leaves document null, which ends the method with
                // an empty map.
                document = builder.parse(is);
            } catch (Exception e) {
                Logger.error(e);
            }
            is.close();

            if (document == null) {
                return;
            }

            Element root = document.getDocumentElement();
            NodeList extraInfoList = root.getElementsByTagName("item");
            if (extraInfoList.getLength() > 0) {
                for (int i = 0; i < extraInfoList.getLength(); i++) {
                    Element el = (Element) extraInfoList.item(i);
                    try {
                        // Node type 1 is an element node.
                        if (el.getNodeType() == 1) {
                            // Each item needs a name and a value child with a text node; a missing
                            // one throws, and only that item is skipped.
                            String infoName = el.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue();
                            String infoValue = el.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue();
                            // A repeated name overwrites the earlier value.
                            taximeterExtraStrings.put(infoName, infoValue);
                        }

                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public String getCreatorTaxiPhone() {
        return creatorTaxiPhone;
    }

    public boolean isCanCallCreatorTaxiPhone() {
        // A creator phone is required; then either an accepted state with a current OEC order or
        // an OEC order in this order's data allows the call.
        boolean isOrderOEC = !Utils.isEmpty(creatorTaxiPhone) &&
                ((orderState == Enums.OrderState.Accepted && Orders.getCurrentOrder() != null
                        && Orders.getCurrentOrder().isOECOrder())
                        || (!Utils.isEmpty(creatorTaxiPhone) && getOrderData().isOECOrder()));

        return isOrderOEC;
    }
}
