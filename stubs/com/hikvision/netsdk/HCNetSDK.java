package com.hikvision.netsdk;

/**
 * Stand-in for the native local-network device SDK (not available here). No local recorder can be
 * reached through it: every device call fails and the last error says the connection failed.
 */
public class HCNetSDK {
    /** The device could not be connected. */
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;

    private static final HCNetSDK INSTANCE = new HCNetSDK();
    private int lastError;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    private boolean fail() {
        lastError = NET_DVR_NETWORK_FAIL_CONNECT;
        return false;
    }

    public boolean NET_DVR_MakeKeyFrame(int userId, int channel) {
        return fail();
    }

    public boolean NET_DVR_MakeKeyFrameSub(int userId, int channel) {
        return fail();
    }

    public int NET_DVR_FindFile_V30(int userId, NET_DVR_FILECOND cond) {
        fail();
        return -1;
    }

    public int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
        fail();
        return -1;
    }

    public boolean NET_DVR_FindClose_V30(int findHandle) {
        return fail();
    }

    public int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
        fail();
        return -1;
    }

    /** Plays a channel of a logged-in device: the play handle, or -1. */
    public int NET_DVR_RealPlay_V40(int userId, int channel, int streamType) {
        fail();
        return -1;
    }

    public boolean NET_DVR_StopRealPlay(int playHandle) {
        return fail();
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        return fail();
    }

    public boolean NET_DVR_GetAlarmOut_V30(int userId, NET_DVR_ALARMOUTSTATUS_V30 status) {
        return fail();
    }

    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, Object config) {
        return fail();
    }

    /** Sends a remote control command to the device (channel 0) or one of its channels. */
    public boolean NET_DVR_RemoteControl(int userId, int command, int channel) {
        return fail();
    }
}
