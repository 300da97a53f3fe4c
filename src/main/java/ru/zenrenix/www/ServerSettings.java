/*
 * Keeps the settings the server sends to the driver app in static fields, so every part of the app
 * reads one shared copy and no instance has to be passed around. Setters store values as they are
 * received, and the predicates combine them. The access enums decide, per order state, whether
 * each part of an order is shown, and extraProtoVersion turns features on by server protocol
 * level. Some setters take two or more values in one call so that related settings change
 * together, and setReplaceNotPaidByCallDisp also copies its flag into TaximeterData. Until a
 * setter runs, readers see the field's initial value.
 */
package ru.zenrenix.www;

import java.util.ArrayList;
import java.util.Objects;

import ru.zenrenix.www.Storage.Attributes.Attribute;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.misc.AvgSpeedSettings;
import ru.zenrenix.www.misc.ClientGroupsAccess;
import ru.zenrenix.www.misc.DistDetermination;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.Enums.CommonAccessEnum;
import ru.zenrenix.www.misc.Enums.DriverStates;
import ru.zenrenix.www.misc.Enums.OrderState;
import ru.zenrenix.www.misc.Enums.OrdersSortType;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.printer.PrinterManager;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class ServerSettings {
    /**
     * Codes of fiscalizationKind tested by useBankCardFiscal and usePrintCheckManually. Zero means
     * no fiscalization, as useFiscalization shows.
     */
    private static final byte USE_ONLY_BANK_CARD_FISCAL = 2;
    private static final byte USE_PRINT_CHECK_BY_DRIVER = 3;
    /**
     * Only setReturnHomeAttribute assigns this, from the attribute's first two enum values. It
     * stays null when those values are missing or neither is above zero, and null makes
     * getCanReturnHome false.
     */
    private static RoutePoint homePoint;
    private static Attribute returnHomeAttribute;
    /**
     * registerPark is read only through isUseRegisterPark, where auto-registration by coordinates
     * overrides it.
     */
    private static boolean registerPark = true;
    private static boolean canSeePriorOrders = true;
    private static boolean canStartShift = true;
    private static boolean canFinishShift = true;

    /**
     * All four fiscal fields here are written only together, by setFiscalOptions.
     * fiscalizationKind selects the mode that the fiscal predicates below test.
     */
    private static byte fiscalizationKind = 0;
    private static boolean hasOwnFiscalBox = false;
    private static boolean canRateOrder = true;
    /**
     * Only the exact value 1 makes autoPrintCheck true; every other value leaves it false.
     */
    private static byte printCheckInTMDriver = 0;
    /**
     * Holds -1 until setFiscalOptions stores the server's value. waitFiscalDataTimeout returns it
     * unchanged.
     */
    private static int waitFiscalDataTimeout = -1;
    private static boolean canSetMovingToSourceAddressState = false;
    private static boolean canSeePriorOrdersBeforeStartShift = false;
    private static boolean canConfirmPriorOrders = false;

    private static boolean useCallCenterToDisp = false;
    private static boolean useFinishShiftWithoutCoords = false;
    /**
     * Written by setTimeoutFinishShiftWithoutCoords and holds -1 until then.
     */
    private static int timeoutFinishShiftWithoutCoords = -1;
    private static boolean useAutocloseCombinedOrders = false;

    /**
     * The dontShowParks field is declared after its accessors, which Java allows. As a static
     * boolean it starts false.
     */
    public static boolean isDontShowParks() {
        return dontShowParks;
    }

    public static void setDontShowParks(final boolean dontShowParks) {
        ServerSettings.dontShowParks = dontShowParks;
    }

    private static boolean dontShowParks;
    /**
     * Starts false. It is also one of the three flags that isForbidViewOrderDetailsBeforeAccept
     * requires together.
     */
    private static boolean useFastGetOrderButton;

    public static boolean isUseFastGetOrderButton() {
        return useFastGetOrderButton;
    }

    public static void setUseFastGetOrderButton(final boolean useFastGetOrderButton) {
        ServerSettings.useFastGetOrderButton = useFastGetOrderButton;
    }

    /**
     * Holds -1 until the server sends a value. Because the type is byte, the stored value ranges
     * from -128 to 127.
     */
    private static byte fastGetOrderButtonMinute = -1;

    /**
     * Package-private, so only code in the ru.zenrenix.www package reads this value.
     */
    static byte getFastGetOrderButtonMinute() {
        return fastGetOrderButtonMinute;
    }

    public static void setFastGetOrderButtonMinute(final byte fastGetOrderButtonMinute) {
        ServerSettings.fastGetOrderButtonMinute = fastGetOrderButtonMinute;
    }

    /**
     * Both templates start as empty strings rather than null, so reads made before the server
     * sends templates get a usable string.
     */
    private static String templateNormalOrder = "";
    private static String templatePriorOrder = "";

    static String getTemplateNormalOrder() {
        return templateNormalOrder;
    }

    public static void setTemplateNormalOrder(final String templateNormalOrder) {
        ServerSettings.templateNormalOrder = templateNormalOrder;
    }

    static String getTemplatePriorOrder() {
        return templatePriorOrder;
    }

    public static void setTemplatePriorOrder(final String templatePriorOrder) {
        ServerSettings.templatePriorOrder = templatePriorOrder;
    }

    /**
     * Empty until setGoogleGeocodingKey stores the server's key.
     */
    private static String googleGeocodingKey = "";

    public static String getGoogleGeocodingKey() {
        return googleGeocodingKey;
    }

    public static void setGoogleGeocodingKey(String googleGeocodingKey) {
        ServerSettings.googleGeocodingKey = googleGeocodingKey;
    }

    /**
     * Each access field controls where one part of an order is visible. The isVisible methods
     * below pass the order state, the background flag and, for some fields, client absence to
     * isHaveAccess on that field. The initial values noted on each line apply until the matching
     * setter runs.
     */
    private static CommonAccessEnum commentAccess = CommonAccessEnum.Always;// показывать всегда
    /**
     * driverStates is not an access enum. isNotUseClientInside and isNotUseDriverAtPlace read it
     * to decide whether the in-car and at-place states may be used.
     */
    private static DriverStates driverStates = DriverStates.All;// разрешить всем
    private static CommonAccessEnum destAdrAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum amountAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum phoneAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum clientNameAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum tariffAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum paymentTypeAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum udsNameAccess = CommonAccessEnum.Never;// запретить всегда
    private static CommonAccessEnum prizeAccess = CommonAccessEnum.Never;// запретить всегда

    private static Enums.CommonAccessEnum taxophoneOrderAccess = Enums.CommonAccessEnum.Never; // запретить всегда
    private static Enums.CommonAccessEnum bonusAccess = Enums.CommonAccessEnum.Always; // показать всегда
    private static Enums.CommonAccessEnum bankCardAccess = Enums.CommonAccessEnum.Always; // показать всегда
    private static Enums.CommonAccessEnum customerAccess = Enums.CommonAccessEnum.Always; // показать всегда

    private static Enums.CommonAccessEnum orderTypeAccess = Enums.CommonAccessEnum.Always; // показать всегда
    private static Enums.CommonAccessEnum clientSmsStatusAccess = Enums.CommonAccessEnum.Never; // запретить всегда
    private static Enums.CommonAccessEnum clientCallBackStateAccess = Enums.CommonAccessEnum.Never; // запретить всегда
    private static Enums.CommonAccessEnum creatorTaxiNameAccess = Enums.CommonAccessEnum.Always; // показать всегда

    /**
     * Precondition: pass a non-null value. The matching isVisible method calls isHaveAccess on the
     * stored enum directly, so a null would throw there.
     */
    public static void setCommentAccess(final CommonAccessEnum commentAccess) {
        ServerSettings.commentAccess = commentAccess;
    }

    public static void setDriverStates(final DriverStates driverStates) {
        ServerSettings.driverStates = driverStates;
    }

    public static void setDestAdrAccess(CommonAccessEnum destAdrAccess) {
        ServerSettings.destAdrAccess = destAdrAccess;
    }

    public static void setAmountAccess(CommonAccessEnum amountAccess) {
        ServerSettings.amountAccess = amountAccess;
    }

    public static void setPhoneAccess(CommonAccessEnum phoneAccess) {
        ServerSettings.phoneAccess = phoneAccess;
    }

    public static void setClientNameAccess(CommonAccessEnum clientNameAccess) {
        ServerSettings.clientNameAccess = clientNameAccess;
    }

    public static void setTariffAccess(CommonAccessEnum tariffAccess) {
        ServerSettings.tariffAccess = tariffAccess;
    }

    public static void setPaymentTypeAccess(CommonAccessEnum paymentTypeAccess) {
        ServerSettings.paymentTypeAccess = paymentTypeAccess;
    }

    public static void setUdsNameAccess(CommonAccessEnum udsNameAccess) {
        ServerSettings.udsNameAccess = udsNameAccess;
    }

    public static void setPrizeAccess(CommonAccessEnum prizeAccess) {
        ServerSettings.prizeAccess = prizeAccess;
    }

    public static void setTaxophoneOrderAccess(Enums.CommonAccessEnum taxophoneOrderAccess) {
        ServerSettings.taxophoneOrderAccess = taxophoneOrderAccess;
    }

    public static void setBonusAccess(Enums.CommonAccessEnum bonusAccess) {
        ServerSettings.bonusAccess = bonusAccess;
    }

    public static void setBankCardAccess(Enums.CommonAccessEnum bankCardAccess) {
        ServerSettings.bankCardAccess = bankCardAccess;
    }

    public static void setCustomerAccess(Enums.CommonAccessEnum customerAccess) {
        ServerSettings.customerAccess = customerAccess;
    }

    public static void setOrderTypeAccess(CommonAccessEnum orderTypeAccess) {
        ServerSettings.orderTypeAccess = orderTypeAccess;
    }

    public static void setClientSmsStatusAccess(CommonAccessEnum clientSmsStatusAccess) {
        ServerSettings.clientSmsStatusAccess = clientSmsStatusAccess;
    }

    public static void setClientCallBackStateAccess(CommonAccessEnum clientCallBackStateAccess) {
        ServerSettings.clientCallBackStateAccess = clientCallBackStateAccess;
    }

    public static void setCreatorTaxiNameAccess(CommonAccessEnum creatorTaxiNameAccess) {
        ServerSettings.creatorTaxiNameAccess = creatorTaxiNameAccess;
    }

    // булево означает включено ли автозакрытие или нет, целое автоматически закрывать сразу (0) или через секунды
    private static int autoCloseBillTime = -1;
    /**
     * Set only together with autoCloseBillTime, through setAutoCloseBill.
     */
    private static boolean autoCloseBillEnabled = false;
    private static boolean showBill = true;

    /**
     * Stores both values, and the two predicates below split them into modes. With (true, 0),
     * isAutoCloseBill is true. With (true, 30), isAutoCloseBillTimerEnabled is true and
     * getAutoCloseBillTime returns 30. With (false, anything) or a negative time, neither
     * predicate is true.
     */
    public static void setAutoCloseBill(boolean autoCloseBillEnabled, int autoCloseBillTime) {
        ServerSettings.autoCloseBillEnabled = autoCloseBillEnabled;
        ServerSettings.autoCloseBillTime = autoCloseBillTime;
    }

    public static boolean isAutoCloseBill() {
        // Immediate close needs auto-close enabled and a time of exactly zero, so the initial -1
        // keeps this false.
        return (autoCloseBillEnabled && autoCloseBillTime == 0);
    }

    public static boolean isAutoCloseBillTimerEnabled() {
        // Timer mode needs a positive time. An enabled setting with 0 therefore means immediate
        // close, and the two predicates are never true at the same time.
        return autoCloseBillEnabled && autoCloseBillTime > 0;
    }

    /**
     * Returns the raw value even when auto-close is disabled. Check the predicates above before
     * using it as a delay.
     */
    public static int getAutoCloseBillTime() {
        return autoCloseBillTime;
    }

    public static boolean isShowBill() {
        return showBill;
    }

    public static void setShowBill(final boolean showBill) {
        ServerSettings.showBill = showBill;
    }

    // Разрешить прибытие на адрес по времени
    private static boolean useEnableButtonAtPlaceInTime = false;

    public static boolean isUseEnableButtonAtPlaceInTime() {
        return useEnableButtonAtPlaceInTime;
    }

    public static void setUseEnableButtonAtPlaceInTime(boolean useEnableButtonAtPlaceInTime) {
        ServerSettings.useEnableButtonAtPlaceInTime = useEnableButtonAtPlaceInTime;
    }

    /**
     * Stored apart from the flag above, so the flag and the value can be changed independently. It
     * is 0 until set.
     */
    private static int enableButtonAtPlaceInTime = 0;

    public static int getEnableButtonAtPlaceInTime() {
        return enableButtonAtPlaceInTime;
    }

    public static void setEnableButtonAtPlaceInTime(int enableButtonAtPlaceInTime) {
        ServerSettings.enableButtonAtPlaceInTime = enableButtonAtPlaceInTime;
    }

    // Разрешить прибытие на адрес по радиусу
    private static boolean useEnableButtonAtPlaceInRadius = false;

    public static boolean isUseEnableButtonAtPlaceInRadius() {
        return useEnableButtonAtPlaceInRadius;
    }

    public static void setUseEnableButtonAtPlaceInRadius(boolean useEnableButtonAtPlaceInRadius) {
        ServerSettings.useEnableButtonAtPlaceInRadius = useEnableButtonAtPlaceInRadius;
    }

    /**
     * Value paired with useEnableButtonAtPlaceInRadius and written by its own setter. It is 0
     * until the server sends one.
     */
    private static int enableButtonAtPlaceInRadius = 0;

    public static int getEnableButtonAtPlaceInRadius() {
        return enableButtonAtPlaceInRadius;
    }

    public static void setEnableButtonAtPlaceInRadius(int enableButtonAtPlaceInRadius) {
        ServerSettings.enableButtonAtPlaceInRadius = enableButtonAtPlaceInRadius;
    }

    // Разрешить кнопку расчета по радиусу
    private static boolean useEnableButtonCalcInRadius = true;

    public static boolean isUseEnableButtonCalcInRadius() {
        return useEnableButtonCalcInRadius;
    }

    public static void setUseEnableButtonCalcInRadius(boolean useEnableButtonCalcInRadius) {
        ServerSettings.useEnableButtonCalcInRadius = useEnableButtonCalcInRadius;
    }

    /**
     * Value paired with useEnableButtonCalcInRadius. It is 0 until set.
     */
    private static int enableButtonCalcInRadius = 0;

    public static int getEnableButtonCalcInRadius() {
        return enableButtonCalcInRadius;
    }

    public static void setEnableButtonCalcInRadius(int enableButtonCalcInRadius) {
        ServerSettings.enableButtonCalcInRadius = enableButtonCalcInRadius;
    }

    // Разрешить кнопку расчета по скорости
    private static boolean useEnableButtonCalcInSpeed = false;

    /**
     * This getter has no "is" prefix, so callers reach the flag as useEnableButtonCalcInSpeed().
     */
    public static boolean useEnableButtonCalcInSpeed() {
        return useEnableButtonCalcInSpeed;
    }

    public static void setUseEnableButtonCalcInSpeed(boolean useEnableButtonCalcInSpeed) {
        ServerSettings.useEnableButtonCalcInSpeed = useEnableButtonCalcInSpeed;
    }

    /**
     * Value paired with useEnableButtonCalcInSpeed. It is 0 until set.
     */
    private static int enableButtonCalcInSpeed = 0;

    public static int getEnableButtonCalcInSpeed() {
        return enableButtonCalcInSpeed;
    }

    public static void setEnableButtonCalcInSpeed(int enableButtonCalcInSpeed) {
        ServerSettings.enableButtonCalcInSpeed = enableButtonCalcInSpeed;
    }


    private static boolean useStartWaitingOrderState = false;

    public static boolean isUseStartWaitingOrderState() {
        return useStartWaitingOrderState;
    }

    public static void setUseStartWaitingOrderState(boolean useStartWaitingOrderState) {
        ServerSettings.useStartWaitingOrderState = useStartWaitingOrderState;
    }

    /**
     * Server protocol version. At 0, the initial value, every plain version check in this class is
     * false. Each check compares the field with a fixed threshold. For example, at version 180,
     * isCanRequestOrder (at least 123) and isNewMarket (at least 178) are true, while
     * isNewHistorySend (at least 184) and canUseAvailableCarsByProtoVersion (at least 185) are
     * false.
     */
    private static int extraProtoVersion = 0;

    public static int getExtraProtoVersion() {
        return extraProtoVersion;
    }

    public static void setExtraProtoVersion(int extraProtoVersion) {
        ServerSettings.extraProtoVersion = extraProtoVersion;
    }

    // Видят ли свободные машины назначения заказов других бригад
    private static boolean showOtherCrewsPriority = false;

    public static boolean isShowOtherCrewsPriority() {
        return showOtherCrewsPriority;
    }

    public static void setShowOtherCrewsPriority(boolean showOtherCrewsPriority) {
        ServerSettings.showOtherCrewsPriority = showOtherCrewsPriority;
    }

    // Видят ли свободные машины статус других бригад
    private static boolean showOtherCrewsState = false;

    public static boolean isShowOtherCrewsState() {
        return showOtherCrewsState;
    }

    public static void setShowOtherCrewsState(boolean showOtherCrewsState) {
        ServerSettings.showOtherCrewsState = showOtherCrewsState;
    }

    /**
     * One byte selects how driver and client are connected. The values 0, 1 and 2 each make
     * exactly one of the three predicates below true, and any other value makes all three false.
     * The initial 0 selects isUseCallForConnectClientAndDriver.
     */
    private static byte connectDriverAndClientType = 0;

    public static boolean isUseCallForConnectClientAndDriver() {
        return connectDriverAndClientType == 0;
    }

    public static boolean isCanConnectClientAndDriver() {
        return connectDriverAndClientType == 1;
    }

    public static boolean isUseCallServicePhone() {
        return connectDriverAndClientType == 2;
    }

    public static void setConnectDriverAndClientType(byte connectDriverAndClientType) {
        ServerSettings.connectDriverAndClientType = connectDriverAndClientType;
    }

    /**
     * Empty until setServicePhone runs.
     */
    private static String servicePhone = "";

    public static String getServicePhone() {
        return servicePhone;
    }

    /**
     * These accessors come before the field they use. The field starts at 0.
     */
    static public void setСonnectToClientForFinishedOrderHours(int connectToClientForFinishedOrderHours) {
        ServerSettings.connectToClientForFinishedOrderHours = connectToClientForFinishedOrderHours;
    }

    static public int getСonnectToClientForFinishedOrderHours() {
        return ServerSettings.connectToClientForFinishedOrderHours;
    }

    private static int connectToClientForFinishedOrderHours = 0;


    public static void setServicePhone(String servicePhone) {
        ServerSettings.servicePhone = servicePhone;
    }

    private static boolean useDriverRelease = false;

    public static boolean isUseDriverRelease() {
        return useDriverRelease;
    }

    public static void setUseDriverRelease(boolean useDriverRelease) {
        ServerSettings.useDriverRelease = useDriverRelease;
    }

    private static boolean useDriverReleasePark = false;

    public static boolean isUseDriverReleasePark() {
        return useDriverReleasePark;
    }

    public static void setUseDriverReleasePark(boolean useDriverReleasePark) {
        ServerSettings.useDriverReleasePark = useDriverReleasePark;
    }

    /**
     * null until set. The getter returns the same array reference the setter received, so callers
     * must handle null, and any change made to the array is seen by every later reader.
     */
    private static int[] driverReleaseMinutesTemplates = null;

    public static int[] getDriverReleaseMinutesTemplates() {
        return ServerSettings.driverReleaseMinutesTemplates;
    }

    public static void setDriverReleaseMinutesTemplates(final int[] driverReleaseMinutesTemplates) {
        ServerSettings.driverReleaseMinutesTemplates = driverReleaseMinutesTemplates;
    }

    /**
     * Both start false, as uninitialized static booleans do.
     */
    private static boolean allowCancelOrderInQueue;
    private static boolean allowCancelPriorOrder;

    public static boolean isAllowCancelOrderInQueue() {
        return allowCancelOrderInQueue;
    }

    public static void setAllowCancelOrderInQueue(boolean allowCancelOrderInQueue) {
        ServerSettings.allowCancelOrderInQueue = allowCancelOrderInQueue;
    }

    public static boolean isAllowCancelPriorOrder() {
        return allowCancelPriorOrder;
    }

    public static void setAllowCancelPriorOrder(boolean allowCancelPriorOrder) {
        ServerSettings.allowCancelPriorOrder = allowCancelPriorOrder;
    }

    private static boolean useBorder = true;

    public static boolean isUseBorder() {
        return useBorder;
    }

    public static void setUseBorder(boolean useBorder) {
        ServerSettings.useBorder = useBorder;
    }

    private static boolean showOrderId = true;

    public static boolean isShowOrderId() {
        return showOrderId;
    }

    public static void setShowOrderId(boolean showOrderId) {
        ServerSettings.showOrderId = showOrderId;
    }

    private static boolean allowedSelectBorderType = true;

    public static boolean isAllowedSelectBorderType() {
        return allowedSelectBorderType;
    }

    public static void setAllowedSelectBorderType(boolean allowedSelectBorderType) {
        ServerSettings.allowedSelectBorderType = allowedSelectBorderType;
    }

    // разрешен ли тревожный вызов
    private static boolean accessAlarmButton = false;

    public static boolean isAccessAlarmButton() {
        return accessAlarmButton;
    }

    public static void setAccessAlarmButton(boolean accessAlarmButton) {
        ServerSettings.accessAlarmButton = accessAlarmButton;
    }

    /**
     * Starts true, unlike accessAlarmButton. Its getter is package-private.
     */
    private static boolean useWaitAlarmTimer = true;

    static boolean isUseWaitAlarmTimer() {
        return useWaitAlarmTimer;
    }

    public static void setUseWaitAlarmTimer(boolean useWaitAlarmTimer) {
        ServerSettings.useWaitAlarmTimer = useWaitAlarmTimer;
    }

    private static boolean useLongPressAlarm = false;

    public static boolean isUseLongPressAlarm() {
        return useLongPressAlarm;
    }

    public static void setUseLongPressAlarm(boolean useLongPressAlarm) {
        ServerSettings.useLongPressAlarm = useLongPressAlarm;
    }

    /**
     * 0 until the server sends a count.
     */
    private static int queueOrdersCount = 0;

    public static int getQueueOrdersCount() {
        return queueOrdersCount;
    }

    public static void setQueueOrdersCount(int queueOrdersCount) {
        ServerSettings.queueOrdersCount = queueOrdersCount;
    }

    private static int allowOrderRefuseAfterConfirmSec = 0;

    /**
     * Package-private getter; the value is 0 until the server sets it.
     */
    static int getAllowOrderRefuseAfterConfirmSec() {
        return allowOrderRefuseAfterConfirmSec;
    }

    public static void setAllowOrderRefuseAfterConfirmSec(int allowOrderRefuseAfterConfirmSec) {
        ServerSettings.allowOrderRefuseAfterConfirmSec = allowOrderRefuseAfterConfirmSec;
    }

    private static int rejectOrderInQueueTimeSec = 0;

    public static int getRejectOrderInQueueTimeSec() {
        return rejectOrderInQueueTimeSec;
    }

    public static void setRejectOrderInQueueTimeSec(int rejectOrderInQueueTimeSec) {
        ServerSettings.rejectOrderInQueueTimeSec = rejectOrderInQueueTimeSec;
    }

    private static boolean identifyAddressOnCoords = false;

    public static boolean isIdentifyAddressOnCoords() {
        return identifyAddressOnCoords;
    }

    public static void setIdentifyAddressOnCoords(boolean identifyAddressOnCoords) {
        ServerSettings.identifyAddressOnCoords = identifyAddressOnCoords;
    }

    private static boolean identifyAddressOnCoordsForBorder = false;

    public static boolean isIdentifyAddressOnCoordsForBorder() {
        return identifyAddressOnCoordsForBorder;
    }

    public static void setIdentifyAddressOnCoordsForBorder(boolean identifyAddressOnCoordsForBorder) {
        ServerSettings.identifyAddressOnCoordsForBorder = identifyAddressOnCoordsForBorder;
    }

    private static boolean replaceNotPaidByCallDisp = false;

    public static boolean isReplaceNotPaidByCallDisp() {
        return replaceNotPaidByCallDisp;
    }

    /**
     * Also copies the flag into TaximeterData.useReplaceNotPaidByCallDisp so that class sees the
     * same value. Assigning the field here without this setter would leave the two values out of
     * step.
     */
    public static void setReplaceNotPaidByCallDisp(boolean replaceNotPaidByCallDisp) {
        ServerSettings.replaceNotPaidByCallDisp = replaceNotPaidByCallDisp;
        TaximeterData.useReplaceNotPaidByCallDisp = replaceNotPaidByCallDisp;
    }

    /**
     * Has no getter. It is read only inside isUseRegisterPark, where true turns park registration
     * off.
     */
    private static boolean useAutoRegByCoords = false;

    public static void setUseAutoRegByCoords(boolean newUseAutoRegByCoords) {
        ServerSettings.useAutoRegByCoords = newUseAutoRegByCoords;
    }

    private static boolean useAcceptButton = false;

    public static boolean isUseAcceptButton() {
        return useAcceptButton;
    }

    public static void setUseAcceptButton(boolean useAcceptButton) {
        ServerSettings.useAcceptButton = useAcceptButton;
    }

    /*запрещено ли использовать состояние "клиент в машине"*/
    public static boolean isNotUseClientInside() {
        // True when driverStates allows neither InCar nor All. For example, AtPlace makes this
        // true, while InCar or All makes it false.
        return ((driverStates != DriverStates.InCar) && (driverStates != DriverStates.All));
    }

    /*запрещено ли использовать состояние "на месте"*/
    public static boolean isNotUseDriverAtPlace() {
        // Mirror of the check above for the at-place state. InCar makes this true, while AtPlace
        // or All makes it false.
        return ((driverStates != DriverStates.AtPlace) && (driverStates != DriverStates.All));
    }

    /**
     * Starts as an empty list. setClientGroupsAccess refills this same list instead of storing the
     * caller's list.
     */
    private static ArrayList<ClientGroupsAccess> clientGroupsAccess = new ArrayList<>();

    /**
     * Scans the list in order and returns the first entry whose clientGroupId matches, so with
     * duplicates the earlier entry wins. It returns null when nothing matches, so callers must
     * handle null.
     */
    static ClientGroupsAccess getClientNameAccessForGroupId(int clientGroupId) {
        if (clientGroupsAccess != null){
            for (ClientGroupsAccess access : clientGroupsAccess)
                if (clientGroupId == access.clientGroupId)
                    return access;
        }
        return null;
    }

    public static void setClientGroupsAccess(ArrayList<ClientGroupsAccess> clientGroupsAccess) {
        // A null argument is ignored and the previous entries stay. Otherwise the old entries are
        // removed and the new ones copied in, so later adds or removes on the caller's list do not
        // reach this one.
        if (clientGroupsAccess != null) {
            // Creates a list if the field is null. Otherwise it clears the existing list in place,
            // so the list object stays the same.
            if (ServerSettings.clientGroupsAccess == null) ServerSettings.clientGroupsAccess = new ArrayList<>();
            else ServerSettings.clientGroupsAccess.clear();
            ServerSettings.clientGroupsAccess.addAll(clientGroupsAccess);
        }
    }

    /**
     * Protocol-version gates: each feature turns on once extraProtoVersion reaches its threshold,
     * and stays on for any higher version.
     */
    static boolean isCanRequestOrder() {
        return extraProtoVersion >= 123;
    }

    public static boolean isUseShiftsForSelect() {
        return extraProtoVersion >= 146;
    }

    public static boolean isUsePartsPhoto() {
        return extraProtoVersion >= 154;
    }

    /**
     * Starts true and is read through getLongPressRegisterOnPark.
     */
    private static boolean longPressRegisterOnPark = true;

    public static void setLongPressRegisterOnPark(final boolean longPressRegisterOnPark) {
        ServerSettings.longPressRegisterOnPark = longPressRegisterOnPark;
    }

    public static boolean getLongPressRegisterOnPark() {
        return ServerSettings.longPressRegisterOnPark;
    }

    private static boolean useRushHour = false;

    static boolean isUseRushHour() {
        return useRushHour;
    }

    public static void setUseRushHour(boolean useRushHour) {
        ServerSettings.useRushHour = useRushHour;
    }

    /**
     * Visibility checks for parts of an order that do not depend on client absence always pass
     * false for it.
     */
    public static boolean isVisibleBonus(final OrderState orderStatus, final boolean isBackground) {
        return bonusAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleBankCard(final OrderState orderStatus, final boolean isBackground) {
        return bankCardAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleOrderType(final OrderState orderStatus, final boolean isBackground) {
        return orderTypeAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisiblePrize(final OrderState orderStatus, final boolean isBackground) {
        return prizeAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleTaxoPhoneOrder(final OrderState orderStatus, final boolean isBackground) {
        return taxophoneOrderAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisiblePaymentType(final OrderState orderStatus, final boolean isBackground) {
        return paymentTypeAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    /**
     * Phone, client name, SMS status, callback state, creator name, market flag, rating and client
     * info forward the caller's isClientAbsent to isHaveAccess instead of false.
     */
    public static boolean isVisiblePhone(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return phoneAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static boolean isVisibleClientSmsStatus(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return clientSmsStatusAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static boolean isVisibleComment(final OrderState orderStatus, final boolean isBackground) {
        return commentAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleDestAdr(final OrderState orderStatus, final boolean isBackground) {
        return destAdrAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleAmount(final OrderState orderStatus, final boolean isBackground) {
        return amountAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleClientName(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return clientNameAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static boolean isVisibleTariff(final OrderState orderStatus, final boolean isBackground) {
        return tariffAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleUdsName(final OrderState orderStatus, final boolean isBackground) {
        return udsNameAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    public static boolean isVisibleCustomer(final OrderState orderStatus, final boolean isBackground) {
        return customerAccess.isHaveAccess(orderStatus, isBackground, false);
    }

    static boolean isVisibleClientCallBackState(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return clientCallBackStateAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static boolean isVisibleCreatorTaxiName(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return creatorTaxiNameAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    /**
     * Starts as Always and is set by setMarketOrderFlagAccess near the end of the class.
     */
    private static CommonAccessEnum marketOrderFlagAccess = CommonAccessEnum.Always;

    public static boolean isVisibleMarketOrderFlag(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return marketOrderFlagAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    /**
     * Compares only the stored enum, with no order state, unlike isVisibleMarketOrderFlag.
     */
    public static boolean isMarketOrderFlagAlwaysVisible() {
        return (marketOrderFlagAccess == CommonAccessEnum.Always);
    }

    /**
     * Default sort is BySourceTime. Only isSortedByDistance reads this field, and it is true only
     * for ByDistance.
     */
    private static Enums.OrdersSortType ordersSortType = Enums.OrdersSortType.BySourceTime;

    public static boolean isSortedByDistance() {
        return ordersSortType == Enums.OrdersSortType.ByDistance;
    }

    public static void setOrdersSortType(OrdersSortType ordersSortType) {
        ServerSettings.ordersSortType = ordersSortType;
    }

    /**
     * Reads the version through getExtraProtoVersion, which returns the same field that the other
     * gates read directly.
     */
    static boolean isUseSubscribeOrders() {
        return getExtraProtoVersion() >= 138;
    }

    private static boolean useMilesAndFeet = false;

    public static boolean isUseMilesAndFeet() {
        return useMilesAndFeet;
    }

    public static void setUseMilesAndFeet(boolean useMilesAndFeet) {
        ServerSettings.useMilesAndFeet = useMilesAndFeet;
    }

    private static int taxophoneOrderTimeBlock = 0;

    public static int getTaxophoneOrderTimeBlock() {
        return taxophoneOrderTimeBlock;
    }

    public static void setTaxophoneOrderTimeBlock(final int timeBlock) {
        taxophoneOrderTimeBlock = timeBlock;
    }
    
    /**
     * Charset name, Cp1251 until the server sends another. Callers get a string, not a Charset
     * object.
     */
    private static String scriptCharsetName = "Cp1251";

    public static String getScriptCharsetName() {
        return scriptCharsetName;
    }

    public static void setScriptCharsetName(String scriptCharsetName) {
        ServerSettings.scriptCharsetName = scriptCharsetName;
    }

    private static boolean useShift = false;

    /**
     * True when the server flag is on or the protocol version is at least 146, through
     * isUseShiftsForSelect. At version 146 or higher, shifts stay visible even when useShift is
     * false.
     */
    public static boolean isVisibleShift() {
        return (useShift || isUseShiftsForSelect());
    }

    public static void setUseShift(boolean useShift) {
        ServerSettings.useShift = useShift;
    }

    private static boolean useShortSourceAddressBeforeAccept = false;

    public static boolean isUseShortSourceAddressBeforeAccept() {
        return useShortSourceAddressBeforeAccept;
    }

    public static void setUseShortSourceAddressBeforeAccept(boolean useShortSourceAddressBeforeAccept) {
        ServerSettings.useShortSourceAddressBeforeAccept = useShortSourceAddressBeforeAccept;
    }

    private static boolean forbidViewOrderDetailsBeforeAccept = false;

    public static boolean isForbidViewOrderDetailsBeforeAccept() {
        // All three flags must hold. With useAcceptButton or useFastGetOrderButton false, this
        // returns false whatever the server sent for the forbid flag.
        return useAcceptButton && useFastGetOrderButton && forbidViewOrderDetailsBeforeAccept;
    }

    public static void setForbidViewOrderDetailsBeforeAccept(boolean forbidViewOrderDetailsBeforeAccept) {
        ServerSettings.forbidViewOrderDetailsBeforeAccept = forbidViewOrderDetailsBeforeAccept;
    }

    private static boolean useDelayedOrderAcceptOptions = false;

    public static boolean isUseDelayedOrderAcceptOptions() {
        return useDelayedOrderAcceptOptions;
    }

    private static int timeDelayedOrderAcceptOptions = 0;

    public static int getTimeDelayedOrderAcceptOptions() {
        return timeDelayedOrderAcceptOptions;
    }

    /**
     * Flag and time are written in one call, so the caller supplies both together.
     */
    public static void setDelayedOrderAcceptOptions(final boolean useDelayedOrderAcceptOptions, final int time) {
        ServerSettings.useDelayedOrderAcceptOptions = useDelayedOrderAcceptOptions;
        ServerSettings.timeDelayedOrderAcceptOptions = time;
    }

    /**
     * Starts as onlyGPS. setDistDetermination converts a raw byte through
     * DistDetermination.parseOf.
     */
    private static DistDetermination distDetermination = DistDetermination.onlyGPS;

    public static DistDetermination getDistDetermination() {
        return distDetermination;
    }

    public static void setDistDetermination(byte value) {
        distDetermination = DistDetermination.parseOf(value);
    }

    /**
     * Starts at 1 until the server sends a period.
     */
    private static int obdiiUpdatePeriod = 1;

    public static int getObdiiUpdatePeriod() {
        return obdiiUpdatePeriod;
    }

    public static void setObdiiUpdatePeriod(final int period) {
        obdiiUpdatePeriod = period;
    }

    public static boolean isShowRating() {
        return extraProtoVersion >= 158;
    }

    public static boolean isUseCurrentSumInServer() {
        return extraProtoVersion >= 223;
    }

    public static boolean isUseCurrentDistanceInServer() {
        return extraProtoVersion >= 228;
    }

    /**
     * This gate and isUseAcceptedOrderComesFromQueue share the threshold 233, so they turn on
     * together.
     */
    public static boolean isUseDoubleAttributeValue() {
        return extraProtoVersion >= 233;
    }

    public static boolean isUseAcceptedOrderComesFromQueue() {
        return extraProtoVersion >= 233;
    }

    public static boolean isNewAuthTypeSupported() {
        return extraProtoVersion >= 245;
    }

    public static boolean isAvailableCarIdSupported() {
        return extraProtoVersion >= 255;
    }

    /**
     * Auto-registration by coordinates takes priority: if useAutoRegByCoords is true, this is
     * false even when registerPark is true.
     */
    public static boolean isUseRegisterPark() {
        return !useAutoRegByCoords && registerPark;
    }

    public static boolean isCanSeePriorOrders() {
        return canSeePriorOrders;
    }

    /**
     * Writes both flags in one call. canSeePriorOrders is then returned directly by
     * isCanSeePriorOrders.
     */
    public static void setRegisterParkAndCanSeePriorOrders(boolean stateOfRegister, boolean stateOfPrior) {
        registerPark = stateOfRegister;
        canSeePriorOrders = stateOfPrior;
    }

    /**
     * Starts as a new default instance. The setter replaces the reference, so a null argument
     * would make getAvgSpeedSettings return null.
     */
    private static AvgSpeedSettings avgSpeedSettings = new AvgSpeedSettings();

    static AvgSpeedSettings getAvgSpeedSettings() {
        return avgSpeedSettings;
    }

    public static void setAvgSpeedSettings(AvgSpeedSettings avgSpeedSettings) {
        ServerSettings.avgSpeedSettings = avgSpeedSettings;
    }

    private static boolean useFixedShifts = false;

    public static boolean isUseFixedShifts() {
        return useFixedShifts;
    }

    public static void setUseFixedShifts(boolean useFixedShifts) {
        ServerSettings.useFixedShifts = useFixedShifts;
    }

    /**
     * Both time fields are 0 until the server sends values.
     */
    private static int serverTimeOffset = 0;

    public static int getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static void setServerTimeOffset(int serverTimeOffset) {
        ServerSettings.serverTimeOffset = serverTimeOffset;
    }

    private static int serverTimeZone = 0;

    public static int getServerTimeZone() {
        return serverTimeZone;
    }

    public static void setServerTimeZone(int serverTimeZone) {
        ServerSettings.serverTimeZone = serverTimeZone;
    }

    private static String currencyName = "";

    public static String getCurrencyName() {
        return currencyName;
    }

    public static void setCurrencyName(final String currencyName) {
        ServerSettings.currencyName = currencyName;
    }

    public static boolean isCanStartShift() {
        return canStartShift;
    }

    public static boolean isCanFinishShift() {
        return canFinishShift;
    }

    /**
     * Both shift flags change in one call, and each starts true.
     */
    public static void setCanStartFinishShift(final boolean canStartShift, final boolean canFinishShift) {
        ServerSettings.canStartShift = canStartShift;
        ServerSettings.canFinishShift = canFinishShift;
    }

    /**
     * Stores all four fiscal values at once, and the predicates below read them. None of these
     * four fields has a setter of its own.
     */
    public static void setFiscalOptions(final byte fiscalizationKind,
                                 final boolean hasOwnFiscalBox,
                                 final byte printCheckInTMDriver,
                                 final int waitFiscalDataTimeout) {
        ServerSettings.fiscalizationKind = fiscalizationKind;
        ServerSettings.hasOwnFiscalBox = hasOwnFiscalBox;
        ServerSettings.printCheckInTMDriver = printCheckInTMDriver;
        ServerSettings.waitFiscalDataTimeout = waitFiscalDataTimeout;
    }

    public static boolean hasOwnFiscalBox() {
        return hasOwnFiscalBox;
    }

    private static CommonAccessEnum clientRatingAccess = CommonAccessEnum.Always;

    /**
     * Sets the rating visibility and the permission to rate together. canRateOrder has no other
     * setter.
     */
    public static void setClientRatingAccessAndCanRate(CommonAccessEnum clientRatingAccess,
                                         boolean canSetClientRating) {
        ServerSettings.clientRatingAccess = clientRatingAccess;
        ServerSettings.canRateOrder = canSetClientRating;
    }

    public static boolean isVisibleClientRating(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return clientRatingAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static boolean isCanRateOrder() {
        return canRateOrder;
    }

    /**
     * @return true, если используется фискализация
     */
    public static boolean useFiscalization() {
        // Any nonzero kind counts, so kinds 2 and 3, tested below, also make this true.
        return fiscalizationKind != 0;
    }

    /**
     * @return true, если фискализация используется только для банковских карт
     */
    public static boolean useBankCardFiscal() {
        return fiscalizationKind == USE_ONLY_BANK_CARD_FISCAL;
    }

    /**
     * @return true, если необходима возможность ручной печати фискального чека
     */
    public static boolean usePrintCheckManually() {
        return fiscalizationKind == USE_PRINT_CHECK_BY_DRIVER;
    }

    /**
     * @return время ожидания фискальных данных
     */
    public static int waitFiscalDataTimeout() {
        return waitFiscalDataTimeout;
    }

    public static boolean isNewMarket() {
        return extraProtoVersion >= 178;
    }

    public static boolean isNewHistorySend() {
        return extraProtoVersion >= 184;
    }

    /**
     * True when fiscalization is on and there is no own fiscal box. For example, kind 2 with
     * hasOwnFiscalBox false gives true, and the same kind with the box gives false.
     */
    public static boolean needGetFiscalInfoFromTM() {
        return !hasOwnFiscalBox && useFiscalization();
    }

    public static boolean usePrintAct() {
        // True if any of three conditions holds. Because || short-circuits,
        // PrinterManager.isUsePrinter is called only when both fiscal checks are false.
        return hasOwnFiscalBox || useFiscalization() || PrinterManager.isUsePrinter();
    }

    public static boolean autoPrintCheck() {
        return printCheckInTMDriver == 1;
    }

    static boolean isUseTMForCalcRoute() {
        return getExtraProtoVersion() >= 187;
    }

    public static boolean isUseAvailableCars() {
        // The version check runs first and short-circuits, so AvailableCarStorage is queried only
        // at version 185 or above.
        return canUseAvailableCarsByProtoVersion() && AvailableCarStorage.INSTANCE.getUseAvailableCars();
    }

    public static boolean canUseAvailableCarsByProtoVersion() {
        return getExtraProtoVersion() >= 185;
    }

    public static boolean canUseOrderNewParamsVisibility() {
        return getExtraProtoVersion() >= 268;
    }

    public static void setCanSetMovingToSourceAddressState(final boolean canSet) {
        canSetMovingToSourceAddressState = canSet;
    }

    public static boolean isCanSetMovingToSourceAddressState() {
        return canSetMovingToSourceAddressState;
    }

    public static boolean canConfirmPriorOrders() {
        return canConfirmPriorOrders;
    }

    public static boolean canSeePriorOrdersBeforeStartShift() {
        return canSeePriorOrdersBeforeStartShift;
    }

    /**
     * The parameter canSeePriorOrders goes into canSeePriorOrdersBeforeStartShift, not into the
     * field canSeePriorOrders. That field is set by setRegisterParkAndCanSeePriorOrders.
     */
    public static void setCanGetPriorOrdersBeforeStartShift(boolean canSeePriorOrders,
                                               boolean canConfirmPriorOrders) {
        canSeePriorOrdersBeforeStartShift = canSeePriorOrders;
        ServerSettings.canConfirmPriorOrders = canConfirmPriorOrders;
    }

    /**
     * Starts as Never. setClientInfoAccess takes a raw byte and converts it with
     * CommonAccessEnum.parseOf, unlike the other access setters, which take the enum.
     */
    private static CommonAccessEnum clientInfoAccess = CommonAccessEnum.Never;// запретить всегда

    public static boolean isVisibleClientInfo(final OrderState orderStatus, final boolean isBackground, final boolean isClientAbsent) {
        return clientInfoAccess.isHaveAccess(orderStatus, isBackground, isClientAbsent);
    }

    public static void setClientInfoAccess(byte clientInfoAccess) {
        ServerSettings.clientInfoAccess = CommonAccessEnum.parseOf(clientInfoAccess);
    }

    /**
     * Attribute id, 0 until set.
     */
    private static int meetingSignAttribute = 0;

    public static void setMeetingAttribute(int attributeId) {
        meetingSignAttribute = attributeId;
    }

    public static int getMeetingAttribute() {
        return meetingSignAttribute;
    }

    /**
     * Stores the attribute first, then derives homePoint from the attribute's first two enum
     * values, read as latitude and longitude.
     */
    public static void setReturnHomeAttribute(Attribute attribute) {
        returnHomeAttribute = attribute;
        // Any exception, such as a null attribute or a null string caught by requireNonNull, is
        // logged. homePoint then keeps its earlier value, while returnHomeAttribute already holds
        // the new argument.
        try {
            if (returnHomeAttribute.typeEnumValues != null && returnHomeAttribute.typeEnumValues.size() >= 2) {
                // requireNonNull turns a missing string into an exception that the catch below
                // handles. str2Float receives 0.0 as its second argument, and its float result is
                // widened to double.
                double latitude = Utils.str2Float(Objects.requireNonNull(returnHomeAttribute.typeEnumValues.get(0).getStrValue()), (float) 0.0);
                double longitude = Utils.str2Float(Objects.requireNonNull(returnHomeAttribute.typeEnumValues.get(1).getStrValue()), (float) 0.0);

                // A point is kept only if at least one coordinate is above zero. (0, 0) or (-10,
                // -20) leave homePoint null, while (55.7, 0) sets it.
                if (latitude > 0 || longitude > 0) {
                    // The point's name comes from the s_home_name string resource, read through
                    // Core.
                    homePoint = new RoutePoint(latitude, longitude, Core.getString(R.string.s_home_name));
                    // Returns early so that the homePoint = null line below is skipped.
                    return;
                }
            }
            // Reached when there are fewer than two enum values or neither coordinate is positive.
            homePoint = null;
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    public static boolean getCanReturnHome() {
        // Needs the attribute, a derived point and the use_coorp boolean resource; if any one is
        // missing or false, this returns false.
        return ((returnHomeAttribute != null) && (homePoint != null) && Core.getBoolean(R.bool.use_coorp));
    }

    public static RoutePoint getHomePoint() {
        return homePoint;
    }

    public static boolean getUseCallCenter() {
        return useCallCenterToDisp;
    }

    public static void setUseCallCenter(final boolean use) {
        useCallCenterToDisp = use;
    }

    public static void setUseFinishShiftWithoutCoords(final boolean use) {
        useFinishShiftWithoutCoords = use;
    }

    public static boolean getUseFinishShiftWithoutCoords() {
        return useFinishShiftWithoutCoords;
    }

    public static void setTimeoutFinishShiftWithoutCoords(final int timeout) {
        timeoutFinishShiftWithoutCoords = timeout;
    }

    /**
     * True from protocol version 210 onward.
     */
    public static boolean needBlockingStartShiftButton() {
        return getExtraProtoVersion() >= 210;
    }

    public static void setUseAutocloseCombinedOrders(final boolean value) {
        useAutocloseCombinedOrders = value;
    }

    public static boolean getUseAutocloseCombinedOrders() {
        return useAutocloseCombinedOrders;
    }

    public static void setMarketOrderFlagAccess(CommonAccessEnum marketOrderFlagAccess) {
        ServerSettings.marketOrderFlagAccess = marketOrderFlagAccess;
    }

    /**
     * Gate at version 267. getUseStatOrdersSum below uses 270, so there is a range of versions
     * where only this one is true.
     */
    public static boolean getUseNewStartShiftResult() {
        return extraProtoVersion >= 267;
    }

    public static boolean getUseStatOrdersSum() {
        return extraProtoVersion >= 270;
    }
}
