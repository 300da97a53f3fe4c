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
 * version.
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
                    log("unknown data line: " + line);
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
                log("extra message " + extra + " (" + p.size() + " bytes) is not handled");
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
