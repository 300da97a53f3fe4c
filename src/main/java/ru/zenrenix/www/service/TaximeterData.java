package ru.zenrenix.www.service;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.ZonePath;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillItems;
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
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.Check;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.ui.fragments.TaximeterUpdateType;
import ru.zenrenix.www.ui.fragments.TimerContract;

@Singleton
public class TaximeterData {

    private final Context context;
    private final ScriptManager scriptManager;
    private final LocationSource primaryLocationSource;
    private final ZonesStorage zonesStorage;
    private final CityRanges cityRanges;
    private final MediaWrapper mediaWrapper;

    /**
     * These helper classes are inner, not static, so each object keeps a reference to the
     * enclosing TaximeterData.
     */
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

    /**
     * Remembers the moment a start/stop mode began, together with the order it belongs to. A
     * duration is reported only for that same order.
     */
    private static class StartStopModeTime {
        private int orderId;
        private long time;

        /**
         * The start time comes from the server clock, not the device clock. This keeps durations
         * consistent with server-side timestamps.
         */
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
         * Returns whole seconds elapsed since the start, cut down by integer division. For
         * example, 2500 ms gives 2. A different orderId always yields 0, so a stale mode left from
         * a previous order never adds time to the current one.
         */
        int getDuration(int orderId) {

            if (checkOrderId(orderId)) {
                return (int) ((Core.getServerCurrentTimeMillis() - time) / 1000);
            } else {
                return 0;
            }

        }

    }

    private static final double MAX_SPEED = 250; //максимально возможная скорость
    /**
     * 1000 * 60 ms, that is one minute between sends.
     */
    private static final long SEND_DATA_PERIOD = 1000 * 60; //период отправки данных таксометра

    /**
     * A PublishSubject delivers only updates emitted after subscription. A screen that subscribes
     * late does not receive earlier taximeter updates.
     */
    public static PublishSubject<TaximeterUpdateType> updateTaximeterSubject = PublishSubject.create();
    /**
     * A BehaviorSubject replays the most recent bill to each new subscriber, so a freshly opened
     * screen immediately gets the current bill.
     */
    public static BehaviorSubject<BillItems> updateBillSubject = BehaviorSubject.create();
    /**
     * Starts as false, so subscribers always receive a value right away, even before any payment
     * result.
     */
    public static Subject<Boolean> successPaymentSubject = BehaviorSubject.createDefault(false);

    /**
     * Static, so the value is shared at class level rather than stored per instance.
     */
    private static boolean canChatWithClient = false;

    private LocalDateTime startTripCalcTime, startTaximeterTime;
    private int tripTimeSec;
    /*
    Время поездки с начала до расчёта TM
     */
    private long tripTimeSecBeforeTaximeter;
    private double tripDistance;
    /*
    Дистанция поездки от начала до расчёта TM
     */
    private double tripDistanceBeforeTaximeter;
    /*
    Время движения до расчета TM
     */
    private int movingTimeSec;
    private long fullTripTimeSec;
    private double movingDistance;
    //Дистанция, набежавшая после восстановления
    private double accumIncDistance;
    //Время таймера последнего расчета дистанции (локальное)
    private long lastDistTime;
    private long waitTimeSec;
    private VMListRepository listRep;
    private Location lastLocation, onStopLocation, atPlaceLocation, onPauseLocation;
    public String lastBorderGUID;

    private long sendCurrentTime;

    private long pauseTimeSec;
    private LocalDateTime lastPauseStartedTime;

    private double lat, lon, speed;

    private List<ZonePath> zonePaths;

    private Check check;
    private FiscalOperation fiscalOperationInfo;

    private StartStopModeTime startStopModeTime;
    private boolean stoppingMode;

    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject;
    public Subject<Boolean> tsClientFinishOrder;
    public static final int TS_CLIENT_FINISH_ORDERS = 5;
    private static final int TS_PAY_TYPE_DEFINED = 3;
    private static final int TS_DRIVER_MOVING_TO_SOURCE_ADDRESS = 4;
    private static final int TP_AUTO_CLOSE_TIME = 60;
    /**
     * Static and final, so these subscriptions belong to the class and are never replaced.
     * Clearing or disposing it affects every subscription added to it.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static boolean useReplaceNotPaidByCallDisp = false;

    /**
     * Static like the flag above, so it is not reset together with the instance fields.
     */
    private static boolean isLastRouteCalculated = false; // рассчитан ли окончательный маршрут в TM при заверешнии расчета
    private double oldSpeed;

