package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Tariff.TariffStorage;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.ui.fragments.TaximeterTimerType;
import ru.zenrenix.www.ui.fragments.TimerContract;

@Singleton
public class TaximeterData {

    private final String FILE_NAME_TARIFF_SCRIPT = "CurrentTariff.script";

    private final String FILE_NAME_TAXIM_LOG = "taximeter.log";
    private final String FILE_NAME_FISCAL_OPER = "fiscal_oper.dat";

    private final LocalDateTime MIN_DATE = LocalDateTime.of(LocalDate.of(1970,1,1), LocalTime.of(0,0));

    public boolean taximeterLogIsUsed = false;


    private boolean printCheckManuallyChecked = false;

    private Location onStopLocation = null;
    private Location onPauseLocation = null;
    private Location atPlaceLocation = null;

    private List<ZonePath> zonePaths = new ArrayList<>();

    private Location lastLocation = null;


    private LocalDateTime lastPauseStartedTime = MIN_DATE;
    private long pauseTimeSec = 0;
    private LocalDateTime startTaximeterTime = MIN_DATE;
    private LocalDateTime startTripCalcTime = MIN_DATE;


    /**
     * Runs once a second to count down the release deadline. releaseTime is in seconds, so the
     * server clock in milliseconds is divided by 1000 before comparing; the timer stops itself
     * once the deadline is reached or passed.
     */
    private EverySecTimer timerRelease = new EverySecTimer(1000) {
        @Override
        public void onTick() {
            if (releaseTime - Core.getServerCurrentTimeMillis() / 1000 <= 0)
                stop();
            // The listener is still told on the tick that stops the timer, so the UI receives a
            // final update at or past zero.
            if (releaseListener != null)
                releaseListener.onTimerTick(TaximeterTimerType.RELEASE, Core.getReleaseBtnText());
        }
    };
    private TimerContract releaseListener = null;

    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject = BehaviorSubject.createDefault(Optional.empty());

    public Subject<Boolean> tsClientFinishOrder = PublishSubject.create();

    /**
     * Main taximeter tick, once a second. Per-state counters below advance by exactly one each
     * tick, so tripTimeSec, movingTimeSec and waitTimeSec are in seconds only while this period
     * holds.
     */
    private final EverySecTimer timer = new EverySecTimer() {
        @Override
        public void onTick() {
            updateTaximeterTripParams();

            // With no tariff yet and script mode on, the tariff is prepared as soon as storage can
            // supply it. The state before preparation is captured first because
            // prepareTariffAndResetTariff may change it.
            if (tariff == null && isUseScript() && TariffStorage.prepareTariff(orderData, false) != null) {
                boolean isAfterTaximeterStarted = state.isAfterTaximeterStarted();
                prepareTariffAndResetTariff();
                if(isUseSystemLog()) {
                    addLog("onTick() with tariff = null prepareTariffAndResetTariff done", false);
                }
                // A calculation already in progress, or a reset one, is restarted through Reseted,
                // then init, then Started, so the fresh tariff counts from the start of the trip.
                if (state == TaximeterState.Reseted || isAfterTaximeterStarted) {
                    setState(TaximeterState.Reseted);
                    init();
                    setState(TaximeterState.Started);
                    if(isUseSystemLog()) {
                        addLog("onTick() with tariff = null prepareTariffAndResetTariff finish", false);
                    }
                }
            } else if(tariff == null && isUseScript() && orderData.tariffID > 0) {
                Network.getInstance().sendGetTariffInfoReq(orderData.tariffID);
            }

            // Если список строк скрипта пуст для текущего заказа, перезагружаем тариф.
            if(scriptManager != null && orderData != null && listRep != null &&
                    ((scriptManager.getStrings() != null && scriptManager.getStrings().size() == 0) ||
                            (scriptManager.hasXmlParamConsts() && listRep.getList() != null && listRep.getList().size() == 0)) &&
                    tariff != null && tariff.id == orderData.tariffID && orderData.id > 0){
                if(isUseSystemLog()) {
                    addLog("onTick() scriptManager getStrings.size == " + scriptManager.getStrings().size(), false);
                }
                // The tariff is reloaded only in states where no trip sum is being accumulated; a
                // running Started calculation is left untouched. The order is reset, clear script
                // info, load, then run ResetCalc so the reloaded script begins from clean values.
                if (state.isNone() || state.isMoving() || state == TaximeterState.Reseted || state.isWaiting()) {
                    reset();
                    getScriptManager().clearInfo(true);
                    loadTariff(tariff.id, tariff.name, tariff.exec);
                    scriptManager.runVM("ResetCalc");
                }
            }

            switch (state) {
                case None:
                    break;
                case Reseted:
                    break;
                case Started:

                    // Distance gathered since the last tick is added once and cleared after the
                    // script step, so StepCalc sees the updated totals. The same pattern is used
                    // in the Moving branch.
                    tripDistance += accumIncDistance;
                    tripTimeSec++;

                    if (isUseScript()) {
                        getScriptManager().runVM(!stoppingMode ? "StepCalc" : "StepCalcStop");
                    }
                    accumIncDistance = 0;

                    // Route recalculation on the server runs every calcTMRoutePeriodSec seconds of
                    // trip time; with a period of 60 it fires at 60, 120 and so on. A period of 0
                    // disables it and also avoids division by zero.
                    if (useCalcTMRoute && calcTMRoutePeriodSec > 0 && tripTimeSec % calcTMRoutePeriodSec == 0) {
                        calcRouteInTM(false);
                    }

                    // State is persisted every 10 ticks rather than every second, so up to 9
                    // seconds of counters can be lost on a crash.
                    if (tripTimeSec % 10 == 0) {
                        save();
                    }
                    break;
                case Moving:

                    // Nothing is counted while driving to the client until the order is accepted.
                    if(!getOrderState().isAccepted())
                        break;

                    movingDistance += accumIncDistance;
                    movingTimeSec++;

                    // MovingCalc is skipped when the amount is blocked or entered by hand, so the
                    // script cannot overwrite a fixed sum.
                    if (!orderData.blockAmount && !orderData.handSum)
                        getScriptManager().runVM("MovingCalc");

                    accumIncDistance = 0;

                    if (movingTimeSec % 10 == 0) {
                        save();
                    }
                    break;
                case Waiting:

                    waitTimeSec++;

                    // The client-absent button becomes available from the very first waiting
                    // second.
                    if (waitTimeSec <= 1)
                        buttonClientAbsentEnabled = true;


                    if (isUseScript())
                        getScriptManager().runVM("WaitCalc");

                    if (waitTimeSec % 10 == 0) {
                        save();
                    }

                    // Distance gathered while waiting is discarded and never added to any total.
                    accumIncDistance = 0;
                    break;
            }

            // Runs in every state, including None and Reseted, so the act and the current data are
            // refreshed every tick.
            updateTaximeterAct();
            sendCurrentData();
        }
    };


