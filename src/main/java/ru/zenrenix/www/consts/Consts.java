/*
 * Declares nothing but named constants: byte widths of primitives, one-byte message ids, short
 * extension ids, version thresholds, control characters that split fields of an order string, data
 * file names, charset names and lookup keys. No code runs here. Other classes read the fields
 * directly through the class name. Every field is a compile-time constant, so its value is inlined
 * into each class that reads it.
 */
package ru.zenrenix.www.consts;

/**
 * Each field is public static final and set by a constant expression, so javac copies the value
 * into every class that reads it. After changing a number here, recompile all users or they keep
 * the old value. The class has no methods and no instance fields.
 */
public class Consts {
    public static final int REQUEST_CODE_BUTTON = 1;

    /**
     * Byte widths of Java primitives, equal to Integer.BYTES, Double.BYTES, Float.BYTES,
     * Byte.BYTES and Short.BYTES. For example, an int followed by a double spans INT_SIZE +
     * DOUBLE_SIZE = 4 + 8 = 12 bytes.
     */
    public static final int INT_SIZE = 4;
    public static final int DOUBLE_SIZE = 8;
    public static final int FLOAT_SIZE = 4;
    public static final int BYTE_SIZE = 1;
    public static final int SHORT_SIZE = 2;
    public static final int STATISTICS_PING_DELAY = 1;

    /**
     * Float literals with the f suffix. The two speeds are independent literals, and neither is
     * computed from the other, so editing one leaves the other unchanged.
     */
    public final static float AVG_SPEED_KM = 23f;
    public final static float AVG_SPEED_MILE= 13f;

    /**
     * Typed int, not char. Where a char is compared with it, the char widens to int, so it equals
     * the character with code 4. No ORDER_DELIM_ character below has code 4.
     */
    public static final int STRING_DELIMITER = 4;

    public static final int STRING_DRIVER_ONLINE = 1;

    /**
     * 24 × 60 × 60 = 86400 seconds. An int holds it, but multiplying by more than 24855 days
     * passes Integer.MAX_VALUE (2147483647 / 86400 ≈ 24855.1), so use long for longer spans.
     */
    public static final int DAY_TIME = 86400; // длина суток в секундах

    /**
     * Single-byte ids. A byte holds −128..127, so a new int literal above 127 assigned to one of
     * these fields will not compile without an explicit cast.
     */
    public static final byte SOFTWARE_ID = 0;
    public static final byte PLATFORM_ID  = 3;
    public static final byte MSGID_SOFTWARE_VERSION  = 0;
    /**
     * Octal char escapes narrow to byte at compile time: '\1' is 1, '\4' is 4, '\5' is 5 and '\6'
     * is 6. Among the MSGID values from 0 to 44, the numbers 2, 3, 7, 23, 37, 38 and 40 are
     * unassigned in this class.
     */
    public static final byte MSGID_PING  = '\1'; // Команды
    public static final byte MSGID_AUTH = '\4';
    public static final byte MSGID_PROTO_VERSION = '\5';
    public static final byte MSGID_PARK_LIST = '\6';
    /**
     * The named escapes are control codes, not letters: '\b' is 8, '\t' is 9, '\n' is 10, '\f' is
     * 12 and '\r' is 13. '\13' is octal for 11. Together these fill 8..13 without gaps.
     */
    public static final byte MSGID_PARK_CARS = '\b';
    public static final byte MSGID_PARK_REG = '\t';
    public static final byte MSGID_PARK_ORDERS = '\n';
    public static final byte MSGID_GET_ORDER = '\13';
    public static final byte MSGID_ORDER_CANCEL_DRV = '\f';
    public static final byte MSGID_ORDER_ACCEPTED = '\r';
    /**
     * Octal again: '\16' is 14, '\17' is 15, '\20' is 16, '\21' is 17, '\22' is 18 and '\23' is
     * 19. Reading them as decimal gives wrong ids.
     */
    public static final byte MSGID_ORDER_TERMINATE = '\16';
    public static final byte MSGID_MESSAGE = '\17';
    public static final byte MSGID_ONLINE = '\20';
    public static final byte MSGID_OFFLINE = '\21';
    public static final byte MSGID_MESSAGE_DELIV = '\22';
    public static final byte MSGID_ORDER_CANCEL_DIS = '\23';
    /**
     * '\30' and '\31' are octal, so these ids are 24 and 25, not 30 and 31. MSGID_ALARM then
     * carries on at 26 as a plain int literal.
     */
    public static final byte MSGID_GET_PREORDER = '\30';
    public static final byte MSGID_GET_BALANCE = '\31';
    /**
     * Plain int literals narrow to byte exactly as the char escapes do. For example, 26 and '\32'
     * give the same byte, since 3 × 8 + 2 = 26.
     */
    public static final byte MSGID_ALARM = 26;
    public static final byte MSGID_PROPERTIES = 27;
    /**
     * '\24', '\25' and '\26' are 20, 21 and 22. They are declared after 27 but fill the numeric
     * gap below MSGID_GET_PREORDER (24).
     */
    public static final byte MSGID_ORDER_INCOMING  = '\24'; // Команды
    public static final byte MSGID_ORDER_DRIVER_CONFIRMED = '\25';
    public static final byte MSGID_PARK_POSITION = '\26';

    public static final byte MSGID_ATPLACE = 28;
    public static final byte MSGID_INSIDE = 29;
    public static final byte MSGID_AUTH_COLLISION = 30;
    public static final byte MSGID_GPS_COORDS = 31;

