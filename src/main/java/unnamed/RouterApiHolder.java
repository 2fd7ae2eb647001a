package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;
import com.hikvision.router.network.net.bean.BaseProtoBufParser;
import com.hikvision.router.network.net.socket.SocketMessageParse;
import com.hikvision.router.network.net.socket.UDPUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one RouterApi: each call goes to the router over its TCP link (SocketManager) as a
 * message named after the call, carrying the call's arguments in order (SocketMessageParse), and
 * the router's answer, matched by the request id, comes back to the call's RequestParam on the
 * main thread, its data read as the type the RequestParam takes. A router that can't be reached
 * answers code -1 with no data. Requests go out one at a time.
 */
public final class RouterApiHolder {
    public static final SocketManager socketManager = new SocketManager();

    public static final RouterApi api = (RouterApi) Proxy.newProxyInstance(RouterApi.class.getClassLoader(),
            new Class<?>[]{RouterApi.class}, RouterApiHolder::invoke);

    public static final RouterApi routerApi = api;

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "router-sender");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    static {
        socketManager.setCallbacks(new ConcurrentHashMap<>());
    }

    private RouterApiHolder() {
    }

    public static RouterApi getApi() {
        return api;
    }

    /**
     * The router address setting: the router is reached at this address and port from now on (the
     * link open now is closed), in place of the one the local network reports.
     */
    public static void setRouterAddress(String ip, int port) {
        SENDER.execute(() -> {
            UDPUtil.getInstance().routerDatas.clear();
            UDPUtil.getInstance().routerDatas.put(ip + ":" + port, new UDPUtil.RouterData(ip, port));
            socketManager.close();
            socketManager.setHost(ip);
            socketManager.setPort(port);
        });
    }

    @SuppressWarnings("unchecked")
    private static Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "RouterApi";
            }
        }
        int last = args.length - 1;
        RequestParam<Object> callback = (RequestParam<Object>) args[last];
        Type dataType = ((ParameterizedType) method.getGenericParameterTypes()[last]).getActualTypeArguments()[0];
        JsonArray arguments = new JsonArray();
        for (int i = 0; i < last; i++) {
            arguments.add(GSON.toJsonTree(args[i]));
        }
        SENDER.execute(() -> send(method.getName(), arguments, dataType, callback));
        return null;
    }

    private static void send(String cmd, JsonArray arguments, Type dataType, RequestParam<Object> callback) {
        int id = NEXT_ID.getAndIncrement();
        try {
            if (!socketManager.connect() || socketManager.getSocket() == null) {
                throw new IOException("the router can't be reached");
            }
            if (socketManager.getOutputStream() == null) {
                socketManager.setOutputStream(socketManager.getSocket().getOutputStream());
            }
            socketManager.getCallbacks().put(id, parser -> {
                socketManager.getCallbacks().remove(id);
                answer(callback, parser, dataType);
            });
            OutputStream out = socketManager.getOutputStream();
            out.write(SocketMessageParse.getInstance().buildMessage(id, cmd, null, arguments));
            out.flush();
        } catch (Exception e) {
            LogSink.logError(cmd + " failed --> " + e);
            socketManager.getCallbacks().remove(id);
            socketManager.close();
            answer(callback, null, dataType);
        }
    }

    private static void answer(RequestParam<Object> callback, BaseProtoBufParser parser, Type dataType) {
        ReqResult<Object> result = new ReqResult<>();
        result.code = parser == null ? -1 : parser.respCode;
        result.data = result.code == 0 ? parser.getData(dataType) : null;
        MAIN.post(() -> callback.onResult(result));
    }
}