    private UpdateListener updateScriptButtonListener = null;

    private long lastCheckInCityTime = 0;

    private boolean inCity = true;
    private int cityId = 0;
    private String cityName = "";
    private Zone currentZone = null;

    private boolean needClose = false;

    private TaximeterState state = TaximeterState.None;
    private Optional<TripCalcOrderState> tripCalcState = Optional.empty();

    private double tripDistance, movingDistance, accumIncDistance;
    private int tripTimeSec, movingTimeSec;
    private long waitTimeSec;

    private boolean stoppingMode = false;

    private double lon = 0, lat = 0, oldSpeed = 0, speed = 0;

    private boolean autoStartTaximeter = false;
    private int autoStartTaximeterSpeed = 5;
    private int autoStartTaximeterAfterInsideTimeMSec = 0;
    private long overSpeedTimeAfterInside = 0;
    private boolean autoStartTaximeterAfterAtPlace = false;
    private int autoStartTaximeterAfterAtPlaceSpeed = 1;
    private int autoStartTaximeterAfterAtPlaceTimeMSec = 0;
    private long overSpeedTimeAfterAtPlace = 0;
    private boolean autoStartTaximeterOnStop = false;
    private int autoStartTaximeterOnStopSpeed = 1;
    private int autoStartTaximeterOnStopTimeMSec = 0;
    private boolean useAutoStartAfterInside = false;
    private int autoStartTaximeterAtPlaceRadius = 0;
    private int autoStartTaximeterOnStopRadius = 0;
    private long overSpeedTimeOnStop = 0;
    private boolean autoStartTaximeterOnPause = false;
    private int autoStartTaximeterOnPauseSpeed = 1;
    private long overSpeedTimeOnPause = 0;
    private int autoStartTaximeterOnPauseTimeMSec = 0;
    private int autoStartTaximeterOnPauseRadius = 0;

    private float sum = 0, currentSum = 0;
    private float lastSendCurrentSum = 0;
    private double lastSendCurrentDistance = 0.0d;
    private boolean isUseCurrentSum = false;
    private float totalSum = 0;
    private boolean useTotalSum = false;
    private String sumStr = "0";
    private float bankCardSum = 0, fastAutoPaymentBankCardSum = 0, orderBankCardSum = 0, yandexBankCardSum = 0;
    private ArrayList<PaymentInfo> paymentCashless = new ArrayList<PaymentInfo>();