    /**
     * 0x300 is 768 decimal, with high byte 0x03 and low byte 0x00. It fits a short easily, because
     * a short reaches 32767.
     */
    public static final short PROTO_VERSION = 0x300; // Версия протокола
    /**
     * Each MIN_*_EXTRA_PROTO_VERSION in this block lies between 84 and 184, and all are below
     * EXTRA_PROTO_VERSION (268). They are declared in no numeric order, so scan the whole block
     * when comparing them.
     */
    public static final short MIN_SHIFTS_FOR_SELECT_EXTRA_PROTO_VERSION = 146;
    public static final short MIN_PARTS_PHOTO_EXTRA_PROTO_VERSION = 154;
    public static final short MIN_PAYMENT_INFO_EXTRA_PROTO_VERSION = 91; // Дополнительное значение для получния информации по оплатам
    /**
     * 268 needs a short: a byte stops at 127, so this value would not compile as a byte literal
     * without a cast.
     */
    public static final short EXTRA_PROTO_VERSION = 268;

    public static final short MIN_SERVICES_EXTRA_PROTO_VERSION = 94;
    public static final short MIN_IN_QUEUE_LIST_EXTRA_PROTO_VERSION = 99;
    public static final short MIN_COMMENT_EXTRA_PROTO_VERSION = 84;
    public static final short MIN_NEW_COORDS_EXTRA_PROTO_VERSION = 180;

    public static final short MIN_USE_SUBSCRIBE_ORDERS_EXTRA_PROTO_VERSION = 138;

    public static final short MIN_REQUEST_ORDER_EXTRA_PROTO_VERSION = 123;
    public static final short MIN_GET_TARIFF_INFO_EXTRA_PROTO_VERSION = 141;
    public static final short MIN_TIMEOUT_EXTRA_PROTO_VERSION = 173;

    // Версии, начиная с которых используются новые запросы
    public static final short MIN_RATING_EXTRA_PROTO_VERSION = 158;
    public static final short MIN_NEW_ORDER_HIST_EXTRA_PROTO_VERSION_AND_EXTRA37 = 184;

    /**
     * Message ids continue as int literals: 39 and 41..44 here, and 32..36 a few lines below. Each
     * stays within the byte limit of 127.
     */
    public static final byte MSGID_ORDER_ROUTE = 39;
    public static final byte MSGID_BORDER_ORDER = 41;
    public static final byte MSGID_RUSH_HOUR = 42;
    public static final byte MSGID_UNI_MESSAGE = 43;
    public static final byte MSGID_NO_ORDER_AFTER_AUTH = 44;

    public static final byte  MSGID_CLIENT_ABSENT  = 32;
    public static final byte  MSGID_CONNECTIONS_OVERFLOW  = 33;
    public static final byte  MSGID_ORDER_ANOTHER_DRIVER  = 34;
    public static final byte  MSGID_ORDER_TARIFF_REQ  = 35;
    public static final byte  MSGID_ORDER_CITYRANGE_REQ = 36;

    /**
     * 10 × 1024 is folded by the compiler into the constant 10240.
     */
    public static final int  MAX_PHOTO_PARTS_SIZE = (10 * 1024);

    public static final int  ORDER_STOPS_RADIUS    = 500;

