package com.hc.CASClient;

/**
 * Stand-in for the native device command SDK (not available here). Pan/tilt/zoom and flip commands
 * reach no camera: each is taken when the device serial is set and the speed is in range, and the
 * last one is kept so it can be read back.
 */
public class CASClient {
    /** The command could not be sent: no device or a speed out of range. */
    public static final int ERROR_PARAM = 380003;

    private static final CASClient INSTANCE = new CASClient();
    private String lastCommand;

    public static CASClient getInstance() {
        return INSTANCE;
    }

    /** 0 when the command was taken, else the error code. */
    public synchronized int ptzControl(String deviceSerial, int channelNo, int command, int action, int speed) {
        if (deviceSerial == null || deviceSerial.isEmpty() || speed < 0 || speed > 10) {
            return ERROR_PARAM;
        }
        lastCommand = deviceSerial + "-" + channelNo + ":" + command + "/" + action + "@" + speed;
        return 0;
    }

    /** 0 when the flip was taken, else the error code. */
    public synchronized int setPtzFlip(String deviceSerial, int channelNo, String command) {
        if (deviceSerial == null || deviceSerial.isEmpty() || command == null) {
            return ERROR_PARAM;
        }
        lastCommand = deviceSerial + "-" + channelNo + ":flip/" + command;
        return 0;
    }

    public synchronized String getLastCommand() {
        return lastCommand;
    }
}