    private String caption = "";
    private final ArrayList<TempString> tempStrings = new ArrayList<TempString>();
    private final ArrayList<TempInteger> tempIntegers = new ArrayList<TempInteger>();
    private final ArrayList<TempFloat> tempFloats = new ArrayList<TempFloat>();
    private final ArrayList<ExtConstString> extConstStrings = new ArrayList<ExtConstString>();
    private final ArrayList<ExtConstInteger> extConstIntegers = new ArrayList<ExtConstInteger>();
    private final ArrayList<ExtConstFloat> extConstFloats = new ArrayList<ExtConstFloat>();

    private String taximeterExtraInfo = "";

    private final Map<String, String> taximeterExtraStrings = new HashMap<>();

    private Bill bill = new Bill();

    private OrderData orderData = new OrderData();
    public String lastBorderGUID = "";

    private final ArrayList<MoreString> moreStrings = new ArrayList<MoreString>();

    private float curHandSum = 0;

    private ArrayList<City> cities = null;
    private Zones zones = null;
    private boolean cityRangesExists = false;


    private boolean useTaximeter = true;

    private Enums.AmountModify amountModify = Enums.AmountModify.Never;

    private volatile Enums.OrderState orderState = Enums.OrderState.None;

    private Tariff tariff = null;
    private DriverInfo drvInfo = new DriverInfo();

    private int satellitesCount = 0;

    private TariffButtons tariffButtons = new TariffButtons();

    private volatile ArrayList<RoutePoint> coords = new ArrayList<RoutePoint>();

    private boolean handSumLessRestrict = false;
    private boolean showPausingBtn = false;
    private boolean showStopingBtn = false;

    private int startTaximeterSoundPlayRule = 0;
    private int finishTaximeterSoundPlayRule = 0;

    private boolean buttonClientAbsentEnabled = false;

    private boolean buttonClientAbsentVisible = true;

    private int zonesPathGroupId = 0;

    private boolean useFreeWaitingTime = false;
    private long freeWaitingTimeSec = 0;

    private String creatorTaxiPhone = "";

    private boolean useAutoPayment = false;
    private byte autoPaymentStatus = -1;
    private boolean fastAutoPaymentEnabled = false;
    private Enums.PaymentSystemType autoPaymentPaySystem = Enums.PaymentSystemType.Unknown;

    private boolean isPayTypeDefinedTPOrder = false;
    private boolean isDriverMovingToSourceAddress = false;

    private boolean useCalcTMRoute = false;
    private int calcTMRoutePeriodSec = 0;
    private long routeSendTime = 0;

    private ResultListener updateTimerListener;

    private VMListRepository listRep;

    @Inject
    public TaximeterData(Context context,
                         final ScriptManager scriptManager,
                         final ZonesStorage zonesStorage,
                         final CityRanges cityRanges,
                         LocationSource primaryLocationSource,
                         MediaWrapper mediaWrapper) {
        // The fields set here are declared in other parts of the class. They are initialised
        // before the timers are built, because the timers read them.
        calcTMRouteFinishTimeout = 15;
        routeReceiveTime = 0;
        routeFromTM = new RouteFromTM();
        isLastRouteWaiting = false;
        getFiscalInfoTimerCounter = 0;
        fiscalInfoReceived = false;
        blockFinishButtonTimerIsOver = false;
        blockFinishButtonTimerSeconds = -1;
        blockCashButtonTimerIsOver = false;
        blockCashButtonTimerSeconds = -1;
        waitingForFiscOperation = false;
        showingPrintMode = false;
        releaseTime = 0;
        updateFiscalInfoListener = null;

        // Counts the seconds spent waiting for fiscal data. The listener receives code 3 with the
        // seconds remaining, and -1 when the timer stops while still running.
        timerGetFiscalInfo = new EverySecTimer() {

            @Override
            public void onTick() {
                if (waitingFiscalDataIsOver()) {
                    stop();
                } else {
                    int timeout = ServerSettings.waitFiscalDataTimeout() - getFiscalInfoTimerCounter;
                    if (updateTimerListener != null)
                        updateTimerListener.onResult(3, timeout);
                    updateBillFragment();
                }
                getFiscalInfoTimerCounter++;
            }

            @Override
            public void onStop() {
                if (updateTimerListener != null && isLaunched()) {
                    updateTimerListener.onResult(3, -1);
                    updateAllBillFragment();
                }
            }
        };

        // Keeps the finish button blocked until waitPayTimeout seconds have passed since the timer
        // started, or until no action from the payment system is needed any more. The call with
        // true is made just before unblocking, then the sum parts are recalculated.
        timerBlockFinishButton = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                if (getSec() < 0 || !needWaitActionFromTP(false)) {
                    needWaitActionFromTP(true);
                    if (isUseSystemLog())
                        addLog("Block Timer blockFinishButtonTimerIsOver == true", false);
                    orderRecalcSumParts();
                    this.stop();
                    blockFinishButtonTimerIsOver = true;
                }

                updateAllBillFragment();
            }