    /**
     * Extension ids, typed short so values above 127 fit. They are not declared in ascending
     * order: 60 sits between 36 and 45, and 226 sits among values in the 80s and 90s. Before
     * choosing a new number, search the whole class for it.
     */
    public final static short UNI_EXTRA_PROTO_VERSION = 1;
    public static final short UNI_EXTRA_TARIFF_SHIFT_INFO = 2;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST = 4;
    public static final short UNI_EXTRA_DRIVER_INFO = 5;
    public static final short UNI_EXTRA_ORDER_BILL = 6;
    public static final short UNI_EXTRA_TAXIMETER_STATE = 9;
    public static final short UNI_EXTRA_PHONE_ACCESS = 11;
    public static final short UNI_EXTRA_RESEND_CHANGED_ORDER = 12;
    public static final short UNI_EXTRA_SHIFTS_PLAN = 13;
    public static final short UNI_EXTRA_BUY_SHIFT = 14;
    public static final short UNI_EXTRA_SHIFTS_HISTORY = 15;
    public static final short UNI_EXTRA_SELL_SHIFT = 16;
    public static final short UNI_EXTRA_SET_BORDER_RESULT = 17;
    public static final short UNI_EXTRA_AUTO_START_TAXIMETER = 19;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_2 = 20;
    public static final short UNI_EXTRA_DRIVER_BUSY = 21;
    public static final short UNI_EXTRA_TAXIMETER_OPTIONS = 22;
    public static final short UNI_EXTRA_USE_SMENS = 23;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_3 = 24;
    public static final short UNI_EXTRA_SHIFTS_PLAN_EXTRA_INFO = 27;
    public static final short UNI_EXTRA_SHIFTS_HISTORY_EXTRA_INFO = 28;
    public static final short UNI_EXTRA_CLIENT_NAME_ACCESS = 29;
    public static final short UNI_EXTRA_CREW_STATES = 30;
    public static final short UNI_EXTRA_CUR_CREW_STATE = 31;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_4 = 32;
    public static final short UNI_EXTRA_BORDER_CREW_STATE = 33;
    public static final short UNI_EXTRA_DRIVER_TERM_ACCOUNTS = 36;
    public static final short UNI_EXTRA_CANCEL_ORDER_REFUSE = 60;
    public static final short UNI_EXTRA_MESSAGE_TEMPLATES = 45;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_6 = 46;
    public static final short UNI_EXTRA_ORDERS_HISTORY = 41;
    public static final short UNI_EXTRA_ALLOW_CANCEL_PRIOR_ORDER = 42;
    public static final short UNI_EXTRA_CANT_GET_ORDER_CREW_ON_BREAK = 44;
    public static final short UNI_EXTRA_ALLOW_ORDERS_HISTORY = 48;
    public static final short UNI_EXTRA_ALL_CITIES_INFO = 50;
    public static final short UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT = 51;
    public static final short UNI_EXTRA_GPRS_NEWS_LIST = 52;
    public static final short UNI_EXTRA_GPRS_NEWS_ITEM_REQ = 53;
    public static final short UNI_EXTRA_BLOCK_TIME = 56;
    public static final short UNI_EXTRA_ORDER_FINISHED_BY_DISP = 57;
    public static final short UNI_EXTRA_MINUTES_TEMPLATES = 58;
    public static final short UNI_EXTRA_MESSAGE_ID = 59;
    public static final short UNI_EXTRA_MY_PRIOR_ORDERS_UPDATED = 62;
    public static final short UNI_EXTRA_TAXIMETER_BILL_INFO = 65;
    public static final short UNI_EXTRA_SERVER_TIME = 66;
    public static final short UNI_EXTRA_DRIVER_SOURCE_TIME = 67;
    public static final short UNI_EXTRA_TARIFF_EXEC_REQ = 68;
    public static final short UNI_EXTRA_ORDERS_HISTORY_2 = 70;
    public static final short UNI_EXTRA_PAYMENT_TYPE_ACCESS = 73;
    public static final short UNI_EXTRA_CALC_SUM_PARAMS = 80;
    public static final short UNI_EXTRA_SHOW_STOP_BUTTON_IN_TAXIMETER = 82;
    public static final short UNI_EXTRA_TARIFF_SHIFT_EXEC_REQ = 81;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_10 = 83;
    public static final short UNI_EXTRA_ORDERS_SORT_TYPE = 84;
    public static final short UNI_EXTRA_QUEUE_ORDERS_COUNT = 85;
    public static final short UNI_EXTRA_SET_ORDER_IN_QUEUE = 86;
    public static final short UNI_EXTRA_GET_MARKET_ORDER_REQ_SENT = 87;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_11 = 88;
    /**
     * 226 breaks the local run of 88..106. The ids next to it by value, 225
     * (UNI_EXTRA_CAN_RECV_ORDER_BANK_CARD_ONLINE_PAYMENT) and 227
     * (UNI_EXTRA_REGISTER_PARK_AND_CANT_SEE_PRIOR_ORDERS), are declared much further down.
     */
    public static final short UNI_EXTRA_DRIVER_MESSAGES_RIGHT = 226;
    public static final short UNI_EXTRA_ORDER_MARKET_CITY = 97;
    public static final short UNI_EXTRA_DONT_SHOW_PARKS = 110;
    public static final short UNI_EXTRA_MARKETS = 106;
    public static final short UNI_EXTRA_DRIVER_ALARM = 107;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_15 = 108;
    public static final short UNI_EXTRA_CASHLESS_PAYMENTS = 105;
    public static final short UNI_EXTRA_ORDER_START_FINISH_TIME = 103;
    public static final short UNI_EXTRA_ORDER_PARAMS = 101;
    public static final short UNI_EXTRA_CREW_INFO = 100;
    public static final short UNI_EXTRA_FREE_ORDERS_NOTIFY_OPTIONS = 99;
    public static final short UNI_EXTRA_PARKS_STATES = 98;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_13 = 102;
    public static final short UNI_EXTRA_FAST_GET_ORDER_BUTTON = 111;
    public static final short UNI_EXTRA_TEMPLATE_ORDER = 112;
    public static final short UNI_EXTRA_CLIENT_GROUPS_ACCESS_SETTINGS = 113;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_16 = 114;
    public static final short UNI_EXTRA_CONNECT_CLIENT_AND_DRIVER = 116;
    public static final short UNI_EXTRA_SOUNDS = 119;
    public static final short UNI_EXTRA_TAXIMETER_SOUND_PLAY_RULES = 118;
    public static final short UNI_EXTRA_SOUND_PLAY_RULES = 120;
    public static final short UNI_EXTRA_AT_PLACE_BUTTON_SETTINGS = 117;
    public static final short UNI_EXTRA_START_WAITING = 122;
    public static final short UNI_EXTRA_USE_START_WAITING_ORDER_STATE = 121;
    public static final short UNI_EXTRA_STATISTICS_OPTIONS = 123;
    public static final short UNI_EXTRA_STATISTICS = 124;
    public static final short UNI_EXTRA_ORDER_FILTERS = 125;
    public static final short UNI_EXTRA_MARKET_TARIFFS = 89;
    public static final short UNI_EXTRA_ZONES = 91;
    public static final short UNI_EXTRA_SHOW_PAUSE_BUTTON_IN_TAXIMETER = 93;
    public static final short UNI_EXTRA_USE_DRIVER_RELEASE = 94;
    public static final short UNI_EXTRA_DRIVER_RELEASE_PARK_AND_TIME = 95;
    public static final short UNI_EXTRA_MARKET_TARIFFS_EXTRA_INFO = 96;
    /**
     * 26 is declared among ids in the 90s. Declaration position tells nothing about the numeric
     * neighbours of an id.
     */
    public static final short UNI_EXTRA_AUTH_ERROR_CODE = 26;
    public static final short UNI_EXTRA_ZONE_PATHS = 92;
    public static final short UNI_EXTRA_ZONE_PATHS_GROUPS = 126;
    /**
     * 128 is the first value in this list that could not be stored in a byte, which shows why
     * these ids are short.
     */
    public static final short UNI_EXTRA_PRIORITY = 128;
    public static final short UNI_EXTRA_SPEED_AND_TIME = 127;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_17 = 135;
    public static final short UNI_EXTRA_PARK_CARS_EXTRA_INFO = 129;
    public static final short UNI_EXTRA_PAYMENT_INFO = 133;
    public static final short UNI_EXTRA_CAN_CONNECT_CLIENT_AND_DRIVER = 132;
    public static final short UNI_EXTRA_COMMENT_ACCESS = 131;
    public static final short UNI_EXTRA_SHOW_OTHER_CREWS_PRIORITY_AND_STATE = 130;
    public static final short UNI_EXTRA_ORDER_TARIFF_ID = 136;
    public static final short UNI_EXTRA_CAN_REPLENISH_BALANCE_BANK_CARD = 134;
    public static final short UNI_EXTRA_CUSTOMER_ACCESS = 138;
    public static final short UNI_EXTRA_UDS_NAME_AND_PRIZE_ACCESS = 137;
    public static final short UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME = 139;
    public static final short UNI_EXTRA_DRIVER_RELEASE_SETTINGS = 142;
    public static final short UNI_EXTRA_DRIVER_RELEASE_ADDRESS_COORDS = 141;
    public static final short UNI_EXTRA_USE_BORDER = 146;
    public static final short UNI_EXTRA_ORDERS_PARK_ID = 144;
    public static final short UNI_EXTRA_DISTRIB_ORDERS_PARAMS = 143;
    public static final short UNI_EXTRA_USE_DISTRIB_ORDERS_PARAMS = 153;
    public static final short UNI_EXTRA_CALC_COMPLETED = 154;
    public static final short UNI_EXTRA_CODE = 147;
    public static final short UNI_EXTRA_ALLOW_ORDER_REFUSE_AFTER_CONFIRM_SEC = 149;
    public static final short UNI_EXTRA_ALARM_SETTINGS = 150;
    public static final short UNI_EXTRA_CREW_BLOCKED_BY_BALANCE_LIMIT = 151;

