/*
 * Keeps the driver app's order state in static fields: one order list per park id, where negative
 * ids mark special lists (-1 free, -2 prior, -3 my prior, -4 queue, -5 requested), plus the
 * current order, the open order view and the timestamps behind on-screen countdowns. Incoming
 * lists pass through setParkingOrderList, which stores them, publishes list sizes on
 * BehaviorSubjects, sends a message to the Handler registered for that park and may close an order
 * view whose order disappeared. Getting, confirming, accepting and at-place actions send network
 * requests, change the taximeter order state and restart one shared per-second timer. Confirm,
 * accept and at-place marks are written to orderTimes.xml and read back by loadOrderTimes. Polling
 * or subscribing to park lists is driven by startRequestOrder and stopRequestOrder through two
 * timers.
 */
package ru.zenrenix.www;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.util.SparseArray;

import io.reactivex.subjects.BehaviorSubject;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.mainactivity.presentation.MainActivity;
import ru.zenrenix.www.misc.ClientGroupsAccess;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ImageObj;
import ru.zenrenix.www.misc.OrdersHistoryList;
import ru.zenrenix.www.ui.fragments.CommonFragment;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.UtilsKt;

/**
 * Все, что связано с заказами
 */
public class Orders {

    /**
     * One-shot listener for the next history list: setOrdersHistoryList sends it message 0 and
     * then drops it, so each history request is answered at most once.
     */
    private static Handler ordersHistoryHandler;
    private static final int UN_SUBSCRIBE_ORDERS_TIME = (60 * 1000);     // Время отписки от списков заказов, после закрытия activity

    /**
     * Seconds allowed to confirm a new order, already reduced by 3 in setTimeoutNewOrder when
     * nonzero; 0 means startTimerByOrderState starts no confirm timer.
     */
    private static int timeoutNewOrder;
    private static long newOrderTime; // время последнего определения нового заказа
    /**
     * Order id whose confirm deadline is kept in lastConfirmOrderTime; 0 means no specific order,
     * which makes isNotLastConfirmOrderTime false for every id.
     */
    private static int lastConfirmOrderId;
    /**
     * Target time in milliseconds: preTimeMsec of the order, or the server time at which
     * getLastConfirmOrderSeconds first saw the order.
     */
    private static long lastConfirmOrderTime;
    /**
     * Order id and local-clock time of the last accept; getLastAcceptOrderTime reports the time
     * only for this id.
     */
    private static int lastAcceptOrderId;
    private static long lastAcceptOrderTime;
    /**
     * Local time at which the accepted state was applied, set in setAcceptState;
     * getEnableRefuseAfterConfirm measures elapsed seconds from it.
     */
    private static long lastAcceptServerOrderTime;
    private static int lastAtPlaceOrderId;
    private static long lastAtPlaceOrderTime;
    /**
     * Ids of orders on which the accept button or a zero-minute get/confirm was used; both are
     * reset to -1 when the current order is cleared, and isAtPlaceButtonClicked treats any value
     * above 0 as pressed.
     */
    private static int usedAcceptButtonOrderId;
    private static int usedAtPlaceButtonOrderId;
    /**
     * Master switch for refusing after confirm; when false, getEnableRefuseAfterConfirm returns
     * false whatever the server settings say.
     */
    private static boolean enableRefuseAfterConfirm = true;

    /**
     * Minute choices for the get-order buttons; the empty default gives size 0 and makes
     * getLastMinutesTemplates return 0.
     */
    private static int[] minutesTemplates = new int[]{};
    /**
     * The single countdown shared by confirm, accept and at-place; each set*TimerSettings stops
     * the previous instance before replacing it, so only one runs at a time.
     */
    private static EverySecTimer timer;
    /**
     * Lists keyed by park id, created lazily by getParkingOrderList; an OrderList instance is kept
     * and refilled rather than replaced.
     */
    private static final SparseArray<OrderList> orderListMap = new SparseArray<>();
    /**
     * Handler per park id; setParkingOrderList sends it an empty message whose what equals the
     * park id after that park's list is replaced.
     */
    private static final SparseArray<Handler> parkOrdersHandlerMap = new SparseArray<>();
    /**
     * Last park id stored by setParkingOrderList other than -3 and -4; getOrderById and the
     * default branch of getOrderByTypeAndIndex read this list.
     */
    static int currentParkId;

    /**
     * A clone made in setCurrentOrder, so later edits to the item passed in do not reach it.
     */
    private static OrderListItem currentOrder;
    /**
     * The order screen currently open, if any; used to close it when its order vanishes, times out
     * or is refused.
     */
    private static IOrderView currentShowOrderView;
    private static MediaWrapper mediaWrapper;
    /**
     * Items passed to OrderList.isChanged when checking the queue; entries are added through
     * addRejectOrderListItem.
     */
    private static ArrayList<OrderListItem> rejectOrderListItems = new ArrayList<>();

    private static OrdersHistoryList ordersHistoryList;

    /**
     * Park currently requested or subscribed to; 0 means none, and -1 and -2 stand for the free
     * and prior lists.
     */
    private static int requestOrderParkId = 0;
    /**
     * Polling timer used when server subscription is off; it re-requests the park list on each
     * tick.
     */
    private static EverySecTimer requestOrdersTimer = null;
    /**
     * Fires once after the grace period: it drops the requested park and stops itself.
     * startRequestOrder and stopRequestOrder also call onTick directly to drop a pending park at
     * once.
     */
    private static EverySecTimer unSubscribeOrdersTimer = new EverySecTimer(UN_SUBSCRIBE_ORDERS_TIME) {

        @Override
        public void onTick() {
            if (requestOrderParkId != 0) {
                requestOrderParkId = 0;
            }
            stop();
        }
    };

    /**
     * Last finished order offered for rating; cleared once a rating is sent, and mirrored in
     * lastOrderSubject.
     */
    private static Order lastOrder = null;
    private static final long RATING_FINISH_TIME = 10 * 60 * 1000;  //10 минут.

    /**
     * Logo for the current order's meeting; getCurrentLogo prefers it over the driver-wide logo.
     */
    private static ImageObj meetingLogo = null;

    public static void setMediaWrapper(MediaWrapper mediaWrapper) {
        Orders.mediaWrapper = mediaWrapper;
    }

    /**
     * BehaviorSubjects replay their latest value to new subscribers. This one carries my prior
     * count plus queue count plus one for an accepted current order.
     */
    public static BehaviorSubject<Integer> myOrdersSizeSubject = BehaviorSubject.create();
    public static BehaviorSubject<Integer> queuesSizeSubject = BehaviorSubject.create();
    public static BehaviorSubject<Integer> myPriorsSizeSubject = BehaviorSubject.create();
    public static BehaviorSubject<Integer> freeSizeSubject = BehaviorSubject.create();
    public static BehaviorSubject<Integer> priorsSizeSubject = BehaviorSubject.create();
    /**
     * Carries the order available for rating, or an empty Optional after a rating is sent.
     */
    public static BehaviorSubject<Optional<Order>> lastOrderSubject = BehaviorSubject.create();

    /**
     * Called by the countdown timers once per tick with the current order id and its remaining or
     * elapsed seconds.
     */
    public interface IOnTick {
        void onTick(int orderId, int seconds);
    }

    /**
     * Replaces any Handler already registered for the park without clearing its pending messages.
     */
    private static void addParkOrdersHandler(final int parkId, final Handler handler) {
        parkOrdersHandlerMap.put(parkId, handler);
    }

    /**
     * Pending callbacks and messages are removed first (a null token means all of them), so a list
     * update already queued is not delivered to a screen that has gone.
     */
    public static void deletParkOrdersHandler(final int parkId) {
        if (parkOrdersHandlerMap.get(parkId) != null) {
            parkOrdersHandlerMap.get(parkId).removeCallbacksAndMessages(null);
        }

        parkOrdersHandlerMap.delete(parkId);
    }

    /**
     * Clears every registered Handler's queue, then empties the map.
     */
    static void deleteAllParkOrdersHandler() {
        for (int i = 0; i < parkOrdersHandlerMap.size(); i++) {
            if (parkOrdersHandlerMap.valueAt(i) != null) {
                parkOrdersHandlerMap.valueAt(i).removeCallbacksAndMessages(null);
            }
        }
        parkOrdersHandlerMap.clear();
    }

