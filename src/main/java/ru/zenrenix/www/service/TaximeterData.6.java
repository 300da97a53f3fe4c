package ru.zenrenix.www.service;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.core.presentation.bill.PaymentQrCodeItems;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DistDetermination;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.ui.fragments.TaximeterUpdateType;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {

    public static PublishSubject<TaximeterUpdateType> updateTaximeterSubject = PublishSubject.create();
    public  static Subject<Boolean> successPaymentSubject =  BehaviorSubject.createDefault(false);

    private double accumIncDistance;
    private long lastDistTime;
    private long lastLocationTime;
    private long lastSpeedTime;
    private double tripDistanceBeforeTaximeter;
    private Handler updateTaximeterHandler;
    private Location onStopLocation;
    private Location onPauseLocation;
    private Location atPlaceLocation;
    private Location lastLocation;
    private long lastCheckInCityTime;
    private boolean inCity;
    private int cityId;
    private String cityName;
    private Zone currentZone;

    // Состояния таксометра
    private TaximeterState state;

    private double lon;
    private double lat;
    private double oldSpeed;
    private double speed;

    private boolean autoStartTaximeter;
    private int autoStartTaximeterSpeed;
    private int autoStartTaximeterAfterInsideTimeMSec;
    private long overSpeedTimeAfterInside;
    private boolean autoStartTaximeterAfterAtPlace;
    private int autoStartTaximeterAfterAtPlaceSpeed;
    private int autoStartTaximeterAfterAtPlaceTimeMSec;
    private long overSpeedTimeAfterAtPlace;
    private boolean autoStartTaximeterOnStop;
    private int autoStartTaximeterOnStopSpeed;
    private int autoStartTaximeterOnStopTimeMSec;
    private int autoStartTaximeterAtPlaceRadius;
    private int autoStartTaximeterOnStopRadius;
    private long overSpeedTimeOnStop;
    private boolean autoStartTaximeterOnPause;
    private int autoStartTaximeterOnPauseSpeed;
    private long overSpeedTimeOnPause;
    private int autoStartTaximeterOnPauseTimeMSec;
    private int autoStartTaximeterOnPauseRadius;

    private OrderData orderData;

    // Список городов, в которых происходит расчет счетчика
    private ArrayList<City> cities;
    private Zones zones;
    private boolean cityRangesExists;

    private boolean useAutoPayment;
    private byte autoPaymentStatus;
    private boolean fastAutoPaymentEnabled;
    private Enums.PaymentSystemType autoPaymentPaySystem;
    private boolean isPayTypeDefinedTPOrder;

    private boolean useCalcTMRoute = false;
    /**
     * This field is static, so the flag is shared by all instances.
     */
    private static boolean isLastRouteCalculated = false;
    private int calcTMRoutePeriodSec;           // Через какое время каждый раз пересчитывать маршрут
    private int calcTMRouteFinishTimeout;
    private long routeSendTime;
    private long routeReceiveTime;
    private final RouteFromTM routeFromTM;
    private boolean isLastRouteWaiting;
    private boolean blockFinishButtonTimerIsOver;
    private final EverySecTimer timerBlockFinishButton;
    private boolean usePaymentQRCode;
    private BillDriverPayType driverPayType;
    private BillPaymentWithQrStatus paymentQrCodeStatus;

    @Inject
    PaymentQrCodeNetwork paymentQrCodeNetwork;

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

        // Payment is still awaited only while the pay type is undefined and unpaid, and only when
        // all of these hold: the finish block timer is still running or cash is due; a QR payment
        // has not succeeded; and no auto payment result has come back.
        boolean needWaitPayment = isWaitingForPayTypeDefined() &&
                ((!blockFinishButtonTimerIsOver || orderData.cashSum > 0)
                        && (!orderData.paymentPaySystem.isQrCode() || !paymentQrCodeStatus.isSuccess())
                        && !orderWasPaidWithAutoPayment());

        // This is logged only after termination and once the block timer has stopped, to limit
        // repeated log entries.
        if (isUseSystemLog() && !timerBlockFinishButton.isLaunched() && state.isTerminated()) {
            addLog("needWaitPayment == " + needWaitPayment, false);
            addLog("orderWasPaidWithAutoPayment() == " + orderWasPaidWithAutoPayment(), false);
            addLog("isWaitingForPayTypeDefined() == " + isWaitingForPayTypeDefined(), false);
            addLog("==needWaitPayment ", false);
        }

        return needWaitPayment;
    }

    public void setAutoPaymentStatus(int forOrderId, boolean useAutoPayment, byte autoPaymentStatus, boolean fastAutoPaymentEnabled, int autoPaymentPaySystem) {
        // Updates for any other order are ignored, so a late status for a previous order cannot
        // change this one.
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
        // No status together with zero cash is also treated as an error when auto payment is in
        // use.
        return isUseAutoPayment() && (getAutoPaymentStatus().isError() || (getAutoPaymentStatus().isNone() && orderData.cashSum == 0));
    }

    public boolean getPayWithQRCodeAndNotPayTypeDefined() {

        return usePaymentQRCode && orderData.cashSum > 0 &&
                orderData.paymentPaySystem.isQrCode() && !isPayTypeDefinedTPOrder;
    }

    public boolean isEnableFinishButton() {

        // Finish is enabled when payment is not awaited and there is no auto payment error with
        // cash due, or when the pay type is defined, or when the driver chose manual cash. In
        // every case, finish stays disabled once the state is already finished, and a QR pay type
        // additionally needs a successful QR payment or zero cash.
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
                    // A successful payment flag overrides the server response only when QR payment
                    // is enabled, chosen by the driver, and no cash remains.
                    if (b && usePaymentQRCode && driverPayType.isQrCode() && orderData.cashSum == 0) {
                        paymentQrCodeStatus = BillPaymentWithQrStatus.SuccessPayment ;
                    } else if (response.getOrderId() == getOrderId()) {
                        switch (response.getStatus()){
                            case 0:{
                                // Status 0 following InProgress means the payment disappeared, so
                                // it is reported as NotFound. Otherwise status 0 means no payment.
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
        // The check reads the field that was just assigned, so it matches payType.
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
            // GPS speed and distance are used either when GPS is the primary source, or when
            // on-board speed is primary but has not arrived for more than 5 s.
            if (distDetermination.isFirstGPS() || (distDetermination.isFirstOnBoardLaterGPS() && isNoFreshOnBoardSpeed())) {
                // Location speed is in m/s, and multiplying by 3.6 gives km/h. The displayed speed
                // is converted to miles when that unit is configured.
                speed = Core.getSpeedKmHOrMileH(newLocation.getSpeed() * 3.6);// 3.6 == Km/h; 1 == m/s;
                if (oldLocation != null && (state.isCalcDistance() || isTripCalcMode())) {
                    double newAddDist = calcDistanceByLocation(oldLocation, newLocation);

                    accumIncDistance += newAddDist;

                    // While in trip calculation mode, distance is also kept separately as the
                    // distance covered before the taximeter started.
                    if (isTripCalcMode() && newAddDist > 0)
                        tripDistanceBeforeTaximeter += newAddDist;
                }
                // oldSpeed stays in raw km/h without unit conversion, because
                // updateSpeedAndCalcDist divides it by 3.6 to get m/s.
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

        // Auto start is evaluated on every update, including a null location. In that case the
        // speed is 0, so only the radius rules can fire.
        checkAutoStartTaximeter();
    }

    private double calcDistanceByLocation(Location oldLocation, Location newLocation) {
        double tmpAddDist = 0;
        // Below 5 km/h the distance is taken from average speed rather than coordinates, because
        // position jitter at low speed would produce impossible speeds.
        if ((newLocation.getSpeed() * 3.6) >= 5) {        // при скорости меньше 5 рассчитываем дистанцию через текущую скорость на TM, иначе можем получать запредельные скорости
            long deltaTime = Core.getServerCurrentTimeMillis() - lastDistTime;
            lastDistTime = Core.getServerCurrentTimeMillis();
            double distByCoords = Utils.accurateCalcSegmentLength(newLocation.getLongitude(), newLocation.getLatitude(), oldLocation.getLongitude(), oldLocation.getLatitude());
            // This is the implied speed in km/h, computed as metres per millisecond times 1000
            // times 3.6. For example, 50 m over 1000 ms gives 180 km/h, which is kept, while 100 m
            // over 1000 ms gives 360 km/h, which is filtered out.
            double speed = (deltaTime > 0)?((distByCoords / deltaTime) * 3.6 * 1000):0;

            if (deltaTime > 0 && speed < 250) {   // если получили дистанцию такую, что скорость тс была более 250 км/ч, фильтруем ее.
                tmpAddDist = distByCoords / 1000;  // получаем расстояние в км
            }

            // The conversion is applied even when the segment was rejected. Zero stays zero in
            // either unit.
            tmpAddDist = Core.getDistKmOrMile(tmpAddDist);      // и если нужно конвертируем в мили

        } else {
            tmpAddDist = calcDistanceBySpeed(oldLocation.getSpeed(), newLocation.getSpeed());
        }

        // Negative increments are clamped so that the accumulated distance never decreases.
        if (tmpAddDist < 0) {
            tmpAddDist = 0;
        }

        return tmpAddDist;
    }

    private void updateSpeedAndCalcDist(final double newSpeedKmH) {
        DistDetermination distDetermination = ServerSettings.getDistDetermination();
        // On-board speed is used when it is primary, or when it is secondary and no GPS fix has
        // arrived for more than 5 s. This mirrors the GPS rule in updateLocation.
        if (distDetermination.isFirstOnBoard() || (distDetermination.isFirstGPSLaterOnBoard() && isNoFreshCoords())) {
            // A negative speed reading adds no distance, but it is still stored as the current
            // speed below.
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
        // Elapsed time is measured from the previous distance calculation of either kind, since
        // both the GPS and the speed paths reset lastDistTime.
        long deltaUSecs = Core.getServerCurrentTimeMillis() - lastDistTime;
        lastDistTime = Core.getServerCurrentTimeMillis();

        double speed = (oldSpeed + newSpeed) / 2;//средняя скорость

        double dAddDist = 0;
        if (speed > 0 && deltaUSecs > 0) {
            // Distance here is speed in m/s times elapsed milliseconds, divided by a million,
            // which gives kilometres. For example, 10 m/s over 1000 ms gives 10*1000/1e6 = 0.01
            // km.
            dAddDist = (speed * deltaUSecs) / 1000000;
        }

        // Any increment above 0.01 km (or its mile equivalent) in one step is dropped entirely,
        // not clamped. A long gap between updates therefore adds nothing.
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

        // The checks run in priority order, and at most one auto start happens per location
        // update.
        if (isNeedAutoStartAfterInside()) {
            startTaximeterByAutoStart();
        } else if (isNeedAutoStartAfterAtPlace()) {
            // The order is switched to inside before the taximeter starts.
            Core.insideOrder(getOrderData().isCombinedOrders);
            startTaximeterByAutoStart();
        } else if (isNeedAutoStartOnStop()) {
            // Stopping mode is ended and saved before start(), so the restarted taximeter does not
            // begin in stopping mode.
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
                // The over-speed start time is recorded once, when speed first exceeds the
                // threshold. Auto start fires only after the speed has stayed above it for longer
                // than the configured milliseconds. Any reading at or below the threshold resets
                // the timer.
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
                // When the car is slow, auto start can still fire if it has moved farther than the
                // radius from the point where "At place" was pressed. A radius of 0 disables this
                // rule.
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
                // The same radius rule applies here, measured from the point where stopping began.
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
        // Only the Stoped state counts here. The inside rule also reacts to Stoped, but only in
        // the Border and Inside order states.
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

        // All over-speed timers are cleared after any auto start, so a stale timer from another
        // rule cannot trigger an immediate second start.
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

        // Without a configured city list, being in the city follows the order's country flag
        // instead of the position.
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

        // The city and zone lookups are throttled to at most once every 10 s of uptime. The uptime
        // clock is used so that server time corrections do not affect the interval.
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
}
