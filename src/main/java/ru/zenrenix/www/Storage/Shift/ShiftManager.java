/*
 * Keeps the driver's shift state in static fields: whether the driver is on shift, the current
 * shift, the plan and bought-shift lists, and the screens or listeners to notify. Requests go out
 * through Network, and the answers come back through setPlanShifts, setHistList, showBuyResult and
 * showSellResult. Those methods resolve the current shift by its remembered id and send one-shot
 * Handler messages that open the plan or history screen. Buying and starting are chained:
 * buyAndStartShift sets flags that showBuyResult reads when the buy answer arrives, and
 * startShift() repeats the last attempt.
 */
package ru.zenrenix.www.Storage.Shift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.Date;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.LoadingDialog;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.TwoTypesText;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.interfaces.UpdateValueListener;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.ui.ShiftHistAct;
import ru.zenrenix.www.ui.ShiftPlanAct;
import ru.zenrenix.www.utils.Utils;

public class ShiftManager {

    /**
     * Resolved from currentShiftId against the two lists, so it stays null until a list holding
     * that id has arrived.
     */
    private static Shift currentShift;
    private static int currentShiftId;
    private static ShiftList planShifts = new ShiftList();
    private static ShiftList histList = new ShiftList();

    /**
     * Set by a request and sent once when the plan list arrives, then cleared; a null value lets
     * setPlanShifts open the plan screen itself.
     */
    private static Handler shiftsPlanHandler;
    /**
     * Unlike the plan handler, this one is not cleared when the list arrives, so it is sent again
     * for each later history list until replaced.
     */
    private static Handler shiftsHistHandler;

    private static UpdateListener updateCurrentShiftAct;