    /**
     * Получить заказ (не допускается получать заказы из разных списков, записей может не быть)
     */
    public static OrderListItem getOrderByTypeAndIndex(final Enums.OrderViewActEnum OrderViewActType, final int index) {
        // Index is a list position for the list-backed types, but for CombinedOrder it is passed
        // to getByID and so means an order id. CurrentOrder and InsideOrder ignore it. Any other
        // type reads the list of currentParkId.
        switch (OrderViewActType) {
            case CurrentOrder:
            case InsideOrder:
                return getCurrentOrder();
            case OrderHistory:
                return ordersHistoryList.getByIndex(index);
            case MyPreOrder:
                OrderList myPriorOrders = getMyPriorOrdersList();
                return myPriorOrders.getByIndex(index);
            case InQueueOrder:
                OrderList queueOrders = getQueueOrderList();
                return queueOrders.getByIndex(index);
            case RequestOrder:
                // Park id -5 holds orders offered by a request, the list setParkingOrderList may
                // open directly.
                OrderList requestOrder = getParkingOrderList(-5);
                return requestOrder.getByIndex(index);
            case CombinedOrder:
                // Combined parts come from the current order when there is one, otherwise from the
                // taximeter's order data.
                if (currentOrder != null) {
                    return getCurrentOrder().combinedOrders.getByID(index);
                } else {
                    return Core.getTaximeterData().getOrderData().combinedOrders.getByID(index);
                }
            default:
                OrderList orders = getParkingOrderList(currentParkId);
                return orders.getByIndex(index);
        }
    }

    public static OrderListItem getOrderListItemFromHistory(int orderId) {
        return UtilsKt.requireNotNull(ordersHistoryList.getByID(orderId));
    }

    /**
     * Never returns null: a missing park gets a new empty OrderList stored under its id, so later
     * calls return the same instance.
     */
    public static OrderList getParkingOrderList(int parkId) {
        if (orderListMap.get(parkId) == null) {
            orderListMap.put(parkId, new OrderList(parkId));
        }

        return orderListMap.get(parkId);
    }

    /**
     * When parks are hidden and the free list (-1) is the one being requested, the count is the
     * size of the loaded list; otherwise it is the length of the orders array in
     * Core.ordersWOParkParking, 0 when that array is null. Any exception is logged and gives 0.
     */
    private static int getFreeOrdersCount() {
        try {
            if (requestOrderParkId == -1 && ServerSettings.isDontShowParks()) {
                return getParkingOrderList(-1).size();
            } else {
                return Core.ordersWOParkParking.orders != null ? Core.ordersWOParkParking.orders.length : 0;
            }
        } catch (Exception error) {
            Logger.error(error);
            return 0;
        }
    }

    /**
     * Same rule as getFreeOrdersCount for the prior list: -2 when parks are hidden and it is
     * requested, otherwise the freePriorOrdersParking summary, 0 on a null array or an exception.
     */
    private static int getPriorOrdersCount() {
        try {
            if (requestOrderParkId == -2 && ServerSettings.isDontShowParks()) {
                return getParkingOrderList(-2).size();
            } else {
                return Core.freePriorOrdersParking.orders != null ? Core.freePriorOrdersParking.orders.length : 0;
            }
        } catch (Exception error) {
            Logger.error(error);
            return 0;
        }
    }

    /**
     * Unlike getParkingOrderList this creates nothing and returns null for a park with no list.
     */
    public static OrderListItem getOrderByParkIdAndIndex(int parkId, int index) {
        OrderList orderList = orderListMap.get(parkId);
        return orderList != null ? orderList.getByIndex(index) : null;
    }

    /**
     * Only the queue list (-4) is searched, and every item with the matching id gets the GUID, not
     * only the first.
     */
    public static void updateOrderBorderGuidInList(Integer orderId, String borderGUID) {
        OrderList orderList = Orders.orderListMap.get(-4);
        if (orderList != null) {
            for (OrderListItem order : orderList.getList()) {
                if (order.id == orderId) {
                    order.borderGUID = borderGUID;
                }
            }
        }
    }

    /**
     * The queue list lives under park id -4.
     */
    public static OrderList getQueueOrderList() {
        return getParkingOrderList(-4);
    }

    /**
     * The driver's own prior orders live under park id -3.
     */
    private static OrderList getMyPriorOrdersList() {
        return getParkingOrderList(-3);
    }

    /**
     * Replacing the list with an empty one goes through setParkingOrderList, so subjects, handlers
     * and the view check all fire. The driver's own lists (-3 and -4) are left untouched.
     */
    private static void clearParkingOrderList(int parkId) {
        if (parkId != -3 && parkId != -4) {
            setParkingOrderList(new OrderList(parkId));
        }
    }

    /**
     * Sorts the incoming list, then copies its items into the stored instance for that park, so
     * code already holding the stored OrderList sees the new items.
     */
    public static void setParkingOrderList(OrderList orderList) {
        boolean needUpdate = true;
        int parkId = orderList.getParkId();
        Logger.info("setParkingOrderList " + parkId + " size " + orderList.size());
        orderList.sort();

        ArrayList<OrderListItem> newList = orderList.getList();

        // For the queue, checkQueueOrderList runs first while the old queue is still stored. If
        // the taximeter's current order is in the new list, its borderGUID is copied onto the item
        // and needUpdate is cleared, which later skips the queue size update and the
        // next-unconfirmed check.
        if (parkId == -4) {
            checkQueueOrderList(newList);
            if (Core.getTaximeterDataNullable() != null && Core.getTaximeterData().getOrderData() != null) {
                for (OrderListItem item : newList) {
                    if (item.id == Core.getTaximeterData().getOrderData().id) {
                        item.borderGUID = Core.getTaximeterData().getOrderData().borderGUID;
                        needUpdate = false;
                    }
                }
            }
        }

        OrderList orders = getParkingOrderList(parkId);
        orders.setList(newList);

        // Stays false only in the -5 branch that opens an order directly; every other id leads to
        // checkNeedCloseOrderViewAct.
        boolean sendSize = false;
        if (parkId == -3 || parkId == -4) {
            //отправка размера списка заказов моих и моей очереди
            sendMyOrdersSize();
        } else {
            // Any id other than -3 and -4 becomes currentParkId, including -1, -2 and -5.
            currentParkId = parkId;
        }

        if (parkId == -1) {
            freeSizeSubject.onNext(getFreeOrdersCount());
            sendSize = true;
        } else if (parkId == -2) {
            priorsSizeSubject.onNext(getPriorOrdersCount());
            sendSize = true;
        } else if (parkId == -3) {
            myPriorsSizeSubject.onNext(getMyPriorOrdersList().size());
            sendSize = true;
        } else if (parkId == -4) {
            if (needUpdate) {
                queuesSizeSubject.onNext(getQueueOrderList().size());
                Core.checkAndShowNextNotConfirmOrderInQueue();
            }
            sendSize = true;
        } else if (parkId == -5 && orderList.size() > 0 && orderList.size() == 1) {
            Core.showOrderByIndex(new OrderDataByIndex(0, Enums.OrderViewActEnum.getOrderViewActEnumByParkId(parkId), 0, parkId, () -> {
                    Core.routeToHome();
                    return true;
                }, newList.get(0).isAuction));
        } else {
            sendSize = true;
        }

        // The registered Handler receives message what = parkId; it is not told which branch ran.
        if (parkOrdersHandlerMap.get(parkId) != null) {
            parkOrdersHandlerMap.get(parkId).sendEmptyMessage(parkId);
        }

        if (sendSize) {
            checkNeedCloseOrderViewAct(orderList);
        }
    }

    /**
     * Example: 2 my prior orders, 3 queued orders and an existing order with taximeter give 2 + 3
     * + 1 = 6.
     */
    public static void sendMyOrdersSize() {
        int ordersSize = 0;

        OrderList myPriorOrders = getMyPriorOrdersList();
        ordersSize += myPriorOrders.size();

        OrderList queueOrders = getQueueOrderList();
        ordersSize += queueOrders.size();

        //добавляем текущий принятый заказ
        if (Core.isTaximeterNotNull() && Core.getTaximeterData().isExistOrderAndTaximeter()) {
            ordersSize += 1;
        }

        myOrdersSizeSubject.onNext(ordersSize);
    }

