package ru.zenrenix.www.service;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Tariff.Tariff;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.Storage.Zone.Zones;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.TariffExtReadWriter;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Bill;
import ru.zenrenix.www.misc.BillRow;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderBox;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.TariffButton;
import ru.zenrenix.www.misc.TariffButtons;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.printer.FiscalOperation;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class TaximeterData {

    @Inject
    CurrentOrderDao currentOrderDao;
    @Inject
    UserSource userSource;

    public static Subject<Boolean> successPaymentSubject = BehaviorSubject.createDefault(false);

    private long waitTimeSec;
    private boolean printCheckManuallyChecked;
    private TaximeterState state;
    private double lon;
    private double lat;
    private float bankCardSum;
    private float fastAutoPaymentBankCardSum;
    private float orderBankCardSum;
    private float yandexBankCardSum;
    private Bill bill;
    private OrderData orderData;
    private ArrayList<City> cities;
    private Zones zones;
    private Tariff tariff; // сам тариф сохранен в файле, а тут буфер, чтобы понять, можно ли его грузить
    private TariffButtons tariffButtons;
    private boolean showingPrintMode;
    private UpdateListener updateFiscalInfoListener;
    private EverySecTimer timerAutoClose;
    private final Context context;
    private final MediaWrapper mediaWrapper;

    public void restoreTaximeter() {
        try {
            if (isUseSystemLog())
                addLog("restoreTaximeter", false);

            Logger.info("loadTariff restoreTaximeter");
            if (orderData.isBorderOrder) {
                // A border trip is restored only if it has no server id (-1) or already carries a
                // GUID. Any other border state is switched off.
                if (orderData.getId() == -1 || orderData.borderGUID.length() > 0) {
                    setOrderState(Enums.OrderState.Border);
                    // The tariff is reloaded only when the buffered one matched the order tariff
                    // id.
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
        // The saved tariff is kept only if its id matches the current order tariff. A missing file
        // or a different id clears the buffer, so a stale tariff is never loaded.
        if (tariff != null && tariff.id == orderData.tariffID) {
            this.tariff = tariff;
        } else {
            this.tariff = null;
        }
    }

    private int finishTaximeterSoundPlayRule;
    private boolean fastAutoPaymentEnabled;
    private boolean isPayTypeDefinedTPOrder;
    private final EverySecTimer timer;
    private EverySecTimer timerGetFiscalInfo;
    private int getFiscalInfoTimerCounter;
    private FiscalOperation fiscalOperationInfo;
    public boolean fiscalInfoReceived;
    private boolean waitingForFiscOperation;
    private boolean needClose;
    // оплата черех сбп
    private boolean usePaymentQRCode;
    // Информация о платежном средстве
    private BillDriverPayType driverPayType;

    public BehaviorSubject<Optional<Boolean>> playFinishSoundSubject;

    private void loadFiscalInfoFile() {
        fiscalOperationInfo = (FiscalOperation) Utils.loadFileBySerializable("fiscal_oper.dat");
        // Fiscal data saved for another order is cleared. Only data with a matching order id marks
        // fiscal info as received.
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

        // QR payment applies only after the taximeter is terminated and only when the pay type was
        // not set by the order. It replaces every other pay-type handling here.
        if (usePaymentQRCode && orderData.paymentPaySystem.isQrCode() && !isPayTypeDefinedTPOrder && state.isTerminated()) {
            if (isChangePaymentSystemType) execTimerBlockCashBtnIfNeed();
            driverPayType = BillDriverPayType.QRType;
            return;
        }
        // The finish button is blocked only while the pay type is still awaited and the driver
        // cost has changed.
        if (!isPayTypeDefinedTPOrder && orderData.waitPayType && isChangeCostForDriver) {
            execTimerBlockFinishBtnIfNeed(false);
        } else if (isChangePaymentSystemType && orderData.paymentPaySystem.isBankCard()) {
            driverPayType = BillDriverPayType.DefaultType;
        }
    }

    public void orderRecalcSumParts(final float pTotalSum) {
        OrderListItem orderListItem = Orders.getCurrentOrder();
        // Split settings are copied from the current order list item only while the order is at
        // place or inside, or for a terminated border trip with the same id. They are never copied
        // while the print screen is shown, so the split is frozen during printing.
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

        // A Yandex card payment takes the whole total in one part, so all the other parts are
        // zeroed.
        if (orderData.yandexCreditCardPayment) {
            yandexBankCardSum = pTotalSum;

            orderData.cashlessSum = 0;
            orderData.bonusSum = 0;
            orderData.cashSum = 0;
        } else {

            boolean canUseBonus = orderData.clientUseBonus;
            boolean useBonus = orderData.isCanUseBonus();

            float bonusSum = orderData.clientBonusBalance;
            // A market order that carries its own positive bonus sum uses that sum even when the
            // client has bonuses turned off. The client's own balance is ignored in that case.
            if (orderData.isMarketOrder() && orderData.marketBonusSum > 0) {
                bonusSum = orderData.marketBonusSum;
                canUseBonus = true;
            } else if (orderData.useMaxBonusSum) {
                // With useMaxBonusSum set, the bonus is capped by the smaller of the balance and
                // the limit. Example: balance 500 with limit 300 gives 300.
                bonusSum = Math.min(orderData.clientBonusBalance, orderData.maxBonusSum);
            }

            // Amounts already paid by bank card come off the total before the split, and the
            // result is rounded to kopecks. Example: 1000.00 - 150.25 - 0 gives 849.75, which is
            // what bonus, cashless and cash then share.
            float endTotalSum = (float) (Math.rint((pTotalSum - bankCardSum - orderBankCardSum) * 100) / 100);
            // In this branch the cashless part is taken first and bonuses only cover what is left.
            // In the else branch the order is the reverse: bonuses come first, then cashless takes
            // the rest.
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
                        // With bonuses fixed from outside, an amount larger than what is left is
                        // cut down to it, and to zero if the rest is negative.
                        if (orderData.bonusSum > endTotalSum)
                            orderData.bonusSum = Math.max(endTotalSum, 0);

                        endTotalSum -= orderData.bonusSum;
                    }
                } else
                    orderData.bonusSum = 0;

                if (orderData.cashless) {
                    if (orderData.clientUseMinBalance) {
                        // Only the balance above the client's minimum may be spent. The result is
                        // never negative and never more than what is left. Example: balance 800,
                        // minimum 200, rest 900 gives 600.
                        orderData.cashlessSum = Math.min(Math.max((orderData.clientBalance - orderData.clientMinBalance), 0), endTotalSum);
                    } else
                        orderData.cashlessSum = endTotalSum;

                    endTotalSum -= orderData.cashlessSum;
                } else {
                    // A cashless sum set elsewhere is kept, but it is clamped so it never exceeds
                    // what is left and never goes below zero.
                    if (orderData.cashlessSum > endTotalSum)
                        orderData.cashlessSum = Math.max(endTotalSum, 0);

                    endTotalSum -= orderData.cashlessSum;
                }
            }

            // With fast auto payment on, the whole remainder goes to the card, so cashSum becomes
            // 0.
            if (fastAutoPaymentEnabled) {
                fastAutoPaymentBankCardSum = endTotalSum;
                endTotalSum = 0;
            } else {
                fastAutoPaymentBankCardSum = 0;
            }
            orderData.cashSum = endTotalSum;
        }

        // Because && binds tighter than ||, these lines are also written on every terminated
        // state, even when the system log is off.
        if (isUseSystemLog() && state.isFinish() || state.isTerminated()) {
            addLog("orderRecalcSumParts orderData.cashlessSum == " + orderData.cashlessSum, false);
            addLog("orderRecalcSumParts orderData.cashSum ==" + orderData.cashSum, false);
            addLog("orderRecalcSumParts orderData.bonusSum ==" + orderData.bonusSum, false);
        }

        // A zero cash part with a positive order card sum means the order is fully paid by card.
        if (orderData.cashSum == 0 && orderBankCardSum > 0) {
            if (isUseSystemLog()) {
                addLog("successPaymentSubject == true", false);
            }
            successPaymentSubject.onNext(true);
        }
    }

    private OrderBox getOrderBox(boolean pSuccess) {
        OrderBox orderBox = new OrderBox();

        // A hand-entered sum takes priority over the metered one. The value -1 tells the server to
        // use only the operator's sum, which never happens for border trips.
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
        // There is nothing to terminate when no order and no border GUID exist.
        if (getOrderState().isNone() && orderData.borderGUID.isEmpty()) return;
        // A hand sum ends the trip at the last known coordinates. The pair (0, 0) is treated as
        // "no fix".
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
                // A completed fiscal operation whose data has not arrived is requested from the
                // server. In all other cases a new operation is created.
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

        // The order closes right away when no act is printed, when the trip failed, or when the
        // driver cancelled the print. Otherwise closing waits for the print screen.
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
        // This blocks until the first emission of the current order, so the stored state is
        // already FINISHED before the order is sent. With no current order, nothing is written.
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

        // The work is posted to the main looper, so the order box is built and sent after this
        // call returns, on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                OrderBox orderBox = getOrderBox(pSuccess);

                if (pIsBorder) {
                    // A border trip is sent if it has either a server id or a GUID. A normal order
                    // needs a positive id.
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

                // Everything is reset only after the last-order data has been saved, because off()
                // clears the state that orderData was read from.
                off();
            }
        };
        handler.sendEmptyMessageDelayed(0, 0);
    }

    private boolean isNeedWaitForDest(final boolean pIsBorder) {
        // Destination lookup is needed when it is empty and lookup is enabled for this trip kind.
        // Source lookup applies only to normal orders.
        return (!pIsBorder && ServerSettings.isIdentifyAddressOnCoords()
                || pIsBorder && ServerSettings.isIdentifyAddressOnCoordsForBorder())
                && Utils.isEmpty(getOrderData().destAddress)
                || !pIsBorder && ServerSettings.isIdentifyAddressOnCoords()
                && Utils.isEmpty(getOrderData().sourceAddress);
    }

    public void playSoundById(int pId) {
        // Sound files are stored in app files as "<id>.s".
        String uriPath = context.getFilesDir().getPath() + "/" + pId + ".s";
        Uri uri = Uri.fromFile(new File(uriPath));
        mediaWrapper.playUri(uri, true);
    }

    public void playFinishSound() {
        // A positive rule id runs a sound script instead of speaking the sum.
        if (finishTaximeterSoundPlayRule > 0) {
            initSoundPlayRule(finishTaximeterSoundPlayRule);
        } else {
            mediaWrapper.stop();
            mediaWrapper.playPrice(getFinishSumForPlay(), true);
        }

        // Optional.of(false) is always emitted after the call, even though the rule script runs
        // later, off the io thread.
        playFinishSoundSubject.onNext(Optional.of(false));
    }

    private void initSoundPlayRule(int id) {
        final AppDatabase db = AppDatabase.Companion.getInstance(TMDriverApplication.getInstance());
        // The rule is read on the io thread and the script runs on the main thread. An empty
        // Maybe, with no rule, runs nothing.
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
                        // A late geocoder reply is dropped if the order has ended or left the
                        // inside or border state. An address that was already set is kept.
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
                        // pId ties the reply to the order that started the lookup, so a stop
                        // address is not written into a newer order.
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
                        // The destination address is filled only if empty, while factDestAddress
                        // always gets the name that was found.
                        if (isExistOrder() && getOrderState().isInsideOrBorder() && pAddress != null) {
                            if (Utils.isEmpty(getOrderData().destAddress))
                                getOrderData().destAddress = pAddress;

                            getOrderData().factDestAddress.name = pAddress;
                        }
                    }
                });
    }

    public void startBorder(final boolean pHourly, final boolean pCountry) {
        // The state is set before reset and init so they see border mode. The GUID is sent before
        // the start message that carries it.
        setOrderState(Enums.OrderState.Border);
        resetAsBorder(pHourly, pCountry);
        init();
        Network.getInstance().sendBorderGuid(createBorderGuid());
        Network.getInstance().sendStartBorderOrder(getBorderTariffType(), orderData.tariffID, orderData.startTime, orderData.borderGUID);

    }

}
