package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Market.MarketTariff;
import ru.zenrenix.www.Storage.Market.MarketTariffParam;
import ru.zenrenix.www.Storage.Market.MarketTariffParamType;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.TariffExtReadWriter;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillItems;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {
    private final Context context;

    private static boolean isLastRouteCalculated = false;
    private boolean buttonClientAbsentEnabled;
    private boolean buttonClientAbsentVisible;

    private boolean isPayTypeDefinedTPOrder = false;
    private boolean isDriverMovingToSourceAddress = false;

    private boolean useCalcTMRoute;
    private int calcTMRoutePeriodSec;
    private int calcTMRouteFinishTimeout;
    private static boolean canChatWithClient = false;

    public boolean taximeterLogIsUsed = false;
    public boolean fiscalInfoReceived;

    private boolean blockFinishButtonTimerIsOver;
    private int blockFinishButtonTimerSeconds;
    private boolean blockCashButtonTimerIsOver;
    private int blockCashButtonTimerSeconds;
    private boolean printCheckManuallyChecked;

    private BillDriverPayType driverPayType;
    private BillPaymentWithQrStatus paymentQrCodeStatus;

    private final ScriptManager scriptManager;
    private final ZonesStorage zonesStorage;
    private final CityRanges cityRanges;
    private final MediaWrapper mediaWrapper;

    private Long releaseTime;

    public static BehaviorSubject<BillItems> updateBillSubject = BehaviorSubject.create();
    public static Subject<Boolean> successPaymentSubject = BehaviorSubject.createDefault(false);

    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject;

    private boolean isUseCurrentSum;
    private float currentSum;
    private float lastSendCurrentSum;
    private double lastSendCurrentDistance;
    private long sendCurrentTime;

    private float sum;
    private float totalSum;
    private boolean useTotalSum;

    private String sumStr;
    private float bankCardSum;
    private float orderBankCardSum;
    private float fastAutoPaymentBankCardSum;
    private float yandexBankCardSum;
    private int finishTaximeterOrderId;
    private ArrayList<PaymentInfo> paymentCashless;
    private int isPrintFiscalCheckId;
    private FiscalOperation fiscalOperationInfo;
    private String caption;

    private EverySecTimer timerAutoClose;
    private final EverySecTimer timerBlockFinishButton;
    private final ArrayList<TempString> tempStrings;

    private final ArrayList<TempInteger> tempIntegers;

    private final ArrayList<TempFloat> tempFloats;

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

    private final ArrayList<ExtConstString> extConstStrings;

    private final ArrayList<ExtConstInteger> extConstIntegers;

    private final ArrayList<ExtConstFloat> extConstFloats;

    private final Map<String, String> taximeterExtraStrings;
    private String taximeterExtraInfo;

    private Bill bill;

    private int tripTimeSec = 0;

    private final ArrayList<MoreString> moreStrings;

    private int movingTimeSec;
    private double movingDistance;
    private long waitTimeSec;

    private VMListRepository listRep;

    private boolean useAutoPayment;
    private byte autoPaymentStatus;
    private boolean fastAutoPaymentEnabled;
    private Enums.PaymentSystemType autoPaymentPaySystem;

    private OrderData orderData;

    private double tripDistance;
    private double accumIncDistance;
    private double tripDistanceBeforeTaximeter;
    private long tripTimeSecBeforeTaximeter;
    private boolean showingPrintMode;
    private final EverySecTimer timer;

    private float curHandSum;

    private ArrayList<City> cities;
    private Zones zones;
    private boolean cityRangesExists;

    private Zone currentZone;
    private int cityId = -1;
    private long lastCheckInCityTime = 0;

    // Находится ли экипаж на точке откуда
    private Location atPlaceLocation;
    // Местоположение начал пробега
    private Location lastLocation;
    private Location onPauseLocation;
    // Местоположение остановки счетчика
    private Location onStopLocation;

    private boolean useFreeWaitingTime;
    private String creatorTaxiPhone;

    private Enums.AmountModify amountModify;

    private Tariff tariff;
    private TariffButtons tariffButtons;

    private boolean useTaximeter;
    private int startTaximeterSoundPlayRule;
    private LocalDateTime startTripCalcTime;
    private final LocalDateTime MIN_DATE;

    private int zonesPathGroupId;

    // здесь накапливаются все периоды, в которые счетчик находился на паузе
    private long pauseTimeSec = 0;
    private long fullTripTimeSec = 0;

    // дата/время, начиная с которых мы накапливали данные для pauseTimeSec
    private LocalDateTime lastPauseStartedTime;

    private TaximeterState state;

    private StartStopModeTime startStopModeTime;

    private void updateAllBillFragment() {
        // Auto-close is not armed while the finish-button block timer still runs, so the bill
        // cannot close itself before the driver may press finish.
        if (!timerBlockFinishButton.isLaunched()) {
            execTimerAutoCloseIfNeed();
        }

        // The finish sound is queued once per trip: an empty Optional means not yet played, and
        // reset puts back empty so the next terminated trip can play it again.
        if (isEnableFinishButton() && !playFinishSoundSubject.getValue().isPresent() && state.isTerminated()) {
            playFinishSoundSubject.onNext(Optional.of(true));
        }

        updateBillFragment();
    }

    public void updateBillFragment() {
        if (updateBillSubject != null && orderData != null) {
            updateBillSubject.onNext(getBillItems());
        }
    }

    private boolean defineFactAddresses() {
        return !getOrderState().isBorder()
                && ServerSettings.isIdentifyAddressOnCoords();
    }

    private boolean defineFactAddressesForBorder() {
        return getOrderState().isBorder()
                && ServerSettings.isIdentifyAddressOnCoordsForBorder();
    }

    public void init() {
        Logger.warning("init " + state);
        if (isUseSystemLog())
            addLog("Before InitCalc taximeter", false);

        // Init is idempotent: an already initialized taximeter keeps its state and does not rerun
        // the InitCalc script.
        if (state.isInitialized())
            return;

        // A fresh taximeter is reset first so order data, tariff and lists exist before the script
        // runs.
        if (state.isNone())
            reset();

        // A failing InitCalc script is only logged; the state still moves to Inited so the trip
        // can go on.
        try {
            if (isUseSystemLog())
                addLog("InitCalc taximeter " + isUseScript(), false);

            if (isUseScript())
                getScriptManager().runVM("InitCalc");
        } catch (Exception e) {
            Logger.error(e);
        }

        this.setState(TaximeterState.Inited);

        // Distance increments collected before init are dropped so the trip starts from zero.
        this.accumIncDistance = 0;
        this.save();

        if (startTaximeterSoundPlayRule > 0)
            initSoundPlayRule(startTaximeterSoundPlayRule);

        // The fact source address is looked up here only when no auto start after arriving at
        // place will handle it and none is known yet.
        if (!isNeedAutoStartAfterAtPlace() &&
                getOrderData().factSourceAddress == null) {
            findSourceAddressByGeoPoint();
        }
    }

    private void initExtConsts(OrderListItem order) {
        extConstStrings.clear();
        extConstIntegers.clear();
        extConstFloats.clear();
        // Market tariff constants are parsed only for a market order with a tariff and a non-empty
        // parameter string; otherwise the three lists stay empty.
        if (order.creatorTaxiMarketId > 0 &&
                order.marketTariffId > 0 &&
                order.marketTariffParams.length() != 0) {
            MarketTariff tariff = MarketsStorage.parseMarketTariffParamsValues(order.creatorTaxiMarketId, order.marketTariffId, order.marketTariffParams);
            // A market tariff that cannot be parsed leaves the constants empty rather than partly
            // filled.
            if (tariff == null) {
                Logger.error(new NullPointerException("Not found Tariff"));
                return;
            }
            for (int i = 0; i < tariff.tariffParams.size(); i++) {
                MarketTariffParam param = tariff.tariffParams.get(i);
                MarketTariffParamType code = MarketTariffParamType.value(param.type);
                switch (code) {
                    case Boolean:
                        ExtConstInteger boolParam = new ExtConstInteger();
                        boolParam.name = param.code;
                        // Boolean parameters become integer constants, 1 for "true" in any letter
                        // case and 0 for anything else.
                        boolParam.value = param.value.equalsIgnoreCase("true") ? 1 : 0;
                        extConstIntegers.add(boolParam);
                        break;
                    case Currency:
                    case Float:
                        ExtConstFloat floatParam = new ExtConstFloat();
                        floatParam.name = param.code;
                        // An unparsable float or currency value falls back to 0 so one bad
                        // parameter does not drop the rest.
                        try {
                            floatParam.value = Float.parseFloat(param.value);
                        } catch (NumberFormatException e) {
                            Logger.error(e);
                            floatParam.value = 0;
                        }

                        extConstFloats.add(floatParam);
                        break;
                    case Integer:
                    case ZonesPathsGroup:
                        ExtConstInteger intParam = new ExtConstInteger();
                        intParam.name = param.code;
                        // Integer and zone path group values use 0 when the text is not a number.
                        intParam.value = Utils.str2Int(param.value, 0);
                        extConstIntegers.add(intParam);
                        break;
                    default:
                        // Every other parameter type is kept as its raw string.
                        ExtConstString strParam = new ExtConstString();
                        strParam.name = param.code;
                        strParam.value = param.value;
                        extConstStrings.add(strParam);
                        break;
                }
            }
        }
    }

    private void loadTariff(int tariffId, String tariffName, byte[] tariffExec) {
        // The tariff id is stored on the order even when no script bytes come with it.
        getOrderData().tariffID = tariffId;

        // Without script bytes the current tariff and loaded script stay as they were.
        if (tariffExec == null)
            return;

        try {

            tariff = new Tariff();

            tariff.id = tariffId;
            tariff.name = tariffName;
            tariff.exec = tariffExec;

            Logger.debug("loadTariff " + tariffExec.length);
            // Previous script state is cleared before the new script loads so values from the last
            // tariff do not leak in.
            scriptManager.clearInfo(true);

            scriptManager.loadScript(tariffExec, ServerSettings.getScriptCharsetName());
            // The list repository is attached after loading so the new script sees the lists of
            // the current trip.
            scriptManager.setListRepository(listRep);
            if (isUseSystemLog()) {
                addLog("loadTariff " + tariffExec.length, false);
                addLog("loadTariff listRep == " + listRep.getList(), false);
                if (listRep.getList() != null) {
                    Logger.info("loadTariff listRep " + listRep.getList().size());
                    for (ArrayList<Float> listRepRecord : listRep.getList())
                        addLog("loadTariff listRep  field == " + listRepRecord.size(), false);
                }
            }
            TariffExtReadWriter extReadWriter = new TariffExtReadWriter(this, mediaWrapper);
            scriptManager.setExtReadWriter(extReadWriter);

            // The tariff is written to a file only after it loaded without an exception.
            saveTariffFile();

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void saveTariffFile() {
        // Only a tariff with a name and non-empty script bytes is written to the file.
        if (tariff != null && !tariff.name.equals("") && tariff.exec.length > 0) {
            Utils.saveFileBySerializable("CurrentTariff.script", tariff);
        }
    }

    private void prepareCitiesAndZones() {
        cities = new ArrayList<>();
        zones = new Zones();
        cityRangesExists = false;

        // A market order takes its cities from the market tariff, falling back to the order's
        // market city; a plain order uses the configured city ranges.
        if (this.getOrderData().creatorTaxiMarketId > 0 && this.getOrderData().marketTariffId > 0) {
            MarketTariff tariff = MarketsStorage.getMarketTariff(this.getOrderData().creatorTaxiMarketId, this.getOrderData().marketTariffId);
            if (tariff != null && tariff.cities != null && tariff.cities.size() > 0) {
                cities = new ArrayList<>(tariff.cities);
                cityRangesExists = true;
            } else if (orderData.marketCity != null && orderData.marketCity.id > 0) {
                cities.add(orderData.marketCity);
                cityRangesExists = true;
            }
        } else {
            cities = new ArrayList<>(cityRanges.getCityRanges());
            cityRangesExists = cityRanges.hasCities();
        }

        // Market orders take the zones of their market; otherwise stored zones are used when
        // present, else the empty set made above.
        if (this.getOrderData().creatorTaxiMarketId > 0) {
            zones = MarketsStorage.getZonesByMarketId(getOrderData().creatorTaxiMarketId);
        } else if (zonesStorage.getZones() != null) {
            zones = zonesStorage.getZones();
        }
    }

    /**
     * Remembers when start-stop mode began for one order; the duration is counted only for that
     * same order id.
     */
    private static class StartStopModeTime {
        private int orderId;
        private long time;

        StartStopModeTime(int orderId) {
            this.orderId = orderId;
            time = Core.getServerCurrentTimeMillis();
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
         * Elapsed whole seconds by server time, or 0 for another order. Example: 125400 ms elapsed
         * gives 125.
         */
        int getDuration(int orderId) {
            if (checkOrderId(orderId))
                return (int) ((Core.getServerCurrentTimeMillis() - time) / 1000);
            return 0;
        }
    }

    /**
     * Clears per-trip values but keeps the taximeter state, timers, city check and list repository
     * object; only the lists inside the repository are emptied.
     */
    private void clearInfo() {
        finishTaximeterOrderId = 0;
        sum = 0;
        currentSum = 0;
        lastSendCurrentSum = 0;
        lastSendCurrentDistance = 0;
        isUseCurrentSum = false;
        totalSum = 0;
        useTotalSum = false;
        sumStr = "0";
        bankCardSum = 0;
        yandexBankCardSum = 0;
        tempStrings.clear();
        tempIntegers.clear();
        tempFloats.clear();
        moreStrings.clear();
        movingTimeSec = 0;
        movingDistance = 0;
        waitTimeSec = 0;
        sendCurrentTime = 0;
        tripDistance = 0;
        tripTimeSec = 0;
        accumIncDistance = 0;
        bill.clear();
        paymentCashless.clear();
        caption = "";
        currentZone = null;
        taximeterLogIsUsed = false;
        curHandSum = 0;
        showingPrintMode = false;
        tariffButtons.clear();
        zonesPathGroupId = 0;
        useFreeWaitingTime = false;
        isPrintFiscalCheckId = 0;
        creatorTaxiPhone = "";
        useAutoPayment = false;
        fastAutoPaymentEnabled = false;
        // -1 stands for no auto payment status yet.
        autoPaymentStatus = -1;
        if (listRep != null) {
            listRep.clearAllLists();
            addLog(" listRep.clearAllLists()", false);
        }

        printCheckManuallyChecked = false;
        orderBankCardSum = 0;
        fastAutoPaymentBankCardSum = 0;
        extConstStrings.clear();
        extConstIntegers.clear();
        extConstFloats.clear();
        taximeterExtraStrings.clear();
        buttonClientAbsentEnabled = false;
        buttonClientAbsentVisible = true;
        isDriverMovingToSourceAddress = false;
        canChatWithClient = false;

        this.lastLocation = null;
        this.onStopLocation = null;
        this.onPauseLocation = null;
        this.atPlaceLocation = null;

        tripDistanceBeforeTaximeter = 0;
        tripTimeSecBeforeTaximeter = 0;
        // MIN_DATE marks that the trip calculation has not started.
        startTripCalcTime = MIN_DATE;

        if (fiscalOperationInfo != null)
            fiscalOperationInfo.clearFiscalInfo();
        if (orderData != null) {
            orderData.isCombinedOrders = false;
            orderData.combinedOrders.clear();
        }
        if (startStopModeTime != null)
            startStopModeTime.clear();
        clearOverSpeedTimers();
        releaseTime = 0L;
    }
    public void reset() {
        // Only a taximeter in the None state is reset; any other state returns early, so a running
        // trip keeps its accumulated data.
        if (!state.isNone())
            return;

        Logger.info("reset taximeter" + state);

        // State becomes Reseted before the fields are cleared, so a nested call to reset returns
        // at once.
        this.setState(TaximeterState.Reseted);

        timer.stop();
        timerAutoClose.stop();
        timerBlockFinishButton.stop();

        finishTaximeterOrderId = 0;
        sum = 0;
        currentSum = 0;
        lastSendCurrentSum = 0;
        lastSendCurrentDistance = 0;
        isUseCurrentSum = false;
        totalSum = 0;
        useTotalSum = false;
        sumStr = "0";
        bankCardSum = 0;
        yandexBankCardSum = 0;
        tempStrings.clear();
        tempIntegers.clear();
        tempFloats.clear();
        moreStrings.clear();
        movingTimeSec = 0;
        movingDistance = 0;
        waitTimeSec = 0;
        sendCurrentTime = 0;
        tripDistance = 0;
        tripTimeSec = 0;
        bill.clear();
        paymentCashless.clear();
        caption = "";
        currentZone = null;
        cityId = -1;
        lastCheckInCityTime = 0;
        isPayTypeDefinedTPOrder = false;
        isDriverMovingToSourceAddress = false;
        setDriverMovingToSourceAddress(false);
        taximeterLogIsUsed = false;
        fiscalInfoReceived = false;
        blockFinishButtonTimerIsOver = false;
        blockCashButtonTimerIsOver = false;
        curHandSum = 0;
        showingPrintMode = false;
        tariffButtons.clear();
        zonesPathGroupId = 0;
        useFreeWaitingTime = false;
        isPrintFiscalCheckId = 0;
        printCheckManuallyChecked = false;
        // A new list repository replaces the old one, so the next loaded tariff script starts with
        // empty lists.
        listRep = new VMListRepository();
        addLog("create new VMListRepository() from reset", false);

        fiscalOperationInfo = new FiscalOperation();
        autoPaymentPaySystem = Enums.PaymentSystemType.Unknown;
        paymentQrCodeStatus = BillPaymentWithQrStatus.None;
        // -1 means the block timers are not configured.
        blockFinishButtonTimerSeconds = -1;
        blockCashButtonTimerSeconds = -1;
        lastPauseStartedTime = MIN_DATE;
        pauseTimeSec = 0;
        fullTripTimeSec = 0;
        extConstStrings.clear();
        extConstIntegers.clear();
        extConstFloats.clear();
        isLastRouteCalculated = false;
        buttonClientAbsentEnabled = false;
        useCalcTMRoute = false;
        calcTMRoutePeriodSec = 0;
        // Default route finish timeout is 15 until the tariff sets another value.
        calcTMRouteFinishTimeout = 15;

        driverPayType = BillDriverPayType.DefaultType;
        playFinishSoundSubject.onNext(Optional.empty());

        // Extra info is filled before the order is read, so it is ready when order data is built.
        fillTaximeterExtraInfoMap();
        OrderListItem order = Orders.getCurrentOrder();
        if (order != null) {
            this.orderData = new OrderData(order, !useTaximeter, getOrderState().isBorder(), Core.getServerCurrentTimeMillis(), amountModify);

            if (order.creatorTaxiMarketId > 0 && order.marketFixedSum > 0) {
                setSum(order.marketFixedSum);
                // Market fixed-sum order: total = sum minus the flat discount minus the percent
                // discount of sum. Example: sum 500, discount 50, percent 10 gives 500 - 50 - 50 =
                // 400.
                setTotalSum(getSum() - order.marketDiscountSum - getSum() * order.marketDiscountPercent / 100);
                setSumStr(Utils.convertFloatToString(getTotalSum()));
            } else if (amountModify.isIfZero() && orderData.operSum != 0 && !(order.creatorTaxiMarketId > 0 && order.marketTariffId > 0) || amountModify.isNever()) {
                sum = orderData.operSum;
                sumStr = Utils.convertFloatToString(this.sum);
            }

            // Route coordinates are set before the constants and the tariff, which may read them.
            this.setCoords(order.route, true);
            initExtConsts(order);
            // Blocked-amount and auction orders keep a fixed sum and load no tariff; only market
            // orders among them get the fixed-sum bill.
            if (orderData.blockAmount || orderData.isAuction) {
                if (orderData.creatorTaxiMarketId > 0) {
                    bill = configureFixedSumBill(context);
                }
            } else {
                if (isUseSystemLog()) {
                    addLog("onReset prepareTariffAndResetTariff tariff = ", false);
                    if (tariff != null)
                        addLog("onReset prepareTariffAndResetTariff tariff name = " + tariff.name, false);
                }
                prepareTariffAndResetTariff();
            }
        }
        // Payment success is cleared last so listeners see false only after the new order is set
        // up.
        successPaymentSubject.onNext(false);
    }

    /**
     * Border reset runs whatever the current state and builds order data from the hourly and
     * country flags instead of the current order.
     */
    private void resetAsBorder(boolean pHourly, boolean pCountry) {
        {
            setState(TaximeterState.Reseted);

            timer.stop();
            timerAutoClose.stop();
            timerBlockFinishButton.stop();

            finishTaximeterOrderId = 0;
            sum = 0;
            currentSum = 0;
            lastSendCurrentSum = 0;
            lastSendCurrentDistance = 0;
            isUseCurrentSum = false;
            totalSum = 0;
            useTotalSum = false;
            sumStr = "0";
            bankCardSum = 0;
            yandexBankCardSum = 0;
            tempStrings.clear();
            tempIntegers.clear();
            tempFloats.clear();
            moreStrings.clear();
            movingTimeSec = 0;
            movingDistance = 0;
            waitTimeSec = 0;
            sendCurrentTime = 0;
            tripDistance = 0;
            tripTimeSec = 0;
            bill.clear();
            paymentCashless.clear();
            caption = "";
            currentZone = null;
            cityId = -1;
            lastCheckInCityTime = 0;
            isPayTypeDefinedTPOrder = false;
            isDriverMovingToSourceAddress = false;
            setDriverMovingToSourceAddress(false);
            taximeterLogIsUsed = false;
            fiscalInfoReceived = false;
            blockFinishButtonTimerIsOver = false;
            blockCashButtonTimerIsOver = false;
            curHandSum = 0;
            showingPrintMode = false;
            tariffButtons.clear();
            zonesPathGroupId = 0;
            useFreeWaitingTime = false;
            isPrintFiscalCheckId = 0;
            printCheckManuallyChecked = false;
            listRep = new VMListRepository();

            fiscalOperationInfo = new FiscalOperation();
            useCalcTMRoute = false;
            driverPayType = BillDriverPayType.DefaultType;
            playFinishSoundSubject.onNext(Optional.empty());
            lastPauseStartedTime = MIN_DATE;
            pauseTimeSec = 0;
            fullTripTimeSec = 0;
            useAutoPayment = false;
            autoPaymentStatus = -1;
            taximeterExtraInfo = "";
            taximeterExtraStrings.clear();
            autoPaymentPaySystem = Enums.PaymentSystemType.Unknown;
            orderBankCardSum = 0;
            fastAutoPaymentBankCardSum = 0;
            canChatWithClient = false;
            paymentQrCodeStatus = BillPaymentWithQrStatus.None;
            // Coordinates are cleared before the new order data is made, since a border order has
            // no route.
            this.clearCoords();
            orderData = new OrderData(!useTaximeter, pHourly, pCountry, Core.getServerCurrentTimeMillis());

            if (isUseSystemLog())
                addLog("onReset as Border prepareTariffAndResetTariff", false);

            prepareTariffAndResetTariff();
            successPaymentSubject.onNext(false);
            // Trip parameters are reset and recalculated after the tariff is prepared, so they use
            // the new tariff.
            resetTaximeterTripParams();
            updateTaximeterTripParams();
        }
    }
}