    public static final short UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME = 156;
    public static final short UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE = 158;
    public static final short UNI_EXTRA_MARKET_ZONES = 159;
    public static final short UNI_EXTRA_MARKET_ZONES_PATHS_GROUPS = 160;
    public static final short UNI_EXTRA_ALLOW_CANCEL_ORDER_IN_QUEUE = 145;
    public static final short UNI_EXTRA_SMS_STATUS_AND_CALL_BACK_ACCESS = 162;
    public static final short UNI_EXTRA_CURRENT_CREW_SHIFT = 165;
    public static final short UNI_EXTRA_ALLOWED_SELECT_BORDER_TYPE = 166;

    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_20 = 157;
    public static final short UNI_EXTRA_AUTO_START_TAXIMETER_1 = 167;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_21 = 161;
    public static final short UNI_EXTRA_DISTRIB_AND_FILTER_COLLECTION = 163;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_19 = 155;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_18 = 148;
    public static final short UNI_EXTRA_DRIVER_RELEASE_SETTINGS_1 = 164;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_14 = 104;
    public static final short UNI_EXTRA_REPLACE_NOT_PAID_BY_CALL_DISP = 171;
    public static final short UNI_EXTRA_CREATOR_TAXI_PHONE = 172;
    public static final short UNI_EXTRA_DRIVER_BALANCE = 173;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_22 = 168;
    public static final short UNI_EXTRA_IDENTIFY_ADDRESS_ON_COORDS = 169;
    public static final short UNI_EXTRA_ORDER_ADDRESS = 170;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_7 = 61;
    public static final short UNI_EXTRA_REQUEST_ORDER_BY_ID = 175;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_23 = 176;
    public static final short UNI_EXTRA_CAN_REPLENISH_BALANCE_ONLINE = 177;
    /**
     * 304 lies far from the 170s around it. The ids 303 and 305 are UNI_EXTRA_POLL_ANSWER and
     * UNI_EXTRA_START_SHIFT_RESULT, declared near the end of the list.
     */
    public static final short UNI_EXTRA_CREW_GROUP_SETTINGS = 304;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_5 = 37;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_12 = 90;
    public static final short UNI_EXTRA_AUTO_REG_BY_COORDS = 179;
    public static final short UNI_EXTRA_CAMERA_ANGLE = 180;
    public static final short UNI_EXTRA_INSPECTION_INFO = 181;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_24 = 178;
    public static final short UNI_EXTRA_BANNED_APP_LIST = 183;
    public static final short UNI_EXTRA_PHOTO = 182;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_25 = 187;
    public static final short UNI_EXTRA_DRIVER_SOUNDS_PARAMS = 186;
    public static final short UNI_EXTRA_USE_ACCEPT_BUTTON = 185;
    public static final short UNI_EXTRA_LONG_PRESS_REGISTER_ON_PARK = 184;
    public static final short UNI_EXTRA_ORDERS_HISTORY_3 = 188;
    public static final short UNI_EXTRA_RUSH_HOUR = 190;
    public static final short UNI_EXTRA_CURRENCY_NAME = 189;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_9 = 69;
    public static final short UNI_EXTRA_TARIFF_ACCESS = 71;
    public static final short UNI_EXTRA_SET_CREW_CAR = 72;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_8 = 63;
    public static final short UNI_EXTRA_SHIFTS_FOR_SELECT = 192;
    public static final short UNI_EXTRA_START_SHIFT = 191;
    public static final short UNI_EXTRA_BONUS_AND_BANK_CARD_ACCESS = 193;
    public static final short UNI_EXTRA_SUBSCRIBE_ORDERS = 194;
    public static final short UNI_EXTRA_UNSUBSCRIBE_ORDERS = 195;
    public static final short UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES = 196;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_26 = 197;
    /**
     * Typed int, unlike the short ids around it. Its value 199 is also the value of
     * UNI_EXTRA_CREW_BLOCKED_BY_NO_COORDS, so a bare 199 cannot be traced back to one of them
     * without context.
     */
    public static final int  MIN_USE_NEW_CHAT_MESSAGE = 199;
    public static final short UNI_EXTRA_A_GPS_SETTINGS = 198;
    public static final short UNI_EXTRA_CREW_BLOCKED_BY_NO_COORDS = 199;
    public static final short UNI_EXTRA_TARIFFS_VERSIONS = 200;
    public static final short UNI_EXTRA_GET_TARIFF_INFO = 201;
    public static final short UNI_EXTRA_MARKET_EXTRA_INFO_2 = 202;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_27 = 203;
    public static final short UNI_EXTRA_MARKET_EXTRA_INFO = 115;
    public static final short UNI_EXTRA_USE_MILES_AND_FEET = 204;
    public static final short UNI_EXTRA_BLOCK_CASHLESS_TAXOPHONE_ORDER_TIME = 205;
    public static final short UNI_EXTRA_APP_INFO = 206;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_28 = 208;
    public static final short UNI_EXTRA_SHORT_SOURCE_ADDRESS_BEFORE_ACCEPT = 207;
    public static final short UNI_EXTRA_FORBID_VIEW_ORDER_DETAILS_BEFORE_ACCEPT = 209;
    public static final short UNI_EXTRA_DELAYED_ORDER_ACCEPT_OPTIONS = 211;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_29 = 210;
    public static final int MIN_USE_NEW_START_SHIFT_SETTINGS  = 210;
    public static final short UNI_EXTRA_LAST_RECEIVED_PHOTO = 215;
    public static final short UNI_EXTRA_AUTO_PAYMENT_STATUS = 213;
    public static final short UNI_EXTRA_SHOW_ORDER_ID = 214;
    public static final short UNI_EXTRA_ORDER_TAXIMETER_LOG = 216;
    public static final short UNI_EXTRA_SELL_PRIORITY_RULES = 217;
    public static final short UNI_EXTRA_BUY_PRIORITY = 218;
    public static final short UNI_EXTRA_RATING = 219;
    public static final short UNI_EXTRA_DIST_DETERMINATION = 220;
    public static final short UNI_EXTRA_TAXIMETER_EXTRA_INFO = 221;
    public static final short UNI_EXTRA_TAXOPHONE_ORDER_ACCESS = 222;
    public static final short UNI_EXTRA_ORDER_ROUTE_CALCULATION = 223;
    public static final short UNI_EXTRA_AVG_SPEED = 224;
    public static final short UNI_EXTRA_CAN_RECV_ORDER_BANK_CARD_ONLINE_PAYMENT = 225;
    public static final short UNI_EXTRA_REGISTER_PARK_AND_CANT_SEE_PRIOR_ORDERS = 227;
    public static final short UNI_EXTRA_CREATOR_TAXI_NAME_ACCESS = 228;
    public static final short UNI_EXTRA_SERVER_TIME_OFFSET = 231;
    public static final short UNI_EXTRA_FIXED_SHIFTS = 230;
    public static final short UNI_EXTRA_USE_FIXED_SHIFTS = 229;

    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_30 = 232;
    public static final short UNI_EXTRA_ORDERS_HISTORY_4 = 233;
    /**
     * These two int thresholds and UNI_EXTRA_ORDERS_HISTORY_4 all equal 233. Equal constants
     * cannot be separate case labels in one switch, because javac rejects duplicate case values.
     */
    public static final int MIN_USE_DOUBLE_ATTRIBUTE_VALUE  = 233;
    public static final int MIN_USE_ACCEPTED_ORDER_COMES_FROM_QUEUE = 233;
    public static final short UNI_EXTRA_REFUSAL_REASONS = 234;
    public static final short UNI_EXTRA_ORDER_REFUSAL_REASON = 235;
    public static final short UNI_EXTRA_DECISION_TIME_FOR_ORDER = 236;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_31 = 239;
    public static final short UNI_EXTRA_CLIENT_EMAIL = 237;
    public static final short UNI_EXTRA_COST_FOR_DRIVER = 238;
    public static final short UNI_EXTRA_CAN_SET_MOVING_TO_SOURCE_ADDRESS_STATE = 284;
    public static final short UNI_EXTRA_IS_CAN_START_FINISH_SHIFT = 241;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_32 = 240;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_33 = 242;
    public static final short UNI_EXTRA_ORDERS_HISTORY_5 = 278;


