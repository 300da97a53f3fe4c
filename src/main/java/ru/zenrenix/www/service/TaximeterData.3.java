package ru.zenrenix.www.service;
import android.location.Location;
import android.os.Handler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.time.LocalDateTime;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.location.LocationMappersKt;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.obdii.OBDManager;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.ui.fragments.TaximeterUpdateType;
import ru.zenrenix.www.ui.fragments.TimerContract;

public @Singleton class TaximeterData {

    /**
     * Static and written from the chat settings stream on the main thread; it holds its last value
     * across instances until a new response arrives.
     */
    private static boolean canChatWithClient = false;
    /**
     * Static, so subscriptions from every instance land in one container and are all released by a
     * single onDestroy.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    //Public static variables
    public static PublishSubject<TaximeterUpdateType> updateTaximeterSubject = PublishSubject.create();
    ///////////////Taximeter//////////////////
    private Location lastLocation;
    private long lastDistTime;
    private long lastSpeedTime;
    private long tripTimeSecBeforeTaximeter;
    private double tripDistanceBeforeTaximeter;
    private long lastLocationTime;
    private LocalDateTime startTripCalcTime;
    private final LocalDateTime MIN_DATE;
    private Optional<TripCalcOrderState> tripCalcState;
    private TaximeterState state;

    private volatile Enums.OrderState orderState;
    private int startTaximeterSoundPlayRule;
    private int finishTaximeterSoundPlayRule;
    private boolean useAutoPayment;
    private boolean isDriverMovingToSourceAddress;
    private boolean useAutoStartAfterInside;
    private int autoStartTaximeterAtPlaceRadius;
    private int autoStartTaximeterOnStopRadius;
    private boolean blockFinishButtonTimerIsOver;
    private boolean blockCashButtonTimerIsOver;
    private boolean showingPrintMode;
    private OrderData orderData;


    @Inject ChatNetwork chatNetwork;
    @Inject PaymentQrCodeNetwork paymentQrCodeNetwork;
    @Inject ZonePathDao zonePathDao;
    @Inject SoundNetwork soundNetwork;
    @Inject TaximeterNetwork taximeterNetwork;
    @Inject DriverInfoNetwork driverInfoNetwork;

    //Idle time
    private EverySecTimer timerRelease;
    private TimerContract releaseListener;
    private TimerContract calcRouteListener;
    private UpdateListener updateOrderViewListener;
    private UpdateListener updateScriptButtonListener;
    private ResultListener updateTimerListener;
    private TariffButtons tariffButtons;
    private UpdateListener updateFiscalInfoListener;
    //Order id of the successfully printed fiscal check
    private int isPrintFiscalCheckId;
    private boolean usePaymentQRCode;
    private BillPaymentWithQrStatus paymentQrCodeStatus;

    private Handler updateTaximeterHandler;
    private Handler updateTariffButton;
    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject;
    private EverySecTimer timerAutoClose;
    private final EverySecTimer timerBlockFinishButton;
    private final EverySecTimer timerBlockCashButton;
    private final LocationSource primaryLocationSource;

    /**
     * Запоминаем время начала расчета поездки, если расчет ведется и еще не начат
     */
    public void updateTaximeterTripParams(){
        // The start time is stored only once per trip calculation: it is replaced only while it
        // still equals MIN_DATE, and resetTaximeterTripParams puts it back.
        if (this.tripCalcState.isPresent()) {
            if (isTripCalcMode() && startTripCalcTime.equals(MIN_DATE)) {
                startTripCalcTime = LocalDateTime.now();
                addLog("save TaximeterTripParams", false);
                save();
            }
        }
    }

    /**
     * Clears time and distance counted before the taximeter and returns the start time to
     * MIN_DATE, so the next updateTaximeterTripParams call can record a new start. Nothing is
     * saved here.
     */
    public void resetTaximeterTripParams() {
        tripTimeSecBeforeTaximeter = 0;
        tripDistanceBeforeTaximeter = 0.0;
        startTripCalcTime = MIN_DATE;
    }

    /**
     * The tripCalcState check comes first so the get() calls in the helper methods below never run
     * on an empty Optional, and the orderState null check comes before any orderState method is
     * used.
     */
    private boolean isTripCalcMode() {
        return this.tripCalcState.isPresent() && !this.state.isAfterTaximeterStarted() &&
                !this.tripCalcState.get().isInside() && this.orderState != null
                && (isTripCalcAccepted() || isTripCalcSrcAddress()
                || isTripCalcAtPlace() || state.isWaiting());
    }

    /**
     * Needs tripCalcState to be present and orderState to be non-null; it is only called from
     * isTripCalcMode after both checks.
     */
    private boolean isTripCalcAccepted() {
        return (this.tripCalcState.get().isAccepted() &&
                (this.orderState.isAccepted() || this.orderState.isConfirmed() || this.orderState.isAtPlace()));
    }

    /**
     * Counts only while the driver is moving to the source address and the order is accepted,
     * confirmed or at place.
     */
    private boolean isTripCalcSrcAddress() {
        return (isDriverMovingToSourceAddress && this.tripCalcState.get().isMoveToSource() &&
                (this.orderState.isAccepted() || this.orderState.isConfirmed() || this.orderState.isAtPlace()));
    }

    /**
     * True only when both the trip calculation state and the order state are at place.
     */
    private boolean isTripCalcAtPlace() {
        return (this.tripCalcState.get().isAtPlace() && this.orderState.isAtPlace());
    }

    /**
     * Оповещает обработчики и подписчиков об обновлении таксометра
     */
    private void updateTaximeterAct() {

        // The taximeter subject is notified only if at least one handler was sent a message, so a
        // tariff change with no taximeter handler still notifies subscribers.
        boolean update = false;

        if (updateTaximeterHandler != null) {
            updateTaximeterHandler.sendEmptyMessage(0);
            update = true;
        }

        if (updateTariffButton != null) {
            // tariffButtons is read only when updateTariffButton is set, so it must be non-null
            // whenever a tariff button handler exists.
            if (tariffButtons.getChanged()) {
                updateTariffButton.sendEmptyMessage(0);
                update = true;
            }
        }

        if (update) updateTaximeterSubject.onNext(TaximeterUpdateType.TAXIMETER);

        // The script button listener is updated on every call, whether or not the taximeter was
        // updated.
        if (updateScriptButtonListener != null) updateScriptButtonListener.update();

    }

    public void setUpdateFiscalInfoListener(UpdateListener updateFiscalInfoListener) {
        this.updateFiscalInfoListener = updateFiscalInfoListener;
    }

    public Observable<Optional<Boolean>> observePlayFinishSound(){
        // distinctUntilChanged keeps repeated equal values from replaying the finish sound.
        return this.playFinishSoundSubject.distinctUntilChanged();
    }

    public void initReleaseTimerListener(TimerContract listener) {
        this.releaseListener = listener;
    }

    public void initCalcTimerListener(TimerContract listener) {
        this.calcRouteListener = listener;
    }

    public void stopReleaseTimer() {
        if (timerRelease != null) timerRelease.stop();
    }

    /**
     * Запустить таймер автозакрытия, если он еще не запущен
     */
    private void execTimerAutoCloseIfNeed() {
        // startNow is not called again while the timer is running, so an active countdown is not
        // restarted.
        if (isNeedStartAutoCloseTimer()) {
            if (timerAutoClose.isLaunched()) return;
            timerAutoClose.startNow();
        } else  if (updateTimerListener != null && !showingPrintMode) timerAutoClose.stop();
    }

    /**
     * The useLog argument is not used in the body.
     */
    private boolean needWaitActionFromTP(boolean useLog) {
        // The condition requires !blockFinishButtonTimerIsOver at the end, so the cashSum
        // alternative in the middle never changes the result.
        boolean result = isExistOrder() && orderData.waitPayTimeout > 0
                && isWaitingForPayTypeDefined() &&(!blockFinishButtonTimerIsOver || orderData.cashSum > 0)
                && !orderData.paymentPaySystem.isQrCode()
                && (!useAutoPayment || !orderWasPaidWithAutoPayment())
                && !blockFinishButtonTimerIsOver;
        return result;
    }
    private boolean needBlockCashButton() {
        // paymentQrCodeStatus must already be set by the QR status stream before this runs, or the
        // isSuccess call throws.
        return isExistOrder() && orderData.waitPayTimeout > 0
                && !paymentQrCodeStatus.isSuccess() && getPayWithQRCodeAndNotPayTypeDefined()
                && !blockCashButtonTimerIsOver;
    }
    /**
     * Запустить таймер блокировки кнопки Завершить заказ, если он еще не запущен
     */
    private void execTimerBlockFinishBtnIfNeed(boolean useLog) {

        // Waiting for the payment action stops the auto close timer before the finish button lock
        // starts, so the two never count down together.
        if (needWaitActionFromTP(useLog) && !showingPrintMode) {
            if (timerBlockFinishButton.isLaunched()) return;
            timerAutoClose.stop();
            timerBlockFinishButton.startNow();
        }
        else {
            // Останавливаем таймер, если он был запущен ранее
            if (timerBlockFinishButton.isLaunched()) timerBlockFinishButton.stop();
            else if (state.isTerminated()) {
                blockFinishButtonTimerIsOver = true;
            }
        }
    }

    private void execTimerBlockCashBtnIfNeed () {
        if (needBlockCashButton() && !showingPrintMode) {
            if (timerBlockCashButton.isLaunched()) return;
            // The cash button lock takes priority: it marks the finish button lock as over and
            // stops both the auto close and the finish button timers.
            blockFinishButtonTimerIsOver = true;
            timerAutoClose.stop();
            timerBlockFinishButton.stop();
            timerBlockCashButton.startNow();
        } else if (timerBlockCashButton.isLaunched()) timerBlockCashButton.stop();
    }

    public void onCreate() {
        // All three time marks start from server time, so the first distance, speed and location
        // intervals are measured from creation rather than from zero.
        long currTime = Core.getServerCurrentTimeMillis();
        lastDistTime = currTime;
        lastSpeedTime = currTime;
        lastLocationTime = currTime;

        // Runs before any subscription is made, so the first location from the primary source is
        // handled with a null previous location.
        updateLocation(null, null);

        if (isUseSystemLog() ) addLog("TaximeterData onCreate and load", false);

        // The OBD speed listener casts the result to Integer without a check, so a null or
        // non-Integer result throws inside the callback.
        OBDManager.setSpeedListener(new ResultListener() {
            @Override
            public void onResult(int resultCode, Object result) {
                int iResult = (Integer) result;
                updateSpeedAndCalcDist(iResult);
            }
        });

        // Saved state is loaded before the amount modify setting and before the subscriptions, so
        // values pushed by the streams override what was loaded.
        load();

        // The current amount modify value is applied once here; later changes arrive through
        // observeAmountModify below.
        setAmountModify(Enums.AmountModify.parseOf(taximeterNetwork.getAmountModifyInt()));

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
                            paymentQrCodeStatus = items.getPayStatus();
                            if (paymentQrCodeStatus.isSuccess())updateAllBillFragment();
                        } , LogUtils.INSTANCE::error),
                primaryLocationSource.observeLocation()
                        .subscribe(location -> {
                            updateLocation(lastLocation, LocationMappersKt.toLocation(location));
                            // Обновляем, если они пришли
                            if (!location.getSatellites().isEmpty()) {
                                setSatellitesCount(location.getSatellites().size());
                            }
                        }, LogUtils.INSTANCE::error),
                primaryLocationSource.observeLocationStatus()
                        .subscribe(enabled -> {
                            // When the location provider is disabled the current location is
                            // cleared by passing null as the new one.
                            if (!enabled) {
                                updateLocation(lastLocation, null);
                            }
                        }, LogUtils.INSTANCE::error),
                soundNetwork.observeTaximeterSoundRules()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A missing rule id is stored as -1.
                            startTaximeterSoundPlayRule = response.getStartRuleId() != null ? response.getStartRuleId() : -1;
                            finishTaximeterSoundPlayRule = response.getFinishRuleId() != null ? response.getFinishRuleId() : -1;
                        }, LogUtils.INSTANCE::error),
                Core.getDriverRelease().releaseTimeSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::initReleaseTimer)
                ,driverInfoNetwork.observeDriverInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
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
                            setAutoStartTaximeterSpeed(event.get().getAutoStartSpeed());
                            setAutoStartTaximeterTime(event.get().getAutoStartTime());
                            setAutoStartTaximeterAfterAtPlace(event.get().getAutoStartAtPlace());
                            setAutoStartTaximeterAfterAtPlaceSpeed(event.get().getAutoStartAtPlaceSpeed());
                            setAutoStartTaximeterAfterAtPlaceTime(event.get().getAutoStartAtPlaceTime());
                            setAutoStartTaximeterOnStop(event.get().getAutoStartOnStopping());
                            setAutoStartTaximeterOnStopSpeed(event.get().getAutoStartOnStoppingSpeed());
                            setAutoStartTaximeterOnStopTime(event.get().getAutoStartOnStoppingTime());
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
        // The disposable is static and shared by every instance; once disposed, a
        // CompositeDisposable disposes anything later added to it, so a second onCreate after
        // onDestroy keeps none of its subscriptions.
        compositeDisposable.dispose();
    }

    private void disposeOnDestroy(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            compositeDisposable.add(disposable);
        }
    }
    /**
     * Turns on auto start and also records whether auto start after inside is on, with the two
     * radii for at place and on stop.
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

    public void setSuccessPrintFiscal() {
        // Records the current order id as the one whose fiscal check was printed.
        isPrintFiscalCheckId = getOrderId();
    }


}
