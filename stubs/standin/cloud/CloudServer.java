package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's cloud back end, which can't be had here: a plain HTTP server on the
 * loopback interface that answers the REST calls of the app's Retrofit interfaces from the state
 * it keeps in memory (CloudState). The app reaches it through its own server-address setting
 * (ServerAddressManager.setServerAddress), and the area domains it hands out point back at it.
 * Start it with CloudServer.start(port) (0 picks a free port) or from the command line:
 * java -cp ... standin.cloud.CloudServer [port]   (default 8080).
 */
public class CloudServer {
    /**
     * One route's work: reads the request, returns the body to send as JSON.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /**
     * A parsed request: path parameters, query and form fields, the JSON body and the session's
     * user (null when the sessionId header names no live session).
     */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement json;
        public CloudState.Account user;
        public String origin;

        public String get(String name) {
            return params.get(name);
        }
    }

    /**
     * Thrown by a handler to answer with another HTTP status.
     */
    public static class HttpStatus extends RuntimeException {
        public final int status;

        public HttpStatus(int status) {
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.segments = path.substring(1).split("/");
            this.needsUser = needsUser;
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> into) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            into.putAll(found);
            return true;
        }
    }

    public final CloudState state;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();

    private CloudServer(CloudState state, int port) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        CloudApi.register(this);
    }

    /** The port the last server asked for on any port (0) was given. */
    private static int lastFreePort;

    /**
     * Starts a server with fresh state on the given port of the loopback interface. Asked for any port, it takes the
     * last such server's port again while it is free, so that a client the app made once keeps its address, as the
     * app's one cloud address does in its one process.
     */
    public static CloudServer start(int port) throws IOException {
        if (port == 0 && lastFreePort != 0) {
            try {
                return start(lastFreePort);
            } catch (BindException e) {
                // Still held: any port.
            }
        }
        CloudServer cloudServer = new CloudServer(new CloudState(), port);
        cloudServer.server.start();
        if (port == 0) lastFreePort = cloudServer.server.getAddress().getPort();
        return cloudServer;
    }

    /**
     * The base URL the app is to be pointed at, e.g. http://127.0.0.1:8080/.
     */
    public String getAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds a route; {name} segments of the path become request parameters.
     */
    public void route(String method, String path, boolean needsUser, Handler handler) {
        routes.add(new Route(method, path, needsUser, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Request request = new Request();
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            Route route = null;
            for (Route candidate : routes) {
                if (candidate.matches(exchange.getRequestMethod(), path, request.params)) {
                    route = candidate;
                    break;
                }
            }
            if (route == null) {
                throw new HttpStatus(404);
            }
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, request.params);
            } else if (!text.isEmpty()) {
                request.json = JsonParser.parseString(text);
            }
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            request.origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
            request.user = state.userOfSession(request.headers.get("sessionid"));
            if (route.needsUser && request.user == null) {
                throw new HttpStatus(401);
            }
            body = route.handler.handle(request);
        } catch (HttpStatus e) {
            status = e.status;
            body = CloudApi.meta(status, "http " + status);
        } catch (RuntimeException e) {
            status = 500;
            body = CloudApi.meta(500, String.valueOf(e));
        }
        // A route may answer a file as it is (bytes); everything else goes as JSON.
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof JsonElement ? body.toString() : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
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
        CloudServer cloudServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("cloud stand-in listening on " + cloudServer.getAddress());
    }
}