    public static final short UNI_EXTRA_SET_STATE_FOR_PART_COMBINED_ORDER = 243;
    public static final short UNI_EXTRA_FISCAL_OPTIONS = 244;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_34 = 245;
    public static final short UNI_EXTRA_FISCAL_OPERATION_INFO = 247;
    public static final short UNI_EXTRA_PROCESS_FISCAL_OPERATION = 246;
    public static final short UNI_EXTRA_BORDER_GUID = 248;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_35 = 249;
    public static final short UNI_EXTRA_GOOGLE_GEOCODING_API_KEY = 250;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_36 = 251;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_37 = 252;
    public static final short UNI_EXTRA_PRIOR_ORDER_CANCEL_DRV = 43;
    /**
     * A version threshold declared among extension ids. Its value 178 is also the value of
     * UNI_EXTRA_ORDER_EXTRA_INFO_LIST_24.
     */
    public static final short MIN_MARKET_TARIFFS_EXTRA_PROTO_VERSION  = 178;
    public static final short UNI_EXTRA_CREW_ONLINE_ONLY_FOR_AVAILABLE_CARS = 253;
    public static final short UNI_EXTRA_CARS_AVAILABLE_TO_DRIVER = 254;

    /**
     * MIN_USE_* thresholds mix int and short types. In a comparison a short widens to int, so the
     * type difference does not change the result of a comparison.
     */
    public static final int MIN_USE_CURRENT_SUM = 223;
    public static final int MIN_USE_CURRENT_DISTANCE = 228;
    public static final short UNI_EXTRA_GET_LOST_ORDER_REASON = 255;
    public static final short UNI_EXTRA_ACCEPT_RESERVED_CAR = 258;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_38 = 263;
    public static final short MIN_USE_CAR_ID_AVAILABLE = 255;
    public static final short UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR = 257;
    public static final short UNI_EXTRA_RESERVED_CAR_INFO = 256;
    public static final short UNI_EXTRA_DRIVER_ON_RESERVED_CAR = 261;
    public static final short UNI_EXTRA_RELEASE_RESERVED_CAR = 259;
    public static final short UNI_EXTRA_RATING_ACCESS_CAN_RATE_ORDER = 262;
    public static final short UNI_EXTRA_NEXT_RESERVATION_TIME = 260;
    public static final short UNI_EXTRA_GET_ADDRESSES_LIKE  = 265;

