/*
 * Groups the app's coded enumerations. Most constants carry an int code, and a static value or
 * parseOf method turns a stored or received code back into a constant by scanning values(),
 * falling back to a fixed constant when nothing matches. Predicate methods let callers test for a
 * constant or a group of constants without comparing codes themselves. Some enums also map
 * constants to Android string resources, either as resource ids or as text fetched through
 * Core.getString or a passed Context. CommonAccessEnum combines its own constant with an
 * OrderState to decide whether access is granted.
 */
package ru.zenrenix.www.misc;

import android.content.Context;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;

@SuppressWarnings("unused")
public class Enums {
    /**
     * Payment method codes 0..4. The code is read only by value(); no getter exposes it.
     */
    public enum PaymentSystemType {
        Unknown(0),
        BankCard(1),
        GooglePay(2),
        ApplePay(3),
        QRCode(4);

        private final int type;

        PaymentSystemType(int pVal) {
            type = pVal;
        }

        public boolean isQrCode() {
            return this == QRCode;
        }

        public boolean isBankCard() {
            return this == BankCard;
        }

        /**
         * Unknown doubles as the default payment system, so an unrecognised code from value()
         * reports true here.
         */
        public boolean isDefault() {
            return this == Unknown;
        }

        /**
         * Linear scan comparing codes. Any code outside 0..4, for example 9 or -1, yields Unknown
         * rather than null, so callers need no null check.
         */
        public static PaymentSystemType value(int pType) {
            for (PaymentSystemType enumType : values()) {
                if (enumType.type == pType) {
                    return enumType;
                }
            }
            return PaymentSystemType.Unknown;
        }
    }

    public enum MeetingLogoTypeEnum {
        CrewGroup(1),
        Client(2),
        Order(3);
        private int number;

        MeetingLogoTypeEnum(int type) {
            number = type;
        }

        /**
         * An unmatched code falls back to CrewGroup, not to a neutral constant, so code 0 or 7
         * reads as a group logo.
         */
        public static MeetingLogoTypeEnum value(int type) {
            for (MeetingLogoTypeEnum mlte : values()) {
                if (mlte.number == type) {
                    return mlte;
                }
            }
            return MeetingLogoTypeEnum.CrewGroup;
        }

        /**
         * Returns the code that value() accepts, so getValue and value round-trip for all three
         * constants.
         */
        public int getValue() {
            return number;
        }

        public boolean isOrder() {
            return equals(MeetingLogoTypeEnum.Order);
        }

        public boolean isClient() {
            return equals(MeetingLogoTypeEnum.Client);
        }

        public boolean isGroup() {
            return equals(MeetingLogoTypeEnum.CrewGroup);
        }
    }

    public enum AttrValueTypeEnum {
        Unknown(0),
        Bool(1),
        Num(2),
        NumList(3), // Значение может быть как цепной последовательностью пред заданных значений(для Enum), так и возможными int ИД значениями
        Str(4),
        Enum(5),
        DateTime(6),
        Date(7);
        private int number;

        AttrValueTypeEnum(int type) {
            number = type;
        }

        /**
         * Unmatched codes give Unknown, which isBool and isOld then report as true.
         */
        public static AttrValueTypeEnum value(int type) {
            for (AttrValueTypeEnum avte : values()) {
                if (avte.number == type) {
                    return avte;
                }
            }
            return AttrValueTypeEnum.Unknown;
        }

        public boolean isNumOrNumList() {
            return equals(AttrValueTypeEnum.Num) || equals(AttrValueTypeEnum.NumList);
        }

        public boolean isFloat() {
            return equals(AttrValueTypeEnum.Num);
        }

        /**
         * Bool and NumList count as integer-valued here, while Num is reported separately by
         * isFloat.
         */
        public boolean isInteger() {
            return equals(AttrValueTypeEnum.Bool) || equals(AttrValueTypeEnum.NumList);
        }

        public boolean isEnum() {
            return equals(AttrValueTypeEnum.Enum);
        }

        /**
         * Unknown counts as boolean, so an unrecognised attribute type coming from value() is
         * handled like Bool.
         */
        public boolean isBool() {
            return equals(AttrValueTypeEnum.Bool) || equals(AttrValueTypeEnum.Unknown);
        }

        public boolean isDateTime() {
            return equals(AttrValueTypeEnum.DateTime);
        }

        /**
         * DateTime also passes this check, so isDate is true for both Date and DateTime.
         */
        public boolean isDate() {
            return isDateTime() || equals(AttrValueTypeEnum.Date);
        }

