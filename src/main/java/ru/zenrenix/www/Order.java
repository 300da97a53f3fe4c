/*
 * Mutable, serializable record of one order: addresses, route and stops, payment, bonus, client
 * and market data, and attribute ids. Most getters combine these fields with ServerSettings
 * visibility rules keyed by order state and an incoming flag. For a market order,
 * isOECOrderWithAccess lets the address, destination, phone and tariff name bypass those rules.
 * getStandardAttribute turns flags into ordered icon and string resource pairs. getAttributes
 * resolves attribute ids through AttributesStorage and formats each value from orderAttributes by
 * its value type.
 */
package ru.zenrenix.www;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.Storage.Attributes.Attribute;
import ru.zenrenix.www.Storage.Attributes.Attributes;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes;
import ru.zenrenix.www.Storage.Tariff.TariffStorage;
import ru.zenrenix.www.misc.City;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.utils.Utils;

/**
 * Every field is public and is written directly by other code. Several ids default to -1 and most
 * numeric fields default to 0, and the getters compare against these values.
 */
public class Order implements Serializable, Cloneable {
    public int id = -1;
    public String source = "";
    public String sourceAddress = "";
    public String shortSourceAddress = "";
    public String destAddress = "";
    public boolean isShowSourceTime = false;
    public String sourcePointDescription = "";
    public String destPointDescription = "";
    public String clientEmail = "";
    public String counterTariff;

    public boolean cashless = true;

    public String clientInfo;
    public float cashlessSum;
    public String comments;
    public float costForDriver = 0;
    public boolean isUseCostForDriver() {
        // Both conditions must hold. For example, costForDriver 150 with cashless true gives true,
        // and the same cost with cashless false gives false.
        return costForDriver > 0 && cashless;
    }

    /**
     * Filled by addPartOrders and setCombinedOrders. isCombinedOrders is a separate flag that
     * clearCombinedOrders does not reset.
     */
    public OrderList combinedOrders = new OrderList(0);
    public boolean isCombinedOrders = false;
    public RoutePoints route = new RoutePoints();

    public byte clientType = 0;
    public boolean useFiscalization = false;
    public Enums.FiscalOperationStatusEnum fiscalStatus = Enums.FiscalOperationStatusEnum.None;

    public String borderGUID = "";
    public int tariffID = -1;
    public int orderBundleTypeId;

    public int orderBundleId;

    public String orderBundleComment;

    public int creatorTaxiMarketId = 0;
    public int creatorTaxiMarketType = 0;
    public int marketTariffId = 0;

    public float marketFixedSum = 0;
    public float marketDiscountSum = 0;
    public float marketDiscountPercent = 0;

    public String orderParamName = "";

    public float orderParamSum = 0;
    public float orderParamPercent = 0;

    public boolean isHourly = false;
    public boolean isCountry = false;
    public boolean isPrior = false;
    public boolean isAuction;
    public City marketCity = null;

    public int clientId = 0;
    public String customer = "";
    public String clientName = "";
    public String clientNumber = "";
    public int clientGroupId = 0;
    public String clientGroupName = "";

    public Enums.OrderCreationWayEnum creationWay = Enums.OrderCreationWayEnum.None;

    public String passenger = "";
    public int udsId = 0; // id скидочной карты клиента.
    public String udsName = "";  // Имя скидочной карты клиента.
    public String discountCardName = "";  // Имя скидочной карты клиента.
    public boolean canUseBonus = false;

    public float amount;
    public float cashSum = 0;

    public float bonusSum = 0;
    public boolean clientUseBonus = false;
    public float clientBonusBalance;
    public float clientBalance;
    public float clientMinBalance;
    public boolean clientUseMinBalance = false;
    public int[] attributes = new int[]{};
    public GlobalAttributes orderAttributes;
    public String[] stops = new String[]{};
    public int sourceZoneId = -1;   // Ид исходящей зоны заказа
    public int destZoneId = -1;     // Ид входящей зоны заказа
    public int[] stopZones = new int[]{};    // Ид транзитных зон заказа
    public int discountId = -1;     // Код скидки
    public String discountName = "";// Наименование скидки
    public boolean yandexCreditCardPayment = false;
    public int sourceTime = 0;
    public boolean useMaxBonusSum = false;
    public float maxBonusSum = 0;
    public boolean useBonusSumRounding = false;
    public float bonusSumRounding = 0;
    public int marketChannel = 0;
    public float marketBonusSum = 0;
    public boolean isPrizeOrder = false;
    public boolean isBorderOrder = false;
    public boolean isPersonalOrder = false;
    public long finishTime = 0;
    public float clientRating = 0;
    public boolean clientUseBankCard = false;
    public String flightNumber = "";
    public boolean intercity = false;
    public boolean existExtra37 = false;
    public boolean waitPayType = false;
    public int waitPayTimeout = 0;
    public boolean clientAbsent = false;
    public String creatorTaxiName = "";
    public String clientPhone = "";
    public boolean crewCanGetOrder = true;
    public int clientSmsStatus = -1;
    public int callBackToClientState = -1; //0 - ignor; 1 - need to call;
    public int timeOffset = 0;
    public int avgTimeOfSource = 0;

