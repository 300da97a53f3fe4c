/*
 * Static controller that decides once per second which floating windows should be open and keeps
 * their contents current. Public show methods set a need-flag and start the shared timer; each
 * tick rebuilds the new-order and taximeter bundles, closes windows whose flags are cleared, and
 * stops the timer once all five flags are false. Windows are addressed by fixed ids (1 taximeter,
 * 2 new order, 3 message, 4 driver alarm, 5 at-place), and every open, close or data update goes
 * out as a service intent built by StandOutWindow. Nothing is shown when the overlay permission is
 * missing on Android M and later.
 */
package ru.zenrenix.www.standout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class StandOutWrapper {
    /**
     * Copies the enabled extra into isAtPlaceEnabled, which the next at-place tick forwards to the
     * window; a missing extra gives false.
     */
    private static final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isAtPlaceEnabled = intent.getBooleanExtra("STANDOUT_ON_AT_PLACE_ENABLED_ARGUMENT", false);
        }
    };
    /**
     * The message and alarm flags are recomputed from background state before the all-false check,
     * so bringing the app to the front closes both windows and can stop the timer in the same
     * tick.
     */
    private static final EverySecTimer timer = new EverySecTimer() {
        @Override
        public void onTick() {
            if (needShowStandOutTaximeter) {
                onTickTaximeter();
            } else {
                closeTaximeterAct();
            }

            if (needShowStandOutNewOrder) {
                onTickNewOrder();
            } else {
                closeNewOrder();
            }

            needShowStandOutMessage = Core.isApplicationBroughtToBackground();
            needShowStandOutDriverAlarm = needShowStandOutMessage;
            if (!needShowStandOutMessage) closeMessage();
            if (!needShowStandOutDriverAlarm) closeDriverAlarm();

            // There is no else branch here; the at-place flag is cleared only inside
            // onTickAtPlaceTimer.
            if (needShowStandOutAtPlace) {
                onTickAtPlaceTimer();
            }

            // Once stopped, the timer is restarted by the next show call through its isLaunched
            // check.
            if (!needShowStandOutNewOrder && !needShowStandOutTaximeter && !needShowStandOutMessage && !needShowStandOutDriverAlarm && !needShowStandOutAtPlace) {
                stop();
            }
        }
    };
    private static boolean needShowStandOutNewOrder;
    private static boolean needShowStandOutMessage;
    private static boolean needShowStandOutTaximeter;
    private static boolean needShowStandOutDriverAlarm;
    private static boolean needShowStandOutAtPlace;
    private static boolean newOrderInQueue;
    private static boolean isAtPlaceEnabled;

    private static boolean canNotShowStandOutWindow() {
        // canDrawOverlays exists only from API 23 (M); below that, overlays need no runtime grant,
        // so this returns false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(TMDriverApplication.getInstance());
    }

    /**
     * Empty text is ignored. In the foreground an existing message window has its flag cleared so
     * the next tick closes it, and the timeout is sent only when positive.
     */
    public static void showMessage(final String caption, final String text, int timeoutSec) {
        if (canNotShowStandOutWindow() || Utils.isEmpty(text)) {
            return;
        }
        needShowStandOutMessage = true;
        boolean alreadyShow = StandOutWindow.isExistingId(StandOutMessage.class, 3);

        if (Core.isApplicationBroughtToBackground()) {
            if (!alreadyShow) {
                show(StandOutMessage.class, 3);
            }
            Bundle args = new Bundle();
            args.putString("text", text);
            if (!Utils.isEmpty(caption)) {
                args.putString("title", caption);
            }

            if (timeoutSec > 0) {
                args.putInt("delay", timeoutSec);
            }

            sendData(StandOutMessage.class, 3, 0, args);
        } else if (alreadyShow) {
            needShowStandOutMessage = false;
        }

        if (timer != null && !timer.isLaunched()) {
            timer.start();
        }
    }

    private static void closeMessage() {
        needShowStandOutMessage = false;
        closeAll(StandOutMessage.class);
    }

    public static void showDriverAlarm(final Bundle arg) {
        if (canNotShowStandOutWindow()) {
            return;
        }
        boolean alreadyShow = StandOutWindow.isExistingId(StandOutDriverAlarm.class, 4);

        if (Core.isApplicationBroughtToBackground()) {
            // Unlike showMessage, the flag is set only when the app is in the background.
            needShowStandOutDriverAlarm = true;

            if (!alreadyShow) {
                show(StandOutDriverAlarm.class, 4);
            }
            sendData(StandOutDriverAlarm.class, 4, 0, arg);
        } else if (alreadyShow) {
            needShowStandOutDriverAlarm = false;
        }

        if (timer != null && !timer.isLaunched()) {
            timer.start();
        }
    }

    private static void closeDriverAlarm() {
        needShowStandOutDriverAlarm = false;
        closeAll(StandOutDriverAlarm.class);
    }

    public static void showNewOrder(boolean isNewOrderInQueue) {
        if (canNotShowStandOutWindow()) {
            return;
        }
        // Only the flags are set; the window itself is opened and filled by the next tick in
        // onTickNewOrder.
        needShowStandOutNewOrder = true;
        newOrderInQueue = isNewOrderInQueue;

        if (timer != null && !timer.isLaunched()) {
            timer.start();
        }
    }

    public static void closeNewOrder() {
        needShowStandOutNewOrder = false;
        closeAll(StandOutNewOrder.class);
    }

    public static void showTaximeterAct() {
        if (canNotShowStandOutWindow()) {
            return;
        }
        needShowStandOutTaximeter = true;

        if (timer != null && !timer.isLaunched()) {
            timer.start();
        }
    }

    /**
     * Leaves needShowStandOutTaximeter untouched, so a later tick can reopen the window if its
     * conditions hold again.
     */
    public static void closeTaximeterAct() {
        closeAll(StandOutTaximeter.class);
    }

    public static void showAtPlaceView() {
        if (canNotShowStandOutWindow()) {
            return;
        }
        boolean isExist = StandOutWindow.isExistingId(StandOutAtPlace.class, 5);

        // Shows only with the service present, the app in the background, no window open, the
        // order Confirmed or Accepted, and the preference on. The receiver is registered before
        // show so the window's first broadcast is caught.
        if (Core.getTMService() == null || !Core.isApplicationBroughtToBackground() || isExist ||
                (Core.getTaximeterData().getOrderState() != Enums.OrderState.Confirmed && Core.getTaximeterData().getOrderState() != Enums.OrderState.Accepted)) {
            return;
        }

        if (!Preferences.getStandoutAtPlace()) {
            return;
        }

        registerAtPlaceReceiver();

        show(StandOutAtPlace.class, 5);
        needShowStandOutAtPlace = true;

        if (timer != null && !timer.isLaunched()) {
            timer.start();
        }
    }

    private static void registerAtPlaceReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STANDOUT_ON_AT_PLACE_ACTION");
        ContextCompat.registerReceiver(Core.getApplication(), orderReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void closeAtPlaceView() {
        closeAll(StandOutAtPlace.class);
        try {
            // unregisterReceiver throws IllegalArgumentException when not registered; catching it
            // makes repeated closes harmless.
            Core.getApplication().unregisterReceiver(orderReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static void onTickNewOrder() {
        if (canNotShowStandOutWindow()) return;

        boolean isExist = StandOutWindow.isExistingId(StandOutNewOrder.class, 2);
        // A positive auction id means auction mode; when it equals the refused id the auction
        // order counts as rejected and does not keep the window up.
        int auctionOrderId = Network.getInstance().getAuctionNetwork().getAuctionOrderId();
        boolean isRejectedAuctionOrder = (auctionOrderId == Network.getInstance().getAuctionNetwork().getRefusedOrderId());
        String addressSource = "";

        if (auctionOrderId > 0) {
            OrderListItem auctionOrder = Network.getInstance().getOrderById(auctionOrderId);
            addressSource = auctionOrder.source;
        }

        String caption = "";
        int timeSec = 0;
        OrderListItem order = null;
        boolean hasTimer;

        // The queue path is taken only without an auction. An auction order gets the new-order
        // caption and no timer, because hasTimer also needs auctionOrderId 0.
        if (newOrderInQueue && auctionOrderId == 0) {
            caption = Core.getString(R.string.into_queue);

            order = Orders.getQueueOrderList().getUnConfirmed();
            hasTimer = ServerSettings.getRejectOrderInQueueTimeSec() > 0;
            if (hasTimer) {
                timeSec = Orders.calcOrderInQueueTimer(order);
            }
        } else {
            caption = Core.getString(R.string.new_your_order);

            order = Orders.getCurrentOrder();
            hasTimer = Orders.getTimeoutNewOrder() > 0 && auctionOrderId == 0;
            if (hasTimer) {
                timeSec = Orders.calcConfirmTimer();
            }
        }

        final boolean isAuction = auctionOrderId > 0;

        if (Core.isApplicationBroughtToBackground() && (order != null || (isAuction && !isRejectedAuctionOrder))) {
            if (!isExist) {
                show(StandOutNewOrder.class, 2);
            }

            // Data is sent on first show, and after that only while a timer runs with seconds
            // left. Example: window open, hasTimer true, timeSec 0 clears the flag, and the next
            // tick closes the window.
            if (hasTimer || !isExist) {
                if (timeSec > 0 || !isExist) {
                    Bundle args = new Bundle();
                    args.putString("caption", caption);
                    // Auction text comes from the auction order's source field, other orders use
                    // sourceAddress.
                    args.putString("text", isAuction ? addressSource : order.sourceAddress);
                    args.putInt("timeSec", timeSec);
                    int orderId = isAuction ? auctionOrderId : order.id;
                    args.putInt("orderId", orderId);
                    args.putBoolean("newOrderInQueue", newOrderInQueue);
                    args.putBoolean("isAuction", isAuction);

                    sendData(StandOutNewOrder.class, 2, 0, args);
                } else if (isExist) {
                    needShowStandOutNewOrder = false;
                }
            }
        } else if (isExist) {
            needShowStandOutNewOrder = false;
        }
    }

    private static void onTickTaximeter() {
        if (canNotShowStandOutWindow()) {
            return;
        }
        boolean isExist = StandOutWindow.isExistingId(StandOutTaximeter.class, 1);
        TaximeterData taximeterData = Core.isTaximeterNotNull() ? Core.getTaximeterData() : null;

        // Requires isNeedShowStandOutTaximeter, then either the app in the background, or the
        // always-use preference on with an order present, settings closed and the in-app taximeter
        // not showing.
        if (taximeterData != null && taximeterData.isNeedShowStandOutTaximeter() && (Core.isApplicationBroughtToBackground() || (Preferences.getAlwaysUseStandoutTaximeter() && taximeterData.isExistOrder() && !Preferences.isOpenedSettings() && !taximeterData.isShowingTaximeter()))) {
            if (!isExist) {
                show(StandOutTaximeter.class, 1);
            }

            // Started with stopping mode gives stop, Stoped gives pause, and anything else,
            // including Started without stopping, stays start; the enum number travels as the
            // request code.
            StandOutTaximeter.TaximeterStateWindowEnum stateWindow = StandOutTaximeter.TaximeterStateWindowEnum.start;
            switch (taximeterData.getState()) {
                case Started:
                    boolean stopping = taximeterData.getStoppingMode();
                    if (stopping) {
                        stateWindow = StandOutTaximeter.TaximeterStateWindowEnum.stop;
                    }
                    break;
                case Stoped:
                    stateWindow = StandOutTaximeter.TaximeterStateWindowEnum.pause;
                    break;
            }
            Bundle args = new Bundle();

            args.putString("text_sum", taximeterData.getSumStr());
            args.putString("text_km", Core.getStringDist(taximeterData.getTripDistance()));
            args.putString("text_duration", taximeterData.getTripTimeSecInStr());

            sendData(StandOutTaximeter.class, 1, stateWindow.getNumber(), args);
        } else if (isExist) {
            closeTaximeterAct();
        }
    }

    private static void onTickAtPlaceTimer() {
        if (canNotShowStandOutWindow()) {
            return;
        }
        boolean isExist = StandOutWindow.isExistingId(StandOutAtPlace.class, 5);

        // Unlike showAtPlaceView, this keeps the window only for Accepted, so a window opened
        // while Confirmed is closed on this tick.
        if (Core.getTMService() == null || !Core.isApplicationBroughtToBackground() || Core.getTaximeterData().getOrderState() != Enums.OrderState.Accepted) {
            if (isExist) {
                needShowStandOutAtPlace = false;
                closeAtPlaceView();
            }
        } else {
            if (!isExist && allowedOverlayPermission() && Preferences.getStandoutAtPlace()) {
                // Reset to false before reopening, so the window starts disabled until the
                // receiver gets a broadcast.
                isAtPlaceEnabled = false;
                registerAtPlaceReceiver();
                show(StandOutAtPlace.class, 5);
            }

            // Sent on every tick while the conditions hold, including the tick that just opened
            // the window.
            Bundle args = new Bundle();
            args.putBoolean("enabled", isAtPlaceEnabled);

            sendData(StandOutAtPlace.class, 5, 0, args);
        }

    }

    private static boolean allowedOverlayPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(TMDriverApplication.getInstance());
    }

    /**
     * event is the window id handed to the intent builder; hide and close below follow the same
     * pattern.
     */
    protected static void show(Class<? extends StandOutWindow> cls, int event) {
        Intent intent = StandOutWindow.getShowIntent(Core.getApplication(), cls, event);
        Core.getApplication().startService(intent);
    }

    protected static void hide(Class<? extends StandOutWindow> cls, int event) {
        Intent intent = StandOutWindow.getHideIntent(Core.getApplication(), cls, event);
        Core.getApplication().startService(intent);
    }

    protected static void close(Class<? extends StandOutWindow> cls, int event) {
        Intent intent = StandOutWindow.getCloseIntent(Core.getApplication(), cls, event);
        Core.getApplication().startService(intent);
    }

    /**
     * Any Throwable from building or starting the close-all intent is swallowed, so a close never
     * propagates an error to the tick.
     */
    private static void closeAll(final Class<? extends StandOutWindow> cls) {
        try {
            Intent intent = StandOutWindow.getCloseAllIntent(Core.getApplication(), cls);
            Core.getApplication().startService(intent);
        } catch (Throwable ignored) {
        }
    }

    static void sendData(Class<? extends StandOutWindow> cls, int event, int requestCode, Bundle data) {
        Intent intent = StandOutWindow.getSendDataIntent(Core.getApplication(), cls, event, requestCode, data, null, 0);
        Core.getApplication().startService(intent);
    }

    /**
     * The timer is stopped first, then each window type is closed; the called close methods clear
     * the new-order, message and alarm flags, so later show calls start from those cleared.
     */
    public static void closeAll() {
        timer.stop();
        try {
            closeAtPlaceView();
            closeTaximeterAct();
            closeDriverAlarm();
            closeNewOrder();
            closeMessage();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