            @Override
            public void onStop() {
                blockFinishButtonTimerSeconds = -1;
                updateBillFragment();
            }

            // This method also publishes the remaining seconds in blockFinishButtonTimerSeconds.
            // For example, a waitPayTimeout of 30 with 12 s elapsed gives 18. The unblock
            // condition is below 0, so the button is released one tick after reaching 0.
            private int getSec() {

                long curTime = System.currentTimeMillis();
                long res = curTime - startTime;
                // The cast to int is applied after the subtraction, so large elapsed times simply
                // give large negative values.
                blockFinishButtonTimerSeconds = (int) (getOrderData().waitPayTimeout - res / 1000);
                return blockFinishButtonTimerSeconds;
            }
        };

        timerBlockCashButton = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                // Unlike the finish timer, this one releases at 0 rather than below 0. It uses the
                // same waitPayTimeout.
                if (getSec() <= 0 || !needBlockCashButton()) {
                    blockCashButtonTimerIsOver = true;
                    stop();

                }
                updateAllBillFragment();
            }

            @Override
            public void onStop() {
                blockCashButtonTimerSeconds = -1;
                updateAllBillFragment();
            }

            private int getSec() {

                long curTime = System.currentTimeMillis();

                long res = curTime - startTime;

                blockCashButtonTimerSeconds = (int) (getOrderData().waitPayTimeout - res / 1000);

                return blockCashButtonTimerSeconds;
            }
        };

        // Auto-closes the bill once the deadline passes: 60 s when the payment-system timing
        // applies, otherwise the server setting. The listener receives code 2 with the seconds
        // left; -2 or -3 when the deadline passes and print mode is off, depending on whether act
        // printing is used; and -1 when the timer stops while running.
        timerAutoClose = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                // Stops as soon as auto-close is no longer wanted, without sending anything.
                if (!isNeedStartAutoCloseTimer()) {
                    timerAutoClose.stop();
                    return;
                }

                long curTime = System.currentTimeMillis();

                long barierTime = (isUseAutoCloseForTPTime()) ? 60 : ServerSettings.getAutoCloseBillTime();
                int sec = (int) (barierTime - (curTime - startTime) / 1000);
                if (sec < 0) {
                    stop();

                    // In print mode, a pending fiscal wait is cut short and the state is set to
                    // Finish before the order is sent, so the order goes out as finished.
                    if (showingPrintMode) {
                        if (timerGetFiscalInfo.isLaunched()) {
                            setState(TaximeterState.Finish);
                            timerGetFiscalInfo.stop();
                        }
                        sendOrder(true, isBorder());
                    } else {
                        if (updateTimerListener != null) {
                            if (ServerSettings.usePrintAct())
                                updateTimerListener.onResult(2, -3);
                            else
                                updateTimerListener.onResult(2, -2);
                            updateBillFragment();
                        }
                    }
                    updateAllBillFragment();
                } else {
                    if (updateTimerListener != null)
                        updateTimerListener.onResult(2, sec);
                    updateBillFragment();
                }
            }

            @Override
            public void onStop() {
                if (updateTimerListener != null && isLaunched())
                    updateTimerListener.onResult(2, -1);

            }
        };

        finishTaximeterOrderId = 0;
        updateOrderViewListener = null;
        usePaymentQRCode = false;
        driverPayType = BillDriverPayType.DefaultType;
        paymentQrCodeStatus = BillPaymentWithQrStatus.None;
        scriptButtons = null;

        if (isUseSystemLog())
            addLog("TaximeterData onCreate", false);

        // Dependencies are assigned last; nothing above may use them during construction, only
        // later from timer ticks.
        this.context = context;
        this.scriptManager = scriptManager;
        this.zonesStorage = zonesStorage;
        this.cityRanges = cityRanges;
        this.primaryLocationSource = primaryLocationSource;
        this.mediaWrapper = mediaWrapper;
    }
}