    public static final short UNI_EXTRA_FIND_NEAREST_ADDRESS = 266;
    public static final short UNI_EXTRA_ROAD_EVENTS_RIGHTS = 267;
    public static final short UNI_EXTRA_RATE_ORDER = 264;
    public static final short UNI_EXTRA_ROAD_EVENT_TYPES = 268;
    public static final short UNI_EXTRA_ROAD_EVENTS_CHANGES = 269;
    public static final short UNI_EXTRA_CREATE_ROAD_EVENT = 270;
    public static final int MIN_USE_TM_FOR_CALC_ROUTE_VERSION = 187;
    public static final int MIN_USE_AVAILABLE_CARS_VERSION = 185;

    public static final short MIN_USE_NEW_START_SHIFT_RESULT = 267;
    public static final short MIN_USE_STAT_ORDERS_SUMS = 270;
    public static final short MIN_USE_ORDER_INFO_NEW_PARAMS_VISIBILITY = 268;

    public static final short UNI_EXTRA_DIN_PRIORITY_ACCESS = 271;
    public static final short UNI_EXTRA_DIN_PRIORITY = 272;
    public static final short UNI_EXTRA_ACCOUNT_KINDS = 273;
    public static final short UNI_EXTRA_ALLOW_OPERATIONS_HISTORY = 274;
    public static final short UNI_EXTRA_OPERATIONS_HISTORY = 275;
    public static final short UNI_EXTRA_ORDER_BUNDLE_TYPE = 276;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_39 = 277;
    public static final short UNI_EXTRA_CHAT_WITH_CLIENT = 279;
    public static final short UNI_EXTRA_ORDERS_HISTORY_6 = 282;
    public static final short UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY = 283;
    public static final short UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS = 285;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_40 = 286;
    public static final short MIN_USE_NEW_TYPE_AUTHORIZATION = 245;

    public static final short UNI_EXTRA_CHAT_MESSAGE_STATE = 281;
    public static final short UNI_EXTRA_CHAT_MESSAGE = 280;
    public static final short UNI_EXTRA_CHAT_MESSAGE_CREATE_RESULT = 290;
    public static final short UNI_EXTRA_PRIOR_ORDER_OPTIONS = 287;
    public static final short UNI_EXTRA_CONFIRM_REALLY_PRIOR_ORDER = 288;
    public static final short UNI_EXTRA_MEETING_SIGN_ATTRIBUTE_SETTINGS = 291;
    public static final short UNI_EXTRA_GLOBAL_ATTRIBUTES = 289;
    public static final short UNI_EXTRA_LOGO_INFO = 292;
    public static final short UNI_EXTRA_CLIENT_INFO_ACCESS = 294;
    public static final short UNI_EXTRA_CALL_TO_DISP = 296;
    public static final short UNI_EXTRA_USE_CALL_CENTER = 295;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_41 = 293;
    public static final short UNI_EXTRA_ACTIVE_POLLS = 302;
    public static final short UNI_EXTRA_CAN_CHANGE_ATTRIBUTES = 299;
    public static final short UNI_EXTRA_ATTRIBUTES_FOR_CHANGE = 298;
    public static final short UNI_EXTRA_POLL_TYPES = 301;
    public static final short UNI_EXTRA_CHANGED_ATTRIBUTES = 300;


