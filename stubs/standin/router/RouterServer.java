package standin.router;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hikvision.router.network.net.bean.BaseProtoBufParser;
import com.hikvision.router.network.net.bean.Header;
import com.hikvision.router.network.net.socket.SocketMessageParse;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Wi-Fi router (a device, which can't be had here): a plain TCP server on the
 * loopback interface that keeps one router's state and answers the app's messages on the router's
 * link as the app writes them (SocketMessageParse: a 16-byte header, then a protobuf Struct with
 * the command's name and its arguments in order; the answer repeats the request id and carries
 * resp_code and data). It answers the commands the app sends: getSysBasicInfo, getRouterLoginAck,
 * login (the admin password), getRouterWifi, getWanInfo (WAN 1), getTerminalList,
 * getTerminalInfo, setTerminalConfig (the alias), setSpeedLimit and setBlackList (1 adds, 0
 * removes; a blacklisted terminal is offline). Others get resp_code -2. The command names and
 * the data's field names are the app's own (RouterApi's calls, the entities' fields); the codes
 * are made up: 1 for a wrong password or an unknown terminal or WAN.
 * Start it with RouterServer.start(port) (0 picks a free port) and point the app at it with
 * RouterApiHolder.setRouterAddress, or from the command line:
 * java -cp ... standin.router.RouterServer [port]   (default 9002).
 */
public class RouterServer {

    /** One terminal the router knows. Rates in Kbps, online since a time in milliseconds. */
    public static class Terminal {
        public final String macAddress;
        public String ipAddress;
        public String hostName;
        public String alias = "";
        public long onlineSince = System.currentTimeMillis();
        public float upRate;
        public float downRate;
        public float upTraffic;
        public float downTraffic;
        public boolean online = true;
        public boolean limitEnable;
        public float upLimit;
        public float downLimit;
        public boolean blacklisted;

        public Terminal(String macAddress, String ipAddress, String hostName, float upRate, float downRate) {
            this.macAddress = macAddress;
            this.ipAddress = ipAddress;
            this.hostName = hostName;
            this.upRate = upRate;
            this.downRate = downRate;
        }
    }

    public String serial = "R12345678";
    public String macAddress = "c0:56:e3:00:00:01";
    public String model = "DS-3WR12C";
    public String softVersion = "V1.0.0";
    public String adminPassword = "Admin1234";
    public String ssid24 = "Home Wi-Fi";
    public float uplinkRate = 850;
    public float downlinkRate = 2560;
    public final Map<String, Terminal> terminals = new LinkedHashMap<>();

    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();
    private final Gson gson = new Gson();

    private RouterServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        addTerminal(new Terminal("a4:83:e7:12:34:56", "192.168.1.101", "Laptop", 120, 3072));
        addTerminal(new Terminal("f0:99:b6:65:43:21", "192.168.1.102", "Phone", 30, 640));
        Terminal tv = addTerminal(new Terminal("00:1a:11:aa:bb:cc", "192.168.1.103", "TV", 0, 0));
        tv.online = false;
    }

    public static RouterServer start(int port) throws IOException {
        RouterServer router = new RouterServer(port);
        Thread acceptor = new Thread(router::accept, "router-standin");
        acceptor.setDaemon(true);
        acceptor.start();
        return router;
    }

    public String getHost() {
        return server.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public synchronized Terminal addTerminal(Terminal terminal) {
        terminals.put(terminal.macAddress, terminal);
        return terminal;
    }

    public void stop() {
        try {
            server.close();
            synchronized (clients) {
                for (Socket client : clients) {
                    client.close();
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                Thread serving = new Thread(() -> serve(client), "router-standin-client");
                serving.setDaemon(true);
                serving.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            SocketMessageParse parse = SocketMessageParse.getInstance();
            while (true) {
                byte[] headerBytes = new byte[Header.LENGTH];
                in.readFully(headerBytes);
                Header header = parse.parseHeader(headerBytes);
                byte[] body = new byte[header.bodyLen];
                in.readFully(body);
                BaseProtoBufParser request = (BaseProtoBufParser) parse.parseBody(body);
                if (request == null) {
                    continue;
                }
                JsonElement args = SocketMessageParse.toJson(request.data);
                Answer answer = answer(request.cmd, args.isJsonArray() ? args.getAsJsonArray() : new JsonArray());
                out.write(parse.buildMessage(header.id, request.cmd, answer.code, answer.data));
                out.flush();
            }
        } catch (IOException ignored) {
            // the app closed the link, or the stand-in stopped
        }
    }

    private static class Answer {
        final int code;
        final JsonElement data;

        Answer(int code, JsonElement data) {
            this.code = code;
            this.data = data;
        }
    }

    private Answer ok(Object data) {
        return new Answer(0, gson.toJsonTree(data));
    }

    private static Answer fail(int code) {
        return new Answer(code, null);
    }

    synchronized Answer answer(String cmd, JsonArray args) {
        switch (cmd) {
            case "getSysBasicInfo": {
                JsonObject product = new JsonObject();
                product.addProperty("firm", "WENA");
                product.addProperty("model", model);
                product.addProperty("soft_ver", softVersion);
                product.addProperty("hard_ver", "1.0");
                product.addProperty("release_date", 20260101);
                JsonObject init = new JsonObject();
                init.addProperty("gudie_done", 1);
                JsonObject info = new JsonObject();
                info.addProperty("sn", serial);
                info.addProperty("macAddress", macAddress);
                info.add("product", product);
                info.add("init", init);
                info.addProperty("supportModule", "0");
                return ok(info);
            }
            case "getRouterLoginAck": {
                JsonObject ack = new JsonObject();
                ack.addProperty("is_none", adminPassword.isEmpty() ? 1 : 0);
                return ok(ack);
            }
            case "login":
                return adminPassword.equals(string(args.get(0).getAsJsonObject(), "password")) ? ok(null) : fail(1);
            case "getRouterWifi": {
                JsonObject wifi = new JsonObject();
                wifi.addProperty("ssid24", ssid24);
                return ok(wifi);
            }
            case "getWanInfo": {
                if (args.get(0).getAsInt() != 1) {
                    return fail(1);
                }
                JsonObject wan = new JsonObject();
                wan.addProperty("id", "1");
                wan.addProperty("enabled", true);
                wan.addProperty("networkStatus", "connected");
                wan.addProperty("uPlinkRate", uplinkRate);
                wan.addProperty("downlinkRate", downlinkRate);
                return ok(wan);
            }
            case "getTerminalList": {
                JsonArray list = new JsonArray();
                for (Terminal terminal : terminals.values()) {
                    boolean online = terminal.online && !terminal.blacklisted;
                    JsonObject info = new JsonObject();
                    info.addProperty("macAddress", terminal.macAddress);
                    info.addProperty("ipAddress", terminal.ipAddress);
                    info.addProperty("hostName", terminal.hostName);
                    info.addProperty("alias", terminal.alias);
                    info.addProperty("onlineStatus", online ? "online" : "offline");
                    info.addProperty("onlineTime", online ? (System.currentTimeMillis() - terminal.onlineSince) / 1000 : 0);
                    info.addProperty("upRate", online ? limited(terminal.upRate, terminal, terminal.upLimit) : 0);
                    info.addProperty("downRate", online ? limited(terminal.downRate, terminal, terminal.downLimit) : 0);
                    info.addProperty("upTraffic", terminal.upTraffic);
                    info.addProperty("downTraffic", terminal.downTraffic);
                    JsonObject item = new JsonObject();
                    item.add("deviceInfo", info);
                    list.add(item);
                }
                JsonObject result = new JsonObject();
                result.add("deviceList", list);
                return ok(result);
            }
            case "getTerminalInfo": {
                Terminal terminal = terminals.get(args.get(0).getAsString());
                if (terminal == null) {
                    return fail(1);
                }
                JsonObject cfg = new JsonObject();
                cfg.addProperty("macAddress", terminal.macAddress);
                cfg.addProperty("alias", terminal.alias);
                cfg.addProperty("limitEnable", terminal.limitEnable);
                cfg.addProperty("upLimit", terminal.upLimit);
                cfg.addProperty("downLimit", terminal.downLimit);
                cfg.addProperty("blacklisted", terminal.blacklisted);
                return ok(cfg);
            }
            case "setTerminalConfig": {
                JsonObject cfg = args.get(0).getAsJsonObject();
                Terminal terminal = terminals.get(string(cfg, "macAddress"));
                if (terminal == null) {
                    return fail(1);
                }
                if (cfg.has("alias")) {
                    terminal.alias = string(cfg, "alias");
                }
                return ok(null);
            }
            case "setSpeedLimit": {
                JsonObject cfg = args.get(0).getAsJsonObject();
                Terminal terminal = terminals.get(string(cfg, "macAddress"));
                if (terminal == null) {
                    return fail(1);
                }
                terminal.limitEnable = cfg.get("limitEnable").getAsBoolean();
                terminal.upLimit = cfg.get("upLimit").getAsFloat();
                terminal.downLimit = cfg.get("downLimit").getAsFloat();
                return ok(null);
            }
            case "setBlackList": {
                boolean add = args.get(1).getAsInt() == 1;
                for (JsonElement bean : args.get(0).getAsJsonArray()) {
                    Terminal terminal = terminals.get(string(bean.getAsJsonObject(), "macAddress"));
                    if (terminal == null) {
                        return fail(1);
                    }
                    terminal.blacklisted = add;
                }
                return ok(null);
            }
            default:
                return fail(-2);
        }
    }

    /** A rate held to the terminal's limit while its limit is on (a limit of 0 holds nothing). */
    private static float limited(float rate, Terminal terminal, float limit) {
        return terminal.limitEnable && limit > 0 ? Math.min(rate, limit) : rate;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static void main(String[] args) throws Exception {
        RouterServer router = start(args.length > 0 ? Integer.parseInt(args[0]) : 9002);
        System.out.println("Router stand-in on " + router.getHost() + ":" + router.getPort());
        Thread.currentThread().join();
    }
}
