/*
 * Stand-in for the taxi dispatch server (the real one can't be had). It speaks the binary protocol
 * that ru.zenrenix.www.Network.Network writes and the core/data/network *NetworkImpl classes parse,
 * and answers from its own data file, keeping what the driver changes (crew state) in memory.
 *
 * Run from the repository root:  java stubs/server/DispatchServer.java [port] [data file]
 * (defaults: port 7777, data stubs/server/data.txt). It listens on 127.0.0.1 only; point the app's
 * server address and port settings at it.
 *
 * Framing: [byte MSGID_][int length][payload], or for MSGID_UNI_MESSAGE (43)
 * [byte 43][short UNI_EXTRA_][int length][payload]. Numbers are little-endian; a string is an int
 * byte length and UTF-8 bytes. The ids are those of consts/Consts.java.
 *
 * Speaks: protocol and software version, server time, disconnect timeout, auth settings, sign-in by
 * login or driver id + password hash and by phone (an SMS code, printed on this console, confirms
 * the phone and hands out the driver id and password), refusals with their reason, ping, crew
 * states (list, current, set), tariff versions and tariffs, zones and zone paths, city ranges
 * version; orders: the free, pre-order, queue and pre-order-of-mine lists with their subscriptions,
 * taking an order (with the delayed accept, once the client has chosen the best driver), its states to the end (moving, at place, client not out, client inside,
 * completed), refusal with a reason, queue and pre-order taking and confirming, parts of combined
 * orders, the order settings, the refuse reasons, the market tariffs and the driver's order filter (see "orders" at the end).
 * version; and, in the class Messages at the end of this file, chat, template messages, news, system
 * messages and polls; in the class Accounts, the driver's accounts, balances, operations history
 * and withdrawals.
 */

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class DispatchServer {

    static final byte MSGID_SOFTWARE_VERSION = 0;
    static final byte MSGID_PING = 1;
    static final byte MSGID_AUTH = 4;
    static final byte MSGID_PROTO_VERSION = 5;
    static final byte MSGID_ORDER_CITYRANGE_REQ = 36;
    static final byte MSGID_GPS_COORDS = 31;
    static final byte MSGID_PARK_CARS = 8;
    static final byte MSGID_ORDER_ROUTE = 39;
    static final byte MSGID_OFFLINE = 17;
    static final byte MSGID_PARK_REG = 9;
    static final short UNI_EXTRA_CURRENT_CREW_SHIFT = 165;
    static final short UNI_EXTRA_START_SHIFT = 191;
    static final short UNI_EXTRA_START_SHIFT_RESULT = 305;
    static final short UNI_EXTRA_WAY_BILL_ID = 343;
    static final short UNI_EXTRA_DRIVER_RELEASE_PARK_AND_TIME = 95;
    static final short UNI_EXTRA_STATISTICS_OPTIONS = 123;
    static final short UNI_EXTRA_ORDER_STAT = 326;
    static final short UNI_EXTRA_MESSAGE_ID = 59;
    static final short UNI_EXTRA_DRIVER_INFO = 5;
    static final short UNI_EXTRA_RATING = 219;
    static final short UNI_EXTRA_CAN_DELETE_ACCOUNT = 336;
    static final short UNI_EXTRA_DELETE_ACCOUNT = 337;
    static final byte MSGID_UNI_MESSAGE = 43;

    static final short UNI_EXTRA_PROTO_VERSION = 1;
    static final short UNI_EXTRA_AUTH_ERROR_CODE = 26;
    static final short UNI_EXTRA_CREW_STATES = 30;
    static final short UNI_EXTRA_CUR_CREW_STATE = 31;
    static final short UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT = 51;
    static final short UNI_EXTRA_SERVER_TIME = 66;
    static final short UNI_EXTRA_MARKET_TARIFFS = 89;
    static final short UNI_EXTRA_ZONES = 91;
    static final short UNI_EXTRA_ZONE_PATHS = 92;
    static final short UNI_EXTRA_TARIFFS_VERSIONS = 200;
    static final short UNI_EXTRA_GET_TARIFF_INFO = 201;
    static final short UNI_EXTRA_CALC_SUM_PARAMS = 80;
    static final short UNI_EXTRA_DIST_DETERMINATION = 220;
    static final short UNI_EXTRA_USE_PAY_QR_CODE = 318;
    static final short UNI_EXTRA_PAY_QR_CODE = 319;
    static final short UNI_EXTRA_MEETING_SIGN_ATTRIBUTE_SETTINGS = 291;
    static final short UNI_EXTRA_LOGO_INFO = 292;
    static final short UNI_EXTRA_AUTH_SETTINGS = 314;
    static final short UNI_EXTRA_ORDER_ROUTE_CALCULATION = 223;
    static final short UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM = 315;
    static final short UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM = 316;

    static final short PROTO_VERSION = 0x300;
    static final short EXTRA_PROTO_VERSION = 268;
    static final int DISCONNECT_TIMEOUT_SEC = 30;

    /** AuthResult codes of core/data/network/authorization/AuthResult.kt. */
    static final int AUTH_OK = 0;
    static final int AUTH_WRONG_LOGIN_OR_PASS = 1;
    static final int AUTH_FIRED = 2;
    static final int AUTH_BLOCKED = 3;
    static final int AUTH_DRIVER_DELETED = 11;

    static class Driver {
        String login, password, phone, driverId, name;
        int status;
        volatile int crewState;
        volatile double latitude, longitude;
        volatile int shiftId;
        boolean handSum;
        String crewCode = "";
        float rating;
    }

    static class CrewState {
        int id, systemState;
        boolean canSet;
        String name;
    }

    static class Tariff {
        int id, hash, flags;
        String name, data;
    }

    static class Zone {
        int id;
        float lat, lon, radius;
        String name;
    }

    final List<Driver> drivers = new ArrayList<>();
    final List<CrewState> crewStates = new ArrayList<>();
    final List<Tariff> tariffs = new ArrayList<>();
    final List<Zone> zones = new ArrayList<>();
    int crewStatesVersion = 1, zonesVersion = 1, cityRangesVersion = 1;
    int authBySms = 1, passwordRecovery = 1;
    int distSource = 0, obdPeriod = 1;
    final Messages messages = new Messages();
    final Records records = new Records(this);
    final MapEtc mapEtc = new MapEtc(this);
    final Accounts accounts = new Accounts();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Random random = new Random();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7777;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data.txt");
        DispatchServer server = new DispatchServer();
        server.load(data);
        try (ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            log("listening on 127.0.0.1:" + ss.getLocalPort() + ", data " + data);
            while (true) {
                Socket s = ss.accept();
                Thread t = new Thread(() -> server.serve(s), "client " + s.getPort());
                t.setDaemon(true);
                t.start();
            }
        }
    }

    static void log(String s) {
        System.out.println("[server] " + s);
        System.out.flush();
    }

    /**
     * Lines: "key | field | field ...", "#" starts a comment.
     */
    void load(Path path) throws IOException {
        for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s*\\|\\s*");
            switch (f[0]) {
                case "driver": {
                    Driver d = new Driver();
                    d.login = f[1]; d.password = f[2]; d.phone = f[3]; d.driverId = f[4]; d.name = f[5];
                    d.status = Integer.parseInt(f[6]); d.crewState = Integer.parseInt(f[7]);
                    d.handSum = f.length > 8 && f[8].equals("1");
                    drivers.add(d);
                    break;
                }
                case "profile": {
                    for (Driver d : drivers) {
                        if (d.login.equals(f[1])) { d.crewCode = f[2]; d.rating = Float.parseFloat(f[3]); }
                    }
                    break;
                }
                case "crewstate": {
                    CrewState c = new CrewState();
                    c.id = Integer.parseInt(f[1]); c.systemState = Integer.parseInt(f[2]);
                    c.canSet = f[3].equals("1"); c.name = f[4];
                    crewStates.add(c);
                    break;
                }
                case "tariff": {
                    Tariff t = new Tariff();
                    t.id = Integer.parseInt(f[1]); t.hash = Integer.parseInt(f[2]); t.flags = Integer.parseInt(f[3]);
                    t.name = f[4]; t.data = f[5];
                    tariffs.add(t);
                    break;
                }
                case "zone": {
                    Zone z = new Zone();
                    z.id = Integer.parseInt(f[1]); z.lat = Float.parseFloat(f[2]); z.lon = Float.parseFloat(f[3]);
                    z.radius = Float.parseFloat(f[4]); z.name = f[5];
                    zones.add(z);
                    break;
                }
                case "auth":
                    authBySms = Integer.parseInt(f[1]);
                    passwordRecovery = Integer.parseInt(f[2]);
                    break;
                case "distance":
                    distSource = Integer.parseInt(f[1]);
                    obdPeriod = Integer.parseInt(f[2]);
                    break;
                case "version": {
                    crewStatesVersion = Integer.parseInt(f[1]);
                    zonesVersion = Integer.parseInt(f[2]);
                    cityRangesVersion = Integer.parseInt(f[3]);
                    break;
                }
                default:
                    if (!loadOrderLine(f) && !messages.load(f) && !records.load(f) && !mapEtc.load(f) && !accounts.load(f)) log("unknown data line: " + line);
            }
        }
        log(drivers.size() + " drivers, " + crewStates.size() + " crew states, " + tariffs.size() + " tariffs, "
                + zones.size() + " zones");
    }

    // --- one client ---

    class Client {
        final Socket socket;
        final OutputStream out;
        Driver driver;
        String smsConfirmedPhone;
        int maxDistanceM;       // the driver's order filter: free orders farther than this are hidden, 0 none

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(byte id, byte[] payload) throws IOException {
            out.write(new Buf().b(id).i(payload.length).bytes(payload).get());
            out.flush();
        }

        synchronized void sendUni(short extra, byte[] payload) throws IOException {
            out.write(new Buf().b(MSGID_UNI_MESSAGE).s(extra).i(payload.length).bytes(payload).get());
            out.flush();
        }

        /** Debits the driver's one balance, its main account that the app shows, and sends it; false when it can't pay. */
        boolean pay(float sum) throws IOException {
            Accounts.Account main = accounts.account(driver.login, 0);
            if (sum <= 0) return true;
            if (main == null || main.balance < sum) return false;
            synchronized (accounts.operations) { main.balance -= sum; }
            accounts.sendBalances(this);
            return true;
        }

        /** Gives a sum back to the driver's main account and sends it. */
        void refund(float sum) throws IOException {
            Accounts.Account main = accounts.account(driver.login, 0);
            if (main == null || sum <= 0) return;
            synchronized (accounts.operations) { main.balance += sum; }
            accounts.sendBalances(this);
        }
    }

    void serve(Socket s) {
        log("connected " + s.getRemoteSocketAddress());
        try (s) {
            Client c = new Client(s);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte id = in.readByte();
                short extra = 0;
                byte[] head;
                if (id == MSGID_UNI_MESSAGE) {
                    head = new byte[6];
                    in.readFully(head);
                    extra = Rd.s(head, 0);
                } else {
                    head = new byte[4];
                    in.readFully(head);
                }
                int len = Rd.i(head, head.length - 4);
                byte[] p = new byte[len];
                in.readFully(p);
                if (id == MSGID_UNI_MESSAGE) onUni(c, extra, new Rd(p));
                else onMessage(c, id, new Rd(p));
            }
        } catch (EOFException e) {
            log("disconnected " + s.getRemoteSocketAddress());
        } catch (IOException e) {
            log("connection " + s.getRemoteSocketAddress() + " lost: " + e.getMessage());
        }
    }

    void onMessage(Client c, byte id, Rd p) throws IOException {
        switch (id) {
            case MSGID_PING:
                c.send(MSGID_PING, new byte[0]);
                break;
            case MSGID_PROTO_VERSION:
                log("client protocol version 0x" + Integer.toHexString(p.s()));
                c.send(MSGID_PROTO_VERSION, new Buf().s(PROTO_VERSION).get());
                break;
            case MSGID_SOFTWARE_VERSION: {
                int software = p.b(), platform = p.b();
                log("software " + software + ", platform " + platform + ", version '" + p.str() + "'");
                c.sendUni(UNI_EXTRA_SERVER_TIME, new Buf().i((int) (System.currentTimeMillis() / 1000)).get());
                c.sendUni(UNI_EXTRA_SOCKET_DISCONNECT_TIMEOUT, new Buf().i(DISCONNECT_TIMEOUT_SEC).get());
                // SMS sign-in and password recovery as the data says, (unused), new auth type off
                c.sendUni(UNI_EXTRA_AUTH_SETTINGS, new Buf().b(authBySms).b(passwordRecovery).b(0).b(0).get());
                break;
            }
            case MSGID_AUTH:
                onAuth(c, p.b(), p.str(), p.i());
                break;
            case MSGID_ORDER_CITYRANGE_REQ:
                c.send(MSGID_ORDER_CITYRANGE_REQ, new Buf().i(cityRangesVersion).get());
                break;
            case MSGID_GPS_COORDS: {
                double lat = p.d(), lon = p.d();
                int time = p.i();
                float speed = p.f();
                if (c.driver != null) {
                    c.driver.latitude = lat;
                    c.driver.longitude = lon;
                }
                log("position " + lat + ", " + lon + " at " + time + ", " + speed + " km/h, bearing " + p.s()
                        + ", satellites " + p.b());
                break;
            }
            case MSGID_PARK_CARS: {
                // the crews of a parking: those registered there, else every driver of the data, online once it has sent a position
                int parkId = p.i();
                if (mapEtc.sendCrews(c, parkId)) break;
                Buf b = new Buf().i(parkId).i(drivers.size());
                int k = 0;
                for (Driver d : drivers) {
                    b.i(++k).str(d.name).b(d.latitude != 0 || d.longitude != 0 ? 1 : 0).i(records.priority(d.login)).i(d.crewState);
                }
                c.send(MSGID_PARK_CARS, b.get());
                break;
            }
            case MSGID_ORDER_ROUTE: {
                // the full route is the straight line through the points, driven at 40 km/h, all in the city
                int requestId = p.i(), n = p.i();
                Buf points = new Buf();
                double km = 0, lat0 = 0, lon0 = 0;
                for (int k = 0; k < n; k++) {
                    double lat = p.d(), lon = p.d();
                    String name = p.str();
                    if (k > 0) km += distanceKm(lat0, lon0, lat, lon);
                    points.d(lat).d(lon).str(name);
                    lat0 = lat;
                    lon0 = lon;
                }
                c.send(MSGID_ORDER_ROUTE, new Buf().i(requestId).b(n >= 2 ? 1 : 0).i((int) Math.round(km / 40 * 3600))
                        .f((float) km).f((float) km).f(0f).i(n).bytes(points.get()).get());
                break;
            }
            case MSGID_PARK_REG: {
                // [int parking id, -1 = leave]: registration is always granted
                int parkId = p.i();
                log((c.driver != null ? c.driver.login : "?") + (parkId < 0 ? " leaves the parking" : " registers on parking " + parkId));
                c.send(MSGID_PARK_REG, new Buf().i(parkId).get());
                mapEtc.onParkReg(c, parkId);
                break;
            }
            case MSGID_OFFLINE:
                if (c.driver != null) {
                    log(c.driver.login + " finishes shift " + c.driver.shiftId);
                    c.driver.shiftId = 0;
                    sendShiftState(c);
                }
                break;
            default:
                if (c.driver == null || !onOrderMessage(c, id, p) && !records.onMessage(c, id, p) && !accounts.onMessage(c, id, p)) {
                    log("message " + id + " (" + p.size() + " bytes) is not handled");
                }
        }
    }

    void onUni(Client c, short extra, Rd p) throws IOException {
        switch (extra) {
            case UNI_EXTRA_ORDER_ROUTE_CALCULATION: {
                // the route is the straight line through the points, driven at 40 km/h
                int requestId = p.i(), n = p.i();
                Buf points = new Buf();
                double km = 0, lat0 = 0, lon0 = 0;
                for (int k = 0; k < n; k++) {
                    double lat = p.d(), lon = p.d();
                    if (k > 0) km += distanceKm(lat0, lon0, lat, lon);
                    points.d(lat).d(lon);
                    lat0 = lat;
                    lon0 = lon;
                }
                c.sendUni(UNI_EXTRA_ORDER_ROUTE_CALCULATION, new Buf().i(requestId).b(n >= 2 ? 1 : 0).f((float) km)
                        .i((int) Math.round(km / 40 * 60)).i(n).bytes(points.get()).get());
                break;
            }
            case UNI_EXTRA_PROTO_VERSION: {
                short clientExtra = p.s();
                log("client extra protocol version " + clientExtra);
                c.sendUni(UNI_EXTRA_PROTO_VERSION, new Buf().s(Math.min(clientExtra, EXTRA_PROTO_VERSION)).get());
                break;
            }
            case UNI_EXTRA_START_AUTH_WITH_SMS_CONFIRM: {
                String phone = p.str();
                boolean recovery = p.b() == 1;
                Driver d = findDriver(phone);
                if (d == null) {
                    c.sendUni(extra, new Buf().b(3).i(0).get());
                    break;
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                log("SMS to " + phone + (recovery ? " (password recovery)" : "") + ": code " + code);
                c.sendUni(extra, new Buf().b(0).i(1).get());
                break;
            }
            case UNI_EXTRA_FINISH_AUTH_WITH_SMS_CONFIRM: {
                String phone = p.str();
                p.b();
                String code = p.str();
                Driver d = findDriver(phone);
                boolean ok = d != null && code.equals(smsCodes.get(phone));
                if (ok) {
                    smsCodes.remove(phone);
                    c.smsConfirmedPhone = phone;
                }
                log("SMS code for " + phone + (ok ? " accepted" : " refused"));
                // on success: the driver id and password to sign in with; else 3 an unknown phone, 5 a wrong code
                c.sendUni(extra, ok ? new Buf().b(0).i(Integer.parseInt(d.driverId)).str(d.password).get()
                        : new Buf().b(d == null ? 3 : 5).i(0).str("").get());
                break;
            }
            case UNI_EXTRA_CREW_STATES:
                if (authorized(c, extra)) sendCrewStates(c);
                break;
            case UNI_EXTRA_CUR_CREW_STATE: {
                if (!authorized(c, extra)) break;
                int stateId = p.i();
                CrewState state = crewStates.stream().filter(s -> s.id == stateId).findFirst().orElse(null);
                if (state != null && state.canSet) {
                    c.driver.crewState = stateId;
                    log(c.driver.login + " is now '" + state.name + "'");
                } else {
                    log(c.driver.login + " may not set crew state " + stateId);
                }
                c.sendUni(UNI_EXTRA_CUR_CREW_STATE, new Buf().i(c.driver.crewState).get());
                break;
            }
            case UNI_EXTRA_TARIFFS_VERSIONS:
                if (authorized(c, extra)) sendTariffVersions(c);
                break;
            case UNI_EXTRA_GET_TARIFF_INFO: {
                if (!authorized(c, extra)) break;
                int tariffId = p.i();
                for (Tariff t : tariffs) {
                    if (t.id == tariffId) {
                        byte[] data = compileTariff(t.data);
                        log("tariff " + t.id + " '" + t.name + "' compiled for the script VM: " + data.length + " bytes");
                        c.sendUni(extra, new Buf().i(t.id).i(t.flags).str(t.name).i(data.length).bytes(data).get());
                    }
                }
                break;
            }
            case UNI_EXTRA_PAY_QR_CODE: {
                // [int order id] -> [int order id][byte status 2: the code is ready][int length][Base64 of a PNG image]
                int orderId = p.i();
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(210, 210, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(java.awt.Color.WHITE); g.fillRect(0, 0, 210, 210);
                g.setColor(java.awt.Color.BLACK); g.fillRect(10, 10, 60, 60); g.fillRect(140, 10, 60, 60); g.fillRect(10, 140, 60, 60);
                g.drawString("pay order " + orderId, 80, 110);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", png);
                log("payment QR code for order " + orderId);
                c.sendUni(extra, new Buf().i(orderId).b(2).str(java.util.Base64.getEncoder().encodeToString(png.toByteArray())).get());
                break;
            }
            case UNI_EXTRA_MARKET_TARIFFS:
                // [int market id][int tariff id]: the market tariff asked for
                sendMarketTariff(c, p.i(), p.i());
                break;
            case UNI_EXTRA_ZONES:
                if (authorized(c, extra)) sendZones(c);
                break;
            case UNI_EXTRA_ZONE_PATHS:
                if (authorized(c, extra)) c.sendUni(extra, new Buf().i(zonesVersion).b(1).i(0).get());
                break;
            case UNI_EXTRA_CURRENT_CREW_SHIFT:
                if (authorized(c, extra)) sendShiftState(c);
                break;
            case UNI_EXTRA_START_SHIFT: {
                // [int shift id][int waybill id][int car id]: every start is accepted, a free shift gets id 1
                int shiftId = p.i(), waybillId = p.i(), carId = p.i();
                if (!authorized(c, extra)) break;
                Accounts.Account main = accounts.account(c.driver.login, 0);
                if (main != null && main.balance < 0) {
                    // 11: DriverLowBalance
                    log(c.driver.login + " may not start a shift: balance " + main.balance);
                    c.sendUni(UNI_EXTRA_START_SHIFT_RESULT, new Buf().i(11).str("Your balance is " + main.balance + ", top it up to start a shift.").i(0).i(0).get());
                    break;
                }
                c.driver.shiftId = shiftId > 0 ? shiftId : 1;
                synchronized (records.shifts) { for (Records.Shift s : records.shifts) if (s.id == shiftId && c.driver.login.equals(s.buyer)) s.status = 2; }
                log(c.driver.login + " starts shift " + c.driver.shiftId + ", waybill " + waybillId + ", car " + carId);
                sendShiftState(c);
                c.sendUni(UNI_EXTRA_START_SHIFT_RESULT, new Buf().i(0).str("").i(0).i(0).get());
                // [int waybill id][int state 0 open]: the shift's waybill, which the menu shows
                if (waybillId > 0) c.sendUni(UNI_EXTRA_WAY_BILL_ID, new Buf().i(waybillId).i(0).get());
                break;
            }
            case UNI_EXTRA_ORDER_STAT: {
                // [int start][int finish], epoch s of the first and last day: one day record for the period, the
                // driver's finished orders in the history, then its refusals, time and distance, then the period bounds
                int start = p.i(), finish = p.i();
                if (!authorized(c, extra)) break;
                int n = 0;
                float sum = 0;
                synchronized (records.past) {
                    for (Records.Past o : records.past) {
                        if (o.finish >= start && o.finish < finish + Records.DAY && (o.driver == null || c.driver.login.equals(o.driver))) { n++; sum += o.sum; }
                    }
                }
                log(c.driver.login + " asks order statistics " + start + ".." + finish + ": " + n + " orders, " + sum);
                c.sendUni(extra, new Buf().i(1).i(start).i(n).f(sum).f(0f).f(0f).i(0).i(0).f(0f).i(start).i(finish).get());
                break;
            }
            case UNI_EXTRA_DRIVER_RELEASE_PARK_AND_TIME: {
                // [string address][double lat][double lon][long parking id][long time, epoch ms]: accepted, answered [int parking id][long time]
                String address = p.str();
                double lat = p.d(), lon = p.d();
                long parkId = p.i() & 0xFFFFFFFFL | (long) p.i() << 32, time = p.i() & 0xFFFFFFFFL | (long) p.i() << 32;
                if (!authorized(c, extra)) break;
                log(c.driver.login + " will be free at " + new java.util.Date(time) + ", " + (parkId > 0 ? "parking " + parkId : address + " (" + lat + ", " + lon + ")"));
                c.sendUni(extra, new Buf().i((int) parkId).i((int) time).i((int) (time >> 32)).get());
                break;
            }
            case UNI_EXTRA_DELETE_ACCOUNT:
                // the account is deleted: answered 0 (success), the driver can no longer sign in
                if (!authorized(c, extra)) break;
                c.driver.status = AUTH_DRIVER_DELETED;
                log(c.driver.login + " deletes the account");
                c.sendUni(extra, new Buf().i(0).get());
                break;
            default:
                if ((c.driver == null || !onOrderUni(c, extra, p)) && !messages.onUni(c, extra, p) && (c.driver == null || !records.onUni(c, extra, p)) && !mapEtc.onUni(c, extra, p) && (c.driver == null || !accounts.onUni(c, extra, p))) {
                    log("extra message " + extra + " (" + p.size() + " bytes) is not handled");
                }
        }
    }

    boolean authorized(Client c, short extra) {
        if (c.driver == null) log("extra message " + extra + " before sign-in is ignored");
        return c.driver != null;
    }

    Driver findDriver(String phoneOrId) {
        for (Driver d : drivers) {
            if (d.phone.equals(phoneOrId) || d.driverId.equals(phoneOrId)) return d;
        }
        return null;
    }

    /**
     * kind 0: login or driver id and the password hash; kind 1: phone or driver id, and the password
     * hash or an SMS code confirmed on this connection.
     */
    void onAuth(Client c, int kind, String login, int passwordHash) throws IOException {
        Driver d = null;
        for (Driver x : drivers) {
            if (x.driverId.equals(login) || (kind == 0 ? x.login.equals(login) : x.phone.equals(login))) d = x;
        }
        boolean passwordOk = d != null && (passwordHash(d.password) == passwordHash
                || (kind == 1 && d.phone.equals(c.smsConfirmedPhone)));
        int result;
        String reason;
        if (!passwordOk) {
            result = AUTH_WRONG_LOGIN_OR_PASS;
            reason = "Wrong login or password.";
        } else if (d.status == AUTH_FIRED) {
            result = AUTH_FIRED;
            reason = "The driver is dismissed.";
        } else if (d.status == AUTH_BLOCKED) {
            result = AUTH_BLOCKED;
            reason = "The driver is blocked by the dispatcher.";
        } else if (d.status == AUTH_DRIVER_DELETED) {
            result = AUTH_DRIVER_DELETED;
            reason = "The driver has been deleted.";
        } else {
            result = AUTH_OK;
            reason = "";
        }
        log("sign-in of '" + login + "' " + (result == AUTH_OK ? "accepted" : "refused: " + reason));
        if (result != AUTH_OK) {
            c.driver = null;
            c.sendUni(UNI_EXTRA_AUTH_ERROR_CODE, new Buf().b(result).str(reason).get());
            c.send(MSGID_AUTH, new Buf().b(result).get());
            return;
        }
        c.driver = d;
        c.send(MSGID_AUTH, new Buf().b(AUTH_OK).get());
        c.sendUni(UNI_EXTRA_CUR_CREW_STATE, new Buf().i(d.crewState).get());
        c.sendUni(UNI_EXTRA_STATISTICS_OPTIONS, new Buf().b(1).b(1).get());
        // [short name length][short crew code length][name][crew code][short car length][car][short phone length][phone]
        byte[] name = d.name.getBytes(StandardCharsets.UTF_8), code = d.crewCode.getBytes(StandardCharsets.UTF_8), phone = d.phone.getBytes(StandardCharsets.UTF_8);
        c.sendUni(UNI_EXTRA_DRIVER_INFO, new Buf().s(name.length).s(code.length).bytes(name).bytes(code).s(0).s(phone.length).bytes(phone).get());
        c.sendUni(UNI_EXTRA_RATING, new Buf().f(d.rating).get());
        c.sendUni(UNI_EXTRA_CAN_DELETE_ACCOUNT, new Buf().b(1).get());
        sendCrewStates(c);
        sendTariffVersions(c);
        c.sendUni(UNI_EXTRA_USE_PAY_QR_CODE, new Buf().b(1).get());   // orders may be paid by QR code
        c.sendUni(UNI_EXTRA_CALC_SUM_PARAMS, new Buf().b(d.handSum ? 0 : 1).b(1).get());   // [bool use the taximeter][bool a hand sum below the order's minimum is refused]
        c.sendUni(UNI_EXTRA_DIST_DETERMINATION, new Buf().b(distSource).i(obdPeriod).get());   // [byte distance source][int OBD update period, s]
        sendZones(c);
        sendShiftState(c);
        onOrdersSignIn(c);
        messages.onSignedIn(c);
        records.onSignedIn(c);
        mapEtc.onSignedIn(c);
        accounts.onSignedIn(c);
    }

    /** [int shift id][bool on shift][bool can start a shift][bool can finish without coordinates] */
    void sendShiftState(Client c) throws IOException {
        int id = c.driver.shiftId;
        c.sendUni(UNI_EXTRA_CURRENT_CREW_SHIFT, new Buf().i(id).b(id > 0 ? 1 : 0).b(1).b(1).get());
    }

    void sendCrewStates(Client c) throws IOException {
        Buf b = new Buf().i(crewStatesVersion).i(crewStates.size());
        for (CrewState s : crewStates) {
            b.i(s.id).b(s.systemState).str(s.name).b(s.canSet ? 1 : 0);
        }
        c.sendUni(UNI_EXTRA_CREW_STATES, b.get());
    }

    void sendTariffVersions(Client c) throws IOException {
        Buf b = new Buf().i(tariffs.size());
        for (Tariff t : tariffs) b.i(t.id).i(t.hash);
        c.sendUni(UNI_EXTRA_TARIFFS_VERSIONS, b.get());
    }

    void sendZones(Client c) throws IOException {
        Buf b = new Buf().i(zonesVersion).b(1).i(zones.size());
        for (Zone z : zones) {
            b.i(z.id).str(z.name).f(z.lat).f(z.lon).f(z.radius).i(0);
        }
        c.sendUni(UNI_EXTRA_ZONES, b.get());
    }

    /** The password hash that Preferences.setPassword keeps and Network sends: String.hashCode, 0 for none. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static int passwordHash(String password) {
        return password.isEmpty() ? 0 : password.hashCode();
    }

    /** Little-endian writer. */
    static class Buf {
        final ByteArrayOutputStream o = new ByteArrayOutputStream();
        Buf b(int v) { o.write(v); return this; }
        Buf s(int v) { o.write(v); o.write(v >> 8); return this; }
        Buf i(int v) { for (int k = 0; k < 4; k++) o.write(v >> (8 * k)); return this; }
        Buf f(float v) { return i(Float.floatToIntBits(v)); }
        Buf d(double v) { long x = Double.doubleToLongBits(v); i((int) x); return i((int) (x >> 32)); }
        Buf bytes(byte[] v) { o.write(v, 0, v.length); return this; }
        Buf str(String v) { byte[] x = v.getBytes(StandardCharsets.UTF_8); return i(x.length).bytes(x); }
        byte[] get() { return o.toByteArray(); }
    }

    /** Little-endian reader. */
    static class Rd {
        final byte[] a;
        int pos;
        Rd(byte[] a) { this.a = a; }
        int size() { return a.length; }
        int b() { return a[pos++] & 0xFF; }
        short s() { short v = s(a, pos); pos += 2; return v; }
        int i() { int v = i(a, pos); pos += 4; return v; }
        float f() { return Float.intBitsToFloat(i()); }
        double d() { long lo = i() & 0xFFFFFFFFL; return Double.longBitsToDouble(lo | (long) i() << 32); }
        String str() { int n = i(); String v = new String(a, pos, n, StandardCharsets.UTF_8); pos += n; return v; }
        static short s(byte[] a, int o) { return (short) ((a[o] & 0xFF) | (a[o + 1] & 0xFF) << 8); }
        static int i(byte[] a, int o) {
            return (a[o] & 0xFF) | (a[o + 1] & 0xFF) << 8 | (a[o + 2] & 0xFF) << 16 | (a[o + 3] & 0xFF) << 24;
        }
    }

    // --- orders (the order lists, the current order and the driver's actions on them) ---

    static final byte MSGID_PARK_ORDERS = 10;
    static final byte MSGID_GET_ORDER = 11;
    static final byte MSGID_ORDER_CANCEL_DRV = 12;
    static final byte MSGID_ORDER_ACCEPTED = 13;
    static final byte MSGID_ORDER_TERMINATE = 14;
    static final byte MSGID_ORDER_INCOMING = 20;
    static final byte MSGID_ORDER_DRIVER_CONFIRMED = 21;
    static final byte MSGID_GET_PREORDER = 24;
    static final byte MSGID_ATPLACE = 28;
    static final byte MSGID_INSIDE = 29;
    static final byte MSGID_CLIENT_ABSENT = 32;
    static final short UNI_EXTRA_PRIOR_ORDER_CANCEL_DRV = 43, UNI_EXTRA_ALLOW_CANCEL_PRIOR_ORDER = 42, UNI_EXTRA_ALLOW_CANCEL_ORDER_IN_QUEUE = 145, UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME = 156;
    static final short UNI_EXTRA_SET_ORDER_IN_QUEUE = 86;
    static final short UNI_EXTRA_START_WAITING = 122;
    static final short UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME = 139;
    static final short UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE = 158;
    static final short UNI_EXTRA_SUBSCRIBE_ORDERS = 194;
    static final short UNI_EXTRA_UNSUBSCRIBE_ORDERS = 195;
    static final short UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES = 196;
    static final short UNI_EXTRA_REFUSAL_REASONS = 234;
    static final short UNI_EXTRA_RATE_ORDER = 264;
    static final short UNI_EXTRA_SET_STATE_FOR_PART_COMBINED_ORDER = 243;
    static final short UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS = 285;
    static final short UNI_EXTRA_CONFIRM_REALLY_PRIOR_ORDER = 288;
    static final short UNI_EXTRA_AUCTION_ORDER_INFO = 330;
    static final short UNI_EXTRA_AUCTION_ORDER_CONFIRM = 331;
    static final short UNI_EXTRA_AUCTION_ORDER_REFUSE = 332;
    static final short UNI_EXTRA_ORDER_FILTERS = 125;
    static final short UNI_EXTRA_FREE_ORDERS_NOTIFY_OPTIONS = 99;
    static final short UNI_EXTRA_REQUEST_ORDER_BY_ID = 175, UNI_EXTRA_DEST_AND_STOP_ADDR_ACCESS = 310;
    static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_26 = 197, UNI_EXTRA_ORDER_EXTRA_INFO_LIST_30 = 232,
            UNI_EXTRA_ORDER_EXTRA_INFO_LIST_35 = 249, UNI_EXTRA_ORDER_EXTRA_INFO_LIST_38 = 263,
            UNI_EXTRA_ORDER_EXTRA_INFO_LIST_39 = 277, UNI_EXTRA_ORDER_BUNDLE_TYPE = 276, UNI_EXTRA_LEASE_CONTRACT = 352;
    static final short UNI_EXTRA_ORDER_EXTRA_INFO_LIST_4 = 32, UNI_EXTRA_ORDER_ACCEPT_ERROR = 309;
    /** Who gets an order that the delayed accept's data line names: a driver of no data line. */
    static final String OTHER_DRIVER = "another driver";
    /** The filter types (OrderFiltersEnum) this server applies, with their choices: distance to the client in m. */
    static final int FILTER_ORDER_DISTANCES = 4;
    static final String FILTER_DISTANCES = "1000;3000;5000";

    /** Lists of core/data/network/order/OrderChangeType and changes of OrderListChangeType. */
    static final int LIST_FREE = 1, LIST_FREE_PRE = 2, LIST_MY_QUEUE = 3, LIST_MY_PRE = 4, LIST_BY_ID = 5;
    static final int CHANGE_ADD = 1, CHANGE_DELETE = 2, CHANGE_DIFF = 3;
    /** OrderStateResponse ordinals. */
    static final int ST_NEW = 0, ST_ACCEPTED = 2, ST_MOVE_TO_ADDRESS = 3, ST_AT_PLACE = 4, ST_CLIENT_NOT_OUT = 5,
            ST_CLIENT_INSIDE = 6, ST_FINISHED = 9;
    /** OrderFinishedResult ordinals. */
    static final int FINISHED_TERMINATED = 0, FINISHED_CANCELED_BY_DRIVER = 4;

    static class Order {
        int id, status, tariffId, minutes, startAt, waitFrom;
        boolean preOrder, auction, confirmed, confirmedInMyQueue, confirmedInMyPre;
        String startAddress, finishAddress, clientName, phone, comment;
        String meetingSign;     // the value of the meeting attribute (the name on the sign), null without it
        int marketTariffId;     // the market tariff of an order-exchange order, 0 for none
        String marketValues = "";  // its parameter values, "code=value; ..."
        int equipmentTypeId;    // the special equipment type it needs, 0 for none
        String equipmentComment = "";
        String lease;           // its lease contract number, null for none
        String[] stops;
        float sum, distanceKm;
        double startLat, startLon, finishLat, finishLon;
        String driver;          // login of the driver it is given to, null while free
        String requestedBy;     // login of the driver whose delayed accept request waits, null for none
        int firstRequest;       // when that request came, epoch s, 0 for none
        int list;               // LIST_FREE / LIST_FREE_PRE while free, LIST_MY_QUEUE / LIST_MY_PRE once taken there
        boolean current;        // the driver's order in work
        final List<Order> parts = new ArrayList<>();
    }

    final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    final List<String[]> refuseReasons = new ArrayList<>();
    final List<String[]> marketTariffs = new ArrayList<>();
    final List<String[]> equipmentTypes = new ArrayList<>();
    int meetingAttributeId, queueRefuseSec;
    int delayedAcceptSec;       // the delayed accept's seconds, 0: the mode is off
    final java.util.Set<Integer> delayedToOther = ConcurrentHashMap.newKeySet();
    final Map<Client, java.util.Set<Integer>> subscriptions = new ConcurrentHashMap<>();
    /** The signed-in drivers' connections: each gets the parkings again when a free list changes. */
    final java.util.Set<Client> signedIn = ConcurrentHashMap.newKeySet();

    /**
     * order | id | list (free / pre) | start address | lat | lon | finish address | lat | lon | stops (";")
     *       | client | phone | sum | km | minutes to start | start in minutes | tariff id | comment | auction (1/0)
     *       | the meeting sign (optional)
     * meeting | the attribute id of the meeting sign
     * queuerefuse | the seconds the driver has to refuse an order put in his queue
     * orderpart | order id | part id | client | phone | start address | finish address
     * refusereason | id | name
     * markettariff | market id | tariff id | name | parameters "code: description: type: default; ..."
     * ordermarket | order id | market tariff id | the order's parameter values "code=value; ..."
     * equipment | special equipment type id | name
     * orderequipment | order id | special equipment type id | comment
     * orderlease | order id | lease contract number
     * delayedaccept | seconds the client chooses the best driver after a delayed accept request | order ids (";") that then go to another driver
     */
    boolean loadOrderLine(String[] f) {
        switch (f[0]) {
            case "order": {
                Order o = new Order();
                o.id = Integer.parseInt(f[1]);
                o.preOrder = f[2].equals("pre");
                o.list = o.preOrder ? LIST_FREE_PRE : LIST_FREE;
                o.startAddress = f[3]; o.startLat = Double.parseDouble(f[4]); o.startLon = Double.parseDouble(f[5]);
                o.finishAddress = f[6]; o.finishLat = Double.parseDouble(f[7]); o.finishLon = Double.parseDouble(f[8]);
                o.stops = f[9].isEmpty() ? new String[0] : f[9].split(";");
                o.clientName = f[10]; o.phone = f[11];
                o.sum = Float.parseFloat(f[12]); o.distanceKm = Float.parseFloat(f[13]);
                o.minutes = Integer.parseInt(f[14]); o.startAt = (int) (System.currentTimeMillis() / 1000) + Integer.parseInt(f[15]) * 60;
                o.tariffId = Integer.parseInt(f[16]); o.comment = f[17]; o.auction = f[18].equals("1");
                o.meetingSign = f.length > 19 ? f[19] : null;
                orders.put(o.id, o);
                return true;
            }
            case "meeting":
                meetingAttributeId = Integer.parseInt(f[1]);
                return true;
            case "queuerefuse":
                queueRefuseSec = Integer.parseInt(f[1]);
                return true;
            case "refusereason":
                refuseReasons.add(new String[]{f[1], f[2]});
                return true;
            case "markettariff":
                marketTariffs.add(f);
                return true;
            case "ordermarket": {
                Order o = orders.get(Integer.parseInt(f[1]));
                o.marketTariffId = Integer.parseInt(f[2]);
                o.marketValues = f.length > 3 ? f[3] : "";
                return true;
            }
            case "equipment":
                equipmentTypes.add(f);
                return true;
            case "orderequipment": {
                Order o = orders.get(Integer.parseInt(f[1]));
                o.equipmentTypeId = Integer.parseInt(f[2]);
                o.equipmentComment = f.length > 3 ? f[3] : "";
                return true;
            }
            case "orderlease":
                orders.get(Integer.parseInt(f[1])).lease = f[2];
                return true;
            case "delayedaccept":
                delayedAcceptSec = Integer.parseInt(f[1]);
                if (f.length > 2 && !f[2].isEmpty()) for (String id : f[2].split("\\s*;\\s*")) delayedToOther.add(Integer.parseInt(id));
                return true;
            case "orderpart": {
                Order parent = orders.get(Integer.parseInt(f[1]));
                Order p = new Order();
                p.id = Integer.parseInt(f[2]);
                p.clientName = f[3]; p.phone = f[4]; p.startAddress = f[5]; p.finishAddress = f[6];
                p.stops = new String[0]; p.comment = "";
                if (parent != null) parent.parts.add(p);
                return true;
            }
            default:
                return false;
        }
    }

    /** The record core/data/network/order/OrderPacketReader.readOrder reads, as the client c sees it. */
    void writeOrder(Buf b, Order o, Client c) {
        int flags = 0;
        if (o.confirmed) flags |= 1;
        if (o.confirmedInMyQueue) flags |= 1 << 1;
        if (o.confirmedInMyPre) flags |= 1 << 2;
        if (o.driver == null) flags |= 1 << 3;
        if (o.preOrder) flags |= (1 << 4) | (1 << 5);
        if (o.auction) flags |= 1 << 6;
        if (!o.parts.isEmpty()) flags |= 1 << 7;
        if (c.driver != null && c.driver.login.equals(o.requestedBy)) flags |= 1 << 20;   // his delayed accept request waits
        if (o.equipmentTypeId > 0) flags |= 1 << 22;
        flags |= 1 << 14; // paid in cash
        int now = (int) (System.currentTimeMillis() / 1000);
        b.i(o.id).b(o.status).i(now).i(flags)
                .i(0).i(0).i(0)                               // server time offset, client id, client group
                .str(o.clientName).str(o.clientName).str("").f(5f).str(o.phone)
                .i(o.tariffId).f(o.sum).f(o.sum).b(0)         // tariff, sum, cost for the driver, payment system
                .f(o.distanceKm).i(o.minutes).f(o.distanceKm * 3).i(o.minutes * 3)
                .i(o.preOrder ? o.startAt : 0).i(o.waitFrom)
                .str(o.startAddress).str(o.startAddress).i(o.stops.length);
        for (String s : o.stops) b.str(s.split("/")[0]);
        b.str(o.finishAddress).i(0).i(0);                     // zones of the start and the finish
        b.i(2 + o.stops.length);                              // route: start, stops ("address/lat/lon") and finish
        b.b(0); putDouble(b, o.startLat); putDouble(b, o.startLon); b.str(o.startAddress);
        for (String s : o.stops) { String[] a = s.split("/"); b.b(1); putDouble(b, Double.parseDouble(a[1])); putDouble(b, Double.parseDouble(a[2])); b.str(a[0]); }
        b.b(2); putDouble(b, o.finishLat); putDouble(b, o.finishLon); b.str(o.finishAddress);
        b.str(o.comment).str("").i(o.firstRequest);           // comment, flight, first accept request
        if (o.meetingSign == null) b.i(0);                   // attributes: [int count]{[int id][bool][string][double]}
        else b.i(1).i(meetingAttributeId).b(0).str(o.meetingSign).d(0);
        b.i(o.parts.size());
        for (Order p : o.parts) writeOrder(b, p, c);
    }

    static void putDouble(Buf b, double v) {
        long l = Double.doubleToLongBits(v);
        b.i((int) l).i((int) (l >>> 32));
    }

    /** Which of the lists a driver sees an order in. */
    boolean inList(Order o, int list, Client c) {
        if (list == LIST_FREE || list == LIST_FREE_PRE)
            return o.driver == null && o.list == list && (c.maxDistanceM == 0 || o.distanceKm * 1000 <= c.maxDistanceM);
        return c.driver != null && c.driver.login.equals(o.driver) && o.list == list && !o.current;
    }

    void sendList(Client c, int list) throws IOException {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (inList(o, list, c)) l.add(o);
        sendOrders(c, list, l);
    }

    /** The orders as the changes of a list, then each one's special equipment and market info. */
    void sendOrders(Client c, int list, List<Order> l) throws IOException {
        Buf b = new Buf().b(list).i(0).b(CHANGE_DIFF).i(l.size());
        for (Order o : l) writeOrder(b, o, c);
        c.sendUni(UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, b.get());
        for (Order o : l) sendMarketInfo(c, o);
    }

    /** Sends the list again to every client that watches it; the free lists also go in the parkings (-1, -2) to every driver. */
    void listChanged(int list) {
        if (list == LIST_FREE || list == LIST_FREE_PRE) {
            for (Client c : signedIn) {
                try {
                    mapEtc.sendParkings(c);
                } catch (IOException ex) {
                    signedIn.remove(c);
                }
            }
        }
        for (Map.Entry<Client, java.util.Set<Integer>> e : subscriptions.entrySet()) {
            if (e.getValue().contains(list)) {
                try {
                    sendList(e.getKey(), list);
                } catch (IOException ex) {
                    subscriptions.remove(e.getKey());
                }
            }
        }
    }

    void sendCurrentOrder(Client c, Order o) throws IOException {
        Buf b = new Buf();
        writeOrder(b, o, c);
        c.send(MSGID_ORDER_INCOMING, b.get());
        sendMarketInfo(c, o);
        // [int order id][bool uses a lease contract]
        if (o.lease != null) c.sendUni(UNI_EXTRA_LEASE_CONTRACT, new Buf().i(o.id).b(1).get());
    }

    /**
     * A special equipment order's type and comment, and an order-exchange order's market type (OEC), market tariff
     * and parameter values: [int 1][int order id][value].
     */
    void sendMarketInfo(Client c, Order o) throws IOException {
        if (o.equipmentTypeId > 0) {
            c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_38, new Buf().i(1).i(o.id).i(o.equipmentTypeId).get());
            c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_39, new Buf().i(1).i(o.id).str(o.equipmentComment).get());
        }
        if (o.marketTariffId == 0) return;
        StringBuilder xml = new StringBuilder("<Params>");
        for (String v : o.marketValues.split("\\s*;\\s*")) {
            if (v.contains("=")) xml.append("<Param><Code>").append(v.split("=")[0]).append("</Code><Value>").append(v.split("=")[1]).append("</Value></Param>");
        }
        c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_35, new Buf().i(1).i(o.id).b(3).get());
        c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_30, new Buf().i(1).i(o.id).i(o.marketTariffId).get());
        c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_26, new Buf().i(1).i(o.id).str(xml.append("</Params>").toString()).get());
    }

    /**
     * Reply 0, the versions: [byte 0][int n]{[int market id][int flags]}{[int market id][int count]{[int tariff id][int hash]}};
     * reply 1, a tariff: [byte 1][int market id][int tariff id][int flags][string name][string script, Base64]
     * [int count]{[string code][string description][byte type][string default]}[int cities 0].
     */
    void sendMarketTariff(Client c, int marketId, int tariffId) throws IOException {
        if (tariffId == 0) {
            Buf b = new Buf().b(0).i(marketTariffs.size());
            for (String[] t : marketTariffs) b.i(Integer.parseInt(t[1])).i(0);
            for (String[] t : marketTariffs) b.i(Integer.parseInt(t[1])).i(1).i(Integer.parseInt(t[2])).i(1);
            c.sendUni(UNI_EXTRA_MARKET_TARIFFS, b.get());
            return;
        }
        for (String[] t : marketTariffs) {
            if (Integer.parseInt(t[1]) != marketId || Integer.parseInt(t[2]) != tariffId) continue;
            String[] params = t[4].split("\\s*;\\s*");
            Buf b = new Buf().b(1).i(marketId).i(tariffId).i(0).str(t[3]).str("").i(params.length);
            for (String param : params) {
                String[] q = param.split("\\s*:\\s*");
                b.str(q[0]).str(q[1]).b(Integer.parseInt(q[2])).str(q[3]);
            }
            c.sendUni(UNI_EXTRA_MARKET_TARIFFS, b.i(0).get());
        }
    }

    void setStatus(Client c, Order o, int status) throws IOException {
        o.status = status;
        log("order " + o.id + " of " + c.driver.login + ": state " + status);
        c.send(MSGID_ORDER_DRIVER_CONFIRMED, new Buf().i(o.id).b(status).get());
    }

    /** The driver's current order has ended: the first order of his queue becomes his current order, taken as he took it, and leaves My queue. */
    void nextFromQueue(Client c) throws IOException {
        for (Order o : orders.values()) {
            if (!inList(o, LIST_MY_QUEUE, c)) continue;
            o.current = true;
            o.confirmed = true;
            o.status = ST_ACCEPTED;
            for (Order part : o.parts) part.status = ST_ACCEPTED;
            log("order " + o.id + " of the queue of " + c.driver.login + " is his current order, at the start in " + o.minutes + " min");
            sendCurrentOrder(c, o);
            setStatus(c, o, ST_ACCEPTED);
            sendList(c, LIST_MY_QUEUE);
            return;
        }
    }

    /** The free order becomes the driver's current order, accepted, at the start in these minutes. */
    void giveOrder(Client c, Order o, int minutes) throws IOException {
        o.driver = c.driver.login;
        o.current = true;
        o.confirmed = true;
        o.minutes = minutes;
        o.status = ST_ACCEPTED;
        for (Order part : o.parts) part.status = ST_ACCEPTED;
        log("order " + o.id + " taken by " + c.driver.login + ", at the start in " + minutes + " min");
        sendCurrentOrder(c, o);
        setStatus(c, o, ST_ACCEPTED);                  // the driver's order state, as for an offered order
        listChanged(o.list);
    }

    /** The delayed accept's seconds later the client has chosen: the order goes to the waiting driver, or to another driver if the data names it. */
    void chooseDriver(Client c, Order o, int minutes) {
        new Thread(() -> {
            try {
                Thread.sleep(delayedAcceptSec * 1000L);
                o.requestedBy = null;
                o.firstRequest = 0;
                if (!delayedToOther.contains(o.id)) {
                    giveOrder(c, o, minutes);
                    return;
                }
                o.driver = OTHER_DRIVER;
                log("order " + o.id + " given to " + OTHER_DRIVER);
                listChanged(o.list);
                // [int order id][string the server's refusal]
                c.sendUni(UNI_EXTRA_ORDER_ACCEPT_ERROR, new Buf().i(o.id).str("The order is taken by another driver.").get());
            } catch (InterruptedException | IOException ignored) {
            }
        }).start();
    }

    Order currentOrder(Client c, int id) {
        Order o = orders.get(id);
        return o != null && o.current && c.driver.login.equals(o.driver) ? o : null;
    }

    /**
     * [byte sort type][7 bytes access][bool move to address][bool delayed accept][int seconds]
     * [bool refuse after accept][int seconds][int orders in queue][bool see my pre-orders]
     * [bool confirm my pre-orders][bool start waiting][int default minutes][int count]{int minutes}
     */
    void onOrdersSignIn(Client c) throws IOException {
        Buf b = new Buf().b(0);
        for (int k = 0; k < 7; k++) b.b(1);                  // always shown
        b.b(1).b(delayedAcceptSec > 0 ? 1 : 0).i(delayedAcceptSec).b(1).i(60).i(3).b(1).b(1).b(1).i(10).i(4).i(5).i(10).i(15).i(20);
        c.sendUni(UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME, b.get());
        c.sendUni(UNI_EXTRA_DEST_AND_STOP_ADDR_ACCESS, new Buf().b(0).get());   // [byte access 0: always]: the stops and finish address on the legacy cards
        c.sendUni(UNI_EXTRA_MEETING_SIGN_ATTRIBUTE_SETTINGS, new Buf().i(meetingAttributeId).get());
        c.sendUni(UNI_EXTRA_ALLOW_CANCEL_PRIOR_ORDER, new Buf().b(1).get());   // the driver may refuse his pre-orders
        c.sendUni(UNI_EXTRA_ALLOW_CANCEL_ORDER_IN_QUEUE, new Buf().b(1).get());   // and the orders in his queue
        c.sendUni(UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME, new Buf().i(queueRefuseSec).get());   // within these seconds
        // the crew group's meeting logo, unasked: [byte 1 crew group][int id][int version][int length][PNG image]
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.ORANGE); g.fillRect(0, 0, 240, 80);
        g.setColor(java.awt.Color.BLACK); g.drawString("TAXI", 105, 45);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        c.sendUni(UNI_EXTRA_LOGO_INFO, new Buf().b(1).i(1).i(1).i(png.size()).bytes(png.toByteArray()).get());
        sendRefuseReasons(c);
        sendMarketTariff(c, 0, 0);
        c.sendUni(UNI_EXTRA_ORDER_FILTERS, new Buf().i(1).i(FILTER_ORDER_DISTANCES).b(1).str(FILTER_DISTANCES).get());
        // free-order notices: used, free and pre-orders on, no periodic notice, a notice on each new order
        c.sendUni(UNI_EXTRA_FREE_ORDERS_NOTIFY_OPTIONS, new Buf().b(1).b(1).b(1).i(0).i(0).b(1).b(1).get());
        signedIn.add(c);
        for (Order o : orders.values()) {
            if (o.current && c.driver.login.equals(o.driver)) sendCurrentOrder(c, o);
        }
    }

    /** [int version][int count]{[int id][string name]} */
    void sendRefuseReasons(Client c) throws IOException {
        Buf b = new Buf().i(1).i(refuseReasons.size());
        for (String[] r : refuseReasons) b.i(Integer.parseInt(r[0])).str(r[1]);
        c.sendUni(UNI_EXTRA_REFUSAL_REASONS, b.get());
    }

    boolean onOrderMessage(Client c, byte id, Rd p) throws IOException {
        switch (id) {
            case MSGID_GET_ORDER: {
                int orderId = p.i(), minutes = p.i();
                boolean delayed = p.b() != 0;
                Order o = orders.get(orderId);
                if (o == null || o.driver != null || (o.requestedBy != null && !o.requestedBy.equals(c.driver.login))) {
                    c.send(MSGID_ORDER_ACCEPTED, new Buf().i(orderId).b(0).str("The order is taken by another driver.").get());
                    break;
                }
                if (delayed) {
                    // the request waits while the client chooses the best driver: [int count]{[int order id][int first request][bool request sent]}
                    if (o.requestedBy == null) {
                        o.requestedBy = c.driver.login;
                        o.firstRequest = (int) (System.currentTimeMillis() / 1000);
                        log("order " + orderId + ": delayed accept request of " + c.driver.login + ", the client chooses for " + delayedAcceptSec + " s");
                        chooseDriver(c, o, minutes);
                    }
                    c.sendUni(UNI_EXTRA_ORDER_EXTRA_INFO_LIST_4, new Buf().i(1).i(orderId).i(o.firstRequest).b(1).get());
                    c.send(MSGID_ORDER_ACCEPTED, new Buf().i(orderId).b(1).str("").get());
                    listChanged(o.list);
                    break;
                }
                c.send(MSGID_ORDER_ACCEPTED, new Buf().i(orderId).b(1).str("").get());
                giveOrder(c, o, minutes);
                break;
            }
            case MSGID_ORDER_ACCEPTED: {
                Order o = currentOrder(c, p.i());
                if (o != null) {
                    o.minutes = p.i();
                    o.confirmed = true;
                    log("order " + o.id + " accepted by " + c.driver.login + ", at the start in " + o.minutes + " min");
                    setStatus(c, o, ST_ACCEPTED);
                    sendCurrentOrder(c, o);
                }
                break;
            }
            case MSGID_ATPLACE: {
                Order o = currentOrder(c, p.i());
                if (o != null) {
                    setStatus(c, o, ST_AT_PLACE);
                    o.waitFrom = (int) (System.currentTimeMillis() / 1000);
                    c.sendUni(UNI_EXTRA_START_WAITING, new Buf().i(o.id).i(o.waitFrom).get());
                }
                break;
            }
            case MSGID_CLIENT_ABSENT: {
                Order o = currentOrder(c, p.i());
                if (o != null) {
                    o.status = ST_CLIENT_NOT_OUT;
                    log("order " + o.id + ": the client does not come out; the operator calls the client");
                    c.send(MSGID_CLIENT_ABSENT, new byte[0]);
                }
                break;
            }
            case MSGID_INSIDE: {
                Order o = currentOrder(c, p.i());
                if (o != null) setStatus(c, o, ST_CLIENT_INSIDE);
                break;
            }
            case MSGID_ORDER_TERMINATE: {
                Order o = currentOrder(c, p.i());
                // the legacy taximeter adds the message id of its order box; the server confirms it has it
                if (p.size() >= 8) c.sendUni(UNI_EXTRA_MESSAGE_ID, new Buf().i(p.i()).get());
                if (o != null) {
                    // the box's bill, after its border guid, success flag and tariff: the order's total goes to the history
                    if (p.size() > 8) { p.str(); p.b(); p.i(); o.sum = p.f(); }
                    o.status = ST_FINISHED;
                    orders.remove(o.id);
                    log("order " + o.id + " completed by " + c.driver.login);
                    records.completed(c, o);
                    c.send(MSGID_ORDER_TERMINATE, new Buf().b(FINISHED_TERMINATED).get());
                    nextFromQueue(c);
                }
                break;
            }
            case MSGID_ORDER_CANCEL_DRV: {
                int orderId = p.i(), reason = p.i();
                String comment = p.str();
                Order o = orders.get(orderId);
                log("order " + orderId + " refused by " + c.driver.login + ", reason " + reason + " '" + comment + "'");
                if (o != null && c.driver.login.equals(o.driver)) {
                    boolean wasCurrent = o.current;
                    int myList = o.list;
                    o.driver = null;
                    o.current = false;
                    o.confirmed = o.confirmedInMyQueue = o.confirmedInMyPre = false;
                    o.status = ST_NEW;
                    o.list = o.preOrder ? LIST_FREE_PRE : LIST_FREE;
                    if (wasCurrent) c.send(MSGID_ORDER_TERMINATE, new Buf().b(FINISHED_CANCELED_BY_DRIVER).get());
                    else {
                        listChanged(myList);
                        sendList(c, myList);                 // the refusing driver's queued card waits for it
                    }
                    listChanged(o.list);
                    if (wasCurrent) nextFromQueue(c);
                }
                break;
            }
            case MSGID_GET_PREORDER: {
                int orderId = p.i();
                Order o = orders.get(orderId);
                boolean ok = o != null && o.driver == null && o.preOrder;
                if (ok) {
                    o.driver = c.driver.login;
                    o.list = LIST_MY_PRE;
                    listChanged(LIST_FREE_PRE);
                    listChanged(LIST_MY_PRE);
                }
                c.send(MSGID_GET_PREORDER, new Buf().i(orderId).b(ok ? 1 : 0).str(ok ? "" : "The pre-order is taken by another driver.").get());
                break;
            }
            case MSGID_PARK_ORDERS:
                c.send(MSGID_PARK_ORDERS, new Buf().i(p.i()).i(0).get());
                break;
            default:
                return false;
        }
        return true;
    }

    boolean onOrderUni(Client c, short extra, Rd p) throws IOException {
        switch (extra) {
            case UNI_EXTRA_SUBSCRIBE_ORDERS: {
                int list = p.b();
                subscriptions.computeIfAbsent(c, k -> ConcurrentHashMap.newKeySet()).add(list);
                log(c.driver.login + " watches order list " + list);
                sendList(c, list);
                break;
            }
            case UNI_EXTRA_UNSUBSCRIBE_ORDERS: {
                java.util.Set<Integer> s = subscriptions.get(c);
                if (s != null) s.remove(p.b());
                break;
            }
            case UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES:
                sendList(c, p.b());
                break;
            case UNI_EXTRA_ORDER_BUNDLE_TYPE: {
                // [int the driver's version] -> [int version 1][int count]{[int id][string name]} when the version differs
                if (p.i() == 1) break;
                Buf b = new Buf().i(1).i(equipmentTypes.size());
                for (String[] t : equipmentTypes) b.i(Integer.parseInt(t[1])).str(t[2]);
                c.sendUni(extra, b.get());
                break;
            }
            case UNI_EXTRA_REQUEST_ORDER_BY_ID: {
                // [int count]{[int list key][int count]{int order id}}: answered with those still free, as the list by id
                List<Order> l = new ArrayList<>();
                for (int k = p.i(); k > 0; k--) {
                    p.i();
                    for (int n = p.i(); n > 0; n--) {
                        Order o = orders.get(p.i());
                        if (o != null && o.driver == null) l.add(o);
                    }
                }
                sendOrders(c, LIST_BY_ID, l);
                break;
            }
            case UNI_EXTRA_REFUSAL_REASONS:
                sendRefuseReasons(c);
                break;
            case UNI_EXTRA_RATE_ORDER: {
                int orderId = p.i();
                int rating = p.b();
                String comment = p.str();
                log("order " + orderId + " rated " + rating + " by " + c.driver.login + (comment.isEmpty() ? "" : ": " + comment));
                break;
            }
            case UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS: {
                Order o = currentOrder(c, p.i());
                if (o != null) setStatus(c, o, ST_MOVE_TO_ADDRESS);
                break;
            }
            case UNI_EXTRA_SET_ORDER_IN_QUEUE: {
                int orderId = p.i();
                Order o = orders.get(orderId);
                boolean ok = o != null && o.driver == null;
                if (ok) {
                    o.driver = c.driver.login;
                    o.list = LIST_MY_QUEUE;
                    log("order " + orderId + " put in the queue of " + c.driver.login);
                    listChanged(LIST_FREE);
                    listChanged(LIST_MY_QUEUE);
                }
                c.sendUni(extra, new Buf().i(orderId).b(ok ? 1 : 0).get());
                break;
            }
            case UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE: {
                int orderId = p.i();
                Order o = orders.get(orderId);
                boolean ok = o != null && c.driver.login.equals(o.driver) && o.list == LIST_MY_QUEUE;
                if (ok) {
                    o.confirmedInMyQueue = true;
                    log("order " + orderId + " confirmed in the queue of " + c.driver.login);
                }
                c.sendUni(extra, new Buf().i(orderId).b(ok ? 1 : 0).get());
                if (ok) listChanged(LIST_MY_QUEUE);
                break;
            }
            case UNI_EXTRA_CONFIRM_REALLY_PRIOR_ORDER: {
                Order o = orders.get(p.i());
                if (o != null && c.driver.login.equals(o.driver) && o.list == LIST_MY_PRE) {
                    o.confirmedInMyPre = true;
                    log("pre-order " + o.id + " confirmed by " + c.driver.login);
                    listChanged(LIST_MY_PRE);
                    sendList(c, LIST_MY_PRE);                 // the confirming driver's card waits for it
                }
                break;
            }
            case UNI_EXTRA_PRIOR_ORDER_CANCEL_DRV: {
                Order o = orders.get(p.i());
                if (o != null && c.driver.login.equals(o.driver) && o.list == LIST_MY_PRE) {
                    o.driver = null;
                    o.confirmedInMyPre = false;
                    o.list = LIST_FREE_PRE;
                    listChanged(LIST_MY_PRE);
                    listChanged(LIST_FREE_PRE);
                }
                c.sendUni(extra, new byte[0]);
                break;
            }
            case UNI_EXTRA_SET_STATE_FOR_PART_COMBINED_ORDER: {
                int partId = p.i(), action = p.b();
                for (Order o : orders.values()) {
                    if (!o.current || !c.driver.login.equals(o.driver)) continue;
                    for (Order part : o.parts) {
                        if (part.id == partId) {
                            // the part actions of OrderNetworkImplKt: at place, client not out, client inside, finished
                            part.status = new int[]{ST_AT_PLACE, ST_CLIENT_NOT_OUT, ST_CLIENT_INSIDE, ST_FINISHED}[Math.min(action, 3)];
                            log("order " + o.id + " part " + partId + ": state " + part.status);
                            sendCurrentOrder(c, o);
                            // the order is at its place once its first part is
                            if (action == 0 && o.status < ST_AT_PLACE) setStatus(c, o, ST_AT_PLACE);
                        }
                    }
                }
                break;
            }
            case UNI_EXTRA_AUCTION_ORDER_CONFIRM: {
                // [int order id][float cost]: the driver's offer waits for the client's choice
                int orderId = p.i();
                float cost = p.f();
                Order o = orders.get(orderId);
                boolean ok = o != null && o.auction && o.driver == null;
                log("auction order " + orderId + ": " + c.driver.login + " offers " + cost + (ok ? "" : ", no such auction"));
                c.sendUni(extra, new Buf().i(orderId).b(ok ? 0 : 1).get());
                if (ok) {
                    // [int id][float cost][int shift start][int token][int auction end][int end of access]
                    // [bool confirmed][int state][float pledge][byte status: 8, none yet]
                    int now = (int) (System.currentTimeMillis() / 1000);
                    c.sendUni(UNI_EXTRA_AUCTION_ORDER_INFO, new Buf().i(orderId).f(cost).i(now).i(0).i(now + 300)
                            .i(now + 300).b(1).i(1).f(0f).b(8).get());
                }
                break;
            }
            case UNI_EXTRA_AUCTION_ORDER_REFUSE:
                log("auction order " + p.i() + " refused by " + c.driver.login);
                break;
            case UNI_EXTRA_ORDER_FILTERS: {
                // the driver's filter: [int count]{[int type][bool use][string value ids joined by ';']}
                int n = p.i(), max = 0;
                for (int k = 0; k < n; k++) {
                    int type = p.i();
                    boolean use = p.b() == 1;
                    String values = p.str();
                    if (type == FILTER_ORDER_DISTANCES && use && !values.isEmpty()) max = Integer.parseInt(values.split(";")[0]);
                }
                c.maxDistanceM = max;
                log(c.driver.login + " filters orders: " + (max == 0 ? "none" : "up to " + max + " m to the client"));
                java.util.Set<Integer> watched = subscriptions.get(c);
                if (watched != null) for (int list : watched) sendList(c, list);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    // --- tariffs: the tariff text of data.txt compiled into the image that the app's script VM runs ---

    static final int OP_STOP = 0, OP_ADDF = 5, OP_SUBF = 7, OP_MULF = 9, OP_DIVF = 11, OP_GOTO = 13, OP_GOTOZ = 14, OP_LEAVE = 16,
            OP_PUSH = 19, OP_INT2FLOAT = 20, OP_GTF = 32, OP_EQS = 40, OP_CALL = 46, OP_RET = 47, OP_FLOAT2STR = 49, OP_TRUNC = 50,
            OP_RDI = 51, OP_RDF = 52, OP_RDS = 53, OP_WRF = 55, OP_WRS = 56, OP_DUP = 57;

    /** Bytecode, string table and exported procedures of script/ScriptManager's image (version 1). */
    static class Asm {
        final ByteArrayOutputStream code = new ByteArrayOutputStream();
        final List<String> strings = new ArrayList<>(List.of(""));
        final Buf export = new Buf();
        int pc() { return code.size(); }
        Asm op(int op) { code.write(op); return this; }
        Asm push(int v) { return op(OP_PUSH).imm(v); }
        Asm pushF(float v) { return push(Float.floatToIntBits(v)); }
        Asm imm(int v) { for (int k = 0; k < 4; k++) code.write(v >> (8 * k)); return this; }
        Asm str(String v) { if (!strings.contains(v)) strings.add(v); return push(strings.indexOf(v)); }
        Asm io(int op, String obj, String prm) { return str(obj).str(prm).op(op); }
        /** A jump whose target is set later by {@link #land}. */
        int jump(int op) { int at = pc() + 1; push(0).op(op); return at; }
        void land(int at) { byte[] b = code.toByteArray(); code.reset(); for (int k = 0; k < 4; k++) b[at + k] = (byte) (b.length >> (8 * k)); code.write(b, 0, b.length); }
        void proc(String name) { byte[] x = name.getBytes(StandardCharsets.UTF_8); export.i(pc()).i(x.length).bytes(x); }
        byte[] image() {
            Buf str = new Buf();
            for (String v : strings) str.str(v);
            byte[] c = code.toByteArray(), st = str.get(), ex = export.get();
            return new Buf().i(1).bytes("program ".getBytes()).i(c.length).bytes(c).bytes("strings ".getBytes()).i(st.length).bytes(st)
                    .bytes("export  ".getBytes()).i(ex.length).bytes(ex).get();
        }
    }

    /**
     * "BOARDING 100; KM 25; MINUTE 5; WAIT 10; FREEWAIT 3; BUTTON Luggage 50": the fare is boarding + km price x trip
     * distance + minute price x trip minutes + wait price x waiting minutes beyond the free ones + what the buttons added.
     * The boarding counts from InitCalc (the client is in), so the sum of the waiting at the place is the paid waiting
     * alone; the prices are the breakdown lines (MoreInfo 1-5) that tell a fare by the taximeter from a fixed one.
     */
    static byte[] compileTariff(String text) {
        float boarding = 0, km = 0, minute = 0, wait = 0, freeWait = 0;
        List<String[]> buttons = new ArrayList<>();
        List<String> info = new ArrayList<>();
        for (String part : text.split(";")) {
            String[] w = part.trim().split("\\s+");
            if (!w[0].equalsIgnoreCase("BUTTON")) info.add(part.trim());
            switch (w[0].toUpperCase()) {
                case "BOARDING": boarding = Float.parseFloat(w[1]); break;
                case "KM": km = Float.parseFloat(w[1]); break;
                case "MINUTE": minute = Float.parseFloat(w[1]); break;
                case "WAIT": wait = Float.parseFloat(w[1]); break;
                case "FREEWAIT": freeWait = Float.parseFloat(w[1]); break;
                case "BUTTON": buttons.add(new String[]{w[1], w[2]}); break;
                default: break;
            }
        }
        Asm a = new Asm();
        a.op(OP_STOP);                                     // the entry procedure's RET comes back here
        int calc = a.pc();
        a.str("Temp").str("Fare").io(OP_RDF, "Temp", "Boarding");
        a.io(OP_RDF, "TripDistance", "").pushF(km).op(OP_MULF).op(OP_ADDF);
        a.io(OP_RDI, "tripTime", "").op(OP_INT2FLOAT).pushF(minute / 60).op(OP_MULF).op(OP_ADDF);
        a.io(OP_RDI, "waitTime", "").op(OP_INT2FLOAT).pushF(freeWait * 60).op(OP_SUBF);
        a.op(OP_DUP).pushF(0).op(OP_GTF);
        int free = a.jump(OP_GOTOZ);
        a.pushF(wait / 60).op(OP_MULF).op(OP_ADDF);
        int paid = a.jump(OP_GOTO);
        a.land(free);
        a.op(OP_LEAVE).imm(1);                             // drops the waiting seconds within the free time
        a.land(paid);
        a.io(OP_RDF, "Temp", "Extra").op(OP_ADDF);        // rounded to kopecks: trunc(fare x 100 + 0.5) / 100
        a.pushF(100).op(OP_MULF).pushF(0.5f).op(OP_ADDF).op(OP_TRUNC).op(OP_INT2FLOAT).pushF(100).op(OP_DIVF).op(OP_WRF);
        a.str("Sum").str("").io(OP_RDF, "Temp", "Fare").op(OP_WRF);
        a.str("SumStr").str("").io(OP_RDF, "Temp", "Fare").push(2).op(OP_FLOAT2STR).op(OP_WRS);
        for (int k = 0; k < info.size() && k < 5; k++) a.str("MoreInfo").str(String.valueOf(k + 1)).str(info.get(k)).op(OP_WRS);
        a.op(OP_RET);
        for (String name : new String[]{"ResetCalc", "StepCalc", "StepCalcStop", "WaitCalc", "TermCalc"}) {
            a.proc(name);
            a.push(calc).op(OP_CALL).op(OP_RET);
        }
        a.proc("InitCalc");
        a.str("Temp").str("Boarding").pushF(boarding).op(OP_WRF);
        for (String[] b : buttons) {
            a.str("Button").str("New").str(b[0]).op(OP_WRS);
            a.str("Button").str("Select").str(b[0]).op(OP_WRS);
            a.str("Button").str("Text").str(b[0] + " +" + b[1]).op(OP_WRS);
        }
        a.push(calc).op(OP_CALL).op(OP_RET);
        a.proc("ButtonClick");
        for (String[] b : buttons) {
            a.io(OP_RDS, "Button", "Clicked").str(b[0]).op(OP_EQS);
            int other = a.jump(OP_GOTOZ);
            a.str("Temp").str("Extra").io(OP_RDF, "Temp", "Extra").pushF(Float.parseFloat(b[1])).op(OP_ADDF).op(OP_WRF);
            a.land(other);
        }
        a.push(calc).op(OP_CALL).op(OP_RET);
        return a.image();
    }
}


/**
 * The messages part of the stand-in: chat (answers each driver message as its addressee and takes
 * the read and delivered reports), template messages, news with their texts, system messages and
 * polls with their answers, from the "template", "news", "system", "poll" and "activepoll" lines
 * of the data file; and the car's attributes ("car" and "attribute" lines), which the driver may change.
 */
class Messages {

    static final byte MSGID_MESSAGE = 15;
    static final short UNI_EXTRA_MESSAGE_TEMPLATES = 45;
    static final short UNI_EXTRA_GPRS_NEWS_LIST = 52;
    static final short UNI_EXTRA_GPRS_NEWS_ITEM_REQ = 53;
    static final short UNI_EXTRA_DRIVER_MESSAGES_RIGHT = 226;
    static final short UNI_EXTRA_CHAT_WITH_CLIENT = 279;
    static final short UNI_EXTRA_CHAT_MESSAGE = 280;
    static final short UNI_EXTRA_CHAT_MESSAGE_STATE = 281;
    static final short UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY = 283;
    static final short UNI_EXTRA_CHAT_MESSAGE_CREATE_RESULT = 290;
    static final short UNI_EXTRA_POLL_TYPES = 301;
    static final short UNI_EXTRA_ACTIVE_POLLS = 302;
    static final short UNI_EXTRA_POLL_ANSWER = 303;
    static final short UNI_EXTRA_CREW_INFO = 100;
    static final short UNI_EXTRA_ORDER_PARAMS = 101;
    static final short UNI_EXTRA_ATTRIBUTES_FOR_CHANGE = 298;
    static final short UNI_EXTRA_CAN_CHANGE_ATTRIBUTES = 299;
    static final short UNI_EXTRA_CHANGED_ATTRIBUTES = 300;

    static final int SENDER_OPERATOR = 1, SENDER_DRIVER = 3, SENDER_CLIENT = 4;
    static final int RECEIVER_OPERATORS = 1, RECEIVER_DRIVER = 3, RECEIVER_CLIENT = 4, RECEIVER_DRIVERS = 5;

    static class News { int id, version, date; String title, body; boolean read; }
    static class SystemMessage { int id; String text; boolean delivered; }
    static class PollType { int id; String name, note; List<int[]> variantIds = new ArrayList<>(); List<String> variantTexts = new ArrayList<>(); List<Integer> attributeIds = new ArrayList<>(); }
    static class ActivePoll { int id, pollTypeId; }
    /** A car attribute: its definition and the car's value (type 1 yes/no, 2 number, 4 text, 5 list). */
    static class CarAttribute { int id, type; String name, value; List<String> entries = new ArrayList<>(); }

    final List<String> templates = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<SystemMessage> systemMessages = new ArrayList<>();
    final List<PollType> pollTypes = new ArrayList<>();
    final List<ActivePoll> activePolls = new ArrayList<>();
    int templatesVersion = 1, pollTypesVersion = 1, attributesVersion = 1;
    final List<CarAttribute> carAttributes = new ArrayList<>();
    String[] car = {"car", "0", "", "", "", ""};
    /** Numbers of the chat messages, shared by both directions as on the real server. */
    int lastMessageId = 1000;
    /** Messages sent to the driver and not yet reported read. */
    final Map<Integer, String> unreadByDriver = new ConcurrentHashMap<>();
    /** Each order's chat with its client: {number, direction (3 from the client, 4 from the driver), UTC seconds, text}. */
    final Map<Integer, List<Object[]>> orderChats = new ConcurrentHashMap<>();

    boolean load(String[] f) {
        switch (f[0]) {
            case "template":
                templates.add(f[1]);
                return true;
            case "news": {
                News n = new News();
                n.id = Integer.parseInt(f[1]); n.version = Integer.parseInt(f[2]); n.date = Integer.parseInt(f[3]);
                n.title = f[4]; n.body = f[5];
                news.add(n);
                return true;
            }
            case "system": {
                SystemMessage m = new SystemMessage();
                m.id = Integer.parseInt(f[1]); m.text = f[2];
                systemMessages.add(m);
                return true;
            }
            case "poll": {
                PollType t = new PollType();
                t.id = Integer.parseInt(f[1]); t.name = f[2]; t.note = f[3];
                for (String v : f[4].split(";")) {
                    String[] idText = v.split(":", 2);
                    String id = idText[0].trim();
                    t.variantIds.add(new int[]{Integer.parseInt(id.replace("*", "")), id.endsWith("*") ? 1 : 0});
                    t.variantTexts.add(idText[1].trim());
                }
                if (f.length > 5) for (String a : f[5].split(",")) t.attributeIds.add(Integer.parseInt(a.trim()));
                pollTypes.add(t);
                return true;
            }
            case "car":
                car = f;
                return true;
            case "attribute": {
                CarAttribute a = new CarAttribute();
                a.id = Integer.parseInt(f[1]); a.type = Integer.parseInt(f[2]); a.name = f[3]; a.value = f.length > 4 ? f[4] : "";
                if (f.length > 5) for (String e : f[5].split(";")) a.entries.add(e.split(":", 2)[1].trim());
                carAttributes.add(a);
                return true;
            }
            case "activepoll": {
                ActivePoll a = new ActivePoll();
                a.id = Integer.parseInt(f[1]); a.pollTypeId = Integer.parseInt(f[2]);
                activePolls.add(a);
                return true;
            }
            default:
                return false;
        }
    }

    void onSignedIn(DispatchServer.Client c) throws IOException {
        // driver chats allowed with sound, client chats allowed (the last read message is none yet)
        c.sendUni(UNI_EXTRA_DRIVER_MESSAGES_RIGHT, new DispatchServer.Buf().b(1).b(1).get());
        c.sendUni(UNI_EXTRA_CHAT_WITH_CLIENT, new DispatchServer.Buf().b(1).i(0).get());
        c.sendUni(UNI_EXTRA_MESSAGE_TEMPLATES, new DispatchServer.Buf().i(templatesVersion).b(0).get());
        sendNewsList(c);
        synchronized (systemMessages) {
            for (SystemMessage m : systemMessages) {
                if (!m.delivered) sendSystemMessage(c, m);
            }
        }
        c.sendUni(UNI_EXTRA_POLL_TYPES, new DispatchServer.Buf().i(pollTypesVersion).b(0).i(pollTypes.size()).get());
        sendActivePolls(c);
        // the attributes' version, the car (its id last) and the car's attribute values, shown before a shift and changeable
        c.sendUni(UNI_EXTRA_ORDER_PARAMS, new DispatchServer.Buf().i(attributesVersion).b(0).get());
        c.sendUni(UNI_EXTRA_CREW_INFO, new DispatchServer.Buf().str(car[2]).str(car[3]).str(car[4]).str(car[5])
                .i(Integer.parseInt(car[1])).str("").i(Integer.parseInt(car[1])).get());
        sendCarAttributeValues(c);
        c.sendUni(UNI_EXTRA_CAN_CHANGE_ATTRIBUTES, new DispatchServer.Buf().b(0).b(1).get());
    }

    boolean onUni(DispatchServer.Client c, short extra, DispatchServer.Rd p) throws IOException {
        switch (extra) {
            case UNI_EXTRA_MESSAGE_TEMPLATES: {
                DispatchServer.Buf b = new DispatchServer.Buf().i(templatesVersion).b(1).i(templates.size());
                for (String t : templates) b.str(t);
                c.sendUni(extra, b.get());
                return true;
            }
            case UNI_EXTRA_GPRS_NEWS_ITEM_REQ: {
                int id = p.i();
                News n = findNews(id);
                if (n == null) {
                    DispatchServer.log("news " + id + " is unknown");
                } else {
                    c.sendUni(extra, new DispatchServer.Buf().i(n.id).i(n.version).i(0).i(n.date).str(n.title).str(n.body)
                            .b(n.read ? 1 : 0).get());
                }
                return true;
            }
            case UNI_EXTRA_CHAT_MESSAGE_STATE:
                onMessageState(p.i(), p.i());
                return true;
            case UNI_EXTRA_CHAT_MESSAGE:
                onChatMessage(c, p.str(), p.i(), p.str(), p.str(), p.i(), p.str());
                return true;
            case UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY:
                sendOrderChatHistory(c, p.i(), p.i(), p.i());
                return true;
            case UNI_EXTRA_POLL_TYPES:
                sendPollTypes(c);
                return true;
            case UNI_EXTRA_POLL_ANSWER:
                onPollAnswer(c, p.i(), p.i(), p.str());
                return true;
            case UNI_EXTRA_ORDER_PARAMS:
                sendAttributes(c);
                return true;
            case UNI_EXTRA_CHANGED_ATTRIBUTES: {
                for (int k = p.i(); k > 0; k--) {
                    int id = p.i(); boolean bool = p.b() != 0; float number = p.f(); String text = p.str(); p.d();
                    for (CarAttribute a : carAttributes) {
                        if (a.id != id) continue;
                        a.value = a.type == 1 ? String.valueOf(bool) : a.type == 4 ? text : a.type == 5 ? a.entries.get((int) number) : String.valueOf(number);
                        DispatchServer.log("car attribute " + id + " '" + a.name + "' is now '" + a.value + "'");
                    }
                }
                sendCarAttributeValues(c);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The message gets its number (the create result names the guid the app sent), then its
     * addressee answers it.
     */
    void onChatMessage(DispatchServer.Client c, String guid, int receiverKind, String receiverCode, String oldSenderName,
                       int orderId, String text) throws IOException {
        int number = nextMessageId();
        DispatchServer.log("chat message " + number + " '" + text + "' to kind " + receiverKind + " '" + receiverCode
                + "' (order " + orderId + ")");
        c.sendUni(UNI_EXTRA_CHAT_MESSAGE_CREATE_RESULT, new DispatchServer.Buf().str(guid).i(number).get());
        int answer = nextMessageId();
        String answerText = "Got your message " + number + ": " + text;
        DispatchServer.Buf b = new DispatchServer.Buf().i(answer);
        switch (receiverKind) {
            case RECEIVER_DRIVER:
                b.i(SENDER_DRIVER).str(receiverCode.isEmpty() ? oldSenderName : receiverCode).i(0);
                break;
            case RECEIVER_CLIENT:
                b.i(SENDER_CLIENT).str("").i(orderId);
                List<Object[]> chat = orderChats.computeIfAbsent(orderId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
                int now = (int) (System.currentTimeMillis() / 1000);
                chat.add(new Object[]{number, 4, now, text});
                chat.add(new Object[]{answer, 3, now, answerText});
                break;
            case RECEIVER_DRIVERS:
                DispatchServer.log("message " + number + " goes to all drivers; nobody answers it");
                return;
            default:
                b.i(SENDER_OPERATOR).str("Dispatcher").i(0);
        }
        unreadByDriver.put(answer, answerText);
        c.sendUni(UNI_EXTRA_CHAT_MESSAGE, b.str(answerText).get());
    }

    /**
     * [int order id][int count]{[int number][int 0][int 0][int direction][int 0][int 0][int UTC seconds][string text]}:
     * the order's chat from the offset-th message on, at most count of them.
     */
    void sendOrderChatHistory(DispatchServer.Client c, int orderId, int count, int offset) throws IOException {
        List<Object[]> chat = orderChats.getOrDefault(orderId, new ArrayList<>());
        List<Object[]> part = chat.subList(Math.min(offset, chat.size()), (int) Math.min((long) offset + count, chat.size()));
        DispatchServer.Buf b = new DispatchServer.Buf().i(orderId).i(part.size());
        for (Object[] m : part) b.i((Integer) m[0]).i(0).i(0).i((Integer) m[1]).i(0).i(0).i((Integer) m[2]).str((String) m[3]);
        DispatchServer.log("order " + orderId + " chat history: " + part.size() + " of " + chat.size() + " messages");
        c.sendUni(UNI_EXTRA_ORDER_CHAT_MESSAGES_HISTORY, b.get());
    }

    /**
     * state 3: delivered, 4: read; a read report covers that message and the earlier ones.
     */
    void onMessageState(int id, int state) {
        synchronized (systemMessages) {
            for (SystemMessage m : systemMessages) {
                if (m.id == id && state >= 3) {
                    m.delivered = true;
                    DispatchServer.log("system message " + id + " delivered");
                }
            }
        }
        News n = findNews(id);
        if (n != null && state == 4) {
            n.read = true;
            DispatchServer.log("news " + id + " read");
        }
        if (state == 4) {
            unreadByDriver.keySet().removeIf(messageId -> {
                boolean read = messageId <= id;
                if (read) DispatchServer.log("chat message " + messageId + " read");
                return read;
            });
        } else if (state == 3 && unreadByDriver.containsKey(id)) {
            DispatchServer.log("chat message " + id + " delivered");
        }
    }

    void onPollAnswer(DispatchServer.Client c, int pollId, int variantId, String comment) throws IOException {
        DispatchServer.log("poll " + pollId + " answered with variant " + variantId + (comment.isEmpty() ? "" : ", comment '" + comment + "'"));
        synchronized (activePolls) {
            activePolls.removeIf(a -> a.id == pollId);
        }
        sendActivePolls(c);
    }

    void sendNewsList(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf().i(nextMessageId()).b(1).i(news.size());
        for (News n : news) b.i(n.id).i(n.version).str(n.title);
        for (News n : news) b.b(n.read ? 1 : 0);
        c.sendUni(UNI_EXTRA_GPRS_NEWS_LIST, b.get());
    }

    void sendSystemMessage(DispatchServer.Client c, SystemMessage m) throws IOException {
        // [int id][int type 2: shown to the driver][string sender code][int text flags][string text]
        c.send(MSGID_MESSAGE, new DispatchServer.Buf().i(m.id).i(2).str("").i(0).str(m.text).get());
    }

    void sendPollTypes(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf().i(pollTypesVersion).b(1).i(pollTypes.size());
        for (PollType t : pollTypes) {
            b.i(t.id).str(t.name).str(t.note).i(t.variantIds.size());
            for (int k = 0; k < t.variantIds.size(); k++) b.i(t.variantIds.get(k)[0]).str(t.variantTexts.get(k)).b(t.variantIds.get(k)[1]);
        }
        // the car attributes each type shows: [int count]{[int id]}
        for (PollType t : pollTypes) {
            b.i(t.attributeIds.size());
            for (int id : t.attributeIds) b.i(id);
        }
        c.sendUni(UNI_EXTRA_POLL_TYPES, b.get());
    }

    void sendActivePolls(DispatchServer.Client c) throws IOException {
        synchronized (activePolls) {
            DispatchServer.Buf b = new DispatchServer.Buf().i(activePolls.size());
            for (ActivePoll a : activePolls) b.i(a.id).i(a.pollTypeId);
            c.sendUni(UNI_EXTRA_ACTIVE_POLLS, b.get());
        }
    }

    /**
     * [int version][byte 1][int count]{[int id][string name][float sum][float percent]}, then the
     * colours {[string short name][int colour]} and the types {[byte visible][byte editable][int type]
     * [int precision][float min][float max][float step][int 0 numbers][int 0 default][int count]{[int index][string]}}.
     */
    void sendAttributes(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf().i(attributesVersion).b(1).i(carAttributes.size());
        for (CarAttribute a : carAttributes) b.i(a.id).str(a.name).f(0).f(0);
        for (CarAttribute a : carAttributes) b.str("").i(0);
        for (CarAttribute a : carAttributes) {
            b.b(1).b(1).i(a.type).i(a.type == 4 ? 50 : 0).f(0).f(a.type == 2 ? 10 : 0).f(1).i(0).i(0).i(a.entries.size());
            for (int k = 0; k < a.entries.size(); k++) b.i(k).str(a.entries.get(k));
        }
        c.sendUni(UNI_EXTRA_ORDER_PARAMS, b.get());
    }

    /** [int count]{[int id][bool][float: number or list index][string][double]} */
    void sendCarAttributeValues(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf().i(carAttributes.size());
        for (CarAttribute a : carAttributes) {
            float number = a.type == 5 ? a.entries.indexOf(a.value) : a.type == 2 ? Float.parseFloat(a.value) : 0;
            b.i(a.id).b("true".equals(a.value) ? 1 : 0).f(number).str(a.type == 4 ? a.value : "").d(number);
        }
        c.sendUni(UNI_EXTRA_ATTRIBUTES_FOR_CHANGE, b.get());
    }

    News findNews(int id) {
        for (News n : news) if (n.id == id) return n;
        return null;
    }

    synchronized int nextMessageId() {
        return ++lastMessageId;
    }
}

/**
 * The driver's records: the SOS alarm and its answer, the shift plan, buying and returning a shift,
 * the shift history, priorities (for sale, bought, and the day's dynamic ones) and the order history
 * (the data's past orders and those completed on this server), by day or one order by its id, and a past order's lease
 * contract or the current order's, drawn as a one-page PDF. Data lines: "shift", "sellpriority", "histo" (see data.txt).
 */
class Records {
    static final byte MSGID_ALARM = 26;
    static final short UNI_EXTRA_SHIFTS_PLAN = 13, UNI_EXTRA_BUY_SHIFT = 14, UNI_EXTRA_SHIFTS_HISTORY = 15, UNI_EXTRA_SELL_SHIFT = 16, UNI_EXTRA_ALLOW_ORDERS_HISTORY = 48,
            UNI_EXTRA_ALARM_SETTINGS = 150, UNI_EXTRA_SELL_PRIORITY_RULES = 217, UNI_EXTRA_BUY_PRIORITY = 218,
            UNI_EXTRA_DIN_PRIORITY_ACCESS = 271, UNI_EXTRA_DIN_PRIORITY = 272, UNI_EXTRA_ORDERS_HISTORY_6 = 282,
            UNI_EXTRA_ORDERS_HISTORY = 41, UNI_EXTRA_PRIORITY = 128, UNI_EXTRA_ORDER_LEASE_CONTRACT = 351;
    /** Every driver's standing and rating parts of its priority. */
    static final int STATIC_PRIORITY = 10, RATING_PRIORITY = 5;
    static final int DAY = 86400;

    final DispatchServer server;

    Records(DispatchServer server) {
        this.server = server;
    }

    /** A plan line (day 0), or a shift bought from a day's plan: its plan item's id and that day. */
    static class Shift { int id, startHour, hours, status, day; float cost; String name, buyer; }
    static class SellPriority { int id, minutes, priority; float cost; String name; }
    static class Past { int id, finish; String from, to, comment, driver, lease; float sum; }
    static class Bought { int id, start, minutes, priority; String name, driver; }

    final List<Shift> shifts = new ArrayList<>();
    final List<SellPriority> sellPriorities = new ArrayList<>();
    final List<Past> past = new ArrayList<>();
    final List<Bought> bought = new ArrayList<>();

    static int now() { return (int) (System.currentTimeMillis() / 1000); }
    static int today() { return now() / DAY * DAY; }
    /** The shift bought from a day's plan item and not returned, or null. */
    Shift boughtShift(int planId) {
        for (Shift s : shifts) if (s.day != 0 && s.id == planId && s.buyer != null) return s;
        return null;
    }

    boolean load(String[] f) {
        switch (f[0]) {
            case "shift": {
                Shift s = new Shift();
                s.id = Integer.parseInt(f[1]); s.startHour = Integer.parseInt(f[2]); s.hours = Integer.parseInt(f[3]);
                s.cost = Float.parseFloat(f[4]); s.name = f[5];
                shifts.add(s);
                return true;
            }
            case "sellpriority": {
                SellPriority p = new SellPriority();
                p.id = Integer.parseInt(f[1]); p.name = f[2]; p.minutes = Integer.parseInt(f[3]);
                p.priority = Integer.parseInt(f[4]); p.cost = Float.parseFloat(f[5]);
                sellPriorities.add(p);
                return true;
            }
            case "histo": {
                Past o = new Past();
                o.id = Integer.parseInt(f[1]); o.finish = now() - Integer.parseInt(f[2]) * 60;
                o.from = f[3]; o.to = f[4]; o.sum = Float.parseFloat(f[5]); o.comment = f[6]; o.lease = f.length > 7 ? f[7] : null;
                past.add(o);
                return true;
            }
            default:
                return false;
        }
    }

    void onSignedIn(DispatchServer.Client c) throws IOException {
        // SOS shown, a tap raises it, after the countdown screen
        c.sendUni(UNI_EXTRA_ALARM_SETTINGS, new DispatchServer.Buf().b(1).b(0).b(1).get());
        DispatchServer.Buf b = new DispatchServer.Buf().i(1).i(sellPriorities.size());
        for (SellPriority p : sellPriorities) b.i(p.id).str(p.name).i(p.minutes).i(p.priority).f(p.cost);
        c.sendUni(UNI_EXTRA_SELL_PRIORITY_RULES, b.get());
        c.sendUni(UNI_EXTRA_DIN_PRIORITY_ACCESS, new DispatchServer.Buf().b(1).get());
        sendPriority(c);
        c.sendUni(UNI_EXTRA_ALLOW_ORDERS_HISTORY, new DispatchServer.Buf().b(1).get());
    }

    /** An order the driver completed goes to the history. */
    void completed(DispatchServer.Client c, DispatchServer.Order o) {
        Past p = new Past();
        p.id = o.id; p.finish = now(); p.from = o.startAddress; p.to = o.finishAddress; p.sum = o.sum;
        p.comment = o.comment; p.driver = c.driver.login; p.lease = o.lease;
        synchronized (past) { past.add(p); }
    }

    boolean onMessage(DispatchServer.Client c, byte id, DispatchServer.Rd p) throws IOException {
        if (id != MSGID_ALARM) return false;
        DispatchServer.log("ALARM from " + c.driver.login + " at " + c.driver.latitude + ", " + c.driver.longitude);
        // the answer comes as a system message: [int id][int type 2: shown][string sender][int flags][string text]
        c.send(Messages.MSGID_MESSAGE, new DispatchServer.Buf().i(900000 + now() % 100000).i(2).str("").i(0)
                .str("SOS received. The dispatcher is calling you and the crews nearby are told.").get());
        return true;
    }

    boolean onUni(DispatchServer.Client c, short extra, DispatchServer.Rd p) throws IOException {
        switch (extra) {
            case UNI_EXTRA_SHIFTS_PLAN:
            case UNI_EXTRA_SHIFTS_HISTORY: {
                // [int day (any time of it), 0 = today]: the plan is every shift of that day not bought yet, the history those bought, each on its day;
                // a day's plan item has the id: the day's number * 100 + the plan line's id
                int day = p.i();
                day = day == 0 ? today() : day / DAY * DAY;
                boolean plan = extra == UNI_EXTRA_SHIFTS_PLAN;
                DispatchServer.Buf items = new DispatchServer.Buf();
                int n = 0;
                synchronized (shifts) {
                    for (Shift s : shifts) {
                        int id = s.day == 0 ? day / DAY * 100 + s.id : s.id;
                        if (plan ? s.day != 0 || boughtShift(id) != null : s.day == 0 || !c.driver.login.equals(s.buyer)) continue;
                        int start = (s.day == 0 ? day : s.day) + s.startHour * 3600;
                        items.i(id).i(0).i(0).i(start).i(start + s.hours * 3600).i(s.status).i(s.hours * 60)
                                .f(s.cost).i(1).str(s.name);
                        n++;
                    }
                }
                c.sendUni(extra, new DispatchServer.Buf().i(day).i(n).bytes(items.get()).get());
                return true;
            }
            case UNI_EXTRA_BUY_SHIFT: {
                // [int plan id] -> [int result: 0 bought (again by its buyer too), 3 no money, 8 another driver's][int shift id: the plan id]
                int planId = p.i(), result = 1;
                synchronized (shifts) {
                    Shift b = boughtShift(planId);
                    if (b != null) result = b.buyer.equals(c.driver.login) ? 0 : 8;
                    else for (Shift s : shifts) {
                        if (s.day != 0 || s.id != planId % 100) continue;
                        if (!c.pay(s.cost)) { result = 3; break; }
                        b = new Shift();
                        b.id = planId; b.day = planId / 100 * DAY; b.startHour = s.startHour; b.hours = s.hours; b.cost = s.cost; b.name = s.name;
                        b.buyer = c.driver.login;
                        shifts.add(b);
                        result = 0;
                        break;
                    }
                }
                DispatchServer.log(c.driver.login + " buys shift " + planId + ": result " + result);
                c.sendUni(extra, new DispatchServer.Buf().i(result).i(result == 0 ? planId : 0).get());
                return true;
            }
            case UNI_EXTRA_SELL_SHIFT: {
                // [int shift id] -> [int result: 0 given back, its cost returned; 1 not the driver's or started]
                int shiftId = p.i(), result = 1;
                synchronized (shifts) {
                    for (Shift s : shifts) {
                        if (s.id != shiftId || !c.driver.login.equals(s.buyer) || s.status != 0) continue;
                        result = 0; s.buyer = null;
                        c.refund(s.cost);
                    }
                }
                DispatchServer.log(c.driver.login + " returns shift " + shiftId + ": result " + result);
                c.sendUni(extra, new DispatchServer.Buf().i(result).get());
                return true;
            }
            case UNI_EXTRA_BUY_PRIORITY: {
                int priorityId = p.i();
                for (SellPriority s : sellPriorities) {
                    if (s.id != priorityId) continue;
                    if (!c.pay(s.cost)) { DispatchServer.log(c.driver.login + " may not buy priority '" + s.name + "': no money"); break; }
                    Bought b = new Bought();
                    b.id = bought.size() + 1; b.start = now(); b.minutes = s.minutes; b.priority = s.priority;
                    b.name = s.name; b.driver = c.driver.login;
                    synchronized (bought) { bought.add(b); }
                    DispatchServer.log(c.driver.login + " buys priority '" + s.name + "'");
                    sendDynPriorities(c, today());
                    sendPriority(c);
                }
                return true;
            }
            case UNI_EXTRA_DIN_PRIORITY: {
                int t = p.i();
                sendDynPriorities(c, t / DAY * DAY);
                return true;
            }
            case UNI_EXTRA_ORDERS_HISTORY_6: {
                // [int day, 0 = today] -> [int day][float total][int n]{[int id][int finish][string from][string to][float sum][string comment][byte state 2: done][bool lease contract]}
                int day = p.i();
                if (day == 0) day = today();
                DispatchServer.Buf items = new DispatchServer.Buf();
                int n = 0;
                float total = 0;
                synchronized (past) {
                    for (Past o : past) {
                        if (o.finish < day || o.finish >= day + DAY || (o.driver != null && !o.driver.equals(c.driver.login))) continue;
                        items.i(o.id).i(o.finish).str(o.from).str(o.to).f(o.sum).str(o.comment).b(2).b(o.lease != null ? 1 : 0);
                        total += o.sum;
                        n++;
                    }
                }
                c.sendUni(extra, new DispatchServer.Buf().i(day).f(total).i(n).bytes(items.get()).get());
                return true;
            }
            case UNI_EXTRA_ORDERS_HISTORY: {
                // [int order id] -> that order alone, as the history of its day (none if it isn't the driver's)
                int id = p.i();
                DispatchServer.Buf items = new DispatchServer.Buf();
                int n = 0, day = today();
                synchronized (past) {
                    for (Past o : past) {
                        if (o.id != id || (o.driver != null && !o.driver.equals(c.driver.login))) continue;
                        items.i(o.id).i(o.finish).str(o.from).str(o.to).f(o.sum).str(o.comment).b(2).b(o.lease != null ? 1 : 0);
                        day = o.finish / DAY * DAY;
                        n++;
                    }
                }
                DispatchServer.log(c.driver.login + " asks the history of order " + id + ": " + n);
                c.sendUni(UNI_EXTRA_ORDERS_HISTORY_6, new DispatchServer.Buf().i(day).f(0).i(n).bytes(items.get()).get());
                return true;
            }
            case UNI_EXTRA_ORDER_LEASE_CONTRACT: {
                // [int order id][bool current order] -> [int order id][bool made][string the contract, a PDF in Base64]
                int id = p.i();
                String contract = "";
                DispatchServer.Order current = p.b() == 1 ? server.currentOrder(c, id) : null;
                if (current != null && current.lease != null) {
                    contract = java.util.Base64.getEncoder().encodeToString(pdf("Lease contract " + current.lease, "Lessee: " + c.driver.name,
                            "Order " + current.id + ", in work", "From: " + current.startAddress, "To: " + current.finishAddress, "Sum: " + current.sum));
                }
                if (current == null) synchronized (past) {
                    for (Past o : past) {
                        if (o.id != id || o.lease == null || (o.driver != null && !o.driver.equals(c.driver.login))) continue;
                        contract = java.util.Base64.getEncoder().encodeToString(pdf("Lease contract " + o.lease, "Lessee: " + c.driver.name,
                                "Order " + o.id + ", finished " + new java.util.Date(o.finish * 1000L), "From: " + o.from, "To: " + o.to,
                                "Sum: " + o.sum));
                    }
                }
                DispatchServer.log(c.driver.login + " asks the lease contract of order " + id + ": " + (contract.isEmpty() ? "none" : "sent"));
                c.sendUni(extra, new DispatchServer.Buf().i(id).b(contract.isEmpty() ? 0 : 1).str(contract).get());
                return true;
            }
            default:
                return false;
        }
    }

    /** A one-page PDF that writes the lines in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append("xref\n0 6\n0000000000 65535 f \n").append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** [int id (the driver's)][int priority][int group id][int order]: the priority adds what the driver's bought priorities add now. */
    void sendPriority(DispatchServer.Client c) throws IOException {
        c.sendUni(UNI_EXTRA_PRIORITY, new DispatchServer.Buf().i(Integer.parseInt(c.driver.driverId))
                .i(priority(c.driver.login)).i(1).i(1).get());
    }

    /** A crew's priority: its standing and rating parts and the priorities it has bought that still run. */
    int priority(String login) {
        int dynamic = 0, now = now();
        synchronized (bought) {
            for (Bought b : bought) if (b.driver.equals(login) && now < b.start + b.minutes * 60) dynamic += b.priority;
        }
        return STATIC_PRIORITY + dynamic + RATING_PRIORITY;
    }

    /** [int day][int n]{[int id][string name][int priority][int status 0 not started, 1 active, 2 closed][int start][int finish][int minutes][byte online only][int minutes left]} */
    void sendDynPriorities(DispatchServer.Client c, int day) throws IOException {
        DispatchServer.Buf items = new DispatchServer.Buf();
        int n = 0, now = now();
        synchronized (bought) {
            for (Bought b : bought) {
                if (!b.driver.equals(c.driver.login) || b.start < day || b.start >= day + DAY) continue;
                int finish = b.start + b.minutes * 60;
                items.i(b.id).str(b.name).i(b.priority).i(now < finish ? 1 : 2).i(b.start).i(finish).i(b.minutes).b(0)
                        .i(Math.max(0, (finish - now) / 60));
                n++;
            }
        }
        c.sendUni(UNI_EXTRA_DIN_PRIORITY, new DispatchServer.Buf().i(day).i(n).bytes(items.get()).get());
    }
}

/**
 * The map-etc part of the stand-in: parkings with their crews' counts and the registration on
 * them (a "parkorder" line gives a parking's order to a driver registered there), road events (rights, types, creation), waybills for a shift start, the car reservation
 * calendar and photo inspection (camera angles and the photos' parts), from the "parking", "parkingcrews",
 * "roadeventtype", "waybill", "reservation", "inspection", "cameraangle" and "address" lines of the
 * data file; the address search answers from the "address" lines.
 */
class MapEtc {

    static final byte MSGID_PARK_LIST = 6;
    static final short UNI_EXTRA_CAMERA_ANGLE = 180, UNI_EXTRA_INSPECTION_INFO = 181, UNI_EXTRA_PHOTO = 182;
    static final short UNI_EXTRA_LAST_RECEIVED_PHOTO = 215, UNI_EXTRA_REGISTER_PARK_AND_CANT_SEE_PRIOR_ORDERS = 227;
    static final short UNI_EXTRA_SHOW_OTHER_CREWS_PRIORITY_AND_STATE = 130;
    static final short UNI_EXTRA_ROAD_EVENTS_RIGHTS = 267, UNI_EXTRA_ROAD_EVENT_TYPES = 268;
    static final short UNI_EXTRA_ROAD_EVENTS_CHANGES = 269, UNI_EXTRA_CREATE_ROAD_EVENT = 270;
    static final short UNI_EXTRA_CREW_GROUP_SETTINGS = 304, UNI_EXTRA_CAR_RESERVATION_CALENDAR = 321;
    static final short UNI_EXTRA_WAY_BILL_LIST = 362, UNI_EXTRA_WAY_BILL_DETAIL = 345;
    static final short UNI_EXTRA_RESERVED_CAR_INFO = 256, UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR = 257,
            UNI_EXTRA_ACCEPT_RESERVED_CAR = 258, UNI_EXTRA_RELEASE_RESERVED_CAR = 259;
    static final short UNI_EXTRA_GET_ADDRESSES_LIKE = 265, UNI_EXTRA_FIND_NEAREST_ADDRESS = 266;

    static class Parking { int id, offerOrderId, offerAfterSec; String name; final java.util.Set<String> crews = ConcurrentHashMap.newKeySet(); }
    static class RoadEvent { long id; int typeId; double lat, lon; String comment; }

    final DispatchServer server;
    final List<Parking> parkings = new ArrayList<>();
    /** Whether a parking's crew list shows the crews' priority and their state (the "parkingcrews" line). */
    int showCrewsPriority, showCrewsState;
    /** [id, icon] and the name of each road event type. */
    final List<int[]> roadEventTypes = new ArrayList<>();
    final List<String> roadEventTypeNames = new ArrayList<>();
    final List<RoadEvent> roadEvents = new ArrayList<>();
    /** By driver login: the lines of its waybills and its inspection needs. */
    final Map<String, List<String[]>> waybills = new ConcurrentHashMap<>();
    final Map<String, String[]> inspections = new ConcurrentHashMap<>();
    final List<String[]> reservations = new ArrayList<>();
    /** By reservation id: its status (0 new, 1 in work after the driver accepts it, 2 closed once released). */
    final Map<String, Integer> reservationStatus = new ConcurrentHashMap<>();
    final List<String[]> cameraAngles = new ArrayList<>();
    /** The known addresses: name, latitude, longitude. */
    final List<String[]> addresses = new ArrayList<>();
    /** Bytes received of each photo. */
    final Map<Long, Integer> photos = new ConcurrentHashMap<>();

    MapEtc(DispatchServer server) {
        this.server = server;
    }

    boolean load(String[] f) {
        switch (f[0]) {
            case "parking": {
                Parking p = new Parking();
                p.id = Integer.parseInt(f[1]);
                p.name = f[2];
                for (int k = 0; k < Integer.parseInt(f[3]); k++) p.crews.add("crew " + k);
                parkings.add(p);
                return true;
            }
            case "parkorder":
                // parkorder | parking id | order id | seconds: the dispatcher gives that order to a driver registered there
                for (Parking p : parkings) {
                    if (p.id == Integer.parseInt(f[1])) {
                        p.offerOrderId = Integer.parseInt(f[2]);
                        p.offerAfterSec = Integer.parseInt(f[3]);
                    }
                }
                return true;
            case "parkingcrews":
                showCrewsPriority = Integer.parseInt(f[1]);
                showCrewsState = Integer.parseInt(f[2]);
                return true;
            case "roadeventtype":
                roadEventTypes.add(new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2])});
                roadEventTypeNames.add(f[3]);
                return true;
            case "waybill":
                waybills.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f);
                return true;
            case "inspection":
                inspections.put(f[1], f);
                return true;
            case "reservation":
                reservations.add(f);
                return true;
            case "cameraangle":
                cameraAngles.add(f);
                return true;
            case "address":
                addresses.add(f);
                return true;
            default:
                return false;
        }
    }

    void onSignedIn(DispatchServer.Client c) throws IOException {
        String login = c.driver.login;
        // register on parkings, can see prior orders
        c.sendUni(UNI_EXTRA_REGISTER_PARK_AND_CANT_SEE_PRIOR_ORDERS, new DispatchServer.Buf().b(1).b(0).get());
        // [bool show the crews' priority][bool show their state] in a parking's crew list
        c.sendUni(UNI_EXTRA_SHOW_OTHER_CREWS_PRIORITY_AND_STATE, new DispatchServer.Buf().b(showCrewsPriority).b(showCrewsState).get());
        sendParkings(c);
        // a driver with waybills sees them and starts its shifts by one; no blocking
        int byWaybill = waybills.containsKey(login) ? 1 : 0;
        c.sendUni(UNI_EXTRA_CREW_GROUP_SETTINGS, new DispatchServer.Buf().b(byWaybill).b(byWaybill).b(0).b(0).get());
        // may create and see road events
        c.sendUni(UNI_EXTRA_ROAD_EVENTS_RIGHTS, new DispatchServer.Buf().b(1).b(1).get());
        sendRoadEvents(c);
        String[] inspection = inspections.get(login);
        c.sendUni(UNI_EXTRA_INSPECTION_INFO, new DispatchServer.Buf()
                .b(inspection != null ? Integer.parseInt(inspection[2]) : 0).b(inspection != null ? Integer.parseInt(inspection[3]) : 0).get());
        sendReservedCar(c);
    }

    /** The first reservation's car is offered to the driver: its info and whether it may be accepted or released now. */
    void sendReservedCar(DispatchServer.Client c) throws IOException {
        if (reservations.isEmpty()) return;
        String[] r = reservations.get(0);
        int status = reservationStatus.getOrDefault(r[1], 0);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int start = (int) (today + Integer.parseInt(r[8]) * 86400L + Integer.parseInt(r[9]) * 3600L);
        // [int car id][string mark][string model][string colour][string number][int reservation id][int start][int finish][int status]
        c.sendUni(UNI_EXTRA_RESERVED_CAR_INFO, new DispatchServer.Buf().i(Integer.parseInt(r[2])).str(r[3]).str(r[6]).str(r[5]).str(r[4])
                .i(Integer.parseInt(r[1])).i(start).i(start + Integer.parseInt(r[10]) * 3600).i(status).get());
        c.sendUni(UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR, new DispatchServer.Buf().b(status == 0 ? 1 : 0).b(status == 1 ? 1 : 0).get());
    }

    /** The driver registers on a parking (id) or leaves its parking (-1): the counts change. */
    void onParkReg(DispatchServer.Client c, int parkId) throws IOException {
        if (c.driver == null) return;
        for (Parking p : parkings) {
            if (p.id == parkId) p.crews.add(c.driver.login);
            else p.crews.remove(c.driver.login);
            if (p.id == parkId && p.offerOrderId > 0) offer(c, p);
        }
        sendParkings(c);
    }

    /** Some seconds later the parking's order goes to the driver, if still free and the driver still there with no current order: a new order to confirm. */
    void offer(DispatchServer.Client c, Parking p) {
        new Thread(() -> {
            try {
                Thread.sleep(p.offerAfterSec * 1000L);
                DispatchServer.Order o = server.orders.get(p.offerOrderId);
                if (o == null || o.driver != null || !p.crews.contains(c.driver.login)
                        || server.orders.values().stream().anyMatch(x -> x.current && c.driver.login.equals(x.driver))) return;
                o.driver = c.driver.login;
                o.current = true;
                o.status = DispatchServer.ST_NEW;
                DispatchServer.log("order " + o.id + " of parking " + p.id + " given to " + o.driver);
                server.sendCurrentOrder(c, o);
                server.listChanged(o.list);
            } catch (InterruptedException | IOException ignored) {
            }
        }).start();
    }

    /** [int parking id][int n]{[int crew id][string name][bool online][int priority][int crew state]}: the crews there, the data's crews waiting (the first waiting state). */
    boolean sendCrews(DispatchServer.Client c, int parkId) throws IOException {
        int waiting = server.crewStates.stream().filter(s -> s.systemState == 0).map(s -> s.id).findFirst().orElse(0);
        for (Parking p : parkings) {
            if (p.id != parkId) continue;
            DispatchServer.Buf b = new DispatchServer.Buf().i(parkId).i(p.crews.size());
            int k = 0;
            for (String crew : p.crews) {
                DispatchServer.Driver d = null;
                for (DispatchServer.Driver x : server.drivers) if (x.login.equals(crew)) d = x;
                b.i(++k).str(d != null ? d.name : crew).b(d != null ? 1 : 0).i(server.records.priority(crew)).i(d != null ? d.crewState : waiting);
            }
            c.send(DispatchServer.MSGID_PARK_CARS, b.get());
            return true;
        }
        return false;
    }

    /** [int n]{[int id][string name][int cars][int orders]{[int order id][bool can take]}}; the free orders and pre-orders the driver sees come as parkings -1 and -2. */
    void sendParkings(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf().i(parkings.size() + 2);
        for (Parking p : parkings) b.i(p.id).str(p.name).i(p.crews.size()).i(0);
        for (int list = DispatchServer.LIST_FREE; list <= DispatchServer.LIST_FREE_PRE; list++) {
            List<DispatchServer.Order> free = new ArrayList<>();
            for (DispatchServer.Order o : server.orders.values()) if (server.inList(o, list, c)) free.add(o);
            b.i(-list).str(list == DispatchServer.LIST_FREE ? "Free orders" : "Pre-orders").i(0).i(free.size());
            for (DispatchServer.Order o : free) b.i(o.id).b(1);
        }
        c.send(MSGID_PARK_LIST, b.get());
    }

    /** [int n]{[long id][int type][string address][double lat][double lon][string comment][int attributes]} */
    void sendRoadEvents(DispatchServer.Client c) throws IOException {
        synchronized (roadEvents) {
            DispatchServer.Buf b = new DispatchServer.Buf().i(roadEvents.size());
            for (RoadEvent e : roadEvents) {
                b.i((int) e.id).i((int) (e.id >> 32)).i(e.typeId).str("").d(e.lat).d(e.lon).str(e.comment).i(0);
            }
            c.sendUni(UNI_EXTRA_ROAD_EVENTS_CHANGES, b.get());
        }
    }

    boolean onUni(DispatchServer.Client c, short extra, DispatchServer.Rd p) throws IOException {
        if (c.driver == null) return false;
        switch (extra) {
            case UNI_EXTRA_ROAD_EVENT_TYPES: {
                // [int version][int n]{[int id][byte icon][string name]}
                DispatchServer.Buf b = new DispatchServer.Buf().i(1).i(roadEventTypes.size());
                for (int k = 0; k < roadEventTypes.size(); k++) {
                    b.i(roadEventTypes.get(k)[0]).b(roadEventTypes.get(k)[1]).str(roadEventTypeNames.get(k));
                }
                c.sendUni(UNI_EXTRA_ROAD_EVENT_TYPES, b.get());
                return true;
            }
            case UNI_EXTRA_CREATE_ROAD_EVENT: {
                RoadEvent e = new RoadEvent();
                e.typeId = p.i();
                e.lat = p.d();
                e.lon = p.d();
                e.comment = p.str();
                synchronized (roadEvents) {
                    e.id = roadEvents.size() + 1;
                    roadEvents.add(e);
                }
                DispatchServer.log(c.driver.login + " creates road event " + e.id + " of type " + e.typeId + " at " + e.lat + ", " + e.lon + " '" + e.comment + "'");
                sendRoadEvents(c);
                return true;
            }
            case UNI_EXTRA_WAY_BILL_LIST: {
                // [int date][int n]{[int id][string number][int open][int close][int state 0 open][int report]
                // [string fuel][string route][string run][string stop][int medical][string][int tech][string]}
                p.i();
                List<String[]> list = waybills.getOrDefault(c.driver.login, new ArrayList<>());
                int now = (int) (System.currentTimeMillis() / 1000);
                DispatchServer.Buf b = new DispatchServer.Buf().i(now).i(list.size());
                for (String[] w : list) {
                    b.i(Integer.parseInt(w[2])).str(w[3]).i(now - 3600).i(now + 11 * 3600).i(0).i(0).str("").str("").str("").str("")
                            .i(Integer.parseInt(w[4])).str(w[5]).i(Integer.parseInt(w[6])).str(w[7]);
                }
                DispatchServer.log(c.driver.login + " asks for its waybills: " + list.size());
                c.sendUni(UNI_EXTRA_WAY_BILL_LIST, b.get());
                return true;
            }
            case UNI_EXTRA_WAY_BILL_DETAIL: {
                // [int id] -> [int id][int number][bool a medic may be ordered: medical check not passed][string driver]
                int id = p.i();
                for (String[] w : waybills.getOrDefault(c.driver.login, new ArrayList<>())) {
                    if (Integer.parseInt(w[2]) != id) continue;
                    DispatchServer.log(c.driver.login + " asks for waybill " + id);
                    c.sendUni(extra, new DispatchServer.Buf().i(id).i(Integer.parseInt(w[3].replaceAll("\\D", ""))).b(w[4].equals("0") ? 1 : 0).str(c.driver.name).get());
                }
                return true;
            }
            case UNI_EXTRA_CAR_RESERVATION_CALENDAR: {
                // [int from][int to] -> [int n]{[int id][int car id][string car][string number][string colour][string model]
                // [string note][int resource id][string title][int status][int start][int finish][int write-offs]
                // [int booked free][int booked block][float price]}: each reservation falls on its day from today
                int from = p.i(), to = p.i();
                long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                DispatchServer.Buf items = new DispatchServer.Buf();
                int n = 0;
                for (String[] r : reservations) {
                    int start = (int) (today + Integer.parseInt(r[8]) * 86400L + Integer.parseInt(r[9]) * 3600L);
                    if (start < from || start >= to) continue;
                    n++;
                    items.i(Integer.parseInt(r[1])).i(Integer.parseInt(r[2])).str(r[3]).str(r[4]).str(r[5]).str(r[6]).str("")
                            .i(1).str(r[7]).i(reservationStatus.getOrDefault(r[1], 0)).i(start).i(start + Integer.parseInt(r[10]) * 3600).i(0).i(0).i(0).f(Float.parseFloat(r[11]));
                }
                DispatchServer.log(c.driver.login + " asks for the reservation calendar: " + n + " reservations");
                c.sendUni(UNI_EXTRA_CAR_RESERVATION_CALENDAR, new DispatchServer.Buf().i(n).bytes(items.get()).get());
                return true;
            }
            case UNI_EXTRA_ACCEPT_RESERVED_CAR:
            case UNI_EXTRA_RELEASE_RESERVED_CAR: {
                // [int reservation id][string comment] -> [int result 0: done]; the reservation goes to work or is closed
                String id = String.valueOf(p.i()), comment = p.str();
                boolean accept = extra == UNI_EXTRA_ACCEPT_RESERVED_CAR;
                int result = reservationStatus.getOrDefault(id, 0) == (accept ? 0 : 1) ? 0 : 1;
                if (result == 0) reservationStatus.put(id, accept ? 1 : 2);
                DispatchServer.log(c.driver.login + (accept ? " accepts" : " releases") + " reservation " + id + " '" + comment + "': result " + result);
                c.sendUni(extra, new DispatchServer.Buf().i(result).get());
                sendReservedCar(c);
                return true;
            }
            case UNI_EXTRA_FIND_NEAREST_ADDRESS: {
                // [int request][double lat][double lon] -> [int request][bool found][double lat][double lon][string name]
                int request = p.i();
                double lat = p.d(), lon = p.d();
                String[] nearest = null;
                for (String[] a : addresses) {
                    if (nearest == null || DispatchServer.distanceKm(lat, lon, Double.parseDouble(a[2]), Double.parseDouble(a[3]))
                            < DispatchServer.distanceKm(lat, lon, Double.parseDouble(nearest[2]), Double.parseDouble(nearest[3]))) nearest = a;
                }
                DispatchServer.Buf b = new DispatchServer.Buf().i(request).b(nearest != null ? 1 : 0);
                if (nearest != null) b.d(lat).d(lon).str(nearest[1]);
                c.sendUni(UNI_EXTRA_FIND_NEAREST_ADDRESS, b.get());
                return true;
            }
            case UNI_EXTRA_GET_ADDRESSES_LIKE: {
                // [int request][int max][string text] -> [int request][bool ok][int n]{[double lat][double lon][string name]}
                int request = p.i(), max = p.i();
                String text = p.str().toLowerCase();
                List<String[]> found = new ArrayList<>();
                for (String[] a : addresses) if (a[1].toLowerCase().contains(text) && found.size() < max) found.add(a);
                DispatchServer.Buf b = new DispatchServer.Buf().i(request).b(1).i(found.size());
                for (String[] a : found) b.d(Double.parseDouble(a[2])).d(Double.parseDouble(a[3])).str(a[1]);
                DispatchServer.log("addresses like '" + text + "': " + found.size());
                c.sendUni(UNI_EXTRA_GET_ADDRESSES_LIKE, b.get());
                return true;
            }
            case UNI_EXTRA_CAMERA_ANGLE: {
                // [int version][int n]{[int id][byte type 0 plan][byte needed][byte placeholder kind][string name]}
                DispatchServer.Buf b = new DispatchServer.Buf().i(1).i(cameraAngles.size());
                for (String[] a : cameraAngles) {
                    b.i(Integer.parseInt(a[1])).b(Integer.parseInt(a[2])).b(1).b(Integer.parseInt(a[3])).str(a[4]);
                }
                c.sendUni(UNI_EXTRA_CAMERA_ANGLE, b.get());
                return true;
            }
            case UNI_EXTRA_PHOTO: {
                // [long photo id][int camera angle id][byte type][int car id][int total size][int offset][int length][part]
                long id = (p.i() & 0xFFFFFFFFL) | (long) p.i() << 32;
                int angle = p.i(), type = p.b(), car = p.i(), total = p.i(), offset = p.i(), length = p.i();
                int received = offset + length;
                photos.put(id, received);
                if (received >= total) {
                    DispatchServer.log("photo " + id + " of camera angle " + angle + " received whole: " + total + " bytes");
                }
                c.sendUni(UNI_EXTRA_LAST_RECEIVED_PHOTO, new DispatchServer.Buf().i((int) id).i((int) (id >> 32)).i(received).get());
                return true;
            }
            default:
                return false;
        }
    }
}

/**
 * The driver's accounts: their list and balances, the market crew id that the pay gate stand-in
 * (stubs/paygate) keys its cards by, the withdrawal and replenish settings, the LifePay replenish
 * and virtual account flags, the terminal accounts, the operations history by day and the
 * withdrawals, which lower the main account and go to the history.
 */
class Accounts {
    static final byte MSGID_GET_BALANCE = 25;
    static final short UNI_EXTRA_DRIVER_TERM_ACCOUNTS = 36, UNI_EXTRA_DRIVER_BALANCE = 173, UNI_EXTRA_MARKET_CREW_ID = 174,
            UNI_EXTRA_CAN_REPLENISH_BALANCE_ONLINE = 177, UNI_EXTRA_ACCOUNT_KINDS = 273, UNI_EXTRA_ALLOW_OPERATIONS_HISTORY = 274,
            UNI_EXTRA_OPERATIONS_HISTORY = 275, UNI_EXTRA_WITHDRAW_SUM_LIMIT = 322, UNI_EXTRA_WITHDRAW_SUM = 323,
            UNI_EXTRA_CAN_REPLENISH_BALANCE_BANK_CARD = 134, UNI_EXTRA_CAN_RECV_ORDER_BANK_CARD_ONLINE_PAYMENT = 225;

    static class Account { int id; String name, driver; float balance; }
    static class Operation { int id, time, accountId, orderId; float sum, balance; String driver, name, comment; }
    static class TerminalAccount { String driver, terminal, account; }

    final List<Account> accounts = new ArrayList<>();
    final List<Operation> operations = new ArrayList<>();
    final Map<String, Float> withdrawnToday = new ConcurrentHashMap<>();
    String marketCrewId = "1";
    final List<TerminalAccount> terminalAccounts = new ArrayList<>();
    float withdrawalMin = 100, withdrawalBlocked = 0, replenishMin = 100;
    boolean lifePayReplenish, virtualAccount;
    int historyDays = 30;

    boolean load(String[] f) {
        switch (f[0]) {
            case "account": {
                Account a = new Account();
                a.id = Integer.parseInt(f[1]); a.name = f[2]; a.driver = f[3]; a.balance = Float.parseFloat(f[4]);
                accounts.add(a);
                return true;
            }
            case "operation": {
                Operation o = new Operation();
                o.driver = f[1]; o.accountId = Integer.parseInt(f[2]); o.time = Records.now() - Integer.parseInt(f[3]) * 60;
                o.sum = Float.parseFloat(f[4]); o.name = f[5]; o.comment = f[6]; o.orderId = Integer.parseInt(f[7]);
                o.id = operations.size() + 1;
                operations.add(o);
                return true;
            }
            case "termaccount": {
                TerminalAccount t = new TerminalAccount();
                t.driver = f[1]; t.terminal = f[2]; t.account = f[3];
                terminalAccounts.add(t);
                return true;
            }
            case "accountoptions":
                lifePayReplenish = f[1].equals("1"); virtualAccount = f[2].equals("1");
                return true;
            case "accountsettings":
                marketCrewId = f[1]; withdrawalMin = Float.parseFloat(f[2]); withdrawalBlocked = Float.parseFloat(f[3]);
                replenishMin = Float.parseFloat(f[4]); historyDays = Integer.parseInt(f[5]);
                return true;
            default:
                return false;
        }
    }

    Account account(String driver, int id) {
        for (Account a : accounts) if (a.driver.equals(driver) && a.id == id) return a;
        return null;
    }

    void onSignedIn(DispatchServer.Client c) throws IOException {
        c.sendUni(UNI_EXTRA_MARKET_CREW_ID, new DispatchServer.Buf().str(marketCrewId + "-" + c.driver.driverId).get());
        c.sendUni(UNI_EXTRA_ALLOW_OPERATIONS_HISTORY, new DispatchServer.Buf().b(1).i(historyDays).get());
        // then the car reservation calendar: [bool allowed][int days ahead, 0 = no limit]
        c.sendUni(UNI_EXTRA_WITHDRAW_SUM_LIMIT, new DispatchServer.Buf().b(1).f(withdrawalMin).f(withdrawalBlocked)
                .str("The money reaches the card within three working days.").b(1).i(0).get());
        c.sendUni(UNI_EXTRA_CAN_REPLENISH_BALANCE_ONLINE, new DispatchServer.Buf().b(1).f(replenishMin)
                .str("The bank takes no commission.").get());
        c.sendUni(UNI_EXTRA_CAN_REPLENISH_BALANCE_BANK_CARD, new DispatchServer.Buf().b(lifePayReplenish ? 1 : 0).get());
        c.sendUni(UNI_EXTRA_CAN_RECV_ORDER_BANK_CARD_ONLINE_PAYMENT, new DispatchServer.Buf().b(virtualAccount ? 1 : 0).get());
        // [int n]{[string terminal number][string terminal account number]}
        DispatchServer.Buf terminals = new DispatchServer.Buf();
        int n = 0;
        for (TerminalAccount t : terminalAccounts) {
            if (!t.driver.equals(c.driver.login)) continue;
            terminals.str(t.terminal).str(t.account);
            n++;
        }
        c.sendUni(UNI_EXTRA_DRIVER_TERM_ACCOUNTS, new DispatchServer.Buf().i(n).bytes(terminals.get()).get());
        sendBalances(c);
    }

    /** [float hash][int n]{[int account id, 0 = main][float balance]}, and the main balance alone. */
    void sendBalances(DispatchServer.Client c) throws IOException {
        DispatchServer.Buf b = new DispatchServer.Buf();
        int n = 0;
        float main = 0;
        synchronized (accounts) {
            for (Account a : accounts) {
                if (!a.driver.equals(c.driver.login)) continue;
                b.i(a.id).f(a.balance);
                n++;
                if (a.id == 0) main = a.balance;
            }
        }
        c.sendUni(UNI_EXTRA_DRIVER_BALANCE, new DispatchServer.Buf().f(0f).i(n).bytes(b.get()).get());
        c.send(MSGID_GET_BALANCE, new DispatchServer.Buf().f(main).get());
    }

    boolean onMessage(DispatchServer.Client c, byte id, DispatchServer.Rd p) throws IOException {
        if (id != MSGID_GET_BALANCE) return false;
        sendBalances(c);
        return true;
    }

    boolean onUni(DispatchServer.Client c, short extra, DispatchServer.Rd p) throws IOException {
        switch (extra) {
            case UNI_EXTRA_ACCOUNT_KINDS: {
                // [int hash][byte 1: ok][int n]{[int id][string name]}: the accounts besides the main one
                DispatchServer.Buf b = new DispatchServer.Buf();
                int n = 0;
                for (Account a : accounts) {
                    if (a.driver.equals(c.driver.login) && a.id != 0) { b.i(a.id).str(a.name); n++; }
                }
                c.sendUni(extra, new DispatchServer.Buf().i(0).b(1).i(n).bytes(b.get()).get());
                sendBalances(c);
                return true;
            }
            case UNI_EXTRA_OPERATIONS_HISTORY: {
                // [int account id][int end of a day, epoch s, 0 = now] -> that day's operations:
                // [int hash][int n]{[int id][int time][int type 0][string name][string comment][float sum, below 0 a withdrawal]
                // [float balance][int order id][byte mirror][int][int]}
                int accountId = p.i(), upTo = p.i();
                if (upTo == 0) upTo = Records.now();
                int dayStart = upTo / Records.DAY * Records.DAY;
                DispatchServer.Buf b = new DispatchServer.Buf();
                int n = 0;
                synchronized (operations) {
                    for (Operation o : operations) {
                        if (!o.driver.equals(c.driver.login) || o.accountId != accountId || o.time < dayStart || o.time > upTo) continue;
                        b.i(o.id).i(o.time).i(0).str(o.name).str(o.comment).f(o.sum).f(o.balance).i(o.orderId).b(0).i(0).i(0);
                        n++;
                    }
                }
                DispatchServer.log(c.driver.login + " asks the operations of account " + accountId + " on day " + dayStart + ": " + n);
                c.sendUni(extra, new DispatchServer.Buf().i(0).i(n).bytes(b.get()).get());
                return true;
            }
            case UNI_EXTRA_WITHDRAW_SUM: {
                // [string bank card id][float sum] -> [int date, epoch s][float withdrawn today]; the main account pays it
                String cardId = p.str();
                float sum = p.f();
                Account main = account(c.driver.login, 0);
                if (main != null && sum > 0 && sum <= main.balance - withdrawalBlocked) {
                    Operation o = new Operation();
                    synchronized (operations) {
                        main.balance -= sum;
                        o.driver = c.driver.login; o.time = Records.now(); o.sum = -sum; o.balance = main.balance;
                        o.name = "Withdrawal to card " + cardId; o.comment = ""; o.id = operations.size() + 1;
                        operations.add(o);
                    }
                    withdrawnToday.merge(c.driver.login, sum, Float::sum);
                    DispatchServer.log(c.driver.login + " withdraws " + sum + " to card " + cardId + ", balance " + main.balance);
                } else {
                    DispatchServer.log(c.driver.login + " may not withdraw " + sum + " to card " + cardId);
                }
                c.sendUni(extra, new DispatchServer.Buf().i(Records.now()).f(withdrawnToday.getOrDefault(c.driver.login, 0f)).get());
                sendBalances(c);
                return true;
            }
            default:
                return false;
        }
    }
}
