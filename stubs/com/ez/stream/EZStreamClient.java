package com.ez.stream;

/**
 * Stand-in for the stream SDK's client of one stream (the native stream SDK is not available
 * here): starting uses up a token of the manager, if the app set one; a playback with a callback
 * set hands the callback the asked range of the recording.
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
        int ret = start();
        EZStreamCallback target = callback;
        if (target != null) {
            new Thread(() -> deliverRecording(target), "EZStreamClient").start();
        }
        return ret;
    }

    /** The asked range of the recording comes back as a header block, one data block and the end mark (type 100). */
    private void deliverRecording(EZStreamCallback target) {
        byte[] header = ("REC " + param.szDevSerial + "\n").getBytes();
        byte[] data = (param.szStartTime + " " + param.szStopTime + "\n").getBytes();
        target.onDataCallBack(1, header, header.length);
        target.onDataCallBack(2, data, data.length);
        target.onDataCallBack(100, new byte[0], 0);
    }

    private int start() {
        // A token the app set is used up; without one the stream starts all the same.
        manager.takeToken();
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
