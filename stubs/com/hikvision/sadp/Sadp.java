package com.hikvision.sadp;

/**
 * Stand-in for the native local-network device search SDK (SADP; not available here). A search can
 * be started and stopped, but no device on the network answers it, so the callback is never called.
 */
public class Sadp {
    private static final Sadp INSTANCE = new Sadp();
    private DeviceFindCallBack callBack;

    public static Sadp getInstance() {
        return INSTANCE;
    }

    /** Starts a search that reports each device found to the callback. */
    public boolean SADP_Start_V30(DeviceFindCallBack callBack) {
        this.callBack = callBack;
        return true;
    }

    public boolean SADP_Stop() {
        callBack = null;
        return true;
    }

    public boolean SADP_Clearup() {
        callBack = null;
        return true;
    }
}
