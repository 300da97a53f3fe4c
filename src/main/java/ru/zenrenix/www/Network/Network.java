package ru.zenrenix.www.Network;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Optional;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.consts.Consts;
import ru.zenrenix.www.core.data.network.NetworkProvider;
import ru.zenrenix.www.core.data.network.order.OrderNetworkDispatch;
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork;
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * The connection to the dispatch server: one TCP socket to the address and port in the
 * preferences, reconnected whenever it drops.
 * A packet is [byte MSGID_][int length][payload]; a MSGID_UNI_MESSAGE packet is
 * [byte MSGID_UNI_MESSAGE][short UNI_EXTRA_][int length][payload] (UNI_MSG_HEAD_SIZE bytes of head).
 * Numbers are little-endian, strings an int length and the bytes in getCharsetName().
 * Each received payload goes, without its head, to the receive method of its *NetworkImpl.
 */
public class Network {

    private static final int MSG_HEAD_SIZE = Consts.BYTE_SIZE + Consts.INT_SIZE;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TICK_MS = 1000;
    private static final int RECONNECT_DELAY_MS = 3000;
    private static final int PING_PERIOD_MS = 10000;
    private static final int DEFAULT_DISCONNECT_TIMEOUT_SEC = 30;
    private static final byte AUTH_BY_LOGIN = 0;
    private static final byte AUTH_BY_PHONE_OR_ID = 1;

    private static volatile Network instance;

    public static Network getInstance() {
        if (instance == null) {
            synchronized (Network.class) {
                if (instance == null) {
                    instance = new Network();
                }
            }
        }
        return instance;
    }

    public final Subject<Integer> resultAuthSubject = PublishSubject.create();
    public final Subject<Optional<Boolean>> existSuccessConnectSubject =
            BehaviorSubject.createDefault(Optional.empty());
    private final BehaviorSubject<Boolean> isConnectedSubject = BehaviorSubject.createDefault(false);

    private final Object writeLock = new Object();
    private volatile NetworkProvider networks;
    private final String charsetName = Consts.CODE_UTF_8;
    private volatile boolean running;
    private volatile boolean needAuth = true;
    private volatile boolean authByPhone;
    private volatile boolean authorized;
    private volatile boolean serverTimeReceived;
    private volatile int disconnectTimeoutSec = DEFAULT_DISCONNECT_TIMEOUT_SEC;
    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile Thread connectionThread;
    private long lastReceiveMillis;
    private long lastPingMillis;

    Network() {
    }

    /**
     * Takes the parsers from the application's component and connects.
     */
    public void start(Context context) {
        setNetworks(EntryPointAccessors.fromApplication(context, NetworkProvider.class));
        startNetwork();
    }

    public void setNetworks(NetworkProvider networks) {
        this.networks = networks;
    }

    /**
     * The sign-in screens may connect before TMService starts: the parsers then come from the
     * application.
     */
    public synchronized void startNetwork() {
        if (networks == null) {
            setNetworks(EntryPointAccessors.fromApplication(TMDriverApplication.getInstance(), NetworkProvider.class));
        }
        running = true;
        if (connectionThread == null || !connectionThread.isAlive()) {
            connectionThread = new Thread(this::connectionLoop, "Network");
            connectionThread.setDaemon(true);
            connectionThread.start();
        }
    }

    public synchronized void stopNetwork() {
        running = false;
        closeSocket();
        if (connectionThread != null) {
            connectionThread.interrupt();
            connectionThread = null;
        }
    }

    public void resumeNetwork() {
        startNetwork();
    }

    public void finish() {
        stopNetwork();
    }

    public void checkConnect() {
        if (running) {
            startNetwork();
        }
    }

    /**
     * Drops the socket; the connection loop connects again.
     */
    public void resetConnection() {
        closeSocket();
    }

    public void clearConnection() {
        serverTimeReceived = false;
        resetConnection();
    }

