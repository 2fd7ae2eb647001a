package com.hikvision.hikconnect.sdk.pre.model.camera;

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.ys.devicemgr.model.camera.CameraInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A camera of a cloud device as the app uses it: the device manager's record and its view for the
 * older pages, CameraInfoEx, which stays the same object for as long as the camera is cached.
 */
public class CameraInfoExt {
    /** Every CameraInfoEx handed out, by "serial-channel". */
    private static final Map<String, CameraInfoEx> cameraInfoExMap = new ConcurrentHashMap<>();

    private final DeviceInfoExt deviceInfoExt;
    private final CameraInfo cameraInfo;

    public CameraInfoExt(DeviceInfoExt deviceInfoExt, CameraInfo cameraInfo) {
        this.deviceInfoExt = deviceInfoExt;
        this.cameraInfo = cameraInfo;
    }

    public static CameraInfoExt of(DeviceInfoExt deviceInfoExt, CameraInfo cameraInfo) {
        return new CameraInfoExt(deviceInfoExt, cameraInfo);
    }

    public static void clearCache() {
        cameraInfoExMap.clear();
    }

    public DeviceInfoExt getDeviceInfoExt() {
        return deviceInfoExt;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public String getCameraId() {
        return cameraInfo.getCameraId();
    }

    public int getChannelNo() {
        return cameraInfo.getChannelNo();
    }

    public CameraInfoEx getCameraInfoEx() {
        String key = cameraInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo();
        CameraInfoEx cameraInfoEx = cameraInfoExMap.get(key);
        if (cameraInfoEx == null) {
            CameraInfoEx created = new CameraInfoEx();
            cameraInfoEx = cameraInfoExMap.putIfAbsent(key, created);
            if (cameraInfoEx == null) {
                cameraInfoEx = created;
            }
        }
        cameraInfoEx.setCameraInfoExt(this);
        return cameraInfoEx;
    }

    public SharePermission getSharePermission() {
        return new SharePermission(cameraInfo.getPermission());
    }

    /**
     * What the owner of a shared camera lets this account do: each action is a bit of the camera's
     * permission, and reads 1 when the bit is set.
     */
    public static class SharePermission {
        public static final int LIVE = 1;
        public static final int PLAYBACK = 2;
        public static final int MESSAGE = 4;
        public static final int TALK = 8;
        public static final int PTZ = 0x100;
        public static final int CALL = 0x10000;
        public static final int UNLOCK = 0x20000;

        private final int permission;

        public SharePermission(int permission) {
            this.permission = permission;
        }

        private int bit(int mask) {
            return (permission & mask) != 0 ? 1 : 0;
        }

        public int getQualityPermission() { return bit(LIVE); }
        public int getPlaybackPermission() { return bit(PLAYBACK); }
        public int getMessagePermission() { return bit(MESSAGE); }
        public int getTalkPermission() { return bit(TALK); }
        public int getPtzPermission() { return bit(PTZ); }
        public int getPtzFocusPermission() { return bit(PTZ); }
        public int getPtzZoomPermission() { return bit(PTZ); }
        public int getPresetPermission() { return bit(PTZ); }
        public int getCallPermission() { return bit(CALL); }
        public int getUnlockPermission() { return bit(UNLOCK); }
    }
}
