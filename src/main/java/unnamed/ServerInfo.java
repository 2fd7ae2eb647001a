package unnamed;

/**
 * The cloud's settings for the signed-in account that AppManager keeps: the push server, the log
 * server and the stream limits.
 */
public class ServerInfo {
    private String pushDasDomain;
    private int pushDasPort;
    private String dclogUrl;
    private ConfigExt configExt;

    public String getPushDasDomain() {
        return pushDasDomain;
    }

    public int getPushDasPort() {
        return pushDasPort;
    }

    public String getDclogUrl() {
        return dclogUrl;
    }

    public ConfigExt getConfigExt() {
        return configExt;
    }

    public static class ConfigExt {
        /** Seconds of live view after which the stream stops by itself. */
        private int streamStopTime;

        public int getStreamStopTime() {
            return streamStopTime;
        }
    }
}