    public boolean getIsAuction() {
        return isAuction;
    }

    public float distFromCrew = -1;
    public boolean hasChatMessages = false;

    public String getDistFromCrewText() {
        // With avgTimeOfSource 5, this gives "~5", the minutes label and then the distance text
        // from Core.getStringDist. The default distance of -1 is passed through unchanged.
        return "~" + avgTimeOfSource + ' ' + Core.getString(R.string.s_min) + ' ' + Core.getStringDist(distFromCrew);
    }

    public boolean isVisibleChat() {
        return hasChatMessages;
    }

    public boolean useLeaseContract = false;

    public Enums.PaymentSystemType paymentPaySystem = Enums.PaymentSystemType.Unknown;

    public String getSourceAddress(Enums.OrderState state, boolean isIncomming) {
        // The short address is used only before acceptance, for orders that are not market orders
        // with access, and only when the server setting asks for it. In every other case the full
        // source address is returned.
        if (!isOECOrderWithAccess(state, isIncomming) && state.isBeforeAccepted()) {
            return ServerSettings.isUseShortSourceAddressBeforeAccept() ? shortSourceAddress : sourceAddress;
        }
        return sourceAddress;
    }

    public boolean isVisibleDest(Enums.OrderState state, boolean isIncomming) {
        return isOECOrderWithAccess(state, isIncomming) || ServerSettings.isVisibleDestAdr(state, isIncomming);
    }

    public void addPartOrders(OrderList partOrders) {
        // Merges through addOrReplace and leaves isCombinedOrders unchanged, unlike
        // setCombinedOrders.
        combinedOrders.addOrReplace(partOrders);
    }

    public void setCombinedOrders(OrderList combOrders) {
        // The flag is sticky: once true, passing an empty list keeps it true. The list contents
        // are replaced, not merged.
        isCombinedOrders = isCombinedOrders || !combOrders.isEmpty();
        combinedOrders.clear();
        combinedOrders.addAll(combOrders);
    }

    public void clearCombinedOrders() {
        combinedOrders.clear();
    }

    long getTimeFromEndOrderInMSec() {
        if (finishTime != 0) {
            // Returns the elapsed milliseconds since finish on the server clock. A finishTime of 0
            // is treated as not finished and yields 0.
            return Core.getServerCurrentTimeMillis() - finishTime;
        } else {
            return 0;
        }
    }

    public boolean isOECOrderWithAccess(Enums.OrderState state, boolean isIncoming) {
        // A null state returns false before ServerSettings is consulted, so callers may pass null.
        return isOECOrder() && state != null && ServerSettings.isVisibleMarketOrderFlag(state, isIncoming, clientAbsent);
    }

    public boolean isOECOrder() {
        // For example, id 12 with type 1 gives true, id 12 with type 2 gives false, and id 0
        // always gives false.
        return creatorTaxiMarketId > 0 && creatorTaxiMarketType != 2;
    }

    public boolean isJurPerson() {
        // The default clientType of 0 makes a new order count as a legal entity.
        return clientType == 0;
    }

    public boolean isCashless() {
        return cashless || yandexCreditCardPayment;
    }

    public ArrayList<StandardAttribute> getStandardAttribute(boolean isIncoming) {
        // Uses the fixed NewOrder state. The StandardAttributes result is an ArrayList subclass.
        return getStandardAttribute(Enums.OrderState.NewOrder, isIncoming);
    }

    public boolean isUseBonus() {
        // && binds tighter than ||, so this means clientUseBonus || (canUseBonus && bonusSum > 0).
        // For example, canUseBonus true with bonusSum 0 gives false unless clientUseBonus is set.
        return clientUseBonus || canUseBonus && bonusSum > 0;
    }

