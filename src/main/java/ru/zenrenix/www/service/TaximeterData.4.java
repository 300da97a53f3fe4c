package ru.zenrenix.www.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import io.reactivex.subjects.Subject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.Storage.Zone.ZonesStorage;
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.DistDetermination;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.standout.StandOutWrapper;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {
    private final LocalDateTime MIN_DATE;
    private class TempString {
        String name;
        String value;
    }
    public Subject<Boolean> tsClientFinishOrder;
    private class TempInteger {
        String name;
        int value;
    }
    private class TempFloat {
        String name;
        float value;
    }
    private double accumIncDistance;
    private VMListRepository listRep;
    private double tripDistance;// Рассстояние пройденное под счетчиком
    private double tripDistanceBeforeTaximeter;// Рассстояние пройденное до счетчика, для сложения
    private Handler updateTariffButton;
    private Handler updateTaximeterHandler;
    private ResultListener updateTimerListener;
    private LocalDateTime lastPauseStartedTime;
    private long pauseTimeSec;// Секунд под паузой или стоянием
    private long waitTimeSec;// Секунд под ожиданием в дороге
    private LocalDateTime startTaximeterTime;
    private final EverySecTimer timer;
    private UpdateListener updateScriptButtonListener;
    private boolean inCity;
    private int cityId;
    private String cityName;
    private TaximeterState state;
    private Optional<TripCalcOrderState> tripCalcState;
    private boolean stoppingMode;
    private double lon;
    private double lat;
    private double speed;
    private boolean autoStartTaximeter;
    private int autoStartTaximeterSpeed;
    private int autoStartTaximeterAfterInsideTimeMSec;
    private boolean autoStartTaximeterAfterAtPlace;
    private int autoStartTaximeterAfterAtPlaceSpeed;
    private int autoStartTaximeterAfterAtPlaceTimeMSec;
    private boolean autoStartTaximeterOnStop;
    private int autoStartTaximeterOnStopSpeed;
    private int autoStartTaximeterOnStopTimeMSec;
    private boolean useAutoStartAfterInside;
    private boolean autoStartTaximeterOnPause;
    private int autoStartTaximeterOnPauseSpeed;
    private int autoStartTaximeterOnPauseTimeMSec;
    private int autoStartTaximeterOnPauseRadius;
    private float sum;
    private float currentSum;
    private float lastSendCurrentSum;
    private double lastSendCurrentDistance;
    private boolean isUseCurrentSum;
    private float totalSum;
    private boolean useTotalSum;
    private String sumStr;
    private float bankCardSum;
    private float fastAutoPaymentBankCardSum;
    private float orderBankCardSum;
    private float yandexBankCardSum;
    private ArrayList<PaymentInfo> paymentCashless;
    private String caption;
    private final ArrayList<TempString> tempStrings;
    private final ArrayList<TempInteger> tempIntegers;
    private final ArrayList<TempFloat> tempFloats;
    private final ArrayList<ExtConstString> extConstStrings;
    private final ArrayList<ExtConstInteger> extConstIntegers;
    private final ArrayList<ExtConstFloat> extConstFloats;
    private final Map<String, String> taximeterExtraStrings;
    private Bill bill;
    private OrderData orderData;
    private ArrayList<City> cities;
    private Zones zones;
    private volatile Enums.OrderState orderState;
    private boolean isPayTypeDefinedTPOrder;
    private boolean blockFinishButtonTimerIsOver;
    private boolean showingPrintMode;
    private final EverySecTimer timerBlockFinishButton;
    private BillDriverPayType driverPayType;
    private BillPaymentWithQrStatus paymentQrCodeStatus;
    private final Context context;
    private final ScriptManager scriptManager;
    private final ZonesStorage zonesStorage;
        public void setActualWaitTime (int actualWaitTimeMin){
        // For combined orders the wait time is left as is. The value is stored directly in the
        // seconds field, without conversion from minutes.
        if (!orderData.isCombinedOrders)
            waitTimeSec = actualWaitTimeMin;
        }
    private boolean isDriverMovingToSourceAddress;
    private boolean blockCashButtonTimerIsOver;
    private final EverySecTimer timerBlockCashButton;
        private boolean isNeedStartAutoCloseTimer() {
        // Auto close is possible either through the TP time rule or through the server setting
        // when no payment wait, cash block or auto payment error is pending.
        boolean isEnableTPAutoBillClose = isUseAutoCloseForTPTime() || (ServerSettings.isAutoCloseBillTimerEnabled()
                && !needWaitPayment() && !needBlockCashButton() && !isAutoPaymentError());
        // Also requires an existing terminated order, cash or default pay type or a successful QR
        // payment, and no own fiscal box.
        return isExistOrder() && isTerminated() && isEnableTPAutoBillClose
                && (driverPayType.isCashOrDefault() || paymentQrCodeStatus.isSuccess())
                && !ServerSettings.hasOwnFiscalBox();
    }
        public void setUpdateTimerListener(ResultListener listener){
        updateTimerListener = listener;
        // When the finish button timer is not running, the block timers and auto close timer are
        // started as needed; when it is running, attaching a listener outside print mode forces a
        // tick so the new listener gets the current countdown at once.
        if (!timerBlockFinishButton.isLaunched()) {
            if (!blockFinishButtonTimerIsOver)
                execTimerBlockFinishBtnIfNeed(true);
            // A null listener still triggers the cash button check even if its timer has finished.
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
        private boolean useOnlyOperSum() {
        // Only the operator sum is used when modification is Never, or IfZero with a non-zero
        // operator sum, and never for creator market type 3.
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

    public float getDistDelta() {
        return (float) accumIncDistance;
    }
        public void setUpdateTaximeterHandler(Handler h){
        updateTaximeterHandler = h;
        if (h != null){
            // Attaching a handler always starts the timer; detaching stops it only when stopped or
            // terminated, so a running trip keeps counting without a screen.
            if (state.isStarted())
                StandOutWrapper.showTaximeterAct();
            timer.start();
        } else if (state.isStoped() || state.isTerminated()){
            timer.stop();
        }
    }
        public void setUpdateTariffButton(Handler h){
        updateTariffButton = h;
        if (h != null){
            h.sendEmptyMessage(0);
        }
    }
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
         * A cityId of -1 means not yet determined and triggers a lookup on first read.
         */
        public int getCityId() {
        if (cityId == -1)
            checkCity();
        return cityId;
    }
        public int getCityIdByCoords(double lon, double lat) {
        if (cities == null)
            prepareCitiesAndZones();
        // Coordinates are passed to the lookups as lat, lon, the reverse of this method's
        // parameters. Returns 0 when no city matches.
        City city = getCityByCoords(lat, lon);
        return city != null ? city.id : 0;
    }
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
        private int getBorderTariffType() {
        // 2 for hourly, else 1 for country, else 0; hourly wins if both are set.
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
        public void setState(TaximeterState newState) {
        Logger.info("loadTariff setState " + state + ">>>" + newState);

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
        // Everything above is diagnostic logging only; an unchanged state stops here, so none of
        // the timers, overlays or network calls below repeat.
        if (state == newState) return;

        if (isUseSystemLog()) {
            addLog("setState updateTaximeterTripParams", false);
        }
        // Trip parameters are refreshed while the old state is still set, so the update reflects
        // the state being left.
        updateTaximeterTripParams();

        // Runs before state is overwritten, so it sees the state being left; the accumulated wait
        // seconds are reported once, on the way out of waiting.
        if (state.isWaiting() && !newState.isWaiting()) {
            // Wait time is sent in whole minutes, rounded up
            long waitMinutes = (waitTimeSec % 60 > 0) ? (int) waitTimeSec / 60 + 1 : (waitTimeSec > 0 ? (int) waitTimeSec / 60 : 0);
            Network.getInstance().sendActualWaitTime(orderData.id, (int) waitMinutes, false);
        }
        // The start moment is recorded only on the first transition from Inited to Started, not on
        // resuming from a pause.
        if (state == TaximeterState.Inited && newState == TaximeterState.Started) {
            startTaximeterTime = LocalDateTime.now();
        }
        // Pause time is added only when leaving a stopped state for a started one and a pause
        // start was recorded; resetting to MIN_DATE afterwards keeps the same interval from being
        // counted twice on the next transition.
        if (state.isStoped() && newState.isStarted() && !lastPauseStartedTime.isEqual(MIN_DATE)) {
            pauseTimeSec = pauseTimeSec + (LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - (lastPauseStartedTime.toEpochSecond(ZoneOffset.UTC)));
            lastPauseStartedTime = MIN_DATE;
            save();
        }
        state = newState;

        if (state == TaximeterState.Started || state == TaximeterState.Stoped) {
            StandOutWrapper.showTaximeterAct();
        } else {
            StandOutWrapper.closeTaximeterAct();
        }
        // The at-place overlay is closed in the background unless the order is between Confirmed
        // inclusive and AtPlace exclusive.
        if (Core.isApplicationBroughtToBackground()
                && (getOrderState().compareTo(Enums.OrderState.Confirmed) < 0
                || getOrderState().compareTo(Enums.OrderState.AtPlace) >= 0)) {
            StandOutWrapper.closeAtPlaceView();
        }
        if (state.isStartTaximeterTimer()){
            // Accumulated distance is cleared only when the timer is not already running, so a
            // running trip keeps its delta across state changes.
            if (!timer.isLaunched()) accumIncDistance = 0;
            timer.start();
        }
        // Moving into Inited while the order is inside and auto start after inside is enabled
        // immediately starts the taximeter.
        if (state.isInited() && useAutoStartAfterInside && orderState.isInside())
            start();

        Orders.sendMyOrdersSize();
    }
        public BillPaymentWithQrStatus getQrStatus(){
        return paymentQrCodeStatus;
    }
        public void setServerTaximeterState(int orderId, int serverTaximeterState){
        // Server states for any other order are ignored.
        if (orderId != getOrderId())
            return;
        switch (serverTaximeterState){
            case 5:{
                calcOrderAndShowBill();
                // State 5 calculates the bill and then falls into the state 3 handling by a
                // recursive call with the current order id, which passes the id check.
                setServerTaximeterState(getOrderId(), 3);
                tsClientFinishOrder.onNext(true);
                break;
            }
            case 3:{
                boolean showPayTypeMsg = false;
                // The pay type message and auto close timer run only on the first state 3 for this
                // order; later calls only recalculate and refresh.
                if (!isPayTypeDefinedTPOrder){
                    showPayTypeMsg = true;
                }
                isPayTypeDefinedTPOrder = true;
                if (showPayTypeMsg){
                    driverPayType = BillDriverPayType.DefaultType;
                    execTimerAutoCloseIfNeed();
                }

                timerBlockFinishButton.stop();
                orderRecalcSumParts();
                if (showPayTypeMsg) {
                    if (getOrderData().cashSum > 0.0f) Core.showToastLong(R.string.take_cash, 0);
                    else Core.showToastLong(R.string.pay_type_defined, 0);
                }
                updateAllBillFragment();
                break;
            }
            case 4:{
                setDriverMovingToSourceAddress(true);
                break;
            }
        }
    }
        public boolean isNotDriverMovingToSourceAddress(){
        return !isDriverMovingToSourceAddress;
    }
        public void setDriverMovingToSourceAddress(boolean driverMovingToSourceAddress){
        // Only a change to true for an accepted order whose taximeter is not already Moving resets
        // the taximeter; the flag is stored and saved in every case.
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
        public int getSpeedDataSource(){
        DistDetermination distDetermination = ServerSettings.getDistDetermination();
        // 2 means fresh GPS, 3 fresh on-board speed, 1 the fallback when the preferred source has
        // no fresh data.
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
        public void setAutoStartTaximeterTime(int autoStartTaximeterTime){
        // Times are given in seconds and stored in milliseconds, e.g. 30 becomes 30000.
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
        public void setCurrentSum(float sum) {
        this.currentSum = sum;
        // Once set, the current sum stays in use for sending to the server.
        isUseCurrentSum = true;
    }
        private boolean isNeedSendCurrentData(){
        return isUseCurrentSum
                && ServerSettings.isUseCurrentSumInServer()
                && (lastSendCurrentSum != currentSum || lastSendCurrentDistance != getTripDistance());
    }
        public float getTotalSum() {
        // A hand sum overrides everything; otherwise a set total sum wins over the plain sum.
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
        // A Yandex card payment uses only its own sum; otherwise the three card sums are added
        // together.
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
            // Duplicate or null payments are skipped, so a repeated notification does not add the
            // amount to the bill twice; errors are logged and swallowed.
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
        // An empty caption is shown as a single space.
        return "".equals(caption) ? " " : caption;
    }
        public void setCaption(String caption) {
        this.caption = caption;
    }
        /**
         * Names are matched case-insensitively; a missing name yields an empty string, and setters
         * update the first match or append.
         */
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
        // A missing or empty extra value yields "" or 0; numeric parsing falls back to 0 on bad
        // input.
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
        // The distance before the taximeter is added to the distance under the taximeter.
        return tripDistance + tripDistanceBeforeTaximeter;
    }

}
