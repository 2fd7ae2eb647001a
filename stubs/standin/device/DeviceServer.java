package standin.device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Stand-in for a camera being set up (the device), which can't be had here: a plain HTTP server on
 * the loopback interface that keeps one device's state and answers the set-up requests of the
 * app's activation page (ActivatePresenter). Its requests are made up, as no file of the app
 * names the device's own: PUT /ISAPI/System/activate {"password"} gives a device with no password
 * its admin password; PUT /ISAPI/System/cloudPlatform {"enabled","verificationCode"} with the
 * header "Device-Password" opens its cloud platform with the verify code, refusing a wrong admin
 * password (error 2024, with the tries left) and, after the tries, locking (error 2018, with the
 * minutes). Start it with DeviceServer.start(port) (0 picks a free port) or from the command line:
 * java -cp ... standin.device.DeviceServer [port]   (default 8070).
 */
public class DeviceServer {
    public static final int ERROR_ACTIVATED = 2019;
    public static final int ERROR_LOCKED = 2018;
    public static final int ERROR_PASSWORD = 2024;
    private static final int TRIES = 5;
    private static final int LOCK_MINUTES = 30;

    public final String serial;
    /** Null until the device is activated. */
    public volatile String password;
    public volatile String verifyCode;
    public volatile boolean cloudPlatformOpen;
    private int triesLeft = TRIES;
    private final HttpServer server;

    private DeviceServer(String serial, int port) throws IOException {
        this.serial = serial;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
    }

    /** A device with this serial and no password yet. */
    public static DeviceServer start(String serial, int port) throws IOException {
        DeviceServer device = new DeviceServer(serial, port);
        device.server.start();
        return device;
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject answer(String method, String path, String devicePassword, JsonObject body) {
        if ("PUT".equals(method) && "/ISAPI/System/activate".equals(path)) {
            if (password != null) {
                return error(ERROR_ACTIVATED, 0);
            }
            password = body.get("password").getAsString();
            return ok();
        }
        if ("PUT".equals(method) && "/ISAPI/System/cloudPlatform".equals(path)) {
            if (triesLeft == 0) {
                return error(ERROR_LOCKED, LOCK_MINUTES);
            }
            if (password == null || !password.equals(devicePassword)) {
                triesLeft--;
                return triesLeft == 0 ? error(ERROR_LOCKED, LOCK_MINUTES) : error(ERROR_PASSWORD, triesLeft);
            }
            triesLeft = TRIES;
            cloudPlatformOpen = body.get("enabled").getAsBoolean();
            verifyCode = body.get("verificationCode").getAsString();
            return ok();
        }
        return error(404, 0);
    }

    private static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", 1);
        return json;
    }

    /** count is the tries left for a wrong password, the minutes locked for a lock. */
    private static JsonObject error(int errorCode, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", 0);
        json.addProperty("errorCode", errorCode);
        json.addProperty("count", count);
        return json;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Device-Password"),
                    text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
        } catch (RuntimeException e) {
            body = error(400, 0);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        DeviceServer device = start("D12345678", args.length > 0 ? Integer.parseInt(args[0]) : 8070);
        System.out.println("device stand-in listening on " + device.getHost() + ":" + device.getPort());
    }
}
