package com.hikvision.router.network.net.socket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The routers found on the local network, by their address ("ip:port"), with the address each
 * answers at. SocketManager takes the first one's address as the router's; the router address setting
 * (RouterApiHolder.setRouterAddress) puts the router it names here.
 */
public class UDPUtil {
    private static final UDPUtil INSTANCE = new UDPUtil();

    public final Map<String, RouterData> routerDatas = new ConcurrentHashMap<>();

    public static UDPUtil getInstance() {
        return INSTANCE;
    }

    public static class RouterData {
        public final Addr addr;

        public RouterData(String ip, int port) {
            addr = new Addr(ip, port);
        }
    }

    public static class Addr {
        public final String ip;
        public final int port;

        public Addr(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }
    }
}