    private static Handler openPlanHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (Core.getStartActivity() != null) {
                ShiftPlanAct.show(Core.getStartActivity());
            }
        }
    };

    private static Handler openHistHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ShiftHistAct.show(Core.getStartActivity());
        }
    };

    private static boolean onShift = false;
    /**
     * Set by buyAndStartShift and read and reset by showBuyResult, so only a buy started through
     * it is followed by a start.
     */
    private static boolean needStartBuyShift = false;
    private static int planShiftBuyingId = 0;

    private static UpdateValueListener updateCurrentShiftListener = null;
    private static UpdateValueListener onShiftListener = null;

    /**
     * A PublishSubject reaches only current subscribers, while the BehaviorSubject below starts at
     * false and hands its latest value to each new subscriber.
     */
    public static PublishSubject<Boolean> updateOrderSubject = PublishSubject.create();
    public static BehaviorSubject<Boolean> updateCurrentShiftSubject = BehaviorSubject.createDefault(false);

    /**
     * Re-resolves the current shift only when none is known yet, because its id may have been set
     * before this list arrived.
     */
    public static void setPlanShifts(ShiftList list) {
        planShifts = list;
        if (currentShift == null) {
            setCurrentShift(currentShiftId);
        }

        if (shiftsPlanHandler != null) {
            shiftsPlanHandler.sendEmptyMessage(0);
            shiftsPlanHandler = null;
        } else if(!ServerSettings.isUseFixedShifts()) {
            // No caller is waiting and the fixed-shift mode is off, so the plan screen is opened
            // anyway through the delayed path.
            sendHandlerForShowPlan();
        }
    }

    private static void sendHandlerForShowPlan() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).close();

                if (Core.getStartActivity() != null) {
                    ShiftPlanAct.show(Core.getStartActivity());
                }
            }
        };

        // The plan screen opens and the ShiftPlan loading dialog closes one second after the list
        // arrives.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * setPlanShifts can store null, so callers of this getter always receive a list.
     */
    public static ShiftList getPlanShifts() {
        if (planShifts == null) {
            planShifts = new ShiftList();
        }
        return planShifts;
    }

    public static void setHistList(ShiftList list) {
        histList = list;
        if (currentShift == null) {
            setCurrentShift(currentShiftId);
        }
        if (shiftsHistHandler != null) {
            shiftsHistHandler.sendEmptyMessage(0);
        }
    }

    public static ShiftList getHistList() {
        if (histList == null) {
            histList = new ShiftList();
        }
        return histList;
    }

    /**
     * The new listener is called at once, so the screen shows the current state without waiting
     * for a change.
     */
    public static void setUpdateCurrentShiftAct(UpdateListener li) {
        updateCurrentShiftAct = li;
        updateShiftAct();
    }

    public static void setOnShiftListener(UpdateValueListener listener) {
        onShiftListener = listener;
        if (listener != null) {
            listener.update(onShift);
        }
    }

    public static void setUpdateHandlerHistAct(Handler hand) {
        shiftsHistHandler = hand;
    }

    public static void setOnShift(boolean value) {
        boolean needNotifyMainView = false;
        // Order views and the current-shift subject are told only on a real change, while the main
        // view, shift screen and home/parking are refreshed on every call.
        if (onShift != value) {
            needNotifyMainView = true;
        }

        onShift = value;

        if (needNotifyMainView) {
            updateOrderSubject.onNext(true);
        }

        Core.updateMainActivity(false);

        updateShiftAct();

        Core.updateHomeAndParking(false);

        // The current shift is requested from the server only when going on shift, and the shift lists
        // (without opening their screens) when neither names it, as in a new process.
        if (needNotifyMainView && onShift) {
            requestCurrentShift();
            if (currentShift == null) {
                shiftsHistHandler = null;
                Network.getInstance().sendShiftHistReq(0);
                // The plain Handler has no handleMessage, so the plan answer takes the
                // waiting-handler branch in setPlanShifts and no screen opens.
                requestPlanShiftsByDate(0, new Handler());
            }
        }

        if (needNotifyMainView) {
            updateCurrentShiftSubject.onNext(onShift);
        }

        if (onShiftListener != null) {
            onShiftListener.update(onShift);
        }
    }

    public static boolean getOnShift() {
        return onShift;
    }

    public static void setCurrentShift(Shift shift) {
        currentShift = shift;
        updateShiftAct();
    }

    public static void setCurrentShift(int shiftId) {
        currentShiftId = shiftId;
        // the shift's id names it in the bought list, or in the plan it was started from
        Shift shift = getHistList().getById(shiftId);
        setCurrentShift(shift != null ? shift : getPlanShifts().getById(shiftId));
    }

    public static boolean isVisibleStartFinish() {
        // Hidden when shifts begin and end automatically or are fixed; otherwise shown only if the
        // server allows the action that fits the state: finishing while on shift, starting while
        // off.
        return !Preferences.getAutoBeginEndShift() && !ServerSettings.isUseFixedShifts()
                && (onShift && ServerSettings.isCanFinishShift() ||
                !onShift && ServerSettings.isCanStartShift());
    }

    public static boolean isVisibleHist() {
        return !ServerSettings.isUseFixedShifts();
    }

    public static boolean isCanBuy() {
        return !ServerSettings.isUseFixedShifts();
    }

    /**
     * The message is handled later on the calling thread's looper, so the start request and the
     * reset of needStartBuyShift below happen before the toast or message is shown.
     */
    public static void showBuyResult(final int result, final int shiftId) {

        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (result) {
                    // Смена успешно куплена
                    case 0: {
                        // planShiftBuyingId must be set beforehand through setPlanShiftBuyingId; a
                        // shift costing 0 gets the "gotten" toast instead of the "bought" one.
                        if (shiftId > 0 && ShiftManager.planShiftBuyingId > 0) {
                            Shift shift = planShifts.getById(ShiftManager.planShiftBuyingId);
                            if (shift != null) {
                                Core.showToast((shift.cost == 0) ? R.string.shift_gotten : R.string.s_shift_success_buy);
                            }
                        }
                        break;
                    }
                    // Недостаточно денег на счету
                    case 3: {
                        Core.showMessage(R.string.s_no_balance_buy_shift);
                        Network.getInstance().startShiftSubject.onNext(false);
                        break;
                    }

                    // Дублирование смен
                    case 8: {
                        Core.showMessage(R.string.s_dubl_shift);
                        Network.getInstance().startShiftSubject.onNext(false);
                        break;
                    }

                    default: {
                        Core.showMessage(R.string.s_not_buy_shift);
                        Network.getInstance().startShiftSubject.onNext(false);
                        break;
                    }
                }
                planShiftBuyingId = 0;
            }
        };

        mHandler.sendEmptyMessage(0);

        // This starts the bought shift by the id in the result, not the plan id. startShift(int)
        // then clears lastStartShiftNeedBuy, so a later startShift() retry does not buy again.
        if (shiftId > 0 && needStartBuyShift) {
            startShift(shiftId);
        }
        needStartBuyShift = false;
    }

    public static void showSellResult(int result) {
        if (result == 0) {
            Core.showToast(R.string.s_shift_success_returned);
            // A successful return reloads the bought list, and the history screen opens when it
            // arrives.
            requestShiftHist();
        } else {
            Core.showMessage(R.string.s_not_return_shift);
        }
    }

    public static void requestShiftBuy() {
        requestPlanShiftsByDate(0, openPlanHandler);
    }

    public static void requestShiftHist() {

        // The history screen opens once the list arrives.
        shiftsHistHandler = openHistHandler;
        Network.getInstance().sendShiftHistReq(0);
    }

    public static void requestPlanShiftsByDate(int date, Handler handler) {
        shiftsPlanHandler = handler;
        Network.getInstance().sendShiftPlanReq(date);
    }

    public static Spannable getCurrentShiftText(Context mContext) {
        if (currentShift != null && getOnShift()) {
            return currentShift.getTextForCurrentShift(mContext);
        } else {
            TwoTypesText twoTypesText = new TwoTypesText(mContext);
            // On shift with no resolved shift this shows the default text; off shift it shows the
            // "no shift" text.
            twoTypesText.addSecond(getOnShift() ? R.string.spec_def : R.string.s_no_shift);
            return twoTypesText.getSpannable();
        }
    }

    public static Spannable getCurShiftInfo(Context mContext) {
        // This returns null off shift, when no shift is resolved, or when the shift's name equals
        // the free-schedule string, so callers must handle null.
        if (currentShift != null && !currentShift.name.equals(mContext.getString(R.string.free_shedule)) && getOnShift())
            return currentShift.getTextForProfile(mContext);
        else
            return null;
    }

    private static void updateShiftAct() {
        if (updateCurrentShiftAct != null) {
            updateCurrentShiftAct.update();
        }
    }

    private static int lastStartShiftId = 0;
    private static boolean lastStartShiftNeedBuy = false;

    public static void startShift(int id) {
        lastStartShiftId = id;
        lastStartShiftNeedBuy = false;
        Network.getInstance().sendStartShift(id);
    }

    /**
     * The flags are set after the buy request is sent, and showBuyResult needs them in place when
     * the answer arrives to follow the buy with a start.
     */
    public static void buyAndStartShift(int planId) {
        buyShiftAndOpenCurrentShiftAct(planId);
        needStartBuyShift = true;
        lastStartShiftId = planId;
        lastStartShiftNeedBuy = true;
    }

    /**
     * Repeats the last start, buying first when the last attempt needed a buy. lastStartShiftId is
     * set by startShift(int) and buyAndStartShift.
     */
    public static void startShift() {
        if (lastStartShiftNeedBuy) {
            buyAndStartShift(lastStartShiftId);
        } else {
            startShift(lastStartShiftId);
        }
    }

    public static void offShift() {
        Network.getInstance().sendOffLine();

        // The selected car and driver info are dropped only in the available-cars mode.
        if (AvailableCarStorage.INSTANCE.getUseAvailableCars()) {
            AvailableCarStorage.INSTANCE.setCurrentCar(null);
            DriverInfo.clear();
        }
    }

    public static void sellShift(int id) {
        Network.getInstance().sendSellShift(id);
    }


    public static void buyShiftAndOpenCurrentShiftAct(final int id) {
        Core.startShiftWithIdSubject.onNext(-2);
        Network.getInstance().sendBuyShift(id);
    }

    public static void setPlanShiftBuyingId(int id) {
        planShiftBuyingId = id;
    }

    private static void requestCurrentShift() {
        Network.getInstance().sendCurrentCrewShiftReq();
    }

    /**
     * The range is one week containing the given date, and the passed Calendar is changed in
     * place. For example, if the week starts on Monday, it runs from that Monday 00:00:00 to the
     * following Sunday 23:59:59.
     */
    public static void requestFixedShift(Calendar date, Handler hand) {
        shiftsPlanHandler = hand;

        int year = date.get(Calendar.YEAR);
        int startDay = date.getFirstDayOfWeek();
        date.set(Calendar.DAY_OF_WEEK, startDay);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        Date dateStart = date.getTime();

        // Calendar.SUNDAY is 1 and SATURDAY is 7. The last day is Saturday when the week starts on
        // Sunday, and Sunday otherwise.
        int endDay = 1;
        if (date.getFirstDayOfWeek() == Calendar.SUNDAY) {
            endDay = 7;
        }
        date.set(Calendar.DAY_OF_WEEK, endDay);
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        Date dateEnd = date.getTime();

        Network.getInstance().sendFixedShifts(dateStart, dateEnd);
    }

    public static boolean needShowReturnHome() {
        // True while on shift when the shift's finish time is less than 3600 units away, using the
        // same unit as finishTime, or has already passed. For example, a finish at 10 000 with
        // server time 7 000 gives 3 000, which is true. A finishTime of 0 gives false.
        if (onShift && currentShift != null && currentShift.finishTime > 0 &&
                Math.max(currentShift.finishTime - Utils.getCurrentServerTimeWithDelta(), 0) < 3600) {
            return true;
        }

        return false;
    }

}
