/*
 * Keeps the fare meter of the driver's current order. A once-per-second timer advances trip,
 * approach and waiting counters according to TaximeterState and runs named tariff-script
 * procedures, while location fixes and on-board speed add distance and may start the meter
 * automatically. Server events subscribed in onCreate move the order and the meter between states
 * through setOrderState and setState. orderRecalcSumParts splits the total into bonus, cashless,
 * card and cash parts, and countdown timers plus getBillItems drive the bill screen. save and load
 * keep everything in taximeter.dat, and an order usually runs reset, init, start, terminate,
 * calcOrderAndShowBill, terminateOrder and sendOrder, ending in off.
 */
package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.osmdroid.util.GeoPoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes;
import ru.zenrenix.www.Storage.Market.MarketTariff;
import ru.zenrenix.www.Storage.Market.MarketTariffParam;
import ru.zenrenix.www.Storage.Market.MarketTariffParamType;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Tariff.TariffStorage;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.TariffExtReadWriter;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.database.entity.zones.ZonePathEntity;
import ru.zenrenix.www.core.data.location.GeoLocation;
import ru.zenrenix.www.core.data.location.LocationMappersKt;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillItems;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.core.presentation.bill.PaymentQrCodeItems;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.BillRow;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DistDetermination;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderBox;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TariffButton;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.obdii.OBDManager;
import ru.zenrenix.www.printer.Check;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.printer.PrinterManager;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.standout.StandOutWrapper;
import ru.zenrenix.www.ui.fragments.TaximeterTimerType;
import ru.zenrenix.www.ui.fragments.TaximeterUpdateType;
import ru.zenrenix.www.ui.fragments.TimerContract;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.OrderStorage;
import ru.zenrenix.www.utils.Utils;

/**
 * Hilt provides one shared instance. Besides the instance fields, the update subjects, the chat
 * flag, the final-route flag, the replace-by-call flag and the CompositeDisposable are static, so
 * they keep their values across off() and would be shared by any other instance.
 */
@Singleton
public class TaximeterData {

    private final Context context;
    private final ScriptManager scriptManager;
    private final LocationSource primaryLocationSource;
    private final ZonesStorage zonesStorage;
    private final CityRanges cityRanges;
    private final MediaWrapper mediaWrapper;

    /**
     * Name/value slot for a string temporary of the tariff script. getTempString and setTempString
     * find slots by a case-insensitive linear scan. The list is emptied by reset and clearInfo and
     * written to the tempStrings section by save.
     */
    private class TempString {
        String name;
        String value;
    }

    /**
     * Integer counterpart of TempString; getTempInteger returns 0 for a name that has no slot.
     */
    private class TempInteger {
        String name;
        int value;
    }

    /**
     * Float counterpart of TempString; getTempFloat returns 0 for a name that has no slot.
     */
    private class TempFloat {
        String name;
        float value;
    }

    /**
     * Read-only constant for scripts, filled from the market tariff parameters of the order by
     * initExtConsts. Only getters are public, and a missing name reads as an empty string.
     */
    private class ExtConstString {
        String name;
        String value;
    }

    /**
     * Integer market constant. Boolean, Integer and ZonesPathsGroup parameters land here, with
     * booleans stored as 1 or 0.
     */
    private class ExtConstInteger {
        String name;
        int value;
    }

    /**
     * Float market constant. Currency and Float parameters land here; a value that cannot be
     * parsed is stored as 0.
     */
    private class ExtConstFloat {
        String name;
        float value;
    }

    /**
     * Numbered text line. setMoreString replaces the text of an existing index instead of adding a
     * second entry, and getMoreString returns a single space for an index it does not know.
     */
    private class MoreString {
        int index;
        String text;
    }

    /**
     * Start moment of the current stop ("stopping mode"), tagged with the id of the order it
     * belongs to. endStoppingMode turns it into a whole-second duration, and save writes the time
     * only while the tag matches the current order.
     */
    private static class StartStopModeTime {
        private int orderId;
        private long time;

        /**
         * Starts the stop now, on the server clock in milliseconds, so durations agree with the
         * other server-clock fields.
         */
        StartStopModeTime(int orderId) {
            this.orderId = orderId;
            this.time = Core.getServerCurrentTimeMillis();
        }

        /**
         * Restores a stop that began before a restart; load passes the time saved in the
         * startStopModeTime element, so the stop keeps its original start instead of restarting at
         * load time.
         */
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
            // Compares with the tag; after clear() the tag is 0, so any non-zero order id fails
            // this check.
            return this.orderId == orderId;
        }

        /**
         * Retags to order 0 and time 0. Afterwards getDuration returns 0 for every non-zero order
         * id, and save stops writing the startStopModeTime element.
         */
        void clear() {
            orderId = 0;
            time = 0;
        }