    public static final short UNI_EXTRA_POLL_ANSWER = 303;
    public static final short UNI_EXTRA_START_SHIFT_RESULT = 305;
    public static final short UNI_EXTRA_ORDER_ACCEPT_ERROR = 309;
    public static final short UNI_EXTRA_DEST_AND_STOP_ADDR_ACCESS = 310;
    public static final short UNI_EXTRA_COST_ACCESS = 311;

    public static final short UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM = 316;
    public static final short UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM = 315;
    public static final short UNI_EXTRA_AUTH_SETTINGS = 314;
    public static final short UNI_EXTRA_AUTH_BY_PHONE = 313;
    public static final short UNI_EXTRA_NEW_AUTH = 327;


    public static final short UNI_EXTRA_CURRENT_SUM = 317;
    public static final short UNI_EXTRA_USE_PAY_QR_CODE = 318;
    public static final short UNI_EXTRA_PAY_QR_CODE = 319;
    /**
     * This name lacks the EXTRA part that its neighbours have, so a search for UNI_EXTRA_ misses
     * it. Its value 320 sits between UNI_EXTRA_PAY_QR_CODE (319) and
     * UNI_EXTRA_CAR_RESERVATION_CALENDAR (321).
     */
    public static final short UNI_ORDER_FROM_QUEUE_ACCEPTED  = 320;

    public static final short UNI_EXTRA_WITHDRAW_SUM_LIMIT = 322;
    public static final short UNI_EXTRA_CAR_RESERVATION_CALENDAR = 321;
    public static final short UNI_EXTRA_WITHDRAW_SUM = 323;
    public static final short UNI_EXTRA_ORDER_STAT = 326;
    /**
     * 333 and 325 are separate ids. The NEW value is not computed from the older one, so changing
     * one leaves the other untouched.
     */
    public static final short UNI_EXTRA_DUPLICATE_DRIVER_NEW = 333;
    public static final short UNI_EXTRA_DUPLICATE_DRIVER = 325;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_42 = 328;
    public static final short UNI_EXTRA_AUCTION_ORDER = 329;
    public static final short UNI_EXTRA_AUCTION_ORDER_INFO = 330;
    public static final short UNI_EXTRA_AUCTION_ORDER_CONFIRM = 331;
    public static final short UNI_EXTRA_AUCTION_ORDER_REFUSE = 332;


    public static final short UNI_EXTRA_TMDRIVER_GUID = 334;
    /**
     * 109 belongs with the low-100s ids declared far above: 108 is
     * UNI_EXTRA_ORDER_EXTRA_INFO_LIST_15 and 110 is UNI_EXTRA_DONT_SHOW_PARKS.
     */
    public static final short UNI_EXTRA_TMDRIVER_SUM_PARTS = 109;
    public static final short UNI_EXTRA_TRIP_CALC_ORDER_STATE = 335;
    public static final short UNI_EXTRA_DELETE_ACCOUNT = 337;
    public static final short UNI_EXTRA_CAN_DELETE_ACCOUNT = 336;
    public static final short UNI_EXTRA_ACTUAL_WAIT_TIME = 338;
    public static final short UNI_EXTRA_DRIVER_PHOTO = 339;
    public static final short UNI_EXTRA_CAR_PHOTO = 340;
    public static final short UNI_EXTRA_GET_PHOTO_PART = 341;
    public static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_43 = 342;
    public static final short UNI_EXTRA_WAY_BILL_ID = 343;
    public static final short UNI_EXTRA_GET_WAY_BILL = 344;
    public static final short UNI_EXTRA_WAY_BILL_DETAIL = 345;
    public static final short UNI_EXTRA_PERFORMANCE_INDICATOR = 346;
    /**
     * Ид параметра добавления зоны к адресу
     */
    public static final short UNI_EXTRA_IS_ADD_ZONE_TO_ADDRESS = 358;
    /**
     * Ид параметра отображения полей заказа в списке заказов
     */
    public static final short UNI_EXTRA_ORDER_LIST_FIELDS_VISIBILITY = 357;
    /**
     * Ид параметра списка путевых листов
     */
    public static final short UNI_EXTRA_WAY_BILL_LIST = 362;
    /**
     * Ид параметра номера договора аренды
     */
    public static final short UNI_EXTRA_LEASE_CONTRACT = 352;
    /**
     * Ид параметра номера договора аренды
     */
    public static final short UNI_EXTRA_ORDER_LEASE_CONTRACT= 351;

    public static final int UNI_MSG_HEAD_SIZE = 7;
    /**
     * Market type values are 0, 2 and 3. No constant in this class has the value 1.
     */
    public static final int MARKET_TYPE_UNKNOWN = 0;
    public static final int MARKET_TYPE_YANDEX = 2;
    public static final int MARKET_TYPE_OEC = 3;

