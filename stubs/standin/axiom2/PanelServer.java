package standin.axiom2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the alarm panel (the device), which can't be had here: a plain HTTP server on the
 * loopback interface that answers the ISAPI requests of the app's Axiom2HttpUtil and
 * RetrofitProvider from the state it keeps per panel (PanelState, by the EZO-DeviceSerial
 * header). The app reaches it through its device-address setting (RetrofitProvider's
 * "device_address" preference). Arming, disarming, clearing alarms, faults, subsystems, zones,
 * peripherals (keypads, sirens, card readers: their settings, module locks, removal, find-me and
 * signal tests) and outputs are worked on the state; the wired interface, administration ports and
 * cloud link start with a home network's values; any other configuration document is kept as
 * written and given back on reading. An XML body (the older panel's pages: a user added) is read by its elements and
 * answered with an XML ResponseStatus. Start it with PanelServer.start(port) (0 picks a free port)
 * or from the command line: java -cp ... standin.axiom2.PanelServer [port]   (default 8090).
 */
public class PanelServer {
    /** The panel's error codes, as the app's ErrorHandler reads them. */
    public static final int ERROR_BAD_PARAM = 0x60000001;
    public static final int ERROR_OPERATE_CODE = 0x60000002;
    public static final int ERROR_ARM_FAULT = 0x60000005;
    public static final int ERROR_ARM_DELAY = 0x60000006;
    public static final int ERROR_ARM_PROCESS = 0x60000007;
    public static final int ERROR_BAD_REQUEST = 0x60000009;

    /**
     * Thrown to answer with a failed ResponseStatus.
     */
    public static class Refused extends RuntimeException {
        final int httpStatus;
        final int statusCode;
        final String subStatusCode;
        final int errorCode;

        public Refused(int httpStatus, int statusCode, String subStatusCode, int errorCode) {
            super(subStatusCode);
            this.httpStatus = httpStatus;
            this.statusCode = statusCode;
            this.subStatusCode = subStatusCode;
            this.errorCode = errorCode;
        }
    }

    private final HttpServer server;
    private final Map<String, PanelState> panels = new HashMap<>();
    private final Gson gson = new Gson();

    private PanelServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
    }

    public static PanelServer start(int port) throws IOException {
        PanelServer panelServer = new PanelServer(port);
        panelServer.server.start();
        return panelServer;
    }

    /**
     * The address to put in the app's device-address setting, e.g. http://127.0.0.1:8090/.
     */
    public String getAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The panel with this serial; a fresh one the first time it is named.
     */
    public synchronized PanelState panel(String serial) {
        PanelState state = panels.get(serial);
        if (state == null) {
            state = new PanelState(serial);
            state.address = getAddress() + "ISAPI/SecurityCP/";
            panels.put(serial, state);
        }
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String serial = exchange.getRequestHeaders().getFirst("EZO-DeviceSerial");
        if (path.matches("/ISAPI/SecurityCP/picture/zones/\\d+\\.png")) {
            picture(exchange);
            return;
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        // The older panel's pages send XML (flat elements) and read an XML ResponseStatus back.
        boolean xml = text.startsWith("<");
        try {
            JsonElement json = text.isEmpty() ? new JsonObject() : xml ? fromXml(text) : JsonParser.parseString(text);
            PanelState panel = panel(serial == null ? "" : serial);
            synchronized (panel) {
                panel.commands.add(method + " " + path);
                body = PanelApi.answer(panel, method, path, query, signIn(exchange), json);
            }
        } catch (Refused e) {
            status = e.httpStatus;
            body = PanelApi.status(e.statusCode, e.subStatusCode, e.errorCode);
        } catch (RuntimeException e) {
            status = 400;
            body = PanelApi.status(4, "badJsonContent", ERROR_BAD_PARAM);
        }
        byte[] bytes = (xml ? toXml(body.getAsJsonObject()) : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (xml ? "application/xml" : "application/json") + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An XML body's elements that hold text, by name. */
    private static JsonObject fromXml(String text) {
        JsonObject json = new JsonObject();
        java.util.regex.Matcher element = java.util.regex.Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(text);
        while (element.find()) {
            json.addProperty(element.group(1), element.group(2));
        }
        return json;
    }

    /** An answer as an XML ResponseStatus of its plain fields. */
    private static String toXml(JsonObject body) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus>");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                xml.append('<').append(field.getKey()).append('>').append(field.getValue().getAsString())
                    .append("</").append(field.getKey()).append('>');
            }
        }
        return xml.append("</ResponseStatus>").toString();
    }

    /** A PIR camera's capture: a plain picture, a sky over a lawn. */
    private static void picture(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, y < 140 ? 0x87CEEB : 0x3A7D2C);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The cloud user's sign-in headers of a request (userName, sessionAuthInfo, userLevel, nonce), those it has. */
    private static Map<String, String> signIn(HttpExchange exchange) {
        Map<String, String> headers = new HashMap<>();
        for (String name : new String[] {"userName", "sessionAuthInfo", "userLevel", "nonce"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                headers.put(name, value);
            }
        }
        return headers;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        PanelServer panelServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("alarm panel stand-in listening on " + panelServer.getAddress());
    }
}