    /**
     * Returns early with no current order or for a border order. The meeting attribute is checked
     * only when no logo is loaded yet or needCheckClient is true, and it returns when the server
     * sets no meeting attribute or the order lacks it.
     */
    public static void requestMeetingLogo(boolean needCheckClient) {
        if (currentOrder == null || currentOrder.isBorderOrder) {
            return;
        }

        if (meetingLogo == null || needCheckClient) {
            if (ServerSettings.getMeetingAttribute() > 0) {
                boolean have = false;
                for (int atr : currentOrder.attributes) {
                    if (ServerSettings.getMeetingAttribute() == atr) {
                        have = true;
                        break;
                    }
                }
                if (!have) {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Empty image data counts as absent, so an empty order logo falls back to the driver-wide one,
     * and null is returned when both are empty.
     */
    public static ImageObj getCurrentLogo() {
        if (meetingLogo != null && meetingLogo.getData().length > 0) {
            return meetingLogo;
        }
        if (DriverInfo.meetingLogo != null && DriverInfo.meetingLogo.getData().length > 0) {
            return DriverInfo.meetingLogo;
        }
        return null;
    }

    /**
     * Шлет количество сообщений в списках свободных и предварительных
     */
    static void sendFreeAndPriorOrdersSize() {
        freeSizeSubject.onNext(getFreeOrdersCount());
        priorsSizeSubject.onNext(getPriorOrdersCount());
    }

    /**
     * Closes the open order view when a new list for its park (or any list while a -5 request view
     * is open) no longer contains its order. An order just confirmed or marked at place, or one
     * whose accept or at-place button was pressed, is left open. Example: view of order 17 in park
     * 5, new park 5 list without 17, no recent marks: the view finishes and a toast appears.
     */
    private static void checkNeedCloseOrderViewAct(OrderList orderList) {
        int currentOrderId = 0;

        if (currentShowOrderView != null) {
            currentOrderId = currentShowOrderView.getOrderId();
        }
        // This local shadows the static currentParkId and holds the park of the open view.
        int currentParkId = 0;
        if (currentShowOrderView != null) {
            currentParkId = currentShowOrderView.getParkId();
        }

        boolean confirmOrAtPlace = lastConfirmOrderId == currentOrderId || lastAtPlaceOrderId == currentOrderId;
        boolean pushUsedButton = usedAcceptButtonOrderId == currentOrderId || usedAtPlaceButtonOrderId == currentOrderId;
        boolean parkIdOrAutoRequest = orderList.getParkId() == currentParkId || currentParkId == -5;

        if (!confirmOrAtPlace && !pushUsedButton && parkIdOrAutoRequest) {
            // An order id of 0 or below means the view shows no list order, so there is nothing to
            // check.
            if (currentOrderId <= 0 || orderList.isExist(currentOrderId)) return;

            closeOrderView();
            //сообщение показываем только для стоянок, свободных и предварительных заказов
            if (currentParkId >= -2) {
                Core.showToast(R.string.s_order_canceled);
            }
        }
    }

    /**
     * Runs when the stored queue is non-empty or the new list is empty, so filling an empty queue
     * skips the check. When the queue changed, an open queue view whose order is confirmed and
     * still contained in the new list is finished.
     */
    private static void checkQueueOrderList(ArrayList<OrderListItem> newList) {
        OrderList queueList = getQueueOrderList();
        if ((!queueList.isEmpty() || newList.isEmpty())
                && queueList.isChanged(newList, rejectOrderListItems)) {
            if (currentShowOrderView != null && currentShowOrderView.getType() != null
                    && currentShowOrderView.getType().equals(Enums.OrderViewActEnum.InQueueOrder)
                    && currentShowOrderView.getOrder() != null
                    && currentShowOrderView.getOrder().isConfirmed() && newList.contains(currentShowOrderView.getOrder())) {
                currentShowOrderView.finish();
            }
        }
    }

    /**
     * Looks only in the list of currentParkId, so orders of other parks are not found.
     */
    public static OrderListItem getOrderById(int orderId) {
        return getParkingOrderList(currentParkId).getByID(orderId);
    }

    static void addRejectOrderListItem(OrderListItem orderListItem) {
        rejectOrderListItems.add(orderListItem);
    }

    public static OrderListItem getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Copies local-only flags from the previous current order onto the incoming one before
     * cloning, so the stored clone keeps them. It also builds the change text for the taximeter
     * and notes client or meeting attribute changes to refresh the logo. Passing null clears the
     * order.
     */
    public static void setCurrentOrder(final OrderListItem currentOrder) throws CloneNotSupportedException {
        StringBuilder addressChange = new StringBuilder();
        boolean meetingAttributeChanged = false;
        boolean clientChanged = false;

        if (Orders.currentOrder != null && currentOrder != null) {
            currentOrder.clientAbsent = Orders.currentOrder.clientAbsent;
            currentOrder.needStartWaiting = Orders.currentOrder.needStartWaiting;
            currentOrder.isCombinedOrders = Orders.currentOrder.isCombinedOrders; //иначе всегда меняется
            addressChange = Orders.currentOrder.getChangeText(Core.getApplication(), currentOrder);

            Orders.currentOrder.route.equals(currentOrder.route);

            clientChanged = Orders.currentOrder.isClientChanged(currentOrder.clientId, currentOrder.customer);
            if (ServerSettings.getMeetingAttribute() > 0) {
                meetingAttributeChanged = Orders.currentOrder.isMeetingAttributeChanged(currentOrder.attributes);
            }

            // marketCity carries over only when the same order is being updated.
            if (Orders.currentOrder.marketCity != null && Orders.currentOrder.id == currentOrder.id) {
                currentOrder.marketCity = Orders.currentOrder.marketCity;
            }

        }

        if (currentOrder == null) {
            Orders.currentOrder = null;
        } else {
            if (Orders.currentOrder == null) {
                // A first order counts as a client change, so the meeting logo is checked for it.
                clientChanged = true;
            }
            Orders.currentOrder = (OrderListItem) currentOrder.clone();
        }

        // Clearing the order forgets its navigator's auto-start, resets the button marks and closes
        // the taximeter order, unless the order is a border order (by state or by a non-empty GUID).
        if (Orders.currentOrder == null) {
            Preferences.setAutoStartedNavigatorOrderId(0);
            usedAcceptButtonOrderId = -1;
            usedAtPlaceButtonOrderId = -1;
            if (!Core.getTaximeterData().getOrderState().isBorder() &&
                    Core.getTaximeterData().getOrderData().borderGUID.isEmpty()) {
                Core.closeOrder();
            }
            // Clearing the order also stops whichever countdown is running.
            stopTimer();
        } else {
            Core.setOrderChangedDataInTaximeter(Orders.currentOrder, addressChange);
            if (clientChanged || meetingAttributeChanged) {
                requestMeetingLogo(true);
            }
        }

        // Runs in both branches because the size includes one for the current order when it
        // exists.
        sendMyOrdersSize();
    }

    /**
     * Each tick computes the remaining confirm seconds and reports them when a listener and a
     * current order exist. At 0 or below with a current order, it closes the view, stops, clears
     * the current order and sets the order state to None. startTimerByOrderState passes a null
     * listener.
     */
    public static void setConfirmTimerSettings(final IOnTick iTimer) {
        if (timer != null) {
            timer.stop();
        }

        timer = new EverySecTimer() {

            @Override
            public void onTick() {
                int timeSec = calcConfirmTimer();
                if (iTimer != null && getCurrentOrder() != null) {
                    iTimer.onTick(getCurrentOrder().id, timeSec);
                }
                if (timeSec <= 0 && getCurrentOrder() != null) {
                    closeOrderView();
                    stop();

                    try {
                        setCurrentOrder(null);
                    } catch (CloneNotSupportedException e) {
                        Logger.error(e);
                    }

                    Core.getTaximeterData().setOrderState(Enums.OrderState.None);
                }
            }
        };
        timer.startNow();
    }

    /**
     * Only reports accept seconds to the listener; it never stops itself, so it runs until another
     * timer replaces it or stopTimer is called.
     */
    public static void setAcceptTimerSettings(final IOnTick iTimer) {
        if (timer != null) {
            timer.stop();
        }

        timer = new EverySecTimer() {

            @Override
            public void onTick() {
                if (iTimer != null && getCurrentOrder() != null) {
                    iTimer.onTick(getCurrentOrder().id, calcAcceptTimer(currentOrder));
                }
            }
        };
        timer.startNow();
    }

    /**
     * Besides reporting seconds, it starts waiting when the taximeter is not yet waiting and the
     * current non-prior order is flagged needStartWaiting.
     */
    public static void setAtPlaceTimerSettings(final IOnTick iTimer) {
        if (timer != null) {
            timer.stop();
        }

        timer = new EverySecTimer() {

            @Override
            public void onTick() {
                int timeSec = calcAtPlaceTimer(currentOrder);
                if (iTimer != null && getCurrentOrder() != null) {
                    iTimer.onTick(getCurrentOrder().id, timeSec);
                }
                if (Core.isTaximeterNotNull()) {
                    if (!Core.getTaximeterData().getState().isWaiting() && currentOrder != null && currentOrder.needStartWaiting && !currentOrder.isPrior) {
                        Orders.startWaiting(currentOrder);
                    }
                }
            }
        };
        timer.startNow();
    }

    public static int getTimeoutNewOrder() {
        return timeoutNewOrder;
    }

    /**
     * Example: a 30-second server timeout is stored as 27; 0 stays 0 and disables the confirm
     * timer. The start time is taken from the local clock.
     */
    public static void setTimeoutNewOrder(final int timeoutSec) {
        timeoutNewOrder = timeoutSec;

        if (timeoutNewOrder != 0) {
            timeoutNewOrder = timeoutSec - 3;
        }
        newOrderTime = System.currentTimeMillis();
    }

    /**
     * While a different order is current, timeouts for other orders are ignored.
     */
    public static void setTimeoutNewOrder(int orderId, int timeoutSec) {
        if (getCurrentOrder() == null || orderId == getCurrentOrder().id) {
            setTimeoutNewOrder(timeoutSec);
        }
    }

    private static long getNewOrderTime() {
        return newOrderTime;
    }

    /**
     * Storing the list also notifies the Handler from the last history request once.
     */
    public static void setOrdersHistoryList(OrdersHistoryList ordersHistoryList) {
        Orders.ordersHistoryList = ordersHistoryList;

        if (Orders.ordersHistoryHandler != null) {
            Orders.ordersHistoryHandler.sendEmptyMessage(0);
            Orders.ordersHistoryHandler = null;
        }
    }

    public static OrdersHistoryList getOrdersHistoryList() {
        return ordersHistoryList;
    }

    /**
     * Requests the day after the one in the loaded list, so ordersHistoryList must already be
     * loaded.
     */
    public static void sendOrdersHistoryReqNextDay(Handler historyHandler) {
        Network.getInstance().sendOrdersHistoryReq(ordersHistoryList.getNextDayTime());
        ordersHistoryHandler = historyHandler;
    }

    /**
     * Asks for the default day with time 0, as sendOrdersHistoryReqDate does when given 0.
     */
    public static void sendOrdersHistoryReqToday(final Context context) {
        Network.getInstance().sendOrdersHistoryReq(0);
        ordersHistoryHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    public static void sendOrdersHistoryReqDate(int date, Handler historyHandler) {
        Network.getInstance().sendOrdersHistoryReq(date);
        ordersHistoryHandler = historyHandler;
    }

    /**
     * Requests the day before the one in the loaded list; the same loaded list is required as for
     * the next day.
     */
    public static void sendOrdersHistoryReqPrevDay(Handler historyHandler) {
        Network.getInstance().sendOrdersHistoryReq(ordersHistoryList.getPrevDayTime());
        ordersHistoryHandler = historyHandler;
    }

    /**
     * Id 0 records a deadline with no specific order.
     */
    public static void setLastConfirmOrder(long time) {
        setLastConfirmOrder(0, time);
    }

    /**
     * The confirm deadline of an order is its preTimeMsec.
     */
    public static void setLastConfirmOrder(final OrderListItem order) {
        setLastConfirmOrder(order.id, order.preTimeMsec);
    }

    /**
     * Every change is written to orderTimes.xml at once.
     */
    private static void setLastConfirmOrder(int orderId, long time) {
        lastConfirmOrderId = orderId;
        lastConfirmOrderTime = time;
        saveOrderTimes();
    }

    /**
     * True only when a confirm record exists (id not 0) and belongs to another order.
     */
    public static boolean isNotLastConfirmOrderTime(int orderId) {
        return orderId != lastConfirmOrderId && lastConfirmOrderId != 0;
    }

    /**
     * For an order not seen before, the deadline is stamped with the current server time and
     * saved, so the result starts at 0 and then goes negative, for example -5 five seconds later.
     * For a recorded order it is the seconds left until its deadline.
     */
    public static long getLastConfirmOrderSeconds(int orderId) {
        if (orderId != lastConfirmOrderId) {
            lastConfirmOrderTime = Core.getServerCurrentTimeMillis();
            lastConfirmOrderId = orderId;
            saveOrderTimes();
        }

        long start = Core.getServerCurrentTimeMillis();

        return (lastConfirmOrderTime - start) / 1_000;
    }

    private static void setUsedAcceptButton(int orderId) {
        usedAcceptButtonOrderId = orderId;
        saveOrderTimes();
    }

    /**
     * Returns 0 for any other order. A recorded order with time 0, as loadOrderTimes can leave it,
     * is stamped with the current local time on first read.
     */
    public static long getLastAcceptOrderTime(int orderId) {
        if (orderId == lastAcceptOrderId) {
            if (lastAcceptOrderTime == 0) {
                lastAcceptOrderTime = System.currentTimeMillis();
            }
            return lastAcceptOrderTime;
        }
        return 0;
    }

    /**
     * Not saved here; setAcceptState calls setLastAcceptOrderTime next, which writes all times.
     */
    private static void setAcceptServerOrderTime() {
        lastAcceptServerOrderTime = System.currentTimeMillis();
    }

    /**
     * Reads currentOrder.id, so a current order must be set.
     */
    private static void setLastAcceptOrderTime() {
        lastAcceptOrderId = currentOrder.id;
        lastAcceptOrderTime = System.currentTimeMillis();
        saveOrderTimes();
    }

    public static void setLastAtPlaceOrderTime(int orderId) {
        lastAtPlaceOrderId = orderId;
        lastAtPlaceOrderTime = System.currentTimeMillis();
        saveOrderTimes();
    }

    public static void setMinutesTemplates(int[] minutesTemplates) {
        Orders.minutesTemplates = minutesTemplates;
    }

    public static int getMinutesTemplatesSize() {
        return minutesTemplates.length;
    }

    /**
     * Index must lie in [0, getMinutesTemplatesSize()).
     */
    public static String getMinutesTemplates(int index) {
        return "" + minutesTemplates[index];
    }

    static int getLastMinutesTemplates() {
        return minutesTemplates.length > 0 ? minutesTemplates[minutesTemplates.length - 1] : 0;
    }

    public static void setEnableRefuseAfterConfirm(boolean enableRefuseAfterConfirm) {
        Orders.enableRefuseAfterConfirm = enableRefuseAfterConfirm;
    }

    public static boolean getEnableRefuseAfterConfirm(OrderListItem order) {
        // Seconds since the server accepted the order, and 0 when order is null. The division is
        // applied before the cast to int.
        int acceptOrderTimeSec = order != null ? (int) ((System.currentTimeMillis() - lastAcceptServerOrderTime) / 1000) : 0;
        // Server setting 0 allows refusing at any time, a positive N allows it while fewer than N
        // seconds have passed, and a negative value never allows it. Example: N = 60, accepted 45
        // s ago gives true; 75 s ago gives false.
        return enableRefuseAfterConfirm &&
                (ServerSettings.getAllowOrderRefuseAfterConfirmSec() == 0 ||
                        (ServerSettings.getAllowOrderRefuseAfterConfirmSec() > 0 &&
                                ServerSettings.getAllowOrderRefuseAfterConfirmSec() > acceptOrderTimeSec));
    }

    /**
     * Allowed outright when the server permits cancelling in the queue or does not route accepted
     * orders through the queue. Otherwise the current order must not be from the queue and must be
     * in the getting-from-queue step.
     */
    public static boolean canRefuseOrderFromQueueAfterConfirm() {
        boolean canRefuse = ServerSettings.isAllowCancelOrderInQueue() || !ServerSettings.isUseAcceptedOrderComesFromQueue();

        if (!canRefuse) {
            OrderListItem order = getCurrentOrder();
            if (order != null) {
                canRefuse = !order.isOrderFromQueue && order.isGettingOrderFromQueue;
            }
        }

        return canRefuse;
    }

    /**
     * Also requires the order's GPRS state number to be at least 1; false without a current order.
     */
    public static boolean canRefuseOrderAfterConfirm() {
        boolean canRefuse = false;
        final OrderListItem currentOrder = getCurrentOrder();
        if (currentOrder != null) {
            canRefuse = getEnableRefuseAfterConfirm(currentOrder) &&
                    currentOrder.gprsState.getNumber() >= 1;
        }
        return canRefuse;
    }

    /**
     * False only when the order is the one Core marked as cancelled by the driver and it is the
     * current order or there is none. Example: marked 12, current 12 gives false; current 15 gives
     * true.
     */
    public static boolean isCanRefuse(int orderId) {
        return Core.sDriverCancelOrderId != orderId ||
                (getCurrentOrder() != null && orderId != getCurrentOrder().id);
    }

    public static void setCurrentShowOrderView(final IOrderView orderView) {
        currentShowOrderView = orderView;
    }

    /**
     * lastOrder must be non-null, since Optional.of rejects null.
     */
    public static void setLastOrder(Order lastOrder) {
        Orders.lastOrder = lastOrder;
        lastOrderSubject.onNext(Optional.of(lastOrder));
    }

    public static void clearLogo(){
        meetingLogo = null;
    }

    public static void closeOrderView() {
        // Reads the field once, so the null check and finish act on the same view.
        final IOrderView view = currentShowOrderView;
        if (view != null) {
            view.finish();
        }
    }

    /**
     * Закрыть окно заказа и отказаться от заказа на сервере
     * (кроме заказов из очереди и моих предварительных)
     */
    static void closeAndRefuseOrderView() {
        // With no type, a nonzero order id is refused; with a type, queue and my prior orders are
        // kept on the server and only closed locally. The refuse request goes out before the view
        // finishes.
        if (currentShowOrderView != null) {
            if (currentShowOrderView.getType() == null ? currentShowOrderView.getOrderId() != 0
                    : !currentShowOrderView.getType().isInQueueOrder()
                    && !currentShowOrderView.getType().isMyPreOrder()) {
                Core.refuseOrder(currentShowOrderView.getOrderId(), 0, "");
                Logger.info("closeAndRefuseOrderView");
            }
            currentShowOrderView.finish();
        }
    }

    public static Spannable getOECTariffText(OrderListItem order, Context context) {
        TwoTypesText text = new TwoTypesText(context);
        // A null order gives the not-found text in the second style instead of a tariff.
        if (order == null) {
            text.addSecond(context.getString(R.string.order_str_info_not_found));
            return text.getSpannable();
        } else {
            return order.getOECTariffText(context);
        }
    }

    public static String getCallBackToClientState(Context context, Order order, Enums.OrderState state, boolean outgoing) {
        // Shown only for a positive state and when the order's access or the server's visibility
        // rule allows it; codes 1 to 4 have their own texts and any other positive code shows the
        // error text. Otherwise null.
        if (order.callBackToClientState > 0 &&
                (order.isOECOrderWithAccess(state, outgoing) || ServerSettings.isVisibleClientCallBackState(state, outgoing, order.clientAbsent))) {
            switch (order.callBackToClientState) {
                case 2:
                    return context.getString(R.string.order_str_call_back_state_success);
                case 1:
                    return context.getString(R.string.order_str_call_back_state_outgoing);
                case 3:
                    return context.getString(R.string.order_str_call_back_state_busy);
                case 4:
                    return context.getString(R.string.order_str_call_back_state_no_answer);
                default:
                    return context.getString(R.string.order_str_call_back_state_error);
            }
        }
        return null;
    }

    public static String getClientSmsStatus(Context context, Order order, Enums.OrderState state, boolean incoming) {
        // Status -1 and below means no SMS and gives null. Codes 0 and 1 both show the in-progress
        // text, 2 sent, 3 success, and any other code the error text.
        if (order.clientSmsStatus > -1 &&
                (order.isOECOrderWithAccess(state, incoming) || ServerSettings.isVisibleClientSmsStatus(state, incoming, order.clientAbsent))) {
            switch (order.clientSmsStatus) {
                case 2:
                    return context.getString(R.string.order_str_sms_status_send);
                case 0:
                case 1:
                    return context.getString(R.string.order_str_sms_status_work);
                case 3:
                    return context.getString(R.string.order_str_sms_status_success);
                default:
                    return context.getString(R.string.order_str_sms_status_error);
            }
        }
        return null;
    }

    public static boolean isClientNameVisible(Enums.OrderState state, int clientGroupId, boolean incoming) {
        // Access set for the client's group takes precedence; without it the general client-name
        // rule applies.
        ClientGroupsAccess clientNameAccessForGroupId = ServerSettings.getClientNameAccessForGroupId(clientGroupId);
        return clientNameAccessForGroupId != null ? clientNameAccessForGroupId.access.isHaveAccess(state, incoming, false)  :
                ServerSettings.isVisibleClientName(state, incoming, false);
    }

    /**
     * Overwrites the whole file with all current marks each time, as a small XML document with one
     * element per mark. The at-place button id is not stored. Any failure is logged and nothing is
     * thrown.
     */
    private static void saveOrderTimes() {
        try {
            OutputStreamWriter outputWriter = new OutputStreamWriter(Core.getApplication().openFileOutput("orderTimes.xml", Context.MODE_PRIVATE));

            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
                    .append("<orderTimes>")
                    .append("<confirmSeconds id=\"" + lastConfirmOrderId + "\"  v=\"" + lastConfirmOrderTime + "\" />")
                    .append("<acceptTime id=\"" + lastAcceptOrderId + "\"  v=\"" + lastAcceptOrderTime + "\" v2=\"" + lastAcceptServerOrderTime + "\" />")
                    .append("<atPlaceTime id=\"" + lastAtPlaceOrderId + "\"  v=\"" + lastAtPlaceOrderTime + "\" />")
                    .append("<acceptButton id=\"" + usedAcceptButtonOrderId + "\" />")
                    .append("</orderTimes>");

            // The writer is closed even when writing fails.
            try {
                outputWriter.write(sb.toString());
            } finally {
                outputWriter.close();
            }

        } catch (Exception error) {
            Logger.error(error);
        }
    }

    /**
     * Reads back what saveOrderTimes wrote. A missing file leaves the defaults in place. A bad
     * number skips the rest of that element but not the other elements. If parsing throws, the
     * stream is still closed.
     */
    static void loadOrderTimes() {
        InputStream inputStream = null;
        try {
            try {
                // A missing file leaves inputStream null, which skips parsing.
                inputStream = Core.getApplication().openFileInput("orderTimes.xml");
            } catch (FileNotFoundException e) {
            }
            if (inputStream != null) {
                DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder domBuilder = dbfactory.newDocumentBuilder();
                Document doc = domBuilder.parse(inputStream, null);

                NodeList nodeList = doc.getElementsByTagName("confirmSeconds");
                // Only the first element of each name is read.
                if (nodeList.getLength() > 0) {
                    Element item = (Element) nodeList.item(0);
                    try {
                        lastConfirmOrderId = Integer.parseInt(item.getAttribute("id"));
                        lastConfirmOrderTime = Long.parseLong(item.getAttribute("v"));
                    } catch (NumberFormatException error) {
                        Logger.error(error);
                    }
                }

                nodeList = doc.getElementsByTagName("acceptTime");
                if (nodeList.getLength() > 0) {
                    Element item = (Element) nodeList.item(0);
                    try {
                        lastAcceptOrderId = Integer.parseInt(item.getAttribute("id"));
                        lastAcceptOrderTime = Long.parseLong(item.getAttribute("v"));
                        lastAcceptServerOrderTime = Long.parseLong(item.getAttribute("v2"));
                    } catch (NumberFormatException error) {
                        Logger.error(error);
                    }
                }

                nodeList = doc.getElementsByTagName("atPlaceTime");
                if (nodeList.getLength() > 0) {
                    Element item = (Element) nodeList.item(0);
                    try {
                        lastAtPlaceOrderId = Integer.parseInt(item.getAttribute("id"));
                        lastAtPlaceOrderTime = Long.parseLong(item.getAttribute("v"));

                    } catch (NumberFormatException error) {
                        Logger.error(error);
                    }
                }

                nodeList = doc.getElementsByTagName("acceptButton");
                if (nodeList.getLength() > 0) {
                    Element item = (Element) nodeList.item(0);
                    try {
                        usedAcceptButtonOrderId = Integer.parseInt(item.getAttribute("id"));
                    } catch (NumberFormatException error) {
                        Logger.error(error);
                    }
                }

                inputStream.close();
            }
        } catch (Exception error) {
            Logger.error(error);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception error) {
                    Logger.error(error);
                }
            }
        }
    }

    /**
     * Integer division applies to the elapsed milliseconds before subtracting. Example: timeout 27
     * and 10 500 ms elapsed give 27 - 10 = 17.
     */
    public static int calcConfirmTimer() {
        int result = (int) (timeoutNewOrder - (System.currentTimeMillis() - getNewOrderTime()) / 1000);
        return result;
    }

    /**
     * Stops the timer but keeps the reference, so the next set*TimerSettings call stops it again
     * before replacing it.
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * A non-prior order uses the confirm mark, which can restamp a new order and give 0 or
     * negative elapsed seconds. A null order gives 0.
     */
    public static int calcAcceptTimer(final OrderListItem order) {
        int result = 0;
        if (order == null) {
            return result;
        }

        if (!order.isPrior) {
            result = (int) Orders.getLastConfirmOrderSeconds(order.id);

        } else {
            // For a prior order, seconds left until its preset time by the server clock. The long
            // is divided by 1000 before the cast to int.
            result = (int) ((order.preTimeMsec - Core.getServerCurrentTimeMillis()) / 1000);
        }
        return result;
    }

    private static int calcAtPlaceTimer(final OrderListItem order) {
        int result = 0;
        if (Core.getTaximeterDataNullable() != null && Core.getTaximeterData().isUseFreeWaitingTime()) {
            // Seconds left of the free waiting time by the local clock. The cast to int happens
            // before the division.
            result = (int) (Core.getTaximeterData().getFreeWaitingTime() - System.currentTimeMillis()) / 1000;

        } else {
            // Without free waiting time, the accept countdown is shown instead.
            result = calcAcceptTimer(order);
        }
        return result;
    }

    public static int calcOrderInQueueTimer(final OrderListItem order) {
        int result = 0;

        if (order == null) {
            return result;
        }

        // Example: a 60-second reject window with the state set 15 400 ms ago gives 60 - 15 - 2 =
        // 43. The timestamp comes from getOrderInQueue.
        long diffMSec = Core.getServerCurrentTimeMillis() - order.gprsStateTime;
        result = (int) (ServerSettings.getRejectOrderInQueueTimeSec() - diffMSec / 1000) - 2; //запас на ожидание ответа от сервера
        return result;
    }

    /**
     * A non-prior order records the accept time, which reads currentOrder. A prior order moves its
     * preTimeMsec to now, so calcAcceptTimer then counts from 0. The taximeter starts waiting even
     * when order is null.
     */
    private static void startWaiting(final OrderListItem order) {
        if (order != null) {
            if (!order.isPrior) {
                setLastAcceptOrderTime();
            } else {
                order.preTimeMsec = Core.getServerCurrentTimeMillis();
            }
        }
        Core.getTaximeterData().startWaiting();
    }

    /**
     * Picks the timer for the state: NewOrder only with a nonzero timeout, Accepted when an accept
     * time exists or the order is prior, AtPlace when accepted or a preset time exists. Inside
     * stops the timer; other states leave it as it is.
     */
    public static void startTimerByOrderState(Enums.OrderState orderState) {
        if (currentOrder == null) {
            return;
        }

        switch (orderState) {
            case NewOrder:
                if (getTimeoutNewOrder() != 0) {
                    setConfirmTimerSettings(null);
                }
                break;
            case Accepted:
                if (Orders.getLastAcceptOrderTime(currentOrder.id) != 0 || (currentOrder != null && currentOrder.isPrior)) {
                    setAcceptTimerSettings(null);
                }
                break;
            case AtPlace:
                if (Orders.getLastAcceptOrderTime(currentOrder.id) != 0
                        || (currentOrder != null && currentOrder.preTimeMsec != 0)) {
                    setAtPlaceTimerSettings(null);
                }
                break;
            case Inside:
                stopTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Records both accept times before branching. Combined orders go straight inside unless the
     * moving-to-source step is still shown; otherwise the state becomes Accepted, and the at-place
     * check may follow.
     */
    public static void setAcceptState(boolean atPlaceButton) {
        Orders.setAcceptServerOrderTime();
        Orders.setLastAcceptOrderTime();

        if (currentOrder.isCombinedOrders && !isShowBeforeMovingToSourceAddressState()) {
            Core.insideOrder(true);
        } else {

            if (atPlaceButton) {
                checkNeedAtPlace();
            }

            Core.getTaximeterData().setOrderState(Enums.OrderState.Accepted);
        }
    }

    public static boolean isShowBeforeMovingToSourceAddressState() {
        return ServerSettings.isCanSetMovingToSourceAddressState() && Core.getTaximeterData().isNotDriverMovingToSourceAddress();
    }

    /**
     * The Handler uses the calling thread's Looper, so atPlace runs after setAcceptState returns
     * and after the Accepted state is set, and then moves the order on to AtPlace.
     */
    private static void checkNeedAtPlace() {
        if (isNeedAtPlace()) {
            // асинхронный вызов
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Orders.atPlace(TMDriverApplication.getInstance());
                }
            };
            handler.sendEmptyMessage(0);
        }
    }

    private static boolean isNeedAtPlace() {
        boolean result = false;

        // Needs a current order, since all three checks read currentOrder.
        boolean atPlaceButton = ServerSettings.isUseAcceptButton() && currentOrder.id == usedAcceptButtonOrderId;
        boolean atPlacePretimeButton = usedAtPlaceButtonOrderId == currentOrder.id && !currentOrder.isPrior;
        boolean atPlaceAmount = !currentOrder.isMarket() && ServerSettings.isNotUseDriverAtPlace()
                && Core.getTaximeterData().canNotAmountModifyOrUseTaximeter(currentOrder.amount);

        // True when the zero-minute button was used on this non-prior order without the accept
        // button, or when the amount rule applies with at-place disabled.
        if (!atPlaceButton && atPlacePretimeButton) {
            result = true;
        }

        if (atPlaceAmount) {
            result = true;
        }
        return result;
    }

    /**
     * True when no accept button is used and the fast button's minutes come out as 0, so the
     * button means already at place.
     */
    public static boolean isAtPlaceFastButton(final OrderListItem order) {
        return !ServerSettings.isUseAcceptButton() && getFastGetOrderButtonMinute(order) == 0;
    }

    public static void onClickFastGetOrderButton(final Activity activity, final OrderListItem order) {
        // The accept button mark is saved after the request is sent.
        getOrder(activity, getFastGetOrderButtonMinute(order), order);
        if (ServerSettings.isUseAcceptButton()) {
            setUsedAcceptButton(order.id);
        }
    }

    public static void onClickFastConfirmOrderButton(final Activity activity, final OrderListItem order) {
        confirmOrder(activity, getFastGetOrderButtonMinute(order), order);
        if (ServerSettings.isUseAcceptButton()) {
            setUsedAcceptButton(order.id);
        }
    }

    public static void onClickMovingToSourceAddress(final OrderListItem order) {
        Core.getTaximeterData().setDriverMovingToSourceAddress(true);
        Network.getInstance().sendSetMovingToSourceAddressOrderState(order.id);
        // Reads currentOrder, so a current order must be set.
        if (currentOrder.isCombinedOrders) {
            Core.insideOrder(true);
        }
    }

    /**
     * Sends at place, then sets the AtPlace state and time for the current order, reshowing it
     * only if the state actually changed. Without a current order it opens the current-order view
     * when a context is given. The taximeter data is reset in both cases.
     */
    public static void atPlace(final Context context) {
        Network.getInstance().sendAtPlace();
        if (Core.getTaximeterData().isUseSystemLog()) {
            Core.getTaximeterData().addLog("Orders.atPlace()", false);
        }
        if (getCurrentOrder() != null) {
            Enums.OrderState beforeAtPlaceState = Core.getTaximeterData().getOrderState();
            if (Core.getTaximeterData().isUseSystemLog()) {
                Core.getTaximeterData().addLog("Orders.atPlace(): state=AtPlace", false);
            }
            Core.getTaximeterData().setOrderState(Enums.OrderState.AtPlace);
            setLastAtPlaceOrderTime(getCurrentOrder().id);
            if (beforeAtPlaceState == Enums.OrderState.AtPlace) {
                // Если уже на месте - то и в окне заказа ничего не меняется
            } else {
                Core.showCurrentOrder();
            }
        } else {
            if (context != null) {
                Logger.info("isExistOrder() atPlace order ");
                showOrderView(context, Enums.OrderViewActEnum.CurrentOrder, false);
            }
        }

        Core.getTaximeterData().reset();
    }

    /**
     * Minute 0 means at place and marks the at-place button; prior orders arrive with -1. The
     * reply comes through the handler set here, which stores the order on success.
     */
    public static void getOrder(final Context context, final byte minute, final OrderListItem order) {
        //Перед запросом заказа таймер останавливаем
        stopTimer();

        setOrderGetedHandler(context, order);

        Orders.showWaitDialog(context, order.isOECOrder() && ServerSettings.isMarketOrderFlagAlwaysVisible());

        if (ServerSettings.isUseDelayedOrderAcceptOptions()) {
            order.driverSentOrderAcceptRequest = true;
        }

        Network.getInstance().sendGetOrder(order, minute);

        if (minute == 0) {
            usedAtPlaceButtonOrderId = order.id;
        }
    }

    /**
     * Sends no network request itself; it sets Confirmed locally and opens the current-order view.
     */
    public static void confirmOrder(final Context context, final byte minute, final OrderListItem order) {
        stopTimer();

        setOrderGetedHandler(context, order);

        if (minute == 0) {
            usedAtPlaceButtonOrderId = order.id;
        }

        Core.getTaximeterData().setOrderState(Enums.OrderState.Confirmed);
        showOrderView(context, Enums.OrderViewActEnum.CurrentOrder, false);
    }

    public static boolean isAtPlaceButtonClicked() {
        return usedAtPlaceButtonOrderId > 0;
    }

    public static void setStateForPartCombinedOrder(final int orderId, final StatePartCombinedEnum orderState) {
        Network.getInstance().sendSetStateForPartCombinedOrder(orderId, orderState.getNumber());
    }

    private static void setOrderGetedHandler(final Context context, final OrderListItem order) {
        // Replies are handled on the main thread; what 0 means success, any other value failure.
        Network.getInstance().setOrderGetedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // 0 - успешный ответ сервера
                    responseGetedOrder(context, msg.what == 0, order);
                } catch (CloneNotSupportedException error) {
                    Logger.error(error);
                }

            }
        });
    }

    private static void responseGetedOrder(final Context context, final boolean isSuccess, final OrderListItem order) throws CloneNotSupportedException {
        closeWaitDialog();

        // With delayed accept options even a success closes the view, as does a failure or a null
        // order.
        if (isSuccess && !ServerSettings.isUseDelayedOrderAcceptOptions()) {
            if (order != null) {
                setCurrentOrder(order);
                Core.getTaximeterData().setOrderState(Enums.OrderState.Confirmed);
                showOrderView(context, Enums.OrderViewActEnum.CurrentOrder, false);
            }
        } else {
            closeOrderView();
        }
    }

    /**
     * Marks the order confirmed locally and stamps the server time that calcOrderInQueueTimer
     * counts from, before the get or confirm request is sent.
     */
    public static void getOrderInQueue(boolean isGetOrder, final OrderListItem order) {
        order.gprsState = Enums.GPRSOrderStateEnum.Confirmed;
        order.gprsStateTime = Core.getServerCurrentTimeMillis();

        if (isGetOrder) {
            Network.getInstance().sendGetOrderInQueue(order.id);
        } else {
            Network.getInstance().sendConfirmOrderInQueue(order.id);
        }

    }

    static void showWaitDialog(final Context context, final boolean isOECOrder) {
        // Market orders with the flag always visible use their own dialog type.
        final LoadingDialog.DialogType type = isOECOrder ? LoadingDialog.DialogType.WaitConfirmOECOrder : LoadingDialog.DialogType.OrderView;
        LoadingDialog.getInstance(type).show(context);
    }

    public static void closeWaitDialog() {
        // Both dialog types are closed, since the caller does not know which one is showing.
        LoadingDialog.getInstance(LoadingDialog.DialogType.OrderView).close();
        LoadingDialog.getInstance(LoadingDialog.DialogType.WaitConfirmOECOrder).close();
    }

    /**
     * Вызвать модальное окно для подтверждения вызывающим Activity
     *
     * @param activity          - ссылка на Activity для отображения окна
     * @param order             - объект заказа
     * @param doubleConfirmCars - показывать ли в тексте автомобили
     */
    public static void showGetOrConfirmDialog(final Activity activity, final OrderListItem order,
                                              final boolean doubleConfirmCars, DialogMsg.IDialogQuestionListener listener) {
        // Falls back to an empty text if building the order info fails.
        String info = "";
        try {
            info = order.generateOrderInfo(activity.getString(R.string.double_confirm_order_message), doubleConfirmCars);
        } catch (Exception error) {
            Logger.error(error);
        }

        new DialogMsg(activity).showMessageWithOkAndCancel(R.string.s_confirm_operation, info, listener);
    }

    /**
     * Example: 15 gives "(15) " before the refusal text; 0 or below gives the text alone.
     */
    public static String timeSecToStrForRefuse(final Context context, final int timeSec) {
        String timeOut;
        if (timeSec <= 0) {
            timeOut = "";
        } else {
            timeOut = "(" + timeSec + ") ";
        }

        return timeOut + context.getString(R.string.btn_refusal);
    }

    /**
     * Example: 15 puts "(15)" on a new line after the refusal text.
     */
    public static String timeSecToStrForStandOutRefuse(final Context context, final int timeSec) {
        String timeOut;
        if (timeSec <= 0) {
            timeOut = "";
        } else {
            timeOut = "\n(" + timeSec + ")";
        }

        return context.getString(R.string.btn_refusal) + timeOut;
    }

    public static void showCurrentOrderInfo() {
        if (getCurrentOrder() == null) {
            return;
        }

        // A single view is shown when there are no combined parts or the order has no GPRS state;
        // Inside state picks the inside view type.
        if (getCurrentOrder().combinedOrders.isEmpty() || getCurrentOrder().gprsState.isNone()) {
            Enums.OrderViewActEnum type = Enums.OrderViewActEnum.CurrentOrder;
            if (getCurrentOrder().gprsState.isInside()) {
                type = Enums.OrderViewActEnum.InsideOrder;
            }
            showOrderView(type);
        } else {
            showCurrentCombinedOrders();
        }

    }

    public static void showPartOrderViewAct(final int orderId, final OrderListItem mainOrder,
                                            CommonFragment.BackKeyListener backKeyListener) {
        // If something observes the subject, the part is shown in place; otherwise the app
        // navigates to it by id.
        if (Core.showPartOfCurrentCombinedOrderSubject.hasObservers()) {
            Core.showPartOfCurrentCombinedOrder(new CombinedOrderDataByIndex(orderId, mainOrder, Enums.OrderViewActEnum.CombinedOrder));
        } else {
            Core.showOrderById(new OrderDataById(orderId, mainOrder, Enums.OrderViewActEnum.CombinedOrder, backKeyListener));
        }
    }

    public static void showOrderView(final Enums.OrderViewActEnum type) {
        showOrderView(TMDriverApplication.getInstance(), type, false);
    }

    public static void showOrderView(final Context context, final Enums.OrderViewActEnum type, final boolean isAuction) {
        // Index -1 and park 0 are passed on.
        showOrderView(context, -1, type, 0, isAuction);
    }

    public static void showOrderView(final Context context, int indexOrder, final Enums.OrderViewActEnum type, int parkId, final boolean isAuction) {
        // The context is not used past this point; order id 0 and no back-key listener are added.
        showOrderView(indexOrder, type, 0, parkId, null, isAuction);
    }

    public static void showOrderView(int index, final Enums.OrderViewActEnum type, int orderId, int parkId, CommonFragment.BackKeyListener backKeyListener, boolean isAuction) {
        Core.showOrderByIndex(new OrderDataByIndex(index, type, orderId, parkId, backKeyListener, isAuction));
    }

    private static void showCurrentCombinedOrders() {
        // The current order's parts are listed from index 0 with no park.
        Core.showCombineOrderList(new OrderDataByIndex(0, Enums.OrderViewActEnum.CurrentOrder, 0, 0, null, false));
    }

    public static void showCombinedOrders(int index, Enums.OrderViewActEnum type, int parkId) {
        Core.showCombineOrderList(new OrderDataByIndex(index, type, 0, parkId, null, false));
    }

    /**
     * Only parks, free and prior (ids above -3) need it, and not when that park is already being
     * requested.
     */
    public static boolean isNeedShowLoadingDialog(final int parkId) {
        return parkId > -3 && requestOrderParkId != parkId;
    }

    /**
     * Registers the handler, then starts fetching for parks, free and prior only. With
     * subscription, revisiting the pending park cancels the unsubscribe and returns, while another
     * park drops the pending one first. Without it, a new park replaces the polling timer, which
     * requests the list every 5000 ms.
     */
    public static void startRequestOrder(final int parkId, final Handler orderListHandler) {
        addParkOrdersHandler(parkId, orderListHandler);

        if (parkId > -3) {
            if (ServerSettings.isUseSubscribeOrders()) {
                if (unSubscribeOrdersTimer.isLaunched()) {
                    if (parkId == requestOrderParkId) {
                        unSubscribeOrdersTimer.stop();
                        return;
                    } else {
                        unSubscribeOrdersTimer.onTick();
                    }
                }

                if (requestOrderParkId != parkId) {
                    //если это первый запрос в канале
                    requestOrderParkId = parkId;
                }
            } else {
                if (requestOrderParkId != parkId) {
                    //если это первый запрос в канале
                    if (requestOrdersTimer != null) {
                        requestOrdersTimer.stop();
                    }
                    requestOrderParkId = parkId;

                    requestOrdersTimer = new EverySecTimer(5000) {

                        @Override
                        public void onTick() {
                            Network.getInstance().sendParkingOrdersReq(parkId);
                        }
                    };
                    requestOrdersTimer.startNow();
                }
            }
        }
    }

    /**
     * Under subscription with no unsubscribe pending, clearing the last requested park's list
     * fires its handler with an empty list. Only parks, free and prior with a registered handler
     * qualify.
     */
    public static void startLastRequestOrder() {
        if (ServerSettings.isUseSubscribeOrders() && !unSubscribeOrdersTimer.isLaunched()) {
            if ((requestOrderParkId > 0 || requestOrderParkId == -1 || requestOrderParkId == -2)
                    && parkOrdersHandlerMap.get(requestOrderParkId) != null) {
                Logger.info("startLastRequestOrder");
                clearParkingOrderList(requestOrderParkId);
            }
        }
    }

    /**
     * With subscription, leaving a park starts the 60-second grace period under its id; a pending
     * period for another park is dropped first. Without subscription, polling stops at once.
     */
    public static void stopRequestOrder(final int parkId) {
        if (ServerSettings.isUseSubscribeOrders()) {
            if (unSubscribeOrdersTimer.isLaunched() && parkId != requestOrderParkId) {
                unSubscribeOrdersTimer.onTick();
            }

            unSubscribeOrdersTimer.stop();
            requestOrderParkId = parkId;
            unSubscribeOrdersTimer.start();
        } else {
            requestOrderParkId = 0;
            if (requestOrdersTimer != null) {
                requestOrdersTimer.stop();
            }
        }
    }

    public static void clearRequestOrderParkId() {
        // Drops the requested park at once without the grace period.
        requestOrderParkId = 0;
        if (ServerSettings.isUseSubscribeOrders()) {
            if (unSubscribeOrdersTimer != null) {
                unSubscribeOrdersTimer.stop();
            }
        } else {
            if (requestOrdersTimer != null) {
                requestOrdersTimer.stop();
            }
        }
    }

    public static void openOrdersListAct(final int parkId, final Context context) {
        // The list is kept only when subscription is on and this park is still subscribed, so a
        // quick return shows the existing orders.
        if (!ServerSettings.isUseSubscribeOrders() || parkId != requestOrderParkId) {
            clearParkingOrderList(parkId);
        }
    }

    /**
     * Prior orders give -1 and the accept button gives 0. With auto-calculated source time,
     * distance sorting and a known distance, the order's own estimate is cast to byte, so values
     * above 127 wrap negative. Otherwise the server's minutes apply.
     */
    private static byte getFastGetOrderButtonMinute(final OrderListItem order) {
        if (order.isPrior) {
            return -1;
        }

        if (ServerSettings.isUseAcceptButton()) {
            return 0;
        }

        if (ServerSettings.getAvgSpeedSettings().useAutoCalcDriverSourceTime && ServerSettings.isSortedByDistance()
                && order.distFromCrew > 0) {
            return (byte) order.avgTimeOfSourceForButton;

        } else {
            return ServerSettings.getFastGetOrderButtonMinute();
        }
    }

    public static String getFastGetOrderButtonText(Context context, final OrderListItem order) {
        if (order.isPrior && !order.isCombinedOrders) {
            return context.getString(R.string.by_time);
        }

        String buttonText;
        if (ServerSettings.isUseAcceptButton() || order.isCombinedOrders) {
            buttonText = context.getString(R.string.s_accept);

        } else {
            if (ServerSettings.getAvgSpeedSettings().useAutoCalcDriverSourceTime && ServerSettings.isSortedByDistance()
                    && order.distFromCrew > 0) {
                buttonText = order.avgTimeOfSourceForButton + " " + context.getString(R.string.s_min);

            } else if (ServerSettings.getFastGetOrderButtonMinute() == 0) {
                buttonText = context.getString(R.string.s_im_here);
            } else if (ServerSettings.getFastGetOrderButtonMinute() > 0) {
                buttonText = ServerSettings.getFastGetOrderButtonMinute() + " " + context.getString(R.string.s_min);
            } else {
                // The server setting is a byte, so negative values are read as unsigned: -56 + 256
                // shows 200 minutes.
                buttonText = (ServerSettings.getFastGetOrderButtonMinute() + 256) + " " + context.getString(R.string.s_min);
            }
        }
        return buttonText;
    }

    public static void nextCombinedPart(final Activity activity, final OrderListItem partOrder, boolean isOrderList) {
        nextCombinedPart(activity, partOrder.id, partOrder.gprsState, isOrderList);
    }

    /**
     * Parts in None or Accepted move to AtPlace, parts at place move Inside, and any other state
     * asks to finish the part. That last branch reads the current order's parts, so a current
     * order must exist.
     */
    public static void nextCombinedPart(final Activity activity, final int partOrderId, final Enums.GPRSOrderStateEnum state, boolean isOrderList) {
        if (state == Enums.GPRSOrderStateEnum.None || state == Enums.GPRSOrderStateEnum.Accepted) {
            setStateForPartCombinedOrder(partOrderId, StatePartCombinedEnum.AtPlace);
        } else if (state == Enums.GPRSOrderStateEnum.AtPlace) {
            setStateForPartCombinedOrder(partOrderId, StatePartCombinedEnum.Inside);
        } else {
            OrderList mapOrders = getCurrentOrder().combinedOrders;
            showCombinedPartTermDialog(activity, partOrderId, isOrderList, mapOrders);
        }
    }

    /**
     * On OK the server is told Success and, when a parts list is given, the part in it is marked
     * Success and the combined info refreshed; the part must be present in that list.
     */
    private static void showCombinedPartTermDialog(final Activity activity, final int partOrderId, final boolean isOrderList, OrderList mapOrders) {
        DialogMsg alert = new DialogMsg(activity);
        alert.showMessageWithOkAndCancel(R.string.btn_finish_order, "", R.string.btn_ok, result -> {
            if (result) {
                Orders.setStateForPartCombinedOrder(partOrderId, StatePartCombinedEnum.Success);
                if (mapOrders != null) {
                    mapOrders.getByID(partOrderId).combineOrderState = StatePartCombinedEnum.Success;
                    Core.updateCombinedInfo();
                }
                if (!isOrderList) {
                    boolean isMainActivity = activity instanceof MainActivity;
                }
            }
        });
    }

    /**
     * Sends Success for every part in the list, one request each.
     */
    public static void successTermCombinedOrders(OrderList mapOrders) {
        ArrayList<OrderListItem> orderList = mapOrders.getList();
        for (OrderListItem partOrder : orderList) {
            Orders.setStateForPartCombinedOrder(partOrder.id, StatePartCombinedEnum.Success);
        }
    }

    /**
     * Allowed only when the server permits rating and the order ended at most 10 minutes ago;
     * example: 9 minutes gives true, 11 gives false.
     */
    public static boolean isCanSetRatingForLastOrder() {
        boolean isCanRating = false;
        if (ServerSettings.isCanRateOrder() && lastOrder != null) {
            long diffFromEndOrderInMSec = lastOrder.getTimeFromEndOrderInMSec();

            isCanRating = diffFromEndOrderInMSec <= RATING_FINISH_TIME;
        }
        return isCanRating;
    }

    public static void setRatingForLastOrder(int orderId, byte ratingState, String ratingMessage) {
        // Requires lastOrder to be set; an id other than the last order's sends nothing.
        if (orderId == lastOrder.id) {
            Network.getInstance().sendRateOrder(orderId, ratingState, ratingMessage);
            lastOrder = null;
            lastOrderSubject.onNext(Optional.empty());
        }
    }

    public static void setMeetingLogo(ImageObj meetingLogo) {
        Orders.meetingLogo = meetingLogo;
    }

    /**
     * Contract of an open order screen, so this class can read which order and park it shows and
     * close it.
     */
    public interface IOrderView {

        int getOrderId();

        int getParkId();

        Enums.OrderViewActEnum getType();

        void finish();

        OrderListItem getOrder();
    }

    /**
     * The numbers are sent to the server through getNumber when a part's state changes.
     */
    public enum StatePartCombinedEnum {
        None(-1),
        AtPlace(0),
        Absent(1),
        Inside(2),
        Success(3),
        Unsuccess(4);

        private int number;

        StatePartCombinedEnum(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Unknown numbers map to AtPlace, not None: value(7) gives AtPlace, while value(-1) gives
         * None.
         */
        public static StatePartCombinedEnum value(int value) {
            for (StatePartCombinedEnum state : StatePartCombinedEnum.values()) {
                if (state.number == value) {
                    return state;
                }
            }
            return AtPlace;
        }
    }
}
