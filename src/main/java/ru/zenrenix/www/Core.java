package ru.zenrenix.www;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.BoolRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.location.GeoLocation;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.bannedapplication.BannedApplicationNetwork;
import ru.zenrenix.www.core.data.network.call.CallNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNotificationResponse;
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork;
import ru.zenrenix.www.core.presentation.extensions.ContextExtensionsKt;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable;
import ru.zenrenix.www.interfaces.FinishActivityListener;
import ru.zenrenix.www.mainactivity.presentation.MainActivityView;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.misc.ParkingOrder;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.service.TMService;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public final class Core {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final double KM_IN_MILE = 1.609344;

    /**
     * The networks Core sends through and listens to, and the router it opens screens with, taken
     * from the application's component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface CoreNetworks {
        OrderNetwork getOrderNetwork();

        CallNetwork getCallNetwork();

        BannedApplicationNetwork getBannedApplicationNetwork();

        RefuseReasonNetwork getRefuseReasonNetwork();

        RouterMediator getRouterMediator();
    }

    /**
     * Raised by the location source when Google Play services must be installed or updated; the
     * first activity to resume shows the warning and clears it.
     */
    public static volatile boolean needUpdateGoogleService = false;

    /**
     * True while the server reports the rush hour; the time to the start address is then counted
     * at the rush hour speed.
     */
    public static volatile boolean isRushHour = false;

    /**
     * The order the driver is cancelling now; its refuse buttons stay disabled until the answer.
     */
    public static volatile int sDriverCancelOrderId = 0;

    /** The free orders without a parking (id -1) and the free prior orders (id -2) as the server sends them. */
    public static volatile ParkingItem ordersWOParkParking = new ParkingItem();
    public static volatile ParkingItem freePriorOrdersParking = new ParkingItem();

    /** A stop of the current route checked or unchecked by the driver. */
    public static final PublishSubject<RoutePoint> routeSubject = PublishSubject.create();
    /** The shift chosen to start with (-2 while a shift is being bought). */
    public static final PublishSubject<Integer> startShiftWithIdSubject = PublishSubject.create();
    /** True when the list of available cars is about to be shown for the chosen shift. */
    public static final PublishSubject<Boolean> availableCarsWithShowListSubject = PublishSubject.create();
    public static final PublishSubject<Boolean> updateParkingSubject = PublishSubject.create();
    /** The parkings' orders that were not in the last list: the notice text ("name: count" a line) and the new order ids by parking id. */
    public static final PublishSubject<Pair<String, Map<Integer, Set<Integer>>>> newParkingOrdersSubject = PublishSubject.create();
    public static final PublishSubject<CombinedOrderDataByIndex> showPartOfCurrentCombinedOrderSubject = PublishSubject.create();
    /** A toast with its position on the screen, a message text with its display time, an alarm from another driver. */
    public static final PublishSubject<Pair<String, Integer>> customToastMessageSubject = PublishSubject.create();
    public static final PublishSubject<Pair<String, Integer>> newMessageSubject = PublishSubject.create();
    public static final PublishSubject<Bundle> alarmFromDriversSubject = PublishSubject.create();
    private static final PublishSubject<Integer> nextOrderInQueueSubject = PublishSubject.create();
    private static final PublishSubject<Boolean> updateMainActivitySubject = PublishSubject.create();

    /** Any message shows the taximeter screen. */
    public static final Handler showTaximeterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            showTaximeter();
        }
    };

    private static final TMDriverClasses.DriverRelease driverRelease = new TMDriverClasses.DriverRelease();

    private static volatile TMService tmService;
    private static volatile TaximeterData taximeterData;
    private static volatile LocationSource primaryLocationSource;
    private static volatile MediaWrapper mediaWrapper;

    private static volatile Activity startActivity;
    private static volatile Activity activityOnFirstPlane;
    private static final Set<Activity> startedActivities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static Application watchedApplication;

    private static volatile List<ParkingItem> parkingList = new ArrayList<>();
    private static volatile int currentParkingId = 0;
    private static volatile int myParkingPosition = -1;
    private static volatile int crewsListParkId = 0;
    private static volatile String wrongAuthText = "";
    private static volatile boolean hasRefuseReasons = false;
    private static Disposable refuseReasonsDisposable;

    private static FinishActivityListener finishTaximeterListener;

    private static final Application.ActivityLifecycleCallbacks activityWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof MainActivityView) {
                startActivity = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof MainActivityView) {
                startActivity = activity;
            }
            startedActivities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            startedActivities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            startedActivities.remove(activity);
            if (activity == startActivity) startActivity = null;
            if (activity == activityOnFirstPlane) activityOnFirstPlane = null;
        }
    };

    static {
        try {
            watchActivities();
        } catch (RuntimeException e) {
            // The application is not created yet; the service start registers the watcher.
        }
    }

    private Core() {
    }

    static synchronized void watchActivities() {
        Application application = getApplication();
        if (watchedApplication != application) {
            application.registerActivityLifecycleCallbacks(activityWatcher);
            watchedApplication = application;
            startedActivities.clear();
            startActivity = null;
        }
    }

    private static CoreNetworks networks() {
        return EntryPointAccessors.fromApplication(getApplication(), CoreNetworks.class);
    }

    public static Application getApplication() {
        return TMDriverApplication.getInstance();
    }

    public static String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
    }

    public static boolean getBoolean(@BoolRes int resId) {
        return getApplication().getResources().getBoolean(resId);
    }

    public static int getInt(@IntegerRes int resId, int defaultValue) {
        try {
            return getApplication().getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getApplication(), resId);
    }

    public static void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public static void showToast(String text) {
        mainHandler.post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastLong(@StringRes int resId, int pos) {
        showToastLong(getString(resId), pos);
    }

    public static void showToastLong(String text, int pos) {
        mainHandler.post(() -> ContextExtensionsKt.showToastLong(getApplication(), text, pos));
    }

    /**
     * A message with an OK button over the activity in front, or a long toast while none is.
     */
    public static void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    public static void showMessage(String text) {
        mainHandler.post(() -> {
            Activity activity = activityOnFirstPlane != null ? activityOnFirstPlane
                    : (isApplicationBroughtToBackground() ? null : startActivity);
            if (activity != null && !activity.isFinishing()) {
                new DialogMsg(activity).showMessageWithOk(R.string.warning, text, null);
            } else {
                Toast.makeText(getApplication(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void sayNoResponse() {
        Logger.info("No response from the server");
    }

    // Service and the data it holds

    public static void setTMService(@Nullable TMService service) {
        tmService = service;
        taximeterData = service != null ? service.getTaximeterData() : null;
        if (service != null) watchActivities();
    }

    @Nullable
    public static TMService getTMService() {
        return tmService;
    }

    public static void setPrimaryLocationSource(LocationSource locationSource) {
        primaryLocationSource = locationSource;
    }

    public static void setMediaWrapper(MediaWrapper wrapper) {
        mediaWrapper = wrapper;
    }

    /**
     * Called by the service before its controllers start: the data of the last run that Core keeps
     * is cleared (not the parkings: the sign-in that may come before the service sends them), and
     * Google Play services are checked.
     */
    public static void loadData() {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int googleServicesState = googleApi.isGooglePlayServicesAvailable(getApplication());
        needUpdateGoogleService = googleServicesState != ConnectionResult.SUCCESS && googleApi.isUserResolvableError(googleServicesState);
        currentParkingId = 0;
        myParkingPosition = -1;
        sDriverCancelOrderId = 0;
        if (refuseReasonsDisposable != null) refuseReasonsDisposable.dispose();
        refuseReasonsDisposable = networks().getRefuseReasonNetwork().observeRefuseReasons()
                .subscribe(response -> hasRefuseReasons = !response.getReasons().isEmpty(), Logger::error);
    }

    public static TaximeterData getTaximeterData() {
        return taximeterData;
    }

    @Nullable
    public static TaximeterData getTaximeterDataNullable() {
        return taximeterData;
    }

    public static boolean isTaximeterNotNull() {
        return taximeterData != null;
    }

    /**
     * True while the last known position is missing or positioning is off.
     */
    public static boolean isNotCurrentCoords() {
        LocationSource source = primaryLocationSource;
        if (source == null) return true;
        GeoLocation location = source.getLastLocation();
        return location == null || !source.getLastStatus();
    }

    // Server time

    public static long getServerCurrentTimeMillis() {
        return System.currentTimeMillis() + Preferences.getServerTimeDelta();
    }

    public static long getServerCurrentTime() {
        return getServerCurrentTimeMillis();
    }

    /**
     * Server time shifted to the local zone, as the tariff scripts count it.
     */
    public static long getServerCurrentTimeForScript() {
        return getServerCurrentTimeMillis() + Utils.getTimeZoneOffset();
    }

    // Activities

    /**
     * The main screen while it exists, or null.
     */
    @Nullable
    public static Activity getStartActivity() {
        return startActivity;
    }

    @Nullable
    public static Activity getActivityOnFirstPlane() {
        return activityOnFirstPlane;
    }

    public static void setActivityOnFirstPlane(@Nullable Activity activity) {
        watchActivities();
        activityOnFirstPlane = activity;
    }

    /**
     * True while no screen of the app is visible.
     */
    public static boolean isApplicationBroughtToBackground() {
        return startedActivities.isEmpty();
    }

    public static void updateMainActivity(boolean value) {
        updateMainActivitySubject.onNext(value);
    }

    public static Observable<Boolean> observeUpdateMainActivity() {
        return updateMainActivitySubject;
    }

    public static void updateHomeAndParking(boolean value) {
        updateParkingSubject.onNext(value);
    }

    /**
     * A part of the current combined order changed its state: the order screens are told.
     */
    public static void updateCombinedInfo() {
        ShiftManager.updateOrderSubject.onNext(true);
    }

    public static Observable<Pair<String, Integer>> observeCustomToastMessage() {
        return customToastMessageSubject;
    }

    public static Observable<Pair<String, Integer>> observeNewMessage() {
        return newMessageSubject;
    }

    public static Observable<Integer> observeNextOrderInQueue() {
        return nextOrderInQueueSubject;
    }

    public static Observable<Bundle> observeAlarmFromDrivers() {
        return alarmFromDriversSubject;
    }

    public static Observable<List<String>> observeBannedApplication() {
        return networks().getBannedApplicationNetwork().observeBannedApplication();
    }

    // Navigation

    private interface MainViewAction {
        void run(MainActivityView view);
    }

    private static void onMainView(MainViewAction action) {
        mainHandler.post(() -> {
            Activity activity = startActivity;
            if (activity instanceof MainActivityView && !activity.isFinishing()) {
                action.run((MainActivityView) activity);
            }
        });
    }

    /**
     * Brings the app to the front as the driver left it, or starts it.
     */
    public static void showTMDriver() {
        Context context = getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static void routeToHome() {
        onMainView(MainActivityView::showMain);
    }

    public static void showCurrentOrder() {
        OrderListItem order = Orders.getCurrentOrder();
        if (order == null) return;
        onMainView(view -> view.showCurrentOrder(order.id, order.isCombinedOrders));
    }

    public static void showOrder() {
        showCurrentOrder();
    }

    public static void showTaximeter() {
        TaximeterData data = taximeterData;
        if (data != null && data.getOrderState().isBorder()) {
            onMainView(MainActivityView::showBorderOrder);
        } else if (data != null && data.isNotUseTaximeter()) {
            onMainView(MainActivityView::showHandSum);
        } else {
            onMainView(MainActivityView::showRegularOrderTaximeter);
        }
    }

    public static void showOrderByIndex(OrderDataByIndex data) {
        Enums.OrderViewActEnum type = data.type;
        if (type == Enums.OrderViewActEnum.CurrentOrder || type == Enums.OrderViewActEnum.InsideOrder) {
            showCurrentOrder();
            return;
        }
        int orderId = data.orderId;
        if (orderId == 0 && data.index >= 0) {
            OrderList list = type == Enums.OrderViewActEnum.InQueueOrder ? Orders.getQueueOrderList() : Orders.getParkingOrderList(data.parkId);
            OrderListItem order = list != null && data.index < list.size() ? list.getByIndex(data.index) : null;
            if (order == null) return;
            orderId = order.id;
        }
        if (orderId <= 0) return;
        final int id = orderId;
        if (data.isAuction || type == Enums.OrderViewActEnum.AuctionOrder) {
            onMainView(view -> view.showAuctionOrder(id));
        } else if (type == Enums.OrderViewActEnum.InQueueOrder) {
            onMainView(view -> view.showOrderInQueue(id, false));
        } else {
            OrderCategoryParcelable category;
            if (type == Enums.OrderViewActEnum.MyPreOrder) {
                category = OrderCategoryParcelable.CategoryMyPreParcelable.INSTANCE;
            } else if (type == Enums.OrderViewActEnum.TakePreOrder) {
                category = OrderCategoryParcelable.CategoryFreePreParcelable.INSTANCE;
            } else if (data.parkId > 0) {
                category = new OrderCategoryParcelable.CategoryParkingParcelable(data.parkId);
            } else {
                category = OrderCategoryParcelable.CategoryFreeParcelable.INSTANCE;
            }
            onMainView(view -> view.showRegularOrder(id, category));
        }
    }

    public static void showCombineOrderList(OrderDataByIndex data) {
        if (data.type == Enums.OrderViewActEnum.CurrentOrder) {
            OrderListItem order = Orders.getCurrentOrder();
            if (order != null) onMainView(view -> view.showCurrentOrder(order.id, true));
        } else if (data.type == Enums.OrderViewActEnum.InQueueOrder) {
            OrderList list = Orders.getQueueOrderList();
            OrderListItem order = data.index >= 0 && data.index < list.size() ? list.getByIndex(data.index) : null;
            if (order != null) onMainView(view -> view.showOrderInQueue(order.id, true));
        } else {
            showOrderByIndex(data);
        }
    }

    /**
     * A part of a combined order opens in the screen of its combined order.
     */
    public static void showOrderById(OrderDataById data) {
        OrderListItem current = Orders.getCurrentOrder();
        if (data.mainOrder != null && current != null && current.id == data.mainOrder.id) {
            onMainView(view -> view.showCurrentOrder(current.id, true));
        } else if (data.mainOrder != null) {
            onMainView(view -> view.showOrderInQueue(data.mainOrder.id, true));
        }
    }

    public static void showPartOfCurrentCombinedOrder(CombinedOrderDataByIndex data) {
        showPartOfCurrentCombinedOrderSubject.onNext(data);
    }

    /**
     * The first not confirmed order of the queue is offered to the driver.
     */
    public static void checkAndShowNextNotConfirmOrderInQueue() {
        int index = Orders.getQueueOrderList().getUnConfirmedIndex();
        if (index >= 0) {
            nextOrderInQueueSubject.onNext(index);
        }
    }

    // Orders

    /**
     * The current order is over: its screens close and the main screen shows.
     */
    public static void closeOrder() {
        FinishActivityListener listener = finishTaximeterListener;
        if (listener != null) {
            mainHandler.post(listener::finish);
        }
        mainHandler.post(Orders::closeOrderView);
        routeToHome();
    }

    public static void setFinishTaximeterListener(@Nullable FinishActivityListener listener) {
        finishTaximeterListener = listener;
    }

    /**
     * The driver is in the car with the client: the taximeter goes inside; a combined order shows
     * its parts.
     */
    public static void insideOrder(boolean isCombinedOrder) {
        TaximeterData data = taximeterData;
        if (data == null) return;
        data.handlerInside();
        if (isCombinedOrder) {
            Orders.showCurrentOrderInfo();
        }
    }

    /**
     * Changes of the current order reach the taximeter; a changed address is told to the driver.
     */
    public static void setOrderChangedDataInTaximeter(OrderListItem order, StringBuilder addressChange) {
        TaximeterData data = taximeterData;
        if (data != null) {
            data.updateOrderData(order);
        }
        if (addressChange != null && addressChange.length() > 0) {
            showToastLong(addressChange.toString(), 0);
        }
    }

    public static void refuseOrder(int orderId, int refuseReasonId, String refuseReasonComment) {
        sDriverCancelOrderId = orderId;
        networks().getOrderNetwork().sendCancelOrder(orderId, refuseReasonId, refuseReasonComment)
                .subscribe(() -> {
                }, error -> {
                    sDriverCancelOrderId = 0;
                    Logger.error(error);
                });
    }

    /**
     * The driver refuses a new order: an auction order is refused at the auction; a refusal that
     * needs a reason opens the order screen where the reason is chosen; other orders are cancelled.
     */
    public static void cancelOrder(@Nullable Activity activity, int orderId, boolean isPreOrder, boolean newOrderInQueue, boolean isAuction) {
        if (isAuction) {
            Network.getInstance().getAuctionNetwork().sendRefuseAuctionOrder(orderId);
            return;
        }
        if (isNeedShowRefusalReasonsDialog(orderId, isPreOrder, newOrderInQueue)) {
            showTMDriver();
            return;
        }
        if (isPreOrder) {
            sDriverCancelOrderId = orderId;
            networks().getOrderNetwork().sendCancelPreOrder(orderId, 0, "")
                    .subscribe(() -> {
                    }, error -> {
                        sDriverCancelOrderId = 0;
                        Logger.error(error);
                    });
        } else {
            refuseOrder(orderId, 0, "");
        }
    }

    /**
     * A refusal of the driver's own order (not one in the queue) needs a reason when the server
     * has sent the list of reasons.
     */
    public static boolean isNeedShowRefusalReasonsDialog(int orderId, boolean isPreOrder, boolean newOrderInQueue) {
        return !newOrderInQueue && hasRefuseReasons;
    }

    /**
     * Stops of the route can be checked only in the current order once the client is inside.
     */
    public static boolean canCheckStopsInOrder(int orderId) {
        OrderListItem order = Orders.getCurrentOrder();
        TaximeterData data = taximeterData;
        return order != null && order.id == orderId && data != null && data.getOrderState().isInside();
    }

    public static boolean useStopNumberMarkers() {
        return getBoolean(R.bool.use_stop_number_markers);
    }

    public static boolean isVisibleCallButtonInInsideOrder() {
        return getBoolean(R.bool.visible_call_button_in_inside_order);
    }

    public static boolean useNewCityguideApi() {
        return getBoolean(R.bool.use_new_cityguide_api);
    }

    // Calls

    public static void call(String phone) {
        networks().getRouterMediator().navigateToCall(getApplication(), phone);
    }

    /**
     * The server connects the client and the driver by phone.
     */
    public static void connectClientAndDrive(int orderId) {
        networks().getOrderNetwork().sendPhoneConnectClientAndDriver(orderId);
    }

    /**
     * Whom the driver can call about the current order: the client, or the taxi service that
     * created it.
     */
    public static List<String> getCallList() {
        return Arrays.asList(getString(R.string.call_list_client), getString(R.string.call_list_creator_taxi));
    }

    /**
     * The choice of getCallList: true is the client, false is the creator's taxi service.
     */
    public static void callWithResult(boolean callClient) {
        OrderListItem order = Orders.getCurrentOrder();
        if (callClient) {
            if (order != null) connectClientAndDrive(order.id);
        } else if (taximeterData != null) {
            call(taximeterData.getCreatorTaxiPhone());
        }
    }

    /**
     * The server calls the driver back from the dispatcher.
     */
    public static void makeDispCall(Context context) {
        networks().getCallNetwork().startCalling();
        showToast(R.string.s_calling_is_send);
    }

    public static void openCreatorPhoneList(Context context) {
        if (taximeterData != null) {
            networks().getRouterMediator().navigateToCall(context, taximeterData.getCreatorTaxiPhone());
        }
    }

    public static void openUri(Activity activity, String uri) {
        if (activity == null || Utils.isEmpty(uri)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (android.content.ActivityNotFoundException e) {
            Logger.error(e);
        }
    }

    /**
     * The alarm countdown; the key press is consumed.
     */
    public static boolean alarm(Activity activity) {
        networks().getRouterMediator().navigateToAlarm(activity);
        return true;
    }

    // Driver release

    public static TMDriverClasses.DriverRelease getDriverRelease() {
        return driverRelease;
    }

    /**
     * The driver release screen; the long press is consumed.
     */
    public static boolean calcTimeForDriverRelease(Activity activity) {
        if (activity == null) return false;
        networks().getRouterMediator().navigateToDriverRelease(activity);
        return true;
    }

    /**
     * The time left to the driver's release, or empty when none is set.
     */
    public static String getReleaseBtnText() {
        long secondsLeft = driverRelease.getSecondsLeft();
        return secondsLeft > 0 ? " " + Utils.sec2String(secondsLeft) : "";
    }

    // Authorization

    public static boolean getSuccessAuth() {
        return Network.getInstance().isAuthorized();
    }

    public static String getWrongAuthText() {
        return wrongAuthText;
    }

    public static void setWrongAuthText(String text) {
        wrongAuthText = text != null ? text : "";
    }

    // Parkings

    /**
     * The parkings as the server sends them; the free orders without a parking and the free prior
     * orders come as parkings -1 and -2. When the server's free-order notify settings ask for a
     * notice on a new order, the orders a parking did not have before go out on
     * newParkingOrdersSubject (nothing on the first list, which has nothing to compare with).
     */
    public static void setParkingList(List<ParkingItem> list, @Nullable OrderNotificationResponse notify) {
        ArrayList<ParkingItem> parkings = new ArrayList<>();
        StringBuilder newOrdersText = new StringBuilder();
        Map<Integer, Set<Integer>> newOrders = new HashMap<>();
        for (ParkingItem item : list) {
            ParkingItem old = item.id == -1 ? ordersWOParkParking : item.id == -2 ? freePriorOrdersParking : findParking(item.id);
            if (old != null && old.orders != null && notify != null && notify.isUsedFreeOrdersNotification()
                    && (item.id == -2 ? notify.isFreePreOrdersNotifyOnOrder() : notify.isFreeOrdersNotifyOnOrder())) {
                ArrayList<ParkingOrder> parkingOrders = new ArrayList<>();
                old.configureNewOrdersNotification(newOrdersText, item.orders, parkingOrders);
                for (ParkingOrder order : parkingOrders) newOrders.computeIfAbsent(item.id, k -> new HashSet<>()).add(order.id);
            }
            if (item.id == -1) {
                ordersWOParkParking = item;
            } else if (item.id == -2) {
                freePriorOrdersParking = item;
            } else {
                parkings.add(item);
            }
        }
        parkingList = parkings;
        updateParkingSubject.onNext(true);
        if (!newOrders.isEmpty()) newParkingOrdersSubject.onNext(new Pair<>(newOrdersText.toString().trim(), newOrders));
    }

    @Nullable
    private static ParkingItem findParking(int parkingId) {
        for (ParkingItem item : parkingList) {
            if (item.id == parkingId) return item;
        }
        return null;
    }

    public static List<ParkingItem> getParkingList() {
        return Collections.unmodifiableList(parkingList);
    }

    public static int getCurrentParkingId() {
        return currentParkingId;
    }

    public static void setCurrentParking(int parkingId, int position) {
        currentParkingId = parkingId;
        myParkingPosition = position;
        updateParkingSubject.onNext(true);
    }

    public static int getMyParkingPosition() {
        return myParkingPosition;
    }

    public static int getCrewsListParkId() {
        return crewsListParkId;
    }

    public static void setCrewsListParkId(int parkId) {
        crewsListParkId = parkId;
    }

    public static List<TMDriverClasses.CarListItem> getParkingCrews() {
        return Network.getInstance().getParkingCrews();
    }

    // Units

    public static double getDistKmOrMile(double km) {
        return ServerSettings.isUseMilesAndFeet() ? km / KM_IN_MILE : km;
    }

    public static double getSpeedKmHOrMileH(double kmH) {
        return getDistKmOrMile(kmH);
    }

    /**
     * A distance already in the unit of the settings, as text.
     */
    public static String getStringDist(double dist) {
        return getString(ServerSettings.isUseMilesAndFeet() ? R.string.s_mile : R.string.s_km, dist);
    }

    public static String getStringDist(float dist) {
        return getStringDist((double) dist);
    }

    public static String getStringSpeed(double speed) {
        return getString(ServerSettings.isUseMilesAndFeet() ? R.string.s_mile_h : R.string.s_km_h, String.valueOf(Math.round(speed)));
    }
}
