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
 * version; and, in the class Messages at the end of this file, chat, template messages, news, system
 * messages and polls.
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
    static final short UNI_EXTRA_AUTH_SETTINGS = 314;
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

    static class Driver {
        String login, password, phone, driverId, name;
        int status;
        volatile int crewState;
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
    final Messages messages = new Messages();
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
                    drivers.add(d);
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
                case "version": {
                    crewStatesVersion = Integer.parseInt(f[1]);
                    zonesVersion = Integer.parseInt(f[2]);
                    cityRangesVersion = Integer.parseInt(f[3]);
                    break;
                }
                default:
                    if (!messages.load(f)) log("unknown data line: " + line);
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
                // SMS sign-in on, password recovery on, (unused), new auth type off
                c.sendUni(UNI_EXTRA_AUTH_SETTINGS, new Buf().b(1).b(1).b(0).b(0).get());
                break;
            }
            case MSGID_AUTH:
                onAuth(c, p.b(), p.str(), p.i());
                break;
            case MSGID_ORDER_CITYRANGE_REQ:
                c.send(MSGID_ORDER_CITYRANGE_REQ, new Buf().i(cityRangesVersion).get());
                break;
            default:
                log("message " + id + " (" + p.size() + " bytes) is not handled");
        }
    }

    void onUni(Client c, short extra, Rd p) throws IOException {
        switch (extra) {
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
                    c.sendUni(extra, new Buf().b(1).i(0).get());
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
                // on success: the driver id and password to sign in with
                c.sendUni(extra, ok ? new Buf().b(0).i(Integer.parseInt(d.driverId)).str(d.password).get()
                        : new Buf().b(1).i(0).str("").get());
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
                        byte[] data = t.data.getBytes(StandardCharsets.UTF_8);
                        c.sendUni(extra, new Buf().i(t.id).i(t.flags).str(t.name).i(data.length).bytes(data).get());
                    }
                }
                break;
            }
            case UNI_EXTRA_MARKET_TARIFFS:
                // reply 0 with no markets: this server has no market tariffs
                c.sendUni(extra, new Buf().b(0).i(0).get());
                break;
            case UNI_EXTRA_ZONES:
                if (authorized(c, extra)) sendZones(c);
                break;
            case UNI_EXTRA_ZONE_PATHS:
                if (authorized(c, extra)) c.sendUni(extra, new Buf().i(zonesVersion).b(1).i(0).get());
                break;
            default:
                if (!messages.onUni(c, extra, p)) log("extra message " + extra + " (" + p.size() + " bytes) is not handled");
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
        sendCrewStates(c);
        sendTariffVersions(c);
        sendZones(c);
        messages.onSignedIn(c);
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
        String str() { int n = i(); String v = new String(a, pos, n, StandardCharsets.UTF_8); pos += n; return v; }
        static short s(byte[] a, int o) { return (short) ((a[o] & 0xFF) | (a[o + 1] & 0xFF) << 8); }
        static int i(byte[] a, int o) {
            return (a[o] & 0xFF) | (a[o + 1] & 0xFF) << 8 | (a[o + 2] & 0xFF) << 16 | (a[o + 3] & 0xFF) << 24;
        }
    }
}


/**
 * The messages part of the stand-in: chat (answers each driver message as its addressee and takes
 * the read and delivered reports), template messages, news with their texts, system messages and
 * polls with their answers, from the "template", "news", "system", "poll" and "activepoll" lines
 * of the data file.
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
    static final short UNI_EXTRA_CHAT_MESSAGE_CREATE_RESULT = 290;
    static final short UNI_EXTRA_POLL_TYPES = 301;
    static final short UNI_EXTRA_ACTIVE_POLLS = 302;
    static final short UNI_EXTRA_POLL_ANSWER = 303;

    static final int SENDER_OPERATOR = 1, SENDER_DRIVER = 3, SENDER_CLIENT = 4;
    static final int RECEIVER_OPERATORS = 1, RECEIVER_DRIVER = 3, RECEIVER_CLIENT = 4, RECEIVER_DRIVERS = 5;

    static class News { int id, version, date; String title, body; boolean read; }
    static class SystemMessage { int id; String text; boolean delivered; }
    static class PollType { int id; String name, note; List<int[]> variantIds = new ArrayList<>(); List<String> variantTexts = new ArrayList<>(); }
    static class ActivePoll { int id, pollTypeId; }

    final List<String> templates = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<SystemMessage> systemMessages = new ArrayList<>();
    final List<PollType> pollTypes = new ArrayList<>();
    final List<ActivePoll> activePolls = new ArrayList<>();
    int templatesVersion = 1, pollTypesVersion = 1;
    /** Numbers of the chat messages, shared by both directions as on the real server. */
    int lastMessageId = 1000;
    /** Messages sent to the driver and not yet reported read. */
    final Map<Integer, String> unreadByDriver = new ConcurrentHashMap<>();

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
                    t.variantIds.add(new int[]{Integer.parseInt(idText[0].trim())});
                    t.variantTexts.add(idText[1].trim());
                }
                pollTypes.add(t);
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
            case UNI_EXTRA_POLL_TYPES:
                sendPollTypes(c);
                return true;
            case UNI_EXTRA_POLL_ANSWER:
                onPollAnswer(c, p.i(), p.i(), p.str());
                return true;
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
            for (int k = 0; k < t.variantIds.size(); k++) b.i(t.variantIds.get(k)[0]).str(t.variantTexts.get(k)).b(0);
        }
        for (PollType t : pollTypes) b.i(0);
        c.sendUni(UNI_EXTRA_POLL_TYPES, b.get());
    }

    void sendActivePolls(DispatchServer.Client c) throws IOException {
        synchronized (activePolls) {
            DispatchServer.Buf b = new DispatchServer.Buf().i(activePolls.size());
            for (ActivePoll a : activePolls) b.i(a.id).i(a.pollTypeId);
            c.sendUni(UNI_EXTRA_ACTIVE_POLLS, b.get());
        }
    }

    News findNews(int id) {
        for (News n : news) if (n.id == id) return n;
        return null;
    }

    synchronized int nextMessageId() {
        return ++lastMessageId;
    }
}
