package com.ez.stream;

/**
 * Stand-in for the stream SDK's client of one stream (the native stream SDK is not available
 * here): starting takes a token from the manager, and the listener hears whether it could.
 */
public class EZStreamClient {
    private final EZStreamClientManager manager;
    private final InitParam param;
    private EZStreamCallback callback;
    private boolean started;

    public EZStreamClient(EZStreamClientManager manager, InitParam param) {
        this.manager = manager;
        this.param = param;
    }

    public void setCallback(EZStreamCallback callback) {
        this.callback = callback;
    }

    public InitParam getInitParam() {
        return param;
    }

    public int startPreview() {
        return start();
    }

    public int startPlayback() {
        return start();
    }

    private int start() {
        if (manager.takeToken() == null) {
            if (callback != null) {
                callback.onMessageCallBack(1, EZMediaErrors.NEED_TOKENS);
            }
            return EZMediaErrors.NEED_TOKENS;
        }
        started = true;
        return 0;
    }

    public int stopPreview() {
        started = false;
        return 0;
    }

    public int stopPlayback() {
        started = false;
        return 0;
    }

    public boolean isStarted() {
        return started;
    }

    public void release() {
        started = false;
        callback = null;
    }
}