    /**
     * All ten separators are distinct control characters: SOURCE 1, NAME 2, DEST 3, PRETIME 5,
     * COUNAME 6, COUTARIFF 7, COMMENT 8, AMOUNT 9, TYPE 10, CLIENT_PHONE 11. They are declared in
     * a different order from their codes.
     */
    public static final char ORDER_DELIM_SOURCE     = '\1';
    public static final char ORDER_DELIM_NAME       = '\2';
    public static final char ORDER_DELIM_DEST       = '\3';
    public static final char ORDER_DELIM_COUNAME    = '\6'; // код/наименование заказчика
    public static final char ORDER_DELIM_PRETIME    = '\5'; // идентификаторы стоянок и время подачи предзаказа
    public static final char ORDER_DELIM_COUTARIFF  = '\7';	//код тарифа-стоимость заказа
    public static final char ORDER_DELIM_AMOUNT     = '\t'; //данные о стоимости заказа
    public static final char ORDER_DELIM_COMMENT    = '\b';	//Комментарий к заказу
    public static final char ORDER_DELIM_TYPE       = '\n';	//данные по типу заказа
    public static final char ORDER_DELIM_CLIENT_PHONE = '\13'; //номер телефона клиента
    /**
     * These are printable letters (codes 79 and 72), so they can never equal any ORDER_DELIM_
     * control character above.
     */
    public static final char ORDER_TYPE_OUTCOUNTRY  = 'O';  //! Заказ за эгр...
    public static final char ORDER_TYPE_HOURBY      = 'H';  //! Заказ на почасовую оплату

    // Названия файлов данных
    public static final String FILE_NAME_TAXIM = "taximeter.dat";
    /**
     * FILE_NAME_PAYMENT and FILE_NAME_PAYMENTS differ only by the trailing s, so they name two
     * separate files. Editing one name does not rename the other.
     */
    public static final String FILE_NAME_PAYMENT = "Payment.dat";
    public static final String FILE_NAME_CITY = "cities.dat";
    public static final String FILE_NAME_ATTRIBUTES = "Attributes.dat";
    public static final String FILE_NAME_GLOBAL_ATTRIBUTES = "GlobalAttributes.dat";
    public static final String FILE_NAME_ZONES = "Zones.dat";
    public static final String FILE_NAME_DISTRIBS_NEW = "Distribs1.dat";
    public static final String FILE_NAME_ORDER_FILTERS_NEW = "OrderFilter1.dat";
    public static final String FILE_NAME_TARIF_SHIFTS = "tariffShifts.dat";
    public static final String FILE_NAME_MARKETS = "Markets.dat";
    public static final String FILE_NAME_PAYMENTS = "Payments.dat";

    // //////////////////////////////////////////////////////////////////////
    // Ключ шифровки
    // //////////////////////////////////////////////////////////////////////
    public static final String MAGIC_KEY = "YOUR_MAGIC_KEY";

    // //////////////////////////////////////////////////////////////////////
    // Ключ системы аналитики
    // //////////////////////////////////////////////////////////////////////
    public static final String CRITTERCISM_KEY = "YOUR_CRITTERCISM_KEY";

    // //////////////////////////////////////////////////////////////////////
    // Путь размещения тайлов osm
    // //////////////////////////////////////////////////////////////////////
    public static final String OSM_TILES_PATH = "//osmdroid//";

    // //////////////////////////////////////////////////////////////////////
    // Типы кодировок и стандарты представления строк
    // //////////////////////////////////////////////////////////////////////
    public static final String CODE_UTF_8 = "UTF-8";
    /**
     * Charset names that java.nio.charset.Charset.forName accepts as aliases. Cp1251 and Cp1254
     * are JDK aliases for windows-1251 and windows-1254.
     */
    public static final String CODE_WIN_1251 = "Cp1251";
    public static final String CODE_WIN_1254 = "Cp1254";
    /**
     * A format pattern, not a charset name. String.format(CODE_WIN, 1251) yields "Cp1251", the
     * same text as CODE_WIN_1251, so a numeric code page can be turned into a charset alias.
     */
    public static final String CODE_WIN = "Cp%d";

    // //////////////////////////////////////////////////////////////////////
    // Типы результатов оплаты бонусами через кабинет LifePay в лочке
    // //////////////////////////////////////////////////////////////////////
    public static final String LIFE_PAY_PAYMENT_RESULT_CODE_ORDER = "order";
    /**
     * Lowercase literals. String.equals is case-sensitive, so "Order" would not match
     * LIFE_PAY_PAYMENT_RESULT_CODE_ORDER.
     */
    public static final String LIFE_PAY_PAYMENT_RESULT_CODE_BALANCE = "balance";

    /**
     * An extension id declared apart from the main list. Its value 174 fills the gap between
     * UNI_EXTRA_DRIVER_BALANCE (173) and UNI_EXTRA_REQUEST_ORDER_BY_ID (175).
     */
    public static final short UNI_EXTRA_MARKET_CREW_ID = 174;

// ////////////////////////////////////////////////////////////////////
    /// Ключи для получения параметров для push-уведомлений в лочке
    // //////////////////////////////////////////////////////////////////////
    public static final String IS_IMPORTANT = "is_important";
    /**
     * Plain lowercase key strings. A lookup by key matches only the exact text, so "Header" or
     * "BODY" would not find the value stored under HEADER or BODY.
     */
    public static final String SPECIAL = "special";
    public static final String HEADER = "header";
    public static final String BODY = "body";
    public static final String DATE = "date";
    public static final String TEXT = "text";
    /**
     * A short version threshold declared after the key strings. Its value 242 is also the value of
     * UNI_EXTRA_ORDER_EXTRA_INFO_LIST_33.
     */
    public static final short  MIN_USE_ORDER_HISTORY_BY_ID = 242;


}
