/*
 * Keeps one TCP connection to the dispatch server open on a daemon thread, retrying three seconds
 * after any failed connect or drop. It turns the byte stream into packets, which receiveMessage
 * and receiveUniMessage hand by id to the parsers of the NetworkProvider or to the legacy core's
 * static stores. Each connect first sends the protocol and software versions and, when needAuth is
 * set, the sign-in. Senders on any thread go through write(), which shares writeLock with the
 * swapping of the socket, while only the connection thread reads. Results leave through Rx
 * subjects, Android Handlers and posts to the main looper, and packets that end an order or border
 * trip stay in cachedMessages until the server confirms their id.
 */
package ru.zenrenix.www.Network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.misc.ParkingOrder;
import ru.zenrenix.www.core.data.network.parking.ParkingResponse;
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage;
import ru.zenrenix.www.Storage.Cars.ReservationCarType;
import ru.zenrenix.www.Storage.Priority.PriorityStorage;
import ru.zenrenix.www.Storage.Priority.SellPriorities;
import ru.zenrenix.www.Storage.Priority.SellPriority;
import ru.zenrenix.www.Storage.Shift.Shift;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.consts.Consts;
import ru.zenrenix.www.core.data.network.AttributeNetworkImpl;
import ru.zenrenix.www.core.data.network.AuctionNetworkImpl;
import ru.zenrenix.www.core.data.network.OrderDistribsNetworkImpl;
import ru.zenrenix.www.core.data.network.ShiftNetworkImpl;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl;
import ru.zenrenix.www.core.data.network.NetworkProvider;
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse;
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse;
import ru.zenrenix.www.core.data.network.order.OrderNetworkDispatch;
import ru.zenrenix.www.core.data.network.order.OrderNotificationResponse;
import ru.zenrenix.www.core.data.network.attribute.AttributeNetwork;
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork;
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftStateResponse;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ImageObj;
import ru.zenrenix.www.misc.OrderBox;
import ru.zenrenix.www.misc.OrdersHistoryList;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.misc.TaximeterState;
import ru.zenrenix.www.standout.StandOutWrapper;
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

    /**
     * Head of a plain packet: the id byte and the int length. A uni packet adds a short extra id
     * between them.
     */
    private static final int MSG_HEAD_SIZE = Consts.BYTE_SIZE + Consts.INT_SIZE;
    public static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * Socket read timeout. Each time it expires on an idle socket, the read loop checks for server
     * silence and whether a ping is due, so those checks run about once a second.
     */
    private static final int READ_TICK_MS = 1000;
    private static final int RECONNECT_DELAY_MS = 3000;
    private static final int PING_PERIOD_MS = 10000;
    /**
     * Seconds without a complete packet before the connection is dropped. The server may replace
     * it with UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT, raised to at least two ping periods.
     */
    private static final int DEFAULT_DISCONNECT_TIMEOUT_SEC = 30;
    /**
     * The kind byte that opens the sign-in payload; sendAuth picks it from authByPhone.
     */
    private static final byte AUTH_BY_LOGIN = 0;
    private static final byte AUTH_BY_PHONE_OR_ID = 1;

    private static volatile Network instance;

    /**
     * Double-checked lazy creation. Because instance is volatile, a thread sees either null or a
     * fully built Network.
     */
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

    /**
     * Holds the result byte of the last MSGID_AUTH, 0 meaning signed in, and -1 before any answer.
     * Being a BehaviorSubject, it gives a new subscriber the latest value at once.
     */
    public final Subject<Integer> resultAuthSubject = BehaviorSubject.createDefault(-1);
    /**
     * Empty until a connection succeeds; this class only ever puts true into it, once on each
     * connect.
     */
    public final Subject<Optional<Boolean>> existSuccessConnectSubject =
            BehaviorSubject.createDefault(Optional.empty());
    /**
     * True from onConnected() until that socket is closed as the current one. It is exposed only
     * through observeIsConnected(), so outside code cannot push values into it.
     */
    private final BehaviorSubject<Boolean> isConnectedSubject = BehaviorSubject.createDefault(false);
    /**
     * false when a shift could not be bought or started.
     */
    public final Subject<Boolean> startShiftSubject = PublishSubject.create();
    public final Subject<AttributeWrapper<GlobalAttribute>> globalAttributeSubject = PublishSubject.create();
    /**
     * The parking the driver is registered on, -1 for none.
     */
    public final Subject<Integer> regParkingSubject = BehaviorSubject.create();
    private final PublishSubject<List<OrderListItem>> ordersHistorySubject = PublishSubject.create();
    /**
     * Starts as an empty SellPriorities until the server sends its rules.
     */
    public final Subject<SellPriorities> sellPrioritiesSubject = BehaviorSubject.createDefault(new SellPriorities(0));

    /**
     * Guards socket and out together. Both write() and the connection loop touch them only under
     * this lock, so a sender never writes to the stream of a socket already replaced, and
     * closeSocket(s) can tell whether s is still the current one.
     */
    private final Object writeLock = new Object();
    private volatile NetworkProvider networks;
    private final String charsetName = Consts.CODE_UTF_8;
    /**
     * Cleared by stopNetwork(). A loop thread runs only while this is set and it is still
     * connectionThread, so an old thread left sleeping or reading exits instead of running beside
     * a new one.
     */
    private volatile boolean running;
    /**
     * When false, connecting sends only the two version packets and resetAuth() sends no sign-in.
     */
    private volatile boolean needAuth = true;
    private volatile boolean authByPhone;
    /**
     * Set from the MSGID_AUTH result. It is cleared by resetAuth() and whenever the current socket
     * is closed.
     */
    private volatile boolean authorized;
    private volatile boolean serverTimeReceived;
    private volatile int disconnectTimeoutSec = DEFAULT_DISCONNECT_TIMEOUT_SEC;
    private volatile Socket socket;
    /** The server address and port that the connection loop is on, as {@link #serverSetting()} gave them. */
    private volatile String connectedServer;
    private volatile OutputStream out;
    private volatile Thread connectionThread;
    /**
     * lastReceiveMillis and lastPingMillis are touched only by the connection thread (onConnected,
     * readLoop, readFully), so they need no volatile.
     */
    private long lastReceiveMillis;
    private long lastPingMillis;
    private volatile Handler parkingCrewsHandler;
    private volatile Handler orderGetedHandler;
    /**
     * Each MSGID_PARK_CARS replaces the whole list rather than changing it in place, so a caller
     * holding the old list never sees it change.
     */
    private volatile List<TMDriverClasses.CarListItem> parkingCrews = new ArrayList<>();
    /**
     * Packets that must reach the server (an order's end, a border trip's end) by their message id,
     * kept until the server confirms the id with UNI_EXTRA_MESSAGE_ID; sendCacheMessages() sends
     * them again.
     */
    private final java.util.Map<Integer, byte[]> cachedMessages = new java.util.LinkedHashMap<>();
    /**
     * Counter behind cacheMessageId(). It starts at 0, so the first id given is 1, and a box id of
     * 0 or less means no id has been given yet.
     */
    private int lastCacheMessageId;
    private AttributeNetwork attributeNetwork;
    private AuctionNetwork auctionNetwork;
    private OrderDistribsNetwork orderDistribsNetwork;
    private ShiftNetworkImpl shiftNetwork;
    private CarAttributeNetworkImpl carAttributeNetwork;
    /**
     * Dispatch runs on the connection thread, so updates the legacy core reads on the UI thread
     * are posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-private; other code reaches the single instance through getInstance().
     */
    Network() {
    }

    /**
     * Takes the parsers from the application's component and connects.
     */
    public void start(Context context) {
        // The NetworkProvider must be set before the loop starts, since dispatch reads it on every
        // packet.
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
        // Covers a connect that comes before start(Context) has supplied the parsers.
        if (networks == null) {
            setNetworks(EntryPointAccessors.fromApplication(TMDriverApplication.getInstance(), NetworkProvider.class));
        }
        // running is set before the thread check. A thread that is still alive is kept, so
        // repeated calls start at most one loop.
        running = true;
        if (connectionThread == null || !connectionThread.isAlive()) {
            // connectionThread is assigned before start(), so the new thread's isCurrentLoop() is
            // true from its first check.
            connectionThread = new Thread(this::connectionLoop, "Network");
            // A daemon thread does not keep the process's JVM alive on its own.
            connectionThread.setDaemon(true);
            connectionThread.start();
        }
    }

    public synchronized void stopNetwork() {
        running = false;
        // Closing the socket makes a blocked read throw, interrupt() wakes the reconnect sleep,
        // and nulling connectionThread makes isCurrentLoop() false for the old thread even when it
        // is in the middle of a connect, so it exits after that attempt.
        closeSocket();
        if (connectionThread != null) {
            connectionThread.interrupt();
            connectionThread = null;
        }
        // a stopped connection (a sign-out, a sign-in given up) keeps no sign-in result: the sign-in screen asks anew
        NetworkProvider n = networks;
        // Setting -1 resets the sign-in parser, but resultAuthSubject keeps its last value.
        if (n != null) n.getAuthorizationNetwork().receiveAuthorizationResult(-1);
    }

    public void resumeNetwork() {
        startNetwork();
    }

    public void finish() {
        stopNetwork();
    }

    /**
     * Restarts only a loop that died while running is still set; after stopNetwork() it does
     * nothing.
     */
    public void checkConnect() {
        if (running) {
            startNetwork();
        }
    }

    /**
     * Drops the socket; the connection loop connects again.
     */
    public void resetConnection() {
        // The reader then fails on the closed socket, and the loop reconnects after
        // RECONNECT_DELAY_MS with the address and port the preferences hold at that moment.
        closeSocket();
    }

    public void clearConnection() {
        // Cleared before the drop, so isServerTimeReceived() stays false until the new connection
        // delivers UNI_EXTRA_SERVER_TIME.
        serverTimeReceived = false;
        resetConnection();
    }

    public void resetAuth() {
        authorized = false;
        // Compares the current preferences with those the loop connected with. For example,
        // "a:2000" against "a:2001" differs, so the socket is dropped and the next attempt uses
        // the new port.
        if (connectedServer != null && !serverSetting().equals(connectedServer)) {
            // the connection settings changed: the loop connects to the new server and signs in there
            resetConnection();
        } else if (needAuth && isConnectionServer()) {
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
        // Both checks must hold: closeSocket nulls socket before the subject turns false.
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

    /**
     * The orders of the history day last received.
     */
    public Observable<List<OrderListItem>> observeOrdersHistory() {
        // A PublishSubject, so subscribers see only the histories that arrive after they
        // subscribe.
        return ordersHistorySubject.hide();
    }

    public CityRangeNetwork getCityRangeNetwork() {
        // Needs networks to be set, by start() or startNetwork(), before the first call.
        return networks.getCityRangeNetwork();
    }

    public DriverInfoNetwork getDriverInfoNetwork() {
        return networks.getDriverInfoNetwork();
    }

    // The parsers no module binds are made here, one each, for Network's dispatch and the legacy callers.

    public synchronized AttributeNetwork getAttributeNetwork() {
        // Created once under the instance lock and shared by dispatch and by outside callers.
        if (attributeNetwork == null) {
            attributeNetwork = new AttributeNetworkImpl(this, TMDriverApplication.getInstance());
        }
        return attributeNetwork;
    }

    public synchronized AuctionNetwork getAuctionNetwork() {
        if (auctionNetwork == null) {
            auctionNetwork = new AuctionNetworkImpl(this);
        }
        return auctionNetwork;
    }

    public synchronized OrderDistribsNetwork getOrderDistribsNetwork() {
        if (orderDistribsNetwork == null) {
            orderDistribsNetwork = new OrderDistribsNetworkImpl(this);
        }
        return orderDistribsNetwork;
    }

    public ShiftNetwork getShiftNetwork() {
        // The private accessor gives dispatch the concrete type, whose receive methods it calls.
        return shiftNetworkImpl();
    }

    private synchronized ShiftNetworkImpl shiftNetworkImpl() {
        if (shiftNetwork == null) {
            shiftNetwork = new ShiftNetworkImpl(this);
        }
        return shiftNetwork;
    }

    public CarAttributeNetwork getCarAttributeNetwork() {
        return carAttributeNetworkImpl();
    }

    private synchronized CarAttributeNetworkImpl carAttributeNetworkImpl() {
        if (carAttributeNetwork == null) {
            carAttributeNetwork = new CarAttributeNetworkImpl(this);
        }
        return carAttributeNetwork;
    }

    /**
     * An order of the lists Orders keeps, e.g. the auction order; one with only its id while the
     * list has not come yet.
     */
    public OrderListItem getOrderById(int orderId) {
        // Falls back to an item carrying only the id, so callers always get a non-null order.
        OrderListItem order = Orders.getOrderById(orderId);
        if (order == null) {
            order = new OrderListItem();
            order.id = orderId;
        }
        return order;
    }

    /**
     * The crews of the parking last asked with sendParkInfoReq.
     */
    public List<TMDriverClasses.CarListItem> getParkingCrews() {
        // Returns the list object receiveParkingCrews() stored last, which is empty before the
        // first answer.
        return parkingCrews;
    }

    /**
     * Gets a message, obj the crew list, whenever the crews of a parking arrive; null stops them.
     */
    public void setParkingCrewsHandler(Handler handler) {
        // The handler field is volatile, so a handler set on the UI thread is seen by the
        // connection thread on the next packet.
        parkingCrewsHandler = handler;
    }

    /**
     * Gets a message with what 0 when the server gives the order asked with sendGetOrder, 1 when it refuses.
     */
    public void setOrderGetedHandler(Handler handler) {
        orderGetedHandler = handler;
    }

    public void disconnect() {
        resetConnection();
    }

    /**
     * An auction order came that the driver has not confirmed: the new-order window shows it.
     */
    public static void checkAndShowNextNotConfirmOrder() {
        // Always posts, so the window is shown on the main thread whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> StandOutWrapper.showNewOrder(false));
    }

    // --- connection ---

    private boolean isCurrentLoop() {
        // Checked before every connect attempt and every read. It turns false when the network is
        // stopped or when a newer thread has taken over the loop.
        return running && connectionThread == Thread.currentThread();
    }

    private void connectionLoop() {
        while (isCurrentLoop()) {
            // Address and port are read afresh on each attempt. A port string str2Int cannot parse
            // becomes 0.
            String address = Preferences.getServerAddress1();
            int port = Utils.str2Int(Preferences.getServerPort1(), 0);
            connectedServer = serverSetting();
            // A new Socket is needed each time, since a closed Java socket cannot connect again.
            Socket s = new Socket();
            try {
                // The connect waits at most CONNECT_TIMEOUT_MS. The read timeout then makes reads
                // return every second, and TCP_NODELAY sends the small packets at once without
                // batching delay.
                s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                s.setSoTimeout(READ_TICK_MS);
                s.setTcpNoDelay(true);
                // socket and out are published together, so write() never pairs the new socket
                // with an old stream.
                synchronized (writeLock) {
                    socket = s;
                    out = new BufferedOutputStream(s.getOutputStream());
                }
                // The versions and sign-in are queued before the first read, so the server sees
                // them before anything else from this connection.
                onConnected();
                readLoop(new DataInputStream(s.getInputStream()));
            } catch (IOException e) {
                Logger.info("Network: " + address + ":" + port + " " + e.getMessage());
            } finally {
                // Closes this attempt's socket. The connection is reported lost only if s is still
                // the current socket, so a socket already replaced does not clear the newer one.
                closeSocket(s);
            }
            // A stopped or superseded loop exits without sleeping.
            if (!isCurrentLoop()) {
                break;
            }
            try {
                Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException e) {
                // stopNetwork()'s interrupt ends the loop during the wait.
                break;
            }
        }
    }

    private static String serverSetting() {
        // Built from the stored strings as they are, so "a:2000" and "a:02000" count as different
        // servers.
        return Preferences.getServerAddress1() + ":" + Preferences.getServerPort1();
    }

    private void onConnected() {
        // The silence clock starts at connect, so a server that never sends anything is dropped
        // after disconnectTimeoutSec. The first ping can go out PING_PERIOD_MS later.
        lastReceiveMillis = System.currentTimeMillis();
        lastPingMillis = lastReceiveMillis;
        isConnectedSubject.onNext(true);
        existSuccessConnectSubject.onNext(Optional.of(true));
        // Order on the wire: protocol versions, software version, then the sign-in.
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
        // Whether s is current is decided under writeLock, in step with write() and the loop's
        // publishing.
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
        // Only closing the current socket changes authorized and emits false, on the thread that
        // closed it.
        if (current) {
            authorized = false;
            isConnectedSubject.onNext(false);
        }
    }

    /**
     * Reads the first byte of each packet as idle, then the rest of the head and the payload, then
     * dispatches. A RuntimeException from a parser, such as a BufferUnderflowException from a
     * truncated payload, is logged so that one bad packet does not drop the connection.
     */
    private void readLoop(DataInputStream in) throws IOException {
        // Sized for the longer uni head; a plain head uses only its first MSG_HEAD_SIZE bytes.
        byte[] head = new byte[Consts.UNI_MSG_HEAD_SIZE];
        while (isCurrentLoop() && socket != null) {
            try {
                readFully(in, head, 0, 1, true);
            } catch (SocketTimeoutException e) {
                long now = System.currentTimeMillis();
                // With the default of 30 s, 30 001 ms without a complete packet throws.
                // connectionLoop's catch and finally then close the socket and reconnect.
                if (now - lastReceiveMillis > disconnectTimeoutSec * 1000L) {
                    throw new IOException("no data from the server for " + disconnectTimeoutSec + " s");
                }
                // A ping goes out on an idle tick once PING_PERIOD_MS has passed since the last
                // one. Ticks happen only while nothing arrives, so steady traffic sends no pings.
                if (now - lastPingMillis >= PING_PERIOD_MS) {
                    lastPingMillis = now;
                    sendMessage(Consts.MSGID_PING, new byte[0]);
                }
                continue;
            }
            byte msgId = head[0];
            short extraId = 0;
            int length;
            // Uni head: id at 0, short extra id at 1, int length at 3. Plain head: int length at
            // 1.
            if (msgId == Consts.MSGID_UNI_MESSAGE) {
                readFully(in, head, 1, Consts.UNI_MSG_HEAD_SIZE - 1, false);
                extraId = Utils.ByteaToShort(head, 1);
                length = Utils.ByteaToInt(head, 3);
            } else {
                readFully(in, head, 1, MSG_HEAD_SIZE - 1, false);
                length = Utils.ByteaToInt(head, 1);
            }
            // A negative length drops the connection, since the stream can no longer be split into
            // packets.
            if (length < 0) {
                throw new IOException("bad packet length " + length);
            }
            byte[] payload = new byte[length];
            readFully(in, payload, 0, length, false);
            // Updated only after a whole packet, so readFully's inside-packet limit counts from
            // the previous complete packet.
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
        // Loops because read() may return fewer bytes than asked. A return of -1 means the server
        // closed the stream. For example, if the server sends an id byte and then stalls, each
        // one-second timeout inside the head is retried until 30 s have passed since the last
        // complete packet, and then an IOException is thrown.
        int done = 0;
        while (done < len) {
            int n;
            try {
                n = in.read(buf, offset + done, len - done);
            } catch (SocketTimeoutException e) {
                // Rethrown only for the idle read of a first byte, so readLoop can ping or check
                // silence; a timeout after part of a packet waits on.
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
        // networks is read once, so one packet is dispatched with one set of parsers even if
        // setNetworks runs meanwhile.
        NetworkProvider n = networks;
        if (n != null) {
            // The taximeter sees every plain packet first, in addition to the receivers in the
            // switch below.
            receiveTaximeterMessage(n.getTaximeterNetwork(), msgId, buf);
        }
        switch (msgId) {
            case Consts.MSGID_PING:
            case Consts.MSGID_PROTO_VERSION:
                break;
            case Consts.MSGID_AUTH: {
                // The first byte, taken unsigned; an empty payload gives -1. Only 0 counts as
                // signed in.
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
            case Consts.MSGID_PARK_CARS:
                receiveParkingCrews(buf);
                break;
            case Consts.MSGID_ORDER_ROUTE:
                receiveFullRoute(buf);
                break;
            case Consts.MSGID_PARK_REG: {
                // The id is read on the connection thread; the store update and the subject
                // emission run together on the main thread, in that order.
                int parkId = Utils.ByteaToInt(buf, 0);
                mainHandler.post(() -> {
                    Core.setCurrentParking(parkId, -1);
                    regParkingSubject.onNext(parkId);
                });
                break;
            }
            case Consts.MSGID_PARK_LIST:
                receiveParkingList(buf);
                break;
            case Consts.MSGID_GET_BALANCE:
                if (n != null) {
                    n.getAccountNetwork().receiveMainAccountBalance(buf);
                }
                break;
            default:
                // The acceptance answer goes to orderGetedHandler and then also to the order
                // receivers.
                if (msgId == Consts.MSGID_ORDER_ACCEPTED) {
                    receiveOrderGeted(buf);
                }
                // Plain ids that the order dispatch does not claim, or that arrive with no parsers
                // set, are only logged.
                if (n == null || !OrderNetworkDispatch.receiveOrderMessage(n.getOrderNetwork(), msgId, buf, charsetName)) {
                    Logger.info("Network: message " + msgId + " is not handled");
                }
        }
    }

    /**
     * The first switch handles the extras that need no parsers and returns. Everything else needs
     * networks: it goes to the taximeter, then to the big switch, and unclaimed ids go to the
     * order dispatch.
     */
    private void receiveUniMessage(short extraId, byte[] buf) {
        NetworkProvider n = networks;
        switch (extraId) {
            case Consts.UNI_EXTRA_PROTO_VERSION:
                // The version is stored first, since both checks below read it back from
                // ServerSettings.
                ServerSettings.setExtraProtoVersion(Utils.ByteaToShort(buf, 0));
                if (n != null && !ServerSettings.canUseAvailableCarsByProtoVersion()) {
                    n.getAvailableCarNetwork().receiveNotSupportedAvailableCar();
                }
                if (n != null) {
                    n.getOrderStatNetwork().receiveUseOrdersSum(ServerSettings.getExtraProtoVersion() >= Consts.MIN_USE_STAT_ORDERS_SUMS);
                }
                return;
            case Consts.UNI_EXTRA_SERVER_TIME:
                // The delta is server time minus local time. For example, a server value of 100 s
                // with a local clock of 95 000 ms gives a delta of 5 000 ms, which is added to
                // local time to get server time.
                Preferences.setServerTimeDelta(Utils.ByteaToInt(buf, 0) * 1000L - System.currentTimeMillis());
                serverTimeReceived = true;
                return;
            case Consts.UNI_EXTRA_MESSAGE_ID:
                // The id is dropped from this class's cache and from the taximeter's own.
                removeCacheMessages(Utils.ByteaToInt(buf, 0));
                if (n != null) {
                    n.getTaximeterNetwork().receiveRemoveCacheMessageId(Utils.ByteaToInt(buf, 0));
                }
                return;
            case Consts.UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT:
                // The floor is two ping periods: PING_PERIOD_MS / 1000 * 2 = 20. So a server value
                // of 5 becomes 20, while 60 stays 60.
                disconnectTimeoutSec = Math.max(Utils.ByteaToInt(buf, 0), PING_PERIOD_MS / 1000 * 2);
                return;
            case Consts.UNI_EXTRA_DRIVER_RELEASE_PARK_AND_TIME:
                // Park id at 0; the long time is built from a low int at 4, masked to unsigned,
                // and a high int at 8 shifted up 32 bits. For example, low -1 and high 1 give
                // 4294967295 + 4294967296 = 8589934591.
                Core.getDriverRelease().setParkIdAndTime(Utils.ByteaToInt(buf, 0), Utils.ByteaToInt(buf, 4) & 0xFFFFFFFFL | (long) Utils.ByteaToInt(buf, 8) << 32);
                return;
            case Consts.UNI_EXTRA_LOGO_INFO:
                receiveLogoInfo(buf);
                return;
            default:
                break;
        }
        // With no parsers, the remaining extras are dropped. UNI_EXTRA_START_WAITING returns false
        // here, so it also reaches the order dispatch below.
        if (n == null || receiveTaximeterUniMessage(n.getTaximeterNetwork(), extraId, buf)) {
            return;
        }
        // The four parsers are fetched once, before the switch, whether or not this packet uses
        // them.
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
            case Consts.UNI_EXTRA_MARKETS:
                n.getOrderMarketNetwork().receiveOrderMarkets(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_BUNDLE_TYPE:
                n.getSpecialEquipmentNetwork().receiveSpecialEquipmentTypes(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_FILTERS:
                n.getOrderFiltersNetwork().receiveOrderFilters(buf);
                break;
            case Consts.UNI_EXTRA_DISTRIB_AND_FILTER_COLLECTION:
                n.getOrderFiltersNetwork().recvDistribAndFilters(buf);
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
            case Consts.UNI_EXTRA_DRIVER_SOUNDS_PARAMS:
                n.getSoundNetwork().receiveSoundSettings(buf);
                break;
            case Consts.UNI_EXTRA_TAXIMETER_SOUND_PLAY_RULES:
                n.getSoundNetwork().receiveTaximeterSoundRules(buf);
                break;
            case Consts.UNI_EXTRA_SOUND_PLAY_RULES:
                n.getSoundNetwork().receiveSoundRules(buf);
                break;
            case Consts.UNI_EXTRA_CURRENCY_NAME:
                n.getLocaleSettingsNetwork().receiveCurrencyName(buf);
                break;
            case Consts.UNI_EXTRA_USE_MILES_AND_FEET:
                n.getLocaleSettingsNetwork().receiveUseMilesAndFeet(buf);
                break;
            case Consts.UNI_EXTRA_POLL_TYPES:
                n.getPollsNetwork().receivePollTypes(buf);
                break;
            case Consts.UNI_EXTRA_ACTIVE_POLLS:
                n.getPollsNetwork().receiveActivePolls(buf);
                break;
            case Consts.UNI_EXTRA_INSPECTION_INFO:
                n.getPhotoInspectionNetwork().receivePhotoInspectionSettings(buf);
                break;
            case Consts.UNI_EXTRA_CAMERA_ANGLE:
                n.getPhotoInspectionNetwork().receiveCameraAngles(buf);
                break;
            case Consts.UNI_EXTRA_LAST_RECEIVED_PHOTO:
                n.getPhotoInspectionNetwork().receiveLastReceivedPhoto(buf);
                break;
            case Consts.UNI_EXTRA_CAN_DELETE_ACCOUNT:
                n.getDriverControlNetwork().receiveCanDeleteAccount(buf);
                break;
            case Consts.UNI_EXTRA_DELETE_ACCOUNT:
                n.getDriverControlNetwork().receiveDeleteAccountResult(buf);
                break;
            case Consts.UNI_EXTRA_FIND_NEAREST_ADDRESS: {
                // The point is read only when the result is true; otherwise RouteManager gets
                // null.
                Reader r = new Reader(buf);
                int reqId = r.getInt();
                boolean result = r.getBool();
                RouteManager.getInstance().setNearestAddress(reqId, result, result ? r.getPoint() : null);
                break;
            }
            case Consts.UNI_EXTRA_GET_ADDRESSES_LIKE: {
                Reader r = new Reader(buf);
                int reqId = r.getInt();
                boolean result = r.getBool();
                // A failed search still gives RouteManager an empty list rather than null.
                RouteManager.getInstance().setAddressLike(reqId, result, result ? r.getPoints() : new RoutePoints());
                break;
            }
            case Consts.UNI_EXTRA_CURRENT_CREW_SHIFT: {
                // Parsed on the connection thread and applied on the main thread, setting the
                // shift id before the on-shift flag.
                ShiftStateResponse state = shiftNetworkImpl().receiveShiftState(buf);
                mainHandler.post(() -> {
                    ShiftManager.setCurrentShift(state.getShiftId());
                    ShiftManager.setOnShift(state.isOnShift());
                });
                break;
            }
            case Consts.UNI_EXTRA_START_SHIFT_RESULT:
                // Code 0 emits true; any other code emits false.
                startShiftSubject.onNext(shiftNetworkImpl().receiveStartShiftResult(buf).getCode() == 0);
                break;
            case Consts.UNI_EXTRA_SHIFTS_FOR_SELECT:
                shiftNetworkImpl().receiveShowShiftList(buf);
                break;
            case Consts.UNI_EXTRA_ATTRIBUTES_FOR_CHANGE:
                carAttributeNetworkImpl().receiveCarAttributes(buf);
                break;
            case Consts.UNI_EXTRA_CAN_CHANGE_ATTRIBUTES:
                carAttributeNetworkImpl().receiveCanChangeAttributes(buf);
                break;
            case Consts.UNI_EXTRA_BUY_SHIFT: {
                // [int result][int shift id]; both are read here so that only plain values go into
                // the posted lambda.
                Reader r = new Reader(buf);
                int result = r.getInt();
                int shiftId = r.getInt();
                mainHandler.post(() -> ShiftManager.showBuyResult(result, shiftId));
                break;
            }
            case Consts.UNI_EXTRA_SELL_SHIFT: {
                int result = new Reader(buf).getInt();
                mainHandler.post(() -> ShiftManager.showSellResult(result));
                break;
            }
            case Consts.UNI_EXTRA_SHIFTS_PLAN: {
                // Parsed by Reader.getShifts on this thread; the list is posted to the main
                // thread.
                ShiftList list = new Reader(buf).getShifts();
                mainHandler.post(() -> ShiftManager.setPlanShifts(list));
                break;
            }
            case Consts.UNI_EXTRA_SHIFTS_HISTORY: {
                ShiftList list = new Reader(buf).getShifts();
                mainHandler.post(() -> ShiftManager.setHistList(list));
                break;
            }
            case Consts.UNI_EXTRA_ORDERS_HISTORY_6:
                receiveOrdersHistory(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_LEASE_CONTRACT:
                n.getLeaseContractNetwork().receiveLeaseContract(buf);
                break;
            case Consts.UNI_EXTRA_SELL_PRIORITY_RULES:
                receiveSellPriorities(buf);
                break;
            case Consts.UNI_EXTRA_DIN_PRIORITY_ACCESS:
                PriorityStorage.INSTANCE.receivePrioritySettings(buf);
                break;
            case Consts.UNI_EXTRA_DIN_PRIORITY:
                PriorityStorage.INSTANCE.receiveHistDynPriorities(buf);
                break;
            case Consts.UNI_EXTRA_ALARM_SETTINGS:
                n.getAlarmNetwork().receiveAlarmSettings(buf);
                break;
            case Consts.UNI_EXTRA_ALLOW_ORDERS_HISTORY:
                n.getOrderHistoryNetwork().receiveIsOrderHistoryEnabled(buf);
                break;
            case Consts.UNI_EXTRA_GLOBAL_ATTRIBUTES:
                receiveGlobalAttributes(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_PARAMS:
                // Lazily built on first use, like the auction and distribution parsers below.
                getAttributeNetwork().receiveAttributes(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_CREW_INFO:
                n.getDriverInfoNetwork().receiveCrewInfo(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_DRIVER_INFO:
                n.getDriverInfoNetwork().receiveDriverInfo(buf.length, buf);
                break;
            case Consts.UNI_EXTRA_RATING:
                n.getDriverInfoNetwork().receiveDriverRating(buf);
                break;
            case Consts.UNI_EXTRA_PERFORMANCE_INDICATOR:
                n.getDriverInfoNetwork().receiveDriverPerformanceIndicator(buf);
                break;
            case Consts.UNI_EXTRA_AUCTION_ORDER:
                getAuctionNetwork().recvAuctionOrder(buf);
                break;
            case Consts.UNI_EXTRA_AUCTION_ORDER_INFO:
                getAuctionNetwork().recvAuctionOrderInfo(buf);
                break;
            case Consts.UNI_EXTRA_AUCTION_ORDER_CONFIRM:
                getAuctionNetwork().recvAuctionOrderConfirm(buf);
                break;
            case Consts.UNI_EXTRA_DISTRIB_ORDERS_PARAMS:
                getOrderDistribsNetwork().receiveOrderDistribs(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_SHOW_OTHER_CREWS_PRIORITY_AND_STATE:
                // [bool show the crews' priority][bool show their state], in the parking's crew list
                ServerSettings.setShowOtherCrewsPriority(buf[0] != 0);
                ServerSettings.setShowOtherCrewsState(buf[1] != 0);
                break;
            case Consts.UNI_EXTRA_DEST_AND_STOP_ADDR_ACCESS:
                ServerSettings.setDestAdrAccess(Enums.CommonAccessEnum.parseOf(buf[0]));
                break;
            case Consts.UNI_EXTRA_ALLOW_CANCEL_PRIOR_ORDER:
                // An empty payload counts as false. The parser is passed the value read back from
                // ServerSettings, so the two always agree.
                ServerSettings.setAllowCancelPriorOrder(buf.length > 0 && buf[0] != 0);
                n.getOrderSettingsNetwork().receiveAllowCancelPreOrders(ServerSettings.isAllowCancelPriorOrder());
                break;
            case Consts.UNI_EXTRA_ALLOW_CANCEL_ORDER_IN_QUEUE:
                ServerSettings.setAllowCancelOrderInQueue(buf.length > 0 && buf[0] != 0);
                n.getOrderSettingsNetwork().receiveAllowCancelOrdersInQueue(ServerSettings.isAllowCancelOrderInQueue());
                break;
            case Consts.UNI_EXTRA_ALLOW_ORDER_REFUSE_AFTER_CONFIRM_SEC:
                ServerSettings.setAllowOrderRefuseAfterConfirmSec(Utils.ByteaToInt(buf, 0));
                break;
            case Consts.UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME:
                ServerSettings.setRejectOrderInQueueTimeSec(Utils.ByteaToInt(buf, 0));
                n.getOrderSettingsNetwork().receiveRefuseSecondsOrdersInQueue(ServerSettings.getRejectOrderInQueueTimeSec());
                break;
            case Consts.UNI_EXTRA_MEETING_SIGN_ATTRIBUTE_SETTINGS:
                ServerSettings.setMeetingAttribute(Utils.ByteaToInt(buf, 0));
                n.getOrderSettingsNetwork().receiveMeetingAttribute(ServerSettings.getMeetingAttribute());
                break;
            case Consts.UNI_EXTRA_DIST_DETERMINATION:
                // The first byte is stored raw, and the whole payload also goes to its parser.
                ServerSettings.setDistDetermination(buf[0]);
                n.getDistanceDeterminationNetwork().receiveDistanceDetermination(buf);
                break;
            case Consts.UNI_EXTRA_PRIORITY:
                // The same payload feeds both the priority parser and PriorityStorage.
                n.getDriverPriorityNetwork().receivePriority(buf.length, buf);
                PriorityStorage.INSTANCE.receiveDriverPriority(buf);
                break;
            case Consts.UNI_EXTRA_ORDER_STAT:
                n.getOrderStatNetwork().receiveOrderStat(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_REGISTER_PARK_AND_CANT_SEE_PRIOR_ORDERS:
                // The second argument is the inverse of byte 1, and true when the payload has only
                // one byte. So [1] gives (true, true), while [1][1] gives (true, false).
                ServerSettings.setRegisterParkAndCanSeePriorOrders(buf[0] != 0, buf.length < 2 || buf[1] == 0);
                break;
            case Consts.UNI_EXTRA_CREW_GROUP_SETTINGS: {
                // [bool can view waybills][bool waybill for a shift start][bool block with GPS off][bool block with energy saving on]
                CrewGroupSettingsNetwork crewGroup = n.getCrewGroupSettingsNetwork();
                crewGroup.receiveCanViewWayBill(buf[0] != 0);
                crewGroup.receiveUseWayBillForStartShift(buf[1] != 0);
                crewGroup.receiveBlockTmDriverGpsOff(buf[2] != 0);
                crewGroup.receiveBlockTmDriverEnergySavingOn(buf[3] != 0);
                break;
            }
            case Consts.UNI_EXTRA_WAY_BILL_ID:
                n.getWaybillNetwork().receiveWaybill(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_WAY_BILL_DETAIL:
                n.getWaybillNetwork().receiveWaybillDetail(buf);
                break;
            case Consts.UNI_EXTRA_WAY_BILL_LIST:
                n.getWaybillNetwork().receiveWaybillList(buf);
                break;
            case Consts.UNI_EXTRA_CAR_RESERVATION_CALENDAR:
                n.getCarReservationNetwork().receiveCarReservationCalendar(buf);
                break;
            case Consts.UNI_EXTRA_RESERVED_CAR_INFO:
                ReservationCarStorage.INSTANCE.receiveReservedCarInfo(buf);
                break;
            case Consts.UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR:
                ReservationCarStorage.INSTANCE.receiveCanAcceptRelease(buf);
                break;
            case Consts.UNI_EXTRA_ACCEPT_RESERVED_CAR:
                ReservationCarStorage.INSTANCE.receiveReservationResult(ReservationCarType.ACCEPT, buf);
                break;
            case Consts.UNI_EXTRA_RELEASE_RESERVED_CAR:
                ReservationCarStorage.INSTANCE.receiveReservationResult(ReservationCarType.RELEASE, buf);
                break;
            case Consts.UNI_EXTRA_STATISTICS_OPTIONS:
                n.getOrderStatNetwork().receiveOrderStatSettings(buf.length > 0 && buf[0] != 0, buf.length > 1 && buf[1] != 0);
                break;
            case Consts.UNI_EXTRA_USE_PAY_QR_CODE:
                n.getPaymentQrCodeNetwork().receiveUsePaymentQrCode(buf);
                break;
            case Consts.UNI_EXTRA_PAY_QR_CODE:
                n.getPaymentQrCodeNetwork().receivePaymentQrCode(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_DRIVER_BALANCE:
                n.getAccountNetwork().receiveAccountsBalance(buf);
                break;
            case Consts.UNI_EXTRA_ACCOUNT_KINDS:
                n.getAccountNetwork().receiveAccounts(buf);
                break;
            case Consts.UNI_EXTRA_MARKET_CREW_ID:
                n.getAccountNetwork().receiveMarketCrewId(buf);
                break;
            case Consts.UNI_EXTRA_ALLOW_OPERATIONS_HISTORY:
                n.getAccountNetwork().receiveAccountOperationsSettings(buf);
                break;
            case Consts.UNI_EXTRA_OPERATIONS_HISTORY:
                n.getAccountNetwork().receiveAccountOperations(buf);
                break;
            case Consts.UNI_EXTRA_WITHDRAW_SUM_LIMIT: {
                // [withdrawal settings][bool car reservation schedule][int schedule days]
                int pos = n.getAccountNetwork().receiveWithdrawalSettings(buf, 0);
                // The withdrawal parser returns the offset just past its part. The next byte
                // enables the calendar only when it is exactly 1, and the int after it gives the
                // days. For example, a return of 9 puts the flag at 9 and the days at bytes 10 to
                // 13.
                n.getCarReservationNetwork().receiveCarReservationCalendarSettings(buf[pos] == 1, Utils.ByteaToInt(buf, pos + 1));
                break;
            }
            case Consts.UNI_EXTRA_WITHDRAW_SUM:
                n.getAccountNetwork().receiveWithdrawalSum(buf);
                break;
            case Consts.UNI_EXTRA_CAN_REPLENISH_BALANCE_ONLINE:
                n.getAccountNetwork().receiveReplenishSettings(buf, buf.length);
                break;
            case Consts.UNI_EXTRA_DRIVER_TERM_ACCOUNTS:
                n.getAccountNetwork().receiveTerminalAccounts(buf);
                break;
            case Consts.UNI_EXTRA_CAN_REPLENISH_BALANCE_BANK_CARD:
                n.getAccountNetwork().receiveLifePayReplenishSettings(buf.length > 0 && buf[0] != 0);
                break;
            case Consts.UNI_EXTRA_CAN_RECV_ORDER_BANK_CARD_ONLINE_PAYMENT:
                n.getAccountNetwork().receiveVirtualAccountSettings(buf);
                break;
            default:
                // Extras no case here claims go to the order dispatch and are logged if it does
                // not claim them either.
                if (!OrderNetworkDispatch.receiveOrderUniMessage(n.getOrderNetwork(), n.getOrderSettingsNetwork(),
                        n.getRefuseReasonNetwork(), extraId, buf, charsetName)) {
                    Logger.info("Network: extra message " + extraId + " is not handled");
                }
        }
    }

    /**
     * What the taximeter follows of the order packets, besides their own receivers: the order's
     * end, its states (OrderStateResponse 2 accepted, 4 at place, 6 inside) and, after sign-in, the
     * cue to send the kept messages again.
     */
    private void receiveTaximeterMessage(TaximeterNetwork t, byte msgId, byte[] buf) {
        switch (msgId) {
            case Consts.MSGID_AUTH:
                // Only a successful sign-in result (0) tells the taximeter to send its kept
                // messages again.
                if (buf.length > 0 && buf[0] == 0) {
                    t.receiveSendCacheMessages();
                }
                break;
            case Consts.MSGID_NO_ORDER_AFTER_AUTH:
                t.receiveNoOrderAfterAuth();
                break;
            case Consts.MSGID_ORDER_TERMINATE:
                t.receiveTerminateOrder();
                break;
            case Consts.MSGID_ORDER_CANCEL_DIS:
                t.receiveOrderCancelState();
                break;
            case Consts.MSGID_ORDER_DRIVER_CONFIRMED:
                // The state is the byte after the first four; a payload of four bytes or fewer
                // gives -1, and no state call is made.
                switch (buf.length > 4 ? buf[4] : -1) {
                    case 2:
                        t.receiveTaximeterAcceptedState();
                        break;
                    case 4:
                        t.receiveTaximeterAtPlaceState();
                        break;
                    case 6:
                        t.receiveTaximeterInsideState();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The taximeter's own packets; returns false for the others. UNI_EXTRA_START_WAITING
     * [int order id][int since, epoch s] goes on to the order receivers too.
     */
    private boolean receiveTaximeterUniMessage(TaximeterNetwork t, short extraId, byte[] buf) {
        switch (extraId) {
            case Consts.UNI_EXTRA_START_WAITING:
                t.receiveStartWaiting(Utils.ByteaToInt(buf, 0));
                // Returns false so the packet also goes on to the order receivers.
                return false;
            case Consts.UNI_EXTRA_TAXIMETER_STATE:
                t.receiveTaximeterState(buf);
                return true;
            case Consts.UNI_EXTRA_TAXIMETER_EXTRA_INFO:
                t.receiveTaximeterExtraInfo(buf);
                return true;
            case Consts.UNI_EXTRA_CREATOR_TAXI_PHONE:
                t.receiveCreatorTaxiPhone(buf);
                return true;
            case Consts.UNI_EXTRA_CALC_SUM_PARAMS:
                t.receiveCalcSumParams(buf);
                return true;
            case Consts.UNI_EXTRA_SHOW_STOP_BUTTON_IN_TAXIMETER:
                t.receiveVisibilityStoppingButton(buf);
                return true;
            case Consts.UNI_EXTRA_SHOW_PAUSE_BUTTON_IN_TAXIMETER:
                t.receiveVisibilityPausingButton(buf);
                return true;
            case Consts.UNI_EXTRA_AUTO_PAYMENT_STATUS:
                t.receiveAutoPaymentInfo(buf, buf.length);
                return true;
            case Consts.UNI_EXTRA_AUTO_START_TAXIMETER:
                t.receiveAutoStartTaximeter(buf);
                return true;
            case Consts.UNI_EXTRA_AUTO_START_TAXIMETER_1:
                t.receiveAutoStartTaximeterExtra(buf, buf.length);
                return true;
            case Consts.UNI_EXTRA_CLIENT_EMAIL:
                t.receiveClientMail(buf);
                return true;
            case Consts.UNI_EXTRA_GET_MARKET_ORDER_REQ_SENT:
                t.receiveGetMarketOrderReqSent();
                return true;
            case Consts.UNI_EXTRA_BORDER_GUID: {
                // [int order id][string trip guid]
                Reader r = new Reader(buf);
                // Java evaluates arguments left to right, so the id is read before the guid.
                t.receiveSetBorderOrderId(r.getInt(), r.getString());
                return true;
            }
            case Consts.UNI_EXTRA_PROCESS_FISCAL_OPERATION:
                // [int order id][int FiscalOperationStatusEnum]
                t.receiveFiscalInfo(Utils.ByteaToInt(buf, 0), Utils.ByteaToInt(buf, 4));
                return true;
            case Consts.UNI_EXTRA_FISCAL_OPERATION_INFO:
                t.receiveFiscalOperationInfo(buf, buf.length);
                return true;
            default:
                return false;
        }
    }

    /**
     * [int n]{[int parking id][string name][int cars][int orders]{[int order id][bool the driver can take it]}};
     * the free orders without a parking and the free prior orders come as parkings -1 and -2.
     */
    private void receiveParkingList(byte[] buf) {
        Reader r = new Reader(buf);
        List<ParkingItem> parkings = new ArrayList<>();
        List<ParkingResponse> responses = new ArrayList<>();
        // The count is read once and counted down; a count of 0 or less gives empty lists.
        for (int i = r.getInt(); i > 0; i--) {
            ParkingItem parking = new ParkingItem();
            parking.id = r.getInt();
            parking.name = r.getString();
            parking.carsCount = r.getInt();
            parking.orders = new ParkingOrder[r.getInt()];
            for (int k = 0; k < parking.orders.length; k++) {
                parking.orders[k] = new ParkingOrder(r.getInt(), r.getBool());
            }
            parkings.add(parking);
            // Only positive ids go to the parking parser; the pseudo-parkings -1 and -2 reach only
            // Core.
            if (parking.id > 0) responses.add(new ParkingResponse(parking.id, parking.name, parking.carsCount));
        }
        NetworkProvider n = networks;
        if (n != null) n.getParkingNetwork().receiveParkingList(responses);
        // Takes the current notification settings synchronously; the connection thread waits here
        // until that observable has a value.
        OrderNotificationResponse notify = n != null ? n.getOrderNotificationNetwork().observeNotificationSettings().blockingFirst() : null;
        mainHandler.post(() -> Core.setParkingList(parkings, notify));
    }

    /**
     * [int parking id][int n]{[int crew id][string name][bool online][int priority][int crew state]}
     */
    private void receiveParkingCrews(byte[] buf) {
        Reader r = new Reader(buf);
        // The parking id is skipped.
        r.getInt();
        int count = r.getInt();
        List<TMDriverClasses.CarListItem> crews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int id = r.getInt();
            String name = r.getString();
            boolean online = r.getBool();
            // Arguments are evaluated left to right, so the first getInt is the priority and the
            // second the crew state.
            TMDriverClasses.CarListItem crew = new TMDriverClasses.CarListItem(r.getInt(), r.getInt());
            crew.id = id;
            crew.name = name;
            crew.online = online;
            crews.add(crew);
        }
        // Stored before notifying, so a handler that calls getParkingCrews() sees the same list.
        parkingCrews = crews;
        Handler handler = parkingCrewsHandler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, crews));
        }
    }

    /**
     * [int order id][bool success][string the server's refusal], the answer to MSGID_GET_ORDER.
     */
    private void receiveOrderGeted(byte[] buf) {
        Handler handler = orderGetedHandler;
        if (handler != null) {
            Reader r = new Reader(buf);
            int orderId = r.getInt();
            // what is 0 for success and 1 for refusal, and arg1 is the order id. The refusal text
            // after the bool is not read.
            handler.sendMessage(Message.obtain(handler, r.getBool() ? 0 : 1, orderId, 0));
        }
    }

    /**
     * [int request id][bool success][int seconds][float km][float km in the city][float km out of it]
     * [int n]{[double latitude][double longitude][string name]}
     */
    private void receiveFullRoute(byte[] buf) {
        Reader r = new Reader(buf);
        int reqId = r.getInt();
        boolean success = r.getBool();
        int seconds = r.getInt();
        float total = r.getFloat();
        float city = r.getFloat();
        float country = r.getFloat();
        // The points are read last, after the six fixed fields.
        RouteManager.getInstance().setFullRoute(reqId, success, seconds, total, city, country, r.getPoints());
    }

    /**
     * [int day, epoch s][float total][int n]{[int order id][int finish, epoch s][string start address]
     * [string finish address][float sum][string comment][byte system state, 2 = done]
     * [bool lease contract]}
     */
    private void receiveOrdersHistory(byte[] buf) {
        Reader r = new Reader(buf);
        int day = r.getInt();
        float total = r.getFloat();
        int count = r.getInt();
        ArrayList<OrderListItem> orders = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            OrderListItem order = new OrderListItem();
            order.id = r.getInt();
            order.finishTime = r.getInt();
            order.sourceAddress = r.getString();
            // source repeats the start address.
            order.source = order.sourceAddress;
            order.destAddress = r.getString();
            order.amount = r.getFloat();
            order.comments = r.getString();
            // The state is a raw byte, taken straight from the buffer.
            order.systemState = r.buffer.get();
            order.useLeaseContract = r.getBool();
            orders.add(order);
        }
        // Subscribers get the list on the connection thread, while Orders gets it later on the
        // main thread, wrapped with the day and total.
        ordersHistorySubject.onNext(orders);
        mainHandler.post(() -> Orders.setOrdersHistoryList(new OrdersHistoryList(orders, day, total)));
    }

    /**
     * [int version][int n]{[int id][string name][int minutes][int priority][float cost]}
     */
    private void receiveSellPriorities(byte[] buf) {
        Reader r = new Reader(buf);
        int version = r.getInt();
        int count = r.getInt();
        // Sized by count and tagged with the version before it is filled.
        SellPriorities priorities = new SellPriorities(count, version);
        for (int i = 0; i < count; i++) {
            // Left-to-right evaluation reads id, name, minutes, priority and cost in wire order.
            priorities.add(new SellPriority(r.getInt(), r.getString(), r.getInt(), r.getInt(), r.getFloat()));
        }
        sellPrioritiesSubject.onNext(priorities);
    }

    /**
     * [byte Enums.MeetingLogoTypeEnum][int id][int version][int length][picture bytes]: a crew
     * group's logo is the driver's, a client's or an order's is the current order's.
     */
    private void receiveLogoInfo(byte[] buf) {
        // Offsets: type 0, id 1, version 5, length 9, picture from 13. For example, a length of
        // 2048 copies bytes 13 up to but not including 2061.
        ImageObj logo = new ImageObj(Utils.ByteaToInt(buf, 1), Utils.ByteaToInt(buf, 5),
                java.util.Arrays.copyOfRange(buf, 13, 13 + Utils.ByteaToInt(buf, 9)));
        if (Enums.MeetingLogoTypeEnum.value(buf[0]).isGroup()) {
            DriverInfo.meetingLogo = logo;
        } else {
            Orders.setMeetingLogo(logo);
        }
    }

    /**
     * [bool success][int n]{[int id][bool visible][bool value][float value][string value][double value]}
     */
    private void receiveGlobalAttributes(byte[] buf) {
        Reader r = new Reader(buf);
        // The success flag comes before the count, and both arrive even when the list is empty.
        boolean success = r.getBool();
        List<GlobalAttribute> list = new ArrayList<>();
        int count = r.getInt();
        for (int i = 0; i < count; i++) {
            list.add(new GlobalAttribute(r.getInt(), r.getBool(), r.getBool(), r.getFloat(), r.getString(), r.getDouble()));
        }
        globalAttributeSubject.onNext(new AttributeWrapper<>(success, list));
    }

    // --- sending ---

    public boolean sendMessage(byte msgId, byte[] payload) {
        // Returns false when there is no connection or the write fails; nothing is queued for a
        // later send.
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
            // out is null between connections, so sends in that gap fail at once.
            if (out == null) {
                return false;
            }
            try {
                out.write(bytes);
                // Flushed after each packet, because the buffered stream would otherwise hold
                // small packets back.
                out.flush();
                return true;
            } catch (IOException e) {
                Logger.info("Network: send failed " + e.getMessage());
                return false;
            }
        }
    }

    private void sendProtoVersion() {
        // The version goes out twice: as a plain packet and as the uni extra version.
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
        // authByPhone is read once, so the kind byte and the login always match.
        boolean byPhone = authByPhone;
        String login = byPhone ? Preferences.getPhoneOrDriverId() : Preferences.getLogin();
        sendMessage(Consts.MSGID_AUTH, new Packet().putByte(byPhone ? AUTH_BY_PHONE_OR_ID : AUTH_BY_LOGIN)
                .putString(login).putInt(Preferences.getPasswordHash()).toByteArray());
    }

    public void sendAuthByPhoneOrId() {
        // The flag stays set, so later reconnects also sign in by phone or id.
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
        // Sends the version the city range parser holds, so the server can answer with changes
        // only.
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

    public void sendOrderFilters(List<OrderFilterDistrContentItemResponse> filters) {
        sendUniMessage(Consts.UNI_EXTRA_ORDER_FILTERS, contentItemsPacket(filters));
    }

    public void sendOrderDistrib(List<OrderFilterDistrContentItemResponse> distribs) {
        sendUniMessage(Consts.UNI_EXTRA_DISTRIB_ORDERS_PARAMS, contentItemsPacket(distribs));
    }

    /**
     * [int count]{[int type][byte use][string value ids joined by ';']}, the layout the server
     * sends filters and distributions in.
     */
    private byte[] contentItemsPacket(List<OrderFilterDistrContentItemResponse> items) {
        // Example: one filter of type 3 in use, with values 5 and 7, gives [int 1][int 3][byte
        // 1][int 3]"5;7". A null value list sends an empty string.
        Packet packet = new Packet().putInt(items.size());
        for (OrderFilterDistrContentItemResponse item : items) {
            StringBuilder values = new StringBuilder();
            if (item.getValues() != null) {
                for (BaseContentValueResponse value : item.getValues()) {
                    if (values.length() > 0) values.append(';');
                    values.append(value.getIdentity());
                }
            }
            packet.putInt(item.getType()).putBool(item.getUse()).putString(values.toString());
        }
        return packet.toByteArray();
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
        // putShort writes the low two bytes of the bearing and putByte the low byte of the
        // satellite count.
        return sendMessage(Consts.MSGID_GPS_COORDS, new Packet().putDouble(latitude).putDouble(longitude).putInt(time)
                .putFloat(speed).putShort(bearing).putByte(satellites).toByteArray());
    }

    /**
     * [int request id][int n]{[double latitude][double longitude]}
     */
    public void sendRouteCalculation(int requestId, double[] latitudes, double[] longitudes) {
        // longitudes must have at least as many items as latitudes.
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

    // --- requests of the legacy core ---

    /**
     * Gives the box a message id, once, for the server to confirm.
     */
    private synchronized int cacheMessageId(OrderBox box) {
        // An id is given once per box. A resend keeps it, so the server's confirmation of that id
        // clears the cached copy.
        if (box.getOrderMsgId() <= 0) {
            box.setOrderMsgId(++lastCacheMessageId);
        }
        return box.getOrderMsgId();
    }

    /**
     * Sends a packet that must reach the server and keeps it until the server confirms its id.
     */
    private void sendOrCache(int messageId, byte[] bytes) {
        // Cached before the write, so a packet that cannot be sent now, with out null, stays for
        // sendCacheMessages().
        synchronized (cachedMessages) {
            cachedMessages.put(messageId, bytes);
        }
        write(bytes);
    }

    /**
     * Builds the whole framed packet, since the cache keeps bytes that are ready to send again.
     */
    private byte[] message(byte msgId, Packet payload) {
        byte[] b = payload.toByteArray();
        return new Packet().putByte(msgId).putInt(b.length).putBytes(b).toByteArray();
    }

    private byte[] uniMessage(short extraId, Packet payload) {
        byte[] b = payload.toByteArray();
        return new Packet().putByte(Consts.MSGID_UNI_MESSAGE).putShort(extraId).putInt(b.length).putBytes(b).toByteArray();
    }

    public void sendCacheMessages() {
        List<byte[]> messages;
        synchronized (cachedMessages) {
            // Copied under the lock and written outside it. The LinkedHashMap keeps first
            // insertion order, even when an id is put again, so the oldest is resent first.
            messages = new ArrayList<>(cachedMessages.values());
        }
        for (byte[] bytes : messages) {
            // Stops at the first failed write; everything stays cached until it is confirmed.
            if (!write(bytes)) {
                break;
            }
        }
    }

    /**
     * The server has the message with this id.
     */
    public void removeCacheMessages(int messageId) {
        synchronized (cachedMessages) {
            // An id that is not cached is ignored.
            cachedMessages.remove(messageId);
        }
    }

    private int currentOrderId() {
        OrderListItem order = Orders.getCurrentOrder();
        // 0 when there is no current order.
        return order != null ? order.id : 0;
    }

    /**
     * [int date, epoch s, 0 = today]
     */
    public void sendShiftHistReq(int date) {
        sendUniMessage(Consts.UNI_EXTRA_SHIFTS_HISTORY, new Packet().putInt(date).toByteArray());
    }

    public void sendShiftPlanReq(int date) {
        sendUniMessage(Consts.UNI_EXTRA_SHIFTS_PLAN, new Packet().putInt(date).toByteArray());
    }

    /**
     * [int shift id, 0 = a free shift][int waybill id][int car id]; the answer is UNI_EXTRA_START_SHIFT_RESULT.
     */
    public void sendStartShift(int shiftId) {
        // A plain start sends zeros for the waybill and the car.
        sendUniMessage(Consts.UNI_EXTRA_START_SHIFT, new Packet().putInt(shiftId).putInt(0).putInt(0).toByteArray());
    }

    public void sendStartShiftWithWaybill(int waybillId, int carId) {
        // The shift id is 0 here, as for a free shift.
        sendUniMessage(Consts.UNI_EXTRA_START_SHIFT, new Packet().putInt(0).putInt(waybillId).putInt(carId).toByteArray());
    }

    public void sendOffLine() {
        sendMessage(Consts.MSGID_OFFLINE, new byte[0]);
    }

    public void sendSellShift(int shiftId) {
        sendUniMessage(Consts.UNI_EXTRA_SELL_SHIFT, new Packet().putInt(shiftId).toByteArray());
    }

    public void sendBuyShift(int planId) {
        sendUniMessage(Consts.UNI_EXTRA_BUY_SHIFT, new Packet().putInt(planId).toByteArray());
    }

    public void sendCurrentCrewShiftReq() {
        sendUniMessage(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT, new byte[0]);
    }

    /**
     * [int start, epoch s][int end, epoch s]
     */
    public void sendFixedShifts(Date start, Date end) {
        // Milliseconds are cut to whole seconds before the int cast.
        sendUniMessage(Consts.UNI_EXTRA_FIXED_SHIFTS, new Packet().putInt((int) (start.getTime() / 1000))
                .putInt((int) (end.getTime() / 1000)).toByteArray());
    }

    /**
     * [int day, epoch s, 0 = today]
     */
    public void sendOrdersHistoryReq(int date) {
        sendUniMessage(Consts.UNI_EXTRA_ORDERS_HISTORY_6, new Packet().putInt(date).toByteArray());
    }

    public void sendSetMovingToSourceAddressOrderState(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS, new Packet().putInt(orderId).toByteArray());
    }

    /**
     * [int order id][bool by a combined order's part]
     */
    public void sendAtPlace() {
        // Sent for the current order, with the part flag false.
        sendMessage(Consts.MSGID_ATPLACE, new Packet().putInt(currentOrderId()).putBool(false).toByteArray());
    }

    /**
     * [int order id][int minutes]
     */
    public void sendInside() {
        // The minutes field is always 0 here.
        sendMessage(Consts.MSGID_INSIDE, new Packet().putInt(currentOrderId()).putInt(0).toByteArray());
    }

    /**
     * [int order id][int minutes to the start address][bool delayed accept]; the answer is MSGID_ORDER_ACCEPTED.
     */
    public void sendGetOrder(OrderListItem order, byte minute) {
        // The minute byte is widened and sent as a four-byte int.
        sendMessage(Consts.MSGID_GET_ORDER, new Packet().putInt(order.id).putInt(minute)
                .putBool(order.driverSentOrderAcceptRequest).toByteArray());
    }

    /**
     * [int order part id][byte state]
     */
    public void sendSetStateForPartCombinedOrder(int orderId, int state) {
        sendUniMessage(Consts.UNI_EXTRA_SET_STATE_FOR_PART_COMBINED_ORDER, new Packet().putInt(orderId).putByte(state).toByteArray());
    }

    public void sendGetOrderInQueue(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_SET_ORDER_IN_QUEUE, new Packet().putInt(orderId).toByteArray());
    }

    public void sendConfirmOrderInQueue(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE, new Packet().putInt(orderId).toByteArray());
    }

    /**
     * [int parking id, -1 = leave the parking]; the answer is MSGID_PARK_REG [int parking id].
     */
    public void sendParkingRegister(int parkId) {
        sendMessage(Consts.MSGID_PARK_REG, new Packet().putInt(parkId).toByteArray());
    }

    public void sendParkingOrdersReq(int parkId) {
        sendMessage(Consts.MSGID_PARK_ORDERS, new Packet().putInt(parkId).toByteArray());
    }

    /**
     * [int parking id]; the answer is MSGID_PARK_CARS.
     */
    public void sendParkInfoReq(int parkId) {
        sendMessage(Consts.MSGID_PARK_CARS, new Packet().putInt(parkId).toByteArray());
    }

    /**
     * [int request id][double latitude][double longitude]
     */
    public void sendFindNearestAddress(int reqId, double latitude, double longitude) {
        sendUniMessage(Consts.UNI_EXTRA_FIND_NEAREST_ADDRESS, new Packet().putInt(reqId).putDouble(latitude)
                .putDouble(longitude).toByteArray());
    }

    /**
     * [int request id][int most addresses][string the text typed]
     */
    public void sendGetAddressLike(int reqId, int count, String text) {
        sendUniMessage(Consts.UNI_EXTRA_GET_ADDRESSES_LIKE, new Packet().putInt(reqId).putInt(count).putString(text).toByteArray());
    }

    /**
     * [int request id][int n]{[double latitude][double longitude][string name]}; the answer is MSGID_ORDER_ROUTE.
     */
    public void sendCalcFullRoute(int reqId, RoutePoints points) {
        Packet p = new Packet().putInt(reqId).putInt(points.size());
        for (RoutePoint point : points) {
            p.putDouble(point.lat).putDouble(point.lon).putString(point.name);
        }
        sendMessage(Consts.MSGID_ORDER_ROUTE, p.toByteArray());
    }

    /**
     * [int order id][int minutes][bool the order is over]
     */
    public void sendActualWaitTime(int orderId, int minutes, boolean isFinal) {
        sendUniMessage(Consts.UNI_EXTRA_ACTUAL_WAIT_TIME, new Packet().putInt(orderId).putInt(minutes).putBool(isFinal).toByteArray());
    }

    /**
     * [int order id][int TaximeterState value]
     */
    public void sendTaximeterState(TaximeterState state) {
        // The state is sent for the current order, or for 0 when there is none.
        sendUniMessage(Consts.UNI_EXTRA_TAXIMETER_STATE, new Packet().putInt(currentOrderId()).putInt(state.getValue()).toByteArray());
    }

    public void sendGetLostOrderReason(int orderId, String borderGuid) {
        sendUniMessage(Consts.UNI_EXTRA_GET_LOST_ORDER_REASON, new Packet().putInt(orderId).putString(borderGuid).toByteArray());
    }

    public void sendGetFiscalOperationInfo(int orderId) {
        sendUniMessage(Consts.UNI_EXTRA_FISCAL_OPERATION_INFO, new Packet().putInt(orderId).toByteArray());
    }

    public void sendCreateFiscalOperation(OrderBox box) {
        sendUniMessage(Consts.UNI_EXTRA_PROCESS_FISCAL_OPERATION, putOrderBox(new Packet(), box).toByteArray());
    }

    public void sendCalcCompleted(OrderBox box) {
        int id = cacheMessageId(box);
        // The message id is given first, because putOrderBox writes it into the payload.
        sendOrCache(id, uniMessage(Consts.UNI_EXTRA_CALC_COMPLETED, putOrderBox(new Packet(), box)));
    }

    public void sendTerminateOrder(OrderBox box) {
        int id = cacheMessageId(box);
        sendOrCache(id, message(Consts.MSGID_ORDER_TERMINATE, putOrderBox(new Packet(), box)));
    }

    /**
     * [bool start][int tariff type][int tariff id][long start, epoch ms][string trip guid]
     */
    public void sendStartBorderOrder(int tariffType, int tariffId, long startTime, String borderGuid) {
        sendMessage(Consts.MSGID_BORDER_ORDER, new Packet().putBool(true).putInt(tariffType).putInt(tariffId)
                .putLong(startTime).putString(borderGuid).toByteArray());
    }

    /**
     * [bool start = 0][order box]
     */
    public void sendTerminateBorder(OrderBox box) {
        int id = cacheMessageId(box);
        // The payload starts with false, marking the end of a border trip.
        sendOrCache(id, message(Consts.MSGID_BORDER_ORDER, putOrderBox(new Packet().putBool(false), box)));
    }

    public void sendBorderGuid(String borderGuid) {
        sendUniMessage(Consts.UNI_EXTRA_BORDER_GUID, new Packet().putString(borderGuid).toByteArray());
    }

    /**
     * [int order id][float sum][double km]
     */
    public void sendCurrentData(int orderId, float sum, double distance) {
        sendUniMessage(Consts.UNI_EXTRA_CURRENT_SUM, new Packet().putInt(orderId).putFloat(sum).putDouble(distance).toByteArray());
    }

    /**
     * [int order id][string payment][float amount][string phone][string approval][string card]
     */
    public void sendPaymentInfo(int orderId, PaymentInfo info) {
        sendUniMessage(Consts.UNI_EXTRA_PAYMENT_INFO, new Packet().putInt(orderId).putString(info.payment).putFloat(info.amount)
                .putString(info.phone).putString(info.approval).putString(info.pan).toByteArray());
    }

    public void sendGetAvailableCars() {
        sendUniMessage(Consts.UNI_EXTRA_CARS_AVAILABLE_TO_DRIVER, new byte[0]);
    }

    /**
     * [int order id][int message id][string trip guid][bool success][int tariff id][float total][float cash][float cashless]
     * [float bonus][float bank card][float cost for the driver][double km][long trip ms][long start ms]
     * [long finish ms][int wait minutes][string bill extra]
     */
    private Packet putOrderBox(Packet p, OrderBox box) {
        // The field order must match what the server reads. The message id in the payload is the
        // same one the cache is keyed by.
        return p.putInt(box.getOrderId()).putInt(box.getOrderMsgId()).putString(box.getBorderGuid()).putBool(box.getOrderSuccess())
                .putInt(box.getTariffId()).putFloat(box.getTotalSum()).putFloat(box.getCashSum())
                .putFloat(box.getCashlessSum()).putFloat(box.getBonusSum()).putFloat(box.getBankCardSum())
                .putFloat(box.getCostForDriver()).putDouble(box.getOrderTripDistance()).putLong(box.getOrderTripTime())
                .putLong(box.getStartTime()).putLong(box.getFinishTime()).putInt(box.getWaitTimeMinutes())
                .putString(box.getOrderBillExtra());
    }

    /**
     * Whether a list of attributes came, and the list.
     */
    public static class AttributeWrapper<T> {
        /**
         * success comes from the server's flag; list holds the parsed items, possibly empty.
         */
        private final boolean success;
        private final List<T> list;

        public AttributeWrapper(boolean success, List<T> list) {
            this.success = success;
            this.list = list;
        }

        public boolean getSuccess() {
            return success;
        }

        public List<T> getList() {
            return list;
        }
    }

    /**
     * Little-endian reader of a received payload, the inverse of Packet.
     */
    private class Reader {
        private final java.nio.ByteBuffer buffer;

        Reader(byte[] buf) {
            // wrap shares the payload array; little-endian order matches Packet and the packet
            // heads.
            buffer = java.nio.ByteBuffer.wrap(buf).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        }

        boolean getBool() {
            return buffer.get() != 0;
        }

        int getInt() {
            return buffer.getInt();
        }

        float getFloat() {
            return buffer.getFloat();
        }

        double getDouble() {
            return buffer.getDouble();
        }

        String getString() {
            // Reads an int length and then that many bytes, decoded in charsetName.
            byte[] b = new byte[buffer.getInt()];
            buffer.get(b);
            return Utils.ByteaToString(b, 0, b.length, charsetName);
        }

        /**
         * [double latitude][double longitude][string name]
         */
        RoutePoint getPoint() {
            double lat = getDouble();
            double lon = getDouble();
            return new RoutePoint(lat, lon, getString());
        }

        /**
         * [int day, epoch s][int n]{[int id][int type][int kind][int start][int finish][int status]
         * [int length, h][float cost][int count][string name]}
         */
        ShiftList getShifts() {
            int date = getInt();
            int count = getInt();
            // The list is sized by count and carries the day read first.
            ShiftList list = new ShiftList(date, count);
            for (int i = 0; i < count; i++) {
                Shift shift = new Shift();
                shift.shiftID = getInt();
                shift.type = getInt();
                shift.smenType = getInt();
                shift.startTime = getInt();
                shift.finishTime = getInt();
                shift.status = getInt();
                shift.smenLength = getInt();
                shift.cost = getFloat();
                shift.count = getInt();
                shift.name = getString();
                list.add(shift);
            }
            return list;
        }

        RoutePoints getPoints() {
            RoutePoints points = new RoutePoints();
            int count = getInt();
            for (int i = 0; i < count; i++) {
                points.add(getPoint());
            }
            return points;
        }
    }

    /**
     * Little-endian writer, the inverse of Utils.ByteaToInt/Short/Float/Double.
     */
    private class Packet {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Packet putByte(int v) {
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, which the multi-byte
            // writers below depend on.
            bytes.write(v);
            return this;
        }

        Packet putBool(boolean v) {
            return putByte(v ? 1 : 0);
        }

        Packet putShort(int v) {
            bytes.write(v);
            // Low byte first. For example, 0x1234 is written as 34 12.
            bytes.write(v >> 8);
            return this;
        }

        Packet putInt(int v) {
            for (int i = 0; i < 4; i++) {
                // For example, -2 is written as FE FF FF FF.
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
            // Sends the IEEE bits of the float as an int, so a reader's getFloat gets the same
            // value back.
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
                // A null string is sent as length 0; an unsupported charset also gives empty
                // bytes.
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