    public String getTariffName(Enums.OrderState state, boolean isIncoming) {
        // Market orders never fall back to TariffStorage. They get the market tariff label only
        // with access and a positive fixed sum or tariff id, and otherwise an empty string.
        if (isOECOrder()) {
            if (isOECOrderWithAccess(state, isIncoming) &&
                    (marketFixedSum > 0 || marketTariffId > 0)) {
                return Core.getString(R.string.order_oec_tariff);
            } else
                return "";
        }

        return TariffStorage.getTariffName(id, tariffID, counterTariff);
    }

    public StandardAttributes getStandardAttribute(Enums.OrderState state, boolean isIncoming) {
        // All visibility flags are read once up front, so each ServerSettings rule is evaluated
        // once per call.
        boolean isVisibleCashless = ServerSettings.isVisiblePaymentType(state, isIncoming);
        boolean isVisibleBonus = ServerSettings.isVisibleBonus(state, isIncoming);
        boolean isVisibleBankCard = ServerSettings.isVisibleBankCard(state, isIncoming);
        boolean isVisibleOrderType = ServerSettings.isVisibleOrderType(state, isIncoming);
        boolean isVisiblePrize = ServerSettings.isVisiblePrize(state, isIncoming);
        boolean isVisibleTaxophone = ServerSettings.isVisibleTaxoPhoneOrder(state, isIncoming);
        boolean isVisibleDestAdr = ServerSettings.isVisibleDestAdr(state, isIncoming);
        // The order of the add calls below sets the display order of the icons.
        StandardAttributes attributes = new StandardAttributes();

        // A cashless order with a zero cashlessSum shows no cashless icon.
        if (isCashless() && isVisibleCashless && cashlessSum != 0) {
            attributes.add(R.drawable.ic_cashless, R.string.order_comment_cashless);
        }

        if (isUseBonus() && isVisibleBonus) {
            attributes.add(R.drawable.ic_bonus, R.string.order_comment_bonus);
        }

        if (isPrior) {
            attributes.add(R.drawable.ic_access_time, R.string.order_comment_prior);
        }

        if (isOECOrderWithAccess(state, isIncoming)) {
            attributes.add(R.drawable.ic_oec, R.string.order_comment_oec);
        }

        // The card icon is suppressed whenever the pay system is a QR code, even if
        // clientUseBankCard is set.
        if ((clientUseBankCard || paymentPaySystem.isBankCard()) && isVisibleBankCard && !paymentPaySystem.isQrCode()) {
            attributes.add(R.drawable.ic_card, R.string.order_comment_card);
        }

        // Для заказов Межгорода отображаем отдельно иконку заказа.
        if (intercity) {
            attributes.add(R.drawable.ic_intercity, R.string.order_comment_intercity);
        } else if (isCountry && isVisibleOrderType) {
            attributes.add(R.drawable.ic_country, R.string.order_comment_country);
        }

        if (isPrizeOrder && isVisiblePrize) {
            attributes.add(R.drawable.ic_prize, R.string.order_comment_prize);
        }

        if (creationWay.isFromTaxophone() && isVisibleTaxophone) {
            attributes.add(R.drawable.ic_taxophone, R.string.order_comment_taxophone_order);
        }

        // A null or empty stops array adds nothing. Market access or a visible destination address
        // is required to reveal that stops exist.
        if (stops != null && stops.length > 0 && (isOECOrderWithAccess(state, isIncoming) || isVisibleDestAdr)) {
            attributes.add(R.drawable.ic_stops, R.string.order_comment_stop);
        }

        if (isCombinedOrders) {
            attributes.add(R.drawable.ic_combined, R.string.combined_order);
        }

        // These three checks compare against a single enum value, so at most one payment-system
        // icon is added.
        if (paymentPaySystem == Enums.PaymentSystemType.GooglePay) {
            attributes.add(R.drawable.ic_google_pay, R.string.s_google_pay);
        }
        if (paymentPaySystem == Enums.PaymentSystemType.ApplePay) {
            attributes.add(R.drawable.ic_apple_pay, R.string.s_apple_pay);
        }
        if (paymentPaySystem == Enums.PaymentSystemType.QRCode) {
            attributes.add(R.drawable.ic_qr_code_attribute, R.string.s_payment_qr_code);
        }

        return attributes;
    }