    private final EverySecTimer timer;
    private UpdateListener updateScriptButtonListener;
    private boolean needClose;

    private long lastLocationTime;
    private long lastSpeedTime;
    private TimerContract releaseListener;
    private TimerContract calcRouteListener;
    private ResultListener updateTimerListener;
    private EverySecTimer timerRelease;
    private boolean useAutoStartAfterInside;
    private int autoStartTaximeterAfterInsideTimeMSec;

    /**
     * Field-injected members are filled in only after the constructor has run. They must not be
     * used from the constructor.
     */
    @Inject
    PaymentQrCodeNetwork paymentQrCodeNetwork;

    private boolean autoStartTaximeter;
    private int autoStartTaximeterSpeed;
    private long overSpeedTimeAfterInside;

    private boolean autoStartTaximeterAfterAtPlace;
    private int autoStartTaximeterAfterAtPlaceSpeed;
    private int autoStartTaximeterAfterAtPlaceTimeMSec;
    private int autoStartTaximeterAtPlaceRadius;
    private long overSpeedTimeAfterAtPlace;

    private boolean autoStartTaximeterOnStop;
    private int autoStartTaximeterOnStopSpeed;
    private int autoStartTaximeterOnStopTimeMSec;
    private int autoStartTaximeterOnStopRadius;
    private long overSpeedTimeOnStop;

    private boolean autoStartTaximeterOnPause;
    private int autoStartTaximeterOnPauseSpeed;
    private long overSpeedTimeOnPause;
    private int autoStartTaximeterOnPauseTimeMSec;
    private int autoStartTaximeterOnPauseRadius;
    private int cityId;
    private TaximeterState state;
    private String cityName;
    /**
     * Optional, so an absent trip-calc state is expressed as empty rather than null. The field
     * itself still has to be initialised before use.
     */
    private Optional<TripCalcOrderState> tripCalcState;
    private boolean inCity;
    private long lastCheckInCityTime;
    private Zone currentZone;
    private boolean buttonClientAbsentVisible;
    private int zonesPathGroupId;
    private boolean useCalcTMRoute;
    private int calcTMRoutePeriodSec;
    private int calcTMRouteFinishTimeout;

    /*
    Контейнер под покомпонентное отображение стоимости заказа
     */
    private float sum;
    /**
     * Kept alongside lastSendCurrentSum so that the value last sent can be compared with the
     * current one.
     */
    private float currentSum;
    private float lastSendCurrentSum;
    /**
     * Pairs with lastSendCurrentSum to track the distance reported in the last send.
     */
    private double lastSendCurrentDistance;
    private boolean isUseCurrentSum;
    private float totalSum;
    private boolean useTotalSum;
    private String sumStr;
    private float bankCardSum;

    //Сумма, полученная в результате последней онлайн оплаты у сервиса QR
    private float fastAutoPaymentBankCardSum;

    //Сумма, с которой была оплачена безнальным расчетом предварительная стоимость заказа
    private float orderBankCardSum;

    //Сумма, которая должна была быть сразу списана со счета карты яндекс.
    private float yandexBankCardSum;
    /*
    Безналичные платежи вида
    fastAutoPaymentResult_P_externalid_sum
     */
    private ArrayList<PaymentInfo> paymentCashless;

    private String caption;

    /**
     * These lists are final: the references never change, and only their contents are added or
     * cleared.
     */
    private final ArrayList<TempString> tempStrings;
    private final ArrayList<TempInteger> tempIntegers;
    private final ArrayList<TempFloat> tempFloats;

    /**
     * Likewise final. The ext-const values are stored as name/value pairs, one list per value
     * type.
     */
    private final ArrayList<ExtConstString> extConstStrings;
    private final ArrayList<ExtConstInteger> extConstIntegers;
    private final ArrayList<ExtConstFloat> extConstFloats;

    private String taximeterExtraInfo;
    /*
    Строки из web-обработчиков, которые пока так и остаются строками
     */
    private final Map<String, String> taximeterExtraStrings;

    private Bill bill;

    /*
    Структура для хранения полей, используемых в статусе Заказа и контрактных условиях,
    обработчиках и Web-обработчиках.
     */
    private OrderData orderData;

