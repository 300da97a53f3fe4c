package ru.zenrenix.www.service;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.bill.BillItems;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.printer.PrinterManager;
import ru.zenrenix.www.script.VMListRepository;
import ru.zenrenix.www.ui.fragments.TaximeterTimerType;
import ru.zenrenix.www.ui.fragments.TimerContract;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {
    private TimerContract calcRouteListener;
    private Disposable calcRouteDisposable;
    private boolean printCheckManuallyChecked;
    private TaximeterState state;
    private OrderData orderData;
    private volatile Enums.OrderState orderState;
    private TariffButtons tariffButtons;
    private boolean fastAutoPaymentEnabled;
    private long sendCurrentTime;
    private float currentSum;
    private double tripDistance;
    private double tripDistanceBeforeTaximeter;

    //Последние значения, посланные серверу
    private float lastSendCurrentSum;
    private double lastSendCurrentDistance;

    private boolean useCalcTMRoute;
    private int calcTMRouteFinishTimeout;
    private final RouteFromTM routeFromTM;
    private static boolean isLastRouteCalculated = false;

    private boolean isLastRouteWaiting;
    private EverySecTimer timerRelease;
    private Long releaseTime;

    private boolean needClose;
    private int getFiscalInfoTimerCounter;
    public boolean fiscalInfoReceived;
    private int blockFinishButtonTimerSeconds;
    private int blockCashButtonTimerSeconds;
    private EverySecTimer timerGetFiscalInfo;


    private int isPrintFiscalCheckId;
    private FiscalOperation fiscalOperationInfo;
    private boolean waitingForFiscOperation;
    private boolean showingPrintMode;
    public static boolean useReplaceNotPaidByCallDisp = false;
    private BillDriverPayType driverPayType;
    private VMListRepository listRep;

    public void sendCurrentData() {
        if (isNeedSendCurrentData()) {
            long currentServerTime = Core.getServerCurrentTimeForScript();
            //не чаще, чем раз в минуту
            if (currentServerTime - sendCurrentTime > 60000) {
                try {
                    // The timestamp is stored before the network call, so a failed or skipped send
                    // still waits a full minute before the next attempt.
                    sendCurrentTime = currentServerTime;
                    if (Network.getInstance() != null) {
                        ru.zenrenix.www.Network.Network.getInstance().sendCurrentData(getOrderId(), currentSum, tripDistance);

                        lastSendCurrentSum = currentSum;
                        // The remembered distance includes the distance covered before the
                        // taximeter started, while the value sent is tripDistance alone; e.g. 3.0
                        // sent with 1.5 earlier gives 4.5 remembered.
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

        // Waits only while no fiscal info has arrived yet and there is a positive card or cash
        // sum.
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
        // True also when there are no fact stops at all; only a stop list with an empty coordinate
        // blocks the request.
        boolean isFactStopsNotEmpty = (getOrderData().factStops == null) || (!getOrderData().factStops.isExistEmptyCoords());
        // At a stop the vehicle position is not added to the route, so its coordinates do not need
        // to be known.
        boolean isTrPointNotEmpty = isStop || (!trPoint.isEmptyCoords());
        if (isFactSrcNotEmpty && isFactStopsNotEmpty && isTrPointNotEmpty) {
            routeWithStartFinish.add(getOrderData().factSourceAddress);
            if (getOrderData().factStops != null)
                routeWithStartFinish.addAll(getOrderData().factStops);
            //Если это не терминал, то добавляем фактическое положение ТС
            if (!isStop)
                routeWithStartFinish.add(trPoint);
            RouteManager routeManager = RouteManager.getInstance();
            // The request id is kept so the route result can be matched to this request.
            routeFromTM.reqId = routeManager.calcOrderRouteFromTariff(routeWithStartFinish, new RouteManager.IRouteReceiver() {
                @Override
                public void success(RoutePoints calcRoutePoints) {
                    updateRouteFromTM(calcRoutePoints);
                }

                @Override
                public void failed() {
                    // On failure only the send time is recorded, and all distances are zeroed so a
                    // stale route is not reused.
                    long finishTime = Core.getServerCurrentTimeForScript();
                    setRouteSendTime(finishTime);
                    routeFromTM.success = false;
                    routeFromTM.totalDist = 0;
                    routeFromTM.cityDist = 0;
                    routeFromTM.countryDist = 0;

                    // Marks the final route as done even on failure, so the waiting timer in
                    // calcOrderAndShowBill can finish early.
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
        // A check already printed for this order id is not printed as fiscal again.
        return (getBankCardAndCashSum() > 0) && PrinterManager.isFiscal() && (isPrintFiscalCheckId != getOrderId()) && ServerSettings.hasOwnFiscalBox();
    }

    public void setFiscalStatus(int status) {
        orderData.fiscalStatus = Enums.FiscalOperationStatusEnum.value(status);
    }

    private float getBankCardAndCashSum() {
        return getBankCardSum() + orderData.cashSum;
    }

    public void setFiscalOperationInfo(final FiscalOperation fiscOp) {
        // The info is also saved to a file so it persists beyond this object.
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
        // Waiting ends on a completed status with info received, on an error status, or once the
        // timer counter reaches the server timeout.
        return (fiscalInfoReceived && orderData.fiscalStatus.isCompleted()) ||
                orderData.fiscalStatus.isError() ||
                (getFiscalInfoTimerCounter >= ServerSettings.waitFiscalDataTimeout());
    }

    public String getQrCode() {
        // Without fiscal info the QR code is an empty string.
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
        // Without a repository, calculation by taximeter is assumed.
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
        // Treats a missing order as finished; orderState is read without a null check here.
        return ((orderData == null) || orderState.isNone() || isFinish());
    }

    private boolean getStateIsNone(){
        // Counts as none only when both the order state and the taximeter state are null or none.
        return ((orderState == null) || orderState.isNone()) &&
                ((state == null) || state.isNone());
    }

    private boolean getIsVisibleBadTerm() {
        // Shown only when there is cash to pay and no dispatcher-call replacement applies;
        // getIsVisibleDispCall covers the opposite case.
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
            // A new route request is made only when no wait is already running; an existing
            // calcRouteDisposable makes this false and the taximeter terminates at once.
            boolean wasRouteSend = (calcRouteDisposable == null) && calcRouteInTM(false);
            if (wasRouteSend) {
                isLastRouteWaiting = true;
                // Ticks once a second for at most calcTMRouteFinishTimeout ticks, numbered 0 to
                // timeout-1; the last tick finishes even without a route, so with a timeout of 10
                // the wait ends by about the tenth second.
                calcRouteDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(calcTMRouteFinishTimeout)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            addLog("calcRouteWaiting() " + isLastRouteCalculated, false);
                            // Finishes as soon as either route callback has set
                            // isLastRouteCalculated, or on the final tick; both flags are reset
                            // first so a later call starts clean.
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
                // When waiting for the route, finishTaximeterWorking runs from the timer instead
                // of here, and the caller gets false.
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
        // The timer starts only for a positive time; zero or less only stores the value, and a
        // null time fails on unboxing.
        if (time > 0L) {
            timerRelease.start();
        }
    }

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

        StartStopModeTime(int orderId){
            this.orderId = orderId;
            this.time = Core.getServerCurrentTimeMillis();
        }

        StartStopModeTime(int orderId, long time){
            this.orderId = orderId;
            this.time = time;
        }

        boolean checkOrderId(int orderId) {
            return this.orderId == orderId;
        }

        void clear() {
            // Clearing sets the order id to 0, so a later check matches only order id 0.
            orderId = 0;
            time = 0;
        }

        //Получить время в секундах
        int getDuration(int orderId) {
            if (checkOrderId(orderId)) {
                return (int)((Core.getServerCurrentTimeMillis() - time)/1000);
            } else{
                return 0;
            }
        }

    }


}