    public void resetAuth() {
        authorized = false;
        if (needAuth && isConnectionServer()) {
            sendAuth();
        }
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setConnectParamsAuthByPhone(boolean authByPhone) {
        this.authByPhone = authByPhone;
    }

    public boolean isConnectionServer() {
        return socket != null && Boolean.TRUE.equals(isConnectedSubject.getValue());
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isServerTimeReceived() {
        return serverTimeReceived;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public Observable<Boolean> observeIsConnected() {
        return isConnectedSubject.hide();
    }

    public CityRangeNetwork getCityRangeNetwork() {
        return networks.getCityRangeNetwork();
    }

    // --- connection ---

    private boolean isCurrentLoop() {
        return running && connectionThread == Thread.currentThread();
    }

    private void connectionLoop() {
        while (isCurrentLoop()) {
            String address = Preferences.getServerAddress1();
            int port = Utils.str2Int(Preferences.getServerPort1(), 0);
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                s.setSoTimeout(READ_TICK_MS);
                s.setTcpNoDelay(true);
                synchronized (writeLock) {
                    socket = s;
                    out = new BufferedOutputStream(s.getOutputStream());
                }
                onConnected();
                readLoop(new DataInputStream(s.getInputStream()));
            } catch (IOException e) {
                Logger.info("Network: " + address + ":" + port + " " + e.getMessage());
            } finally {
                closeSocket(s);
            }
            if (!isCurrentLoop()) {
                break;
            }
            try {
                Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void onConnected() {
        lastReceiveMillis = System.currentTimeMillis();
        lastPingMillis = lastReceiveMillis;
        isConnectedSubject.onNext(true);
        existSuccessConnectSubject.onNext(Optional.of(true));
        sendProtoVersion();
        sendSoftwareVersion();
        if (needAuth) {
            sendAuth();
        }
    }

    private void closeSocket() {
        closeSocket(socket);
    }

    /**
     * Closes s; if it is the current connection, the connection is reported lost.
     */
    private void closeSocket(Socket s) {
        if (s == null) {
            return;
        }
        boolean current;
        synchronized (writeLock) {
            current = s == socket;
            if (current) {
                socket = null;
                out = null;
            }
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        if (current) {
            authorized = false;
            isConnectedSubject.onNext(false);
        }
    }

    private void readLoop(DataInputStream in) throws IOException {
        byte[] head = new byte[Consts.UNI_MSG_HEAD_SIZE];
        while (isCurrentLoop() && socket != null) {
            try {
                readFully(in, head, 0, 1, true);
            } catch (SocketTimeoutException e) {
                long now = System.currentTimeMillis();
                if (now - lastReceiveMillis > disconnectTimeoutSec * 1000L) {
                    throw new IOException("no data from the server for " + disconnectTimeoutSec + " s");
                }
                if (now - lastPingMillis >= PING_PERIOD_MS) {
                    lastPingMillis = now;
                    sendMessage(Consts.MSGID_PING, new byte[0]);
                }
                continue;
            }
            byte msgId = head[0];
            short extraId = 0;
            int length;
            if (msgId == Consts.MSGID_UNI_MESSAGE) {
                readFully(in, head, 1, Consts.UNI_MSG_HEAD_SIZE - 1, false);
                extraId = Utils.ByteaToShort(head, 1);
                length = Utils.ByteaToInt(head, 3);
            } else {
                readFully(in, head, 1, MSG_HEAD_SIZE - 1, false);
                length = Utils.ByteaToInt(head, 1);
            }
            if (length < 0) {
                throw new IOException("bad packet length " + length);
            }
            byte[] payload = new byte[length];
            readFully(in, payload, 0, length, false);
            lastReceiveMillis = System.currentTimeMillis();
            try {
                if (msgId == Consts.MSGID_UNI_MESSAGE) {
                    receiveUniMessage(extraId, payload);
                } else {
                    receiveMessage(msgId, payload);
                }
            } catch (RuntimeException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Reads len bytes. A read timeout is passed on only while idle, before the first byte of a packet;
     * inside a packet the server has the disconnect timeout to send the rest.
     */
    private void readFully(InputStream in, byte[] buf, int offset, int len, boolean idle) throws IOException {
        int done = 0;
        while (done < len) {
            int n;
            try {
                n = in.read(buf, offset + done, len - done);
            } catch (SocketTimeoutException e) {
                if (idle && done == 0) {
                    throw e;
                }
                if (System.currentTimeMillis() - lastReceiveMillis > disconnectTimeoutSec * 1000L) {
                    throw new IOException("the server stopped inside a packet");
                }
                continue;
            }
            if (n < 0) {
                throw new IOException("connection closed by the server");
            }
            done += n;
        }
    }

    // --- dispatch ---

    private void receiveMessage(byte msgId, byte[] buf) {
        NetworkProvider n = networks;
        switch (msgId) {
            case Consts.MSGID_PING:
            case Consts.MSGID_PROTO_VERSION:
                break;
            case Consts.MSGID_AUTH: {
                int result = buf.length > 0 ? buf[0] & 0xFF : -1;
                authorized = result == 0;
                if (n != null) {
                    n.getAuthorizationNetwork().receiveAuthorizationResult(result);
                }
                resultAuthSubject.onNext(result);
                break;
            }
            case Consts.MSGID_ORDER_CITYRANGE_REQ:
                if (n != null) {
                    n.getCityRangeNetwork().receiveCityRangesVersion(buf);
                }
                break;
            case Consts.MSGID_MESSAGE:
                if (n != null) {
                    n.getSystemMessageNetwork().receiveMessage(buf);
                }
                break;
            default:
                if (n == null || !OrderNetworkDispatch.receiveOrderMessage(n.getOrderNetwork(), msgId, buf, charsetName)) {
                    Logger.info("Network: message " + msgId + " is not handled");
                }
        }
    }

    private void receiveUniMessage(short extraId, byte[] buf) {
        NetworkProvider n = networks;
        switch (extraId) {
            case Consts.UNI_EXTRA_PROTO_VERSION:
                ServerSettings.setExtraProtoVersion(Utils.ByteaToShort(buf, 0));
                if (n != null && !ServerSettings.canUseAvailableCarsByProtoVersion()) {
                    n.getAvailableCarNetwork().receiveNotSupportedAvailableCar();
                }
                return;
            case Consts.UNI_EXTRA_SERVER_TIME:
                Preferences.setServerTimeDelta(Utils.ByteaToInt(buf, 0) * 1000L - System.currentTimeMillis());
                serverTimeReceived = true;
                return;
            case Consts.UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT:
                disconnectTimeoutSec = Math.max(Utils.ByteaToInt(buf, 0), PING_PERIOD_MS / 1000 * 2);
                return;
            default:
                break;
        }
        if (n == null) {
            return;
        }
        AuthorizationNetwork auth = n.getAuthorizationNetwork();
        CrewStateNetwork crewState = n.getCrewStateNetwork();
        TariffNetwork tariff = n.getTariffNetwork();
        ZoneNetwork zone = n.getZoneNetwork();
        switch (extraId) {
            case Consts.UNI_EXTRA_AUTH_ERROR_CODE:
                auth.receiveAuthorizationResultError(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_AUTH_SETTINGS:
                auth.recvOldAuthSettings(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM:
                auth.recvStartAuthWithSMSConfirm(buf);
                break;
            case Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM:
                auth.recvFinishAuthWithSMSConfirm(buf);
                break;
            case Consts.UNI_EXTRA_CREW_STATES:
                crewState.receiveCrewStates(buf);
                break;
            case Consts.UNI_EXTRA_CUR_CREW_STATE:
                crewState.receiveCurrentCrewState(buf);
                break;
            case Consts.UNI_EXTRA_TARIFFS_VERSIONS:
                tariff.receiveTariffVersions(buf);
                break;
            case Consts.UNI_EXTRA_GET_TARIFF_INFO:
                tariff.receiveTariff(buf);
                break;
            case Consts.UNI_EXTRA_MARKET_TARIFFS:
                tariff.receiveMarketTariffs(buf);
                break;
            case Consts.UNI_EXTRA_ZONES:
                zone.receiveZones(buf);
                break;
            case Consts.UNI_EXTRA_ZONE_PATHS:
                zone.receiveZonePaths(buf);
                break;
            case Consts.UNI_EXTRA_ZONE_PATHS_GROUPS:
                zone.requestZonePathsGroups(buf);
                break;
            case Consts.UNI_EXTRA_CREW_ONLINE_ONLY_FOR_AVAILABLE_CARS:
                n.getAvailableCarNetwork().receiveUseAvailableCar(buf);
                break;
            case Consts.UNI_EXTRA_BANNED_APP_LIST:
                n.getBannedApplicationNetwork().receiveBannedApplicationList(buf);
                break;
            case Consts.UNI_EXTRA_USE_CALL_CENTER:
                n.getCallNetwork().receiveCallSettings(buf);
                break;
            case Consts.UNI_EXTRA_CALL_TO_DISP:
                n.getCallNetwork().receiveDispatcherPhone(Utils.ByteaToString(buf, 4, Utils.ByteaToInt(buf, 0), charsetName));
                break;
            case Consts.UNI_EXTRA_BLOCK_TIME:
                n.getDriverBlockNetwork().receiveDriverBlockTime(Utils.ByteaToInt(buf, 0));
                break;
            case Consts.UNI_EXTRA_CREW_BLOCKED_BY_BALANCE_LIMIT:
                n.getDriverBlockNetwork().receiveBlockByBalance(buf);
                break;
            case Consts.UNI_EXTRA_CREW_BLOCKED_BY_NO_COORDS:
                n.getDriverBlockNetwork().receiveBlockByNoCoords(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION:
                n.getMapNetwork().receiveRoute(buf);
                break;
            case Consts.UNI_EXTRA_ROAD_EVENTS_RIGHTS:
                n.getMapNetwork().receiveRoadEventsSettings(buf);
                break;
            case Consts.UNI_EXTRA_ROAD_EVENT_TYPES:
                n.getMapNetwork().receiveRoadEventTypes(buf);
                break;
            case Consts.UNI_EXTRA_ROAD_EVENTS_CHANGES:
                n.getMapNetwork().receiveRoadEvents(buf);
                break;
            case Consts.UNI_EXTRA_FREE_ORDERS_NOTIFY_OPTIONS:
                n.getOrderNotificationNetwork().receiveNotificationSettings(buf);
                break;
            case Consts.UNI_EXTRA_CHAT_MESSAGE:
                n.getChatNetwork().receiveMessage(buf);
                break;
            case Consts.UNI_EXTRA_CHAT_MESSAGE_CREATE_RESULT:
                n.getChatNetwork().receiveConfirmationOfDeliveringMessage(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY:
                n.getChatNetwork().receiveClientHistoryMessage(buf);
                break;
            case Consts.UNI_EXTRA_DRIVER_MESSAGES_RIGHT:
                n.getChatNetwork().receiveDriverSettings(buf);
                break;
            case Consts.UNI_EXTRA_CHAT_WITH_CLIENT:
                n.getChatNetwork().receiveClientSettings(buf);
                break;
            case Consts.UNI_EXTRA_GPRS_NEWS_LIST:
                n.getNewsNetwork().receiveNews(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_GPRS_NEWS_ITEM_REQ:
                n.getNewsNetwork().receiveNewsDetail(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_MESSAGE_TEMPLATES:
                n.getTemplateMessagesNetwork().receiveTemplateMessages(buf);
                break;
            case Consts.UNI_EXTRA_POLL_TYPES:
                n.getPollsNetwork().receivePollTypes(buf);
                break;
            case Consts.UNI_EXTRA_ACTIVE_POLLS:
                n.getPollsNetwork().receiveActivePolls(buf);
                break;
            default:
                if (!OrderNetworkDispatch.receiveOrderUniMessage(n.getOrderNetwork(), n.getOrderSettingsNetwork(),
                        n.getRefuseReasonNetwork(), extraId, buf, charsetName)) {
                    Logger.info("Network: extra message " + extraId + " is not handled");
                }
        }
    }

    // --- sending ---

    public boolean sendMessage(byte msgId, byte[] payload) {
        Packet p = new Packet().putByte(msgId).putInt(payload.length).putBytes(payload);
        return write(p.toByteArray());
    }

    public boolean sendUniMessage(short extraId, byte[] payload) {
        Packet p = new Packet().putByte(Consts.MSGID_UNI_MESSAGE).putShort(extraId)
                .putInt(payload.length).putBytes(payload);
        return write(p.toByteArray());
    }

    private boolean write(byte[] bytes) {
        synchronized (writeLock) {
            if (out == null) {
                return false;
            }
            try {
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                Logger.info("Network: send failed " + e.getMessage());
                return false;
            }
        }
    }

    private void sendProtoVersion() {
        sendMessage(Consts.MSGID_PROTO_VERSION, new Packet().putShort(Consts.PROTO_VERSION).toByteArray());
        sendUniMessage(Consts.UNI_EXTRA_PROTO_VERSION, new Packet().putShort(Consts.EXTRA_PROTO_VERSION).toByteArray());
    }

    private void sendSoftwareVersion() {
        sendMessage(Consts.MSGID_SOFTWARE_VERSION, new Packet().putByte(Consts.SOFTWARE_ID)
                .putByte(Consts.PLATFORM_ID).putString(Preferences.getVersion()).toByteArray());
    }

    /**
     * [byte kind][string login, or phone or driver id][int password hash]
     */
    private void sendAuth() {
        boolean byPhone = authByPhone;
        String login = byPhone ? Preferences.getPhoneOrDriverId() : Preferences.getLogin();
        sendMessage(Consts.MSGID_AUTH, new Packet().putByte(byPhone ? AUTH_BY_PHONE_OR_ID : AUTH_BY_LOGIN)
                .putString(login).putInt(Preferences.getPasswordHash()).toByteArray());
    }

    public void sendAuthByPhoneOrId() {
        authByPhone = true;
        sendAuth();
    }

    /**
     * [string phone][byte recovery]
     */
    public void sendStartAuthWithSMSConfirm(String phone, boolean recovery) {
        sendUniMessage(Consts.UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM,
                new Packet().putString(phone).putBool(recovery).toByteArray());
    }

    /**
     * [string phone][byte recovery][string code]
     */
    public void sendFinishAuthWithSMSConfirm(String phone, boolean recovery, String code) {
        sendUniMessage(Consts.UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM,
                new Packet().putString(phone).putBool(recovery).putString(code).toByteArray());
    }

    public void sendCrewStatesReq() {
        sendUniMessage(Consts.UNI_EXTRA_CREW_STATES, new byte[0]);
    }

    public void sendSetCrewState(int stateId) {
        sendUniMessage(Consts.UNI_EXTRA_CUR_CREW_STATE, new Packet().putInt(stateId).toByteArray());
    }

    public void sendGetTariffInfoReq(int tariffId) {
        sendUniMessage(Consts.UNI_EXTRA_GET_TARIFF_INFO, new Packet().putInt(tariffId).toByteArray());
    }

    public void sendMarketTariffsReq(int marketId, int tariffId) {
        sendUniMessage(Consts.UNI_EXTRA_MARKET_TARIFFS, new Packet().putInt(marketId).putInt(tariffId).toByteArray());
    }

    public void sendZonesReq() {
        sendUniMessage(Consts.UNI_EXTRA_ZONES, new byte[0]);
    }

    public void sendZonePathsReq() {
        sendUniMessage(Consts.UNI_EXTRA_ZONE_PATHS, new byte[0]);
    }

    public void sendCityRangesVersion() {
        sendMessage(Consts.MSGID_ORDER_CITYRANGE_REQ, new Packet().putInt(getCityRangeNetwork().getCityRangeVersion()).toByteArray());
    }

    // --- requests of the parsers; each payload lists its fields in order ---

    public void sendAlarm() {
        sendMessage(Consts.MSGID_ALARM, new byte[0]);
    }

    public void sendMainAccountBalance() {
        sendMessage(Consts.MSGID_GET_BALANCE, new byte[0]);
    }

    public void sendGetAccounts() {
        sendUniMessage(Consts.UNI_EXTRA_ACCOUNT_KINDS, new byte[0]);
    }

    /**
     * [int account id][int end of the day, epoch seconds, 0 = now]
     */
    public void sendGetOperations(int accountId, int offset) {
        sendUniMessage(Consts.UNI_EXTRA_OPERATIONS_HISTORY, new Packet().putInt(accountId).putInt(offset).toByteArray());
    }

    public void requestWithdrawalSum(String bankCardId, float sum) {
        sendUniMessage(Consts.UNI_EXTRA_WITHDRAW_SUM, new Packet().putString(bankCardId).putFloat(sum).toByteArray());
    }

    public void sendOrderParamsReq() {
        sendUniMessage(Consts.UNI_EXTRA_ORDER_PARAMS, new byte[0]);
    }

    public void sendConfirmAuctionOrder(int orderId, float cost) {
        sendUniMessage(Consts.UNI_EXTRA_AUCTION_ORDER_CONFIRM, new Packet().putInt(orderId).putFloat(cost).toByteArray());
    }

    public void sendRefuseAuctionOrder(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_AUCTION_ORDER_REFUSE, new Packet().putInt(orderId).toByteArray());
    }

    public void sendCarReservationCalendarReq(int startTime, int finishTime) {
        sendUniMessage(Consts.UNI_EXTRA_CAR_RESERVATION_CALENDAR, new Packet().putInt(startTime).putInt(finishTime).toByteArray());
    }

    public void sendOrderChatMessagesHistory(int remoteId, int count, int offset) {
        sendUniMessage(Consts.UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY,
                new Packet().putInt(remoteId).putInt(count).putInt(offset).toByteArray());
    }

    /**
     * [int last message id][int state: 3 delivered, 4 read]
     */
    public void sendMessageState(int lastRemoteId, int state) {
        sendUniMessage(Consts.UNI_EXTRA_CHAT_MESSAGE_STATE, new Packet().putInt(lastRemoteId).putInt(state).toByteArray());
    }

    public void sendMessage(String guid, int receiverKind, String receiverCode, String oldSenderName, int orderId, String text) {
        sendUniMessage(Consts.UNI_EXTRA_CHAT_MESSAGE, new Packet().putString(guid).putInt(receiverKind)
                .putString(receiverCode).putString(oldSenderName).putInt(orderId).putString(text).toByteArray());
    }

    public void sendDeleteDriverAccount() {
        sendUniMessage(Consts.UNI_EXTRA_DELETE_ACCOUNT, new byte[0]);
    }

    public void sendRateOrder(int orderId, byte rating, String comment) {
        sendUniMessage(Consts.UNI_EXTRA_RATE_ORDER, new Packet().putInt(orderId).putByte(rating).putString(comment).toByteArray());
    }

    /**
     * [string address][double latitude][double longitude][long parking id][long time, epoch ms]
     */
    public void sendDriverRelease(String address, double latitude, double longitude, long partyId, long releaseTime) {
        sendUniMessage(Consts.UNI_EXTRA_DRIVER_RELEASE_PARK_AND_TIME, new Packet().putString(address).putDouble(latitude)
                .putDouble(longitude).putLong(partyId).putLong(releaseTime).toByteArray());
    }

    public void sendGetLeaseContract(int orderId, boolean isCurrentOrder) {
        sendUniMessage(Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT, new Packet().putInt(orderId).putBool(isCurrentOrder).toByteArray());
    }

    public void sendNewsItemReq(int remoteId) {
        sendUniMessage(Consts.UNI_EXTRA_GPRS_NEWS_ITEM_REQ, new Packet().putInt(remoteId).toByteArray());
    }

    public void sendUseDistribOrdersParams(boolean useDistribOrders, boolean useDriverDistribOrdersParams) {
        sendUniMessage(Consts.UNI_EXTRA_USE_DISTRIB_ORDERS_PARAMS,
                new Packet().putBool(useDistribOrders).putBool(useDriverDistribOrdersParams).toByteArray());
    }

    public void sendDistribAndFilterCollection() {
        sendUniMessage(Consts.UNI_EXTRA_DISTRIB_AND_FILTER_COLLECTION, new byte[0]);
    }

    public void sendMarketsReq() {
        sendUniMessage(Consts.UNI_EXTRA_MARKETS, new byte[0]);
    }

    public void sendGetOrderStat(int startDate, int finishDate) {
        sendUniMessage(Consts.UNI_EXTRA_ORDER_STAT, new Packet().putInt(startDate).putInt(finishDate).toByteArray());
    }

    public void sendMsgTemplateReq() {
        sendUniMessage(Consts.UNI_EXTRA_MESSAGE_TEMPLATES, new byte[0]);
    }

    public void sendGetWayBill(int waybillId) {
        sendUniMessage(Consts.UNI_EXTRA_WAY_BILL_DETAIL, new Packet().putInt(waybillId).toByteArray());
    }

    public void sendGetWayBillList(int date, boolean isHistory) {
        sendUniMessage(Consts.UNI_EXTRA_WAY_BILL_LIST, new Packet().putInt(date).putBool(isHistory).toByteArray());
    }

    public void sendOrderReq(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_ORDERS_HISTORY, new Packet().putInt(orderId).toByteArray());
    }

    public void sendGetPollTypes() {
        sendUniMessage(Consts.UNI_EXTRA_POLL_TYPES, new byte[0]);
    }

    /**
     * [int active poll id][int variant id][string comment]
     */
    public void sendPollAnswer(ru.zenrenix.www.core.data.network.polls.PollAnswerRequest answer) {
        sendUniMessage(Consts.UNI_EXTRA_POLL_ANSWER, new Packet().putInt(answer.getPollId()).putInt(answer.getVariantId())
                .putString(answer.getComment()).toByteArray());
    }

    public void sendStartCalling() {
        sendUniMessage(Consts.UNI_EXTRA_CALL_TO_DISP, new byte[0]);
    }

    /**
     * [double latitude][double longitude][int time, epoch s][float speed, km/h][short bearing][byte satellites]
     */
    public boolean sendGpsCoords(double latitude, double longitude, int time, float speed, int bearing, int satellites) {
        return sendMessage(Consts.MSGID_GPS_COORDS, new Packet().putDouble(latitude).putDouble(longitude).putInt(time)
                .putFloat(speed).putShort(bearing).putByte(satellites).toByteArray());
    }

    /**
     * [int request id][int n]{[double latitude][double longitude]}
     */
    public void sendRouteCalculation(int requestId, double[] latitudes, double[] longitudes) {
        Packet p = new Packet().putInt(requestId).putInt(latitudes.length);
        for (int i = 0; i < latitudes.length; i++) {
            p.putDouble(latitudes[i]).putDouble(longitudes[i]);
        }
        sendUniMessage(Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION, p.toByteArray());
    }

    public void sendRoadEventTypesReq() {
        sendUniMessage(Consts.UNI_EXTRA_ROAD_EVENT_TYPES, new byte[0]);
    }

    /**
     * [int type id][double latitude][double longitude][string comment]
     */
    public void sendCreateRoadEvent(int typeId, double latitude, double longitude, String comment) {
        sendUniMessage(Consts.UNI_EXTRA_CREATE_ROAD_EVENT, new Packet().putInt(typeId).putDouble(latitude)
                .putDouble(longitude).putString(comment).toByteArray());
    }

    /**
     * Little-endian writer, the inverse of Utils.ByteaToInt/Short/Float/Double.
     */
    private class Packet {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Packet putByte(int v) {
            bytes.write(v);
            return this;
        }

        Packet putBool(boolean v) {
            return putByte(v ? 1 : 0);
        }

        Packet putShort(int v) {
            bytes.write(v);
            bytes.write(v >> 8);
            return this;
        }

        Packet putInt(int v) {
            for (int i = 0; i < 4; i++) {
                bytes.write(v >> (8 * i));
            }
            return this;
        }

        Packet putLong(long v) {
            for (int i = 0; i < 8; i++) {
                bytes.write((int) (v >> (8 * i)));
            }
            return this;
        }

        Packet putFloat(float v) {
            return putInt(Float.floatToIntBits(v));
        }

        Packet putDouble(double v) {
            return putLong(Double.doubleToLongBits(v));
        }

        Packet putBytes(byte[] v) {
            bytes.write(v, 0, v.length);
            return this;
        }

        Packet putString(String v) {
            byte[] b;
            try {
                b = (v == null ? "" : v).getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                b = new byte[0];
            }
            return putInt(b.length).putBytes(b);
        }

        byte[] toByteArray() {
            return bytes.toByteArray();
        }
    }
}