    private final ArrayList<MoreString> moreStrings;

    private float curHandSum;

    private UpdateListener updateOrderViewListener;

    private Handler updateTariffButton;
    private Handler updateTaximeterHandler;

    private ArrayList<City> cities;

    public boolean taximeterLogIsUsed;//признак того, что в обработчиках используются функции протоколирования

    private Zones zones;

    private boolean cityRangesExists;

    private boolean useTaximeter;

    //Показывает, как менять сумму
    private Enums.AmountModify amountModify;

    /**
     * Volatile so that a change made on one thread, such as the timer thread or a network
     * callback, is seen at once by readers on other threads.
     */
    private volatile Enums.OrderState orderState;

    /*
    Экземпляр текущего тарифа
     */
    private Tariff tariff;

    private DriverInfo drvInfo;

    private int satellitesCount;
    private TariffButtons tariffButtons;
    /*
     Координаты (ТТТ) текущего заказа
     */
    private volatile ArrayList<RoutePoint> coords;

    private ArrayList<TMDriverClasses.ListItem> scriptButtons;

    private boolean handSumLessRestrict;
    private boolean showPausingBtn;
    private boolean showStopingBtn;

    //Запретить перед ТТТ или Назначен
    private int startTaximeterSoundPlayRule;
    //Запретить за n минут до прибытия
    private int finishTaximeterSoundPlayRule;

    private boolean buttonClientAbsentEnabled;
    private boolean useFreeWaitingTime;
    /*
    Время бесплатного ожидания в секундах
     */
    private long freeWaitingTimeSec;

    private String creatorTaxiPhone;

    public static final int TIMER_AUTO_CLOSE = 2;
    public static final int TIMER_FISCAL_INFO = 3;
    private final String FILE_NAME_TARIFF_SCRIPT;
    private final String FILE_NAME_TAXIM_LOG;
    private final String FILE_NAME_FISCAL_OPER;
    private boolean printCheckManuallyChecked;

    private boolean isDriverMovingToSourceAddress;

    private boolean isPayTypeDefinedTPOrder;

    /**
     * Final, so it is set once during construction and serves as a fixed lower bound for date
     * fields.
     */
    private final LocalDateTime MIN_DATE;

    private boolean useAutoPayment;

    private byte autoPaymentStatus;

    private boolean fastAutoPaymentEnabled;

    private Enums.PaymentSystemType autoPaymentPaySystem;

    private long routeSendTime;
    private long routeReceiveTime;
    private final RouteFromTM routeFromTM;

    private boolean isLastRouteWaiting;
    private Disposable routeDisposable;
    private Disposable calcRouteDisposable;

    /**
     * Counts how many fiscal-data requests have been made. It is kept separate from
     * fiscalInfoReceived, which records whether the data arrived.
     */
    private int getFiscalInfoTimerCounter;//счетчик запросов на получение фискальных данных
    public boolean fiscalInfoReceived;

    private boolean blockFinishButtonTimerIsOver;
    private int blockFinishButtonTimerSeconds;
    private boolean blockCashButtonTimerIsOver;
    private int blockCashButtonTimerSeconds;

    private boolean waitingForFiscOperation; //показывается, что в этот момент снимается фискальная операция

    private boolean showingPrintMode; //показывает, что в этот момент нужно показать клавиатуру с кнопками Фискально, Аннулировать и Не фискально
    /**
     * Boxed Long, so null can stand for "no release time set", which a primitive long could not
     * express.
     */
    private Long releaseTime;
    private int isPrintFiscalCheckId;
    private UpdateListener updateFiscalInfoListener;
    private EverySecTimer timerGetFiscalInfo;
    /**
     * Both block timers are final and created once, so restarting a block reuses the same timer
     * object rather than creating a new one.
     */
    private final EverySecTimer timerBlockFinishButton;
    private final EverySecTimer timerBlockCashButton;
    private EverySecTimer timerAutoClose;

    /**
     * Holds the id of the order whose taximeter is being finished. It lets later steps check that
     * they still refer to the same order.
     */
    private int finishTaximeterOrderId;

    private boolean usePaymentQRCode;

    private BillDriverPayType driverPayType;

    private BillPaymentWithQrStatus paymentQrCodeStatus;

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

}