    public Attributes getAttributes() {
        Attributes attr = new Attributes();

        if (attributes != null && attributes.length > 0) {
            // Ids that are unknown to AttributesStorage, or any id when orderAttributes is null,
            // add nothing. Every GlobalAttribute with a matching id adds its own copy, so
            // duplicate entries produce duplicate results.
            for (int id : attributes) {
                Attribute attribute = AttributesStorage.getInstance().getAttributeById(id);
                if (attribute != null && orderAttributes != null) {
                    for (GlobalAttribute ga : orderAttributes) {
                        if (ga.getId() == attribute.id) {
                            // Для числа и списка чисел пишем значение само число.
                            if (Enums.AttrValueTypeEnum.value(attribute.valueType).isNumOrNumList()) {
                                attr.add(attribute.copy(Utils.flt2Str(ga.getFloatValue(), attribute.typeNumFracLen)));
                            } else if (Enums.AttrValueTypeEnum.value(attribute.valueType).isEnum()) {
                                attr.add(attribute.copy(attribute.getEnumValue((int) ga.getFloatValue())));
                            } else if (Enums.AttrValueTypeEnum.value(attribute.valueType).isDate()) {
                                attr.add(attribute.copy(attribute.getDateStringValue(ga.getNumberValueCommon())));
                            } else {
                                attr.add(attribute.copy(ga.getStrValue()));
                            }
                        }
                    }
                }
            }
        }

        return attr;
    }

    public String getClientPhone(Enums.OrderState state, boolean isInMessage) {
        // Для заказа Маркет с доступом телефон отображаем всегда.
        if (isOECOrderWithAccess(state, isInMessage) || ServerSettings.isVisiblePhone(state, isInMessage, clientAbsent)) {
            return clientPhone;
        } else {
            return "";
        }
    }

    public String getSourceTimeStr() {
        return formateTimeToText(sourceTime);
    }

    String formateTimeToText(int textUnixTime) {
        // Если смещение на сервере и в заказе разные, учитываем оффсет.
        int tzOffset = 0;
        // tzOffset stays 0 when the server and order offsets match. Otherwise it is the server
        // zone plus the order offset.
        if (ServerSettings.getServerTimeOffset() != timeOffset)
            tzOffset = ServerSettings.getServerTimeZone() + timeOffset;

        // timeOffset is used as hours here. For example, an offset of 3 adds 10800 to the
        // timestamp before formatting.
        textUnixTime += timeOffset * 60 * 60;
        return Utils.unixDateTime2Text(Core.getApplication(), textUnixTime, tzOffset);
    }

    // + Кооперация.
    public enum CombinedOrderEnum {
        Usual(0), Combined(1), Part(2);

        int number;

        CombinedOrderEnum(int number) {
            this.number = number;
        }

        public boolean isUsual() {
            return equals(Usual);
        }

        public boolean isCombined() {
            return equals(Combined);
        }

        public boolean isPart() {
            return equals(Part);
        }

        /**
         * Unknown numbers fall back to Usual. For example, parse(2) returns Part and parse(5)
         * returns Usual.
         */
        public static CombinedOrderEnum parse(int value) {
            for (CombinedOrderEnum item : values()) {
                if (item.number == value) {
                    return item;
                }
            }
            return Usual;
        }
    }
    // - Кооперация.

    public static class StandardAttributes extends ArrayList<StandardAttribute> {
        /**
         * A convenience overload that wraps the two resource ids in a StandardAttribute and
         * appends it.
         */
        public boolean add(int iconId, int strId) {
            return add(new StandardAttribute(iconId, strId));
        }
    }

    /**
     * An icon resource id paired with the string resource id that labels it.
     */
    public static class StandardAttribute {
        public int iconId;
        public int stringId;

        StandardAttribute(int iconId, int stringId) {
            this.iconId = iconId;
            this.stringId = stringId;
        }
    }

    public void clearData() {
        // + Корпоративные заказы.
        // Если проверять промежуточные точки заказа нельзя, сбрасываем их отметки.
        if (Core.getBoolean(R.bool.use_coorp)) {
            if (!Core.canCheckStopsInOrder(id))
                clearRouteCheckedStops();
        }
    }

    public void clearRouteCheckedStops() {
        // A null route is a no-op. Otherwise every point's checked flag is reset to false.
        if (route == null)
            return;

        for (RoutePoint p : route) {
            p.checked = false;
        }
    }
}