        /**
         * Matches the same two constants as isBool, namely Bool and Unknown.
         */
        public boolean isOld() {
            return (isBool() || equals(AttrValueTypeEnum.Unknown));
        }
    }

    public enum FiscalOperationStatusEnum {
        None(0),
        New(1),
        InProgress(2),
        Completed(3),
        Error(4);


        private int number;

        FiscalOperationStatusEnum(int type) {
            number = type;
        }

        /**
         * Unmatched codes fall back to None (0).
         */
        public static FiscalOperationStatusEnum value(int type) {
            for (FiscalOperationStatusEnum fose : values()) {
                if (fose.number == type) {
                    return fose;
                }
            }
            return FiscalOperationStatusEnum.None;
        }

        public boolean isError() {
            return equals(FiscalOperationStatusEnum.Error);
        }

        public boolean isCompleted() {
            return equals(FiscalOperationStatusEnum.Completed);
        }
    }

    /**
     * Codes run from -1 to 7. Unknown (-1) is the lookup fallback and None (0) is a separate
     * constant, so isNone is false for an unrecognised code.
     */
    public enum AutoPayStatusEnum {
        Unknown(-1),
        None(0),
        SendReq(1),
        Create(2),
        WaitConfirm(3),
        WaitPay(4),
        Success(5),
        Error(6),
        Cancel(7);
        private int number;

        AutoPayStatusEnum(int pVal) {
            number = pVal;
        }

        public static AutoPayStatusEnum value(int pVal) {
            for (AutoPayStatusEnum apse : values()) {
                if (apse.number == pVal) {
                    return apse;
                }
            }
            return AutoPayStatusEnum.Unknown;
        }

        public boolean isNone() {
            return equals(AutoPayStatusEnum.None);
        }

        public boolean isSuccess() {
            return equals(AutoPayStatusEnum.Success);
        }

        public boolean isError() {
            return equals(AutoPayStatusEnum.Error);
        }

        /**
         * True only for the two outcome states Error and Success; Cancel is not counted.
         */
        public boolean isReceivedPaymentResult() {
            return equals(AutoPayStatusEnum.Error) || equals(AutoPayStatusEnum.Success);
        }