        /**
         * Returns whole seconds elapsed since the start, cut down by integer division. For
         * example, 2500 ms gives 2. A different orderId always yields 0, so a stale mode left from
         * a previous order never adds time to the current one.
         */
        //Получить время в секундах
        int getDuration(int orderId) {

            if (checkOrderId(orderId)) {
                return (int) ((Core.getServerCurrentTimeMillis() - time) / 1000);
            } else {
                return 0;
            }

        }

    }

    private static final double MAX_SPEED = 250; //максимально возможная скорость
    private static final long SEND_DATA_PERIOD = 1000 * 60; //период отправки данных таксометра

    /**
     * A PublishSubject delivers only updates emitted after subscription. A screen that subscribes
     * late does not receive earlier taximeter updates.
     */
    //Public static variables
    public static PublishSubject<TaximeterUpdateType> updateTaximeterSubject = PublishSubject.create();
    /**
     * BehaviorSubject replays the latest BillItems to a new subscriber, so a bill screen opened
     * late still gets the current split at once. updateBillFragment is the only producer in this
     * class.
     */
    public static BehaviorSubject<BillItems> updateBillSubject = BehaviorSubject.create();
    /**
     * Starts false. orderRecalcSumParts emits true when the cash part is 0 and a prepaid card
     * amount exists; reset and resetAsBorder emit false. getPaymentQrCodeStatus combines it with
     * the QR status stream.
     */
    public static Subject<Boolean> successPaymentSubject = BehaviorSubject.createDefault(false);

    /**
     * Set from the chat settings stream in onCreate. isExistClientChat also requires the asked
     * order id to be the current one. Cleared by clearInfo and resetAsBorder; being static, the
     * value is shared by all instances.
     */
    private static boolean canChatWithClient = false;

    /**
     * Marker for "not set" in the LocalDateTime fields, compared with equals or isEqual. All
     * conversions use ZoneOffset.UTC, so this marker is saved as epoch second 0 and load turns 0
     * back into a value equal to it.
     */
    private final LocalDateTime MIN_DATE = LocalDateTime.of(LocalDate.of(1970,1,1), LocalTime.of(0,0));

    /**
     * startTripCalcTime is set once when the pre-meter trip calculation begins; startTaximeterTime
     * is set on the Inited to Started transition in setState and is the base of fullTripTimeSec
     * and of the frozen pre-meter span.
     */
    private LocalDateTime startTripCalcTime = MIN_DATE, startTaximeterTime = MIN_DATE;
    /**
     * Seconds counted under the meter: one per tick in Started, none in Stoped, so pauses are left
     * out. getTripTimeSec adds the pre-meter seconds on top of it.
     */
    private int tripTimeSec;
    /*
    Время поездки с начала до расчёта TM
     */
    private long tripTimeSecBeforeTaximeter;
    /**
     * Trip distance in the unit produced by Core.getDistKmOrMile. The tick moves accumIncDistance
     * into it while the state is Started.
     */
    private double tripDistance; // Рассстояние пройденное под счетчиком
    /*
    Дистанция поездки от начала до расчёта TM
     */
    private double tripDistanceBeforeTaximeter; // Рассстояние пройденное до счетчика, для сложения
    /*
    Время движения до расчета TM
     */
    private int movingTimeSec;
    /**
     * Computed once in finishTaximeterWorking as wall-clock seconds since startTaximeterTime minus
     * pauseTimeSec; it stays 0 until then. getFullTripTimeSec adds the pre-meter time and the
     * result goes into the OrderBox.
     */
    private long fullTripTimeSec;
    /**
     * Distance gathered in the Moving state while the order is Accepted, kept apart from the trip
     * distance and cleared by reset.
     */
    private double movingDistance;
    //Дистанция, набежавшая после восстановления
    private double accumIncDistance;
    //Время таймера последнего расчета дистанции (локальное)
    private long lastDistTime;
    /**
     * Counted one per tick in Waiting. Leaving Waiting sends it to the server rounded up to whole
     * minutes, setActualWaitTime may overwrite it from server minutes, and getOrderBox reports it
     * with the final order.
     */
    private long waitTimeSec; // Секунд под ожиданием в дороге
    /**
     * List storage handed to the script manager in loadTariff. reset and resetAsBorder replace it
     * with a new instance before the tariff loads; save and load create one lazily if it is still
     * null and then persist or restore its contents.
     */
    private VMListRepository listRep;
    ///////////////Taximeter//////////////////
    // Находится ли экипаж на точке откуда
    // Местоположение начал пробега
    // Местоположение остановки счетчика
    private Location lastLocation = null, onStopLocation = null, atPlaceLocation = null, onPauseLocation = null;
    public String lastBorderGUID = "";

    /**
     * Server time of the last sendCurrentData send. reset sets it to 0, so the first check after a
     * reset passes the one-minute throttle at once.
     */
    private long sendCurrentTime;

    // здесь накапливаются все периоды, в которые счетчик находился на паузе
    private long pauseTimeSec = 0; // Секунд под паузой или стоянием
    // дата/время, начиная с которых мы накапливали данные для pauseTimeSec
    private LocalDateTime lastPauseStartedTime = MIN_DATE;

    /**
     * Last coordinates and speed from updateLocation or the on-board speed listener. A lost fix
     * sets all three to 0, and several checks treat a latitude and longitude of 0 as having no
     * position.
     */
    private double lat = 0, lon = 0, speed = 0;

    /**
     * Zone-to-zone prices loaded from the database by fetchZonePaths; getZonePathCost reads them
     * for orders that are not market orders.
     */
    private List<ZonePath> zonePaths = new ArrayList<>();

    /**
     * Receipt created by createCheck, or lazily by getCheck when createCheck has not run yet.
     */
    private Check check;
    /**
     * Fiscal data of the current order. loadFiscalInfoFile loads it from fiscal_oper.dat, reset
     * replaces it with an empty instance, clearInfo clears its contents, and
     * setFiscalOperationInfo fills and saves it.
     */
    private FiscalOperation fiscalOperationInfo;

    /**
     * Timing of the current stop; null until the first startStoppingMode or a stop restored by
     * load.
     */
    private StartStopModeTime startStopModeTime;
    /**
     * True between the StartStop and EndStop script calls, and only changed when isUseScript()
     * holds. While set, each Started tick runs StepCalcStop instead of StepCalc, and the
     * leaving-a-stop auto-start rule is active.
     */
    private boolean stoppingMode = false;

    /**
     * Empty after reset. updateAllBillFragment sets Optional.of(true) once the finish button
     * becomes enabled in Terminated, and playFinishSound sets Optional.of(false). Because the
     * check there requires an empty value, the sound is requested at most once per reset.
     */
    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject = BehaviorSubject.createDefault(Optional.empty());
    /**
     * Emits true when the server reports state 5 for the current order, after the bill has already
     * been calculated and the pay type marked as defined.
     */
    public Subject<Boolean> tsClientFinishOrder = PublishSubject.create();
    /**
     * Server taximeter-state codes; the switch in setServerTaximeterState uses the same values 5,
     * 3 and 4 as literals.
     */
    public static final int TS_CLIENT_FINISH_ORDERS = 5;
    private static final int TS_PAY_TYPE_DEFINED = 3;
    private static final int TS_DRIVER_MOVING_TO_SOURCE_ADDRESS = 4;
    /**
     * Seconds before the bill of an order fully paid by card auto-closes; timerAutoClose uses the
     * literal 60 for that case.
     */
    private static final int TP_AUTO_CLOSE_TIME = 60;
    /**
     * Static, so every subscription added through disposeOnDestroy, including the one-shot sound
     * rule lookups of initSoundPlayRule, is held here until onDestroy clears it.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Static flag restored from and written to taximeter.dat. It decides, with the server setting
     * and the creator phone, which of getIsVisibleBadTerm and getIsVisibleDispCall can be true.
     */
    public static boolean useReplaceNotPaidByCallDisp = false;

    /**
     * Static. Set by the route callbacks when the final route reply or failure arrives while
     * isLastRouteWaiting is true, and polled each second by the wait that calcOrderAndShowBill
     * starts.
     */
    private static boolean isLastRouteCalculated = false; // рассчитан ли окончательный маршрут в TM при заверешнии расчета
    /**
     * Previous speed in km/h, used as the start value of the averaged speed in
     * calcDistanceBySpeed; GPS and on-board updates both write it.
     */
    private double oldSpeed = 0;

    /**
     * Main meter clock. Each tick makes sure a tariff is loaded, reloads it if its script data
     * came back empty, advances the counters of the current state and runs the matching script
     * procedure, then notifies the UI and may send current data. Counters grow by exactly one per
     * tick, so their accuracy depends on the tick rate of EverySecTimer.
     */
    private final EverySecTimer timer = new EverySecTimer() {
        @Override
        public void onTick() {
            // Starts the pre-meter trip clock on the first tick at which the trip-calculation
            // conditions hold; later ticks leave it alone.
            updateTaximeterTripParams();

            // No tariff is cached but one can now be prepared for this order. The started flag is
            // captured before the reload and decides below whether the meter is initialised again.
            if (tariff == null && isUseScript() && TariffStorage.prepareTariff(orderData, false) != null) {
                boolean isAfterTaximeterStarted = state.isAfterTaximeterStarted();
                // Loads the tariff and runs ResetCalc; the log lines after it appear only if a
                // tariff is now set, because isUseSystemLog depends on tariff.
                prepareTariffAndResetTariff();
                if(isUseSystemLog()) {
                    addLog("onTick() with tariff = null prepareTariffAndResetTariff done", false);
                }
                // If the meter was reset or already counting, walk it through Reseted, init and
                // Started so InitCalc runs against the newly loaded tariff. reset is not called,
                // so counters collected so far are kept.
                if (state == TaximeterState.Reseted || isAfterTaximeterStarted) {
                    setState(TaximeterState.Reseted);
                    init();
                    setState(TaximeterState.Started);
                    if(isUseSystemLog()) {
                        addLog("onTick() with tariff = null prepareTariffAndResetTariff finish", false);
                    }
                }
            } else if(tariff == null && isUseScript() && orderData.tariffID > 0) {
                // The tariff is unknown locally, so the server is asked for it. This repeats on
                // every tick until a tariff becomes available.
                Network.getInstance().sendGetTariffInfoReq(orderData.tariffID);
            }

            // Если список строк скрипта пуст для текущего заказа, перезагружаем тариф.
            if(scriptManager != null && orderData != null && listRep != null &&
                    ((scriptManager.getStrings() != null && scriptManager.getStrings().size() == 0) ||
                            (scriptManager.hasXmlParamConsts() && listRep.getList() != null && listRep.getList().size() == 0)) &&
                    tariff != null && tariff.id == orderData.tariffID && orderData.id > 0){
                // Reached when the loaded tariff belongs to this order but the script's string
                // table is empty, or the list repository is empty although the script declares XML
                // parameter constants.
                if(isUseSystemLog()) {
                    addLog("onTick() scriptManager getStrings.size == " + scriptManager.getStrings().size(), false);
                }
                // The reload runs only in None, Moving, Reseted or Waiting, never while a trip is
                // being counted in Started or Stoped. reset itself changes nothing unless the
                // state is None.
                if (state.isNone() || state.isMoving() || state == TaximeterState.Reseted || state.isWaiting()) {
                    reset();
                    getScriptManager().clearInfo(true);
                    loadTariff(tariff.id, tariff.name, tariff.exec);
                    scriptManager.runVM("ResetCalc");
                }
            }

            // Only Started, Moving and Waiting advance counters; None and Reseted do nothing here,
            // and in any other state accumIncDistance is neither used nor cleared by the tick.
            switch (state) {
                case None:
                    break;
                case Reseted:
                    break;
                case Started:

                    // The distance gathered since the last tick becomes trip distance before the
                    // script runs, so StepCalc already sees the updated total.
                    tripDistance += accumIncDistance;
                    tripTimeSec++;

                    if (isUseScript()) {
                        // While a stop is open the tariff gets the separate StepCalcStop procedure
                        // for each tick instead of StepCalc.
                        getScriptManager().runVM(!stoppingMode ? "StepCalc" : "StepCalcStop");
                    }
                    // Cleared only after the script, so getDistDelta still returns this tick's
                    // increment while StepCalc runs.
                    accumIncDistance = 0;

                    // Periodic route recalculation: with a period of 30 the route is requested at
                    // trip seconds 30, 60, 90 and so on. A period of 0 disables it here, and
                    // startStoppingMode then requests a route at each stop instead.
                    if (useCalcTMRoute && calcTMRoutePeriodSec > 0 && tripTimeSec % calcTMRoutePeriodSec == 0) {
                        calcRouteInTM(false);
                    }

                    // Persists every 10 counted seconds, so a restart resumes from at most about
                    // ten seconds before it.
                    if (tripTimeSec % 10 == 0) {
                        save();
                    }
                    break;
                case Moving:

                    // Approach time and distance count only while the order is Accepted; in other
                    // order states the tick leaves accumIncDistance for later.
                    if(!getOrderState().isAccepted())
                        break;

                    // Approach distance is kept apart from trip distance and is not added to
                    // getTripDistance.
                    movingDistance += accumIncDistance;
                    movingTimeSec++;

                    // Unlike isUseScript this does not check isAuction, so MovingCalc also runs
                    // for auction orders that are neither blocked nor typed by hand.
                    if (!orderData.blockAmount && !orderData.handSum)
                        getScriptManager().runVM("MovingCalc");

                    accumIncDistance = 0;

                    if (movingTimeSec % 10 == 0) {
                        save();
                    }
                    break;
                case Waiting:

                    // One waited second per tick, whether or not the tariff charges for it.
                    waitTimeSec++;

                    // Enabled on the first waited second, that is when a wait starts from 0 and
                    // the counter reaches 1; a wait resumed at a higher count does not enable the
                    // button again.
                    if (waitTimeSec <= 1)
                        buttonClientAbsentEnabled = true;


                    // WaitCalc gives the tariff a procedure for each waited second; isPaidWait
                    // reports paid waiting when the sum is non-zero in this state.
                    if (isUseScript())
                        getScriptManager().runVM("WaitCalc");

                    if (waitTimeSec % 10 == 0) {
                        save();
                    }

                    // Movement during a wait is dropped rather than added to any distance.
                    accumIncDistance = 0;
                    break;
            }

            // UI handlers and subscribers are notified after the counters and scripts of this tick
            // have run.
            updateTaximeterAct();
            // Throttled inside to one send per minute, and only when the script enabled current
            // data and the sum or distance changed.
            sendCurrentData();
        }
    };
    /**
     * Called on every tick and once when set, to redraw the script buttons.
     */
    private UpdateListener updateScriptButtonListener = null;
    /**
     * True only around the updateAllBillFragment call at the end of terminateOrder, so the
     * BillItems built there carry the closing flag and later snapshots do not.
     */
    private boolean needClose = false;

    /**
     * Server time of the last location fix; isNoFreshCoords treats a gap over 5000 ms as stale,
     * which lets on-board speed take over distance.
     */
    private long lastLocationTime;
    /**
     * Server time of the last on-board speed value; isNoFreshOnBoardSpeed treats a gap over 5000
     * ms as stale, which lets GPS take over distance.
     */
    private long lastSpeedTime;
    /**
     * Receives the release countdown ticks from timerRelease.
     */
    private TimerContract releaseListener = null;
    private TimerContract calcRouteListener;
    private ResultListener updateTimerListener;
    /**
     * Runs once a second to count down the release deadline. releaseTime is in seconds, so the
     * server clock in milliseconds is divided by 1000 before comparing; the timer stops itself
     * once the deadline is reached or passed.
     */
    //Idle time
    private EverySecTimer timerRelease = new EverySecTimer(1000) {
        @Override
        public void onTick() {
            // Example: releaseTime 1_700_000_000 and a server clock of 1_700_000_000_400 ms give
            // 1_700_000_000 - 1_700_000_000 = 0, so the timer stops; integer division drops the
            // 400 ms.
            if (releaseTime - Core.getServerCurrentTimeMillis() / 1000 <= 0)
                stop();
            // The listener still receives the tick on which the timer stopped, because the stop
            // above does not return from onTick.
            if (releaseListener != null)
                releaseListener.onTimerTick(TaximeterTimerType.RELEASE, Core.getReleaseBtnText());
        }
    };
    /**
     * Allows starting the meter straight from Inited when the order becomes Inside, in setState
     * and setOrderState; set together with autoStartTaximeter by setAutoStartAfterInside.
     */
    private boolean useAutoStartAfterInside = false;
    /**
     * Milliseconds the speed must stay above autoStartTaximeterSpeed before the Border/Inside auto
     * start fires; the setter turns seconds into milliseconds.
     */
    private int autoStartTaximeterAfterInsideTimeMSec = 0;

    /**
     * Field-injected, so it is usable from onCreate on but still null inside the constructor.
     */
    @Inject
    PaymentQrCodeNetwork paymentQrCodeNetwork;

    /**
     * Four auto-start rules follow. Each has a speed threshold compared with speed, a time in
     * milliseconds the speed must stay above it, and an over-speed timestamp that is 0 while below
     * it; three also have a radius in metres around the place where the rule began.
     */
    private boolean autoStartTaximeter = false;
    private int autoStartTaximeterSpeed = 5;
    /**
     * Wall-clock time at which the speed first exceeded the Border/Inside threshold; 0 means it is
     * not above the threshold now.
     */
    private long overSpeedTimeAfterInside = 0;

    private boolean autoStartTaximeterAfterAtPlace = false;
    private int autoStartTaximeterAfterAtPlaceSpeed = 1;
    private int autoStartTaximeterAfterAtPlaceTimeMSec = 0;
    /**
     * Metres from atPlaceLocation beyond which the at-place rule fires even at low speed; 0 turns
     * this radius check off.
     */
    private int autoStartTaximeterAtPlaceRadius = 0;
    private long overSpeedTimeAfterAtPlace = 0;

    /**
     * Rule for driving off from a stop (stopping mode); its radius is measured from
     * onStopLocation.
     */
    private boolean autoStartTaximeterOnStop = false;
    private int autoStartTaximeterOnStopSpeed = 1;
    private int autoStartTaximeterOnStopTimeMSec = 0;
    private int autoStartTaximeterOnStopRadius = 0;
    private long overSpeedTimeOnStop = 0;

    /**
     * Rule for driving off during a pause (state Stoped); its radius is measured from
     * onPauseLocation.
     */
    private boolean autoStartTaximeterOnPause = false;
    private int autoStartTaximeterOnPauseSpeed = 1;
    private long overSpeedTimeOnPause = 0;
    private int autoStartTaximeterOnPauseTimeMSec = 0;
    private int autoStartTaximeterOnPauseRadius = 0;
    /**
     * -1 means not determined yet: reset sets it and getCityId then runs checkCity. 0 means
     * outside every city range or no ranges at all.
     */
    private int cityId = 0;
    // Состояния таксометра
    private TaximeterState state = TaximeterState.None;
    private String cityName = "";
    /**
     * Which order states count as pre-meter trip. Empty until setTripCalcOrderState is called and
     * again after off(), and while empty no pre-meter time or distance is collected.
     */
    private Optional<TripCalcOrderState> tripCalcState = Optional.empty();
    /**
     * Whether the vehicle is inside a city range. With no ranges configured, checkCity simply sets
     * it to the opposite of the order's country flag.
     */
    private boolean inCity = true;
    /**
     * SystemClock.uptimeMillis of the last city and zone check; 0 forces a check on the next fix.
     */
    private long lastCheckInCityTime = 0;
    /**
     * Zone found by the last check; null makes getCurrentZone look it up on demand.
     */
    private Zone currentZone = null;
    /**
     * Visibility of the client-absent button; clearInfo sets it back to visible.
     */
    private boolean buttonClientAbsentVisible = true;
    /**
     * Selects which zone-path price group getZonePathCost uses; saved with the order and cleared
     * by reset.
     */
    private int zonesPathGroupId = 0;
    // Параметры расчета времени подачи и маршрута
    private boolean useCalcTMRoute = false;
    private int calcTMRoutePeriodSec = 0; // Через какое время каждый раз пересчитывать маршрут
    /**
     * Seconds calcOrderAndShowBill waits for the final route; reset restores 15.
     */
    private int calcTMRouteFinishTimeout;

    /*
    Контейнер под покомпонентное отображение стоимости заказа
     */
    private float sum = 0;
    /**
     * Running sum reported through setCurrentSum and sent to the server by sendCurrentData.
     */
    private float currentSum = 0;
    //Последние значения, посланные серверу
    private float lastSendCurrentSum = 0;
    /**
     * Values of the last send, compared in isNeedSendCurrentData so that nothing is sent when
     * neither changed.
     */
    private double lastSendCurrentDistance = 0.0d;
    /**
     * Becomes true only when setCurrentSum is called; until then sendCurrentData sends nothing.
     */
    private boolean isUseCurrentSum = false;
    /**
     * Total set through setTotalSum; getTotalSum returns it only while useTotalSum is on, and sum
     * otherwise.
     */
    private float totalSum = 0;
    private boolean useTotalSum = false;
    /**
     * Display string of the amount; reset puts "0".
     */
    private String sumStr = "0";
    /**
     * Sum of card payments added through addPaymentInfo for this order; one of the three parts of
     * getBankCardSum.
     */
    private float bankCardSum = 0;

    //Сумма, полученная в результате последней онлайн оплаты у сервиса QR
    private float fastAutoPaymentBankCardSum = 0;

    //Сумма, с которой была оплачена безнальным расчетом предварительная стоимость заказа
    private float orderBankCardSum = 0;

    //Сумма, которая должна была быть сразу списана со счета карты яндекс.
    private float yandexBankCardSum = 0;
    /*
    Безналичные платежи вида
    fastAutoPaymentResult_P_externalid_sum
     */
    private ArrayList<PaymentInfo> paymentCashless = new ArrayList<PaymentInfo>();

    /**
     * Caption shown with the bill; getCaption returns a single space while it is empty.
     */
    private String caption = "";

    /**
     * Script temporaries, cleared on every reset and restored from taximeter.dat by load.
     */
    private final ArrayList<TempString> tempStrings = new ArrayList<TempString>();
    private final ArrayList<TempInteger> tempIntegers = new ArrayList<TempInteger>();
    private final ArrayList<TempFloat> tempFloats = new ArrayList<TempFloat>();

    /**
     * Market tariff constants, rebuilt by initExtConsts and restored from taximeter.dat.
     */
    private final ArrayList<ExtConstString> extConstStrings = new ArrayList<ExtConstString>();
    private final ArrayList<ExtConstInteger> extConstIntegers = new ArrayList<ExtConstInteger>();
    private final ArrayList<ExtConstFloat> extConstFloats = new ArrayList<ExtConstFloat>();

    /**
     * Raw XML with extra taximeter values from the server. fillTaximeterExtraInfoMap parses it
     * into name/value pairs that the getTaxmExtra getters read.
     */
    private String taximeterExtraInfo = "";
    /*
    Строки из web-обработчиков, которые пока так и остаются строками
     */
    private final Map<String, String> taximeterExtraStrings = new HashMap<>();

    // Содержимое платежного чека
    private Bill bill = new Bill();

    /*
    Структура для хранения полей, используемых в статусе Заказа и контрактных условиях,
    обработчиках и Web-обработчиках.
     */
    private OrderData orderData = new OrderData();

    /**
     * Numbered text lines set through setMoreString and saved with the meter.
     */
    private final ArrayList<MoreString> moreStrings = new ArrayList<MoreString>();

    /**
     * Amount typed by the driver for hand-sum orders; 0 means nothing typed, and getCurHandSum
     * then falls back to orderData.minHandSum.
     */
    private float curHandSum = 0;

    /**
     * Notified at the end of every setOrderState.
     */
    private UpdateListener updateOrderViewListener;

    /**
     * Gets message 0 from updateTaximeterAct when the tariff buttons changed, and one message at
     * once when the handler is set.
     */
    private Handler updateTariffButton;
    /**
     * While set, stop and stopWaiting leave the main timer running; message 0 is sent on every
     * tick and message 1 after an automatic start.
     */
    private Handler updateTaximeterHandler;

    // Список городов, в которых происходит расчет счетчика
    private ArrayList<City> cities = null;

    /**
     * True once the script wrote to the log, or when loadLog finds that the script uses the log or
     * the order id is -1 outside Border.
     */
    public boolean taximeterLogIsUsed = false;//признак того, что в обработчиках используются функции протоколирования

    /**
     * Zones for zone detection, taken from the market for market orders and from zonesStorage
     * otherwise.
     */
    private Zones zones = null;

    /**
     * True when a list of cities limits where the meter counts; checkCity then decides inCity by
     * polygon.
     */
    private boolean cityRangesExists = false;

    // флаг включен ли таксометр
    private boolean useTaximeter = true;

    //Показывает, как менять сумму
    private Enums.AmountModify amountModify = Enums.AmountModify.Never;

    /**
     * Written by the synchronized setOrderState but also directly by off() and load();
     * getOrderState replaces a null value with None.
     */
    private volatile Enums.OrderState orderState = Enums.OrderState.None;

    /*
    Экземпляр текущего тарифа
     */
    private Tariff tariff = null; // сам тариф сохранен в файле, а тут буфер, чтобы понять, можно ли его грузить

    // Информация о водителе
    private DriverInfo drvInfo = new DriverInfo();

    /**
     * GPS satellite count, updated only when a fix reports satellites, so it keeps the last
     * non-empty count.
     */
    private int satellitesCount = 0;
    /**
     * Buttons defined through newButton; their changed flag decides when the UI redraws them.
     */
    private TariffButtons tariffButtons = new TariffButtons();
    /*
     Координаты (ТТТ) текущего заказа
     */
    private volatile ArrayList<RoutePoint> coords = new ArrayList<RoutePoint>();

    /**
     * Cached list items built from tariffButtons by getScriptBtnsList and rebuilt only after a
     * change.
     */
    private ArrayList<TMDriverClasses.ListItem> scriptButtons;

    /**
     * Server flag for hand-sum orders, received with the calc-sum parameters.
     */
    private boolean handSumLessRestrict = false;
    // Параметры кнопок "пауза"/"стоп"
    private boolean showPausingBtn = false;
    private boolean showStopingBtn = false;

    //Запретить перед ТТТ или Назначен
    private int startTaximeterSoundPlayRule = 0;
    //Запретить за n минут до прибытия
    private int finishTaximeterSoundPlayRule = 0;

    /**
     * Enabled on the first waited second and cleared by reset and clearInfo.
     */
    private boolean buttonClientAbsentEnabled = false;
    /**
     * Set by setFreeWaingTime; freeWaitingTimeSec then holds an end time in milliseconds.
     */
    private boolean useFreeWaitingTime = false;
    /*
    Время бесплатного ожидания в секундах
     */
    private long freeWaitingTimeSec = 0;

    /**
     * Phone of the service that created the order; isCanCallCreatorTaxiPhone needs it to be
     * non-empty.
     */
    private String creatorTaxiPhone = "";

    /**
     * Codes passed as the first argument of updateTimerListener.onResult: 2 from timerAutoClose
     * and 3 from timerGetFiscalInfo.
     */
    public static final int TIMER_AUTO_CLOSE = 2;
    public static final int TIMER_FISCAL_INFO = 3;
    /**
     * File names; saveTariffFile, loadTariffFile, addLog, deleteFiles and the fiscal file methods
     * use the same text as literals.
     */
    private final String FILE_NAME_TARIFF_SCRIPT = "CurrentTariff.script";
    private final String FILE_NAME_TAXIM_LOG = "taximeter.log";
    private final String FILE_NAME_FISCAL_OPER = "fiscal_oper.dat";
    /**
     * The driver's confirmation to print the receipt when manual printing is on;
     * cancelPrintCheckByDriver is true while it is false.
     */
    private boolean printCheckManuallyChecked = false;

    /**
     * The driver has started moving to the pickup; this enables the move-to-source trip
     * calculation and is saved with the order.
     */
    private boolean isDriverMovingToSourceAddress = false;

    /**
     * Set once the server reports state 3 (pay type defined); counts as paid in
     * orderWasPaidByClient and enables the finish button.
     */
    private boolean isPayTypeDefinedTPOrder = false;

    /**
     * Auto-payment fields are accepted only for the current order in setAutoPaymentStatus and
     * cleared by clearInfo.
     */
    private boolean useAutoPayment = false;

    /**
     * -1 means no status; getAutoPaymentStatus maps the byte through BillAutoPayStatus.
     */
    private byte autoPaymentStatus = -1;

    /**
     * When on, orderRecalcSumParts moves the whole remaining amount to fastAutoPaymentBankCardSum
     * and leaves 0 in cash.
     */
    private boolean fastAutoPaymentEnabled = false;

    /**
     * Payment system of the auto payment; getAutoPaymentPaySystem reports it as an ordinal.
     */
    private Enums.PaymentSystemType autoPaymentPaySystem = Enums.PaymentSystemType.Unknown;

    /**
     * Server time of the last route reply or failure; routeReceiveTime is updated only on success.
     */
    private long routeSendTime = 0;
    private long routeReceiveTime;
    /**
     * Holds the request id, success flag and distances of the last route calculated by the server.
     */
    private final RouteFromTM routeFromTM;

    /**
     * True while calcOrderAndShowBill waits for the final route; the route callbacks then set
     * isLastRouteCalculated.
     */
    private boolean isLastRouteWaiting;
    /**
     * Subscription to Core.routeSubject that copies checked flags into coords; disposed when
     * setCoords replaces it and in off().
     */
    private Disposable routeDisposable;
    /**
     * Polling subscription of the final-route wait. While it is non-null calcOrderAndShowBill
     * sends no new route request; off() disposes and clears it.
     */
    private Disposable calcRouteDisposable;

    /**
     * Ticks elapsed in the fiscal-data wait, compared with ServerSettings.waitFiscalDataTimeout();
     * terminateOrder resets it to 0.
     */
    private int getFiscalInfoTimerCounter;//счетчик запросов на получение фискальных данных
    /**
     * True once fiscal data for this order has been stored or restored from file.
     */
    public boolean fiscalInfoReceived;

    /**
     * Finish button countdown state; the seconds field is -1 while no countdown runs and is passed
     * to BillItems.
     */
    private boolean blockFinishButtonTimerIsOver;
    private int blockFinishButtonTimerSeconds;
    /**
     * Cash button countdown state; its seconds are -1 while idle.
     */
    private boolean blockCashButtonTimerIsOver;
    private int blockCashButtonTimerSeconds;

    /**
     * True after a fiscal operation was requested and until completed status arrives or the order
     * closes.
     */
    private boolean waitingForFiscOperation; //показывается, что в этот момент снимается фискальная операция

    /**
     * True while the bill shows the print choice. It stops the sum split and the pay-type change
     * from updating, blocks new countdowns and makes timerAutoClose finish the order itself.
     */
    private boolean showingPrintMode; //показывает, что в этот момент нужно показать клавиатуру с кнопками Фискально, Аннулировать и Не фискально
    /**
     * Release deadline in seconds on the server clock; 0 when there is none.
     */
    private Long releaseTime;
    //Order id of the successfully printed fiscal check
    private int isPrintFiscalCheckId;
    /**
     * Called at the start of a successful terminateOrder.
     */
    private UpdateListener updateFiscalInfoListener;
    /**
     * Bill screen timers; their callbacks report through updateTimerListener and refresh the bill.
     */
    private EverySecTimer timerGetFiscalInfo;
    private final EverySecTimer timerBlockFinishButton;
    private final EverySecTimer timerBlockCashButton;
    private EverySecTimer timerAutoClose;

    /**
     * Order id for which finishTaximeterWorking already ran, so it runs once per order.
     */
    private int finishTaximeterOrderId;

    // оплата черех сбп
    private boolean usePaymentQRCode;

    // Информация о платежном средстве
    private BillDriverPayType driverPayType;

    /**
     * Last QR payment status from the getPaymentQrCodeStatus subscription; also read there to tell
     * NotFound from None.
     */
    private BillPaymentWithQrStatus paymentQrCodeStatus;

    /**
     * Database and network collaborators, field-injected by Hilt and first used in onCreate and
     * the order-closing methods.
     */
    @Inject
    ZonePathDao zonePathDao;

    @Inject
    CurrentOrderDao currentOrderDao;

    @Inject
    TaximeterNetwork taximeterNetwork;

    @Inject
    SoundNetwork soundNetwork;

    @Inject
    DriverInfoNetwork driverInfoNetwork;

    @Inject
    ChatNetwork chatNetwork;

    @Inject
    UserSource userSource;

    /**
     * Hilt constructor. It sets defaults and builds the three bill countdown timers; no
     * subscription starts here, onCreate does that.
     */
    @Inject
    public TaximeterData(@ApplicationContext Context context,
                         final ScriptManager scriptManager,
                         final ZonesStorage zonesStorage,
                         final CityRanges cityRanges,
                         LocationSource primaryLocationSource,
                         MediaWrapper mediaWrapper) {
        // Default route wait in seconds; reset restores the same value.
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
        releaseTime = 0L;
        updateFiscalInfoListener = null;

        // Fiscal-data wait: each second it either stops because waitingFiscalDataIsOver, or
        // reports the remaining seconds under code 3 and refreshes the bill.
        timerGetFiscalInfo = new EverySecTimer() {

            @Override
            public void onTick() {
                if (waitingFiscalDataIsOver()) {
                    stop();
                } else {
                    // Example: a server timeout of 30 and a counter of 12 report 18 seconds left.
                    int timeout = ServerSettings.waitFiscalDataTimeout() - getFiscalInfoTimerCounter;
                    if (updateTimerListener != null)
                        updateTimerListener.onResult(3, timeout);
                    updateBillFragment();
                }
                // The counter grows after the check, so each check sees the count of the previous
                // ticks.
                getFiscalInfoTimerCounter++;
            }

            @Override
            public void onStop() {
                // Reports -1 under code 3 so the screen knows the wait has ended, then refreshes
                // the bill state.
                if (updateTimerListener != null && isLaunched()) {
                    updateTimerListener.onResult(3, -1);
                    updateAllBillFragment();
                }
            }
        };

        // Counts waitPayTimeout seconds down from startTime, inherited from EverySecTimer, while
        // the finish button must wait for the client's payment choice.
        timerBlockFinishButton = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                // Ends when the countdown drops below zero or the wait is no longer needed; then
                // the split is refreshed, the timer stops and the wait is marked as over.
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
                // -1 tells BillItems that no finish countdown is running.
                blockFinishButtonTimerSeconds = -1;
                updateBillFragment();
            }

            private int getSec() {

                long curTime = System.currentTimeMillis();
                long res = curTime - startTime;
                // Example: waitPayTimeout 60 and 15 400 ms since start give 60 - 15 = 45. The
                // result is also stored for BillItems.
                blockFinishButtonTimerSeconds = (int) (getOrderData().waitPayTimeout - res / 1000);
                return blockFinishButtonTimerSeconds;
            }
        };

        // Cash button countdown over the same waitPayTimeout, used while the client may pay by QR
        // code and the pay type is not defined yet.
        timerBlockCashButton = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                // Stops at 0 rather than below it, unlike the finish countdown.
                if (getSec() <= 0 || !needBlockCashButton()) {
                    blockCashButtonTimerIsOver = true;
                    stop();

                }
                updateAllBillFragment();
            }

            @Override
            public void onStop() {
                // -1 means no cash countdown is running.
                blockCashButtonTimerSeconds = -1;
                updateAllBillFragment();
            }

            private int getSec() {

                long curTime = System.currentTimeMillis();

                long res = curTime - startTime;

                // Same arithmetic as the finish countdown: waitPayTimeout minus whole seconds
                // since start.
                blockCashButtonTimerSeconds = (int) (getOrderData().waitPayTimeout - res / 1000);

                return blockCashButtonTimerSeconds;
            }
        };

        // Auto-close countdown for a terminated order's bill. It stops itself as soon as
        // isNeedStartAutoCloseTimer turns false and otherwise reports the remaining seconds under
        // code 2.
        timerAutoClose = new EverySecTimer(1000) {

            @Override
            public void onTick() {
                // Conditions are checked on every tick, so a payment wait or error appearing later
                // cancels a running auto close.
                if (!isNeedStartAutoCloseTimer()) {
                    timerAutoClose.stop();
                    return;
                }

                long curTime = System.currentTimeMillis();

                // 60 seconds when the whole total was paid by card on a wait-pay-type order,
                // otherwise the server's auto-close time.
                long barierTime = (isUseAutoCloseForTPTime()) ? 60 : ServerSettings.getAutoCloseBillTime();
                // Example: a barrier of 60 and 61 500 ms elapsed give 60 - 61 = -1, so the bill
                // closes.
                int sec = (int) (barierTime - (curTime - startTime) / 1000);
                if (sec < 0) {
                    stop();

                    // In print mode the order is finished directly; otherwise the screen is told
                    // to close itself, with -3 when print acts are on and -2 when they are off.
                    if (showingPrintMode) {
                        if (timerGetFiscalInfo.isLaunched()) {
                            setState(TaximeterState.Finish);
                            timerGetFiscalInfo.stop();
                        }
                        // sendOrder moves the meter to Finish and posts the final report.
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
                    // Remaining seconds shown on the bill screen.
                    if (updateTimerListener != null)
                        updateTimerListener.onResult(2, sec);
                    updateBillFragment();
                }
            }

            @Override
            public void onStop() {
                // -1 under code 2 clears the countdown on the screen.
                if (updateTimerListener != null && isLaunched())
                    updateTimerListener.onResult(2, -1);

            }
        };

        // Remaining defaults; the pay type and QR status start neutral.
        finishTaximeterOrderId = 0;
        updateOrderViewListener = null;
        usePaymentQRCode = false;
        driverPayType = BillDriverPayType.DefaultType;
        paymentQrCodeStatus = BillPaymentWithQrStatus.None;
        scriptButtons = null;

        // tariff is still null here, so isUseSystemLog() is false and nothing is written; this
        // also keeps addLog from using context before it is assigned below.
        if (isUseSystemLog())
            addLog("TaximeterData onCreate", false);

        // Collaborators are assigned last; nothing above reads them during construction.
        this.context = context;
        this.scriptManager = scriptManager;
        this.zonesStorage = zonesStorage;
        this.cityRanges = cityRanges;
        this.primaryLocationSource = primaryLocationSource;
        this.mediaWrapper = mediaWrapper;
    }

    /**
     * Запоминаем время начала расчета поездки, если расчет ведется и еще не начат
     */
    public void updateTaximeterTripParams(){
        // Nothing to do until a trip-calculation configuration has been received.
        if (this.tripCalcState.isPresent()) {
            // Only the first moment is recorded and saved at once, so a restart keeps the original
            // start.
            if (isTripCalcMode() && startTripCalcTime.equals(MIN_DATE)) {
                startTripCalcTime = LocalDateTime.now();
                addLog("save TaximeterTripParams", false);
                save();
            }
        }
    }

    /**
     * Clears the pre-meter distance and start time so a new trip calculation can begin;
     * resetAsBorder calls it for a new Border order.
     */
    public void resetTaximeterTripParams() {
        tripTimeSecBeforeTaximeter = 0;
        tripDistanceBeforeTaximeter = 0.0;
        startTripCalcTime = MIN_DATE;
    }

    /**
     * True while distance and time should count before the meter starts: a configuration exists,
     * the meter has not reached a started state, the configuration is not the inside kind, and the
     * order is accepted, moving to the pickup or at place as configured, or the meter is Waiting.
     */
    private boolean isTripCalcMode() {
        return this.tripCalcState.isPresent() && !this.state.isAfterTaximeterStarted() &&
                !this.tripCalcState.get().isInside() && this.orderState != null
                && (isTripCalcAccepted() || isTripCalcSrcAddress()
                || isTripCalcAtPlace() || state.isWaiting());
    }

    /**
     * Calls get() without a presence check; it is reached only through isTripCalcMode, which
     * checks isPresent first.
     */
    private boolean isTripCalcAccepted() {
        return (this.tripCalcState.get().isAccepted() &&
                (this.orderState.isAccepted() || this.orderState.isConfirmed() || this.orderState.isAtPlace()));
    }

    /**
     * Also needs the driver to have reported moving to the pickup.
     */
    private boolean isTripCalcSrcAddress() {
        return (isDriverMovingToSourceAddress && this.tripCalcState.get().isMoveToSource() &&
                (this.orderState.isAccepted() || this.orderState.isConfirmed() || this.orderState.isAtPlace()));
    }

    /**
     * Counts only when both the configuration and the order state are AtPlace.
     */
    private boolean isTripCalcAtPlace() {
        return (this.tripCalcState.get().isAtPlace() && this.orderState.isAtPlace());
    }

    /**
     * Оповещает обработчики и подписчиков об обновлении таксометра
     */
    private void updateTaximeterAct() {

        // Tracks whether any handler got a message; subscribers are told only in that case.
        boolean update = false;

        if (updateTaximeterHandler != null) {
            updateTaximeterHandler.sendEmptyMessage(0);
            update = true;
        }

        // Tariff buttons are redrawn only while their changed flag is set; getScriptBtnsList
        // clears that flag.
        if (updateTariffButton != null) {
            if (tariffButtons.getChanged()) {
                updateTariffButton.sendEmptyMessage(0);
                update = true;
            }
        }

        // Subscribers get TAXIMETER only if at least one handler received a message.
        if (update) updateTaximeterSubject.onNext(TaximeterUpdateType.TAXIMETER);

        // The script button listener is called every time, independent of the flag.
        if (updateScriptButtonListener != null) updateScriptButtonListener.update();

    }

    public void setUpdateFiscalInfoListener(UpdateListener updateFiscalInfoListener) {
        this.updateFiscalInfoListener = updateFiscalInfoListener;
    }

    /**
     * Repeated equal values are dropped, so each change of the Optional reaches observers once.
     */
    public Observable<Optional<Boolean>> observePlayFinishSound(){
        return this.playFinishSoundSubject.distinctUntilChanged();
    }

    public void initReleaseTimerListener(TimerContract listener) {
        this.releaseListener = listener;
    }

    public void initCalcTimerListener(TimerContract listener) {
        this.calcRouteListener = listener;
    }

    /**
     * Stops the release countdown; releaseTime itself is kept.
     */
    public void stopReleaseTimer() {
        if (timerRelease != null) timerRelease.stop();
    }

    /**
     * Запустить таймер автозакрытия, если он еще не запущен
     */
    private void execTimerAutoCloseIfNeed() {
        // Starts the auto-close countdown once; a running countdown is not restarted, so its
        // deadline holds.
        if (isNeedStartAutoCloseTimer()) {
            if (timerAutoClose.isLaunched()) return;
            timerAutoClose.startNow();
        } else  if (updateTimerListener != null && !showingPrintMode) timerAutoClose.stop();
    }

    /**
     * The finish button must wait while an order exists, it has a pay timeout, the client has not
     * chosen or completed payment, the pay system is not QR, auto payment is off or has not paid,
     * and the wait has not ended. The useLog argument does not affect the result.
     */
    private boolean needWaitActionFromTP(boolean useLog) {
        boolean result = isExistOrder() && orderData.waitPayTimeout > 0
                && isWaitingForPayTypeDefined() &&(!blockFinishButtonTimerIsOver || orderData.cashSum > 0)
                && !orderData.paymentPaySystem.isQrCode()
                && (!useAutoPayment || !orderWasPaidWithAutoPayment())
                && !blockFinishButtonTimerIsOver;
        return result;
    }

    /**
     * The cash button is blocked while the client may still pay by QR code, the QR payment has not
     * succeeded and the cash countdown has not ended.
     */
    private boolean needBlockCashButton() {
        return isExistOrder() && orderData.waitPayTimeout > 0
                && !paymentQrCodeStatus.isSuccess() && getPayWithQRCodeAndNotPayTypeDefined()
                && !blockCashButtonTimerIsOver;
    }

    /**
     * Запустить таймер блокировки кнопки Завершить заказ, если он еще не запущен
     */
    private void execTimerBlockFinishBtnIfNeed(boolean useLog) {

        // No countdown starts while the print choice is shown.
        if (needWaitActionFromTP(useLog) && !showingPrintMode) {
            if (timerBlockFinishButton.isLaunched()) return;
            // Auto close is stopped so only one countdown is active on the bill.
            timerAutoClose.stop();
            timerBlockFinishButton.startNow();
        }
        else {
            // Останавливаем таймер, если он был запущен ранее
            if (timerBlockFinishButton.isLaunched()) timerBlockFinishButton.stop();
            else if (state.isTerminated()) {
                // With no countdown to stop in Terminated, the wait is marked as over so later
                // calls do not start it.
                blockFinishButtonTimerIsOver = true;
            }
        }
    }

    /**
     * Starting the cash countdown ends the finish-button wait and stops both other countdowns, so
     * it runs alone.
     */
    private void execTimerBlockCashBtnIfNeed () {
        if (needBlockCashButton() && !showingPrintMode) {
            if (timerBlockCashButton.isLaunched()) return;
            blockFinishButtonTimerIsOver = true;
            timerAutoClose.stop();
            timerBlockFinishButton.stop();
            timerBlockCashButton.startNow();
        } else if (timerBlockCashButton.isLaunched()) timerBlockCashButton.stop();
    }

    /**
     * Startup: resets the distance and freshness clocks, clears the position, attaches the
     * on-board speed listener, restores saved state with load, then subscribes to server, location
     * and database streams. load runs before the subscriptions, so their handlers see restored
     * data.
     */
    public void onCreate() {
        long currTime = Core.getServerCurrentTimeMillis();
        // Distance and freshness baselines start now, so the first step does not span the time the
        // app was closed.
        lastDistTime = currTime;
        lastSpeedTime = currTime;
        lastLocationTime = currTime;

        // Zeroes coordinates and speed; the auto-start check it triggers returns at once because
        // no order state is set yet.
        updateLocation(null, null);

        if (isUseSystemLog() ) addLog("TaximeterData onCreate and load", false);

        // On-board speed values arrive as Integer km/h and feed updateSpeedAndCalcDist.
        OBDManager.setSpeedListener(new ResultListener() {
            @Override
            public void onResult(int resultCode, Object result) {
                int iResult = (Integer) result;
                updateSpeedAndCalcDist(iResult);
            }
        });

        load();

        // Initial amount-change mode from the value the network layer already holds; the
        // observeAmountModify subscription keeps it current.
        setAmountModify(Enums.AmountModify.parseOf(taximeterNetwork.getAmountModifyInt()));

        // All subscriptions go to the static CompositeDisposable and end in onDestroy. Most
        // observe on the main thread; the location and location-status streams are used on the
        // thread they emit on.
        disposeOnDestroy(
                chatNetwork.observeChatSettings()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    canChatWithClient = response.isCanSendMessageToClient();
                                }, LogUtils.INSTANCE::error),
                paymentQrCodeNetwork.observeUsePaymentQRCode()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(usePayment -> usePaymentQRCode = usePayment, LogUtils.INSTANCE::error),
                getPaymentQrCodeStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                            // The bill is refreshed at once only on success; other statuses are
                            // picked up by the next bill update.
                            paymentQrCodeStatus = items.getPayStatus();
                            if (paymentQrCodeStatus.isSuccess())updateAllBillFragment();
                        } , LogUtils.INSTANCE::error),
                primaryLocationSource.observeLocation()
                        .subscribe(location -> {
                            // The previous fix is passed as the old location, so distance
                            // accumulates between consecutive fixes.
                            updateLocation(lastLocation, LocationMappersKt.toLocation(location));
                            // Обновляем, если они пришли
                            if (!location.getSatellites().isEmpty()) {
                                setSatellitesCount(location.getSatellites().size());
                            }
                        }, LogUtils.INSTANCE::error),
                primaryLocationSource.observeLocationStatus()
                        .subscribe(enabled -> {
                            // A disabled location source clears the position; lastLocation becomes
                            // null, so the next fix adds no distance across the gap.
                            if (!enabled) {
                                updateLocation(lastLocation, null);
                            }
                        }, LogUtils.INSTANCE::error),
                soundNetwork.observeTaximeterSoundRules()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A missing rule becomes -1; only positive ids start a sound rule
                            // script.
                            startTaximeterSoundPlayRule = response.getStartRuleId() != null ? response.getStartRuleId() : -1;
                            finishTaximeterSoundPlayRule = response.getFinishRuleId() != null ? response.getFinishRuleId() : -1;
                        }, LogUtils.INSTANCE::error),
                Core.getDriverRelease().releaseTimeSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::initReleaseTimer)
                ,driverInfoNetwork.observeDriverInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Driver name, crew code and phone come from this stream; setDrvInfo
                            // updates only car and group fields.
                            getDrvInfo().drvName = response.getDriverName();
                            getDrvInfo().drvCrewCode = response.getCrewCode();
                            getDrvInfo().phone = response.getPhone();
                        }, LogUtils.INSTANCE::error)
                ,driverInfoNetwork.observeCarInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            getDrvInfo().drvCarColor = response.getColor();
                            getDrvInfo().drvCarMark = response.getMark();
                            getDrvInfo().drvCarModel = response.getModel();
                            getDrvInfo().drvCarGosnumber = response.getNumber();
                        }, LogUtils.INSTANCE::error)
                ,taximeterNetwork.observeCalcSumParams()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(flags -> {
                            // The first component switches the meter on or off, the second the
                            // hand-sum limit.
                            setUseTaximeter(flags.component1());
                            setHandSumLessRestrict(flags.component2());
                        }, LogUtils.INSTANCE::error)
                ,taximeterNetwork.observePauseButton()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setVisibilityPausingBtn, LogUtils.INSTANCE::error),

                taximeterNetwork.observeStoppingButton()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setVisibilityStopingBtn, LogUtils.INSTANCE::error),

                taximeterNetwork.observeAmountModify()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(changeType -> setAmountModify(Enums.AmountModify.parseOf(changeType)), LogUtils.INSTANCE::error),

                taximeterNetwork.observeAutoPaymentInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .distinctUntilChanged()
                        .subscribe(event -> {
                            // setAutoPaymentStatus ignores events that belong to other orders.
                            setAutoPaymentStatus(
                                    event.get().getOrderId(),
                                    event.get().getUseAutoPayment(),
                                    event.get().getAutoPaymentStatus(),
                                    event.get().getFastAutoPaymentEnabled(),
                                    event.get().getAutoPaymentPaySystem());
                        }, LogUtils.INSTANCE::error),

                taximeterNetwork.observeAutoStartTaximeterExtra()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .distinctUntilChanged()
                        .subscribe(event -> {
                            // Times arrive in seconds and the setters store milliseconds.
                            setAutoStartTaximeterSpeed(event.get().getAutoStartSpeed());
                            setAutoStartTaximeterTime(event.get().getAutoStartTime());
                            setAutoStartTaximeterAfterAtPlace(event.get().getAutoStartAtPlace());
                            setAutoStartTaximeterAfterAtPlaceSpeed(event.get().getAutoStartAtPlaceSpeed());
                            setAutoStartTaximeterAfterAtPlaceTime(event.get().getAutoStartAtPlaceTime());
                            setAutoStartTaximeterOnStop(event.get().getAutoStartOnStopping());
                            setAutoStartTaximeterOnStopSpeed(event.get().getAutoStartOnStoppingSpeed());
                            setAutoStartTaximeterOnStopTime(event.get().getAutoStartOnStoppingTime());
                            // This call also overwrites autoStartTaximeter with the inside flag,
                            // so the flag ends up as whichever of this stream and
                            // observeAutoStartTaximeter emitted last.
                            setAutoStartAfterInside(event.get().getAutoStartOnInside(),
                                    event.get().getAutoStartAtPlaceRadius(),
                                    event.get().getAutoStartOnStoppingRadius());
                            setAutoStartTaximeterOnPause(
                                    event.get().getAutoStartOnPause(),
                                    event.get().getAutoStartOnPauseSpeed(),
                                    event.get().getAutoStartOnPauseTime(),
                                    event.get().getAutoStartOnPauseRadius()
                            );
                        }, LogUtils.INSTANCE::error),
                taximeterNetwork.observeAutoStartTaximeter()
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .filter(Optional::isPresent)
                        .subscribe(isAutoStartTaximeter -> {
                            LogUtils.INSTANCE.debug("observeAutoStartTaximeter " + isAutoStartTaximeter.get());
                            setAutoStartTaximeter(isAutoStartTaximeter.get());
                        }, LogUtils.INSTANCE::error),

                taximeterNetwork.observeCancelOrder()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerCancelOrder(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeCreatorTaxiPhone()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(creatorTaxiPhone -> setCreatorTaxiPhone(creatorTaxiPhone.get()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeClientEmail()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(userEmail -> setClientEmail(userEmail.get()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeNoOrderAfterAuth()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerNoOrderAfterAuth(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeFiscalInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(fiscal -> handlerFiscalInfo(fiscal.get().getFirst(), fiscal.get().getSecond()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeFiscalOperation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(fiscalOperation -> {
                            // Copies the network result into a FiscalOperation;
                            // handlerFiscalOperation keeps it only for the current order and a
                            // successful operation.
                            FiscalOperation operation = new FiscalOperation();
                            operation.fiscSuccess = fiscalOperation.get().isSuccess();
                            operation.orderId = fiscalOperation.get().getOrderId();
                            operation.kind = fiscalOperation.get().getKind();
                            operation.completeTime = fiscalOperation.get().getCompleteTime();
                            operation.taxation = fiscalOperation.get().getTaxation();
                            operation.taxSum = fiscalOperation.get().getTaxSum();
                            operation.taxRate = fiscalOperation.get().getTaxRate();
                            operation.commodityName = fiscalOperation.get().getCommodityName();
                            operation.organizationVatin = fiscalOperation.get().getOrganizationVatin();
                            operation.organizationName = fiscalOperation.get().getOrganizationName();
                            operation.organizationAddress = fiscalOperation.get().getOrganizationAddress();
                            operation.ofdVatin = fiscalOperation.get().getOfdVatin();
                            operation.ofdName = fiscalOperation.get().getOfdName();
                            operation.fnsUrl = fiscalOperation.get().getFnsUrl();
                            operation.operatorName = fiscalOperation.get().getOperatorName();
                            operation.registrationNumber = fiscalOperation.get().getRegistrationNumber();
                            operation.fiscalNumber = fiscalOperation.get().getFiscalNumber();
                            operation.serialNumber = fiscalOperation.get().getSerialNumber();
                            operation.shiftNumber = fiscalOperation.get().getShiftNumber();
                            operation.checkNumber = fiscalOperation.get().getCheckNumber();
                            operation.fiscalDocumentSign = fiscalOperation.get().getFiscalDocumentSign();
                            operation.fiscalDocumentNumber = fiscalOperation.get().getFiscalDocumentNumber();
                            operation.clientEmail = fiscalOperation.get().getClientEmail();
                            operation.clientPhone = fiscalOperation.get().getClientPhone();
                            operation.receiptUrl = fiscalOperation.get().getReceiptUrl();

                            handlerFiscalOperation(operation);
                        },  LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeGetMarketOrderReqSent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerMarketOrderReq(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeStartWaiting()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(seconds -> handlerStartWaiting(seconds.get()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeSendCacheMessages()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .take(1)
                        .subscribe(value -> Network.getInstance().sendCacheMessages(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeSetBorderGuid()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(response -> setOrderId(response.get().getFirst(), response.get().getSecond()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeTaximeterInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(taximeterInfo -> setTaximeterExtraInfo(taximeterInfo.get()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeTaximeterStateOnOrder()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(switchTaximeterParams -> handlerSwitchTaximeterState(
                                switchTaximeterParams.get().component1(),
                                switchTaximeterParams.get().component2(),
                                switchTaximeterParams.get().component3()
                        ), LogUtils.INSTANCE::error)


                ,taximeterNetwork.observeTaximeterAcceptedState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerAccepted(), LogUtils.INSTANCE::error)
                ,taximeterNetwork.observeTaximeterAtPlaceState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerAtPlace(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeTaximeterInsideState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerInside(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeTaximeterState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> setServerTaximeterState(event.get().getFirst(), event.get().getSecond()), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeTerminateOrder()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(event -> handlerTerminateOrder(), LogUtils.INSTANCE::error)

                ,taximeterNetwork.observeCacheMessagesId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(Optional::isPresent)
                        .subscribe(cacheMessangeId -> { LogUtils.INSTANCE.debug("removeCacheMessages");  Network.getInstance().removeCacheMessages(cacheMessangeId.get());}
                                , LogUtils.INSTANCE::error),
                zonePathDao.observeAllZonePaths()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::fetchZonePaths, LogUtils.INSTANCE::error)
        );
    }

    public void onDestroy() {
        // The disposable is static and shared by every instance; it is cleared rather than
        // disposed, so a second onCreate after onDestroy can add its subscriptions again.
        compositeDisposable.clear();
    }

    /**
     * Adds each subscription to the static composite so onDestroy ends them together.
     */
    private void disposeOnDestroy(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * One flag drives both the general auto start and starting from Inited on Inside; the two
     * radii are in metres.
     */
    public void setAutoStartAfterInside(boolean isAutoStart, int autoStartAtPlace, int autoStartOnStop) {
        setAutoStartTaximeter(isAutoStart);
        useAutoStartAfterInside = isAutoStart;
        this.autoStartTaximeterAtPlaceRadius = autoStartAtPlace;
        this.autoStartTaximeterOnStopRadius = autoStartOnStop;
    }

    public void setUpdateOrderViewListener(UpdateListener listener) {
        updateOrderViewListener = listener;
    }

    /**
     * isFiscal compares the current order id with this value, so a fiscal receipt is printed once
     * per order.
     */
    public void setSuccessPrintFiscal() {
        isPrintFiscalCheckId = getOrderId();
    }

        /**
         * Example: 4 minutes become 240 seconds, and the next tick in Waiting counts on from
         * there.
         */
        public void setActualWaitTime (int actualWaitTimeMin){
        // For combined orders the wait time is left as is. The minutes are converted to seconds
        // before being stored in the seconds field.
        if (!orderData.isCombinedOrders)
            waitTimeSec = actualWaitTimeMin * 60L;
        }

        /**
         * Auto close runs for an existing terminated order settled in cash or by a successful QR
         * payment, without an own fiscal box, and either fully paid by card on a wait-pay-type
         * order or enabled by the server while no payment wait, cash block or auto-payment error
         * is pending.
         */
        private boolean isNeedStartAutoCloseTimer() {
        boolean isEnableTPAutoBillClose = isUseAutoCloseForTPTime() || (ServerSettings.isAutoCloseBillTimerEnabled()
                && !needWaitPayment() && !needBlockCashButton() && !isAutoPaymentError());
        return isExistOrder() && isTerminated() && isEnableTPAutoBillClose
                && (driverPayType.isCashOrDefault() || paymentQrCodeStatus.isSuccess())
                && !ServerSettings.hasOwnFiscalBox();
    }

        /**
         * Attaching the bill screen's listener starts whichever countdown applies. If the finish
         * countdown is already running, one immediate tick is pushed so the new listener sees the
         * current seconds without waiting a second.
         */
        public void setUpdateTimerListener(ResultListener listener){
        updateTimerListener = listener;
        if (!timerBlockFinishButton.isLaunched()) {
            if (!blockFinishButtonTimerIsOver)
                execTimerBlockFinishBtnIfNeed(true);
            if (!blockCashButtonTimerIsOver || listener == null)
                execTimerBlockCashBtnIfNeed();
            execTimerAutoCloseIfNeed();
        } else {
            if (listener != null && !showingPrintMode) {
                if (needWaitActionFromTP(true))
                    timerBlockFinishButton.onTick();
                if (needBlockCashButton())
                    timerBlockCashButton.onTick();
            }
        }
        updateAllBillFragment();
    }

        /**
         * The operator's sum is final when amount changes are never allowed, or allowed only if it
         * is zero and it is not; market type 3 orders are excluded. getOrderBox then sends -1 as
         * the driver's sum.
         */
        private boolean useOnlyOperSum() {
        return ((getAmountModify() == Enums.AmountModify.IfZero && getOrderData().operSum != 0.0f)
                || getAmountModify() == Enums.AmountModify.Never)
                && getOrderData().creatorTaxiMarketType != 3;
    }

        public AttributesStorage getAttributesStorage() {
        return AttributesStorage.getInstance();
    }

    private ScriptManager getScriptManager() {
        return scriptManager;
    }

    private ZonesStorage getZonesStorage() {
        return zonesStorage;
    }

    /**
     * Distance gathered since the previous tick; the tick zeroes it only after StepCalc or
     * MovingCalc has run.
     */
    public float getDistDelta() {
        return (float) accumIncDistance;
    }

        /**
         * Attaching the meter screen starts the tick timer and shows the floating meter when
         * Started. Detaching stops the timer only in Stoped or Terminated, so a counting meter
         * keeps running without a screen.
         */
        public void setUpdateTaximeterHandler(Handler h){
        updateTaximeterHandler = h;
        if (h != null){
            if (state.isStarted())
                StandOutWrapper.showTaximeterAct();
            timer.start();
        } else if (state.isStoped() || state.isTerminated()){
            timer.stop();
        }
    }

        /**
         * Sends one refresh message at once so a newly attached view shows the current buttons.
         */
        public void setUpdateTariffButton(Handler h){
        updateTariffButton = h;
        if (h != null){
            h.sendEmptyMessage(0);
        }
    }

        /**
         * The listener is called once at once to draw the current buttons.
         */
        public void setUpdateScriptButtonListener(UpdateListener listener){
        updateScriptButtonListener = listener;
        if (updateScriptButtonListener != null) {
            updateScriptButtonListener.update();
        }
    }

    public boolean getInCity() {
        return inCity;
    }

        /**
         * Lazy: -1 triggers a city check with the current coordinates before the id is returned.
         */
        public int getCityId() {
        if (cityId == -1)
            checkCity();
        return cityId;
    }

        /**
         * Takes lon before lat and swaps them for getCityByCoords; returns 0 outside every city.
         * The city list is built first if needed.
         */
        public int getCityIdByCoords(double lon, double lat) {
        if (cities == null)
            prepareCitiesAndZones();
        City city = getCityByCoords(lat, lon);
        return city != null ? city.id : 0;
    }

        /**
         * Same argument order as getCityIdByCoords; 0 when no zone contains the point.
         */
        public int getZoneIdByCoords(double lon, double lat) {
        if (zones == null)
            prepareCitiesAndZones();
        Zone zone = getZoneByCoords(lat, lon);
        return zone != null ? zone.id : 0;
    }

    public String getCityName() {
        return cityName;
    }

        public int getZoneId() {
        return getCurrentZone() != null ? getCurrentZone().id : 0;
    }

        public String getZoneName() {
        return getCurrentZone() != null ? getCurrentZone().name : "";
    }

        /**
         * 2 for hourly, 1 for country, 0 otherwise; hourly wins when both flags are set.
         */
        private int getBorderTariffType() {
        return (orderData.isHourly ? 2 : orderData.isCountry ? 1 : 0);
    }

        public TaximeterState getState() {
        return state;
    }

        public boolean isTerminated() {
        return state.equals(TaximeterState.Terminated);
    }

        public boolean isFinish() {
        return state.equals(TaximeterState.Finish);
    }

        /**
         * Central state transition. It logs, ignores a change to the same state, and otherwise
         * sends the wait time when a wait ends, records the start and pause times, switches the
         * floating views, starts the tick timer for timer states and may auto start from Inited.
         */
        public void setState(TaximeterState newState) {
        Logger.info("loadTariff setState " + state + ">>>" + newState);

        // Diagnostics about the script manager are written only while a tariff is loaded.
        if (isUseSystemLog()) {
            addLog("setState " + state + ">>>" + newState, false);
            addLog("setState TaximeterData.hash == " + TaximeterData.this.hashCode(), false);
            if (state != newState && scriptManager != null) {
                addLog("loadTariff runVM scriptManager hashCode ==  " + scriptManager.hashCode(), false);
                if (listRep != null) {
                    addLog("loadTariff runVM listRep hashCode ==  " + listRep.hashCode(), false);
                    if (listRep.getList() != null) {
                        addLog("loadTariff runVM listRep.getList().size == " + listRep.getList().size(), false);
                        addLog("loadTariff runVM listRep.getList() == " + listRep.getList(), false);
                    }

                }
                if (scriptManager.getStrings() != null) {
                    addLog("loadTariff runVM scriptManager.getStrings() == " + scriptManager.getStrings().size(), false);
                }
                if (scriptManager.getProcTable() != null) {
                    addLog("loadTariff runVM scriptManager.getProcTable() == " + scriptManager.getProcTable().size(), false);
                }
            }
        }
        // Placed after the logging, so transitions to the same state still appear in the log.
        if (state == newState) return;

        if (isUseSystemLog()) {
            addLog("setState updateTaximeterTripParams", false);
        }
        updateTaximeterTripParams();

        // Example: 125 s give 125 % 60 = 5 > 0, so 2 + 1 = 3 minutes; 120 s give 2; 0 s give 0.
        if (state.isWaiting() && !newState.isWaiting()) {
            // Wait time is sent in whole minutes, rounded up
            long waitMinutes = (waitTimeSec % 60 > 0) ? (int) waitTimeSec / 60 + 1 : (waitTimeSec > 0 ? (int) waitTimeSec / 60 : 0);
            Network.getInstance().sendActualWaitTime(orderData.id, (int) waitMinutes, false);
        }
        // Only the first start from Inited sets the start time; resuming from Stoped keeps it, and
        // the pause is subtracted instead.
        if (state == TaximeterState.Inited && newState == TaximeterState.Started) {
            startTaximeterTime = LocalDateTime.now();
        }
        // Example: paused at 10:00:00 and resumed at 10:02:30 adds 150 s to pauseTimeSec; the
        // marker then returns to MIN_DATE.
        if (state.isStoped() && newState.isStarted() && !lastPauseStartedTime.isEqual(MIN_DATE)) {
            pauseTimeSec = pauseTimeSec + (LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - (lastPauseStartedTime.toEpochSecond(ZoneOffset.UTC)));
            lastPauseStartedTime = MIN_DATE;
            save();
        }
        state = newState;

        // The floating meter window is shown while counting or paused and closed in every other
        // state.
        if (state == TaximeterState.Started || state == TaximeterState.Stoped) {
            StandOutWrapper.showTaximeterAct();
        } else {
            StandOutWrapper.closeTaximeterAct();
        }
        // In the background the at-place window is closed unless the order is between Confirmed,
        // inclusive, and AtPlace, exclusive.
        if (Core.isApplicationBroughtToBackground()
                && (getOrderState().compareTo(Enums.OrderState.Confirmed) < 0
                || getOrderState().compareTo(Enums.OrderState.AtPlace) >= 0)) {
            StandOutWrapper.closeAtPlaceView();
        }
        // Timer states start the tick timer; leftover distance is dropped only if the timer was
        // not already running, so a running trip keeps its increment.
        if (state.isStartTaximeterTimer()){
            if (!timer.isLaunched()) accumIncDistance = 0;
            timer.start();
        }
        // An Inside order with inside auto start goes from Inited straight to Started.
        if (state.isInited() && useAutoStartAfterInside && orderState.isInside())
            start();

        Orders.sendMyOrdersSize();
    }

        public BillPaymentWithQrStatus getQrStatus(){
        return paymentQrCodeStatus;
    }

        /**
         * Handles meter states pushed by the server for the current order only; other order ids
         * are ignored.
         */
        public void setServerTaximeterState(int orderId, int serverTaximeterState){
        if (orderId != getOrderId())
            return;
        switch (serverTaximeterState){
            // State 5: calculate and show the bill, then treat the pay type as defined (state 3),
            // then tell subscribers the client finished.
            case 5:{
                calcOrderAndShowBill();
                setServerTaximeterState(getOrderId(), 3);
                tsClientFinishOrder.onNext(true);
                break;
            }
            case 3:{
                boolean showPayTypeMsg = false;
                // The toast and the pay type reset happen only the first time state 3 arrives for
                // this order; repeats only recompute.
                if (!isPayTypeDefinedTPOrder){
                    showPayTypeMsg = true;
                }
                isPayTypeDefinedTPOrder = true;
                if (showPayTypeMsg){
                    driverPayType = BillDriverPayType.DefaultType;
                    execTimerAutoCloseIfNeed();
                }

                // The finish button no longer waits once the pay type is defined.
                timerBlockFinishButton.stop();
                orderRecalcSumParts();
                if (showPayTypeMsg) {
                    // Cash still due asks the driver to take cash; otherwise the toast only
                    // confirms the pay type.
                    if (getOrderData().cashSum > 0.0f) Core.showToastLong(R.string.take_cash, 0);
                    else Core.showToastLong(R.string.pay_type_defined, 0);
                }
                updateAllBillFragment();
                break;
            }
            // State 4: the driver is moving to the pickup.
            case 4:{
                setDriverMovingToSourceAddress(true);
                break;
            }
        }
    }

        public boolean isNotDriverMovingToSourceAddress(){
        return !isDriverMovingToSourceAddress;
    }

        /**
         * On a change to true with an accepted order and a meter not in Moving, reset runs (it
         * acts only from None) and the meter enters Moving. The field is stored in every case,
         * followed by a trip-parameter check and a save.
         */
        public void setDriverMovingToSourceAddress(boolean driverMovingToSourceAddress){
        if (isDriverMovingToSourceAddress != driverMovingToSourceAddress){
            if (driverMovingToSourceAddress
                    && orderState.isAccepted()
                    && !state.isMoving()){
                reset();
                setState(TaximeterState.Moving);
            }
        }
        isDriverMovingToSourceAddress = driverMovingToSourceAddress;
        updateTaximeterTripParams();
        save();
    }

        public boolean getStoppingMode() {
        return stoppingMode;
    }

        public double getLon() {
        return lon;
    }

        public double getLat() {
        return lat;
    }

        public double getSpeed() {
        return speed;
    }

        /**
         * 2 when GPS is preferred and fresh, 3 when the on-board source is preferred and fresh, 1
         * otherwise.
         */
        public int getSpeedDataSource(){
        DistDetermination distDetermination = ServerSettings.getDistDetermination();
        if (distDetermination.isFirstGPS() && !isNoFreshCoords()){
            return 2;
        } else if (distDetermination.isFirstOnBoard() && !isNoFreshOnBoardSpeed()){
            return 3;
        }
        return 1;
    }

        public void setAutoStartTaximeter(boolean autoStartTaximeter){
        this.autoStartTaximeter = autoStartTaximeter;
    }

        public void setAutoStartTaximeterSpeed(int autoStartTaximeterSpeed){
        this.autoStartTaximeterSpeed = autoStartTaximeterSpeed;
    }

        /**
         * Example: 5 seconds become 5000 ms.
         */
        public void setAutoStartTaximeterTime(int autoStartTaximeterTime){
        this.autoStartTaximeterAfterInsideTimeMSec = autoStartTaximeterTime * 1000;
    }

        public void setAutoStartTaximeterAfterAtPlace(boolean autoStartTaximeterAfterAtPlace){
        this.autoStartTaximeterAfterAtPlace = autoStartTaximeterAfterAtPlace;
    }

        public void setAutoStartTaximeterAfterAtPlaceSpeed(int autoStartTaximeterAfterAtPlaceSpeed){
        this.autoStartTaximeterAfterAtPlaceSpeed = autoStartTaximeterAfterAtPlaceSpeed;
    }

        public void setAutoStartTaximeterAfterAtPlaceTime(int autoStartTaximeterAfterAtPlaceTime){
        this.autoStartTaximeterAfterAtPlaceTimeMSec = autoStartTaximeterAfterAtPlaceTime * 1000;
    }

        public void setAutoStartTaximeterOnStop(boolean autoStartTaximeterOnStop){
        this.autoStartTaximeterOnStop = autoStartTaximeterOnStop;
    }

        public void setAutoStartTaximeterOnStopSpeed(int autoStartTaximeterOnStopSpeed){
        this.autoStartTaximeterOnStopSpeed = autoStartTaximeterOnStopSpeed;
    }

        public void setAutoStartTaximeterOnStopTime(int autoStartTaximeterOnStopTime){
        this.autoStartTaximeterOnStopTimeMSec = autoStartTaximeterOnStopTime * 1000;
    }

        /**
         * Sets the whole pause rule at once; the time arrives in seconds.
         */
        public void setAutoStartTaximeterOnPause(boolean autoStartTaximeterOnPause,
                                             int autoStartTaximeterOnPauseSpeed,
                                             int autoStartTaximeterOnPauseTime,
                                             int autoStartTaximeterOnPauseRadius){
        this.autoStartTaximeterOnPause = autoStartTaximeterOnPause;
        this.autoStartTaximeterOnPauseSpeed = autoStartTaximeterOnPauseSpeed;
        this.autoStartTaximeterOnPauseTimeMSec = autoStartTaximeterOnPauseTime * 1000;
        this.autoStartTaximeterOnPauseRadius = autoStartTaximeterOnPauseRadius;
    }

        public float getSum() {
        return sum;
    }

        public void setSum(float sum) {
        this.sum = sum;
    }

        /**
         * Also marks current data as used, which enables sendCurrentData.
         */
        public void setCurrentSum(float sum) {
        this.currentSum = sum;
        isUseCurrentSum = true;
    }

        /**
         * Sends only when current data is in use, the server accepts it, and the sum or the
         * distance, including pre-meter distance, changed since the last send.
         */
        private boolean isNeedSendCurrentData(){
        return isUseCurrentSum
                && ServerSettings.isUseCurrentSumInServer()
                && (lastSendCurrentSum != currentSum || lastSendCurrentDistance != getTripDistance());
    }

        public float getTotalSum() {
        return orderData.handSum ? getCurHandSum() : (useTotalSum) ? totalSum : sum;
    }

        public float getFinishSumForPlay() {
        return orderData.handSum ? getCurHandSum() : orderData.cashSum;
    }

        public void setTotalSum(float totalSum) {
        this.totalSum = totalSum;
        useTotalSum = true;
        orderRecalcSumParts(totalSum);
    }

        public void setTripCalcOrderState(TripCalcOrderState tripCalcState){
        this.tripCalcState = Optional.of(tripCalcState);
    }

        public String getSumStr() {
        return sumStr;
    }

        public void setSumStr(String sumStr) {
        this.sumStr = sumStr;
    }

        public float getBankCardSum(){
        if (getOrderData().yandexCreditCardPayment)
            return yandexBankCardSum;
        else
            return bankCardSum + orderBankCardSum + fastAutoPaymentBankCardSum;
    }

        public boolean isVisibleBankCardRow(){
        return (Preferences.useMPosReader() || getOrderData().yandexCreditCardPayment
                || getBankCardSum() > 0.0f)
                && !getOrderData().isUseCostForDriver()
                && !getOrderData().isCombinedOrders;
    }

        public boolean isVisibleBonusRow(){
        return (getOrderData().clientUseBonus || getOrderData().bonusSum > 0.0f)
                && !getOrderData().isUseCostForDriver()
                && !getOrderData().isCombinedOrders;
    }

        public boolean isVisibleCashlessButton() {
        return Preferences.useMPosReader() && !orderData.isUseCostForDriver() && !getOrderData().isCombinedOrders;
    }

        public boolean isEnableCashlessButton() {
        return !getOrderData().yandexCreditCardPayment && getOrderData().isCashSumNotNull();
    }

        public boolean isInitQrStatus(){
        return orderData.cashSum > 0.0f && paymentQrCodeStatus == BillPaymentWithQrStatus.None;
    }

        private void addBankCardSum(float bankCardSum) {
        this.bankCardSum += bankCardSum;
        bill.addRow("CASH_LESS", context.getString(R.string.bill_info_card_payment), bankCardSum);
        save();
    }

        public void addPaymentInfo(PaymentInfo paymentInfo) {
        try{
            if (paymentInfo != null && !paymentCashless.contains(paymentInfo)) {
                addBankCardSum(paymentInfo.amount);
                paymentCashless.add(paymentInfo);
                orderRecalcSumParts();
                save();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
       
    }

        private ArrayList<PaymentInfo> getPaymentInfo() {
        return paymentCashless;
    }

        public String getCaption() {
        return "".equals(caption) ? " " : caption;
    }

        public void setCaption(String caption) {
        this.caption = caption;
    }

        public String getTempString(String temp) {
        for (int i = 0; i < tempStrings.size(); i++)
            if (tempStrings.get(i).name.equalsIgnoreCase(temp))
                return tempStrings.get(i).value;
        return "";
    }

        public void setTempString(String name, String value) {
        for (int i = 0; i < tempStrings.size(); i++)
            if (tempStrings.get(i).name.equalsIgnoreCase(name)) {
                tempStrings.get(i).value = value;
                return;
            }
        TempString item = new TempString();
        item.name = name;
        item.value = value;
        tempStrings.add(item);
    }

        public int getTempInteger(String temp) {
        for (int i = 0; i < tempIntegers.size(); i++)
            if (tempIntegers.get(i).name.equalsIgnoreCase(temp))
                return tempIntegers.get(i).value;
        return 0;
    }

        public void setTempInteger(String name, int value) {
        for (int i = 0; i < tempIntegers.size(); i++)
            if (tempIntegers.get(i).name.equalsIgnoreCase(name)) {
                tempIntegers.get(i).value = value;
                return;
            }
        TempInteger item = new TempInteger();
        item.name = name;
        item.value = value;
        tempIntegers.add(item);
    }

        public float getTempFloat(String temp) {
        for (int i = 0; i < tempFloats.size(); i++)
            if (tempFloats.get(i).name.equalsIgnoreCase(temp))
                return tempFloats.get(i).value;
        return 0;
    }

        public void setTempFloat(String name, float value) {
        for (int i = 0; i < tempFloats.size(); i++)
            if (tempFloats.get(i).name.equalsIgnoreCase(name)) {
                tempFloats.get(i).value = value;
                return;
            }
        TempFloat item = new TempFloat();
        item.name = name;
        item.value = value;
        tempFloats.add(item);
    }

        public String getExtConstString(String temp) {
        for (int i = 0; i < extConstStrings.size(); i++)
            if (extConstStrings.get(i).name.equalsIgnoreCase(temp))
                return extConstStrings.get(i).value;
        return "";
    }

        public int getExtConstInteger(String temp) {
        for (int i = 0; i < extConstIntegers.size(); i++)
            if (extConstIntegers.get(i).name.equalsIgnoreCase(temp))
                return extConstIntegers.get(i).value;
        return 0;
    }

        public float getExtConstFloat(String temp) {
        for (int i = 0; i < extConstFloats.size(); i++)
            if (extConstFloats.get(i).name.equalsIgnoreCase(temp))
                return extConstFloats.get(i).value;
        return 0;
    }

    public String getTaxmExtraString(String name){
        if ((taximeterExtraStrings.isEmpty()) || (TextUtils.isEmpty(taximeterExtraStrings.get(name))))
            return "";
        return taximeterExtraStrings.get(name);
    }

    public float getTaxmExtraFloat(String name){
        if ((taximeterExtraStrings.isEmpty()) || (TextUtils.isEmpty(taximeterExtraStrings.get(name))))
            return 0;
        return Utils.str2Float (taximeterExtraStrings.get(name), 0 );
    }

    public Integer getTaxmExtraInt(String name){
        if ((taximeterExtraStrings.isEmpty()) || (TextUtils.isEmpty(taximeterExtraStrings.get(name))))
            return 0;
        return Utils.str2Int (taximeterExtraStrings.get(name), 0 );
    }

        public double getTripDistance() {
        return tripDistance + tripDistanceBeforeTaximeter;
    }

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
        return tripTimeSec + (int) getTripTimeSecBeforeTaximeter();
    }

    // time spent on the trip before the taximeter was started
    private long getTripTimeSecBeforeTaximeter() {
        long result = 0;
        if (!startTripCalcTime.equals(MIN_DATE)) {
            if (state.isAfterTaximeterStarted() && !startTaximeterTime.equals(MIN_DATE)) {
                result = startTaximeterTime.toEpochSecond(ZoneOffset.UTC) - startTripCalcTime.toEpochSecond(ZoneOffset.UTC);
            } else {
                result = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - startTripCalcTime.toEpochSecond(ZoneOffset.UTC);
            }
        }

        return result;
    }

    public int getFullTripTimeSec() {
        return (int) (fullTripTimeSec + getTripTimeSecBeforeTaximeter());
    }

    public String getTripTimeSecInStr() {
        return Utils.sec2String(getTripTimeSec());
    }

    public Bill getBill() {
        if (getOrderData().isUseCostForDriver()) {
            return Bill.createStandBill(context, tripTimeSec, tripDistance, getOrderData().costForDriver);
        } else {
            return bill;
        }
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public int getTariffId() {
        return orderData.tariffID;
    }

    public String getMoreString(int index) {
        for (int i = 0; i < moreStrings.size(); i++) {
            if (moreStrings.get(i).index == index) {
                return moreStrings.get(i).text;
            }
        }
        return " ";
    }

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
        return curHandSum == 0 ? orderData.minHandSum : curHandSum;
    }

    public void setCurHandSum(float value) {
        curHandSum = value;
    }

    public boolean getCityRangesExists() {
        return cityRangesExists;
    }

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
        if (orderState == null) {
            orderState = Enums.OrderState.None;
        }
        return orderState;
    }

    public Enums.OrderState getOrderState(int id) {
        if (orderState == null) {
            orderState = Enums.OrderState.None;
        }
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
        if (destPoint != null && !destPoint.isEmpty()) {
            if (Core.isNotCurrentCoords()) {
                return false;
            }
            double val = Utils.segmentLength(getLon(), getLat(), destPoint.lon, destPoint.lat);
            int distToDestPoint = (int) (ServerSettings.isUseMilesAndFeet() ? Utils.km2Feet(val) : val * 1000);
            if (ServerSettings.getEnableButtonCalcInRadius() < distToDestPoint) {
                result = false;
            }
        }

        return result;
    }

    private boolean isEnableButtonCalcInSpeed() {
        return ServerSettings.getEnableButtonCalcInSpeed() <= 0 || speed <= ServerSettings.getEnableButtonCalcInSpeed();
    }

    private RoutePoint getDestRoutePoint() {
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

    // marks route points of the current order within 500 units of the current position as passed
    public void updateRoutePoint() {
        if (Core.getTMService() != null && !Core.isNotCurrentCoords() && coords != null) {
            GeoLocation geoLocation = primaryLocationSource.getLastLocation();
            double lat = geoLocation == null ? 0 : geoLocation.getLatitude();
            double lon = geoLocation == null ? 0 : geoLocation.getLongitude();
            for (RoutePoint point : coords) {
                if (point.routeOrderId == orderData.id && !point.checked) {
                    double val = Utils.segmentLength(lon, lat, point.lon, point.lat);
                    int distMeters = (int) (ServerSettings.isUseMilesAndFeet() ? Utils.km2Feet(val) : val * 1000);
                    if (distMeters <= 500) {
                        point.checked = true;
                    }
                }
            }
        }
    }

    private synchronized void setCoords(ArrayList<RoutePoint> points, Boolean needUpdateStops) {
        if (points != null && points.size() > 0) {
            boolean useCoorp = Core.getBoolean(R.bool.use_coorp);
            ArrayList<RoutePoint> currentCoords = (useCoorp && !coords.isEmpty() && needUpdateStops) ? new ArrayList<>(coords) : null;

            clearCoords();
            coords.addAll(points);
            int position = 0;
            for (RoutePoint point : coords) {
                point.position = position++;
                point.routeOrderId = orderData.id;
            }
            if (useCoorp && currentCoords != null) {
                for (RoutePoint tempRoutePoint : currentCoords) {
                    updateRouteStops(tempRoutePoint);
                }
            }
            if (useCoorp) {
                // Each call subscribes again, disposing the previous subscription first.
                if (routeDisposable != null && !routeDisposable.isDisposed()) {
                    routeDisposable.dispose();
                }
                routeDisposable = Core.routeSubject.subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::updateRouteStops);

            }
        }
    }

    private void updateRouteStops(final RoutePoint routePoint) {
        if (routePoint != null && !coords.isEmpty()) {
            for (RoutePoint point : coords) {
                if (point.equals(routePoint) && point.position == routePoint.position && point.routeOrderId == routePoint.routeOrderId) {
                    point.checked = routePoint.checked;
                    break;
                }
            }
        }
    }

    private void clearCoords() {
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
        if (state.isTaximeterStarted()) {
            fillTaximeterExtraInfoMap();
        }
    }

    private void fillTaximeterExtraInfoMap() {
        taximeterExtraStrings.clear();
        String taxmInfo = taximeterExtraInfo;
        if (Utils.isEmpty(taxmInfo)) {
            return;
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the feature is not supported by every parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = null;

            InputStream is = new ByteArrayInputStream(taxmInfo.getBytes());
            try {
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
                        if (el.getNodeType() == 1) {
                            String infoName = el.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue();
                            String infoValue = el.getElementsByTagName("value").item(0).getChildNodes().item(0).getNodeValue();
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
        boolean isOrderOEC = !Utils.isEmpty(creatorTaxiPhone) &&
                ((orderState == Enums.OrderState.Accepted && Orders.getCurrentOrder() != null
                        && Orders.getCurrentOrder().isOECOrder())
                        || (!Utils.isEmpty(creatorTaxiPhone) && getOrderData().isOECOrder()));

        return isOrderOEC;
    }

    private boolean orderWasPaidByClient() {
        return (isPayTypeDefinedTPOrder
                || getTotalSum() == getBankCardSum()
                || getTotalSum() == orderData.bonusSum
                || getTotalSum() == orderData.getCashlessSum()
                || (getAutoPaymentStatus().isSuccess() && orderData.cashSum == 0)
                || (autoPaymentPaySystem.isDefault() && !orderData.clientUseBankCard && getTotalSum() == orderData.cashSum));
    }

    private boolean orderWasPaidWithAutoPayment() {
        BillAutoPayStatus autoPaymentStatusEnum = getAutoPaymentStatus();
        return autoPaymentStatusEnum.isReceivedPaymentResult() ||
                (autoPaymentStatusEnum.isNone() && getOrderData().bonusSum == getTotalSum()) || fastAutoPaymentEnabled;
    }

    private boolean orderWasErrorWithAutoPayment() {
        return getAutoPaymentStatus().isError();
    }

    public boolean tpOrderWasPaid() {
        return getOrderData().waitPayType && orderWasPaidByClient();
    }

    private boolean isWaitingForPayTypeDefined() {
        return getOrderData().waitPayType && !orderWasPaidByClient();
    }

    public boolean needWaitPayment() {

        boolean needWaitPayment = isWaitingForPayTypeDefined() &&
                ((!blockFinishButtonTimerIsOver || orderData.cashSum > 0)
                        && (!orderData.paymentPaySystem.isQrCode() || !paymentQrCodeStatus.isSuccess())
                        && !orderWasPaidWithAutoPayment());

        if (isUseSystemLog() && !timerBlockFinishButton.isLaunched() && state.isTerminated()) {
            addLog("needWaitPayment == " + needWaitPayment, false);
            addLog("orderWasPaidWithAutoPayment() == " + orderWasPaidWithAutoPayment(), false);
            addLog("isWaitingForPayTypeDefined() == " + isWaitingForPayTypeDefined(), false);
            addLog("==needWaitPayment ", false);
        }

        return needWaitPayment;
    }

    public void setAutoPaymentStatus(int forOrderId, boolean useAutoPayment, byte autoPaymentStatus, boolean fastAutoPaymentEnabled, int autoPaymentPaySystem) {
        if (forOrderId == getOrderId()) {
            this.useAutoPayment = useAutoPayment;
            this.autoPaymentStatus = autoPaymentStatus;
            this.fastAutoPaymentEnabled = fastAutoPaymentEnabled;
            this.autoPaymentPaySystem = Enums.PaymentSystemType.value(autoPaymentPaySystem);
            orderRecalcSumParts();
            updateAllBillFragment();
        }
    }

    public Integer getAutoPaymentPaySystem() {
        return autoPaymentPaySystem.ordinal();
    }

    public boolean isAutoPaymentError() {
        return isUseAutoPayment() && (getAutoPaymentStatus().isError() || (getAutoPaymentStatus().isNone() && orderData.cashSum == 0));
    }

    public boolean getPayWithQRCodeAndNotPayTypeDefined() {

        return usePaymentQRCode && orderData.cashSum > 0 &&
                orderData.paymentPaySystem.isQrCode() && !isPayTypeDefinedTPOrder;
    }

    public boolean isEnableFinishButton() {

        boolean enableFinishButton = (!needWaitPayment() && (!orderWasErrorWithAutoPayment() || !(orderData.cashSum > 0))) ||
                isPayTypeDefinedTPOrder ||
                driverPayType.isCashManually();

        enableFinishButton = enableFinishButton &&
                !state.isFinish() && (!driverPayType.isQrCode() || paymentQrCodeStatus.isSuccess() || orderData.cashSum == 0);

        if (isUseSystemLog() && !timerBlockFinishButton.isLaunched()) {
            addLog("isEnableFinishButton == " + enableFinishButton, false);
        }

        return enableFinishButton;
    }

    public boolean getPayWithQrCode() {
        return ((getPayWithQRCodeAndNotPayTypeDefined() && driverPayType != BillDriverPayType.CashType) ||
                (driverPayType == BillDriverPayType.QRType)) && orderData.cashSum > 0;
    }

    public boolean getUsePayWithQRCode() {
        return usePaymentQRCode;
    }

    public Observable<PaymentQrCodeItems> getPaymentQrCodeStatus() {
        return  Observable.combineLatest(
                paymentQrCodeNetwork.observePaymentQrCode(),
                successPaymentSubject.hide(),
                (response, b) -> {
                    BillPaymentWithQrStatus paymentQrCodeStatus = BillPaymentWithQrStatus.None;
                    String qrCode = "";
                    if (b && usePaymentQRCode && driverPayType.isQrCode() && orderData.cashSum == 0) {
                        paymentQrCodeStatus = BillPaymentWithQrStatus.SuccessPayment ;
                    } else if (response.getOrderId() == getOrderId()) {
                        switch (response.getStatus()){
                            case 0:{
                                paymentQrCodeStatus = (this.paymentQrCodeStatus == BillPaymentWithQrStatus.InProgress) ? BillPaymentWithQrStatus.NotFound : BillPaymentWithQrStatus.None;
                                break;
                            }
                            case 1:{
                                paymentQrCodeStatus = BillPaymentWithQrStatus.InProgress;
                                break;
                            }
                            case 2:{
                                paymentQrCodeStatus = BillPaymentWithQrStatus.Accept;
                                qrCode = response.getQrCodeString();
                                break;
                            }
                            default:{
                                paymentQrCodeStatus = BillPaymentWithQrStatus.None;
                                break;
                            }
                        }
                    }
                    return new PaymentQrCodeItems(paymentQrCodeStatus, qrCode);
                });
    }

    public Observable<Boolean> getSuccessPaymentWithQrObservable() {
        return successPaymentSubject.hide();
    }

    public void setDriverPayType(BillDriverPayType payType) {

        if (isUseSystemLog()) {
            if (!state.isAfterTaximeterStarted() || payType != driverPayType) {
                addLog("TaximeterData.setDriverPayType(): payType = " + payType.name(), false);
            }
        }

        driverPayType = payType;
        handleDriverPayType(payType);
    }

    private void handleDriverPayType(BillDriverPayType payType) {
        if (driverPayType == BillDriverPayType.CashType) {
            execTimerAutoCloseIfNeed();
        }

        updateAllBillFragment();
    }

    public BillDriverPayType getDriverPayType() {
        return driverPayType;
    }

    public void setUseCalcTMRoute(boolean newValue) {
        useCalcTMRoute = newValue;
    }

    public boolean getUseCalcTMRoute() {
        return useCalcTMRoute  && !orderData.isCombinedOrders;
    }

    public void setCalcTMRouteFinishTimeout(int newValue) {
        calcTMRouteFinishTimeout = newValue;
    }

    public int getCalcTMRouteFinishTimeout() {
        return calcTMRouteFinishTimeout;
    }

    public void setCalcTMRoutePeriodSec(int newValue) {
        calcTMRoutePeriodSec = newValue;
    }

    public boolean IsNotLastRouteCalculated() {
        return !isLastRouteCalculated;
    }

    public void setIsLastRouteCalculated(boolean newValue) {
        isLastRouteCalculated = newValue;
    }

    public void setIsLastRouteWaiting(boolean value) {
        isLastRouteWaiting = value;
    }

    private boolean getIsLastRouteWaiting() {
        return isLastRouteWaiting;
    }

    private void setRouteReceiveTime(long routeReceiveTime) {
        this.routeReceiveTime = routeReceiveTime;
    }

    public long getRouteReceiveTime() {
        return routeReceiveTime;
    }

    private void setRouteSendTime(long routeSendTime) {
        this.routeSendTime = routeSendTime;
    }

    public long getRouteSendTime() {
        return routeSendTime;
    }

    public float getTMRouteDistance() {
        return routeFromTM.totalDist;
    }


    public float getTMRouteCityDistance() {
        return routeFromTM.cityDist;
    }

    public float getTMRouteCountryDistance() {
        return routeFromTM.countryDist;
    }

    public boolean isUseAutoPayment() {
        return useAutoPayment;
    }

    public BillAutoPayStatus getAutoPaymentStatus() {
        return BillAutoPayStatus.Companion.value(autoPaymentStatus);
    }

    private boolean isUseAutoCloseForTPTime() {
        return  getOrderData().waitPayType && (getTotalSum() == getBankCardSum());
    }

    private boolean isNoFreshCoords() {
        return Core.getServerCurrentTimeMillis() - lastLocationTime > 5000;
    }

    private boolean isNoFreshOnBoardSpeed() {
        return Core.getServerCurrentTimeMillis() - lastSpeedTime > 5000;
    }

    public boolean isPaidWait() {
        return  (getSum() != 0) &&
                (isWaiting()) &&
                isUseScript();
    }

    public boolean isWaiting() {
        return (getState().isWaiting());
    }

    // используем для определения платного ожидания
    public boolean isUseScript() {
        return !this.orderData.blockAmount && !this.orderData.handSum && !this.orderData.isAuction;
    }

    public Enums.FiscalOperationStatusEnum getFiscalStatus() {
        return orderData.fiscalStatus;
    }


    public void updateLocation(Location oldLocation, Location newLocation) {

        lastLocation = newLocation;

        if (newLocation != null) {
            lon = newLocation.getLongitude();
            lat = newLocation.getLatitude();
            DistDetermination distDetermination = ServerSettings.getDistDetermination();
            if (distDetermination.isFirstGPS() || (distDetermination.isFirstOnBoardLaterGPS() && isNoFreshOnBoardSpeed())) {
                speed = Core.getSpeedKmHOrMileH(newLocation.getSpeed() * 3.6);// 3.6 == Km/h; 1 == m/s;
                if (oldLocation != null && (state.isCalcDistance() || isTripCalcMode())) {
                    double newAddDist = calcDistanceByLocation(oldLocation, newLocation);

                    accumIncDistance += newAddDist;

                    if (isTripCalcMode() && newAddDist > 0)
                        tripDistanceBeforeTaximeter += newAddDist;
                }
                oldSpeed = newLocation.getSpeed() * 3.6;
            }

            checkInCityAndZone();

            lastLocationTime = Core.getServerCurrentTimeMillis();
        } else {
            lon = 0;
            lat = 0;
            speed = 0;
            lastCheckInCityTime = 0;
        }

        checkAutoStartTaximeter();
    }

    private double calcDistanceByLocation(Location oldLocation, Location newLocation) {
        double tmpAddDist = 0;
        if ((newLocation.getSpeed() * 3.6) >= 5) {        // при скорости меньше 5 рассчитываем дистанцию через текущую скорость на TM, иначе можем получать запредельные скорости
            long deltaTime = Core.getServerCurrentTimeMillis() - lastDistTime;
            lastDistTime = Core.getServerCurrentTimeMillis();
            double distByCoords = Utils.accurateCalcSegmentLength(newLocation.getLongitude(), newLocation.getLatitude(), oldLocation.getLongitude(), oldLocation.getLatitude());
            double speed = (deltaTime > 0)?((distByCoords / deltaTime) * 3.6 * 1000):0;

            if (deltaTime > 0 && speed < 250) {   // если получили дистанцию такую, что скорость тс была более 250 км/ч, фильтруем ее.
                tmpAddDist = distByCoords / 1000;  // получаем расстояние в км
            }

            tmpAddDist = Core.getDistKmOrMile(tmpAddDist);      // и если нужно конвертируем в мили

        } else {
            tmpAddDist = calcDistanceBySpeed(oldLocation.getSpeed(), newLocation.getSpeed());
        }

        if (tmpAddDist < 0) {
            tmpAddDist = 0;
        }

        return tmpAddDist;
    }

    private void updateSpeedAndCalcDist(final double newSpeedKmH) {
        DistDetermination distDetermination = ServerSettings.getDistDetermination();
        if (distDetermination.isFirstOnBoard() || (distDetermination.isFirstGPSLaterOnBoard() && isNoFreshCoords())) {
            if (newSpeedKmH >= 0) {
                if (state.isCalcDistance()) {
                    accumIncDistance += calcDistanceBySpeed(oldSpeed / 3.6, newSpeedKmH / 3.6);
                }
            }

            oldSpeed = newSpeedKmH;
            speed = Core.getSpeedKmHOrMileH(newSpeedKmH);
            lastSpeedTime = Core.getServerCurrentTimeMillis();
        }
    }

    private double calcDistanceBySpeed(double oldSpeed, double newSpeed) {
        long deltaUSecs = Core.getServerCurrentTimeMillis() - lastDistTime;
        lastDistTime = Core.getServerCurrentTimeMillis();

        double speed = (oldSpeed + newSpeed) / 2;//средняя скорость

        double dAddDist = 0;
        if (speed > 0 && deltaUSecs > 0) {
            dAddDist = (speed * deltaUSecs) / 1000000;
        }

        if (dAddDist > Core.getDistKmOrMile(0.01)) {// слишком большой прирост отбрасываем
            dAddDist = 0;
        }
        if (dAddDist > 0) {
            dAddDist = Core.getDistKmOrMile(dAddDist);
        }
        return dAddDist;
    }

    /**
     * <b>Проверить необходимость автоматического запуска счетчика и запустить, если необходимо</b>
     * <p>
     * Вызывается при каждом обновлении GPS-координат
     */
    private void checkAutoStartTaximeter() {
        if (!isExistOrder()) {
            return;
        }

        if (isNeedAutoStartAfterInside()) {
            startTaximeterByAutoStart();
        } else if (isNeedAutoStartAfterAtPlace()) {
            Core.insideOrder(getOrderData().isCombinedOrders);
            startTaximeterByAutoStart();
        } else if (isNeedAutoStartOnStop()) {
            endStoppingMode();
            save();
            startTaximeterByAutoStart();
        } else if (isNeedAutoStartOnPause()) {
            startTaximeterByAutoStart();
        }
    }

    /**
     * <b>Проверить условия необходимости автостарта в состояниях заказа Border и Inside</b>
     *
     * @return <b>true</b> - условия автостарта достигнуты
     */
    private boolean isNeedAutoStartAfterInside() {
        if (autoStartTaximeter && (getOrderState().isBorder() || getOrderState().isInside()) &&
                (state.isStoped() || state.isInited())) {
            if (speed > autoStartTaximeterSpeed) {
                if (overSpeedTimeAfterInside == 0) {
                    overSpeedTimeAfterInside = System.currentTimeMillis();
                }

                return (System.currentTimeMillis() - overSpeedTimeAfterInside) > autoStartTaximeterAfterInsideTimeMSec;
            } else {
                overSpeedTimeAfterInside = 0;
            }
        }

        return false;
    }

    /**
     * <b>Проверить условия необходимости рассчитываемого автостарта после нажатия кнопки "На месте"</b>
     *
     * @return <b>true</b> - условия автостарта достигнуты
     */
    private boolean isNeedAutoStartAfterAtPlace() {
        if (autoStartTaximeterAfterAtPlace && getOrderState().isAtPlace()) {
            if (speed > autoStartTaximeterAfterAtPlaceSpeed) {
                if (overSpeedTimeAfterAtPlace == 0) {
                    overSpeedTimeAfterAtPlace = System.currentTimeMillis();
                }

                return (System.currentTimeMillis() - overSpeedTimeAfterAtPlace) > autoStartTaximeterAfterAtPlaceTimeMSec;
            } else {
                overSpeedTimeAfterAtPlace = 0;
                if (autoStartTaximeterAtPlaceRadius > 0 && atPlaceLocation != null && lastLocation != null) {
                    double distanceAtPlace = Utils.accurateCalcSegmentLength(atPlaceLocation.getLongitude(),
                            atPlaceLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getLatitude());
                    return distanceAtPlace > autoStartTaximeterAtPlaceRadius;
                }
            }
        }

        return false;
    }

    /**
     * <b>Проверить условия необходимости рассчитываемого автостарта после нажатия кнопки "СТОП"</b>
     *
     * @return <b>true</b> - условия автостарта достигнуты
     */
    private boolean isNeedAutoStartOnStop() {
        if (autoStartTaximeterOnStop && getStoppingMode()) {
            if (speed > autoStartTaximeterOnStopSpeed) {
                if (overSpeedTimeOnStop == 0) {
                    overSpeedTimeOnStop = System.currentTimeMillis();
                }

                return (System.currentTimeMillis() - overSpeedTimeOnStop) > autoStartTaximeterOnStopTimeMSec;
            } else {
                overSpeedTimeOnStop = 0;
                if (autoStartTaximeterOnStopRadius > 0 && onStopLocation != null && lastLocation != null) {
                    double distanceOnStop = Utils.accurateCalcSegmentLength(onStopLocation.getLongitude(),
                            onStopLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getLatitude());
                    return distanceOnStop > autoStartTaximeterOnStopRadius;
                }
            }
        }

        return false;
    }

    /**
     * <b>Проверить условия необходимости рассчитываемого автостарта после нажатия кнопки "ПАУЗА"</b>
     *
     * @return <b>true</b> - условия автостарта достигнуты
     */
    private boolean isNeedAutoStartOnPause() {
        if (autoStartTaximeterOnPause && getState() == TaximeterState.Stoped) {
            if (speed > autoStartTaximeterOnPauseSpeed) {
                if (overSpeedTimeOnPause == 0) {
                    overSpeedTimeOnPause = System.currentTimeMillis();
                }

                return (System.currentTimeMillis() - overSpeedTimeOnPause) > autoStartTaximeterOnPauseTimeMSec;
            } else {
                overSpeedTimeOnPause = 0;
                if (autoStartTaximeterOnPauseRadius > 0 && onPauseLocation != null && lastLocation != null) {
                    double distanceOnPause = Utils.accurateCalcSegmentLength(onPauseLocation.getLongitude(),
                            onPauseLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getLatitude());
                    return distanceOnPause > autoStartTaximeterOnPauseRadius;
                }
            }
        }

        return false;
    }

    /**
     * <b>Запустить автоматически таксометр и обновить страницу заказа</b>
     */
    private void startTaximeterByAutoStart() {
        start();

        // При автостарте необходимо обновить страницу заказа, если она отображается
        if (updateTaximeterHandler != null) {
            updateTaximeterHandler.sendEmptyMessage(1);
            updateTaximeterSubject.onNext(TaximeterUpdateType.STATE);
            updateBillFragment();
        }

        clearOverSpeedTimers();
    }

    public boolean isShowingTaximeter() {
        return updateTaximeterHandler != null;
    }

    private void clearOverSpeedTimers() {
        overSpeedTimeAfterInside = 0;
        overSpeedTimeAfterAtPlace = 0;
        overSpeedTimeOnStop = 0;
        overSpeedTimeOnPause = 0;
    }

    private void checkCity() {
        if (cities == null) {
            prepareCitiesAndZones();
        }

        if (!cityRangesExists) {  // не заполнена опция список городов где действует счетчик
            inCity = !orderData.isCountry;
            cityId = 0;
            cityName = "";
        } else {    // Если указан список городов в котором действует счетчик, то рассчитываем счетчик только если в этих городах находимся.

            City city = getCityByCoords(lat, lon);

            if (city != null) {
                inCity = true;
                cityId = city.id;
                cityName = city.name;
            } else {
                inCity = false;
                cityId = 0;
                cityName = "";
            }
        }
    }

    private void checkZone() {
        if (zones == null) {
            prepareCitiesAndZones();
        }

        currentZone = getZoneByCoords(lat, lon);
    }

    private void checkInCityAndZone() {
        long curTime = SystemClock.uptimeMillis();

        if (curTime - lastCheckInCityTime > 10000) {
            checkCity();
            checkZone();

            lastCheckInCityTime = curTime;
        }
    }

    private Zone getCurrentZone() {
        if (currentZone == null) {
            currentZone = getZoneByCoords(lat, lon);
        }
        return currentZone;
    }

    private void updateAllBillFragment() {
        if (!timerBlockFinishButton.isLaunched()) {
            execTimerAutoCloseIfNeed();
        }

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

        if (state.isInitialized())
            return;

        if (state.isNone())
            reset();

        try {
            if (isUseSystemLog())
                addLog("InitCalc taximeter " + isUseScript(), false);

            if (isUseScript())
                getScriptManager().runVM("InitCalc");
        } catch (Exception e) {
            Logger.error(e);
        }

        this.setState(TaximeterState.Inited);

        this.accumIncDistance = 0;
        this.save();

        if (startTaximeterSoundPlayRule > 0)
            initSoundPlayRule(startTaximeterSoundPlayRule);

        if (!isNeedAutoStartAfterAtPlace() &&
                getOrderData().factSourceAddress == null) {
            findSourceAddressByGeoPoint();
        }
    }

    private void initExtConsts(OrderListItem order) {
        extConstStrings.clear();
        extConstIntegers.clear();
        extConstFloats.clear();
        if (order.creatorTaxiMarketId > 0 &&
                order.marketTariffId > 0 &&
                order.marketTariffParams.length() != 0) {
            MarketTariff tariff = MarketsStorage.parseMarketTariffParamsValues(order.creatorTaxiMarketId, order.marketTariffId, order.marketTariffParams);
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
                        boolParam.value = param.value.equalsIgnoreCase("true") ? 1 : 0;
                        extConstIntegers.add(boolParam);
                        break;
                    case Currency:
                    case Float:
                        ExtConstFloat floatParam = new ExtConstFloat();
                        floatParam.name = param.code;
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
                        intParam.value = Utils.str2Int(param.value, 0);
                        extConstIntegers.add(intParam);
                        break;
                    default:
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
        getOrderData().tariffID = tariffId;

        if (tariffExec == null)
            return;

        try {

            tariff = new Tariff();

            tariff.id = tariffId;
            tariff.name = tariffName;
            tariff.exec = tariffExec;

            Logger.debug("loadTariff " + tariffExec.length);
            scriptManager.clearInfo(true);

            scriptManager.loadScript(tariffExec, ServerSettings.getScriptCharsetName());
            scriptManager.setListRepository(listRep);
            if (isUseSystemLog()) {
                addLog("loadTariff " + tariffExec.length, false);
                addLog("loadTariff listRep == " + listRep.getList(), false);
                if (listRep.getList() != null) {
                    Logger.info("loadTariff listRep " + listRep.getList().size());
                    for (ArrayList<?> listRepRecord : listRep.getList())
                        addLog("loadTariff listRep  field == " + listRepRecord.size(), false);
                }
            }
            TariffExtReadWriter extReadWriter = new TariffExtReadWriter(this, mediaWrapper);
            scriptManager.setExtReadWriter(extReadWriter);

            saveTariffFile();

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void saveTariffFile() {
        if (tariff != null && !tariff.name.equals("") && tariff.exec.length > 0) {
            Utils.saveFileBySerializable("CurrentTariff.script", tariff);
        }
    }

    private void prepareCitiesAndZones() {
        cities = new ArrayList<>();
        zones = new Zones();
        cityRangesExists = false;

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

        if (this.getOrderData().creatorTaxiMarketId > 0) {
            zones = MarketsStorage.getZonesByMarketId(getOrderData().creatorTaxiMarketId);
        } else if (zonesStorage.getZones() != null) {
            zones = zonesStorage.getZones();
        }
    }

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
        if (!state.isNone())
            return;

        Logger.info("reset taximeter" + state);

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
        listRep = new VMListRepository();
        addLog("create new VMListRepository() from reset", false);

        fiscalOperationInfo = new FiscalOperation();
        autoPaymentPaySystem = Enums.PaymentSystemType.Unknown;
        paymentQrCodeStatus = BillPaymentWithQrStatus.None;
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
        calcTMRouteFinishTimeout = 15;

        driverPayType = BillDriverPayType.DefaultType;
        playFinishSoundSubject.onNext(Optional.empty());

        fillTaximeterExtraInfoMap();
        OrderListItem order = Orders.getCurrentOrder();
        if (order != null) {
            this.orderData = new OrderData(order, !useTaximeter, getOrderState().isBorder(), Core.getServerCurrentTimeMillis(), amountModify);

            if (order.creatorTaxiMarketId > 0 && order.marketFixedSum > 0) {
                setSum(order.marketFixedSum);
                setTotalSum(getSum() - order.marketDiscountSum - getSum() * order.marketDiscountPercent / 100);
                setSumStr(Utils.convertFloatToString(getTotalSum()));
            } else if (amountModify.isIfZero() && orderData.operSum != 0 && !(order.creatorTaxiMarketId > 0 && order.marketTariffId > 0) || amountModify.isNever()) {
                sum = orderData.operSum;
                sumStr = Utils.convertFloatToString(this.sum);
            }

            this.setCoords(order.route, true);
            initExtConsts(order);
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
        successPaymentSubject.onNext(false);
    }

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
            this.clearCoords();
            orderData = new OrderData(!useTaximeter, pHourly, pCountry, Core.getServerCurrentTimeMillis());

            if (isUseSystemLog())
                addLog("onReset as Border prepareTariffAndResetTariff", false);

            prepareTariffAndResetTariff();
            successPaymentSubject.onNext(false);
            resetTaximeterTripParams();
            updateTaximeterTripParams();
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
        startStopModeTime = new StartStopModeTime(getOrderId());
        if(getOrderData().factStops == null){
            getOrderData().factStops = new RoutePoints();
        }

        final RoutePoint factStopPoint = new RoutePoint(getLat(), getLon(), Core.getServerCurrentTimeMillis());

        if (getLat() != 0 || getLon() != 0) {
            boolean needFindAddress = defineFactAddresses() || defineFactAddressesForBorder();
            if (needFindAddress) {
                findStopsAddressByGeoPoint(getOrderData().getId(), factStopPoint);
            }
        }
        getOrderData().factStops.add(factStopPoint);
        if(autoStartTaximeterOnStopRadius > 0){
            onStopLocation = lastLocation;
        }
        if(useCalcTMRoute && calcTMRoutePeriodSec == 0){
            calcRouteInTM(true);
        }
    }

    public void endStoppingMode() {
        if (stoppingMode && isUseScript()) {
            stoppingMode = false;
            getScriptManager().runVM("EndStop");
        }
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

                            reset();
                            init();
                        }
                    }
                }
                break;
            default:
                break;
        }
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
        // Called only when a current order exists, as in the check above.
        if (Orders.getCurrentOrder() != null)
            Orders.setLastAtPlaceOrderTime(Orders.getCurrentOrder().id);
    }

    public void handlerCancelOrder() {
        if(getOrderData() != null && !getOrderData().borderGUID.isEmpty()) {
            return;
        }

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
        try {
            Orders.setCurrentOrder(null);
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        off();
    }

    public void handlerMarketOrderReq() {
        setOrderState(Enums.OrderState.None);
    }

    public void handlerFiscalInfo(int orderId, int value) {
        if (getOrderId() == orderId) {
            setFiscalStatus(value);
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
                final boolean isChangePayment = orderData.paymentPaySystem != orderItem.paymentPaySystem;
                final boolean isDiffCashSum = orderData.cashSum != orderItem.cashSum && orderData.cashSum == 0;
                orderData.paymentPaySystem = orderItem.paymentPaySystem;

                // Set route coords
                setCoords(orderItem.route, true);

                // Compute sum part's
                orderRecalcSumParts();

                if (!showingPrintMode) {
                    orderChangeDriverPayType(isChangePayment, isDiffCashSum);
                }

                if (orderData.blockAmount || orderData.isAuction) {
                    if(orderItem.creatorTaxiMarketId > 0 && orderItem.marketFixedSum > 0) {
                        if(orderItem.costForDriver > 0) {
                            orderData.costForDriver = orderItem.costForDriver;
                        }
                        setSum(orderItem.marketFixedSum);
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

        if (getTotalSum() != getSum()) {
            tmpBill.addRow("TOTAL_SUM", context.getString(R.string.s_summ), getTotalSum());
        }

        return tmpBill;
    }

    public void setOrderId(int orderId, String curBorderGuid) {
        if (getOrderData().borderGUID.equals(curBorderGuid) && isBorder() && getOrderId() == -1) {
            if (isUseSystemLog())
                addLog("Taximeter.setOrderId() " + orderData.id + " >>> " + orderId, false);

            int oldOrderId = orderData.id;
            orderData.id = orderId;
            if (oldOrderId == -1 && state.isTerminated()) {
                Logger.info(" setOrderId  borderGUID = " + curBorderGuid);
                Network.getInstance().sendCalcCompleted(getOrderBox(true));
            }
        }
    }

    public void terminate() {
        if (state == TaximeterState.None) {
            reset();
        } else if (state != TaximeterState.Stoped) {
            stop();
        }

        if (!getOrderData().combinedOrders.isEmpty()) {
            Orders.successTermCombinedOrders(getOrderData().combinedOrders);
        }

        endStoppingMode();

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

            if (startTaximeterTime.equals(MIN_DATE)) {
                fullTripTimeSec = 0;
            } else {
                fullTripTimeSec = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
                        - startTaximeterTime.toEpochSecond(ZoneOffset.UTC)
                        - pauseTimeSec;
            }

            // Compute sum part's
            orderRecalcSumParts();

            save();

            if (isBorder()) {
                if (getOrderId() > 0)
                    Network.getInstance().sendCalcCompleted(getOrderBox(true));
            } else {
                Network.getInstance().sendCalcCompleted(getOrderBox(true));
            }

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
        if(isBorder() && Orders.getCurrentOrder() != null && getOrderId() == Orders.getCurrentOrder().id){
            try {
                Orders.setCurrentOrder(null);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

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
        if (context != null) {
            context.deleteFile("taximeter.dat");

            if (deleteLog) {
                context.deleteFile("taximeter.log");
            }
        }
    }

    private void fetchZonePaths(List<ZonePathEntity> zonePathList) {
        zonePaths = new ArrayList<>();
        zonePathList.forEach(z -> {
            ZonePath path = new ZonePath();
            path.id = z.getId();
            path.fromZone = z.getFromZone();
            path.toZone = z.getToZone();
            path.cost = z.getCost() == null ? 0.0F : z.getCost().floatValue();
            path.groupId = z.getGroupId() == null ? 0 : z.getGroupId().intValue();
            zonePaths.add(path);
        });
    }

    public void save() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<taximeter>");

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
            sb.append("<DriverInfo ").append("drvName=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvName))).append("\" ").append("drvCrewCode=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCrewCode))).append("\" ").append("drvCarMark=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarMark))).append("\" ").append("drvCarModel=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarModel))).append("\" ").append("drvCarColor=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarColor))).append("\" ").append("drvCarGosnumber=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvCarGosnumber))).append("\" ").append("drvGroupId=\"").append(drvInfo.drvGroupId).append("\" ").append("drvGroupName=\"").append(Utils.textToXml(Utils.textToXml(drvInfo.drvGroupName))).append("\" ").append("/>");
            if (tariffButtons != null && tariffButtons.size() > 0) {
                sb.append("<tariffButtons>");
                for (TariffButton tb : tariffButtons) {
                    // The icon name is written without textToXml, unlike the other text
                    // attributes.
                    sb.append("<tb ").append("code=\"").append(tb.getCode()).append("\" ").append("text=\"").append(Utils.textToXml(tb.getText())).append("\" ").append("icon=\"").append(tb.getIconName()).append("\" ").append("visible=\"").append(tb.isVisible()).append("\" ").append("enabled=\"").append(tb.isEnabled()).append("\" ").append("longClick=\"").append(tb.isLongClick()).append("\" ").append("/>");
                }
                sb.append("</tariffButtons>");
            }
            if (!orderData.combinedOrders.isEmpty()) {
                sb.append("<combinedOrders>");
                for (OrderListItem item : orderData.combinedOrders.getList()) {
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

            if (listRep == null) {
                listRep = new VMListRepository();
                addLog("create new VMListRepository() from save", false);
            }
            listRep.save();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public void addLog(String str, boolean fromVM) {
        try {
            if (fromVM) {
                if (!taximeterLogIsUsed) {
                    taximeterLogIsUsed = true;
                }
            }

            String path = context.getFilesDir().getPath();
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

    private String loadLog() {
        String dat = "";
        StringBuilder sb = new StringBuilder();

        boolean firstStr = false;
        try {
            try (FileInputStream inStream = context.openFileInput("taximeter.log");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inStream))) {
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

    private boolean isExistErrorInOrder() {
        return getOrderId() == -1 && !isBorder();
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
                movingDistance = Utils.str2Double(element.getAttribute("movingDistance"), 0);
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

    public void restoreTaximeter() {
        try {
            if (isUseSystemLog())
                addLog("restoreTaximeter", false);

            Logger.info("loadTariff restoreTaximeter");
            if (orderData.isBorderOrder) {
                if (orderData.getId() == -1 || orderData.borderGUID.length() > 0) {
                    setOrderState(Enums.OrderState.Border);
                    if (tariff != null) {
                        loadTariff(orderData.tariffID, tariff.name, tariff.exec);
                    }
                    timer.start();
                } else {
                    off();
                }
            } else if (getOrderState().isInsideOrAtPlaceOrAccepted()) {
                if (tariff != null) {
                    if (isUseSystemLog())
                        addLog("loadTariff from restoreTaximeter", false);
                    loadTariff(orderData.tariffID, tariff.name, tariff.exec);
                }
                timer.start();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void addBillCode(final String pString) {
        bill.add(new BillRow(pString));
    }

    public void addBillText(final String pString) {
        bill.setText(pString);
    }

    public void addBillValue(final String pString) {
        bill.setValue(pString);
    }

    public void addBillSum(final String pString) {
        bill.setSum(pString);
    }

    private Zone getZoneByCoords(final Double pLat, final Double pLon) {
        return (zones != null) ? zones.getByCoords(pLat, pLon) : null;
    }

    private City getCityByCoords(double pLat, double pLon) {

        if (cities == null) return null;

        for (City city : cities) {
            if (Utils.isPointInPolygon(city.points, pLat, pLon)) {
                return city;
            }
        }

        return null;
    }

    //-----------------------------------------Печка-----------------------------------------

    private void loadTariffFile() {
        Tariff tariff;
        tariff = (Tariff) Utils.loadFileBySerializable("CurrentTariff.script");
        if (tariff != null && tariff.id == orderData.tariffID) {
            this.tariff = tariff;
        } else {
            this.tariff = null;
        }
    }

    private void loadFiscalInfoFile() {
        fiscalOperationInfo = (FiscalOperation) Utils.loadFileBySerializable("fiscal_oper.dat");
        if (fiscalOperationInfo != null && fiscalOperationInfo.orderId != orderData.getId()) {
            fiscalOperationInfo.clearFiscalInfo();
        } else if (fiscalOperationInfo != null) {
            fiscalInfoReceived = true;
        }
    }

    public void newButton(final String pString) {
        TariffButton button = new TariffButton(pString);
        tariffButtons.add(button);
    }

    public int onClickTariffButton(final int pButtonID) {
        if (tariffButtons.isCanOnClick(pButtonID)) {
            tariffButtons.setIndexLastSelectButton(pButtonID);
            getScriptManager().runVM("ButtonClick");
        }
        return pButtonID;
    }

    public void orderRecalcSumParts() {
        orderRecalcSumParts(getTotalSum());
    }

    public void orderChangeDriverPayType(boolean isChangePaymentSystemType, boolean isChangeCostForDriver) {
        if (isUseSystemLog()) {
            if (isChangePaymentSystemType || isChangeCostForDriver)
                addLog("orderChangeDriverPayType orderData.paymentPaySystem == " + orderData.paymentPaySystem, false);
        }

        if (usePaymentQRCode && orderData.paymentPaySystem.isQrCode() && !isPayTypeDefinedTPOrder && state.isTerminated()) {
            if (isChangePaymentSystemType) execTimerBlockCashBtnIfNeed();
            driverPayType = BillDriverPayType.QRType;
            return;
        }
        if (!isPayTypeDefinedTPOrder && orderData.waitPayType && isChangeCostForDriver) {
            execTimerBlockFinishBtnIfNeed(false);
        } else if (isChangePaymentSystemType && orderData.paymentPaySystem.isBankCard()) {
            driverPayType = BillDriverPayType.DefaultType;
        }
    }

    public void orderRecalcSumParts(final float pTotalSum) {
        OrderListItem orderListItem = Orders.getCurrentOrder();
        if (orderListItem != null &&
                (getOrderState().isInsideOrAtPlace() ||
                        isBorder() && state.isTerminated() && getOrderId() == orderListItem.id) &&
                !showingPrintMode) {
            orderData.canUseBonus = orderListItem.canUseBonus;
            orderData.cashSum = orderListItem.cashSum;
            orderData.cashlessSum = orderListItem.cashlessSum;
            orderData.cashless = orderListItem.cashless;
            orderData.bonusSum = orderListItem.bonusSum;
            orderData.clientUseBonus = orderListItem.clientUseBonus;
            orderData.clientBonusBalance = orderListItem.clientBonusBalance;
            orderData.clientBalance = orderListItem.clientBalance;
            orderData.clientMinBalance = orderListItem.clientMinBalance;
            orderData.clientUseMinBalance = orderListItem.clientUseMinBalance;

            orderData.useMaxBonusSum = orderListItem.useMaxBonusSum;
            orderData.maxBonusSum = orderListItem.maxBonusSum;

            orderData.useBonusSumRounding = orderListItem.useBonusSumRounding;
            orderData.bonusSumRounding = orderListItem.bonusSumRounding;

            orderData.marketChannel = orderListItem.marketChannel;
            orderData.marketBonusSum = orderListItem.marketBonusSum;

            orderData.yandexCreditCardPayment = orderListItem.yandexCreditCardPayment;

            orderBankCardSum = orderListItem.bankCardSum;
        }

        if (orderData.yandexCreditCardPayment) {
            yandexBankCardSum = pTotalSum;

            orderData.cashlessSum = 0;
            orderData.bonusSum = 0;
            orderData.cashSum = 0;
        } else {

            boolean canUseBonus = orderData.clientUseBonus;
            boolean useBonus = orderData.isCanUseBonus();

            float bonusSum = orderData.clientBonusBalance;
            if (orderData.isMarketOrder() && orderData.marketBonusSum > 0) {
                bonusSum = orderData.marketBonusSum;
                canUseBonus = true;
            } else if (orderData.useMaxBonusSum) {
                bonusSum = Math.min(orderData.clientBonusBalance, orderData.maxBonusSum);
            }

            float endTotalSum = (float) (Math.rint((pTotalSum - bankCardSum - orderBankCardSum) * 100) / 100);
            if (canUseBonus && !orderData.cashless && useBonus) {
                if (orderData.cashlessSum > endTotalSum)
                    orderData.cashlessSum = endTotalSum;
                endTotalSum -= orderData.cashlessSum;

                orderData.bonusSum = Math.min(bonusSum, endTotalSum);
                if (orderData.bonusSum < 0)
                    orderData.bonusSum = 0;

                if (orderData.bonusSum > 0 && orderData.useBonusSumRounding && orderData.bonusSumRounding > 0)
                    orderData.bonusSum = (int) (orderData.bonusSum / orderData.bonusSumRounding) * orderData.bonusSumRounding;

                endTotalSum -= orderData.bonusSum;
            } else {
                if (useBonus) {
                    if (canUseBonus) {
                        orderData.bonusSum = Math.min(bonusSum, endTotalSum);
                        if (orderData.bonusSum < 0)
                            orderData.bonusSum = 0;

                        endTotalSum -= orderData.bonusSum;
                    } else {
                        if (orderData.bonusSum > endTotalSum)
                            orderData.bonusSum = Math.max(endTotalSum, 0);

                        endTotalSum -= orderData.bonusSum;
                    }
                } else
                    orderData.bonusSum = 0;

                if (orderData.cashless) {
                    if (orderData.clientUseMinBalance) {
                        orderData.cashlessSum = Math.min(Math.max((orderData.clientBalance - orderData.clientMinBalance), 0), endTotalSum);
                    } else
                        orderData.cashlessSum = endTotalSum;

                    endTotalSum -= orderData.cashlessSum;
                } else {
                    if (orderData.cashlessSum > endTotalSum)
                        orderData.cashlessSum = Math.max(endTotalSum, 0);

                    endTotalSum -= orderData.cashlessSum;
                }
            }

            if (fastAutoPaymentEnabled) {
                fastAutoPaymentBankCardSum = endTotalSum;
                endTotalSum = 0;
            } else {
                fastAutoPaymentBankCardSum = 0;
            }
            orderData.cashSum = endTotalSum;
        }

        if (isUseSystemLog() && state.isFinish() || state.isTerminated()) {
            addLog("orderRecalcSumParts orderData.cashlessSum == " + orderData.cashlessSum, false);
            addLog("orderRecalcSumParts orderData.cashSum ==" + orderData.cashSum, false);
            addLog("orderRecalcSumParts orderData.bonusSum ==" + orderData.bonusSum, false);
        }

        if (orderData.cashSum == 0 && orderBankCardSum > 0) {
            if (isUseSystemLog()) {
                addLog("successPaymentSubject == true", false);
            }
            successPaymentSubject.onNext(true);
        }
    }

    private OrderBox getOrderBox(boolean pSuccess) {
        OrderBox orderBox = new OrderBox();

        float sumDrv = (getOrderData().handSum) ? getCurHandSum() : getSum();
        float totalSumDrv = getTotalSum();

        if (isBorder()) {
            orderBox.setBorderTariffType(getBorderTariffType());
        } else if (useOnlyOperSum()) {
            sumDrv = -1;
        }

        orderBox.setOrderId(getOrderData().getId());
        orderBox.setCashSum(getOrderData().cashSum);
        orderBox.setCashlessSum(getOrderData().cashlessSum);
        orderBox.setBonusSum(getOrderData().bonusSum);
        orderBox.setBankCardSum(getBankCardSum());
        orderBox.setBorderAspect(isBorder());
        orderBox.setSum(sumDrv);
        orderBox.setTotalSum(totalSumDrv);
        orderBox.setCostForDriver(getOrderData().costForDriver);
        orderBox.setOrderBillExtra(bill.getBillExtra());
        orderBox.setOrderTripDistance(getTripDistance());
        orderBox.setOrderTripTime(getFullTripTimeSec());
        orderBox.setStartTime(getOrderData().startTime);
        orderBox.setFinishTime(Core.getServerCurrentTimeMillis());
        orderBox.setTariffId(getOrderData().tariffID);
        orderBox.setCashlessPayment(getPaymentInfo());
        orderBox.setSource(getOrderData().factSourceAddress);
        orderBox.setStops(getOrderData().factStops);
        orderBox.setStopDurations(getOrderData().factStopDurations);
        orderBox.setDestination(getOrderData().factDestAddress);
        orderBox.setOrderSuccess(pSuccess);
        orderBox.setUseOnlyOperSum(useOnlyOperSum());
        orderBox.setTaximeterLog(loadLog());
        orderBox.setBorderGuid(getOrderData().borderGUID);
        orderBox.setWaitTime(waitTimeSec);
        return orderBox;
    }

    public void terminateOrder(boolean pSuccess) {
        if (getOrderState().isNone() && orderData.borderGUID.isEmpty()) return;
        if (getOrderData().handSum && (getLat() != 0 || getLon() != 0)) {
            getOrderData().factDestAddress = new RoutePoint(getLat(), getLon(), Core.getServerCurrentTimeMillis());
            findDestAddressByGeoPoint();
        }

        if (isUseSystemLog())
            addLog("TaximeterData.terminateOrder(): Finish", false);

        if (pSuccess) {
            Logger.info("terminateOrder " + ServerSettings.usePrintAct() + " " + !orderData.handSum);

            if (updateFiscalInfoListener != null) {
                updateFiscalInfoListener.update();
            }

            // печать фискальной квитанции водителю
            if (ServerSettings.usePrintAct() && (!ServerSettings.usePrintCheckManually() || printCheckManuallyChecked)) {
                if (timerAutoClose.isLaunched()) {
                    timerAutoClose.stop();
                }

                showingPrintMode = true;
                updateAllBillFragment();
            }

            if (needWaitingForFiscalInfo()) {
                if (getFiscalStatus().isCompleted() && !fiscalInfoReceived) {
                    // запрашиваем у сервера данные фискализации
                    Network.getInstance().sendGetFiscalOperationInfo(getOrderId());
                } else {
                    // создаём фискальную операцию на сервере
                    waitingForFiscOperation = true;
                    Network.getInstance().sendCreateFiscalOperation(getOrderBox(true));
                }
                getFiscalInfoTimerCounter = 0;
                timerGetFiscalInfo.startNow();
            }
        }

        if (!ServerSettings.usePrintAct() || !pSuccess || cancelPrintCheckByDriver()) {
            //close the order
            closeOrder(pSuccess);
            // признак закрытия на время обновления счёта
            needClose = true;
            updateAllBillFragment();
            needClose = false;
        }
    }

    public void closeOrder(boolean pSuccess) {
        currentOrderDao.observeCurrentOrder(userSource.getUser().getId())
                .doOnNext(current -> current.ifPresent(entity -> currentOrderDao.updateCurrentOrderState(
                        userSource.getUser().getId(),
                        entity.getRemoteId(),
                        DBOrderStatus.FINISHED,
                        LocalDateTime.now()
                )))
                .subscribeOn(Schedulers.io())
                .blockingFirst();
        setWaitingForFiscOperation(false);
        stopTimerGetFiscalInfo();
        updateAllBillFragment();
        final boolean isSuccess = pSuccess;

        sendOrder(isSuccess, isBorder());
    }

    public void sendOrder(final boolean pSuccess, final boolean pIsBorder) {
        Logger.info("sendOrder " + pSuccess + pIsBorder);
        setState(TaximeterState.Finish);
        updateBillFragment();

        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                OrderBox orderBox = getOrderBox(pSuccess);

                if (pIsBorder) {
                    if ((orderBox.getOrderId() > 0) || (!orderBox.getBorderGuid().isEmpty())) {
                        Network.getInstance().sendTerminateBorder(orderBox);
                    }
                } else {
                    if (orderBox.getOrderId() > 0) {
                        Network.getInstance().sendActualWaitTime(orderBox.getOrderId(), orderBox.getWaitTimeMinutes(), true);
                        Network.getInstance().sendTerminateOrder(orderBox);
                    }
                }

                // вычисляем время окончания заказа
                orderData.finishTime = Core.getServerCurrentTimeMillis();
                Orders.setLastOrder(orderData);
                Orders.clearLogo();

                off();
            }
        };
        handler.sendEmptyMessageDelayed(0, 0);
    }

    private boolean isNeedWaitForDest(final boolean pIsBorder) {
        return (!pIsBorder && ServerSettings.isIdentifyAddressOnCoords()
                || pIsBorder && ServerSettings.isIdentifyAddressOnCoordsForBorder())
                && Utils.isEmpty(getOrderData().destAddress)
                || !pIsBorder && ServerSettings.isIdentifyAddressOnCoords()
                && Utils.isEmpty(getOrderData().sourceAddress);
    }

    public void playSoundById(int pId) {
        String uriPath = context.getFilesDir().getPath() + "/" + pId + ".s";
        Uri uri = Uri.fromFile(new File(uriPath));
        mediaWrapper.playUri(uri, true);
    }

    public void playFinishSound() {
        if (finishTaximeterSoundPlayRule > 0) {
            initSoundPlayRule(finishTaximeterSoundPlayRule);
        } else {
            mediaWrapper.stop();
            mediaWrapper.playPrice(getFinishSumForPlay(), true);
        }

        playFinishSoundSubject.onNext(Optional.of(false));
    }

    private void initSoundPlayRule(int id) {
        final AppDatabase db = AppDatabase.Companion.getInstance(TMDriverApplication.getInstance());
        disposeOnDestroy(Maybe.fromCallable(
                () -> db.getSoundRuleDao().getSoundRule(id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(soundRuleEntity -> {
                    try {
                        ScriptManager scriptManager = new ScriptManager();
                        scriptManager.loadScript(soundRuleEntity.getData(), ServerSettings.getScriptCharsetName());
                        scriptManager.setExtReadWriter(new TariffExtReadWriter(this, mediaWrapper));
                        scriptManager.runVM("Execute");
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }, LogUtils.INSTANCE::error));
    }

    // определение адреса начала заказа
    private void findSourceAddressByGeoPoint() {
        getOrderData().factSourceAddress = new RoutePoint(getLat(), getLon(), Core.getServerCurrentTimeMillis());
        if (defineFactAddresses() || defineFactAddressesForBorder()) {
            RouteManager.getInstance().findNearestAddress(context, getOrderData().factSourceAddress.getGeoPoint(),
                    sourceAddr -> {
                        if (isExistOrder() && getOrderState().isInsideOrBorder() && sourceAddr != null) {
                            if (Utils.isEmpty(getOrderData().sourceAddress))
                                getOrderData().sourceAddress = sourceAddr;
                            if (getOrderData().factSourceAddress != null) {
                                getOrderData().factSourceAddress.name = sourceAddr;
                            }
                        }
                    });
        }
    }

    private void findStopsAddressByGeoPoint(final int pId, final RoutePoint pRoutePoint) {
        RouteManager.getInstance().findNearestAddress(context,
                new GeoPoint(pRoutePoint.lat, pRoutePoint.lon),
                new RouteManager.IAddressListener() {
                    @Override
                    public void onResult(final String pAddress) {
                        if (getOrderData().factStops != null
                                && isExistOrder(pId) && getOrderState().isInsideOrBorder() && pAddress != null) {
                            pRoutePoint.name = pAddress;
                        }
                    }
                });
    }

    // определение адреса конечной точки
    private void findDestAddressByGeoPoint() {
        RouteManager.getInstance().findNearestAddress(context,
                getOrderData().factDestAddress.getGeoPoint(),
                new RouteManager.IAddressListener() {
                    @Override
                    public void onResult(final String pAddress) {
                        if (isExistOrder() && getOrderState().isInsideOrBorder() && pAddress != null) {
                            if (Utils.isEmpty(getOrderData().destAddress))
                                getOrderData().destAddress = pAddress;

                            getOrderData().factDestAddress.name = pAddress;
                        }
                    }
                });
    }

    public void startBorder(final boolean pHourly, final boolean pCountry) {
        setOrderState(Enums.OrderState.Border);
        resetAsBorder(pHourly, pCountry);
        init();
        Network.getInstance().sendBorderGuid(createBorderGuid());
        Network.getInstance().sendStartBorderOrder(getBorderTariffType(), orderData.tariffID, orderData.startTime, orderData.borderGUID);

    }

    public void sendCurrentData() {
        if (isNeedSendCurrentData()) {
            long currentServerTime = Core.getServerCurrentTimeForScript();
            //не чаще, чем раз в минуту
            if (currentServerTime - sendCurrentTime > 60000) {
                try {
                    sendCurrentTime = currentServerTime;
                    if (Network.getInstance() != null) {
                        ru.zenrenix.www.Network.Network.getInstance().sendCurrentData(getOrderId(), currentSum, tripDistance);

                        lastSendCurrentSum = currentSum;
                        lastSendCurrentDistance = tripDistance + tripDistanceBeforeTaximeter;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }

    public boolean isBorder() {
        return getOrderState().isBorder();
    }

    private String createBorderGuid() {
        String newGuid = UUID.randomUUID().toString();
        orderData.borderGUID = newGuid;
        return newGuid;
    }

    //необходимо ли ожидание информации по ФН из ТМ
    public boolean needWaitingForFiscalInfo() {
        boolean result = false;
        //нет карты на сумму
        if (ServerSettings.useBankCardFiscal() && (getBankCardSum() <= 0))
            return false;
        if (cancelPrintCheckByDriver())
            return false;

        if ((getOrderData().useFiscalization || isBorder()) &&
                ServerSettings.needGetFiscalInfoFromTM() &&
                !fiscalInfoReceived &&
                (getBankCardAndCashSum() > 0))
            result = true;

        return result;

    }

    /**
     * Если опция "печатать чек вручную" выбрана в настройках, и водитель не подтвердил печать чека
     * (не нажал соответствующую кнопку), то игнорировать чек.
     */
    private boolean cancelPrintCheckByDriver() {
        return ServerSettings.usePrintCheckManually() && !printCheckManuallyChecked;
    }

    public boolean isVisibleTariffButton() {
        return tariffButtons != null && tariffButtons.getVisible();
    }

    public boolean calcRouteInTM(boolean isStop) {
        RoutePoints routeWithStartFinish = new RoutePoints();
        RoutePoint trPoint = new RoutePoint(this.getLat(), this.getLon(), "");
        boolean isFactSrcNotEmpty = (getOrderData().factSourceAddress != null) && (!getOrderData().factSourceAddress.isEmptyCoords());
        boolean isFactStopsNotEmpty = (getOrderData().factStops == null) || (!getOrderData().factStops.isExistEmptyCoords());
        boolean isTrPointNotEmpty = isStop || (!trPoint.isEmptyCoords());
        if (isFactSrcNotEmpty && isFactStopsNotEmpty && isTrPointNotEmpty) {
            routeWithStartFinish.add(getOrderData().factSourceAddress);
            if (getOrderData().factStops != null)
                routeWithStartFinish.addAll(getOrderData().factStops);
            //Если это не терминал, то добавляем фактическое положение ТС
            if (!isStop)
                routeWithStartFinish.add(trPoint);
            RouteManager routeManager = RouteManager.getInstance();
            routeFromTM.reqId = routeManager.calcOrderRouteFromTariff(routeWithStartFinish, new RouteManager.IRouteReceiver() {
                @Override
                public void success(RoutePoints calcRoutePoints) {
                    updateRouteFromTM(calcRoutePoints);
                }

                @Override
                public void failed() {
                    long finishTime = Core.getServerCurrentTimeForScript();
                    setRouteSendTime(finishTime);
                    routeFromTM.success = false;
                    routeFromTM.totalDist = 0;
                    routeFromTM.cityDist = 0;
                    routeFromTM.countryDist = 0;

                    if (isLastRouteWaiting)
                        isLastRouteCalculated = true;
                }
            });
            return true;
        } else
            return false;
    }

    private void updateRouteFromTM(RoutePoints calcRoutePoints) {
        long finishTime = Core.getServerCurrentTimeForScript();
        setRouteSendTime(finishTime);
        setRouteReceiveTime(finishTime);
        routeFromTM.success = true;
        routeFromTM.totalDist = calcRoutePoints.totalDist;
        routeFromTM.cityDist = calcRoutePoints.cityDist;
        routeFromTM.countryDist = calcRoutePoints.countryDist;

        if (isLastRouteWaiting)
            isLastRouteCalculated = true;
        Logger.debug("updateRouteFromTM : OK");
    }

    public boolean isFiscal() {
        return (getBankCardAndCashSum() > 0) && PrinterManager.isFiscal() && (isPrintFiscalCheckId != getOrderId()) && ServerSettings.hasOwnFiscalBox();
    }

    public void setFiscalStatus(int status) {
        orderData.fiscalStatus = Enums.FiscalOperationStatusEnum.value(status);
    }

    private float getBankCardAndCashSum() {
        return getBankCardSum() + orderData.cashSum;
    }

    public void setFiscalOperationInfo(final FiscalOperation fiscOp) {
        fiscalOperationInfo.setFiscalOperationInfo(getOrderId(), fiscOp);
        String fileName = "fiscal_oper.dat";
        Utils.saveFileBySerializable(fileName, fiscalOperationInfo);
        fiscalInfoReceived = true;
    }

    public FiscalOperation getFiscalOperationInfo() {
        FiscalOperation info = fiscalOperationInfo;
        if (info == null) {
            info = new FiscalOperation();
            info.clearFiscalInfo();
        }
        return info;
    }

    public boolean isFiscalOperationSuccessful() {
        return getFiscalOperationInfo().fiscSuccess;
    }

    public boolean waitingFiscalDataIsOver() {
        return (fiscalInfoReceived && orderData.fiscalStatus.isCompleted()) ||
                orderData.fiscalStatus.isError() ||
                (getFiscalInfoTimerCounter >= ServerSettings.waitFiscalDataTimeout());
    }

    public String getQrCode() {
        if (fiscalOperationInfo == null)
            return "";
        else
            return fiscalOperationInfo.getQrCode(getBankCardAndCashSum());
    }

    public void stopTimerGetFiscalInfo() {
        if (timerGetFiscalInfo != null) {
            timerGetFiscalInfo.stop();
        }
    }

    public void setWaitingForFiscOperation(boolean isWaiting){
        waitingForFiscOperation = isWaiting;
    }

    public boolean isWaitingForFiscOperation(){
        return waitingForFiscOperation;
    }

    public boolean getShowingPrint(){
        return showingPrintMode;
    }

    public boolean getFastAutoPaymentEnabled(){
        return fastAutoPaymentEnabled;
    }

    public void setPrintCheckManuallyChecked(boolean printCheckManuallyChecked) {
        this.printCheckManuallyChecked = printCheckManuallyChecked;
    }

    public boolean getPrintCheckManually(){
        return printCheckManuallyChecked;
    }

    public boolean getCalcByTaximeter() {
        if(listRep == null){
            return true;
        }
        return listRep.getCalcByTaximeter();
    }

    public boolean getFieldCalcByTaximeterIsNull() {
        if(listRep == null){
            return true;
        }
        return listRep.getFieldCalcByTaximeterIsNull();
    }

    private boolean getFinishTaximeter(){
        return ((orderData == null) || orderState.isNone() || isFinish());
    }

    private boolean getStateIsNone(){
        return ((orderState == null) || orderState.isNone()) &&
                ((state == null) || state.isNone());
    }

    private boolean getIsVisibleBadTerm() {
        return !ServerSettings.isReplaceNotPaidByCallDisp() &&
                !isCanCallCreatorTaxiPhone() &&
                (orderData.cashSum > 0) &&
                !useReplaceNotPaidByCallDisp;
    }

    private boolean getIsVisibleDispCall() {
        return (orderData.cashSum > 0) &&
                (ServerSettings.isReplaceNotPaidByCallDisp() ||
                        isCanCallCreatorTaxiPhone() ||
                        useReplaceNotPaidByCallDisp);
    }

    public boolean getIsNeedTerminateBill() {
        return ServerSettings.isAutoCloseBill() &&
                !needWaitPayment();
    }

    private boolean isVisibleQrButton() {
        return orderData.cashSum > 0 && getUsePayWithQRCode() && !needWaitActionFromTP(false) && !showingPrintMode;
    }

    public boolean calcOrderAndShowBill() {
        boolean finishNow = true;
        if (useCalcTMRoute) {
            terminate();
            isLastRouteWaiting = false;
            isLastRouteCalculated = false;
            boolean wasRouteSend = (calcRouteDisposable == null) && calcRouteInTM(false);
            if (wasRouteSend) {
                isLastRouteWaiting = true;
                calcRouteDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(calcTMRouteFinishTimeout)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            addLog("calcRouteWaiting() " + isLastRouteCalculated, false);
                            if (isLastRouteCalculated || (tick == calcTMRouteFinishTimeout - 1)) {
                                isLastRouteWaiting = false;
                                isLastRouteCalculated = false;
                                setState(TaximeterState.Terminated);
                                finishTaximeterWorking();
                                calcRouteListener.onTimerFinish(TaximeterTimerType.CALC_ROUTE);
                            } else {
                                calcRouteListener.onTimerTick(TaximeterTimerType.CALC_ROUTE,
                                        Core.getString(R.string.waiting_calc_order) + (calcTMRouteFinishTimeout - tick));
                            }
                        });
                finishNow = false;
            } else {
                setState(TaximeterState.Terminated);
            }
        } else {
            terminate();
        }
        if (finishNow) {
            finishTaximeterWorking();
        }
        return finishNow;
    }

    public BillItems getBillItems() {
        BillItems billItems = new BillItems(
                orderData.cashSum,
                getBankCardSum(),
                orderData.getCashlessSum(),
                orderData.bonusSum,
                orderData.getCashlessSumForBill(),
                getSumStr(),
                isVisibleBonusRow(),
                isVisibleBankCardRow(),
                getAutoPaymentStatus(),
                getShowingPrint(),
                isUseAutoPayment(),
                getPrintCheckManually(),
                needWaitPayment(),
                tpOrderWasPaid(),
                getPayWithQRCodeAndNotPayTypeDefined(),
                getUsePayWithQRCode(),
                getPayWithQrCode(),
                getOrderId(),
                isVisibleQrButton(),
                driverPayType,
                !needWaitActionFromTP(false) && (isVisibleQrButton() || (orderData.cashSum > 0)) && !showingPrintMode,
                (driverPayType == BillDriverPayType.QRType || (getOrderData().waitPayType)) && !needBlockCashButton(),
                blockCashButtonTimerSeconds,
                blockFinishButtonTimerSeconds,
                orderData.isUseCostForDriver(),
                isInitQrStatus(),
                isEnableFinishButton(),
                isEnableCashlessButton(),
                getFinishTaximeter(),
                !getStateIsNone() ,
                !waitingFiscalDataIsOver() && needWaitingForFiscalInfo(),
                getIsVisibleBadTerm(),
                getIsVisibleDispCall(),
                getIsNeedTerminateBill(),
                orderData.waitPayType && orderData.clientUseBankCard,
                needClose
        );

        return billItems;
    }

    //Запоминает время освобождения и запускает таймер, если время задано
    private void initReleaseTimer(Long time) {
        releaseTime = time;
        if (time > 0L) {
            timerRelease.start();
        }
    }
}
