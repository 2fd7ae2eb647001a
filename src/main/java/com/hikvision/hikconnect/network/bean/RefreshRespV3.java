package com.hikvision.hikconnect.network.bean;

/**
 * Answer of the session refresh: the new session id and refresh session id.
 */
public class RefreshRespV3 extends BaseRespV3 {
    public SessionInfo sessionInfo;
    public boolean hcGvIsolate;

    public static class SessionInfo implements ProguardFree {
        public String sessionId;
        public String refreshSessionId;
    }
}