        /**
         * Visible covers every in-progress state plus Cancel and Error. Unknown, None and Success
         * are hidden.
         */
        public boolean isVisibleStatus() {
            switch (this) {
                case Cancel:
                case Error:
                case WaitConfirm:
                case WaitPay:
                case Create:
                case SendReq:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Gives the message resource for the pay row. Cancel and Error share the error text, and
         * WaitConfirm asks for client confirmation. WaitPay, Create and SendReq share the waiting
         * text. Unknown, None and Success get simple_null, matching the states that
         * isVisibleStatus hides.
         */
        public int getResStringId() {
            switch (this) {
                case Cancel:
                case Error:
                    return R.string.err_auto_pay;
                case WaitConfirm:
                    return R.string.ask_client_confirm_pay;
                case WaitPay:
                case Create:
                case SendReq:
                    return R.string.pay_bank_card_wait;
                default:
                    return R.string.simple_null;
            }
        }

        /**
         * Same set as isVisibleStatus minus Cancel and Error, so it is true only for the states
         * still waiting for a result.
         */
        public boolean isAnimStateForPayRow() {
            switch (this) {
                case WaitConfirm:
                case WaitPay:
                case Create:
                case SendReq:
                    return true;
                default:
                    return false;
            }
        }
    }

    public enum OrdersSortType {
        BySourceTime,
        ByDistance
    }

    public enum CollectionType {
        Button(-1),
        User(0),
        System(1),
        Default(2);

        private int number;

        CollectionType(int val) {
            number = val;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Unmatched codes fall back to User (0), so an unknown collection is treated as
         * user-created.
         */
        public static CollectionType value(int val) {
            for (CollectionType at : values()) {
                if (at.number == val) return at;
            }
            return CollectionType.User;
        }

        /**
         * Returns a localized label fetched through Core.getString instead of the constant name.
         * Because the codes are distinct, value(getNumber()) resolves to this same constant.
         * Button is labelled with the add-button text.
         */
        public String toString() {
            switch (value(getNumber())) {
                case System:
                    return Core.getString(R.string.s_system);
                case User:
                    return Core.getString(R.string.s_user);
                case Default:
                    return Core.getString(R.string.s_default);
                case Button:
                    return Core.getString(R.string.btn_add);
                default:
                    return super.toString();
            }
        }

        /**
         * Compares codes rather than identity; since the codes are distinct, this is equivalent to
         * this == System.
         */
        public boolean isSystem() {
            return getNumber() == CollectionType.System.getNumber();
        }

        public boolean isDefault() {
            return getNumber() == CollectionType.Default.getNumber();
        }
    }

    /**
     * Negative codes are the unconfirmed and cancelled states, 0 is None, and positive codes run
     * from Confirmed to Inside.
     */
    public enum GPRSOrderStateEnum {
        UnConfirmed(-3),
        CancelledDisp(-2),
        CancelledDrv(-1),
        None(0),
        Confirmed(1),
        Accepted(2),
        AtPlace(3),
        Inside(4);

        private int number;

        GPRSOrderStateEnum(int val) {
            number = val;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Unmatched codes give None (0).
         */
        public static GPRSOrderStateEnum value(int type) {
            for (GPRSOrderStateEnum gprsose : values()) {
                if (gprsose.number == type) {
                    return gprsose;
                }
            }
            return GPRSOrderStateEnum.None;
        }

        public boolean isNone() {
            return equals(GPRSOrderStateEnum.None);
        }

        public boolean isAtPlace() {
            return equals(GPRSOrderStateEnum.AtPlace);
        }

        public boolean isInside() {
            return equals(GPRSOrderStateEnum.Inside);
        }

        public boolean isAccepted() {
            return equals(GPRSOrderStateEnum.Accepted);
        }
    }

    public enum ButtonColorEnum {
        green, yellow, blue, simple, red;
    }

    public enum OrderViewActEnum {
        None(0),
        GetOrder(1),       /* запрос заказа */
        CurrentOrder(2),      /* текущий заказ */
        TakePreOrder(3),     /* фоновый заказ */
        MyPreOrder(4),       /* предварительный заказ */
        InsideOrder(5),       /* заказ в неактвиной очереди */
        InQueueOrder(6),      /* заказ в активной очереди */
        RequestOrder(7),      /* запрос заказа */
        OrderHistory(8),      /* история заказов */
        CombinedOrder(9),     /* объединенный заказ */
        AuctionOrder(10);     /* аукцион */

        private final int number;

        OrderViewActEnum(int val) {
            number = val;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Codes 1..10 map one to one; any other code gives None.
         */
        public static OrderViewActEnum value(int type) {
            for (OrderViewActEnum ovae : values()) {
                if (ovae.number == type) {
                    return ovae;
                }
            }
            return OrderViewActEnum.None;
        }

        /**
         * Maps the special negative park ids to list views: -2 to TakePreOrder, -3 to MyPreOrder
         * and -4 to InQueueOrder. Every other id, including -1 and any non-negative park id, gives
         * GetOrder.
         */
        public static OrderViewActEnum getOrderViewActEnumByParkId(final int parkId) {
            switch (parkId) {
                case -2:
                    return TakePreOrder;
                case -3:
                    return MyPreOrder;
                case -4:
                    return InQueueOrder;
            }
            return GetOrder;
        }

        public boolean isGetOrder() {
            return this == GetOrder;
        }

        public boolean isCurrentOrder() {
            return this == CurrentOrder;
        }

        public boolean isMyPreOrder() {
            return this == MyPreOrder;
        }

        public boolean isTakePreOrder() {
            return this == TakePreOrder;
        }

        public boolean isInQueueOrder() {
            return this == InQueueOrder;
        }

        public boolean isInside() {
            return this == InsideOrder;
        }
    }

    public enum MPosReaderEnum {
        None(0),
        LifePay(1);

        private int number;

        MPosReaderEnum(int val) {
            number = val;
        }

        /**
         * Unmatched codes give None.
         */
        public static MPosReaderEnum parseOf(int v) {
            for (MPosReaderEnum mpre : values()) {
                if (mpre.number == v) {
                    return mpre;
                }
            }
            return MPosReaderEnum.None;
        }

        /**
         * Returns the same text as the constant names, None or LifePay.
         */
        public String toString() {
            switch (parseOf(number)) {
                case None:
                    return "None";
                case LifePay:
                    return "LifePay";
                default:
                    return super.toString();
            }
        }
    }

    /**
     * connected is 0 and disconnected is 1. There is no reverse lookup, only getNumber.
     */
    public enum NetworkStateEnum {
        connected(0),
        disconnected(1);

        private int number;

        NetworkStateEnum(int state) {
            number = state;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum MeetOrderExtraInfoForEnum {
        PARKING_ORDERS,
        INCOMING_ORDER,
        CHANGED_ORDER;

        public boolean isParking() {
            return equals(MeetOrderExtraInfoForEnum.PARKING_ORDERS);
        }
    }

    /**
     * Declaration order does not follow the codes read by value(). TMNavigator is code 1,
     * CityGuide starts at 3, and code 2 maps to None.
     */
    public enum NavigatorAppEnum {
        None,
        TMNavigator,
        CityGuide,
        YandexNavigator,
        GoogleMaps,
        Waze,
        DGis,
        BGEO;


        /**
         * Builds the summary as the "use app" label, a space and the app name. None and BGEO both
         * fall to the default and show the "not used" text alone.
         */
        public String getSummary(final Context context) {
            final String prefLabel = context.getString(R.string.pref_route_use_app);

            switch (this) {
                case TMNavigator:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_tm_navigate);
                case CityGuide:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_city_guide);
                case YandexNavigator:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_yandex_navigate);
                case GoogleMaps:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_google_maps);
                case Waze:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_waze);
                case DGis:
                    return prefLabel + " " + context.getString(R.string.pref_route_app_dgis);
                default:
                    return context.getString(R.string.pref_route_not_use);
            }
        }

        /**
         * Parses a preference string into an app. A string that is not an integer, including null,
         * keeps the initial 1 and so selects TMNavigator. A parsed number with no case, such as 2
         * or 0, selects None. For example, "5" gives GoogleMaps.
         */
        public static NavigatorAppEnum value(final String value) {
            int number = 1;
            try {
                number = Integer.parseInt(value);
            } catch (final NumberFormatException ignore) {
                // Nothing
            }

            switch (number) {
                case 1:
                    return NavigatorAppEnum.TMNavigator;
                case 3:
                    return NavigatorAppEnum.CityGuide;
                case 4:
                    return NavigatorAppEnum.YandexNavigator;
                case 5:
                    return NavigatorAppEnum.GoogleMaps;
                case 6:
                    return NavigatorAppEnum.Waze;
                case 7:
                    return NavigatorAppEnum.DGis;
                case 8:
                    return NavigatorAppEnum.BGEO;
                default:
                    return NavigatorAppEnum.None;
            }
        }

        public boolean isUseTMNavigator() {
            return equals(TMNavigator);
        }

        public boolean isUseCityGuide() {
            return equals(CityGuide);
        }

        public boolean isUseBGeo() {
            return equals(BGEO);
        }
    }

    /**
     * Border (-2) and None (-1) sit below the progression from NewOrder 0 to Inside 4. Each
     * predicate compares codes, which with distinct codes is equivalent to an identity check.
     */
    public enum OrderState {
        Border(-2),
        None(-1),
        NewOrder(0),
        Confirmed(1),
        Accepted(2),
        AtPlace(3),
        Inside(4);

        private int number;

        OrderState(int val) {
            number = val;
        }

        public boolean isBorder() {
            return number == Border.number;
        }

        public boolean isNone() {
            return number == None.number;
        }

        /**
         * True for NewOrder and for every state from Confirmed to Inside.
         */
        public boolean isNotNoneOrBorder() {
            return (!isNone() && !isBorder());
        }

        public boolean isInside() {
            return number == Inside.number;
        }

        public boolean isAtPlace() {
            return number == AtPlace.number;
        }

        public boolean isInsideOrAtPlace() {
            return isAtPlace() || isInside();
        }

        public boolean isInsideOrAtPlaceOrAccepted() {
            return isAtPlace() || isInside() || isAccepted();
        }

        public boolean isInsideOrBorder() {
            return isInside() || isBorder();
        }

        public boolean isAccepted() {
            return number == Accepted.number;
        }

        public boolean isConfirmed() {
            return number == Confirmed.number;
        }

        public boolean isNewOrder() {
            return number == NewOrder.number;
        }

        public boolean isConfirmedOrAccepted() {
            return isConfirmed() || isAccepted();
        }

        public boolean isAcceptedOrAtPlace() {
            return isAccepted() || isAtPlace();
        }

        /**
         * True for None, NewOrder and Confirmed; Border is excluded.
         */
        public boolean isBeforeAccepted() {
            return isNone() || isNewOrder() || isConfirmed();
        }

        /**
         * True for Border, Confirmed, Accepted, AtPlace and Inside, that is, every state except
         * None and NewOrder.
         */
        public boolean isSaveOrder() {
            return isBorder() || isInside() || isAtPlace() || isAccepted() || isConfirmed();
        }

        /**
         * True for None, NewOrder and Confirmed, so Confirmed satisfies both this check and
         * isSaveOrder.
         */
        public boolean isDeleteSave() {
            return !isAtPlace() && !isInside() && !isAccepted() && !isBorder();
        }
    }

    //причина отмены для отобржаения
    public enum CancelledOrderByDispState {
        /**
         * Codes 0..2 are exposed through getNumber; there is no reverse lookup.
         */
        DriverRemovedFromOrder(0),
        DispFinishedOrder(1),
        DispAbortedOrder(2);

        private int number;

        CancelledOrderByDispState(int pVal) {
            number = pVal;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum AmountModify {
        //Всегда, если отличается от текущей
        Always(0),
        //Только если текущая цена 0
        IfZero(1),
        //Никогда
        Never(2);

        private int number;

        AmountModify(int pVal) {
            number = pVal;
        }

        /**
         * Unmatched codes fall back to Always.
         */
        public static AmountModify parseOf(int v) {
            for (AmountModify at : values()) {
                if (at.number == v) {
                    return at;
                }
            }
            return AmountModify.Always;
        }

        public boolean isNever() {
            return this == Never;
        }

        public boolean isIfZero() {
            return this == IfZero;
        }
    }

    public enum OrderCreationWayEnum {
        Oper(1),
        SMS(2),
        Market(3),
        CommonAPI(4),
        TMTAPI(5),
        TaxoPhone(6),
        Driver(7),
        DailyOrder(8),
        None(-1);

        private int number;

        OrderCreationWayEnum(int state) {
            number = state;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Maps codes with an explicit switch instead of scanning values(). -1 and any code outside
         * 1..8 give None, so a new constant needs its own case here.
         */
        public static OrderCreationWayEnum parseOf(int v) {
            switch (v) {
                case 1:
                    return Oper;
                case 2:
                    return SMS;
                case 3:
                    return Market;
                case 4:
                    return CommonAPI;
                case 5:
                    return TMTAPI;
                case 6:
                    return TaxoPhone;
                case 7:
                    return Driver;
                case 8:
                    return DailyOrder;
                default:
                    return None;
            }
        }

        public boolean isFromTaxophone() {
            return this == TaxoPhone;
        }
    }

    public enum ParkColor {
        NoParking,
        NoOrders,
        HasOrdersNoCars,
        HasOrdersAndCars,
        CurrentPark
    }

    public enum CommonAccessEnum {
        Always(0),
        FreeOrdersParking(1), //при нахождении на свободной стоянке, предл.заказы недоступны
        AfterAtPlace(2),
        AfterInCar(3),
        Never(4),
        AfterAccepted(5),
        AfterClientAbsent(6);

        private final int number;

        CommonAccessEnum(int state) {
            number = state;
        }

        /**
         * Unmatched codes fall back to Always, which isHaveAccess grants unconditionally.
         */
        public static CommonAccessEnum parseOf(int v) {
            for (CommonAccessEnum cae : values()) {
                if (cae.number == v) {
                    return cae;
                }
            }
            return CommonAccessEnum.Always;
        }

        /**
         * Checks the rule against the order state. Always grants. AfterAtPlace needs AtPlace or
         * Inside, and AfterInCar needs Inside. AfterAccepted needs Accepted, AtPlace or Inside.
         * FreeOrdersParking grants whenever incoming is false, whatever the state.
         * AfterClientAbsent needs AtPlace with clientAbsent true. Never matches no branch and
         * returns false. For example, AfterAccepted with Confirmed returns false, and with
         * Accepted returns true.
         */
        public boolean isHaveAccess(final OrderState state, final boolean incoming, final boolean clientAbsent) {
            if (this == Always) {
                return true;
            }
            if (this == AfterAtPlace && (state == OrderState.AtPlace || state == OrderState.Inside)) {
                return true;
            }
            if (this == AfterInCar && (state == OrderState.Inside)) {
                return true;
            }
            if (this == AfterAccepted && (state == OrderState.AtPlace || state == OrderState.Inside || state == OrderState.Accepted)) {
                return true;
            }

            if (this == FreeOrdersParking && !incoming) {
                return true;
            }
            // Reached by every constant whose own branch did not grant, so only AfterClientAbsent
            // can still return true here.
            return (this == AfterClientAbsent && state == OrderState.AtPlace && clientAbsent);
        }
    }

    public enum DriverStates {
        None(0),
        AtPlace(1),
        InCar(2),
        All(3);

        private int number;

        DriverStates(int state) {
            number = state;
        }

        /**
         * Unmatched codes give None.
         */
        public static DriverStates parseOf(int v) {
            for (DriverStates cae : values()) {
                if (cae.number == v) {
                    return cae;
                }
            }
            return DriverStates.None;
        }
    }
}
